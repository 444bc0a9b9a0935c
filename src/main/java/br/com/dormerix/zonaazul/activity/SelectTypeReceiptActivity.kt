package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import activity.base.ActivityClickListener
import activity.base.BaseActivity4
import br.com.jalravo.ssa.R

/**
 * Picks the kind of receipt an order is issued with among "types"; the picked one goes back as
 * "type". The close button leaves without one (ActivityClickListener 16).
 */
class SelectTypeReceiptActivity : BaseActivity4() {

    class Binding(activity: Activity) {
        @JvmField val options: LinearLayout = activity.requireViewById(R.id.select_type_receipt_options)
        @JvmField val closeButton: View = activity.requireViewById(R.id.select_type_receipt_close)
    }

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_type_receipt)
        binding = Binding(this)
        binding.closeButton.setOnClickListener(ActivityClickListener(this, 16))
        intent.getStringArrayListExtra("types").orEmpty().forEach { type ->
            binding.options.addView(Button(this).apply {
                text = type
                setOnClickListener {
                    setResult(RESULT_OK, Intent().putExtra("type", type))
                    finishWithTransition()
                }
            })
        }
    }

    /** The closing transition of the screen. */
    fun animateBack() {
        applyExitAnimation()
    }
}
