/*
 * Wraps derived key bytes as one secret key and splits them into two keys. The first half becomes
 * the MAC key and the second half the AES key, each tagged with an algorithm name from the content
 * encryption algorithm. The byte-array constructor does the split; the SecretKey constructor
 * passes the key's encoded bytes to it.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * A representation of the content encryption key.
 */
public final class ContentEncryptionKey extends SecretKeySpec {

    private static int opCounter = 1;
    private static int opCounterNext = 0;

    private final SecretKey aesKey;
    private final SecretKey hmacKey;

    /**
     * Creates instance of content encryption key.
     *
     * @param keyBytes  key bytes
     * @param algorithm content encryption algorithm
     */
    public ContentEncryptionKey(byte[] keyBytes, ContentEncryptionAlgorithm algorithm) {
        super(keyBytes, algorithm.getKeyAlgorithm());
        int keyLength = keyBytes.length;
        // The AES key takes the upper half. For a 32-byte input that is bytes 16 to 31; with an
        // odd length the extra byte lands here because keyLength / 2 rounds down.
        this.aesKey = new SecretKeySpec(Arrays.copyOfRange(keyBytes, keyLength / 2, keyLength), algorithm.getKeyAlgorithm());
        // The MAC key takes bytes 0 up to keyLength / 2, so for 32 bytes it gets bytes 0 to 15 and
        // the two halves never overlap.
        this.hmacKey = new SecretKeySpec(Arrays.copyOfRange(keyBytes, 0, keyLength / 2), algorithm.getMacAlgorithm());
    }

    public final SecretKey getAesKey() {
        int next = opCounterNext;
        int xor = next ^ 0x13;
        opCounter = (((next & 0x13 | xor) << 1) - xor) % 128;
        return aesKey;
    }

    public final Key getHmacKey() {
        int counter = opCounter;
        int xor = counter & ~0x5b | ~counter & 0x5b;
        int carry = -(-((counter & 0x5b) << 1));
        int next = (((xor | carry) << 1) - (carry ^ xor)) % 128;
        opCounterNext = next;
        int both = next & 0x49;
        int either = next | 0x49;
        opCounter = (((both | either) << 1) - (both ^ either)) % 128;
        return hmacKey;
    }

    public ContentEncryptionKey(SecretKey secretKey, ContentEncryptionAlgorithm algorithm) {
        // The encoded bytes go through the same half split as the byte-array constructor.
        this(secretKey.getEncoded(), algorithm);
    }
}
