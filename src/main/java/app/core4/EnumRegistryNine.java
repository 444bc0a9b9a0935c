/*
 * Registers nine AddressContent entries with BundleUtils when the class is initialized, numbered 1
 * to 9 and each paired with ComplementBottomSheetKt.DEFAULT. It offers a shared INSTANCE whose
 * encode rejects every value by throwing.
 */
package app.core4;

import app.encoding.EncoderMap;
import routing.AppLinkRouter;
import booking.compose.BundleUtils;

public final class EnumRegistryNine implements EncoderMap {
    /**
     * Static initializers run in source order, so INSTANCE exists before the registrations below;
     * the first active use of the class triggers both.
     */
    public static final EnumRegistryNine INSTANCE = new EnumRegistryNine();

    static {
        // Each number is wrapped by BundleUtils.entry before BundleUtils.register receives it.
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(3, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(4, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(5, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(6, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(7, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(8, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(9, ComplementBottomSheetKt.DEFAULT)));
    }

    /**
     * Never returns normally; the throwable comes from AppLinkRouter.errorFor(value), and context
     * is ignored.
     */
    @Override
    public final void encode(Object value, Object context) {
        throw AppLinkRouter.errorFor(value);
    }
}
