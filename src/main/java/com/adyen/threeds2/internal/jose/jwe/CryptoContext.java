/*
 * Encrypts a payload into a JWE structure and decrypts one back, using the header, content
 * encryption key and encrypted key held by each instance. The constructor stores the header and
 * content key, then builds the encrypted key through dispatch and buildEncryptedKey. With a
 * KeyEncryptionAlgorithm, that step encrypts the content key with the recipient's RSA public key;
 * with any other algorithm the encrypted key wraps null bytes. encrypt draws a new initialization
 * vector, authenticates the raw header bytes, and packs header, encrypted key, IV, ciphertext and
 * tag together. destroy releases the three fields, and the static counters are shared by all
 * instances.
 */
package com.adyen.threeds2.internal.jose.jwe;

import com.adyen.threeds2.internal.Destroyable;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionResult;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithm;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.jose.jwk.RsaJsonWebKey;
import com.adyen.threeds2.internal.jose.util.JsonWebComponent;

import java.security.GeneralSecurityException;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import unnamed.BitMath;

/**
 * Provides cryptographic support for encryption and decryption of a JOSE envelope.
 */
public final class CryptoContext implements Destroyable {

    /**
     * header must be non-null, since its key management algorithm is read first.
     */
    public CryptoContext(JWEHeader header, ContentEncryptionKey contentEncryptionKey, JsonWebKey key) {
        KeyManagementAlgorithm keyManagementAlgorithm = header.getKeyManagementAlgorithm();
        this.header = header;
        // Must be assigned before dispatch runs, because buildEncryptedKey reads the content
        // encryption key from this instance.
        this.contentEncryptionKey = contentEncryptionKey;
        // dispatch ignores its three int arguments and passes only the array on to
        // buildEncryptedKey.
        encryptedKey = (JWEEncryptedKey) dispatch(new Object[] { this, keyManagementAlgorithm, key }, -1440107032,
                1440107032, System.identityHashCode(this));
    }

    /**
     * Takes the same path as the constructor and returns a new encrypted key without storing it in
     * the field.
     */
    private JWEEncryptedKey createEncryptedKey(KeyManagementAlgorithm algorithm, JsonWebKey key) {
        return (JWEEncryptedKey) dispatch(new Object[] { this, algorithm, key }, -1440107032, 1440107032,
                System.identityHashCode(this));
    }

    public JsonWebEncryption encrypt(byte[] plain) throws GeneralSecurityException {
        ContentEncryptionAlgorithm contentEncryptionAlgorithm = header.getContentEncryptionAlgorithm();
        // A new IV is made on each call, so encrypting the same plaintext twice with one context
        // does not reuse an IV.
        byte[] initializationVector = contentEncryptionAlgorithm.createInitializationVector();
        // The raw header is the associated data, so the tag also covers the header, and decryption
        // must present the same header bytes.
        byte[] assocData = header.getRaw();
        ContentEncryptionResult contentEncryptionResult = contentEncryptionAlgorithm.encrypt(contentEncryptionKey, initializationVector, plain, assocData);
        JWEInitializationVector jweInitializationVector = new JWEInitializationVector(initializationVector);
        JWEEncryptedPayload encryptedPayload = new JWEEncryptedPayload(contentEncryptionResult.getEncryptedPayload());
        JWEAuthenticationTag authenticationTag = new JWEAuthenticationTag(contentEncryptionResult.getAuthenticationTag());
        // Comes after the wrapper objects are built from the IV and the result, so those objects
        // are created before the local buffers are cleared and the result is destroyed.
        Arrays.fill(initializationVector, (byte) 0);
        contentEncryptionResult.destroy();
        JsonWebEncryption jsonWebEncryption = new JsonWebEncryption(header, encryptedKey, jweInitializationVector,
                encryptedPayload, authenticationTag);
        pendingState = (currentState + 19) % 128;
        return jsonWebEncryption;
    }

