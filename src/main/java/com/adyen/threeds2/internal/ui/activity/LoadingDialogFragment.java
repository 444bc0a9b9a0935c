/*
 * Shows a progress spinner as a dialog that the user cannot dismiss, over a transparent window
 * background. createInstance builds the fragment, and onCreateView sets up the dialog window
 * before it inflates the layout; both also recompute the static counter hintState from state.
 */
package com.adyen.threeds2.internal.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.adyen.threeds2.R;

public class LoadingDialogFragment extends DialogFragment {
    // Counters that are updated on every call
    private static int hintState = 1;
    private static int state;

    /**
     * Returns a fragment with no arguments bundle, so nothing needs restoring; hintState is
     * recomputed from state with % 128.
     */
    public static LoadingDialogFragment createInstance() {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        int current = state;
        int i = ((current | 90) << 1) - (current ^ 90);
        int i2 = ~i + (i << 1);
        hintState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return fragment;
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null only when the fragment is shown as a dialog, so this fragment
        // must not be embedded as an ordinary fragment.
        Window window = getDialog().getWindow();
        // A colour of 0 is fully transparent, so only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Back press and touches outside no longer dismiss it, so the host must dismiss it in
        // code.
        setCancelable(false);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.a3ds2_widget_progress_dialog, container, false);
        int current = state;
        int i = current & 115;
        int i2 = -(-(current ^ 115 | i));
        hintState = (((i | i2) << 1) - (i2 ^ i)) % 128;
        return inflate;
    }
}
