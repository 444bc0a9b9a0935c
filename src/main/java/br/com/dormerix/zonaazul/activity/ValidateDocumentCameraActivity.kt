/*
 * Shows a camera capture screen for one document. It reads the document type and supported modes
 * from the launching intent, binds the type to the layout, sets the inherited CRLV and selfie
 * flags, and gives the preview view to CameraBaseActivity. An OK result for request 101 goes back
 * to the caller as OK, and result code 5 from any child is forwarded.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import br.com.jalravo.ssa.R

import databinding.ActivityValidateDocumentCameraBinding
import activity.base.CameraClickListener
import activity.base.CameraBaseActivity

class ValidateDocumentCameraActivity : CameraBaseActivity() {
    lateinit var binding: ActivityValidateDocumentCameraBinding
    var documentType: String? = null
    var supportedModes: Array<String>? = null

    //region ACTIVITY RESULT
    @Suppress("DEPRECATION")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            (resultCode == 5) -> {
                setResult(5, data)
                finish()
            }
            (requestCode == 101 && resultCode == RESULT_OK) -> {
                setResult(RESULT_OK, data)
                finish()
                applyForwardTransition()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
    //endregion

    //region LIFECYCLE
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_document_camera)

        documentType = intent.getStringExtra("documentType")
        supportedModes = intent.getStringArrayExtra("supportedModes")

        binding.setDocumentType(documentType)

        isCrlvDocument = documentType == "CRLV"
        isSelfieDocument = documentType == "CNH_SELFIE"

        binding.closeButton.setOnClickListener(CameraClickListener(this, 0))
        binding.flashButton.setOnClickListener(CameraClickListener(this, 1))

        // Preview target handed to the inherited camera code.
        previewView = binding.cameraPreview
    }
    //endregion
}
