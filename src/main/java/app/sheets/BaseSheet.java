/*
 * Shows a full-screen overlay by attaching itself to the activity's android.R.id.content, and
 * removes it again with a slide-and-fade exit. Subclasses inflate their layout into this view and
 * register two views: a dialog view, which slides vertically, and an optional block view, which
 * fades. open() attaches, pads and animates the sheet in. close() animates it out and leaves the
 * teardown to SheetDismissAction, whose three types are the entrance start, entrance end and exit
 * steps. The open and animating flags are shared with SheetDismissAction, which resets both once
 * the exit finishes.
 */
package app.sheets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import kotlin.jvm.JvmOverloads;

import app.actions.InsetsAction;
import br.com.dormerix.zonaazul.utils.ViewUtils;

/**
 * Overlay sheet added to the activity's content view. open is true from open() until the dismiss
 * end action runs, and animating blocks re-entry while an animation is in progress.
 */
public class BaseSheet extends FrameLayout {

    /**
     * Found from the context on the first open() when no activity was set; SheetDismissAction
     * reads it to find the content view to detach from.
     */
    public Activity activity2;
    /**
     * View moved along Y on open and close; when null, both methods skip the slide and change
     * state at once.
     */
    public View dialog2;
    /**
     * Optional backdrop faded in and out alongside the dialog; null means nothing fades.
     */
    public View block2;

    public boolean open;
    public boolean animating;

    public BaseSheet(@NonNull Context context) {
        this(context, null, 0);
    }

    public BaseSheet(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @JvmOverloads
    public BaseSheet(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Does nothing unless the sheet is open and idle, so a second tap during the exit, or a close
     * before any open, is ignored. With a dialog, teardown waits for the 300 ms slide to end;
     * without one it happens in this call.
     */
    public void close() {
        if (!open || animating) {
            return;
        }

        // Set before any animation starts so that calls made during the exit return early;
        // SheetDismissAction type 0 clears it after removal.
        animating = true;

        if (dialog2 != null) {
            final ViewPropertyAnimator dialogAnimator = dialog2.animate();
            if (dialogAnimator != null) {
                // Slides the dialog down by its own height, so a dialog 800 px tall ends 800 px
                // below where it rested.
                final ViewPropertyAnimator translationYAnimator = dialogAnimator.translationY(
                    dialog2 != null ? dialog2.getHeight() : 1000.0F
                );

                if (translationYAnimator != null) {
                    final ViewPropertyAnimator durationAnimator = translationYAnimator.setDuration(
                        300L
                    );

                    if (durationAnimator != null) {
                        final ViewPropertyAnimator interpolatorAnimator = durationAnimator.setInterpolator(
                            new DecelerateInterpolator(1.5f)
                        );

                        if (interpolatorAnimator != null) {
                            // Removal, flag reset and detachment run only after the slide, so the
                            // dialog stays on screen while it moves.
                            final ViewPropertyAnimator endActionAnimator = interpolatorAnimator.withEndAction(
                                new SheetDismissAction(this, 0)
                            );

                            if (endActionAnimator != null) {
                                endActionAnimator.start();
                            }
                        }
                    }
                }
            }
        } else {
            // With no dialog to animate, the sheet is torn down right away.
            new SheetDismissAction(this, 0).run();
        }

        // The backdrop fade runs in parallel and, at 200 ms, ends before the 300 ms slide triggers
        // removal.
        if (block2 != null) {
            final ViewPropertyAnimator blockAnimator = block2.animate();
            if (blockAnimator != null) {
                final ViewPropertyAnimator alphaAnimator = blockAnimator.alpha(0.0F);

                if (alphaAnimator != null) {
                    final ViewPropertyAnimator durationAnimator = alphaAnimator.setDuration(
                        200L
                    );

                    if (durationAnimator != null) {
                        durationAnimator.start();
                    }
                }
            }
        }
    }

    /**
     * Returns at once while open is still true, and that includes the whole exit animation until
     * SheetDismissAction type 0 resets the flag.
     */
    public final void open() {
        if (activity2 == null) {
            // Looking the activity up here lets a sheet open without setActivity, as long as its
            // context leads to an activity.
            activity2 = ViewUtils.findActivity(getContext());
        }

        if (activity2 == null || open) {
            return;
        }

        open = true;
        animating = true;

        // Stays invisible while it is attached and laid out; SheetDismissAction type 1, or the
        // no-dialog branch below, makes it visible.
        setVisibility(INVISIBLE);

        final ViewGroup content;
        if (activity2 != null) {
            content = activity2.findViewById(android.R.id.content);
        } else {
            content = null;
        }

        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Top padding equal to the status bar height keeps the content below the bar, because the
        // sheet fills the whole content view.
        setPadding(0, ViewUtils.getStatusBarHeight(), 0, 0);

        // A view can have only one parent, and ViewGroup.addView throws if the child already has
        // one, so any earlier attachment is dropped first.
        if (getParent() != null) {
            final ViewParent parent = getParent();
            parent.getClass();

            final ViewGroup parent1 = (ViewGroup) parent;
            parent1.removeView(this);
        }

        if (content != null) {
            content.addView(this, layoutParams);
        }

        if (dialog2 != null) {
            ViewCompat.setOnApplyWindowInsetsListener(dialog2, new InsetsAction(24, dialog2, false, this));
        }

        // The entrance mirrors close(): the dialog slides up from its own height over 300 ms
        // while the block fades in over 200 ms. SheetDismissAction type 1 makes the sheet visible
        // as the slide starts and type 2 clears animating once it ends.
        if (dialog2 == null) {
            setVisibility(VISIBLE);
            animating = false;
            return;
        }
        // Before the first layout getHeight() is 0, so the start offset falls back to 1000 px; a
        // laid-out dialog 600 px tall starts 600 px down and slides to 0.
        dialog2.setTranslationY(dialog2.getHeight() > 0 ? dialog2.getHeight() : 1000.0F);
        dialog2.animate()
                .translationY(0.0F)
                .setDuration(300L)
                .setInterpolator(new DecelerateInterpolator(1.5f))
                .withStartAction(new SheetDismissAction(this, 1))
                .withEndAction(new SheetDismissAction(this, 2))
                .start();
        if (block2 != null) {
            // Reset to transparent first, since a view's default alpha is 1 and the fade must
            // start from 0 every time.
            block2.setAlpha(0.0F);
            block2.animate().alpha(1.0F).setDuration(200L).start();
        }
    }

    public final Activity getActivity() {
        return activity2;
    }

    public final View getBlock() {
        return block2;
    }

    public final View getDialog() {
        return dialog2;
    }

    public final void setActivity(Activity activity) {
        this.activity2 = activity;
    }

    public final void setBlock(View block) {
        this.block2 = block;
    }

    public final void setDialog(View dialog) {
        this.dialog2 = dialog;
    }

    /**
     * Only writes the flag and attaches, detaches or animates nothing; setting it to true makes
     * open() return early.
     */
    public final void setOpen(boolean open) {
        this.open = open;
    }
}
