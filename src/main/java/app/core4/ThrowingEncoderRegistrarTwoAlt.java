/*
 * Exposes one shared encoder that rejects every value; at class initialization it registers
 * AddressContent entries 1 and 2 with DEFAULT.
 */
package app.core4;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;
import encoders.EncoderMap;

public final class ThrowingEncoderRegistrarTwoAlt implements EncoderMap
{
	public static final ThrowingEncoderRegistrarTwoAlt INSTANCE = new ThrowingEncoderRegistrarTwoAlt();

	@Override
	public final void encode(Object pass, Object handler)
	{
		// Throws the error AppLinkRouter builds for pass, leaving handler unused.
		throw AppLinkRouter.errorFor(pass);
	}

	static
	{
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(2, ComplementBottomSheetKt.DEFAULT)));
	}
}
