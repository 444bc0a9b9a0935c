/*
 * A bottom sheet that inflates its own layout into itself, hands the inflated block and behaviour
 * to the base sheet, and fills title, description and image from resource ids only when shown.
 * Callers set those ids before calling show, since show reads them at that moment; a null id
 * leaves the matching view as it was.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.content.ContextCompat
import app.core5.CityResolver
import app.documents.CardReferenceSheetListener
import app.documents.SheetClickListener
import app.sheets.BottomSheetLayout
import app.ui2.SheetStateCallback
import databinding.BottomSheetChooserBinding

class CardReferenceBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): BottomSheetLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the layout becomes a child of this view; it is declared
     * before init because init reads views from it.
     */
    private val binding: BottomSheetChooserBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_card_reference, this, true)

    lateinit var listener: CardReferenceSheetListener

    var title: Int? = null

    var description: Int? = null

    var image: Int? = null

    init {
        block = binding.block
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 22))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.firstButton.setOnClickListener(SheetClickListener(this, 2))
    }

    override fun show() {
        title?.let { binding.setTitle(context.getString(it)) }
        description?.let {
            var desc = context.getString(it)
            // White text is switched to black when the check on the context fails
            if (desc.contains("#FFFFFF") && !CityResolver.isDarkMode(context))
                // Only the exact uppercase "#FFFFFF" text is replaced, so a colour written as
                // "#ffffff" stays unchanged.
                desc = desc.replace("#FFFFFF", "#000000")
            binding.setDescription(desc)
        }
        image?.let {
            binding.imageView?.setImageDrawable(ContextCompat.getDrawable(context, it))
        }
        super.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
