/*
 * Pages through poll questions, with one page per entry in poll. init sets the pager's bottom
 * margin to the navigation bar height and its scroll duration to 400. show starts a fresh answers
 * map. If poll has entries, show also installs a new PollAnswerAdapter and moves to page 0 before
 * the sheet itself is shown. poll must therefore be set before show.
 */
package app.sheets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.adapter.LockableViewPager
import br.com.dormerix.zonaazul.model.PollQuestions
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.JvmOverloads
import app.ui2.SheetStateCallback
import br.com.dormerix.zonaazul.utils.ViewUtils
import databinding.QuestionsSheetBinding

class QuestionsBottomSheet @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defAttrStyle: Int = 0)
    : BottomSheetLayout(context, attrs, defAttrStyle) {

    private val binding = DataBindingUtil.inflate<QuestionsSheetBinding>(LayoutInflater.from(context), R.layout.bottom_sheet_questions, this, true)
    val pager: LockableViewPager

    lateinit var listener: QuestionsListener

    var answers: HashMap<Any, Any>? = null
    var poll: List<PollQuestions>? = null

    init {
        block = binding.block
        dialog = binding.dialog
        activity = ViewUtils.findActivity(context)

        // Set margin bottom to pager
        val navigationBarHeight = ViewUtils.getNavigationBarHeight(activity)
        val pager = binding.pager
        var p = pager.layoutParams as ViewGroup.MarginLayoutParams
        p.bottomMargin = navigationBarHeight
        pager.layoutParams = p

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior!!.addBottomSheetCallback(SheetStateCallback(this, 16))
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED

        this.pager = pager
        this.pager.setScrollDuration(400)
    }

    override fun show() {
        answers = HashMap()

        // With poll null or empty, size is 0 and the pager keeps whatever adapter it had before.
        // With three questions, the adapter gets three copies of the question item layout.
        val size = if (poll != null) poll!!.size else 0
        if (size > 0) {
            val ids = IntArray(size) { R.layout.component_item_question }
            val adapter = PollAnswerAdapter(ids, this, context)
            pager.adapter = adapter
            pager.setCurrentItem(0, false)
        }

        // The pages are prepared before super.show, so the sheet opens on the first question.
        super.show()
    }
}
