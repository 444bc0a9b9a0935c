/*
 * Singleton EncoderMap whose static initializer registers five entries through BundleUtils. Each
 * entry pairs BaseInsurerActivity with a BillingDayViewModel numbered 1 to 5 on
 * ExecutorHolder.DEFAULT.
 */
package app.core5;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;
import encoding.EncoderMap;

public final class FiveEntryRegistrar implements EncoderMap {
    public static final FiveEntryRegistrar INSTANCE = new FiveEntryRegistrar();

    @Override
    public final void rejectCall(Object o, Object converter) {
        // Throws whatever AppLinkRouter.errorFor returns for o; converter is not read.
        throw AppLinkRouter.errorFor(o);
    }

    static {
        // Static initializers run in textual order, so INSTANCE already exists when these
        // registrations run.
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(1, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(2, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(3, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(4, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(5, ExecutorHolder.DEFAULT)));
    }
}
