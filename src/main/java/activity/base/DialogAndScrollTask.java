/*
 * Runs deferred UI steps for the activation screen, chosen by mode: an alarm permission prompt,
 * enabling or disabling the confirm button, scrolling to the bottom, and starting or stopping the
 * progress button.
 */
package activity.base;

import android.app.Dialog;

import br.com.dormerix.zonaazul.activity.ActivationActivity;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

public final class DialogAndScrollTask implements Runnable {
    public final int mode;
    public final ActivationActivity fragment;

    public DialogAndScrollTask(ActivationActivity imageSheetClick, int i) {
        this.mode = i;
        this.fragment = imageSheetClick;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ActivationActivity imageSheetClick = this.fragment;
        switch (i) {
            case 0:
                // Yes and No are wired to separate listeners built with fixed mode numbers, and No
                // sits in the neutral button slot.
                Dialog create = ViewUtils.createDialogBuilder(imageSheetClick).setTitle(R.string.global_dialog_warning_title).setMessage(R.string.alarm_permission_request_dialog).setPositiveButton(R.string.global_yes, new ActivationDialogListener(imageSheetClick, 1)).setNeutralButton(R.string.global_no, new ButtonClickHandler(4)).create();
                create.getClass();
                // A finishing activity cannot host a new window, so the dialog is shown only while
                // the activity is still alive.
                if (!imageSheetClick.isFinishing()) {
                    create.show();
                    return;
                }
                return;
            case 1:
                AddressContent.setEnabledState(imageSheetClick.getBinding().confirmButton, true);
                return;
            case 2:
                // 130 is View.FOCUS_DOWN, which scrolls to the bottom of the content.
                imageSheetClick.getBinding().scrollView.fullScroll(130);
                return;
            case 3:
                AddressContent.setEnabledState(imageSheetClick.getBinding().confirmButton, true);
                return;
            case 4:
                // 4 is View.INVISIBLE, so the overlay hides yet keeps its place in the layout, and
                // the confirm button is disabled at the same time.
                imageSheetClick.getBinding().loadingOverlay.setVisibility(4);
                AddressContent.setEnabledState(imageSheetClick.getBinding().confirmButton, false);
                return;
            case 5:
                imageSheetClick.getBinding().progressButton.startLoading();
                return;
            case 6:
                AddressContent.setEnabledState(imageSheetClick.getBinding().confirmButton, true);
                return;
            default:
                imageSheetClick.getBinding().progressButton.stopLoading();
                return;
        }
    }
}
