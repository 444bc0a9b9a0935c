/*
 * A general search field. It inflates component_search_text_view, sets a 16 sp text size and
 * attaches focus, text, touch and editor-action listeners that each receive this view. Hint, icon,
 * underline and text size are pushed into the binding as variables, while listener and rightIcon
 * are kept as plain fields. setInputValue raises updatingText around programmatic text changes,
 * and handler with pendingTask hold a single SearchTask bound to this view.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import tasks.SearchTask;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import app.dispatch2.ActionDispatcher;

import app.ui2.FocusAnimationListener;
import app.ui2.SearchTextWatcher;
import app.ui2.DrawableTouchListener;
import app.ui2.EditorActionListener;
import app.ui2.SearchListener;

import bindings.SearchTextBinding;

public class SearchTextView extends FrameLayout {

    public SearchTextBinding binding;

    public SearchListener listener;

    public final TextEditControl inputText;

    public Drawable rightIcon;

    public boolean updatingText;

    public final Handler handler = new Handler();

    /**
     * Handler.removeCallbacks matches by identity, so only this reference can cancel the task once
     * it is posted.
     */
    public final SearchTask pendingTask = new SearchTask(this, 26);

    public SearchTextView(@NonNull Context context) {
        this(context, null);
    }

    public SearchTextView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.component_search_text_view, this, true);
            // In the layout editor preview binding and inputText stay null, so the setters below
            // only work on a real instance.
            inputText = null;
            return;
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_search_text_view, this, true);
        }

        inputText = binding.input;
        inputText.setListener(new ActionDispatcher(this, 8));
        {
            // Converts 16 sp to pixels with the system display metrics rather than this view's
            // resources; at a scaled density of 3 this gives 48 px.
            final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16F, Resources.getSystem().getDisplayMetrics());
            binding.setTextSize(textSize);
        }

        final Drawable cancelTextIcon = getContext().getDrawable(R.drawable.ic_cancel_gray);
        inputText.setOnFocusChangeListener(new FocusAnimationListener(1));
        inputText.addTextChangedListener(
                new SearchTextWatcher(this, inputText, cancelTextIcon)
        );
        inputText.setOnTouchListener(
                new DrawableTouchListener(this, inputText, 1)
        );

        inputText.setOnEditorActionListener(
                new EditorActionListener(this, 1)
        );
    }

    public final void applyCursorDrawable() {
        // setTextCursorDrawable(Drawable) exists only from API 29, so older versions keep the
        // default cursor. A missing drawable also leaves the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }

        final Context context = getContext();
        final Drawable drawable = context.getDrawable(R.drawable.text_cursor_drawable_secondary_brand);
        if (drawable == null) {
            return;
        }
        binding.input.setTextCursorDrawable(drawable);
    }

    public void setHint(final String hint) {
        binding.setHint(hint);
    }

    public void setIcon(final Drawable icon) {
        binding.setIcon(icon);
    }

    /**
     * Define a ação de clique no icone do campo
     */
    public void setIconListener(OnClickListener onClickListener) {
        binding.icon.setOnClickListener(onClickListener);
    }

    public void setLine(final boolean line) {
        binding.setLine(line);
    }

    public void setListener(final SearchListener callback) {
        listener = callback;
    }

    public void setTextSize(final float value) {
        // This passes value through ViewUtils.dpToPx, while the constructor converts its 16 as sp.
        binding.setTextSize(ViewUtils.dpToPx(value));
    }

    public AppCompatEditText getInputText() {
        return binding.input;
    }

    public void setInputValue(final CharSequence text) {
        // Text watchers run synchronously inside setText, so updatingText is true for exactly the
        // callbacks this call causes.
        updatingText = true;
        inputText.setText(text);
        updatingText = false;
    }

    public void setRightIcon(Drawable icon) {
        rightIcon = icon;
    }
}
