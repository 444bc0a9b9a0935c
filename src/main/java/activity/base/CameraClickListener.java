/*
 * Sends a camera screen's click to the activity it was built with. Action 0 closes the camera, and
 * any other action value toggles the flash.
 */
package activity.base;

import android.view.View;

/** The camera screens' buttons: 0 closes the camera, 1 switches the flash. */
public final class CameraClickListener implements View.OnClickListener {
    public final CameraBaseActivity activity;
    public final int action;

    public CameraClickListener(CameraBaseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.closeCamera();
        } else {
            activity.toggleFlash();
        }
    }
}
