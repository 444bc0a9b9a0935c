/*
 * Builds five cumulative star choices through ChoiceRowView, with kind 29 for SwitchClickListener.
 * selectedStars and listener are public fields that this class never sets itself.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.IndexListener;
import br.com.jalravo.ssa.R;

/** Five stars; the picked count (1 to 5) goes to the listener. */
public final class StarsView extends ChoiceRowView {
    public int selectedStars;
    @Nullable public IndexListener listener;

    public StarsView(@NonNull Context context) {
        this(context, null);
    }

    public StarsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The ids, labels and marking are the same as in StarsCounterView; only the kind, 29, sets
        // the two apart.
        super(context, attrs, new int[]{R.id.star0, R.id.star1, R.id.star2, R.id.star3, R.id.star4},
                new String[]{"★", "★", "★", "★", "★"}, true, 29);
    }
}
