/*
 * Base for challenge inputs that carry a String value under a name built by decodePairs. buildName
 * takes an output length and a byte offset from system calls. decodePairs unmasks the table and
 * the width through unmaskChar, rebuilds characters two at a time against a square table of that
 * width, then XORs every output character with 0x359a. Subclasses supply only the value and
 * accept.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import atd.cipher.PairCipherState;

import com.adyen.threeds2.InitializeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;

import unnamed.BitMath;

public abstract class CancelledChallengeInput
extends ChallengeInput<String> {
    // Counters used by decodePairs to pick a branch.
    private static int cipherStep;
    private static int cipherMark = 1;
    /**
     * Masked width of the square table; unmaskChar gives the real width at decode time.
     */
    private static char encodedWidth = '\ue6e8';
    /**
     * Masked alphabet; each entry is unmasked into a new array before any lookup.
     */
    private static char[] encodedTable = {};

    public CancelledChallengeInput(String string) {
        super(buildName(), string);
    }

    private static String buildName() {
        // For offset 0 getOffsetBefore returns 0, so the output length is 15.
        int n = TextUtils.getOffsetBefore("", 0) + 15;
        // For an edge slop below 65536 the shift gives 0, so the offset is 87.
        byte by = (byte) ((ViewConfiguration.getEdgeSlop() >> 16) + 87);
        Object[] objectArray = new Object[1];
        decodePairs(n, by, "", objectArray);
        return ((String) objectArray[0]).intern();
    }

    /**
     * n is the output length, by is the offset used for characters that skip the table lookup, and
     * the decoded string is written into objectArray[0].
     */
    private static void decodePairs(int n, byte by, String string, Object[] objectArray) {
        Object object;
        if (string != null) {
            cipherStep = (cipherMark + 51) % 128;
            object = string.toCharArray();
        } else {
            object = string;
        }
        char[] cArray = (char[]) object;
        PairCipherState state = new PairCipherState();
        char[] table = CancelledChallengeInput.encodedTable;
        char[] alphabet;
        if (table != null) {
            int length = table.length;
            alphabet = new char[length];
            for (int i = 0; i < length; i++) {
                alphabet[i] = InitializeResult.Failure.unmaskChar(table[i]);
            }
        } else {
            alphabet = table;
        }
        char width = InitializeResult.Failure.unmaskChar(encodedWidth);
        char[] output = new char[n];
        int pairEnd;
        // With an odd length the last character has no partner and is decoded alone by subtracting
        // the offset. For n = 15, pairs cover indices 0 to 13 and index 14 is handled here.
        if (n % 2 != 0) {
            pairEnd = n - 1;
            output[pairEnd] = (char) (cArray[pairEnd] - by);
        } else {
            pairEnd = n;
        }
        // Characters are decoded in pairs against a square table of the given width.
        if (pairEnd > 1) {
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= pairEnd) {
                    break;
                }
                char first = cArray[index];
                state.first = first;
                char second = cArray[index + 1];
                state.second = second;
                // A pair of identical characters cannot be placed in the table as two distinct
                // cells, so both are shifted by the offset instead.
                if (first == second) {
                    int n3 = cipherStep + 85;
                    int n4 = n3 % 128;
                    cipherMark = n4;
                    if (n3 % 2 == 0) {
                        output[index] = (char) (first - by);
                        output[index] = (char) (second + by);
                    } else {
                        output[index] = (char) (first - by);
                        // index is a local copy, so this increment does not move state.index; the
                        // loop advances that by two at its end.
                        index++;
                        output[index] = (char) (second - by);
                    }
                    n4 += 109;
                    cipherStep = n4 % 128;
                } else {
                    // locatePair returns the first character's column and stores the row and
                    // column of both characters in state; the three cases below compare those
                    // columns and rows.
                    int column = TextAutoCaps.Companion.locatePair(state, state, width, state, state, width, state, state, width, state, state, width, state);
                    int secondColumn = state.secondColumn;
                    // Same column: the first cell comes from wrappedCell and the second is found
                    // directly from the second row and column.
                    if (column == secondColumn) {
                        cipherStep = (cipherMark + 33) % 128;
                        int firstCell = ((GetExternalStorageState.Companion) null)
                                .wrappedCell(state, state, width, width, state, state, width, width, state, width, state);
                        int secondCell = state.secondRow * width + state.secondColumn;
                        int at = state.index;
                        output[at] = alphabet[firstCell];
                        output[at + 1] = alphabet[secondCell];
                    } else {
                        int firstRow = state.firstRow;
                        int secondRow = state.secondRow;
                        if (firstRow == secondRow) {
                            // Same row: both columns move by one through offsetMod, and the
                            // shifted columns are also written back into state.
                            int firstColumn = state.firstColumn = BitMath.offsetMod(state.firstColumn, width, 1, width);
                            int shiftedColumn = state.secondColumn = BitMath.offsetMod(secondColumn, width, 1, width);
                            int at = state.index;
                            output[at] = alphabet[firstRow * width + firstColumn];
                            output[at + 1] = alphabet[secondRow * width + shiftedColumn];
                        } else {
                            // Rectangle case: each character takes the other's column in its own
                            // row. With width 5, rows 1 and 3 and columns 0 and 2, the outputs are
                            // alphabet[7] and alphabet[15].
                            int secondCell = secondRow * width + state.firstColumn;
                            int at = state.index;
                            output[at] = alphabet[firstRow * width + secondColumn];
                            output[at + 1] = alphabet[secondCell];
                        }
                    }
                }
                // Steps by two so each pair is read once; pairEnd is even, so index + 1 stays in
                // bounds.
                state.index += 2;
            }
        }
        // The XOR covers all n characters, including the odd tail and equal pairs.
        for (int i = 0; i < n; i++) {
            cipherMark = (cipherStep + 47) % 128;
            output[i] ^= 0x359a;
        }
        objectArray[0] = new String(output);
    }
}
