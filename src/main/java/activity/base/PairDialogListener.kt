package activity.base

import android.content.DialogInterface
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.model.UploadMask

/**
 * A dialog button that acts on [target] with [item]. Kind 1 is the upload gallery's "yes" to
 * "delete the photo?": the photo of the slot [item] is deleted.
 */
class PairDialogListener(private val target: Any, private val item: Any?, val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        (target as UploadGalleryActivity).deletePicture(item as UploadMask)
    }
}
