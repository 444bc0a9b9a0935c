/*
 * While enabled, the empty handler keeps back presses from reaching later handlers or the default
 * finish of the screen.
 */
package app.otp;

import androidx.activity.OnBackPressedCallback;

/** Back-press callback that swallows the event. */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(final boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
