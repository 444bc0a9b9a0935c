package com.adyen.threeds2.internal.jose.util;

import android.graphics.Color;
import android.graphics.ImageFormat;

import atd.decode.DecodeContext;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.Destroyable;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.Base64;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a component of a JWT.
 */
public class JsonWebComponent implements Destroyable {
private static int lastState;
private static int currentState = 1;
private static int stateA;
private static int keyA;
private static long keyLong;
private static char keyChar;
/**
     * Helper for Base64 encoding and decoding.
     */
    private static final Base64 base64Codec;
    private static int stateB;
private boolean destroyed = false;
    /**
     * Raw byte data.
     */
    private final byte[] raw;

    static {
        stateB = 1;
        initKeys();
        base64Codec = Base64.get();
        int i = stateA + 103;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string and stores it in results[0].
    private static void decodeText(String textA, int keyOffset, String keyText, char mask, String dataText, Object[] results) {
        int next = currentState + 97;
        lastState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        char[] data = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
        char[] key = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        Object o;
        if (textA != null) {
            int i2 = lastState + 89;
            currentState = i2 % 128;
            if (i2 % 2 == 0) {
                textA.toCharArray();
                throw null;
            }
            o = textA.toCharArray();
            lastState = (currentState + 107) % 128;
        } else {
            o = textA;
        }
        char[] input = (char[]) o;
        DecodeContext ctx = new DecodeContext();
        int keyLen = key.length;
        char[] keyMix = new char[keyLen];
        int dataLen = data.length;
        char[] dataMix = new char[dataLen];
        System.arraycopy(key, 0, keyMix, 0, keyLen);
        System.arraycopy(data, 0, dataMix, 0, dataLen);
        keyMix[0] ^= mask;
        dataMix[2] += (char) keyOffset;
        int inLen = input.length;
        char[] out = new char[inLen];
        ctx.index = 0;
        while (ctx.index < inLen) {
            currentState = (lastState + 91) % 128;
            int nextA = ModeRingerStreamsAffected.Companion.nextIndex(ctx);
            int nextD = DisplayMetricsDeviceParameter.nextOffset(ctx);
            DeviceInformation.Companion.mixState(ctx, keyMix[ctx.index % 4] * 32718, dataMix[nextA]);
            dataMix[nextD] = SDKAlreadyInitializedException.scramble(keyMix[nextD] * 32718, dataMix[nextA]);
            char c1 = keyMix[nextD] = ctx.charA;
            int i2 = ctx.index;
            out[i2] = (char) (int) (c1 ^ input[i2] ^ (keyLong ^ 0x7d237ddd4512dffdL)
                    ^ (int) (keyA ^ 0x7d237ddd4512dffdL)
                    ^ (char) (int) (keyChar ^ 0x7d237ddd4512dffdL));
            ctx.index = i2 + 1;
        }
        String s3 = new String(out);
        int i2 = lastState + 49;
        currentState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        results[0] = s3;
    }

    /**
     * Creates a new {@link JsonWebComponent} from the provided unencoded JSON bytes.
     *
     * @param unencodedJson
     * The unencoded JSON construct, encoded as a {@code byte[]} array.
     */
    public JsonWebComponent(final byte[] unencodedJson) {
        raw = unencodedJson.clone();
    }

    public static void initKeys() {
        keyA = 1158864893;
        keyChar = '\uf6d6';
        keyLong = 9017189268225974269L;
    }

    @Override
    public void destroy() {
        int i = stateB + 105;
        stateA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (raw != null) {
            Arrays.fill(raw, (byte) 0);
            stateA = (stateB + 65) % 128;
        }
        destroyed = true;
        stateA = (stateB + 111) % 128;
    }

    /**
     * Returns the {@link Base64} instance used to encode and decode this component.
     *
     * @return The shared {@link Base64} instance.
     */
    public final Base64 getBase64() {
        int i = stateB;
        int i1 = i + 15;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return base64Codec;
    }

    /**
     * Returns a copy of the unencoded JSON construct, encoded as a {@code byte[]} array.
     *
     * @return The unencoded JSON construct, encoded as a {@code byte[]} array
     */
    public final byte[] getRaw() {
        int i = stateA;
        int i1 = i + 35;
        stateB = i1 % 128;
        if (i1 % 2 != 0) {
            return raw.clone();
        }
        byte[] bytes = raw.clone();
        int i2 = 95 / 0;
        return bytes;
    }

    @Override
    public boolean isDestroyed() {
        int i = (stateB + 53) % 128;
        stateA = i;
        boolean result = destroyed;
        int i2 = i + 99;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns the {@link Base64} representation of this component.
     *
     * @return The {@link Base64} representation of this component.
     */
    public final String toBase64String() {
        stateA = (stateB + 15) % 128;
        String base64String = getBase64().encodeToString(raw);
        int i2 = stateB + 77;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return base64String;
    }

    /**
     * Returns the {@link JSONObject} generated from this {@link JsonWebComponent}.
     *
     * @return A {@link JSONObject} based on the unencoded JSON payload.
     * @throws JSONException
     * If the raw bytes are empty or invalid JSON.
     */
    public final JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject(new String(getRaw(), getBase64().getCharset()));
        stateA = (stateB + 7) % 128;
        return object;
    }

    /**
     * Creates a new {@link JsonWebComponent} from the provided Base64URL encoded JSON
     * construct.
     *
     * @param base64UrlEncoded
     * The Base64URL encoded JSON construct, as a {@link String}.
     * @param resultCode
     * A {@link ResultCode} passed on to the thrown exception.
     * @throws ThreeDS2ChallengeException
     * If {@code base64UrlEncoded} is not Base64URL encoded.
     */
    public JsonWebComponent(final String base64UrlEncoded, final ResultCode resultCode) throws ThreeDS2ChallengeException {
        if (Base64.isURLEncodedString(base64UrlEncoded)) {
            raw = getBase64().decode(base64UrlEncoded);
        } else {
            Object companion = ThreeDS2ChallengeException.Companion;
            int key = Color.argb(0, 0, 0, 0) - 1356150555;
            char mask = (char) (ImageFormat.getBitsPerPixel(0) + 61303);
            Object[] results;
            Object[] holder = results = new Object[1];
            decodeText("",
key, "", mask, "\0\0\0\0", results);
            String message = ((String) holder[0]).intern();
            ErrorType type = ErrorType.DATA_DECRYPTION_FAILURE;
            throw new ThreeDS2ChallengeException(message, type, resultCode);
        }
    }
}
