package app.dialog.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import app.payment.sheet.PaymentOptionsBottomSheet;
import app.sheets.BottomSheetLayout;
import app.ui2.ComboDismissListener;
import app.ui2.ComboSelectorView;
import app.ui2.RetrieveMessageView;

/**
 * Ends the slide or fade of an overlay, chosen by kind: 2 ComboSelectorView, 3 RetrieveMessageView,
 * 4 BottomSheetLayout's block, 6 PaymentOptionsBottomSheet. closing is the flag the animation was
 * started with (collapse, hide, a closing fade, isExpanding); when set, the overlay leaves the
 * screen at the end.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final Object target;
    public final boolean closing;
    public final int kind;

    public AnimationEndListener(Object target, boolean closing, int kind) {
        this.target = target;
        this.closing = closing;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 2: {
                ComboSelectorView view = (ComboSelectorView) target;
                // animateIn drops calls while shown is set; the slide is over, so the next one runs.
                view.shown = false;
                if (closing) {
                    view.binding.overlayView.setVisibility(View.GONE);
                    detach(view);
                    ComboDismissListener listener = view.dismissListener;
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
                return;
            }
            case 3: {
                RetrieveMessageView view = (RetrieveMessageView) target;
                view.isAnimating = false;
                if (closing) {
                    view.binding.messageLayout.setVisibility(View.GONE);
                    detach(view);
                }
                return;
            }
            case 4: {
                BottomSheetLayout sheet = (BottomSheetLayout) target;
                View block = sheet.getBlock();
                if (block != null) {
                    block.clearAnimation();
                }
                if (closing) {
                    detach(sheet);
                }
                return;
            }
            default: {
                PaymentOptionsBottomSheet sheet = (PaymentOptionsBottomSheet) target;
                sheet.setAnimating(false);
                if (closing) {
                    detach(sheet);
                }
            }
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
