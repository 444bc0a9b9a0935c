package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import activity.base.SwitchListener
import br.com.dormerix.zonaazul.model.SupportCenterItem
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The support centre: the channels of the "support_center_items" setting (a JSON list of id, title
 * and url). A channel opens its page in the web view, or its app link (SwitchListener 3); back
 * leaves (ActivityClickListener 17).
 */
class SupportCenterActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val items: LinearLayout = activity.requireViewById(R.id.support_center_items)
        @JvmField val backButton: View = activity.requireViewById(R.id.support_center_back)
    }

    lateinit var binding: Binding

    var items: List<SupportCenterItem> = emptyList()

    /** Set once a channel's app link was opened outside the screen. */
    var openedExternalLink = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_center)
        binding = Binding(this)
        binding.backButton.setOnClickListener(ActivityClickListener(this, 17))
        items = ViewUtils.getRemoteString("support_center_items")?.let {
            Gson().fromJson<List<SupportCenterItem>>(it, object : TypeToken<List<SupportCenterItem>>() {}.type)
        }.orEmpty()
        val listener = SwitchListener(this, 3)
        items.forEachIndexed { position, item ->
            binding.items.addView(Button(this).apply {
                text = item.title
                setOnClickListener { view -> listener.onItemClick(view, item, position) }
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyExitAnimation()
    }
}
