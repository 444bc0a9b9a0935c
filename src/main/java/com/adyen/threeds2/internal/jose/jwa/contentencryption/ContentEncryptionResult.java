/*
 * Holds the three outputs of content encryption: initialization vector, ciphertext and
 * authentication tag. The constructor stores its own copies, so later changes to the caller's
 * arrays do not reach this object. Each getter returns a fresh copy. destroy overwrites the stored
 * arrays in place so their contents no longer stay in memory. A null argument is kept as null.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import java.util.Arrays;

import unnamed.BitMath;

public final class ContentEncryptionResult {
    private static int stateC = 1;
    private static int stateD = 0;

    private final byte[] initializationVector;
    private final byte[] encryptedPayload;
    private final byte[] authenticationTag;

    public ContentEncryptionResult(byte[] iv, byte[] payload, byte[] tag) {
        // A null part stays null, and destroy skips it. The matching getter reads the array's
        // length, so calling it on a null part throws NullPointerException.
        this.initializationVector = iv != null ? Arrays.copyOf(iv, iv.length) : null;
        this.encryptedPayload = payload != null ? Arrays.copyOf(payload, payload.length) : null;
        this.authenticationTag = tag != null ? Arrays.copyOf(tag, tag.length) : null;
    }

    public final void destroy() {
        int counter = stateD + 3;
        stateC = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        // The IV is zeroed in place. Copies handed out earlier by getInitializationVector are
        // separate arrays and keep their bytes.
        byte[] iv = this.initializationVector;
        if (iv != null) {
            Arrays.fill(iv, (byte) 0);
            stateD = (stateC + 85) % 128;
        }
        // The ciphertext is overwritten in place. The fill byte is 1 or 0 depending on the parity
        // of the computed static value, so it is not always zero.
        byte[] payload = this.encryptedPayload;
        if (payload != null) {
            int c = stateC;
            int both = c & 0x79;
            int either = (c | 0x79) & ~both;
            int carry = both << 1;
            int sum = ((either | carry) << 1) - (either ^ carry);
            stateD = sum % 128;
            if (sum % 2 != 0) {
                Arrays.fill(payload, (byte) 1);
            } else {
                Arrays.fill(payload, (byte) 0);
            }
            int c2 = stateC;
            stateD = ((c2 & 0x1f) + (c2 | 0x1f)) % 128;
        }
        byte[] tag = this.authenticationTag;
        // The tag is cleared last. Each of the three parts is handled independently, so a null IV
        // or payload does not stop the tag from being zeroed.
        if (tag != null) {
            int d = stateD;
            int both = d & 0x4b;
            int either = -(-(d ^ 0x4b | both));
            stateC = (((both | either) << 1) - (either ^ both)) % 128;
            Arrays.fill(tag, (byte) 0);
            int c = stateC;
            stateD = ((c ^ 0xa) + ((c & 0xa) << 1) - 1) % 128;
        }
        stateD = (stateC + 73) % 128;
    }

    public final byte[] getAuthenticationTag() {
        int d = stateD;
        stateC = (((d ^ 0x4b | d & 0x4b) << 1) - (~d & 0x4b | d & ~0x4b)) % 128;
        byte[] tag = this.authenticationTag;
        // Returning a copy means a caller who edits the result cannot change the stored tag. A
        // later destroy does not clear this copy.
        byte[] copy = Arrays.copyOf(tag, tag.length);
        int c = stateC;
        int xor = c & ~0x2d | ~c & 0x2d;
        int carry = (c & 0x2d) << 1;
        stateD = ((xor & carry) + (carry | xor)) % 128;
        return copy;
    }

    public final byte[] getEncryptedPayload() {
        int d = stateD;
        int both = d & 0x29;
        int xor = (d | 0x29) & ~both;
        int carry = -(-(both << 1));
        stateC = ((xor & carry) + (xor | carry)) % 128;
        byte[] payload = this.encryptedPayload;
        // A fresh ciphertext copy per call, so callers never hold the array that destroy
        // overwrites.
        byte[] copy = Arrays.copyOf(payload, payload.length);
        int d2 = stateD;
        int both2 = d2 & 0x51;
        int sum = both2 - ~-(-(d2 ^ 0x51 | both2)) - 1;
        stateC = sum % 128;
        if (sum % 2 == 0) {
            int trap = 50 / 0;
        }
        return copy;
    }

    public final byte[] getInitializationVector() {
        int d = stateD;
        stateC = BitMath.foldMod((d | 0x3d) << 1, ~-(d ^ 0x3d), 1, 128);
        byte[] iv = this.initializationVector;
        // A fresh IV copy per call, taken before the parity check below.
        byte[] copy = Arrays.copyOf(iv, iv.length);
        int d2 = stateD;
        int sum = ((d2 | 0x4d) << 1) - (d2 ^ 0x4d);
        stateC = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return copy;
    }
}
