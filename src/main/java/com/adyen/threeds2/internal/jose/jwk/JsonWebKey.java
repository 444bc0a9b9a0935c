/*
 * Base JSON Web Key holding an id and a type, set directly or read from JSON, plus a parse factory
 * that reads the type member and builds an RsaJsonWebKey, ECJsonWebKey or SharedJsonWebKey from
 * the same JSON. Member names and type tags come from decryptString at runtime, and most methods
 * step static counters shared by every instance. destroy clears both fields, and subclasses call
 * it from their own destroy.
 */
package com.adyen.threeds2.internal.jose.jwk;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.ShiftCipherState;

import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON Web Key.
 */
public class JsonWebKey {
    /**
     * Static counters shared by every instance; methods step them modulo 128 and some branch on
     * their parity.
     */
    private static int tempState = 0;
    private static int stateIndex = 0;
    private static int opState = 1;
    /**
     * Mask passed to maskChar for every decoded char.
     */
    private static int maskValue = 794116174;
    private static int stateCounter = 1;

    private String id;
    private String type;

    public JsonWebKey(String id, String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Passes for an instance of type or of any subclass. A null key fails as well, because
     * isInstance(null) is false, and the failure is a CRYPTO_FAILURE runtime exception.
     */
    public static void assertKeyType(JsonWebKey key, Class<? extends JsonWebKey> type) {
        tempState = (opState + 9) % 128;
        if (!type.isInstance(key)) {
            tempState = (opState + 101) % 128;
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
        }
    }

    /**
     * Decodes an obfuscated string literal into {@code translatedMessage[0]}.
     */
    private static void decryptString(String encodedText, int rotation, int charOffset, int length, boolean reverse, Object[] translatedMessage) {

        // Builds length chars: each input char is shifted by charOffset and passed through
        // maskChar, then the array is rotated left by rotation when rotation is positive, then
        // reversed when reverse is set. encodedText must hold at least length chars, and rotation
        // must not exceed length.
        int selfIncrementedState = stateIndex;
        stateCounter = (selfIncrementedState + 77) % 128;
        char[] chars = null;
        if (encodedText != null) {
            selfIncrementedState += 123;
            stateCounter = selfIncrementedState % 128;
            if (selfIncrementedState % 2 == 0) {
                encodedText.toCharArray();
                throw null;
            }
            chars = encodedText.toCharArray();
        }
        ShiftCipherState decryptionContext = new ShiftCipherState();
        char[] decryptedChars = new char[length];
        decryptionContext.position = 0;

        while (decryptionContext.position < length) {
            int position = decryptionContext.position;
            decryptedChars[position] = (char) ((decryptionContext.current = chars[position]) + charOffset);
            decryptedChars[position] = TextChallengeInput.maskChar(decryptedChars[position], maskValue);

            // advancePosition moves position forward; both loops depend on it to end.
            MaliciousApps.advancePosition(decryptionContext, decryptionContext);
            stateIndex = (stateCounter + 43) % 128;
        }

        // The left rotation moves the chars from index rotation onward to the front and the first
        // rotation chars to the end; with length 3 and rotation 1, abc becomes bca.
        if (rotation > 0) {
            stateCounter = (stateIndex + 37) % 128;
            decryptionContext.rotation = rotation;

            char[] tempArray = new char[length];
            System.arraycopy(decryptedChars, 0, tempArray, 0, length);
            System.arraycopy(tempArray, 0, decryptedChars, length - decryptionContext.rotation, decryptionContext.rotation);

            System.arraycopy(tempArray, decryptionContext.rotation, decryptedChars, 0, length - decryptionContext.rotation);
        }

        // Output index i takes input index length - 1 - i, so bca becomes acb.
        if (reverse) {
            char[] reversedChars = new char[length];
            decryptionContext.position = 0;

            while (decryptionContext.position < length) {
                int position = decryptionContext.position;
                selfIncrementedState = stateIndex + 63;
                stateCounter = selfIncrementedState % 128;
                if (selfIncrementedState % 2 == 0) {
                    reversedChars[position] = decryptedChars[length - position];
                } else {
                    reversedChars[position] = decryptedChars[length - position - 1];
                }
                MaliciousApps.advancePosition(decryptionContext, decryptionContext);
            }
            stateCounter = (stateIndex + 103) % 128;
            decryptedChars = reversedChars;
        }

        translatedMessage[0] = new String(decryptedChars);
    }

    /**
     * Reads the type member with getString, so a missing one throws JSONException. It then
     * compares that value with three decoded tags in turn: RSA, EC, then shared key. The first
     * exact, case-sensitive match builds that subclass from the same JSON, and no match throws a
     * CRYPTO_FAILURE runtime exception.
     */
    public static JsonWebKey parse(JSONObject jsonWebKey) throws JSONException {
        tempState = (opState + 15) % 128;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Object[] translatedMessage = new Object[1];
        decryptString("", TextUtils.indexOf("", "", 0) + 1, 132 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)), 3 - (ViewConfiguration.getTapTimeout() >> 16), false, translatedMessage);
        String kty = jsonWebKey.getString(((String) translatedMessage[0]).intern());

        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] translatedMessage2 = new Object[1];
        decryptString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 3, 92 - TextUtils.indexOf("", '0', 0, 0), (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 2, false, translatedMessage2);

        if (((String) translatedMessage2[0]).intern().equals(kty)) {

            return new RsaJsonWebKey(jsonWebKey);
        }

        Object[] translatedMessage3 = new Object[1];
        decryptString("", TextUtils.getTrimmedLength("") + 1, 85 - TextUtils.indexOf("", "", 0, 0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2, false, translatedMessage3);

        if (((String) translatedMessage3[0]).intern().equals(kty)) {

            ECJsonWebKey ecJsonWebKey = new ECJsonWebKey(jsonWebKey);
            opState = (tempState + 55) % 128;
            return ecJsonWebKey;
        }
        Object[] translatedMessage4 = new Object[1];
        decryptString("", 1 - (KeyEvent.getMaxKeyCode() >> 16), (ViewConfiguration.getWindowTouchSlop() >> 8) + 125, 3 - ExpandableListView.getPackedPositionType(0L), false, translatedMessage4);

        if (!((String) translatedMessage4[0]).intern().equals(kty)) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
        }

        SharedJsonWebKey sharedJsonWebKey = new SharedJsonWebKey(jsonWebKey);
        int selfIncrementedState = opState + 39;
        tempState = selfIncrementedState % 128;
        if (selfIncrementedState % 2 != 0) {
            throw null;
        }
        return sharedJsonWebKey;
    }

    /**
     * For a key read from JSON this is not null until destroy, because the constructor uses
     * optString, which gives an empty string for a missing id; ECJsonWebKey.generateCryptoContext
     * skips the header id for null or empty values.
     */
    public String getId() {
        int selfIncrementedState = opState;
        tempState = (selfIncrementedState + 107) % 128;
        return id;
    }

    public String getType() {
        int selfIncrementedState = opState + 55;
        int state = selfIncrementedState % 128;
        tempState = state;
        if (selfIncrementedState % 2 != 0) {
            throw null;
        }
        String returnValue = type;

        state += 57;
        opState = state % 128;
        if (state % 2 == 0) {
            int unused = 84 / 0;
        }
        return returnValue;
    }

    /**
     * After this, getId and getType return null; subclasses call it before clearing their own key
     * material.
     */
    public void destroy() {
        int selfIncrementedState = opState;
        id = null;
        type = null;
        tempState = (selfIncrementedState + 29) % 128;
    }

    /**
     * The id member is optional, since optString yields an empty string when it is absent, while
     * the type member is required and getString throws JSONException without it. The id member
     * name is decoded with reverse set.
     */
    public JsonWebKey(JSONObject jsonWebKey) throws JSONException {
        Object[] translatedMessage = new Object[1];
        decryptString("", (ViewConfiguration.getTouchSlop() >> 8) + 3, 120 - TextUtils.lastIndexOf("", '0', 0), TextUtils.indexOf("", "", 0) + 3, true, translatedMessage);
        id = jsonWebKey.optString(((String) translatedMessage[0]).intern());

        Object[] translatedMessage2 = new Object[1];
        decryptString("", 1 - Color.blue(0), View.MeasureSpec.getMode(0) + 131, (ViewConfiguration.getFadingEdgeLength() >> 16) + 3, false, translatedMessage2);
        type = jsonWebKey.getString(((String) translatedMessage2[0]).intern());
    }
}
