package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.ShiftCipherState;

import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithms;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithms;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.util.BigEndianBigInt;
import com.adyen.threeds2.internal.jose.util.RsaUtil;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;
import com.adyen.threeds2.internal.util.Base64;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

public final class RsaJsonWebKey extends JsonWebKeyPair {

    // Counters updated by the string decoder.
    private static int rotationIndex;
    private static int rotationStep = 1;

    // Key applied to every character by the string decoder.
    private static int stringKey;

    private static int displayHint = 1;
    private static int compatFlag;

    private RSAPublicKey publicKey;

    private RSAPrivateKey privateKey;

    static {
        initStringKey();
        TextUtils.indexOf("", "", 0);
        ViewConfiguration.getMaximumFlingVelocity();
        SystemClock.uptimeMillis();
        compatFlag = (displayHint + 3) % 128;
    }

    public RsaJsonWebKey(JSONObject privateKeyData) throws JSONException {
        super(privateKeyData);

        Base64 base64 = Base64.get();
        int modulusOffset = 181 - TextUtils.indexOf("", "", 0);
        long modulusPacked = ExpandableListView.getPackedPositionForChild(0, 0);
        int modulusRotation = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
        Object[] modulusKey = new Object[1];
        decodeString("\0", true, modulusOffset,
                -(modulusPacked < 0L ? -1 : modulusPacked == 0L ? 0 : 1), modulusRotation, modulusKey);
        BigInteger n = BigEndianBigInt.fromMagnitude(
                base64.decode(privateKeyData.getString(((String) modulusKey[0]).intern())));

        long exponentPacked = ExpandableListView.getPackedPositionForChild(0, 0);
        int exponentOffset = 171 - (exponentPacked < 0L ? -1 : exponentPacked == 0L ? 0 : 1);
        int exponentLength = -ExpandableListView.getPackedPositionChild(0L);
        int exponentRotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1;
        Object[] exponentKey = new Object[1];
        decodeString("\0", false, exponentOffset, exponentLength, exponentRotation, exponentKey);
        BigInteger e = BigEndianBigInt.fromMagnitude(
                base64.decode(privateKeyData.getString(((String) exponentKey[0]).intern())));

        int checkOffset = Color.rgb(0, 0, 0) + 16777387;
        int checkLength = 1 - TextUtils.indexOf("", "");
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int checkRotation = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1;
        Object[] privateExponentCheck = new Object[1];
        decodeString("\0", true, checkOffset, checkLength, checkRotation, privateExponentCheck);
        BigInteger d;
        if (privateKeyData.has(((String) privateExponentCheck[0]).intern())) {
            int privateExponentOffset = 171 - View.resolveSizeAndState(0, 0, 0);
            int privateExponentLength = 1 - (ViewConfiguration.getTouchSlop() >> 8);
            int privateExponentRotation = AndroidCharacter.getMirror('0') - 47;
            Object[] privateExponentKey = new Object[1];
            decodeString("\0", true, privateExponentOffset, privateExponentLength, privateExponentRotation,
                    privateExponentKey);
            d = BigEndianBigInt.fromMagnitude(
                    base64.decode(privateKeyData.getString(((String) privateExponentKey[0]).intern())));
        } else {
            d = null;
        }
        this.publicKey = RsaUtil.createPublicKey(n, e);
        this.privateKey = d != null ? RsaUtil.createPrivateKey(n, d) : null;
    }

    public RsaJsonWebKey(String id) {
        super(id, deriveFirstName());
        KeyPair keyPair = RsaUtil.initKeyPair();
        this.publicKey = (RSAPublicKey) keyPair.getPublic();
        this.privateKey = (RSAPrivateKey) keyPair.getPrivate();
    }

