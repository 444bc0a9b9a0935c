/*
 * A slide-to-confirm control. The thumb is dragged along a track, and updateSlidePosition moves it
 * by left margin while fading the message as it travels. Touch on the track goes to
 * SlideTouchListener, and clicks on the whole view and on the confirm button, plus an optional
 * thumb long-press, go to their own handlers, each holding this view. A style containing CONFIRM,
 * or animateButtonWidth, shows a confirm button sized to the track, and resetSlider plays
 * SlideAnimation2 on the thumb.
 */
package br.com.dormerix.zonaazul.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.v2_2;
import androidx.databinding.DataBindingUtil;

import br.com.jalravo.ssa.R;

import app.ui2.SlideConfirmClick;
import app.ui2.SlideLongClick;
import app.ui2.SlideAlphaUpdater;
import app.ui2.SlideTouchListener;
import app.ui2.ConfirmListener;
import app.ui2.SlideAnimation2;

import app.databinding.ForegroundFlag;

import bindings.SlideConfirmBinding;

import app.core5.CityResolver;

import app.clicks.ClickListenerWrapper;

import interpolators.SlideInterpolator;

public class SlideConfirmView extends FrameLayout {

  public SlideConfirmBinding binding;

  public ConfirmListener confirmListener;

  public final Double threshold = 0.98;

  public static final int DEFAULT_VALUE = 0;

  public String buttonLabel = null;

  public SlideConfirmView(@NonNull Context context) {
    this(context, null);
  }

  public SlideConfirmView(@NonNull Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlideConfirmView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (this.isInEditMode()) {
      LayoutInflater.from(context).inflate(R.layout.component_slide_to_confirm, this, true);
      // In the layout editor preview binding stays null and no listeners are attached.
      return;
    } else {
      binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_slide_to_confirm, this, true);
    }

    {
      binding.setDarkMode(CityResolver.isDarkMode(context));
    }

    this.setOnClickListener(new SlideConfirmClick(this, 0));

    // The long-press handler is attached only if the flag is enabled at construction time; later
    // changes to the flag neither add nor remove it.
    if (ForegroundFlag.enabled.get()) {
      binding.thumb.setOnLongClickListener(new SlideLongClick(this));
    }

    {
      final View view = binding.confirmButton;
      // The confirm button's handler is wrapped in ClickListenerWrapper, unlike the view-level
      // click handler above.
      view.setOnClickListener(new ClickListenerWrapper(new SlideConfirmClick(this, 1)));
    }

    {
      final View view = binding.track;
      view.setOnTouchListener(new SlideTouchListener(this, 0));
    }
  }

  public final void resetSlider() {
    final Animation animation = new SlideAnimation2(this);

    final View slideThumbView = binding.thumb;
    // Clearing first cancels any running thumb animation before the new one starts.
    slideThumbView.clearAnimation();
    slideThumbView.startAnimation(animation);
  }

  public void setConfirmListener(final ConfirmListener listener) {
    confirmListener = listener;
  }

  public void setStyle(final String style) {
    binding.setStyle(style);

    // binding.setStyle runs for every style, including null; only a style containing CONFIRM goes
    // on to show the button.
    if (style == null || !style.contains("CONFIRM")) {
      return;
    }

    View confirmView = binding.confirmButton;
    final int width = binding.track.getMeasuredWidth();
    // Before the track is measured its width is 0, and the button keeps its current layout width.
    if (width > 0) {
      final ViewGroup.LayoutParams layoutParams = confirmView.getLayoutParams();
      layoutParams.width = width;
    }
    confirmView.setVisibility(VISIBLE);
    confirmView.setAlpha(1);
    confirmView.requestLayout();
  }

  public void setMessage(final String message) {
    binding.setMessage(message);
  }

  public void setButtonLabel(final String value) {
    this.buttonLabel = value;
    binding.setButtonLabel(value);
  }

  public final void animateButtonWidth(final boolean animate) {
    final AppCompatButton view = binding.confirmButton;
    final int startWidth = binding.thumb.getMeasuredWidth();
    final int endWidth = binding.track.getMeasuredWidth();

    view.clearAnimation();

    if (animate) {
      view.setVisibility(View.VISIBLE);
      // Falls back to the global continue string when no button label has been set.
      final String text = buttonLabel != null ? buttonLabel : getContext().getString(R.string.global_continue_button_title);
      view.setText(text);
    } else {
      view.setText("");
    }

    // animate = true grows the button from thumb width to track width with a label; false shrinks
    // it from track width to thumb width after blanking the text.
    final int initialWidth = animate ? startWidth : endWidth;
    final int finalWidth = animate ? endWidth : startWidth;

    final ValueAnimator valueAnimator = ValueAnimator.ofInt(initialWidth, finalWidth).setDuration(250);
    valueAnimator.addUpdateListener(new SlideAlphaUpdater(view, finalWidth, initialWidth, animate));
    valueAnimator.addListener(new v2_2(view, 3, animate));

    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new SlideInterpolator(0));
    animatorSet.play(valueAnimator);
    animatorSet.start();
  }

  public static void updateSlidePosition(final SlideConfirmView view, float x) {
    final SlideConfirmBinding binding = view.binding;

    final int finalWidth = binding.track.getWidth();

    final View thumbView = binding.thumb;

    final int thumbSize = thumbView.getWidth();

    // With a 300 px track and a 60 px thumb, a touch at x = 54 gives anchor 24, a travel range of
    // 240 and progress 0.1. The thumb's left margin becomes 24 and the message alpha 0.75. Touches
    // left of half a thumb clamp progress to 0, and touches past the end clamp it to 1.
    final float anchor = x - (int) (0.5F * thumbSize);
    final float startFrom = Math.max(0F, anchor);

    final float from = finalWidth - thumbSize;
    final float alpha = Math.min(startFrom, from) / from;

    // The message fades 2.5 times faster than the thumb moves and reaches alpha 0 at 40 percent of
    // the travel.
    binding.message.setAlpha(Math.min(1F, 1F - 2.5f * alpha));

    {
      final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbView.getLayoutParams();
      layoutParams.leftMargin = (int) (alpha * from);
    }

    thumbView.requestLayout();
  }
}
