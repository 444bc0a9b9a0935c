/*
 * Logs each change of the picker's hour and minute under tag "HERE>>", so 9:05 logs "onCreate: 9 -
 * 5".
 */
package app.ui2;

import android.util.Log;
import android.widget.TimePicker;

public final class TimeChangeLogger implements TimePicker.OnTimeChangedListener {
    @Override
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        int defaultValue = TimePickerSheet.defaultValue;
        Log.i("HERE>>", "onCreate: " + hourOfDay + " - " + minute);
    }
}
