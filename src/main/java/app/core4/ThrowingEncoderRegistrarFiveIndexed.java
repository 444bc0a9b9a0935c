/*
 * Provides one shared encoder that rejects every value. When the class is initialized it also
 * registers five AddressContent entries, numbered 1 to 5, each with the DEFAULT value.
 */
package app.core4;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;
import encoders.EncoderMap;

public final class ThrowingEncoderRegistrarFiveIndexed implements EncoderMap
{
	public static final ThrowingEncoderRegistrarFiveIndexed INSTANCE = new ThrowingEncoderRegistrarFiveIndexed();

	@Override
	public final void encode(Object pass, Object handler)
	{
		// The error built for pass is thrown, so encode never completes normally, and handler is
		// not read.
		throw AppLinkRouter.errorFor(pass);
	}

	/**
	 * Runs once, after INSTANCE is built, the first time the class is initialized.
	 */
	static
	{
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(3, ComplementBottomSheetKt.DEFAULT)));
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(4, ComplementBottomSheetKt.DEFAULT)));
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(5, ComplementBottomSheetKt.DEFAULT)));
	}
}
