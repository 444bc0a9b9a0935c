/*
 * Drawer listener for a quote screen that cancels its pending tag-request coroutine whenever the
 * drawer opens; close and slide events do nothing beyond a null check on the view.
 */
package activity.base;

import android.view.View;

import drawer.DrawerCallbacks;

public final class ActivationViewListener implements DrawerCallbacks {
    public final QuoteComponents activity;

    public ActivationViewListener(QuoteComponents activationActivity) {
        this.activity = activationActivity;
    }

    @Override // drawer.DrawerCallbacks
    public final void onDrawerOpened(View view) {
        // getClass() throws NullPointerException on a null view, so a null argument fails here.
        view.getClass();
        TagRequestStepCoroutine tagRequestStepCoroutine = this.activity.tagRequestStep;
        if (tagRequestStepCoroutine != null) {
            tagRequestStepCoroutine.cancel();
        }
    }

    @Override // drawer.DrawerCallbacks
    public final void onDrawerClosed(View view) {
        view.getClass();
    }

    @Override // drawer.DrawerCallbacks
    public final void onDrawerSlide(View view, float f) {
        view.getClass();
    }
}
