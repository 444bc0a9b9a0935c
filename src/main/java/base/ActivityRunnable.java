package base;

import android.view.View;
import android.view.ViewTreeObserver;

import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.activity.RegisterUserPasswordActivity;
import ui.Overlays;

/**
 * The product list's deferred steps, by kind: 0 the list's banner message, 1 the order's status
 * asked again while it is processing, 2 the progress hidden, 3 the location warning shown when it
 * has a text, 4 the progress shown; and the sign-up password screen's 8, run on each layout pass
 * (the keyboard opening or closing): the strength hint follows the password.
 */
public final class ActivityRunnable implements Runnable, ViewTreeObserver.OnGlobalLayoutListener {
    public final ProductListActivity activity;
    public final RegisterUserPasswordActivity passwordActivity;
    public final int kind;

    public ActivityRunnable(ProductListActivity activity, int kind) {
        this.activity = activity;
        this.passwordActivity = null;
        this.kind = kind;
    }

    public ActivityRunnable(RegisterUserPasswordActivity activity, int kind) {
        this.activity = null;
        this.passwordActivity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        run();
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (activity.productList != null && activity.productList.getBannerMessage() != null) {
                    Overlays.show(activity, null).showMessage(null, activity.productList.getBannerMessage(), 0L, "WARNING");
                }
                break;
            case 1:
                activity.flowType = "FETCH_ORDER";
                activity.loadData(false);
                break;
            case 2:
                activity.binding.loadingView.hide();
                break;
            case 3:
                activity.binding.warningView.setVisibility(
                        activity.binding.getWarning() != null ? View.VISIBLE : View.GONE);
                break;
            case 8:
                passwordActivity.updatePasswordWarning();
                break;
            default:
                activity.binding.loadingView.show();
                break;
        }
    }
}
