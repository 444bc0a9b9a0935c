/*
 * Shows a captured document photo for confirmation, with orientation and overlay frame chosen from
 * the documentType extra. onCreate measures the image bounds, picks a power-of-two sample size
 * aiming at an 800 px width, decodes the photo, fills the zoomable preview and wires three
 * buttons. A missing pictureFile or a failed decode finishes the activity before the preview is
 * set.
 */
package br.com.dormerix.zonaazul.activity

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import br.com.jalravo.ssa.R
import br.com.dormerix.zonaazul.view.ZoomPanImageView
import activity.base.BaseActivity
import activity.base.ConfirmationClickListener
import databinding.ValidateDocumentConfirmationBinding
import br.com.dormerix.zonaazul.utils.ViewUtils
import java.io.File

class ValidateDocumentConfirmationActivity : BaseActivity() {
    private lateinit var binding: ValidateDocumentConfirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_document_confirmation)

        val documentType = this.intent.getStringExtra("documentType")
        this.binding.setDocumentType(documentType)

        // Only CRLV gets landscape; a null or any other type gets portrait.
        val isLandscape = documentType == "CRLV"
        this.requestedOrientation = if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val pictureFile: File? = this.intent.getSerializableExtra("pictureFile") as File?
        if (pictureFile == null) {
            this.finish()
            return
        }

        val options = BitmapFactory.Options()
        // This pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pictureFile.absolutePath, options)

        val imageHeight: Int = options.outHeight
        val imageWidth: Int = options.outWidth
        val reqWidth = 800
        // Keeps the source aspect ratio: 3200x2400 gives (800/3200)*2400 = 600.
        val reqHeight = ((reqWidth / imageWidth.toFloat()) * imageHeight).toInt()

        var inSampleSize = 1

        if (imageHeight > reqHeight || imageWidth > reqWidth) {

            val halfHeight: Int = imageHeight / 2
            val halfWidth: Int = imageWidth / 2

            // Doubling stops before either half-dimension would fall below the target. For
            // 3200x2400, the halves 1600x1200 pass at 1 and 2 and fail at 4, so inSampleSize 4
            // decodes to 800x600.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        options.inSampleSize = inSampleSize

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val originalBitmap = BitmapFactory.decodeFile(pictureFile.absolutePath, options)
        // decodeFile returns null for a file it cannot decode, so the screen closes instead of
        // showing nothing.
        if (originalBitmap == null) {
            this.finish()
            return
        }
        val rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height)

        // True for CRLV and for every type starting with PAYMENT_CARD; it selects the CRLV frame,
        // otherwise the CNH frame, including for a null type.
        val shouldRotate = documentType == "CRLV" || documentType?.startsWith("PAYMENT_CARD") == true

        val view = this.binding.preview as ZoomPanImageView
        // View.foreground exists only from API 23, so older devices show the photo without a
        // frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.foreground = ContextCompat.getDrawable(this, if (shouldRotate == true) R.drawable.ic_preview_frame_crlv else R.drawable.ic_preview_frame_cnh)
        }
        view.setImageDrawable(BitmapDrawable(this@ValidateDocumentConfirmationActivity.resources, rotatedBitmap))
        view.layoutParams.height = ViewUtils.dpToPx(200f).toInt()
        view.requestLayout()

        // All three buttons use one listener class and are told apart only by the 0, 1 or 2 passed
        // with this activity.
        this.binding.acceptButton.setOnClickListener(ConfirmationClickListener(this, 0))
        this.binding.pickButton.setOnClickListener(ConfirmationClickListener(this, 1))
        this.binding.abortButton.setOnClickListener(ConfirmationClickListener(this, 2))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
        this.applyExitAnimation()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
