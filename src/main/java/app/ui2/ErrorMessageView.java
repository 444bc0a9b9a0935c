/*
 * Drop-down error banner added over a RelativeLayout. showError builds the view, sets the HTML
 * message, slides the message container down while fading in the overlay, colours it as an error
 * and wires both clicks to hide. hide slides the container back up and fades the overlay, and the
 * end listener then removes the view from its parent. The hiding flag is the shared state that
 * keeps hide from running twice.
 */
package app.ui2;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import br.com.jalravo.ssa.R;

import app.binding.ErrorMessageBinding;
import app.state.FuelingCheckoutViewModel;

public class ErrorMessageView extends FrameLayout {
  public static final int defaultLevel = 0;
  /**
   * Set by the first hide call and never cleared; the view is removed after that animation.
   */
  public boolean hiding = false;
  public final ErrorMessageBinding binding;

  public ErrorMessageView(Context context) {
    this(context, null, 0);
  }

  public ErrorMessageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ErrorMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    
    this.binding = (ErrorMessageBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.component_error_message, this, true);
    // Tapping the dimmed overlay hides the banner, just as tapping the message does.
    this.binding.overlay.setOnClickListener(new ClickAction(this, 1));
  }

  public static void showError(View view, String errorMessage) {
    // Any other parent type is ignored and no banner is shown.
    if (view instanceof RelativeLayout) {
      RelativeLayout relativeLayout = (RelativeLayout) view;
      // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the banner is full width and as tall as its
      // content.
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
      params.height = -2;
      params.width = -1;

      ErrorMessageView errorMessageView = new ErrorMessageView(view.getContext());
      relativeLayout.addView(errorMessageView, params);
      errorMessageView.binding.messageText.setText(Html.fromHtml(errorMessage));

      // Type 1 is RELATIVE_TO_SELF, so going from -1.0 to 0.0 moves the container from one full
      // height above its place down into it.
      TranslateAnimation showAnimation = errorMessageView.createSlideAnimation(-1.0f, 0.0f);
      showAnimation.setAnimationListener(new ErrorAnimationListener(errorMessageView, 0));
      errorMessageView.binding.messageContainer.startAnimation(showAnimation);

      AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
      alphaAnimation.setDuration(250L);
      errorMessageView.binding.overlay.startAnimation(alphaAnimation);

      errorMessageView.setErrorLevel(1);
      errorMessageView.setActionListener(new ClickAction(errorMessageView, 0));
    }
  }

  /**
   * Any level other than 0 uses the error colour; showError always passes 1.
   */
  private void setErrorLevel(int level) {
    int backgroundColorRes = R.color.error;
    if (level == 0) {
      backgroundColorRes = R.color.warning;
    }
    this.binding.messageContainer.setBackgroundColor(this.getContext().getColor(backgroundColorRes));
  }

  public final TranslateAnimation createSlideAnimation(float fromYDelta, float toYDelta) {
    TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, fromYDelta, 1, toYDelta);
    translateAnimation.setFillAfter(true);
    translateAnimation.setFillBefore(true);
    translateAnimation.setDuration(250L);
    // Sliding in (ending at 0) decelerates and sliding out accelerates. fillAfter holds the end
    // position after the 250 ms run, and fillBefore applies the start position before it begins.
    translateAnimation.setInterpolator(getContext(), toYDelta == 0.0f ? android.R.interpolator.decelerate_quad : android.R.interpolator.accelerate_quad);
    return translateAnimation;
  }

  public void setOnDismissListener(FuelingCheckoutViewModel listener) {
  }

  public final void hide() {
    // A second tap while hiding returns at once, so the slide-out and the removal in its end
    // listener run only once.
    if (this.hiding) return;
    this.hiding = true;
    TranslateAnimation slideAction = createSlideAnimation(0.0f, -1.0f);
    slideAction.setAnimationListener(new ErrorAnimationListener(this, 1));
    this.binding.messageContainer.startAnimation(slideAction);

    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
    alphaAnimation.setDuration(250L);
    this.binding.overlay.startAnimation(alphaAnimation);
  }

  public void setActionListener(View.OnClickListener listener) {
    this.binding.messageContainer.setOnClickListener(listener);
  }
}
