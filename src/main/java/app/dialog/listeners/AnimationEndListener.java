package app.dialog.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import app.payment.sheet.PaymentOptionsBottomSheet;
import br.com.dormerix.zonaazul.activity.RegisterVehicleDetailActivity;
import app.sheets.BottomSheetLayout;
import app.ui2.ComboSelectorView;
import app.ui2.RetrieveMessageView;

/**
 * Ends a panel's slide, by kind: 1 the options sheet of RegisterVehicleDetailActivity, 2 a ComboSelectorView, 3 a RetrieveMessageView, 4 the block fade
 * of a BottomSheetLayout, 6 a PaymentOptionsBottomSheet. The panel takes calls again, and one that
 * slid out is hidden. hiding is true when the slide took the panel out.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    public final Object target;
    public final boolean hiding;
    public final int kind;

    public AnimationEndListener(Object target, boolean hiding, int kind) {
        this.target = target;
        this.hiding = hiding;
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
                view.shown = false;
                if (hiding) {
                    view.binding.overlayView.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    if (view.dismissListener != null) {
                        view.dismissListener.onDismiss();
                    }
                }
                break;
            }
            case 3: {
                RetrieveMessageView view = (RetrieveMessageView) target;
                view.isAnimating = false;
                if (hiding) {
                    view.binding.messageLayout.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    if (view.dismissListener != null) {
                        view.dismissListener.dismiss();
                    }
                }
                break;
            }
            case 1: {
                // The vehicle detail's options sheet: once it slid out, its overlay and the tap
                // catcher behind it go too.
                RegisterVehicleDetailActivity activity = (RegisterVehicleDetailActivity) target;
                if (hiding) {
                    activity.binding.overlay.setVisibility(View.GONE);
                    activity.binding.optionsDismiss.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                BottomSheetLayout sheet = (BottomSheetLayout) target;
                // A closed sheet leaves the content view once its block has faded out.
                if (hiding && sheet.getParent() instanceof ViewGroup) {
                    ((ViewGroup) sheet.getParent()).removeView(sheet);
                }
                break;
            }
            default: {
                PaymentOptionsBottomSheet sheet = (PaymentOptionsBottomSheet) target;
                sheet.setAnimating(false);
                if (hiding) {
                    sheet.getBinding().sheetContainer.setVisibility(View.GONE);
                    sheet.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
