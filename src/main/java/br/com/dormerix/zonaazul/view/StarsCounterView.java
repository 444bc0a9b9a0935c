/*
 * Builds five star choices through ChoiceRowView with cumulative marking, and kind 28 routes their
 * taps to SwitchClickListener. selectedStars and listener are public fields that this class never
 * sets itself.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.jalravo.ssa.R;
import handlers.RatingSelectionHandler;

/** The five stars of a rating question; a pick enables the form's next step. */
public final class StarsCounterView extends ChoiceRowView {
    public int selectedStars;
    @Nullable public RatingSelectionHandler listener;

    public StarsCounterView(@NonNull Context context) {
        this(context, null);
    }

    public StarsCounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing true makes marking cumulative: a value of 3 lights the stars at indexes 0 to 2.
        super(context, attrs, new int[]{R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4},
                new String[]{"★", "★", "★", "★", "★"}, true, 28);
    }
}
