/*
 * Message panel that attaches itself full-screen to an Activity's content view and slides in over
 * a fading background. showMessage finds the Activity behind a Context, pads the panel above the
 * navigation bar, sets the message, and on the first show re-parents the view and calls
 * animateVisibility(false). isShown and isAnimating are shared by the two methods, so a message
 * that is already showing is not attached twice and animations do not overlap.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

import kotlin.jvm.JvmOverloads;

import bindings.RetrieveMessageBinding;

import app.dialog.listeners.AnimationEndListener;

public final class RetrieveMessageView extends FrameLayout {
    public static final int DEFAULT_VISIBILITY;
    public ErrorDialogListener dismissListener;
    public Activity activity;
    /**
     * Holds the target state of the last animateVisibility call: it becomes true when a show
     * starts and false when a hide starts, not when an animation ends.
     */
    public boolean isShown;
    /**
     * Set when an animation starts, and while it is true animateVisibility ignores calls;
     * showMessage clears it before a fresh show.
     */
    public boolean isAnimating;
    public final RetrieveMessageBinding binding;

    static {
        DEFAULT_VISIBILITY = 0;
    }

    @JvmOverloads
    public RetrieveMessageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.component_retrieve_message, this, true);
        this.binding = (RetrieveMessageBinding) inflated;
        this.binding.background.setOnClickListener(new DelayedClickListener(this, 0));
        this.binding.closeButton.setOnClickListener(new DelayedClickListener(this, 1));
    }

    /**
     * Follows base contexts down the ContextWrapper chain until an Activity turns up. Returns null
     * for a null context or for a chain with no Activity in it.
     */
    public static Activity findActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return findActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    public final void animateVisibility(boolean hide) {
        if (this.isAnimating) {
            return;
        }
        this.isAnimating = true;
        setVisibility(0);
        this.isShown = !hide;
        RetrieveMessageBinding retrieveMessageBinding = this.binding;
        if (!hide) {
            retrieveMessageBinding.messageLayout.setVisibility(0);
        }
        // Offsets of type 1 are relative to the panel's own size. A show slides Y from 1.0, one
        // panel height below, up to 0, and a hide slides from 0 to 1.0; X stays at 0.
        Animation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, hide ? 0.0f : 1.0f, 1, hide ? 1.0f : 0.0f);
        translateAnimation.setDuration(300L);
        translateAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        translateAnimation.setAnimationListener(new AnimationEndListener(this, hide, 3));
        View panel = retrieveMessageBinding.panel;
        View background = retrieveMessageBinding.background;
        panel.startAnimation(translateAnimation);
        // Any running fade on the background is cleared before the new one starts. The fade takes
        // 400 ms against the slide's 300 ms, so it ends 100 ms later.
        background.clearAnimation();
        boolean shown = this.isShown;
        float f = shown ? 0.0f : 1.0f;
        float f2 = shown ? 1.0f : 0.0f;
        Animation alphaAnimation = new AlphaAnimation(f, f2);
        alphaAnimation.setDuration(400L);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        background.startAnimation(alphaAnimation);
    }

    public final void showMessage(Context context, String message) {
        Activity foundActivity = findActivity(context);
        this.activity = foundActivity;
        // Without an Activity nothing happens at all, not even a change to the message text.
        if (foundActivity != null) {
            int bottomInset = ViewUtils.getNavigationBarHeight(foundActivity);
            RetrieveMessageBinding retrieveMessageBinding = this.binding;
            retrieveMessageBinding.panel.setPadding(0, 0, 0, bottomInset);
            // The padding and text update even when the panel is already shown, so a second call
            // while it is visible replaces the message in place without animating again.
            retrieveMessageBinding.setMessage(message);
            if (!this.isShown) {
                Activity activity2 = this.activity;
                this.isAnimating = false;
                // Kept INVISIBLE (4) while it is attached; animateVisibility makes it VISIBLE (0)
                // when the slide starts.
                setVisibility(4);
                ViewGroup viewGroup;
                if (activity2 != null) {
                    viewGroup = (ViewGroup) activity2.findViewById(android.R.id.content);
                } else {
                    viewGroup = null;
                }
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                layoutParams.height = -1;
                layoutParams.width = -1;
                // Detaching first lets a reused view move to a new Activity, and avoids the
                // IllegalStateException that addView throws for a view that still has a parent.
                if (getParent() != null) {
                    ViewParent parent = getParent();
                    ((ViewGroup) parent).removeView(this);
                }
                if (viewGroup != null) {
                    viewGroup.addView(this, layoutParams);
                }
                animateVisibility(false);
            }
        }
    }

    public final void setDismissEventListener(ErrorDialogListener errorDialogListener) {
        this.dismissListener = errorDialogListener;
    }

    @JvmOverloads
    public RetrieveMessageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    @JvmOverloads
    public RetrieveMessageView(Context context) {
        this(context, null, 6, 0);
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set.
    public RetrieveMessageView(Context context, AttributeSet attributeSet, int mask, int marker) {
        // With mask 4 from the two-argument constructor, 4 & 2 is 0 and the attribute set passes
        // through; with mask 6, 6 & 2 is 2 and null is passed. defStyleAttr becomes 0 in both
        // cases.
        this(context, (mask & 2) != 0 ? null : attributeSet, 0);
    }
}
