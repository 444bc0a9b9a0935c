/*
 * Encoder singleton whose class initializer passes four AddressContent entries, numbered 1 to 4
 * with the default value, to BundleUtils.register. Its encode method writes nothing and always
 * throws what AppLinkRouter.errorFor returns for the object.
 */
package app.core4;

import routing.AppLinkRouter;
import booking.compose.BundleUtils;
import yn.EncoderMap;

public final class CrashReportEncoder implements EncoderMap {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();

    static {
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(3, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(4, ComplementBottomSheetKt.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        throw AppLinkRouter.errorFor(obj);
    }
}
