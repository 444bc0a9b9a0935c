package app.actions;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-insets listener that BaseSheet sets on its dialog (kind 24): the dialog keeps its side
 * and top padding and takes the bottom system-bar inset as its bottom padding, so its content
 * stays above the navigation bar. consume tells whether the insets stop at this view.
 */
public final class InsetsAction implements OnApplyWindowInsetsListener {

    public final int kind;
    public final View view;
    public final boolean consume;
    public final Object owner;

    public InsetsAction(int kind, View view, boolean consume, Object owner) {
        this.kind = kind;
        this.view = view;
        this.consume = consume;
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        return consume ? WindowInsetsCompat.CONSUMED : insets;
    }
}
