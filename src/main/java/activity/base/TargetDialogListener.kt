package activity.base

import android.content.DialogInterface
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity

/**
 * A dialog button that acts on [target]. Kind 4 is the upload gallery's "no" to "delete the
 * photo?": the periodic refresh that the tap on the photo stopped starts again.
 */
class TargetDialogListener(private val target: Any, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        (target as UploadGalleryActivity).loadGallery()
    }
}
