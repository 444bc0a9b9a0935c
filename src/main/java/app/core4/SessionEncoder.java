/*
 * Encoder singleton that passes one AddressContent entry, numbered 1, to BundleUtils.register on
 * class initialization. Its encode method always throws AppLinkRouter's error for the object.
 */
package app.core4;

import routing.AppLinkRouter;
import booking.compose.BundleUtils;
import yn.EncoderMap;

public final class SessionEncoder implements EncoderMap {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        throw AppLinkRouter.errorFor(obj);
    }
}
