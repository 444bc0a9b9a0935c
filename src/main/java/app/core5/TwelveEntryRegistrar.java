/*
 * Singleton EncoderMap whose static initializer registers twelve entries through BundleUtils. Each
 * entry pairs BaseInsurerActivity with a new BillingDayViewModel numbered 1 to 12, all on the
 * shared ExecutorHolder.DEFAULT.
 */
package app.core5;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;
import encoding.EncoderMap;

public final class TwelveEntryRegistrar implements EncoderMap {
    /**
     * Created before the static block runs, since static initializers execute in textual order, so
     * INSTANCE is already set when the registrations happen.
     */
    public static final TwelveEntryRegistrar INSTANCE = new TwelveEntryRegistrar();

    @Override
    public final void rejectCall(Object o, Object converter) {
        // Always throws the exception that AppLinkRouter.errorFor builds for o. converter
        // is never read.
        throw AppLinkRouter.errorFor(o);
    }

    static {
        // Runs once, when the class is initialized, and registers numbers 1 through 12 in
        // ascending order. Each call builds its own BillingDayViewModel, so no model instance is
        // shared between entries, while every entry uses the same executor and the same
        // BaseInsurerActivity key class.
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(1, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(2, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(3, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(4, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(5, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(6, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(7, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(8, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(9, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(10, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(11, ExecutorHolder.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(BaseInsurerActivity.class, new BillingDayViewModel(12, ExecutorHolder.DEFAULT)));
    }
}
