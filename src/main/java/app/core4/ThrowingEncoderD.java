/*
 * Encoder that always throws the error AppLinkRouter.errorFor builds for the value. Class
 * initialization registers two ProtoField entries, tags 1 and 2 with Encoding.DEFAULT, through
 * BundleUtils.register.
 */
package app.core4;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;

public final class ThrowingEncoderD implements encoders.EncoderMap {
    public static final app.core4.ThrowingEncoderD INSTANCE = new app.core4.ThrowingEncoderD();
    static {
        Class<ProtoField> cls = ProtoField.class;
        Encoding encoding = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls, new IntAnnotation(1, encoding)));
        Class<ProtoField> cls2 = ProtoField.class;
        Encoding encoding2 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls2, new IntAnnotation(2, encoding2)));
    }

    @Override // encoders.EncoderMap
    public final void encode(Object value, Object out) {
        // Nothing is written to out before the throw.
        throw AppLinkRouter.errorFor(value);
    }

}
