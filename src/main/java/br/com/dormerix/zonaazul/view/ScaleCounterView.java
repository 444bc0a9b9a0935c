/*
 * Builds the numbers 1 to 5 through ChoiceRowView with single marking, and kind 25 routes their
 * taps to SwitchClickListener. selectedCount and listener are plain public fields that this class
 * never sets itself.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.jalravo.ssa.R;
import components.OpinionScaleSelectionHandler;

/** The numbers 1 to 5 of an opinion scale question; a pick enables the form's next step. */
public final class ScaleCounterView extends ChoiceRowView {
    public int selectedCount;
    @Nullable public OpinionScaleSelectionHandler listener;

    public ScaleCounterView(@NonNull Context context) {
        this(context, null);
    }

    public ScaleCounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing false picks single marking: a value of 3 selects only the item at index 2.
        super(context, attrs, new int[]{R.id.count1, R.id.count2, R.id.count3, R.id.count4, R.id.count5},
                new String[]{"1", "2", "3", "4", "5"}, false, 25);
    }
}
