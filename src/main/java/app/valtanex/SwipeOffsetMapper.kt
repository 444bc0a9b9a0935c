package app.valtanex

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import br.com.dormerix.zonaazul.utils.UploadState
import kotlin.jvm.internal.Ref

/** Offsets by the full height; the direction depends on the button state and the previous offset. */
class SwipeOffsetMapper(private val signRef: Ref.IntRef, private val kind: Int) : Function1<IntSize, IntOffset> {
    override fun invoke(size: IntSize): IntOffset {
        val negativeA = UploadState.buttonVisible.value
        // The result is always plus or minus the height and is stored back. Once a nonzero height
        // is stored, a hidden button gives +height and a visible one gives -height.
        val s = if (!negativeA) {
            if (signRef.element != 0) size.height else 0 - size.height
        } else {
            if (signRef.element == 0) size.height else 0 - size.height
        }
        this.signRef.element = s
        return IntOffset(0, s)
    }
}
