/*
 * Plays the indeterminate_progress_bar animation on a progress view inside a data-bound layout.
 * start shows the view and begins the animation, guarded by the animating flag. reset stops it,
 * hides the view and clears that flag so start can run again.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bindings.ComponentIndeterminateProgressBarBinding;

import br.com.jalravo.ssa.R;

public final class IndeterminateProgressBar extends FrameLayout {

	/**
	 * Set by start and cleared only by reset.
	 */
	public boolean animating;
	public final Animation animation;
	public final ComponentIndeterminateProgressBarBinding binding;

	public IndeterminateProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_indeterminate_progress_bar, this, true);
		this.binding = (ComponentIndeterminateProgressBarBinding) binding;

		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.indeterminate_progress_bar);
		this.animation = animation;
	}

	public final void reset() {
		this.animating = false;
		this.binding.progressView.clearAnimation();
		// Resets and cancels the Animation held in the field, so the next start begins from its
		// initial state.
		this.animation.reset();
		this.animation.cancel();
		// Alpha 0 hides the view, and translationX returns to 0 for the next run.
		this.binding.progressView.setAlpha(0.0F);
		this.binding.progressView.setTranslationX(0.0F);
	}

	public final void start() {
		final View progress = this.binding.progressView;
		// Returns when an animation has already started on the view or the flag is set, so
		// repeated calls do not restart it.
		if(this.binding.progressView.getAnimation() != null && this.binding.progressView.getAnimation().hasStarted() || this.animating) return;

		this.animating = true;
		progress.setAlpha(1.0F);
		progress.startAnimation(this.animation);
	}
}
