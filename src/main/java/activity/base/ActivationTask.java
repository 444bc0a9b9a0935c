/*
 * Runs one of several deferred UI updates on the activation screen, chosen by the mode fixed at
 * construction, so one Runnable class can be posted for different steps.
 */
package activity.base;

import br.com.dormerix.zonaazul.activity.ActivationActivity;

public final class ActivationTask implements Runnable {
    public final int mode;
    public final ActivationActivity activity;

    public ActivationTask(ActivationActivity activationActivity, int i) {
        this.mode = i;
        this.activity = activationActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ActivationActivity activationActivity = this.activity;
        switch (i) {
            case 0:
                int i3 = ActivationActivity.$stable;
                activationActivity.showLoading(false);
                return;
            case 1:
                int i6 = ActivationActivity.$stable;
                activationActivity.toggleDetails(true);
                return;
            case 2:
                activationActivity.applySelection(activationActivity.selection, false);
                return;
            case 3:
                int i7 = ActivationActivity.$stable;
                activationActivity.toggleDetails(false);
                return;
            default:
                // Any mode other than 0 to 3 sizes the spacer to the content panel's last measured
                // height, which is 0 if the panel has not been measured yet.
                activationActivity.getBinding().spacer.getLayoutParams().height = activationActivity.getBinding().contentPanel.getMeasuredHeight();
                // Changing LayoutParams alone does not lay the view out again, so requestLayout is
                // what makes the new height take effect.
                activationActivity.getBinding().spacer.requestLayout();
                return;
        }
    }
}
