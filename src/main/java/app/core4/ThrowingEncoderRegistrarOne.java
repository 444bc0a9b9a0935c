/*
 * Holds a shared encoder whose encode always throws the error built for its value, and registers a
 * single AddressContent entry, index 1 with DEFAULT, at class initialization.
 */
package app.core4;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;
import encoders.EncoderMap;

public final class ThrowingEncoderRegistrarOne implements EncoderMap
{
	public static final ThrowingEncoderRegistrarOne INSTANCE = new ThrowingEncoderRegistrarOne();

	@Override
	public final void encode(Object pass, Object handler)
	{
		throw AppLinkRouter.errorFor(pass);
	}

	static
	{
		BundleUtils.register(BundleUtils.entry(AddressContent.class, new EnumEntry(1, ComplementBottomSheetKt.DEFAULT)));
	}
}
