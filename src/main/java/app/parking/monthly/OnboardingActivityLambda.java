/*
 * Lets the onboarding screen hand out its static rendering callbacks as (Composer, Int) functions,
 * each bound to the activity captured at construction. invoke selects the root for variant 0, the
 * toolbar for 1 and the content for anything else. It forwards the composer and the unboxed flags
 * unchanged.
 */
package app.parking.monthly;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity;

import kotlin.jvm.functions.Function2;

public final class OnboardingActivityLambda implements Function2 {
    /**
     * Fixed per instance, so a given object always renders the same part of the screen.
     */
    public final int variant;
    public final ParkingMonthlyOnboardingActivity activity;

    public OnboardingActivityLambda(ParkingMonthlyOnboardingActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;

        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                return ParkingMonthlyOnboardingActivity.renderOnboardingRoot$lambda$4(activity, composer, intValue);
            case 1:
                return ParkingMonthlyOnboardingActivity.renderOnboardingToolbar$lambda$7(activity, composer, intValue);
            default:
                return ParkingMonthlyOnboardingActivity.renderOnboardingContent$lambda$8(activity, composer, intValue);
        }
    }
}
