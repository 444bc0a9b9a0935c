/*
 * A named challenge answer that serializes itself to JSON. serialize passes the value to the
 * subclass's accept and writes a single name-to-value entry only when it is accepted; otherwise
 * the object stays empty. clear drops both fields, after which getName and getValue return null.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import com.adyen.threeds2.internal.api.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitMath;

public abstract class ChallengeInput<T> implements JsonSerializable {
    private String name;
    private T value;
    // Control-flow counters; an unexpected parity throws.
    private static int flowState = 1;
    private static int flowMark;

    /**
     * Subclasses pass a name they decode themselves; the value is whatever their caller supplies.
     */
    public ChallengeInput(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public void clear() {
        int n = flowState;
        this.name = null;
        this.value = null;
        int n1 = n & 0x25;
        int n2 = n ^ 0x25 | n1;
        int n3 = ((n1 | n2) << 1) - (n2 ^ n1);
        flowMark = n3 % 128;
        if (n3 % 2 != 0) {
            throw null;
        }
    }

    public String getName() {
        int n = flowState;
        int n1 = n + 34;
        int n2 = ~n1 + (n1 << 1);
        flowMark = n2 % 128;
        if (n2 % 2 != 0) {
            throw null;
        }
        String string = this.name;
        int n3 = n | 0x3f;
        int n4 = n3 << 1;
        int n5 = -(~(n & 0x3f) & n3);
        int n6 = (n4 ^ n5) + ((n5 & n4) << 1);
        flowMark = n6 % 128;
        if (n6 % 2 != 0) {
            throw null;
        }
        return string;
    }

    public T getValue() {
        int n = flowMark + 5;
        flowState = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return this.value;
    }

    public abstract boolean accept(T var1);

    @Override
    public JSONObject serialize() throws JSONException {
        JSONObject object = new JSONObject();
        // accept decides whether the entry appears at all; a rejected value produces an empty
        // object rather than an error.
        if (this.accept(this.getValue())) {
            int n2 = flowState;
            flowMark = BitMath.combineMod((n2 | 0x7e) << 1, n2 ^ 0x7e, 1, 128);
            // The name becomes the JSON key and the value is written as is.
            object.put(this.getName(), this.getValue());
            flowMark = (flowState + 5) % 128;
        }
        int n3 = flowMark;
        int n4 = n3 & 0x3d;
        flowState = (n4 + (n3 ^ 0x3d | n4)) % 128;
        return object;
    }
}
