/*
 * Encoder singleton that, on initialization, passes two AddressContent entries numbered 1 and 2 to
 * BundleUtils.register. encode always throws AppLinkRouter's error for its first argument.
 */
package app.core4;

import routing.AppLinkRouter;
import booking.compose.BundleUtils;
import yn.EncoderMap;

public final class UserEncoder implements EncoderMap {
    public static final UserEncoder INSTANCE = new UserEncoder();

    static {
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        throw AppLinkRouter.errorFor(obj);
    }
}
