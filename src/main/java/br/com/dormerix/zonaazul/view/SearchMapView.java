/*
 * An address search field for a map screen. It inflates component_search_map_view and attaches
 * focus, text, touch and editor-action listeners to the input, each built around this view. A
 * button is shown only when the activation features report that an address is required; otherwise
 * the input takes focus straight away. setAddressValue writes text while updatingText is raised,
 * and the watcher holding this view can read that flag.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import br.com.jalravo.ssa.R;

import app.ui.listeners.ViewClickDispatcher;

import app.ui.callback.ScreenCallbackAdapter;

import app.ui2.EditorActionListener;
import app.ui2.FocusAnimationListener;
import app.ui2.SearchMapTextWatcher;
import app.ui2.DrawableTouchListener;
import viewsupport.BookingAvailabilityItems;

import bindings.SearchMapBinding;

import app.core5.ActivationFeatures;

import state.AddressState;

public class SearchMapView extends FrameLayout {

    public SearchMapBinding binding;

    public BookingAvailabilityItems listener;

    public final TextEditControl inputText;

    public boolean updatingText;

    public SearchMapView(@NonNull Context context) {
        this(context, null);
    }

    public SearchMapView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchMapView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.component_search_map_view, this, true);
            // In the layout editor preview binding and inputText stay null, so the setters below
            // only work on a real instance.
            inputText = null;
            return;
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_search_map_view, this, true);
        }

        inputText = binding.input;
        inputText.setListener(new ScreenCallbackAdapter(this, 5));
        // The gray cancel icon goes to the text watcher together with the field.
        final Drawable cancelTextIcon = getContext().getDrawable(R.drawable.ic_cancel_gray);
        inputText.setOnFocusChangeListener(new FocusAnimationListener(0));
        inputText.addTextChangedListener(
                new SearchMapTextWatcher(this, inputText, cancelTextIcon)
        );
        inputText.setOnTouchListener(
                new DrawableTouchListener(this, inputText, 0)
        );

        inputText.setOnEditorActionListener(
                new EditorActionListener(this, 0)
        );

        binding.button.setOnClickListener(new ViewClickDispatcher(this, 3));

        {
            // A null address state counts as not required, which hides the button and focuses the
            // input.
            final boolean isAddressRequired = ActivationFeatures.getAddressState() != null
                    && ActivationFeatures.getAddressState().equals(AddressState.AddressRequired);
            binding.button.setVisibility(isAddressRequired ? VISIBLE : GONE);
            if (!isAddressRequired) {
                binding.input.requestFocus();
            }
        }
    }


    public void setListener(final BookingAvailabilityItems callback) {
        listener = callback;
    }

    public AppCompatEditText getInputText() {
        return binding.input;
    }

    public void setAddressValue(final CharSequence text) {
        // setText runs text watchers synchronously, so updatingText is true throughout
        // SearchMapTextWatcher's handling of this change and false again before the method
        // returns.
        updatingText = true;
        inputText.setText(text);
        updatingText = false;
    }
}
