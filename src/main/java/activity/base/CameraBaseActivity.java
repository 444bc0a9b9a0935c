package activity.base;

import android.view.View;

/**
 * The base of the document camera screens: the preview, the document being photographed and the
 * flash.
 *
 * Stand-in: the camera device isn't here; no camera is opened and the flash is only remembered.
 */
public abstract class CameraBaseActivity extends BaseActivity4 {
    /** Where the camera preview is shown. */
    public View previewView;

    /** The document is a vehicle registration (CRLV). */
    public boolean isCrlvDocument;

    /** The photo is a selfie holding the driver's licence. */
    public boolean isSelfieDocument;

    public boolean flashOn;

    public void toggleFlash() {
        flashOn = !flashOn;
    }

    /** The user closed the camera without a photo. */
    public void closeCamera() {
        setResult(RESULT_CANCELED);
        finishWithTransition();
    }
}
