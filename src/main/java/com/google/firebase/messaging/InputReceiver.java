package com.google.firebase.messaging;

import app.ui2.ChoiceListener;
import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity;

/**
 * The vehicle detail screen's keyboard receiver (kind 21) for its plate and document inputs: once
 * the plate is typed in full (its validator passes), the keyboard closes.
 */
public final class InputReceiver implements ChoiceListener {
    public final RegisterVehicleDetailActivity activity;
    public final int kind;

    public InputReceiver(RegisterVehicleDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelected(String inputText, int itemIndex, String displayText, boolean isHidden) {
        // The input hands its view id second and its validity last.
        if (kind == 21 && isHidden && activity.plateInput != null && itemIndex == activity.plateInput.getId()) {
            activity.hideKeyboard();
        }
    }
}
