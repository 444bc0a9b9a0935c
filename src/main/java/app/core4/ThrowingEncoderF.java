/*
 * Encoder whose encode always throws the error AppLinkRouter.errorFor builds for the value.
 * Loading the class registers six ProtoField entries, tags 1 to 6, each paired with
 * Encoding.DEFAULT.
 */
package app.core4;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;

public final class ThrowingEncoderF implements encoders.EncoderMap {
    public static final app.core4.ThrowingEncoderF INSTANCE = new app.core4.ThrowingEncoderF();
    static {
        // Runs once, on the class's first initialization, for example the first read of INSTANCE.
        // Each register result is discarded, and the tags rise by one per call.
        Class<ProtoField> cls = ProtoField.class;
        Encoding encoding = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls, new IntAnnotation(1, encoding)));
        Class<ProtoField> cls2 = ProtoField.class;
        Encoding encoding2 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls2, new IntAnnotation(2, encoding2)));
        Class<ProtoField> cls3 = ProtoField.class;
        Encoding encoding3 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls3, new IntAnnotation(3, encoding3)));
        Class<ProtoField> cls4 = ProtoField.class;
        Encoding encoding4 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls4, new IntAnnotation(4, encoding4)));
        Class<ProtoField> cls5 = ProtoField.class;
        Encoding encoding5 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls5, new IntAnnotation(5, encoding5)));
        Class<ProtoField> cls6 = ProtoField.class;
        Encoding encoding6 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls6, new IntAnnotation(6, encoding6)));
    }

    @Override // encoders.EncoderMap
    public final void encode(Object value, Object out) {
        // Since encode declares no checked exception, errorFor must return an unchecked throwable.
        // Nothing is added to out for any input.
        throw AppLinkRouter.errorFor(value);
    }

}
