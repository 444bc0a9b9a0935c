/*
 * Provides the content encryption algorithms that can be looked up by name; the single instance,
 * A128CBC_HS256, is an Aes128CbcHs256 built in the static initializer. forName returns it on an
 * exact name match and otherwise throws IllegalArgumentException with a message decoded at run
 * time. That decoder substitutes pairs of characters through a masked grid set up by
 * initDecodeTables, then XORs the result. The class cannot be instantiated.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import android.view.ViewConfiguration;

import threeds.cipher.PairState;

import com.adyen.threeds2.InitializeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import unnamed.BitMath;

/**
 * Collection of listed content encryption algorithms for JWE.
 */
public final class ContentEncryptionAlgorithms {
    // Counters driving the obfuscated control flow of decodeString.
    private static int decodeFlow;
    private static int decodeFlowAlt = 1;
    // Counters driving the obfuscated control flow of the remaining members.
    private static int flowCounter;
    // Masked substitution grid and its masked width used by decodeString.
    private static char[] substitutionTable;
    private static char tableWidthKey;
    public static final ContentEncryptionAlgorithm A128CBC_HS256;
    private static int flowCounterAlt;

    static {
        flowCounterAlt = 1;
        // The decode tables are set before the algorithm instance exists, so the error path in
        // forName always finds them initialized.
        initDecodeTables();
        A128CBC_HS256 = new Aes128CbcHs256();
        flowCounterAlt = (flowCounter + 21) % 128;
    }

    private ContentEncryptionAlgorithms() {
        // Throwing here makes sure the class is used only through its static members.
        throw new NoConstructorException();
    }

    public static void initDecodeTables() {
        tableWidthKey = '\ue6ee';
        // Both values stay masked; decodeString unmasks a fresh copy of the table and the width on
        // each call.
        substitutionTable = new char[]{};
    }

    // Decodes an obfuscated string into out[0] using a pairwise substitution grid.
    private static void decodeString(String text, byte key, int length, Object[] out) {
        int counter = decodeFlow + 115;
        decodeFlowAlt = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        PairState pairState = new PairState();
        char[] table = ContentEncryptionAlgorithms.substitutionTable;
        char[] unmaskedTable;
        // A null table is passed through unchanged; otherwise every entry is unmasked into a new
        // array.
        if (table != null) {
            int tableLength = table.length;
            unmaskedTable = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                decodeFlowAlt = (decodeFlow + 11) % 128;
                unmaskedTable[i] = InitializeResult.Failure.unmaskChar(table[i]);
            }
        } else {
            unmaskedTable = table;
        }
        char gridWidth = InitializeResult.Failure.unmaskChar(tableWidthKey);
        char[] decoded = new char[length];
        int pairLength;
        // For an odd length the last char is decoded alone by subtracting the key, and pairs cover
        // the rest; length 7 gives pairs at 0 to 5, with index 6 decoded alone.
        if (length % 2 != 0) {
            pairLength = length - 1;
            decoded[pairLength] = (char) (chars[pairLength] - key);
        } else {
            pairLength = length;
        }
        if (pairLength > 1) {
            pairState.index = 0;
            while (true) {
                int index = pairState.index;
                if (index >= pairLength) {
                    break;
                }
                decodeFlow = (decodeFlowAlt + 119) % 128;
                char first = chars[index];
                pairState.charA = first;
                char second = chars[index + 1];
                pairState.charB = second;
                // Two identical chars are each shifted back by the key instead of being looked up
                // in the grid.
                if (first == second) {
                    decoded[index] = (char) (first - key);
                    index++;
                    decoded[index] = (char) (second - key);
                } else {
                    // locatePair records the grid row and column of both chars in pairState, and
                    // its result is compared with the first char's column.
                    int located = TextAutoCaps.Companion.locatePair(pairState, pairState, gridWidth, pairState, pairState,
                            gridWidth, pairState, pairState, gridWidth, pairState, pairState, gridWidth, pairState);
                    int colA = pairState.colA;
                    // In the same-column case the first char comes from sameColumnIndex and the
                    // second from row rowB, column colA.
                    if (located == colA) {
                        int firstIndex = ((GetExternalStorageState.Companion) null)
                                .sameColumnIndex(pairState, pairState, gridWidth, gridWidth, pairState, pairState,
                                        gridWidth, gridWidth, pairState, gridWidth, pairState);
                        int secondIndex = pairState.rowB * gridWidth + pairState.colA;
                        int position = pairState.index;
                        decoded[position] = unmaskedTable[firstIndex];
                        decoded[position + 1] = unmaskedTable[secondIndex];
                    } else {
                        int rowA = pairState.rowA;
                        int rowB = pairState.rowB;
                        if (rowA == rowB) {
                            // In the same-row case each column goes through wrapIncrement with the
                            // grid width, and the new columns pick the two output chars.
                            int colB = pairState.colB = BitMath.wrapIncrement(pairState.colB, gridWidth, 1, gridWidth);
                            int newColA = pairState.colA = BitMath.wrapIncrement(colA, gridWidth, 1, gridWidth);
                            int position = pairState.index;
                            decoded[position] = unmaskedTable[rowA * gridWidth + colB];
                            decoded[position + 1] = unmaskedTable[rowB * gridWidth + newColA];
                        } else {
                            // In every other case the first char comes from (rowA, colA) and the
                            // second from (rowB, colB) of the unmasked grid.
                            int secondIndex = rowB * gridWidth + pairState.colB;
                            int position = pairState.index;
                            decoded[position] = unmaskedTable[rowA * gridWidth + colA];
                            decoded[position + 1] = unmaskedTable[secondIndex];
                        }
                    }
                }
                pairState.index += 2;
            }
        }
        int i = 0;
        // A final pass XORs decoded chars with a constant: the counter parity chooses 0x359a with
        // step 1 or 0x3114 with step 32.
        while (i < length) {
            int xorCounter = decodeFlow + 67;
            decodeFlowAlt = xorCounter % 128;
            if (xorCounter % 2 == 0) {
                decoded[i] ^= 0x3114;
                i += 32;
                continue;
            }
            decoded[i] ^= 0x359a;
            i++;
        }
        out[0] = new String(decoded);
    }

    public static ContentEncryptionAlgorithm forName(String name) {
        int counter = flowCounterAlt + 95;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            A128CBC_HS256.getName().equals(name);
            throw null;
        }
        ContentEncryptionAlgorithm algorithm = A128CBC_HS256;
        // Matching uses exact, case-sensitive String.equals on getName(); a null name never
        // matches and goes on to the exception.
        if (algorithm.getName().equals(name)) {
            flowCounterAlt = (flowCounter + 31) % 128;
            return algorithm;
        }
        // Any process id below 4194304 shifts to 0, which gives a key of 33.
        byte key = (byte) ((android.os.Process.myPid() >> 22) + 33);
        // A maximum drawing cache size below 16777216 shifts to 0, which gives a message length of
        // 38.
        int length = 38 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] result = new Object[1];
        decodeString("",
                key, length, result);
        String message = ((String) result[0]).intern();
        throw new IllegalArgumentException(message);
    }
}
