/*
 * Encoder whose encode never succeeds: it throws whatever AppLinkRouter.errorFor returns for the
 * value. Loading the class registers eleven ProtoField entries through BundleUtils.register. Their
 * tags run 1 through 11 and each uses Encoding.DEFAULT.
 */
package app.core4;

import booking.compose.BundleUtils;
import routing.AppLinkRouter;

public final class ThrowingEncoderE implements encoders.EncoderMap {
    /**
     * Static initializers run in text order, so INSTANCE exists before the registrations below.
     * Its implicit constructor does nothing, so it depends on none of them.
     */
    public static final app.core4.ThrowingEncoderE INSTANCE = new app.core4.ThrowingEncoderE();
    static {
        // Runs once, on the class's first initialization. Each call wraps a new IntAnnotation in a
        // BundleUtils.entry keyed by the ProtoField annotation type and discards register's
        // result. The tags rise by one per call, from 1 to 11.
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
        Class<ProtoField> cls7 = ProtoField.class;
        Encoding encoding7 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls7, new IntAnnotation(7, encoding7)));
        Class<ProtoField> cls8 = ProtoField.class;
        Encoding encoding8 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls8, new IntAnnotation(8, encoding8)));
        Class<ProtoField> cls9 = ProtoField.class;
        Encoding encoding9 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls9, new IntAnnotation(9, encoding9)));
        Class<ProtoField> cls10 = ProtoField.class;
        Encoding encoding10 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls10, new IntAnnotation(10, encoding10)));
        Class<ProtoField> cls11 = ProtoField.class;
        Encoding encoding11 = Encoding.DEFAULT;
        BundleUtils.register(BundleUtils.entry(cls11, new IntAnnotation(11, encoding11)));
    }

    @Override // encoders.EncoderMap
    public final void encode(Object value, Object out) {
        // encode declares no checked exception, so errorFor must return an unchecked throwable.
        // The throw happens before out is touched, for every input, null included.
        throw AppLinkRouter.errorFor(value);
    }

}
