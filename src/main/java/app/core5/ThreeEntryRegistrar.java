/*
 * Singleton EncoderMap whose static initializer registers three entries through BundleUtils. Each
 * entry pairs BaseInsurerActivity with a BillingDayViewModel numbered 1 to 3 on
 * ExecutorHolder.DEFAULT.
 */
package app.core5;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;
import encoding.EncoderMap;

public final class ThreeEntryRegistrar implements EncoderMap {
    public static final ThreeEntryRegistrar INSTANCE = new ThreeEntryRegistrar();

    @Override
    public final void rejectCall(Object o, Object converter) {
        // Throws whatever AppLinkRouter.errorFor returns for o; converter is not read.
        throw AppLinkRouter.errorFor(o);
    }

    static {
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(1, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(2, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(3, ExecutorHolder.DEFAULT)));
    }
}
