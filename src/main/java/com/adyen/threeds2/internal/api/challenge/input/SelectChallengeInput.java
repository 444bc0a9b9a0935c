/*
 * Builds selection challenge data by joining the chosen strings with a separator produced by
 * decode. decode reads four ints from iArr: start offset, length, a subtraction amount and a
 * rotation count. It takes that window of the keyChars table, mapping each char through
 * decodeChar, and may chain it with per-character flag bytes from str. It then rotates, optionally
 * reverses and shifts the chars. The static initializer fills keyChars once at class load, before
 * any constructor can call separator.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.text.TextUtils;

import codec.state.DecodeCursor;

import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;

import java.util.List;

public class SelectChallengeInput extends DataChallengeInput {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static char[] keyChars;
    private static int initCounter;
    private static int initToggle;

    static {
        initToggle = 1;
        loadKeyChars();
        initToggle = (initCounter + 43) % 128;
    }

    public SelectChallengeInput(List<String> list) {
        // TextUtils.join puts the separator only between elements, so a one-element list yields
        // that element unchanged.
        super(TextUtils.join(separator(), list));
    }

    // Decodes the obfuscated separator used to join the selected values.
    private static String separator() {
        int[] is = {};
        Object[] os = new Object[1];
        decode("", false, is, os);
        // decode leaves its result in os[0], and intern() returns the pooled copy.
        return ((String) os[0]).intern();
    }

    // Decodes an obfuscated string from the key table into out[0].
    private static void decode(String str, boolean z, int[] iArr, Object[] objArr) {
        // getBytes can throw a checked exception, so the whole body is wrapped and any Throwable
        // is rethrown unchanged through sneakyThrow.
        try {
            Object o = str;
            if (str != null) {
                int i = decodeCounter + 121;
                decodeToggle = i % 128;
                if (i % 2 == 0) {
                    str.getBytes("ISO-8859-1");
                    throw null;
                }
                o = str.getBytes("ISO-8859-1");
            }
            byte[] bArr = (byte[]) o;
            DecodeCursor droplast = new DecodeCursor();
            int i = iArr[0];
            int i2 = iArr[1];
            int i3 = iArr[2];
            int i4 = iArr[3];
            char[] cArr = keyChars;
            if (cArr != null) {
                decodeCounter = (decodeToggle + 33) % 128;
                int length = cArr.length;
                char[] cArr2 = new char[length];
                for (int i5 = 0; i5 < length; i5++) {
                    cArr2[i5] = SimOperatorName.Companion.decodeChar(cArr[i5]);
                }
                cArr = cArr2;
            }
            // The window of i2 chars starting at offset i is copied out of the mapped table;
            // offset plus length must stay within the table, or arraycopy throws.
            char[] cArr3 = new char[i2];
            System.arraycopy(cArr, i, cArr3, 0, i2);
            if (bArr != null) {
                char[] cArr4 = new char[i2];
                droplast.index = 0;
                // c carries the previous output char, starting at '\0'; flag byte 1 selects
                // combineFlagged and any other value selects combineUnflagged, so each char
                // depends on the one before.
                char c = '\0';
                while (true) {
                    int i5 = droplast.index;
                    if (i5 >= i2) {
                        break;
                    }
                    int i6 = decodeToggle;
                    decodeCounter = (i6 + 63) % 128;
                    if (bArr[i5] == 1) {
                        i6 += 25;
                        decodeCounter = i6 % 128;
                        cArr4[i5] = JsonWebKeyPair.combineFlagged(cArr3[i5], c);
                    } else {
                        cArr4[i5] = Latitude.Companion.combineUnflagged(cArr3[i5], c);
                    }
                    c = cArr4[droplast.index];
                    ((GroupIdentifierLevelOne.Companion) null).advance(droplast, droplast);
                }
                cArr3 = cArr4;
            }
            // Rotates left by i4: with i2 = 5 and i4 = 2, i5 = 3, so "abcde" becomes "cdeab".
            if (i4 > 0) {
                char[] cArr5 = new char[i2];
                System.arraycopy(cArr3, 0, cArr5, 0, i2);
                int i5 = i2 - i4;
                System.arraycopy(cArr5, 0, cArr3, i5, i4);
                System.arraycopy(cArr5, i4, cArr3, 0, i5);
            }
            // When z is set the window is reversed, e.g. "abc" becomes "cba".
            if (z) {
                char[] cArr6 = new char[i2];
                droplast.index = 0;
                while (true) {
                    int i5 = droplast.index;
                    if (i5 >= i2) {
                        break;
                    }
                    cArr6[i5] = cArr3[i2 - i5 - 1];
                    i5++;
                    droplast.index = i5;
                }
                cArr3 = cArr6;
            }
            if (i3 > 0) {
                decodeToggle = (decodeCounter + 33) % 128;
                droplast.index = 0;
                while (true) {
                    int i5 = droplast.index;
                    if (i5 >= i2) {
                        break;
                    }
                    decodeToggle = (decodeCounter + 121) % 128;
                    // Subtracts iArr[2] from each char with char wraparound, e.g. 'd' minus 3
                    // gives 'a'.
                    cArr3[i5] -= iArr[2];
                    i5++;
                    droplast.index = i5;
                }
            }
            objArr[0] = new String(cArr3);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void loadKeyChars() {
        // Replaces keyChars with a one-entry table; being public, any call resets the table decode
        // reads.
        keyChars = new char[]{'\u76f7'};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased, so any Throwable, checked or not, is thrown without wrapping;
        // nothing is ever returned, letting callers write throw sneakyThrow(th).
        throw (T) th;
    }
}
