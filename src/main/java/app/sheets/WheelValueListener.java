/*
 * Copies each new NumberPicker value into the sheet's selected field; the previous value and the
 * picker argument go unused.
 */
package app.sheets;

import android.widget.NumberPicker;

public final class WheelValueListener implements NumberPicker.OnValueChangeListener {

    public final InsurerNumberWheelBottomSheet sheet;

    public WheelValueListener(InsurerNumberWheelBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        this.sheet.selected = newValue;
    }

}
