/*
 * Builds the cancel-tag body in code: a vertical layout with the vehicle's plate text above a
 * full-width SlideConfirmView, both created once in the constructor. Callers fill the plate
 * through setVehicle and reach the slide through getSlideConfirm.
 */
package app.sheets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.SlideConfirmView;

/**
 * Body of CancelTagSheet: the plate of the vehicle whose tag is cancelled, over the slide that
 * confirms the cancellation.
 */
public class CancelTagView extends LinearLayout {

    private final TextView plateText;
    private final SlideConfirmView slideConfirm;

    public CancelTagView(Context context) {
        this(context, null);
    }

    public CancelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation stacks the plate above the slide in the order they are added.
        setOrientation(VERTICAL);
        plateText = new TextView(context);
        addView(plateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slideConfirm = new SlideConfirmView(context);
        addView(slideConfirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final SlideConfirmView getSlideConfirm() {
        return slideConfirm;
    }

    public final void setVehicle(Vehicle vehicle) {
        // A null vehicle clears the plate text instead of failing.
        plateText.setText(vehicle != null ? vehicle.getRegistrationPlate() : null);
    }
}
