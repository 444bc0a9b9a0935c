/*
 * Holds a runtime error's code, message and additional details, returns them through the
 * RuntimeErrorEvent getters, and in toString joins the code and message, each after a label
 * produced by decodeString. The getters and toString derive their branch from stateSeed, which
 * only its initializer sets, so each takes the same branch on every call. decodeString uses the
 * same per-char scheme as ErrorMessageImpl.decodeString: a fresh isJavaIdentifierPart object
 * carries the position, and the value read back after the helper calls is mixed into each output
 * char.
 */
package com.adyen.threeds2.internal.event;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import atd.b.isJavaIdentifierPart;

import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;

public final class RuntimeErrorEventImpl implements RuntimeErrorEvent {
    private static int stateIndex = 0;

    private static int scratchIndex = 0;

    private static int keyC = -576751293;

    private static char keyA = '\udffd';

    private static long keyB = 9017189268225974269L;

    // Call counter; the parity of each update selects a branch that fails.
    private static int stateSeed = 1;

    private static int scratchBase = 1;

    private final String additionalDetails;
    private final String errorCode;
    private final String errorMessage;

    public RuntimeErrorEventImpl(String errorCode, String errorMessage, String additionalDetails) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.additionalDetails = additionalDetails;
    }

    // Decodes an obfuscated string into outPlaceholder[0].
    private static void decodeString(String str, String str2, String str3, char magicConst1, int magicConst2, Object[] outPlaceholder) {
        // scratchBase starts at 1, so the first call computes next = 6, which is even, and copies
        // str3; scratchBase and scratchIndex are rewritten on each call, so later calls can
        // compute other values.
        char[] chars = null;
        if (str3 != null) {
            int next = scratchBase + 5;
            scratchIndex = next % 128;
            if (next % 2 != 0) {
                str3.toCharArray();
                throw null;
            }
            chars = str3.toCharArray();
        }
        char[] chars2 = null;
        if (str2 != null) {
            scratchBase = (scratchIndex + 33) % 128;
            chars2 = str2.toCharArray();
        }
        char[] chars3 = null;
        if (str != null) {
            scratchIndex = (scratchBase + 89) % 128;
            chars3 = str.toCharArray();
        }
        isJavaIdentifierPart params = new isJavaIdentifierPart();
        char[] b = new char[chars.length];
        char[] b2 = new char[chars2.length];
        System.arraycopy(chars, 0, b, 0, chars.length);
        System.arraycopy(chars2, 0, b2, 0, chars2.length);
        // Only b[0] and b2[2] take the magic arguments, so the two labels in toString differ
        // through these values.
        b[0] = (char) (b[0] ^ magicConst1);
        b2[2] = (char) (b2[2] + (char) magicConst2);
        char[] b3 = new char[chars3.length];
        params.CipherOutputStream = 0;
        // Each pass reads b at the position modulo 4, lets the helper calls choose i5 and d,
        // stores the state value into b[d] and XORs it with the data char and the three masked
        // keys.
        while (params.CipherOutputStream < b3.length) {
            scratchIndex = (scratchBase + 61) % 128;
            int i5 = ModeRingerStreamsAffected.Companion.a(params);
            int d = DisplayMetricsDeviceParameter.d(params);
            DeviceInformation.Companion.e(params, b[params.CipherOutputStream % 4] * 32718, b2[i5]);
            b2[d] = SDKAlreadyInitializedException.c(b[d] * 32718, b2[i5]);
            char mixed = b[d] = params.dispatchDisplayHint;
            int n = params.CipherOutputStream;
            b3[n] = (char) (int) (mixed ^ chars3[n] ^ (keyB ^ 0x7d237ddd4512dffdL)
                    ^ (int) (keyC ^ 0x7d237ddd4512dffdL) ^ (char) (int) (keyA ^ 0x7d237ddd4512dffdL));
            params.CipherOutputStream = n + 1;
            // scratchBase advances once per char, so the counters after a call depend on the
            // length of the decoded string.
            scratchBase = (scratchIndex + 113) % 128;
        }
        outPlaceholder[0] = new String(b3);
    }

    @Override // com.adyen.threeds2.RuntimeErrorEvent
    public final String getErrorCode() {
        // stateSeed stays 1, so next is 76, even; the code is returned and stateIndex ends at 4.
        int next = stateSeed + 75;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        String code = this.errorCode;
        stateIndex = (stateSeed + 3) % 128;
        return code;
    }

    @Override // com.adyen.threeds2.RuntimeErrorEvent
    public final String getErrorMessage() {
        int instance;
        // instance is 86, even, so the message is returned.
        instance = stateSeed + 85;
        stateIndex = instance % 128;
        if (instance % 2 != 0) {
            throw null;
        }
        return this.errorMessage;
    }

    @Override // com.adyen.threeds2.RuntimeErrorEvent
    public final String getAdditionalDetails() {
        // next is 4, even, so the details are returned.
        int next = stateSeed + 3;
        stateIndex = next % 128;
        String details = this.additionalDetails;
        if (next % 2 != 0) {
            int i = 40 / 0;
        }
        return details;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        char charAt = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] outPlaceholder = new Object[1];
        // str2 is four zero chars, so b2 has the index 2 that decodeString adjusts; magicConst2 is
        // the sign of the global-action key timeout minus 1, which gives 0 for a positive timeout.
        decodeString("", "\0\0\0\0", "", charAt, (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) - 1, outPlaceholder);
        StringBuilder append = builder.append(((String) outPlaceholder[0]).intern()).append(getErrorCode());
        float complexToFloat = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0, so the sign term is 0 and charAt2 is 44531.
        char charAt2 = (char) (44531 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
        // The int argument is a platform sizing result on zero inputs minus a constant.
        int i = View.resolveSizeAndState(0, 0, 0) - 1725254478;
        Object[] outPlaceholder2 = new Object[1];
        decodeString("", "\0\0\0\0", "", charAt2, i, outPlaceholder2);
        String sb = append.append(((String) outPlaceholder2[0]).intern()).append(getErrorMessage()).toString();
        // next is 96, even, so the joined code and message are returned.
        int next = stateSeed + 95;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int i2 = 16 / 0;
        }
        return sb;
    }
}
