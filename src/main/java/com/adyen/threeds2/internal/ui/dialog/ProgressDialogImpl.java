/*
 * Puts a themed builder dialog that shows the progress layout behind the ProgressDialog interface.
 * The constructor builds the dialog and registers this object as its dismiss listener. hide
 * dismisses the dialog, and onDismiss clears the reference and forwards the event to the caller's
 * listener, so later calls to show or hide find no dialog. Each method also updates the static
 * counters hintState and stateFlag with % 128.
 */
package com.adyen.threeds2.internal.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.adyen.threeds2.ProgressDialog;
import com.adyen.threeds2.R;
import com.microsoft.clarity.o.n;
import com.microsoft.clarity.o.o;

import unnamed.BitMath;

public final class ProgressDialogImpl implements DialogInterface.OnDismissListener, ProgressDialog {
    /**
     * Called for every dismissal, not only for a cancel, because onDismiss forwards to it without
     * a condition.
     */
    private final DialogInterface.OnDismissListener cancelListener;
    /**
     * Set to null in onDismiss; show and hide check for null before they use it.
     */
    private o dialog;
    // Counters that are updated on every call
    private static int hintState = 0;
    private static int stateFlag = 1;

    public ProgressDialogImpl(@NonNull Activity activity, @NonNull DialogInterface.OnDismissListener cancelListener) {
        this.cancelListener = cancelListener;
        // The null root means the layout is not attached here; the builder's setView hosts it
        // inside the dialog.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.a3ds2_widget_progress_dialog, null);

        // Not cancelable, so the user cannot dismiss it with back or an outside touch; only hide
        // or other code can.
        o create = new n(activity, R.style.ThreeDS2Theme_ProgressDialog).setView(inflate).setCancelable(false).create();
        this.dialog = create;
        // Registered before the first show, so onDismiss runs on every dismissal of this dialog.
        create.setOnDismissListener(this);
    }

    @Override // com.adyen.threeds2.ProgressDialog
    public final void hide() {
        int i = stateFlag;
        int i2 = BitMath.combine(i & 111, ~-(-(i | 111)), 1, 128);
        hintState = i2;
        o current = this.dialog;
        // Once onDismiss has cleared the field, hide only updates the counters.
        if (current != null) {
            int i3 = i2 & 107;
            int i4 = i3 - ~(i2 ^ 107 | i3) - 1;
            stateFlag = i4 % 128;
            try {
                if (i4 % 2 != 0) {
                    current.dismiss();
                    return;
                }
                current.dismiss();
                int unused = 57 / 0;
                return;
            } catch (IllegalStateException e) {
                // the dialog could not be dismissed; fall through
            }
        }
        // Reached when there is no dialog, or when dismiss threw an IllegalStateException, which
        // is swallowed rather than passed to the caller.
        int i5 = stateFlag;
        hintState = ((i5 & 95) + (i5 | 95)) % 128;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = stateFlag;
        hintState = ((i & 1) + (i | 1)) % 128;
        // Cleared before the listener runs, so a listener that calls show or hide sees no dialog.
        this.dialog = null;
        this.cancelListener.onDismiss(dialogInterface);
        int i2 = hintState;
        int i3 = ((i2 | 77) << 1) - (~i2 & 77 | i2 & ~77);
        stateFlag = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    @Override // com.adyen.threeds2.ProgressDialog
    public final void show() {
        int i = hintState;
        int i2 = i & ~97 | ~i & 97;
        int i3 = -(-((i & 97) << 1));
        int i4 = (i2 & i3) + (i3 | i2);
        int i5 = i4 % 128;
        stateFlag = i5;
        if (i4 % 2 == 0) {
            throw null;
        }
        // A dialog that was already dismissed is never shown again; a new ProgressDialogImpl is
        // needed.
        Dialog current = this.dialog;
        if (current != null) {
            int i6 = i5 & 61;
            int i7 = -(-(i5 | 61));
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            hintState = i8 % 128;
            if (i8 % 2 != 0) {
                current.show();
                throw null;
            }
            current.show();
            hintState = (stateFlag + 85) % 128;
        }
        int i10 = stateFlag;
        int i11 = i10 & 97;
        int i12 = (i10 ^ 97 | i11) << 1;
        int i13 = -((i10 | 97) & ~i11);
        int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
        hintState = i14 % 128;
        if (i14 % 2 != 0) {
            throw null;
        }
    }
}
