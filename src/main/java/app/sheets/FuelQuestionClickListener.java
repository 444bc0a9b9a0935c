/*
 * A click handler for an OdometerSheet2, chosen by kind. Kind 0 hides the keyboard and runs
 * SheetAction 1 after 400 ms. Any other kind also parses the odometer input into a map keyed by
 * the fuel question's field, then runs SheetAction 0 after the same delay.
 */
package app.sheets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import br.com.dormerix.zonaazul.model.FuelQuestion;

import java.math.BigDecimal;
import java.util.HashMap;

import kotlin.text.StringsKt;
import app.text.StringUtils;

public final class FuelQuestionClickListener implements View.OnClickListener {
    public final int kind;
    public final OdometerSheet2 owner;

    public FuelQuestionClickListener(OdometerSheet2 odometerSheet, int i) {
        this.kind = i;
        this.owner = odometerSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        OdometerSheet2 odometerSheet = this.owner;
        switch (i) {
            case 0:
                int i2 = OdometerSheet2.DEFAULT_STYLE3;
                odometerSheet.hideKeyboard();
                new Handler(Looper.getMainLooper()).postDelayed(new SheetAction(odometerSheet, 1), 400L);
                return;
            default:
                int i3 = OdometerSheet2.DEFAULT_STYLE3;
                odometerSheet.hideKeyboard();
                FuelQuestion fuelQuestion = odometerSheet.fuelQuestion;
                // Nothing is posted when there is no fuel question or the question has no field.
                if (fuelQuestion != null) {
                    String field = fuelQuestion.getField();
                    if (field != null) {
                        HashMap results = new HashMap();
                        // Dots are removed and the comma becomes the decimal point, so "12.345,6"
                        // parses to 12345.6. Text that still fails to parse leaves results
                        // unchanged, but SheetAction 0 still runs.
                        BigDecimal parse = StringsKt.toBigDecimalOrNull(StringUtils.replace(StringUtils.replace(String.valueOf(odometerSheet.binding.odometerInput.getInput().getText()), ".", "", false), ",", ".", false));
                        if (parse != null) {
                            results.put(field, parse);
                            odometerSheet.results = results;
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new SheetAction(odometerSheet, 0), 400L);
                    }
                }
                return;
        }
    }
}
