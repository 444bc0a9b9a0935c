/*
 * Listens to the city sheet's bottom sheet behavior and calls SelectCityBottomSheet.hideKeyboard
 * once the sheet reaches the hidden state; sliding is ignored.
 */
package br.com.dormerix.zonaazul.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The city sheet's slide: once it is hidden the keyboard goes too. */
public final class CitySheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final SelectCityBottomSheet sheet;

    public CitySheetCallback(SelectCityBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the final hidden state counts, so dragging or settling leaves the keyboard open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) SelectCityBottomSheet.hideKeyboard(sheet);
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
}
