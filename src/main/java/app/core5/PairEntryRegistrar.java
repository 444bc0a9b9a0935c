/*
 * Singleton EncoderMap whose static initializer registers two entries through BundleUtils. They
 * pair BaseInsurerActivity with BillingDayViewModel 1 and 2 on ExecutorHolder.DEFAULT.
 */
package app.core5;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;
import encoding.EncoderMap;

public final class PairEntryRegistrar implements EncoderMap {
    public static final PairEntryRegistrar INSTANCE = new PairEntryRegistrar();

    @Override
    public final void rejectCall(Object o, Object converter) {
        // Throws whatever AppLinkRouter.errorFor returns for o; converter is not read.
        throw AppLinkRouter.errorFor(o);
    }

    static {
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(1, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(2, ExecutorHolder.DEFAULT)));
    }
}
