/*
 * Holds the four parts of an error message (transaction ID, error code, description and details),
 * returns each through the ErrorMessage getters, and in toString joins them in that order, each
 * after a label produced by decodeString. The getters and toString pass two static counters,
 * stateIndex and stateSeed, back and forth: each call writes one from the other, so the branch a
 * call takes depends on the calls made before it. decodeString walks the data string one char at a
 * time with a fresh isJavaIdentifierPart object that carries the position in CipherOutputStream
 * and a value read back from dispatchDisplayHint.
 */
package com.adyen.threeds2.internal.event;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.b.isJavaIdentifierPart;

import com.adyen.threeds2.ErrorMessage;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;

public final class ErrorMessageImpl implements ErrorMessage {
    private static long keyA = -9164151654240647217L;

    private static int keyB = 1158864893;

    private static char keyC = '\udffd';

    private static int scratchBase = 1;

    // Call counters; the parity of each update selects a branch that fails.
    private static int stateSeed = 1;

    private static int scratchIndex = 0;
    private static int stateIndex = 0;

    private final String transactionId;
    private final String errorCode;
    private final String errorDescription;
    private final String errorDetails;

    public ErrorMessageImpl(String transactionId, String errorCode, String errorDescription, String errorDetails) {
        this.transactionId = transactionId;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorDetails = errorDetails;
    }

    // Decodes an obfuscated string into outPlaceholder[0].
    private static void decodeString(String str, String str2, String str3, char magicConst1, int magicConst2, Object[] outPlaceholder) {
        // str3 gives the first key array, str2 the second and str the data; the output has one
        // char per data char.
        char[] chars;
        if (str3 == null) {
            chars = null;
        } else {
            chars = str3.toCharArray();
            scratchBase = (scratchIndex + 45) % 128;
        }
        char[] chars2;
        if (str2 == null) {
            chars2 = null;
        } else {
            chars2 = str2.toCharArray();
        }
        char[] chars3 = null;
        if (str != null) {
            int next = scratchBase + 99;
            scratchIndex = next % 128;
            if (next % 2 != 0) {
                chars3 = str.toCharArray();
                int i3 = 69 / 0;
            } else {
                chars3 = str.toCharArray();
            }
        }
        isJavaIdentifierPart state = new isJavaIdentifierPart();
        char[] b = new char[chars.length];
        char[] b2 = new char[chars2.length];
        System.arraycopy(chars, 0, b, 0, chars.length);
        System.arraycopy(chars2, 0, b2, 0, chars2.length);
        // Only b[0] and b2[2] take the magic arguments, so labels decoded from the same strings
        // differ only through these two values.
        b[0] = (char) (b[0] ^ magicConst1);
        b2[2] = (char) (b2[2] + ((char) magicConst2));
        char[] b3 = new char[chars3.length];
        state.CipherOutputStream = 0;
        // Each pass reads b at the position modulo 4, lets the helper calls on state choose the
        // indices i5 and d, and updates b2[d] before the new state value is read.
        while (state.CipherOutputStream < b3.length) {
            scratchIndex = (scratchBase + 33) % 128;
            int i5 = ModeRingerStreamsAffected.Companion.a(state);
            int d = DisplayMetricsDeviceParameter.d(state);
            DeviceInformation.Companion.e(state, b[state.CipherOutputStream % 4] * 32718, b2[i5]);
            b2[d] = SDKAlreadyInitializedException.c(b[d] * 32718, b2[i5]);

            // b[d] takes the new state value, so each output char depends on the ones before it
            // and the steps in a pass must stay in this order.
            char a = b[d] = state.dispatchDisplayHint;

            int n1 = state.CipherOutputStream;
            // The output char is the state value XORed with the data char at the same position and
            // the three keys, each masked with the same long constant.
            b3[n1] = (char) (int) (a ^ chars3[n1] ^ (keyA ^ 0x7d237ddd4512dffdL)
                    ^ (int) (keyB ^ 0x7d237ddd4512dffdL) ^ (char) (int) (keyC ^ 0x7d237ddd4512dffdL));

            // The position is re-read after the helper calls and advanced by one here.
            state.CipherOutputStream = n1 + 1;
        }
        String str4 = new String(b3);
        int i7 = scratchBase + 111;
        scratchIndex = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        outPlaceholder[0] = str4;
    }

