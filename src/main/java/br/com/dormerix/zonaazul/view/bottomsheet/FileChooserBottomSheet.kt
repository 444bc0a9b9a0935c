/*
 * A bottom sheet that inflates its file chooser layout into itself, gives the base sheet its block
 * and collapse behaviour, and routes its two buttons to shared click listeners built with 0 and 1.
 * type and supportedModes are holders this class only stores, and listener must be assigned before
 * any read, since lateinit throws otherwise.
 */
package br.com.dormerix.zonaazul.view.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.BottomSheetChooserBinding
import app.ui2.SheetStateCallback
import app.sheets.BottomSheetLayout
import app.documents.SheetClickListener
import app.documents.FileChooserListener

class FileChooserBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): BottomSheetLayout(context, attributeSet, defStyleAttr) {

    private val binding: BottomSheetChooserBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_file_chooser, this, true)

    lateinit var listener: FileChooserListener

    var type: String? = null

    var supportedModes: Array<String>? = null

    init {
        block = binding.block
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.addBottomSheetCallback(SheetStateCallback(this, 21))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.firstButton.setOnClickListener(SheetClickListener(this, 0))
        // The !! throws NullPointerException if the inflated layout has no second button.
        binding.secondButton!!.setOnClickListener(SheetClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
