/*
 * Provides a shared encoder that throws on every call and, at class initialization, registers
 * three AddressContent entries, indices 1 to 3, each with DEFAULT.
 */
package app.core4;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;
import encoders.EncoderMap;

public final class ThrowingEncoderRegistrarThree implements EncoderMap
{
	public static final ThrowingEncoderRegistrarThree INSTANCE = new ThrowingEncoderRegistrarThree();

	@Override
	public final void encode(Object pass, Object handler)
	{
		// The error built for pass is thrown, so handler is never used.
		throw AppLinkRouter.errorFor(pass);
	}

	static
	{
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(3, ComplementBottomSheetKt.DEFAULT)));
	}
}
