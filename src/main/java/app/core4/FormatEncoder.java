/*
 * Encodes a KeyWrapper by adding its key to the encoder context under one field descriptor named
 * "format". That descriptor is built from a single AddressContent entry numbered 1.
 */
package app.core4;

import java.io.IOException;
import l1.MessageFormatter;
import booking.compose.BundleUtils;
import yn.EncoderMap;
import yn.FieldDescriptor;
import yn.ObjectEncoderContext;

public final class FormatEncoder implements EncoderMap {

    public static final FieldDescriptor FORMAT;

    public static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        ComplementBottomSheetKt complementBottomSheetKt = ComplementBottomSheetKt.DEFAULT;
        FORMAT = new FieldDescriptor("format", MessageFormatter.unmodifiable(BundleUtils.entry(AddressContent.class, new EnumEntry(1, complementBottomSheetKt))));
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        ((ObjectEncoderContext) obj2).add(FORMAT, ((KeyWrapper) obj).key);
    }
}
