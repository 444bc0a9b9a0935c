/*
 * Base for challenge inputs whose value is free text; the name comes from decodeStream, and accept
 * admits only non-empty strings. buildDataName derives a char of 3849 and an int of 0 from system
 * calls and passes them to decodeStream with a key string and a seed string. decodeStream copies
 * both strings, perturbs one char of each, then steps a StreamCipherState once per output char,
 * XORing the state's current char with the input char and three masked constants.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.text.TextUtils;
import android.view.View;

import atd.cipher.StreamCipherState;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;

public abstract class DataChallengeInput
extends ChallengeInput {
    // Counters used to pick a branch.
    private static int cipherStep;
    private static int cipherMark = 1;
    private static int cipherWord = 1158864893;
    private static char cipherChar = '\u8b58';
    private static int flowMark = 1;
    private static int flowIndex;
    private static long cipherKey = 9017189268225974269L;

    public DataChallengeInput(String string) {
        super(buildDataName(), string);
    }

    private static String buildDataName() {
        // getTrimmedLength of an empty string is 0, so c is 3849.
        char c = (char) (3849 - TextUtils.getTrimmedLength(""));
        // A zero measure spec is in unspecified mode and resolves to size 0 with no state bits, so
        // n is 0.
        int n = View.resolveSizeAndState(0, 0, 0);
        Object[] objectArray = new Object[1];
        decodeStream("", "\0\0\0\0", "", c, n, objectArray);
        return ((String) objectArray[0]).intern();
    }

    /**
     * string is the input to decode and sets the output length, string3 is the key and string2 is
     * the seed; c is XORed into the first key char and n is added to the third seed char.
     */
    private static void decodeStream(String string, String string2, String string3, char c, int n, Object[] objectArray) {
        int n1 = (cipherMark + 51) % 128;
        cipherStep = n1;
        Object object;
        if (string3 != null) {
            n1 += 31;
            cipherMark = n1 % 128;
            if (n1 % 2 == 0) {
                string3.toCharArray();
                throw null;
            }
            object = string3.toCharArray();
        } else {
            object = string3;
        }
        char[] cArray2 = (char[]) object;
        Object object2;
        if (string2 != null) {
            int n2 = cipherStep + 67;
            cipherMark = n2 % 128;
            if (n2 % 2 == 0) {
                object2 = string2.toCharArray();
                int n3 = 86 / 0;
            } else {
                object2 = string2.toCharArray();
            }
        } else {
            object2 = string2;
        }
        char[] cArray3 = (char[]) object2;
        char[] cArray = string != null ? string.toCharArray() : null;
        StreamCipherState state = new StreamCipherState();
        int keyLength = cArray2.length;
        char[] keyCopy = new char[keyLength];
        int seedLength = cArray3.length;
        char[] seedCopy = new char[seedLength];
        // Working copies are changed at every step, so the key and seed evolve as the output is
        // produced.
        System.arraycopy(cArray2, 0, keyCopy, 0, keyLength);
        System.arraycopy(cArray3, 0, seedCopy, 0, seedLength);
        keyCopy[0] ^= c;
        // Needs a seed of at least three chars; with n = 0 the seed is unchanged.
        seedCopy[2] += (char) n;
        int length = cArray.length;
        char[] output = new char[length];
        state.index = 0;
        while (state.index < length) {
            int next = ModeRingerStreamsAffected.Companion.nextSlot(state);
            int current = DisplayMetricsDeviceParameter.currentSlot(state);
            // The key is indexed by index % 4, so an output of four or more chars needs a key of
            // at least four chars.
            DeviceInformation.Companion.mixState(state, keyCopy[state.index % 4] * 32718, seedCopy[next]);
            seedCopy[current] = SDKAlreadyInitializedException.mixKey(keyCopy[current] * 32718, seedCopy[next]);
            // The new key char taken from state.current feeds later steps, chaining each output
            // char to those before it.
            char mixed = keyCopy[current] = state.current;
            int index = state.index;
            // The three masked constants do not change inside the loop, so together they form one
            // fixed XOR mask; the (char)(int) cast keeps the low 16 bits.
            output[index] = (char) (int) (mixed ^ cArray[index] ^ (cipherKey ^ 0x7d237ddd4512dffdL)
                    ^ (int) (cipherWord ^ 0x7d237ddd4512dffdL) ^ (char) (int) (cipherChar ^ 0x7d237ddd4512dffdL));
            state.index = index + 1;
        }
        objectArray[0] = new String(output);
    }

    private static boolean hasText(String s) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one is rejected.
        if (!TextUtils.isEmpty(s)) {
            flowMark = (flowIndex + 119) % 128;
            return true;
        }
        flowMark = (flowIndex + 61) % 128;
        return false;
    }

    @Override
    public final boolean accept(Object object) {
        int n = flowMark + 113;
        flowIndex = n % 128;
        int n1 = n % 2;
        String s = (String) object;
        if (n1 != 0) {
            hasText(s);
            throw null;
        }
        return hasText(s);
    }
}