    @Override // com.adyen.threeds2.ErrorMessage
    public final String getTransactionID() {
        // Example: with stateIndex still 0, next is 77, odd, so the ID is returned and stateSeed
        // becomes 87.
        int next = stateIndex + 77;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String transactionId = this.transactionId;
        stateSeed = (stateIndex + 87) % 128;
        return transactionId;
    }

    @Override // com.adyen.threeds2.ErrorMessage
    public final String getErrorCode() {
        // Example: with stateSeed 87 after getTransactionID, instance is 150, even, so the code is
        // returned and stateIndex is 22.
        int instance = stateSeed + 63;
        stateIndex = instance % 128;
        if (instance % 2 != 0) {
            int i2 = 61 / 0;
        }
        return this.errorCode;
    }

    @Override // com.adyen.threeds2.ErrorMessage
    public final String getErrorDescription() {
        // Both counters advance with no branch; with stateSeed 87, stateIndex becomes 202 % 128 =
        // 74 and stateSeed 183 % 128 = 55.
        stateIndex = (stateSeed + 115) % 128;
        stateSeed = (stateIndex + 109) % 128;
        return this.errorDescription;
    }

    @Override // com.adyen.threeds2.ErrorMessage
    public final String getErrorDetails() {
        // Example: with stateSeed 55, stateIndex is 162 % 128 = 34 and next is 121, odd, so the
        // details are returned and stateSeed becomes 121.
        stateIndex = (stateSeed + 107) % 128;
        String details = this.errorDetails;
        int next = stateIndex + 87;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            int i2 = 18 / 0;
        }
        return details;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Each of the four labels is decoded with its own char and int argument, built from a
        // platform value and a constant, then interned and appended before the matching getter's
        // value.
        char charAt = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 31357);
        int i = ViewConfiguration.getEdgeSlop() >> 16;
        Object[] outPlaceholder = new Object[1];
        decodeString("", "", "", charAt, i, outPlaceholder);
        StringBuilder append = builder.append(((String) outPlaceholder[0]).intern()).append(getTransactionID());
        char charAt2 = (char) View.MeasureSpec.getSize(0);
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // i2 is 1 minus the sign of the global-action key timeout: 0 for a positive timeout, 1 for
        // zero.
        int i2 = 1 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1);
        Object[] outPlaceholder2 = new Object[1];
        decodeString("", "", "", charAt2, i2, outPlaceholder2);
        StringBuilder append2 = append.append(((String) outPlaceholder2[0]).intern()).append(getErrorCode());
        char charAt3 = (char) (23766 - ExpandableListView.getPackedPositionGroup(0L));
        int i3 = Gravity.getAbsoluteGravity(0, 0) - 688732087;
        Object[] outPlaceholder3 = new Object[1];
        decodeString("", "", "", charAt3, i3, outPlaceholder3);
        StringBuilder append3 = append2.append(((String) outPlaceholder3[0]).intern()).append(getErrorDescription());
        char charAt4 = (char) (27283 - ExpandableListView.getPackedPositionChild(0L));
        int i4 = (ViewConfiguration.getPressedStateDuration() >> 16) - 1300181367;
        Object[] outPlaceholder4 = new Object[1];
        decodeString("", "", "", charAt4, i4, outPlaceholder4);
        String sb = append3.append(((String) outPlaceholder4[0]).intern()).append(getErrorDetails()).toString();
        // The branch here uses stateIndex as left by getErrorDetails, the last getter called
        // above.
        int next = stateIndex + 49;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return sb;
    }
}
