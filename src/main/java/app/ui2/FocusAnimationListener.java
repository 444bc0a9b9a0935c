/*
 * Focus-change listener holding an int kind fixed at construction, for registration on a View
 * through setOnFocusChangeListener.
 */
package app.ui2;

import android.view.View;

public final class FocusAnimationListener implements View.OnFocusChangeListener {
    public final int kind;

    public FocusAnimationListener(int kind) {
        this.kind = kind;
    }

    private final void onFocusIn(View view, boolean z) {
    }

    private final void onFocusOut(View view, boolean z) {
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
    }
}
