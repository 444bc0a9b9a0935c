/*
 * A data-bound loading overlay, shown and hidden through its visibility. initView inflates the
 * layout and sets a touch listener on the overlay, and setAvoidBlock later replaces that listener.
 * The other setters change the top spacer height and the background through the binding, so they
 * need a view built outside edit mode.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.ui2.ConsumeTouchListener;

import bindings.ComponentLoadingBinding;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

public class LoadingView extends FrameLayout {

	public static final int DEFAULT_VALUE = 0;

	public ComponentLoadingBinding binding;

	/**
	 * Field initialisers run before initView in the constructor body, so this is still false there
	 * and initView always installs the listener.
	 */
	public boolean avoidBlock = false;

	public LoadingView(Context context) {
		super(context);
		initView(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public final void hide() {
		// Does nothing when the view is already gone; show does the same for visible.
		if(getVisibility() == View.GONE) return;
		setVisibility(View.GONE);
	}

	public final void initView(Context context) {
		if(isInEditMode()) LayoutInflater.from(context).inflate(R.layout.component_loading, this, true);
		else binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_loading, this, true);

		if(!avoidBlock) setOnTouchListener(new ConsumeTouchListener(1));
	}

	public final boolean isVisible() {
		return getVisibility() == View.VISIBLE;
	}

	public final void show() {
		if(this.getVisibility() == VISIBLE) return;
		setVisibility(View.VISIBLE);
	}

	public void setAvoidBlock(boolean avoid) {
		this.avoidBlock = avoid;
		// The argument is only stored, and the listener is replaced with variant 0 either way.
		setOnTouchListener(new ConsumeTouchListener(0));
	}

	public void setTopPosition(int dp) {
		// ViewUtils converts dp to pixels, and the result is truncated to int when stored.
		final float size = ViewUtils.dpToPx(dp);
		ViewGroup.LayoutParams params = binding.topSpace.getLayoutParams();
		// Changes the spacer's existing params and sets them again, so the new height is laid out.
		params.height = (int)size;
		binding.topSpace.setLayoutParams(params);
	}

	public void setTransparentBackground(boolean transparent) {
		// false leaves the current background as it is.
		if(transparent) binding.container.setBackground(null);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	public void setWhite(boolean white) {
		binding.setWhite(white);
		// The container background is cleared whatever the value of white.
		binding.container.setBackground(null);
	}
}
