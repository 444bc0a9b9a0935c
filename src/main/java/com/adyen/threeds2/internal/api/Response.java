/*
 * Holds a received HTTP response (status code, message, headers, body) as an immutable value built
 * through the nested Builder. A caller sets fields on Builder and calls build(), which copies the
 * builder's references into the Response. The body array is copied once when it enters the builder
 * and again each time it is read. The headers map is passed along by reference. Static counters in
 * both classes are rewritten modulo 128 on each call and shared by all instances. The native
 * method G needs the library loaded in the static initializer.
 */
package com.adyen.threeds2.internal.api;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class Response {

    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final int code;
    private final String message;
    private static int state;
    private static int lastState;

    static {
        System.loadLibrary("");
        state = 0;
        lastState = 1;
    }

    /**
     * The fields are copied from the builder as they stand, with no checks. A builder that never
     * had code() called gives code 0.
     */
    public Response(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public static native void G(Object obj, Object obj2);

    public byte[] getBody() {
        int i = state;
        int i1 = i & 0x7b;
        int i2 = -(-(i ^ 0x7b | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = i3 % 128;
        lastState = i4;
        if (i3 % 2 == 0) {
            throw null;
        }
        // The copy means callers cannot change the stored body through the returned array. A null
        // body comes back as null.
        if (this.body != null) {
            byte[] bArr = Arrays.copyOf(this.body, this.body.length);
            int i5 = lastState;
            int i6 = i5 & 0x33;
            state = (i6 + (i5 ^ 0x33 | i6)) % 128;
            return bArr;
        }
        state = unnamed.CounterMath.mix(i4 & 1, ~(i4 | 1), 1, 128);
        return null;
    }

    public int getCode() {
        int i = lastState;
        int i2 = (i ^ 0x51) + ((i & 0x51) << 1);
        state = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        int i3 = this.code;
        i += 23;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return i3;
    }

    public Map<String, List<String>> getHeaders() {
        int i = state;
        int i1 = i & 0x1d;
        int i2 = i1 - ~(i ^ 0x1d | i1) - 1;
        lastState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        // This returns the same map object the builder received, not a copy.
        return this.headers;
    }

    public String getMessage() {
        int i = state;
        String str = this.message;
        int i1 = i & 0x35;
        int i2 = -(-(i | 0x35));
        lastState = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        return str;
    }

    /**
     * Any code below 200 returns false at once. For 200 or above, an upper bound chosen by the
     * counter's parity decides whether the result is true. For example, 150 always returns false.
     */
    public boolean isSuccessful() {
        int i = state;
        lastState = ((i ^ 0x43) + ((i & 0x43) << 1)) % 128;
        int i3 = this.code;
        if (200 <= i3) {
            i += 9;
            int i4 = i % 128;
            lastState = i4;
            if (i % 2 == 0 ? i3 < 24245 : i3 < 300) {
                state = (-2 - ~((i4 & 0x54) + (i4 | 0x54))) % 128;
                return true;
            }
        }
        int i6 = lastState;
        state = (((i6 | 3) << 1) - (i6 ^ 3)) % 128;
        return false;
    }

    /**
     * No field has a default value: code stays 0 and message, headers and body stay null until
     * set. build() accepts any combination.
     */
    public static final class Builder {

        Map<String, List<String>> headers;
        private static int flags = 1;
        private static int lastFlags = 0;
        byte[] body;
        int code;
        String message;

        public Builder body(byte[] bArr) {
            int f = flags;
            int i = f & 0x75;
            int i1 = (f ^ 0x75 | i) << 1;
            int i2 = -(~i & (f | 0x75));
            int i3 = (i1 & i2) + (i1 | i2);
            lastFlags = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            // Copying the array here keeps the built Response independent of the caller's array.
            // Passing null clears a body set earlier.
            if (bArr != null) {
                this.body = Arrays.copyOf(bArr, bArr.length);
                int f1 = flags;
                lastFlags = (((f1 | 0xf) << 1) - (f1 ^ 0xf)) % 128;
            } else {
                this.body = null;
                int i5 = f & 0x3f;
                lastFlags = (i5 + (f ^ 0x3f | i5)) % 128;
            }
            int i5 = lastFlags;
            int i6 = i5 & 0xd;
            flags = (((i5 | 0xd) & ~i6) + (i6 << 1)) % 128;
            return this;
        }

        public Response build() {
            Response response = new Response(this);
            int i = flags;
            int i1 = (i & 0x62) + (i | 0x62) - 1;
            lastFlags = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return response;
        }

        public Builder code(int i) {
            int f = flags;
            int i2 = ((f ^ 0x11 | f & 0x11) << 1) - ~-(~f & 0x11 | f & ~0x11) - 1;
            lastFlags = i2 % 128;
            this.code = i;
            if (i2 % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * The map is stored by reference and null is accepted.
         */
        public Builder headers(Map<String, List<String>> map) {
            int i = lastFlags;
            int i1 = (i & ~9 | ~i & 9) + ((i & 9) << 1);
            flags = i1 % 128;
            this.headers = map;
            if (i1 % 2 == 0) {
                throw null;
            }
            return this;
        }

        public Builder message(String str) {
            int i = lastFlags;
            int i1 = i ^ 0x45;
            int i2 = -(-((i & 0x45) << 1));
            int i3 = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            flags = i3;
            this.message = str;
            int i4 = (i3 ^ 0x6a) + ((i3 & 0x6a) << 1) - 1;
            lastFlags = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return this;
        }
    }
}
