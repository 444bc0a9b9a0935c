/*
 * Encodes a Map.Entry as KEY and VALUE fields when built with kind 0. Any other kind rejects every
 * value with EncoderNotFoundException.
 */
package app.core4;

import encoders.EncoderContext;
import encoders.EncoderNotFoundException;
import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements encoders.EncoderMap {
    public final int kind;

    public MapEntryEncoder(int type) {
        this.kind = type;
    }

    @Override // encoders.EncoderMap
    public final void encode(Object value, Object out) throws IOException {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) value;
                ((EncoderContext) out).add(EntryFields.KEY, entry.getKey());
                ((EncoderContext) out).add(EntryFields.VALUE, entry.getValue());
                break;
            default:
                // getCanonicalName returns null for anonymous or local classes, and String.valueOf
                // turns that into "null". A null value throws NullPointerException here instead.
                throw new EncoderNotFoundException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
        }
    }
}
