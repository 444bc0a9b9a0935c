/*
 * Registers fifteen AddressContent entries with BundleUtils once, when the class is initialized.
 * The entries are numbered 1 to 15 and each is paired with ComplementBottomSheetKt.DEFAULT. The
 * class exposes one shared INSTANCE whose encode accepts no value: every call ends in a throw.
 */
package app.core4;

import app.encoding.EncoderMap;
import routing.AppLinkRouter;
import booking.compose.BundleUtils;

public final class EnumRegistryFifteen implements EncoderMap {
    /**
     * Static initializers run in source order, so INSTANCE is created before the registrations
     * below; the first active use of the class, such as reading INSTANCE from elsewhere, triggers
     * both.
     */
    public static final EnumRegistryFifteen INSTANCE = new EnumRegistryFifteen();

    static {
        // Each number is wrapped by BundleUtils.entry before BundleUtils.register receives it; the
        // numbers run 1 through 15 with no gaps or repeats.
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(3, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(4, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(5, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(6, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(7, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(8, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(9, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(10, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(11, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(12, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(13, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(14, ComplementBottomSheetKt.DEFAULT)));
        BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(15, ComplementBottomSheetKt.DEFAULT)));
    }

    /**
     * Never returns normally: it throws the throwable that AppLinkRouter.errorFor builds from the
     * value, and it ignores context.
     */
    @Override
    public final void encode(Object value, Object context) {
        throw AppLinkRouter.errorFor(value);
    }
}