    public byte[] decrypt(JsonWebEncryption jsonWebEncryption) throws GeneralSecurityException {
        int state = currentState;
        int common = state & 55;
        pendingState = (((state | 55) & ~common) + (common << 1)) % 128;
        // The algorithm comes from this context's header, while the IV, ciphertext, tag and
        // associated data all come from the given JWE.
        ContentEncryptionAlgorithm contentEncryptionAlgorithm = header.getContentEncryptionAlgorithm();
        byte[] assocData = jsonWebEncryption.getHeader().getRaw();
        byte[] iv = jsonWebEncryption.getInitializationVector().getRaw();
        byte[] cipherText = jsonWebEncryption.getEncryptedPayload().getRaw();
        byte[] authTag = jsonWebEncryption.getAuthenticationTag().getRaw();
        // The key, IV, header bytes and tag must match those used at encryption for the
        // authentication check to pass; otherwise a GeneralSecurityException is thrown.
        byte[] decrypted = contentEncryptionAlgorithm.decrypt(contentEncryptionKey, iv, cipherText, assocData, authTag);
        int pending = pendingState;
        currentState = BitMath.combineModulo((pending & ~85 | ~pending & 85),
                ~-(-((pending & 85) << 1)), 1, 128);
        return decrypted;
    }

    /**
     * Each field is checked for null, so a repeated call skips what is already cleared.
     */
    @Override
    public void destroy() {
        int state = currentState;
        int flipped = state & ~0x11 | ~state & 0x11;
        int carried = -(-((state & 0x11) << 1));
        pendingState = ((flipped ^ carried) + ((flipped & carried) << 1)) % 128;
        JWEHeader header = this.header;
        if (header != null) {
            state += 95;
            pendingState = state % 128;
            // The header is destroyed before the reference is dropped, and the same order is kept
            // for the encrypted key below.
            header.destroy();
            this.header = null;
            currentState = (pendingState + 77) % 128;
        }
        JsonWebComponent component = encryptedKey;
        if (component != null) {
            int pending = pendingState;
            int common = pending & 103;
            currentState = (common + (pending ^ 103 | common)) % 128;
            component.destroy();
            encryptedKey = null;
            int current = currentState;
            int doubled = (current | 43) << 1;
            int negated = -(current ^ 43);
            pendingState = ((doubled & negated) + (negated | doubled)) % 128;
        }
        if (contentEncryptionKey != null) {
            int pending = pendingState;
            int common = pending & 7;
            int next = (common + (pending ^ 7 | common)) % 128;
            currentState = next;
            // The content encryption key is only dropped here; no destroy call is made on it.
            contentEncryptionKey = null;
            int shared = next & 0x21;
            pendingState = (((next | 0x21) & ~shared) + (shared << 1)) % 128;
        }
        int last = currentState + 83;
        pendingState = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
    }

    @Override
    public boolean isDestroyed() {
        // Since -2 - ~x equals x - 1, this is (pendingState + 1) % 128; for example pendingState
        // 10 gives 11.
        int state = (-2 - (~(pendingState + 2))) % 128;
        currentState = state;
        boolean headerCleared;
        if (header == null) {
            pendingState = ((state ^ 0x7d) + ((state & 0x7d) << 1)) % 128;
            headerCleared = true;
        } else {
            pendingState = (((state | 4) << 1) - (state ^ 4) - 1) % 128;
            headerCleared = false;
        }
        boolean keyCleared;
        if (encryptedKey == null) {
            int common = state & 0x2b;
            pendingState = (common + (state ^ 0x2b | common)) % 128;
            keyCleared = true;
        } else {
            int pending = pendingState;
            int common = pending & 0x1d;
            currentState = (((pending ^ 0x1d | common) << 1) - ((pending | 0x1d) & ~common)) % 128;
            keyCleared = false;
        }
        boolean contentKeyCleared;
        if (contentEncryptionKey == null) {
            int pending = pendingState;
            int flipped = pending ^ 0x3b;
            int doubled = (pending & 0x3b | flipped) << 1;
            int negated = -flipped;
            currentState = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
            contentKeyCleared = true;
        } else {
            int current = currentState;
            int common = current & 0xd;
            int merged = current ^ 0xd | common;
            pendingState = ((common ^ merged) + ((merged & common) << 1)) % 128;
            contentKeyCleared = false;
        }

        // Returns true only when header, encrypted key and content encryption key are all null,
        // meaning destroy has cleared every field.
        if (headerCleared) {
            int pending = pendingState;
            currentState = BitMath.combineModulo(((pending | 42) << 1), pending ^ 42, 1, 128);
            if (keyCleared) {
                int sum = (pending & 81) + (pending | 81);
                currentState = sum % 128;
                if (sum % 2 == 0) {
                    throw null;
                }
                if (contentKeyCleared) {
                    int flipped = pending & ~103 | ~pending & 103;
                    int carried = (pending & 103) << 1;
                    currentState = ((flipped ^ carried) + ((flipped & carried) << 1)) % 128;
                    return true;
                }
            }
        }
        int current = currentState;
        int common = current & 0x37;
        int rest = (current | 0x37) & ~common;
        int carried = common << 1;
        pendingState = ((rest ^ carried) + ((rest & carried) << 1)) % 128;
        return false;
    }

