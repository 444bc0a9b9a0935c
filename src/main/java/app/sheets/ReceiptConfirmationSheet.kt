/*
 * Confirmation sheet for a QuoteSheet that opens through display and notifies eventListener after
 * closing. init wires the backdrop and dialog to DialogDismissClickListener cases 0 and 1, and
 * raises the button by the navigation bar height. display adds case 2 to the button and sets block
 * and dialog before calling open.
 */
package app.sheets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.ViewUtils
import br.com.jalravo.ssa.R
import kotlin.jvm.JvmOverloads
import databinding.ReceiptConfirmationBinding

class ReceiptConfirmationSheet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defAttrStyle: Int = 0)
    : BaseSheet(context, attrs, defAttrStyle) {

    private val binding = DataBindingUtil.inflate<ReceiptConfirmationBinding>(
            LayoutInflater.from(context), R.layout.custom_bottom_sheet_receipt_confirmation,
            this, true)

    var quote: QuoteSheet? = null
    var eventListener: Dismissable? = null

    init {
        binding.block.setOnClickListener(DialogDismissClickListener(this, 0))
        binding.dialog.setOnClickListener(DialogDismissClickListener(this, 1))

        activity = ViewUtils.findActivity(context)

        // Bottom margin equal to the navigation bar height
        val navigationBarHeight = ViewUtils.getNavigationBarHeight(activity)

        val target = binding.button
        var layoutParams = binding.button.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = navigationBarHeight
        target.layoutParams = layoutParams
    }

    override fun close() {
        super.close()
        // dismiss fires 300 ms after closing. Nothing is sent if eventListener is null.
        Handler(Looper.getMainLooper()).postDelayed({ eventListener?.dismiss() }, 300)
    }

    fun display() {
        // A null quote makes display do nothing, so quote must be set first.
        if (quote == null) {
            return
        }
        val binding = binding
        // block and dialog are assigned here rather than in init, so they stay unset in this class
        // until display runs with a quote.
        block = binding.block
        dialog = binding.dialog

        // The button's click listener is set again on every display call.
        binding.button.setOnClickListener(DialogDismissClickListener(this, 2))

        open()
    }

    companion object {
        const val UNSET = 0
    }
}
