/*
 * Registers AddressContent entries 1 and 2, each paired with ComplementBottomSheetKt.DEFAULT, with
 * BundleUtils on class initialization.
 */
package app.core4;

import app.encoding.EncoderMap;
import routing.AppLinkRouter;
import booking.compose.BundleUtils;

public final class EnumRegistryTwoA implements EncoderMap {
    public static final EnumRegistryTwoA INSTANCE = new EnumRegistryTwoA();

    static {
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
    }

    /**
     * Always throws what AppLinkRouter.errorFor builds from the value.
     */
    @Override
    public final void encode(Object value, Object context) {
        throw AppLinkRouter.errorFor(value);
    }
}
