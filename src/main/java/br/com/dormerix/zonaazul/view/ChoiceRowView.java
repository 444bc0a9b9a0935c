package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.listeners.SwitchClickListener;

/**
 * A row of five choices (stars or scale numbers) that the user taps to answer; each tap goes to
 * SwitchClickListener under the row's kind, which stores the value and marks the row through
 * binding.setSelectedValue.
 */
public abstract class ChoiceRowView extends LinearLayout {

    /** The row's choices; setSelectedValue marks them. */
    public static final class Binding {
        public final TextView[] items;
        private final boolean cumulative;

        Binding(TextView[] items, boolean cumulative) {
            this.items = items;
            this.cumulative = cumulative;
        }

        /**
         * Marks the choices of value (1 to 5, 0 for none): every star up to it, or only the scale
         * number itself.
         */
        public void setSelectedValue(int value) {
            for (int i = 0; i < items.length; i++) {
                boolean selected = cumulative ? i < value : i + 1 == value;
                items[i].setSelected(selected);
                items[i].setTextColor(selected ? Color.parseColor("#F9A825") : Color.parseColor("#9E9E9E"));
            }
        }
    }

    public final Binding binding;

    ChoiceRowView(@NonNull Context context, @Nullable AttributeSet attrs, int[] ids, String[] labels,
                  boolean cumulative, int kind) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        TextView[] items = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            TextView item = new TextView(context);
            item.setId(ids[i]);
            item.setText(labels[i]);
            item.setTextSize(28f);
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(new SwitchClickListener(this, kind));
            addView(item);
            items[i] = item;
        }
        binding = new Binding(items, cumulative);
        binding.setSelectedValue(0);
    }
}
