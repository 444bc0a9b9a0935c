package br.com.dormerix.zonaazul.view.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import br.com.jalravo.ssa.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.O5.Y5
import com.microsoft.clarity.T5.h
import com.microsoft.clarity.m2.a
import com.microsoft.clarity.m6.e
import com.microsoft.clarity.o6.c
import com.microsoft.clarity.o6.i
import com.microsoft.clarity.o6.m
import com.microsoft.clarity.zf.k
import com.microsoft.clarity.zf.l

class CardReferenceBottomSheet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
): c(context, attributeSet, defStyleAttr) {

    /**
     * Attached to this view on inflation. Property initializers run in declaration order before
     * the init block, so the binding exists before init uses it.
     */
    private val binding: Y5 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bottom_sheet_card_reference, this, true)

    /**
     * Must be assigned before first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: m

    /**
     * Holds a string resource id; null leaves the bound title unchanged.
     */
    var title: Int? = null

    var description: Int? = null

    var image: Int? = null

    /**
     * The behavior must be assigned before the callback and state calls below, which act on it.
     * The sheet starts collapsed.
     */
    init {
        setBlock(binding.a)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetBehavior)
        bottomSheetBehavior.w(e(this, 9))
        bottomSheetBehavior.I(BottomSheetBehavior.STATE_COLLAPSED)
        binding.c.setOnClickListener(i(this, 2))
    }

    override fun c() {
        // Each of title, description and image is applied only when set, so they must be assigned
        // before this runs.
        title?.let { binding.b(context.getString(it)) }
        description?.let {
            var desc = context.getString(it)
            // White text is switched to black when the check on the context fails
            if (l.v(desc, "#FFFFFF", false) && !h.e(context))
                desc = k.s(desc, "#FFFFFF", "#000000")
            binding.a(desc)
        }
        image?.let {
            a.b(context, it)
        }
        // Runs after the bindings so it works on the updated content.
        super.c()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
