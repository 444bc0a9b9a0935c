/*
 * Builds a challenge input whose value is the name of BooleanType.Y and whose name is computed by
 * decodeName through decode. decode rebuilds characters by stepping a CipherState through helper
 * methods from other classes, which choose indices and mix key and state characters. accept casts
 * its argument to String and reports whether BooleanType.of maps it to a constant. The static
 * counter pairs are shared by every instance and are rewritten, modulo 128, on each call.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.view.View;
import android.widget.ExpandableListView;

import codec.state.CipherState;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.api.challenge.model.type.BooleanType;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;

public class ResendChallengeInput extends ChallengeInput {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static int matchCounter = 1;
    /**
     * intMask, charMask and longMask are each XORed with the same 64-bit constant inside decode's
     * loop, and that combined term goes into every output character.
     */
    private static int intMask = 1158864893;
    private static char charMask = '\udffd';
    private static int matchToggle;
    private static long longMask = -6595592983120314731L;

    public ResendChallengeInput() {
        super(decodeName(), BooleanType.Y.name());
    }

    // Decodes the obfuscated input name passed to the super constructor.
    private static String decodeName() {
        // getPackedPositionGroup(0L) and combineMeasuredStates(0, 0) both return 0 for these
        // arguments, so c and i are fixed values passed as keyMask and stateOffset.
        char c = (char) (50156 - ExpandableListView.getPackedPositionGroup(0L));
        int i = View.combineMeasuredStates(0, 0) + 1664559950;
        Object[] os = new Object[1];
        decode("",
                "", "", c, i, os);
        // decode leaves its result in os[0]; intern() returns the pooled copy, so every instance
        // shares one String.
        return ((String) os[0]).intern();
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(String data, String state, String key, char keyMask, int stateOffset, Object[] out) {
        // A null key, state or data stays null here, and the later length reads would then throw
        // NullPointerException.
        Object o;
        if (key != null) {
            decodeToggle = (decodeCounter + 13) % 128;
            o = key.toCharArray();
        } else {
            o = key;
        }
        char[] cs = (char[]) o;
        Object o1;
        if (state != null) {
            decodeCounter = (decodeToggle + 51) % 128;
            o1 = state.toCharArray();
        } else {
            o1 = state;
        }
        char[] cs1 = (char[]) o1;
        Object o2;
        if (data != null) {
            int i1 = decodeCounter + 21;
            decodeToggle = i1 % 128;
            if (i1 % 2 == 0) {
                data.toCharArray();
                throw null;
            }
            o2 = data.toCharArray();
        } else {
            o2 = data;
        }
        char[] cs2 = (char[]) o2;
        CipherState part = new CipherState();
        int length = cs.length;
        char[] cs3 = new char[length];
        int length1 = cs1.length;
        char[] cs4 = new char[length1];
        // The key and state copies are altered and the originals are left unchanged; index 0 of
        // the key and index 2 of the state are written, so those arrays need at least one and
        // three chars.
        System.arraycopy(cs, 0, cs3, 0, length);
        System.arraycopy(cs1, 0, cs4, 0, length1);
        cs3[0] ^= keyMask;
        cs4[2] += (char) stateOffset;
        int length2 = cs2.length;
        char[] cs5 = new char[length2];
        part.index = 0;
        // For each data position, keyIndex and stateIndex pick a and d from the cursor; mixState
        // sets part.value; state slot d is replaced via mixChar; key slot d takes part.value. That
        // value is XORed with the data char and the mask term, so key and state evolve per
        // character and each output depends on all earlier positions.
        while (part.index < length2) {
            int a = ModeRingerStreamsAffected.Companion.keyIndex(part);
            int d = DisplayMetricsDeviceParameter.stateIndex(part);
            DeviceInformation.Companion.mixState(part, cs3[part.index % 4] * 32718, cs4[a]);
            cs4[d] = SDKAlreadyInitializedException.mixChar(cs3[d] * 32718, cs4[a]);
            char c1 = cs3[d] = part.value;
            int i1 = part.index;
            cs5[i1] = (char) (int) (c1 ^ cs2[i1] ^ (longMask ^ 0x7d237ddd4512dffdL)
                    ^ (int) (intMask ^ 0x7d237ddd4512dffdL) ^ (char) (int) (charMask ^ 0x7d237ddd4512dffdL));
            part.index = i1 + 1;
        }
        out[0] = new String(cs5);
    }

    private static boolean isBooleanValue(String s) {
        int i = matchCounter + 119;
        matchToggle = i % 128;
        if (i % 2 != 0) {
            BooleanType.of(s);
            throw null;
        }
        // Returns true only when BooleanType.of yields a non-null constant for s.
        if (BooleanType.of(s) != null) {
            return true;
        }
        matchCounter = (matchToggle + 81) % 128;
        return false;
    }

    @Override
    public final boolean accept(Object o) {
        // The argument is cast to String, so any other type raises ClassCastException, while null
        // is handed on to BooleanType.of.
        matchCounter = (matchToggle + 5) % 128;
        boolean result = isBooleanValue((String) o);
        int i = matchCounter + 79;
        matchToggle = i % 128;
        if (i % 2 != 0) {
            int i1 = 78 / 0;
        }
        return result;
    }
}
