package activity.base;

/**
 * The base of the checkout screens: their progress indicator, which screens that draw their own
 * progress override (the loading dialog by default).
 */
public abstract class BaseActivity2 extends BaseActivity4 {

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }
}
