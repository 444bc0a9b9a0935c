package sheets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.base.DispatchRunnable
import app.clicks.BaseBindingAdapter
import app.events.ItemsLoaded
import app.events.ItemsRequest
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * A bottom sheet that lists items asked when it opens (ItemsRequest): the loading shows until the
 * answer comes (DispatchRunnable 6 fills [adapter], or shows the empty text when there is none).
 */
class ItemListSheet(private val context: Context, @JvmField val adapter: BaseBindingAdapter?) {

    /** The sheet's views. */
    class Binding(@JvmField val root: View) {
        @JvmField val loadingView: LoadingView = root.findViewById<LoadingView>(R.id.item_list_sheet_loading)!!
        @JvmField val list: RecyclerView = root.findViewById<RecyclerView>(R.id.item_list_sheet_list)!!
        @JvmField val emptyView: TextView = root.findViewById<TextView>(R.id.item_list_sheet_empty)!!

        /** The list, or the empty text when there are no items. */
        fun setHasItems(hasItems: Boolean) {
            list.visibility = if (hasItems) View.VISIBLE else View.GONE
            emptyView.visibility = if (hasItems) View.GONE else View.VISIBLE
        }
    }

    @JvmField
    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.sheet_item_list, null, false))

    private val dialog = BottomSheetDialog(context)

    /** The request this sheet's answer must carry. */
    var request: ItemsRequest? = null

    init {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener { EventBus.getDefault().unregister(this) }
    }

    /** Opens the sheet and asks its items. */
    fun show() {
        binding.loadingView.show()
        binding.list.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        dialog.show()
        request = ItemsRequest().also { EventBus.getDefault().post(it) }
    }

    fun hide() {
        dialog.dismiss()
    }

    @Subscribe
    fun onEvent(event: ItemsLoaded) {
        if (event.request !== request) return
        binding.root.post(DispatchRunnable(6, this, event))
    }
}
