/*
 * Holds an elliptic-curve key pair as a JSON Web Key, built either by generating a fresh pair on a
 * given curve or from JSON coordinates with an optional private scalar. Every JSON member name and
 * the key type are produced at runtime by decryptString, and most methods also step static
 * counters that all instances share. generateCryptoContext ties the parts together: it makes an
 * ephemeral P-256 key, puts its public JSON in a JWE header, agrees a secret between that
 * ephemeral private key and this key's public key, and wraps the derived bytes as a direct
 * A128CBC-HS256 content key. destroy drops the curve and both keys, and isDestroyed checks all
 * three.
 */
package com.adyen.threeds2.internal.jose.jwk;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import atd.cipher.IndexedCipherState;

import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithms;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithms;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.util.BigEndianBigInt;
import com.adyen.threeds2.internal.jose.util.ConcatKdf;
import com.adyen.threeds2.internal.jose.util.Curve;
import com.adyen.threeds2.internal.jose.util.ECUtil;
import com.adyen.threeds2.internal.util.Base64;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JWK with Elliptic Curve parameters.
 */
public final class ECJsonWebKey extends JsonWebKeyPair {
    /**
     * Static counters shared by every instance and every thread; methods step them modulo 128, and
     * some branches below depend on their parity.
     */
    private static int decodeState;
    private static int decodePhase = 1;
    private static int stateIndex;
    /**
     * Set by initKeyMask from the static block, so it is in place before any constructor or decode
     * runs; decryptString uses it both for the base decode and for each mixChar step.
     */
    private static long keyMask;
    private static int stateCounter;

    static {
        stateCounter = 1;
        initKeyMask();
        AndroidCharacter.getMirror('0');
        // stateIndex still holds its default 0 here, so stateCounter ends at 85.
        stateCounter = (stateIndex + 85) % 128;
    }

    /**
     * Cleared by destroy; privateKey is also null from the start for a key parsed from JSON
     * without the private member.
     */
    private Curve curve;
    private ECPublicKey publicKey;
    private ECPrivateKey privateKey;

    /**
     * Generates a new pair on the given curve through ECUtil.initKeyPair, with the key type taken
     * from decryptKeyType.
     */
    public ECJsonWebKey(String keyId, Curve curve) {
        super(keyId, decryptKeyType());

        this.curve = curve;

        KeyPair keyPair = ECUtil.initKeyPair(curve);
        publicKey = (ECPublicKey) keyPair.getPublic();
        privateKey = (ECPrivateKey) keyPair.getPrivate();
    }

    /**
     * The superclass reads id and type first; the two coordinates and the curve name are then
     * required members, since getString throws JSONException when one is missing, while the
     * private scalar is read only if present. Each value is Base64-decoded and turned into a
     * BigInteger before ECUtil builds the keys.
     */
    public ECJsonWebKey(JSONObject jsonWebKey) throws JSONException {
        super(jsonWebKey);

        Base64 base64 = Base64.get();
        String str = "";
        Object[] oobbjjeecctt = new Object[1];
        decryptString(str, -1 - TextUtils.indexOf(str, '0', 0), oobbjjeecctt);
        BigInteger x = BigEndianBigInt.fromMagnitude(base64.decode(jsonWebKey.getString(((String) oobbjjeecctt[0]).intern())));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] oobbjjeecctt2 = new Object[1];
        decryptString(str, (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) - 1, oobbjjeecctt2);
        BigInteger y = BigEndianBigInt.fromMagnitude(base64.decode(jsonWebKey.getString(((String) oobbjjeecctt2[0]).intern())));

