package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.IndexListener;

/**
 * Five stars to rate with. A tap on a star tells the listener its count (1 to 5) while the bar still
 * shows the count picked before, then shows the new one.
 */
public final class RatingBarView extends LinearLayout {
    /** The number of stars shown lit, 0 before the first tap. */
    public int stars;
    @Nullable
    private IndexListener listener;
    private final TextView[] items = new TextView[5];

    public RatingBarView(@NonNull Context context) {
        this(context, null);
    }

    public RatingBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText("★");
            item.setTextSize(32f);
            item.setPadding(12, 8, 12, 8);
            final int count = i + 1;
            item.setOnClickListener(v -> select(count));
            addView(item);
            items[i] = item;
        }
        setStars(0);
    }

    public void setOnStarSelectedListener(@Nullable IndexListener listener) {
        this.listener = listener;
    }

    private void select(int count) {
        if (listener != null) {
            listener.onIndexSelected(count);
        }
        setStars(count);
    }

    /** Lights the first {@code count} stars. */
    public void setStars(int count) {
        stars = count;
        for (int i = 0; i < items.length; i++) {
            boolean lit = i < count;
            items[i].setSelected(lit);
            items[i].setTextColor(lit ? Color.parseColor("#F9A825") : Color.parseColor("#9E9E9E"));
        }
    }
}