    /**
     * All three fields are set in the constructor and set to null by destroy.
     */
    private JWEHeader header;
    private ContentEncryptionKey contentEncryptionKey;
    private JWEEncryptedKey encryptedKey;

    /**
     * Static, so every instance and every method call reads and rewrites the same pair.
     */
    private static int pendingState;
    private static int currentState = 1;

    // Expects { CryptoContext, KeyManagementAlgorithm, JsonWebKey } and wraps the encrypted content key.
    private static Object buildEncryptedKey(Object[] args) {
        CryptoContext context = (CryptoContext) args[0];
        KeyManagementAlgorithm algorithm = (KeyManagementAlgorithm) args[1];
        JsonWebKey key = (JsonWebKey) args[2];
        int state = pendingState;
        currentState = (-2 - ~(((state | 0x7e) << 1) - (state ^ 0x7e))) % 128;
        byte[] encryptedContentEncryptionKey = null;
        // Any other algorithm skips key encryption, and the encrypted key then wraps null.
        if (algorithm instanceof KeyEncryptionAlgorithm) {
            state += 95;
            currentState = state % 128;
            if (state % 2 == 0) {
                JsonWebKey.assertKeyType(key, RsaJsonWebKey.class);
                KeyEncryptionAlgorithm keyEncryptionAlgorithm = (KeyEncryptionAlgorithm) algorithm;
                RSAPublicKey publicKey = ((RsaJsonWebKey) key).getPublicKey();
                keyEncryptionAlgorithm.encryptKey(context.contentEncryptionKey, publicKey);
                throw null;
            }
            // Checks that the key is an RsaJsonWebKey before the cast, so the public key can be
            // taken from it.
            JsonWebKey.assertKeyType(key, RsaJsonWebKey.class);
            KeyEncryptionAlgorithm keyEncryptionAlgorithm = (KeyEncryptionAlgorithm) algorithm;
            RSAPublicKey publicKey = ((RsaJsonWebKey) key).getPublicKey();
            encryptedContentEncryptionKey = keyEncryptionAlgorithm.encryptKey(context.contentEncryptionKey, publicKey);
            int current = currentState;
            pendingState = ((((current ^ 0x29) | (current & 0x29)) << 1)
                    - ((~current & 0x29) | (current & ~0x29))) % 128;
        }
        // Built in both cases, so the caller always receives a JWEEncryptedKey, even when it holds
        // no bytes.
        JWEEncryptedKey encryptedKey = new JWEEncryptedKey(encryptedContentEncryptionKey);
        int current = currentState;
        pendingState = BitMath.sumModulo(current ^ 6, ((current & 6) << 1), 1, 128);
        return encryptedKey;
    }

    /**
     * Uses only args; first, second and identityHash have no effect on the result.
     */
    public static Object dispatch(Object[] args, int first, int second, int identityHash) {
        return buildEncryptedKey(args);
    }
}