        BigInteger d = null;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        Object[] oobbjjeecctt3 = new Object[1];
        decryptString(str, complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1), oobbjjeecctt3);
        // Without the private member d stays null, so privateKey is null and getPrivateKey returns
        // null; such a key can still be the recipient in generateCryptoContext, which uses only
        // its public key.
        if (jsonWebKey.has(((String) oobbjjeecctt3[0]).intern())) {
            Object[] oobbjjeecctt4 = new Object[1];
            decryptString(str, android.os.Process.myTid() >> 22, oobbjjeecctt4);
            d = BigEndianBigInt.fromMagnitude(base64.decode(jsonWebKey.getString(((String) oobbjjeecctt4[0]).intern())));
        }

        Object[] oobbjjeecctt5 = new Object[1];
        decryptString(str, ViewConfiguration.getEdgeSlop() >> 16, oobbjjeecctt5);
        // Curve.of maps the JSON name to a Curve; toPublicJson writes it back with getApiName.
        curve = Curve.of(jsonWebKey.getString(((String) oobbjjeecctt5[0]).intern()));

        publicKey = ECUtil.createPublicKey(curve, x, y);
        privateKey = d == null ? null : ECUtil.createPrivateKey(curve, d);
    }

    // Decodes the type value handed to the superclass constructor.
    private static String decryptKeyType() {
        int indexOf = TextUtils.indexOf("", "");
        Object[] translatedMessage = new Object[1];
        decryptString("", indexOf, translatedMessage);
        return ((String) translatedMessage[0]).intern();
    }

    /**
     * Public, and calling it again restores the same constant.
     */
    public static void initKeyMask() {
        keyMask = 2892139769450564761L;
    }

    /**
     * Decodes an obfuscated string literal into {@code translatedMessage[0]}.
     */
    private static void decryptString(String str, int exitMask, Object[] translatedMessage) {
        // IndexedCipherState.decode returns an array whose first four chars act as a key block;
        // each later char is XORed with the key char at position % 4 and passed through mixChar
        // with its offset past the block and keyMask. For example, the char at index 9 uses key
        // char 1 and keyIndex 5.
        int selfIncrementedState = decodePhase + 125;
        int phase = selfIncrementedState % 128;
        decodeState = phase;
        if (selfIncrementedState % 2 != 0) {
            throw null;
        }
        char[] chars = null;
        // A null str hands a null array to IndexedCipherState.decode.
        if (str != null) {
            phase += 99;
            decodePhase = phase % 128;
            chars = str.toCharArray();
        }
        IndexedCipherState decryptionContext = new IndexedCipherState();
        char[] decryptedChars = IndexedCipherState.decode(keyMask ^ 0x8a12e0e11025499fL, chars, exitMask);
        // Starting at 4 leaves the key block unchanged, so it can still be read for every later
        // char.
        decryptionContext.position = 4;

        while (decryptionContext.position < decryptedChars.length) {
            int position = decryptionContext.position;
            int keyIndex = decryptionContext.keyIndex = position - 4;
            decryptedChars[position] = SixGhzBandWifiFeatureSupport.mixChar(decryptedChars[position]
                    ^ decryptedChars[position % 4], keyIndex, keyMask);
            // advanceCursor is what moves position forward; the loop depends on it to end.
            SdkTransId.Companion.advanceCursor(decryptionContext, decryptionContext);
        }

        // The key block is dropped, so the result has length - 4 chars, and a decoded array of
        // exactly four chars yields an empty string.
        translatedMessage[0] = new String(decryptedChars, 4, decryptedChars.length - 4);
    }

    /**
     * Clears the superclass id and type, then drops the curve and public key, then destroys and
     * drops the private key. Any Throwable from key.destroy is caught, and because privateKey =
     * null comes after that call, a failed destroy leaves the field set and isDestroyed keeps
     * returning false.
     */
    @Override
    public final void destroy() {
        stateCounter = (stateIndex + 77) % 128;
        super.destroy();

        curve = null;
        publicKey = null;

        ECPrivateKey key = privateKey;
        if (key == null) {
            return;
        }
        int selfIncrementedState = stateIndex + 77;
        stateCounter = selfIncrementedState % 128;
        try {
            if (selfIncrementedState % 2 == 0) {
                key.destroy();
                privateKey = null;
                int unused = 51 / 0;
            } else {
                key.destroy();
                privateKey = null;
            }
        } catch (Throwable ignored) {
            // destroying the private key is best effort
        }
    }

    /**
     * Writes only public members: the key type, the curve's API name, and the x and y coordinates
     * as Base64 text; the private scalar is never written. It reads publicKey and curve, so it has
     * to run before destroy. A JSONException is rethrown as a CRYPTO_FAILURE runtime exception.
     */
    @Override
    public final JSONObject toPublicJson() {
        ECPoint point = publicKey.getW();

        Base64 base64 = Base64.get();
        String x = base64.encodeToString(BigEndianBigInt.getMagnitude(point.getAffineX()));
        String y = base64.encodeToString(BigEndianBigInt.getMagnitude(point.getAffineY()));

        JSONObject jsonWebKey = new JSONObject();
        try {
            Object[] translatedMessage = new Object[1];
            decryptString("", View.resolveSizeAndState(0, 0, 0), translatedMessage);
            String typeName = ((String) translatedMessage[0]).intern();
            Object[] typeValue = new Object[1];
            decryptString("", TextUtils.indexOf("", "", 0), typeValue);
            jsonWebKey.put(typeName, ((String) typeValue[0]).intern());
            Object[] translatedMessage2 = new Object[1];
            decryptString("", TextUtils.getOffsetBefore("", 0), translatedMessage2);
            jsonWebKey.put(((String) translatedMessage2[0]).intern(), curve.getApiName());
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] translatedMessage3 = new Object[1];
            decryptString("", complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1), translatedMessage3);
            jsonWebKey.put(((String) translatedMessage3[0]).intern(), x);
            Object[] translatedMessage4 = new Object[1];
            decryptString("", View.combineMeasuredStates(0, 0), translatedMessage4);
            jsonWebKey.put(((String) translatedMessage4[0]).intern(), y);
        } catch (JSONException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }

        int selfIncrementedState = (stateIndex = (stateCounter + 87) % 128) + 29;
        stateCounter = selfIncrementedState % 128;
        if (selfIncrementedState % 2 == 0) {
            throw null;
        }
        return jsonWebKey;
    }

    /**
     * The ephemeral key reuses this key's id and is always on P-256, whatever this key's curve is.
     * Its public JSON and, when present, the id go into the header; the secret is derived from the
     * ephemeral private key and this key's public key, with null algorithm id and party U info and
     * this key's id as party V info.
     */
    @Override
    public final CryptoContext generateCryptoContext() throws JSONException {
        ECJsonWebKey ephemeralKey = new ECJsonWebKey(getId(), Curve.P256);

        JSONObject headerMap = new JSONObject();
        String id = ephemeralKey.getId();

        // A null or empty id leaves the header without the id member.
        if (id != null) {
            stateCounter = (stateIndex + 31) % 128;
            if (!id.isEmpty()) {
                stateCounter = (stateIndex + 27) % 128;
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Object[] translatedMessage = new Object[1];
                decryptString("", degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1), translatedMessage);
                headerMap.put(((String) translatedMessage[0]).intern(), id);
            }
        }
        Object[] translatedMessage2 = new Object[1];
        decryptString("", ViewConfiguration.getScrollDefaultDelay() >> 16, translatedMessage2);
        headerMap.put(((String) translatedMessage2[0]).intern(), ephemeralKey.toPublicJson());
        ContentEncryptionAlgorithm algorithm = ContentEncryptionAlgorithms.A128CBC_HS256;
        JWEHeader header = new JWEHeader(KeyManagementAlgorithms.ECDH_ES, algorithm, headerMap);
        // The same derived bytes serve both as the direct content key for A128CBC-HS256 and as the
        // SharedJsonWebKey secret.
        byte[] cek = ephemeralKey.deriveSharedKey(null, null, getId(), getPublicKeyValue());
        SharedJsonWebKey secret = new SharedJsonWebKey(getId(), cek);
        ContentEncryptionKey contentEncryptionKey = KeyManagementAlgorithms.DIRECT.createContentEncryptionKey(algorithm, cek);
        CryptoContext cryptoContext = new CryptoContext(header, contentEncryptionKey, secret);
        // Destroyed only after CryptoContext is built from it, so this call has to stay after that
        // constructor.
        secret.destroy();
        return cryptoContext;
    }

    /**
     * Computes the raw shared secret with ECUtil.generateSharedSecret from this key's private key
     * and the other public key, then runs ConcatKdf over it. The length argument depends on the
     * parity of stateCounter + 63: for a 32-byte secret it is 256 when that sum is even and 37
     * when it is odd.
     */
    public final byte[] deriveSharedKey(String algorithmId, String partyUInfo, String partyVInfo, ECPublicKey otherPublicKey) {
        int selfIncrementedState = stateCounter + 63;
        stateIndex = selfIncrementedState % 128;
        byte[] sharedKey;
        if (selfIncrementedState % 2 != 0) {
            byte[] sharedSecret = ECUtil.generateSharedSecret(otherPublicKey, privateKey);
            sharedKey = ConcatKdf.deriveKeyForSharedSecret(sharedSecret, sharedSecret.length + 5, algorithmId, partyUInfo, partyVInfo);
        } else {
            byte[] sharedSecret = ECUtil.generateSharedSecret(otherPublicKey, privateKey);
            sharedKey = ConcatKdf.deriveKeyForSharedSecret(sharedSecret, sharedSecret.length * Byte.SIZE, algorithmId, partyUInfo, partyVInfo);
        }
        stateCounter = (stateIndex + 65) % 128;
        return sharedKey;
    }

    /**
     * True only when curve, publicKey and privateKey are all null, which a completed destroy
     * produces; a live public-only key still returns false because curve and publicKey are set.
     */
    @Override
    public final boolean isDestroyed() {
        boolean curveCleared = curve == null;
        boolean publicKeyCleared = publicKey == null;
        boolean privateKeyCleared;
        if (privateKey == null) {
            stateCounter = (stateIndex + 45) % 128;
            privateKeyCleared = true;
        } else {
            privateKeyCleared = false;
        }
        if (curveCleared) {
            stateIndex = (stateCounter + 85) % 128;
            if (publicKeyCleared && privateKeyCleared) {
                return true;
            }
        }
        stateIndex = (stateCounter + 123) % 128;
        return false;
    }

    /**
     * Returns the same field as getPrivateKeyValue, typed as PrivateKey; null for a public-only or
     * destroyed key.
     */
    @Override
    public final PrivateKey getPrivateKey() {
        int selfIncrementedState = stateIndex + 89;
        stateCounter = selfIncrementedState % 128;
        ECPrivateKey key;
        if (selfIncrementedState % 2 == 0) {
            key = getPrivateKeyValue();
            int unused = 61 / 0;
        } else {
            key = getPrivateKeyValue();
        }
        selfIncrementedState = stateCounter + 43;
        stateIndex = selfIncrementedState % 128;
        if (selfIncrementedState % 2 != 0) {
            throw null;
        }
        return key;
    }

    /**
     * Returns the public key typed as PublicKey; null after destroy.
     */
    @Override
    public final PublicKey getPublicKey() {
        stateCounter = (stateIndex + 115) % 128;
        ECPublicKey key = getPublicKeyValue();
        int selfIncrementedState = stateCounter + 49;
        stateIndex = selfIncrementedState % 128;
        if (selfIncrementedState % 2 != 0) {
            throw null;
        }
        return key;
    }

    /**
     * Typed accessor that generateCryptoContext uses as the other party's key in the agreement.
     */
    public final ECPublicKey getPublicKeyValue() {
        int selfIncrementedState = stateIndex + 49;
        stateCounter = selfIncrementedState % 128;
        ECPublicKey key;
        if (selfIncrementedState % 2 == 0) {
            key = publicKey;
            int unused = 53 / 0;
        } else {
            key = publicKey;
        }
        return key;
    }

    /**
     * Typed accessor for the private key; null when the JSON had no private member, or after
     * destroy.
     */
    public final ECPrivateKey getPrivateKeyValue() {
        int selfIncrementedState = stateIndex + 41;
        int state = selfIncrementedState % 128;
        stateCounter = state;
        if (selfIncrementedState % 2 == 0) {
            throw null;
        }
        ECPrivateKey key = privateKey;
        state += 11;
        stateIndex = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return key;
    }
}
