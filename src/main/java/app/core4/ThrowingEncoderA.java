/*
 * Encoder that cannot encode: encode always throws the error AppLinkRouter.errorFor builds for the
 * value. Loading the class registers three ProtoField entries, tags 1 to 3, each with
 * Encoding.DEFAULT, through BundleUtils.register.
 */
package app.core4;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;

public final class ThrowingEncoderA implements encoders.EncoderMap {
    public static final app.core4.ThrowingEncoderA INSTANCE = new app.core4.ThrowingEncoderA();

    static {
        Class<ProtoField> cls = ProtoField.class;
        Encoding encoding = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls, new IntAnnotation(1, encoding)));
        Class<ProtoField> cls2 = ProtoField.class;
        Encoding encoding2 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls2, new IntAnnotation(2, encoding2)));
        Class<ProtoField> cls3 = ProtoField.class;
        Encoding encoding3 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls3, new IntAnnotation(3, encoding3)));
    }

    @Override // encoders.EncoderMap
    public final void encode(Object value, Object out) {
        // encode declares no checked exception, so errorFor must return an unchecked throwable.
        // Nothing is ever added to out.
        throw AppLinkRouter.errorFor(value);
    }

}
