package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around each item of a list, in pixels. With [skipLastBottom] the last item gets no bottom
 * space, so the space only falls between items.
 */
class SpacingItemDecoration(
    private val left: Int,
    private val right: Int,
    private val top: Int,
    private val bottom: Int,
    private val skipLastBottom: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position != RecyclerView.NO_POSITION && position == state.itemCount - 1
        outRect.set(left, top, right, if (skipLastBottom && last) 0 else bottom)
    }
}
