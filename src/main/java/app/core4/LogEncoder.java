/*
 * Encoder singleton that, on first class initialization, passes five AddressContent entries
 * numbered 1 to 5, all with the default value, to BundleUtils.register.
 */
package app.core4;

import routing.AppLinkRouter;
import booking.compose.BundleUtils;
import yn.EncoderMap;

public final class LogEncoder implements EncoderMap {
    public static final LogEncoder INSTANCE = new LogEncoder();

    static {
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(3, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(4, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(5, ComplementBottomSheetKt.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // Encoding is never performed; the call always throws the result of AppLinkRouter.errorFor
        // for the object.
        throw AppLinkRouter.errorFor(obj);
    }
}