    private static String deriveFirstName() {
        int nameOffset = 146 - ExpandableListView.getPackedPositionChild(0L);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int nameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2;
        int nameRotation = 2 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] keyName = new Object[1];
        decodeString("\u0007\u0006\ufff5", true, nameOffset, nameLength, nameRotation, keyName);
        return ((String) keyName[0]).intern();
    }

    public static void initStringKey() {
        stringKey = 794116120;
    }

    // Decodes an obfuscated string literal into out[0].
    private static void decodeString(String encoded, boolean reverse, int offset, int length, int rotation,
            Object[] out) {
        Object source = encoded;
        if (encoded != null) {
            rotationIndex = (rotationStep + 109) % 128;
            source = encoded.toCharArray();
        }
        char[] input = (char[]) source;
        ShiftCipherState state = new ShiftCipherState();
        char[] output = new char[length];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= length) {
                break;
            }
            rotationIndex = (rotationStep + 23) % 128;
            output[index] = TextChallengeInput.applyKey(
                    output[index] = (char) ((state.current = input[index]) + offset), stringKey);
            MaliciousApps.advanceIndex(state, state);
        }
        if (rotation > 0) {
            state.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            int tail = state.rotation;
            System.arraycopy(copy, 0, output, length - tail, tail);
            int head = state.rotation;
            System.arraycopy(copy, head, output, 0, length - head);
        }
        if (reverse) {
            char[] reversed = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    break;
                }
                reversed[index] = output[length - index - 1];
                MaliciousApps.advanceIndex(state, state);
            }
            output = reversed;
        }
        out[0] = new String(output);
    }

    @Override
    public final void destroy() {
        displayHint = (compatFlag + 27) % 128;
        super.destroy();
        publicKey = null;
        try {
            RSAPrivateKey privateKey = this.privateKey;
            if (privateKey != null) {
                privateKey.destroy();
                this.privateKey = null;
            }
        } catch (Throwable ignored) {
            this.privateKey = null;
            return;
        }
        displayHint = (compatFlag + 65) % 128;
    }

    @Override
    public final CryptoContext generateCryptoContext() throws JSONException {
        JSONObject contentEncryptionProperties = new JSONObject();

        String eciSdkAppId = getId();
        if (eciSdkAppId != null) {
            int i = compatFlag + 103;
            displayHint = i % 128;
            if (i % 2 == 0) {
                eciSdkAppId.isEmpty();
                throw null;
            }
            if (!eciSdkAppId.isEmpty()) {
                int branch = displayHint + 123;
                compatFlag = branch % 128;
                Object headerKey;
                if (branch % 2 != 0) {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int keyOffset = 29761 << (degrees > 1.0 ? 1 : degrees == 1.0 ? 0 : -1);
                    int keyLength = ViewConfiguration.getMaximumFlingVelocity() / 22 * 4;
                    int keyRotation = 0 - (android.os.Process.myTid() - 125);
                    Object[] decoded = new Object[1];
                    decodeString("\ufffc\u0003\u0001", false, keyOffset, keyLength, keyRotation, decoded);
                    headerKey = decoded[0];
                } else {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int keyOffset = 175 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    int keyLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3;
                    int keyRotation = 1 - (android.os.Process.myTid() >> 22);
                    Object[] decoded = new Object[1];
                    decodeString("\ufffc\u0003\u0001", false, keyOffset, keyLength, keyRotation, decoded);
                    headerKey = decoded[0];
                }
                contentEncryptionProperties.put(((String) headerKey).intern(), eciSdkAppId);
            }
        }

        JWEHeader header = new JWEHeader(
                KeyManagementAlgorithms.RSA_OAEP_256,
                ContentEncryptionAlgorithms.A128CBC_HS256,
                contentEncryptionProperties);
        JSONExtensionsKt.destroy(contentEncryptionProperties);

        ContentEncryptionKey contentEncryptionKey =
                header.getKeyManagementAlgorithm().createContentEncryptionKey(header, this);

        return new CryptoContext(header, contentEncryptionKey, this);
    }

    @Override
    public final PrivateKey getPrivateKey() {
        displayHint = (compatFlag + 107) % 128;
        RSAPrivateKey privateKeyValue = privateKeyValue();
        displayHint = (compatFlag + 45) % 128;
        return privateKeyValue;
    }

    @Override
    public final PublicKey getPublicKey() {
        int i = displayHint + 47;
        compatFlag = i % 128;
        RSAPublicKey publicKeyValue;
        if (i % 2 != 0) {
            publicKeyValue = publicKeyValue();
            int unused = 35 / 0;
        } else {
            publicKeyValue = publicKeyValue();
        }
        return publicKeyValue;
    }

    @Override
    public final boolean isDestroyed() {
        int publicKeyMissing;
        if (publicKey == null) {
            int i = displayHint + 109;
            compatFlag = i % 128;
            if (i % 2 == 0) {
                publicKeyMissing = 1;
            } else {
                publicKeyMissing = 0;
            }
        } else {
            compatFlag = (displayHint + 3) % 128;
            publicKeyMissing = 0;
        }
        int privateKeyMissing;
        if (privateKey == null) {
            compatFlag = (displayHint + 109) % 128;
            privateKeyMissing = 1;
        } else {
            privateKeyMissing = 0;
        }
        if (publicKeyMissing != 0 && privateKeyMissing == 1) {
            displayHint = (compatFlag + 85) % 128;
            return true;
        }
        return false;
    }

    @Override
    public final JSONObject toPublicJson() {
        Base64 base64 = Base64.get();
        String nBase64 = base64.encodeToString(BigEndianBigInt.getMagnitude(publicKey.getModulus()));
        String eBase64 = base64.encodeToString(BigEndianBigInt.getMagnitude(publicKey.getPublicExponent()));
        JSONObject json = new JSONObject();
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            int nameKeyOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 184;
            int nameKeyLength = 3 - (ViewConfiguration.getLongPressTimeout() >> 16);
            int nameKeyRotation = Gravity.getAbsoluteGravity(0, 0) + 2;
            Object[] nameKey = new Object[1];
            decodeString("\u0002\ufff9\u0007", true, nameKeyOffset, nameKeyLength, nameKeyRotation, nameKey);
            String nameKeyString = ((String) nameKey[0]).intern();
            int nameValueOffset = 147 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int nameValueLength = 3 - TextUtils.indexOf("", "", 0);
            int nameValueRotation = 2 - View.resolveSizeAndState(0, 0, 0);
            Object[] nameValue = new Object[1];
            decodeString("\u0007\u0006\ufff5", true, nameValueOffset, nameValueLength, nameValueRotation,
                    nameValue);
            json.put(nameKeyString, ((String) nameValue[0]).intern());
            int modulusOffset = (ViewConfiguration.getTapTimeout() >> 16) + 181;
            int modulusLength = 1 - View.resolveSizeAndState(0, 0, 0);
            int modulusRotation = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1;
            Object[] modulusKey = new Object[1];
            decodeString("\0", true, modulusOffset, modulusLength, modulusRotation, modulusKey);
            json.put(((String) modulusKey[0]).intern(), nBase64);
            int exponentOffset = ExpandableListView.getPackedPositionGroup(0L) + 172;
            int exponentLength = -TextUtils.lastIndexOf("", '0', 0, 0);
            float pointLength = PointF.length(0.0F, 0.0F);
            int exponentRotation = 1 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            Object[] exponentKey = new Object[1];
            decodeString("\0", false, exponentOffset, exponentLength, exponentRotation, exponentKey);
            json.put(((String) exponentKey[0]).intern(), eBase64);
        } catch (JSONException cause) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(cause);
        }
        compatFlag = (displayHint + 47) % 128;
        return json;
    }

    public final RSAPublicKey publicKeyValue() {
        RSAPublicKey publicKey = this.publicKey;
        displayHint = (compatFlag + 51) % 128;
        return publicKey;
    }

    public final RSAPrivateKey privateKeyValue() {
        RSAPrivateKey privateKey = this.privateKey;
        int i = compatFlag + 99;
        displayHint = i % 128;
        if (i % 2 != 0) {
            return privateKey;
        }
        throw null;
    }
}
