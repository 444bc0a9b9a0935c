/*
 * Registers three AddressContent entries, numbered 1 to 3 and each paired with
 * ComplementBottomSheetKt.DEFAULT, with BundleUtils on class initialization.
 */
package app.core4;

import app.encoding.EncoderMap;
import routing.AppLinkRouter;
import booking.compose.BundleUtils;

public final class EnumRegistryThreeB implements EncoderMap {
    public static final EnumRegistryThreeB INSTANCE = new EnumRegistryThreeB();

    static {
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(3, ComplementBottomSheetKt.DEFAULT)));
    }

    /**
     * Never returns normally; it throws what AppLinkRouter.errorFor builds from the value.
     */
    @Override
    public final void encode(Object value, Object context) {
        throw AppLinkRouter.errorFor(value);
    }
}
