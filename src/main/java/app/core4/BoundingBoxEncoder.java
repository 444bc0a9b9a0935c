/*
 * Encodes a Detection into an EncoderContext as five fields: xMin, yMin, xMax, yMax and
 * confidenceScore. Each field's FieldDescriptor is built once in the static initializer. Each
 * descriptor carries a ProtoField annotation whose tag runs from 1 to 5. encode adds the
 * descriptors to the context in that same tag order. INSTANCE is a shared, ready-made encoder.
 */
package app.core4;

import encoders.EncoderContext;
import encoders.FieldDescriptor;
import booking.compose.BundleUtils;
import java.io.IOException;
import mapping.MapUtils;

public final class BoundingBoxEncoder implements encoders.EncoderMap {
    public static final app.core4.BoundingBoxEncoder INSTANCE = new app.core4.BoundingBoxEncoder();
    public static final FieldDescriptor xMin;
    public static final FieldDescriptor yMin;
    public static final FieldDescriptor xMax;
    public static final FieldDescriptor yMax;
    public static final FieldDescriptor confidenceScore;
    static {
        Class<ProtoField> cls = ProtoField.class;
        Encoding encoding = Encoding.DEFAULT;
        // Each descriptor pairs its name with an unmodifiable one-entry map. The map links the
        // ProtoField annotation type to an IntAnnotation holding the field's tag and
        // Encoding.DEFAULT.
        xMin = new FieldDescriptor("xMin", MapUtils.unmodifiableCopy(BundleUtils.entry(cls, new IntAnnotation(1, encoding))));
        Class<ProtoField> cls2 = ProtoField.class;
        Encoding encoding2 = Encoding.DEFAULT;
        yMin = new FieldDescriptor("yMin", MapUtils.unmodifiableCopy(BundleUtils.entry(cls2, new IntAnnotation(2, encoding2))));
        Class<ProtoField> cls3 = ProtoField.class;
        Encoding encoding3 = Encoding.DEFAULT;
        xMax = new FieldDescriptor("xMax", MapUtils.unmodifiableCopy(BundleUtils.entry(cls3, new IntAnnotation(3, encoding3))));
        Class<ProtoField> cls4 = ProtoField.class;
        Encoding encoding4 = Encoding.DEFAULT;
        yMax = new FieldDescriptor("yMax", MapUtils.unmodifiableCopy(BundleUtils.entry(cls4, new IntAnnotation(4, encoding4))));
        Class<ProtoField> cls5 = ProtoField.class;
        Encoding encoding5 = Encoding.DEFAULT;
        confidenceScore = new FieldDescriptor("confidenceScore", MapUtils.unmodifiableCopy(BundleUtils.entry(cls5, new IntAnnotation(5, encoding5))));
    }

    @Override // encoders.EncoderMap
    public final void encode(Object value, Object out) throws IOException {
        // A value that is not a Detection fails here with ClassCastException. The getClass() call
        // makes a null value fail with NullPointerException before anything reaches the context.
        Detection detection = (Detection) value;
        EncoderContext context = (EncoderContext) out;
        detection.getClass();
        // Descriptors are added in tag order, 1 through 5.
        context.add(xMin, null);
        context.add(yMin, null);
        context.add(xMax, null);
        context.add(yMax, null);
        context.add(confidenceScore, null);
    }

}
