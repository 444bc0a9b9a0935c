/*
 * A cancelled-challenge input whose value comes from decodeChars and whose accept compares a
 * candidate with a second string from the same routine. buildValue and matchesExpected each add
 * the sign of a system value (-1, 0 or 1) to a base key, decode with that key and intern the
 * result. The static block must call initKey before any decoding, because decodeChars mixes
 * cipherKey into every character.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.CharCipherState;
import atd.cipher.CipherSteps;

import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl;

public class CancelledByUserChallengeInput
extends CancelledChallengeInput {
    // Counters used by decodeChars to pick a branch.
    private static int cipherStep;
    private static int cipherMark = 1;
    /**
     * Set by initKey in the static block; decodeChars reads it for every character.
     */
    private static long cipherKey;
    private static int flowIndex;
    private static int flowMark;

    static {
        flowMark = 1;
        initKey();
        ExpandableListView.getPackedPositionForGroup(0);
        flowMark = (flowIndex + 45) % 128;
    }

    public CancelledByUserChallengeInput() {
        super(buildValue());
    }

    private static String buildValue() {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign of the timeout is added to 36492, so the key is 36491, 36492 or 36493; a zero
        // timeout gives 36492.
        int key = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 36492;
        Object[] objectArray = new Object[1];
        decodeChars("", key, objectArray);
        return ((String) objectArray[0]).intern();
    }

    /**
     * Two passes over the input: the first mixes each character with the evolving state and
     * combines it with cipherKey into a long, the second narrows each long back to a char. The
     * result goes into objectArray[0] because the method returns nothing.
     */
    private static void decodeChars(String string, int key, Object[] objectArray) {
        char[] cArray = string != null ? string.toCharArray() : null;
        CharCipherState state = new CharCipherState();
        state.key = key;
        int n2 = cArray.length;
        long[] lArray = new long[n2];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= cArray.length) {
                break;
            }
            // cipherStep does not change inside this loop, so n3 has the same parity for every
            // character and all characters take the same branch.
            int n3 = cipherStep + 121;
            cipherMark = n3 % 128;
            if (n3 % 2 == 0) {
                lArray[index] = SecurityCheckerImpl.mixChar(cArray[index], state, state)
                        / (cipherKey | 0x6ccfc9ec45e78241L);
            } else {
                long l = SecurityCheckerImpl.mixChar(cArray[index], state, state);
                // cipherKey and the constant are the same for each character, so only the mixed
                // value changes from one character to the next.
                lArray[index] = cipherKey ^ 0x6ccfc9ec45e78241L ^ l;
            }
            // The loop reads its position from state.index, which moves only through the state
            // passed to these calls.
            CipherSteps.advance(state, state);
        }
        char[] cArray2 = new char[n2];
        state.index = 0;
        while (true) {
            int index = state.index;
            if (index >= cArray.length) {
                break;
            }
            int n4 = cipherMark + 29;
            cipherStep = n4 % 128;
            if (n4 % 2 != 0) {
                // The (char)(int) cast keeps only the low 16 bits of the long.
                cArray2[index] = (char) (int) lArray[index];
                CipherSteps.advance(state, state);
                int n5 = 79 / 0;
                continue;
            }
            cArray2[index] = (char) (int) lArray[index];
            CipherSteps.advance(state, state);
        }
        objectArray[0] = new String(cArray2);
    }

    public static void initKey() {
        // Must run before any decoding; the static block calls it, so the key is set before the
        // first instance is built.
        cipherKey = -3004796171836270359L;
    }

    private static boolean matchesExpected(String object) {
        flowIndex = (flowMark + 115) % 128;
        float f = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // With data 0 the fraction is 0.0, so the sign is 0 and the key is 36493, one above
        // buildValue's key for a zero timeout.
        int n = (f > 0.0F ? 1 : f == 0.0F ? 0 : -1) + 36493;
        Object[] objectArray = new Object[1];
        decodeChars("", n, objectArray);
        // The decoded string is interned and compared with equals, so a null candidate gives
        // false.
        boolean bl = ((String) objectArray[0]).intern().equals(object);
        int n5 = flowMark + 15;
        flowIndex = n5 % 128;
        if (n5 % 2 != 0) {
            int n7 = 26 / 0;
        }
        return bl;
    }

    @Override
    public final boolean accept(String object) {
        // accept only delegates to matchesExpected; a candidate is accepted exactly when it equals
        // the decoded string.
        flowMark = (flowIndex + 55) % 128;
        boolean bl = matchesExpected(object);
        int n = flowMark + 123;
        flowIndex = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        return bl;
    }

}
