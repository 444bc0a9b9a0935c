package br.com.dormerix.zonaazul.view.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.O5.i6
import com.microsoft.clarity.U5.a
import com.microsoft.clarity.m6.e
import com.microsoft.clarity.o6.c
import com.microsoft.clarity.o6.u
import com.microsoft.clarity.o6.v

class FileChooserBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): c(context, attributeSet, defStyleAttr) {

    /**
     * Attached on inflation and initialized before the init block, which reads it.
     */
    private val binding: i6 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_file_chooser, this, true)

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var listener: v

    var type: String? = null

    var supportedModes: Array<String>? = null

    /**
     * The behavior is assigned before the callback and state calls that depend on it. The sheet
     * starts collapsed.
     */
    init {
        setBlock(binding.a)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.w(e(this, 14))
        bottomSheetBehavior.I(BottomSheetBehavior.STATE_COLLAPSED)
        // Both buttons share one handler class, told apart by the 0 and 1 argument.
        binding.c.setOnClickListener(a(u(this, 0)))
        binding.d.setOnClickListener(a(u(this, 1)))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
