/*
 * Inflates a bottom-sheet layout through data binding and wires its BottomSheetBehavior and both
 * listeners once in init. Each later call to c() with a banner set resets the confirmation flag,
 * binds the banner and applies the button label, button style and second view's visibility before
 * delegating to the superclass. Set banner, hasConfirm, confirmLabel and hasReport before calling
 * c(), because c() reads them only then.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.Banner
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.W5.L5
import com.microsoft.clarity.c6.a
import com.microsoft.clarity.u6.d
import com.microsoft.clarity.w6.c
import com.microsoft.clarity.w6.i
import com.microsoft.clarity.w6.k

class CancelSlideConfirmBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : c(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val binding: L5
    private lateinit var listener: k
    private var confirmed = false
    var banner: Banner? = null
    var hasConfirm = false
    var confirmLabel: String? = null
    var hasReport = false

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_cancel_slide_confirm, this, true)
        // hasReport starts true, so the view at binding.c stays visible unless a caller clears the
        // flag before c() runs.
        hasReport = true
        block = binding.a
        bottomSheetBehavior = BottomSheetBehavior.from(binding.b)
        bottomSheetBehavior.w(d(this, 7))
        bottomSheetBehavior.I(4)

        binding.d.setConfirmListener(com.microsoft.clarity.u3.c(this, 9))
        binding.c.setOnClickListener(a(i(this, 1)))
    }

    override fun c() {
        // With banner null the whole body is skipped, super.c() included, and nothing is reset or
        // rebound.
        banner?.let {
            confirmed = false
            setConfirm(false)

            binding.d.setButtonLabel(confirmLabel)
            binding.a(it)
            binding.c.visibility = if (hasReport) View.VISIBLE else View.GONE
            binding.d.setStyle(if (hasConfirm) "CANCEL_CONFIRM" else "CANCEL")
            super.c()
        }
    }

    fun setListener(listener: k) {
        this.listener = listener
    }
}
