/*
 * Holds an outgoing HTTP request (URL, method, headers, optional body) as an immutable value built
 * through the nested Builder. Callers set fields on Builder and then call build(), which copies
 * the builder's field references into a new Request. The builder checks its input as each setter
 * runs, so build() only has to confirm that a URL is present. Both classes also keep static
 * counters that every call rewrites and that every instance shares. No returned value is computed
 * from those counters.
 */
package com.adyen.threeds2.internal.api;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.DecodeState;
import atd.cipher.DecodeStep;

import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    private final String url;
    private final Map<String, List<String>> headers;
    private final HttpMethod method;
    private final byte[] body;
    /**
     * These counters belong to the class rather than to any instance, and each getter reassigns
     * them modulo 128. None of the returned fields depend on them.
     */
    private static int state = 1;
    private static int hintState = 0;

    /**
     * The body reference arrives here already copied by Builder.method, but the headers map is the
     * same object the builder held. Later changes to that map therefore show through getHeaders().
     */
    public Request(final Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public byte[] getBody() {
        int hint = hintState;
        int i = ((hint ^ 0x55) + ((hint & 0x55) << 1)) % 128;
        state = i;
        // A null body means the builder was last given no body, for example by get() or by
        // method(m, null).
        if (this.body != null) {
            int i1 = i & 0x65;
            hintState = (((i ^ 0x65 | i1) << 1) - ((i | 0x65) & ~i1)) % 128;
            // Each call returns a new copy, so a caller that edits the returned array cannot
            // change what later callers of getBody() see.
            byte[] copyOf = Arrays.copyOf(this.body, this.body.length);
            int i2 = state;
            int i3 = i2 ^ 0x2b;
            int i4 = ((i2 & 0x2b | i3) << 1) - ~-i3 - 1;
            hintState = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 79 / 0;
            }
            return copyOf;
        }
        i += 23;
        hintState = i % 128;
        return null;
    }

    public Map<String, List<String>> getHeaders() {
        int i = state;
        int i1 = i & 0x43;
        int i2 = ((i ^ 0x43 | i1) << 1) - ~-((i | 0x43) & ~i1) - 1;
        int i3 = i2 % 128;
        hintState = i3;
        if (i2 % 2 != 0) {
            throw null;
        }
        // Unlike the body, the headers map is handed out as the same mutable object, not a copy.
        Map<String, List<String>> map = this.headers;
        state = unnamed.CounterMath.mix((i3 | 0x52) << 1, i3 ^ 0x52, 1, 128);
        return map;
    }

    public HttpMethod getMethod() {
        int hint = hintState;
        int i = hint & 0x23;
        int i1 = hint ^ 0x23 | i;
        int i2 = ((i ^ i1) + ((i1 & i) << 1)) % 128;
        state = i2;
        HttpMethod httpMethod = this.method;
        int i3 = ((i2 | 0x71) << 1) - (i2 ^ 0x71);
        hintState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 46 / 0;
        }
        return httpMethod;
    }

    public String getUrl() {
        int hint = hintState;
        int i = (hint ^ 0x31 | hint & 0x31) << 1;
        int i1 = -(~hint & 0x31 | hint & ~0x31);
        int i2 = state = (((i | i1) << 1) - (i1 ^ i)) % 128;
        String str = this.url;
        int i3 = i2 + 101;
        hintState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 10 / 0;
        }
        return str;
    }

    /**
     * A new Builder starts with method GET, no body and an empty HashMap for headers. The URL
     * stays null until url() is called, and build() refuses to run without it.
     */
    public static final class Builder {

        /**
         * These fields are package-private so that the Request constructor can read them directly,
         * with no getters.
         */
        byte[] body;
        String url;
        /**
         * decodeState, decodeLastState and decodeKey serve only decode(). builderState and
         * lastState are rewritten by the setters modulo 128.
         */
        private static int decodeState;
        private static int decodeLastState = 1;
        private static long decodeKey = -3189734165215765562L;
        private static int builderState;
        private static int lastState = 1;
        Map<String, List<String>> headers;
        HttpMethod method;

        public Builder() {
            this.method = HttpMethod.GET;
            this.headers = new HashMap<>();
        }

        // Decodes an obfuscated message string into objArr[0].
        private static void decode(String str, int key, Object[] objArr) {
            Object source = str;
            if (str != null) {
                decodeLastState = (decodeState + 113) % 128;
                source = str.toCharArray();
            }
            char[] charArray = (char[]) source;
            // A single DecodeState object serves as the key holder and as the position cursor for
            // both passes. DecodeStep.advance moves its index forward, which ends each loop.
            DecodeState cursor = new DecodeState();
            cursor.key = key;
            int length = charArray.length;
            long[] jArr = new long[length];
            cursor.index = 0;
            while (true) {
                int index = cursor.index;
                if (index >= charArray.length) {
                    break;
                }
                // The first pass turns each input char into a long through
                // SecurityCheckerImpl.transformChar, then XORs it with decodeKey combined with a
                // fixed mask.
                jArr[index] = SecurityCheckerImpl.transformChar(charArray[index], cursor, cursor)
                        ^ (decodeKey ^ 0x6ccfc9ec45e78241L);
                DecodeStep.advance(cursor, cursor);
                decodeLastState = (decodeState + 99) % 128;
            }
            // The second pass reuses the same cursor after resetting index to 0, and narrows each
            // long back to a char in the same position.
            char[] cArr = new char[length];
            cursor.index = 0;
            decodeLastState = (decodeState + 11) % 128;
            while (true) {
                int index = cursor.index;
                if (index >= charArray.length) {
                    break;
                }
                int i = decodeLastState + 45;
                decodeState = i % 128;
                if (i % 2 != 0) {
                    cArr[index] = (char) (int) jArr[index];
                    DecodeStep.advance(cursor, cursor);
                    throw null;
                }
                cArr[index] = (char) (int) jArr[index];
                DecodeStep.advance(cursor, cursor);
            }
            // decode returns void, so its result goes back through the caller's one-element array.
            objArr[0] = new String(cArr);
        }

        /**
         * Only the URL is checked here, because method and body were already validated in their
         * setters. A null headers map set through headers(null) passes through unchanged.
         */
        public Request build() {
            lastState = (builderState + 83) % 128;
            if (this.url != null) {
                Request request = new Request(this);
                lastState = (builderState + 123) % 128;
                return request;
            }
            // When the URL is missing, the exception message comes from decode, using a key built
            // from a constant and an Android platform call.
            int size = 44453 - View.MeasureSpec.getSize(0);
            Object[] objArr = new Object[1];
            decode("", size, objArr);
            String intern = ((String) objArr[0]).intern();
            throw new IllegalStateException(intern);
        }

        /**
         * get() goes through method(GET, null), so it also clears any body set earlier.
         */
        public Builder get() {
            int i = builderState + 53;
            lastState = i % 128;
            if (i % 2 == 0) {
                method(HttpMethod.GET, (byte[]) null);
                throw null;
            }
            Builder obj = method(HttpMethod.GET, (byte[]) null);
            builderState = (lastState + 97) % 128;
            return obj;
        }

        /**
         * The map is stored by reference and null is not rejected. Later changes the caller makes
         * to the map still affect the built Request.
         */
        public Builder headers(Map<String, List<String>> map) {
            int i = lastState = (builderState + 69) % 128;
            this.headers = map;
            builderState = (i + 41) % 128;
            return this;
        }

        /**
         * This overload replaces only the method and skips the body checks of method(HttpMethod,
         * byte[]). A body set earlier stays attached even if the new method would not accept one.
         */
        public Builder method(HttpMethod httpMethod) {
            int current = builderState;
            lastState = (current + 35) % 128;
            if (httpMethod != null) {
                this.method = httpMethod;
                current += 83;
                lastState = current % 128;
                return this;
            }
            int packedPositionType = ExpandableListView.getPackedPositionType(0L) + 5147;
            Object[] objArr = new Object[1];
            decode("", packedPositionType, objArr);
            NullPointerException nullPointerException = new NullPointerException(((String) objArr[0]).intern());
            throw nullPointerException;
        }

        /**
         * Checks run in a fixed order. A null method throws NullPointerException first. Next, a
         * non-null body with a method whose permitsRequestBody is false throws
         * IllegalArgumentException. Last, a null body with a method whose requiresRequestBody is
         * true also throws IllegalArgumentException. Fields change only after every check passes,
         * so a rejected call leaves the builder as it was.
         */
        public Builder method(HttpMethod httpMethod, byte[] bArr) {
            builderState = (lastState + 85) % 128;
            if (httpMethod == null) {
                int i2 = 5147 - TextUtils.getOffsetAfter("", 0);
                Object[] objArr = new Object[1];
                decode("", i2, objArr);
                throw new NullPointerException(((String) objArr[0]).intern());
            } else if (bArr != null && !HttpMethod.permitsRequestBody(httpMethod)) {
                StringBuilder sb = new StringBuilder();
                int windowTouchSlop = 37171 + (ViewConfiguration.getWindowTouchSlop() >> 8);
                Object[] objArr2 = new Object[1];
                decode("", windowTouchSlop, objArr2);
                // The message is decoded text, then the rejected method, then a second decoded
                // fragment.
                StringBuilder append = sb.append(((String) objArr2[0]).intern()).append(httpMethod);
                Object[] objArr3 = new Object[1];
                decode("", 34211 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), objArr3);
                throw new IllegalArgumentException(append.append(((String) objArr3[0]).intern()).toString());
            } else if (bArr == null) {
                builderState = (lastState + 1) % 128;
                if (HttpMethod.requiresRequestBody(httpMethod)) {
                    StringBuilder sb2 = new StringBuilder();
                    int edgeSlop = 37171 - (ViewConfiguration.getEdgeSlop() >> 16);
                    Object[] objArr4 = new Object[1];
                    decode("", edgeSlop, objArr4);
                    StringBuilder append2 = sb2.append(((String) objArr4[0]).intern()).append(httpMethod);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Object[] objArr5 = new Object[1];
                    decode("", 38378 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)), objArr5);
                    throw new IllegalArgumentException(append2.append(((String) objArr5[0]).intern()).toString());
                }
            }
            // When bArr is null, any earlier body is dropped, so a chain such as post(data).get()
            // ends up with no body.
            this.method = httpMethod;
            if (bArr == null) {
                lastState = (builderState + 19) % 128;
                this.body = null;
            } else {
                // The array is copied so that later edits to the caller's array do not reach the
                // built Request.
                this.body = Arrays.copyOf(bArr, bArr.length);
            }
            return this;
        }

        /**
         * post() passes straight to method(POST, bArr), so all body rules come from HttpMethod's
         * answers for POST.
         */
        public Builder post(byte[] bArr) {
            lastState = (builderState + 65) % 128;
            Builder method = method(HttpMethod.POST, bArr);
            int i = lastState + 61;
            builderState = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return method;
        }

        /**
         * Both null and the empty string throw NullPointerException, each with a separately
         * decoded message. Any other string is stored unchanged, with no format check, so url("x")
         * is accepted.
         */
        public Builder url(String str) {
            int i = lastState + 95;
            builderState = i % 128;
            if (i % 2 != 0) {
                int i1 = 29 / 0;
            }
            if (str != null) {
                if (!str.isEmpty()) {
                    this.url = str;
                    builderState = (lastState + 71) % 128;
                    return this;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int i1 = 59922 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1));
                Object[] objArr = new Object[1];
                decode("", i1, objArr);
                throw new NullPointerException(((String) objArr[0]).intern());
            }
            int lastIndexOf = 44452 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] objArr = new Object[1];
            decode("", lastIndexOf, objArr);
            String intern = ((String) objArr[0]).intern();
            throw new NullPointerException(intern);
        }
    }
}
