/*
 * A data-bound loading overlay with a message line. Each constructor calls initView, which
 * inflates the layout. Outside the layout editor it keeps the binding and sets a
 * ConsumeTouchListener on the whole view. setText then changes the message.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.ui2.ConsumeTouchListener;

import bindings.ComponentLoadingProcessingBinding;

import br.com.jalravo.ssa.R;

public class LoadingProcessingView extends FrameLayout {

	public ComponentLoadingProcessingBinding binding;

	public LoadingProcessingView(Context context) {
		super(context);
		initView(context);
	}

	public LoadingProcessingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingProcessingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public final void initView(Context context) {
		// In the layout editor no binding is kept and no touch listener is set.
		if(isInEditMode()) LayoutInflater.from(context).inflate(R.layout.component_loading_processing, this, true);
		else {
			binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_loading_processing, this, true);
			// Variant 3, set on this view itself rather than a child.
			setOnTouchListener(new ConsumeTouchListener(3));
		}
	}

	public void setText(String text) {
		// Needs the binding, which exists only outside edit mode.
		this.binding.textView.setText(text);
	}

}
