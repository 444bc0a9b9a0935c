package ui;

import java.util.HashMap;

import activity.base.BaseActivity4;
import br.com.dormerix.zonaazul.model.Insurer;
import repository.VehicleRepository;

/**
 * Base of the insurance quote screens (insurer list, policy month): the insurer being chosen, the
 * journey's analytics values, and the loading state. A screen is told through
 * {@link #onInsurerSelected} once the user has picked.
 */
public abstract class BaseInsuranceActivity extends BaseActivity4 {

    /** The insurer the user picked (or arrived with). */
    public Insurer insurer;
    /** The quote belongs to the car-valuation flow. */
    public boolean carValuationFlow;
    /** The screen draws its own toolbar. */
    public boolean hasCustomToolbar;
    /** The insurance journey version sent with the screen's analytics. */
    public String journeyVersion;
    /** Parameters sent with the screen's analytics events. */
    public final HashMap<String, String> analyticsParams = new HashMap<>();
    /** The screen's analytics name. */
    public String screenTracker;
    /** The vehicles as the screen reaches them (its tracking flow is set on it). */
    public VehicleRepository vehicleRepository;

    /** The user picked {@link #insurer}. */
    public abstract void onInsurerSelected();

    public void showProgress(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideProgress();
        }
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Runs after the screen handed its result back and finished. */
    public void onPostResult() {
        applyExitAnimation();
    }
}
