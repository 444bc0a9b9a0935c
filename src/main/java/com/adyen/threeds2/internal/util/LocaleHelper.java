/*
 * Parses and checks locale strings. validateNullable accepts null. Otherwise get splits the text
 * on a pattern produced at runtime by decryptLocaleString and builds a Locale from one to three
 * parts. isValid then requires a non-null Locale whose language and country are not null, and any
 * failure becomes the InvalidInputException of InputError.LOCALE. getDefault goes the other way
 * and joins the default locale's language and country around text decrypted from the same data.
 * Static counters are updated along these paths.
 */
package com.adyen.threeds2.internal.util;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import atd.cipher.BlockCipherState;

import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout;
import com.adyen.threeds2.internal.error.InputError;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.security.SecurityCheck;

import java.util.Locale;

public final class LocaleHelper {

    // Control-flow counters used by decryptLocaleString.
    private static int tickA;
    private static int tickB = 1;
    // Control-flow counters used by the remaining members.
    private static int counterA;
    /**
     * Key words for decryptLocaleString, set by initCachedKeys during class setup.
     */
    private static int[] cachedKeys;
    private static int counterB;


    static {
        counterB = 1;
        // Keys must be in place before any method decrypts.
        initCachedKeys();
        TextUtils.indexOf("", "");
        int i = counterA + 43;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * The class has only static members; creating an instance throws NoConstructorException.
     */
    private LocaleHelper() {
        throw new NoConstructorException();
    }

    public static void initCachedKeys() {
        int[] iArr = new int[0];
        cachedKeys = iArr;
    }

    // Decrypts the given blocks and writes the first `length` chars into result[0].
    private static void decryptLocaleString(int[] data, int length, Object[] result) {
        // Each loop pass takes two ints from data as one 64-bit block and splits them into 16-bit
        // chars, which are joined into left and right halves. It then runs 16 rounds in which left
        // is XORed with the round key and the halves swap.
        BlockCipherState d = new BlockCipherState();
        char[] buffer = new char[4];
        char[] buffer1 = new char[(data.length * 2)];
        int[] masterKey = cachedKeys;
        if (masterKey != null) {
            int i = tickB + 9;
            tickA = i % 128;
            int[] masterKey_ = new int[masterKey.length];
            int pos = i % 2 != 0 ? 1 : 0;
            while (pos < masterKey_.length) {
                masterKey_[pos] = Device.Companion.decodeKeyWord(masterKey[pos]);
                pos += 1;
            }
            masterKey = masterKey_;
        }
        // The decoded key words are copied into expandedKey, which is sized by the cached key
        // array. The rounds and final step read indexes 0 to 17, so 18 words are needed.
        int[] expandedKey = new int[masterKey.length];
        int[] masterKey2 = cachedKeys;
        if (masterKey2 != null) {
            tickA = (tickB + 65) % 128;
            int[] masterKey_ = new int[masterKey2.length];
            int pos = 0;
            while (pos < masterKey_.length) {
                masterKey_[pos] = Device.Companion.decodeKeyWord(masterKey2[pos]);
                pos += 1;
            }
            masterKey2 = masterKey_;
        }
        System.arraycopy(masterKey2, 0, expandedKey, 0, expandedKey.length);
        d.position = 0;
        while (d.position < data.length) {
            tickA = (tickB + 91) % 128;
            int word = data[d.position];
            buffer[0] = (char) (word >> 16);
            buffer[1] = (char) word;
            buffer[2] = (char) (data[d.position + 1] >> 16);
            buffer[3] = (char) data[d.position + 1];
            d.left = (buffer[0] << 16) + buffer[1];
            d.right = (buffer[2] << 16) + buffer[3];
            // reverseKey is called before the rounds and again after each block.
            BlockCipherState.reverseKey(expandedKey);
            for (int round = 0; round < 16; round++) {
                int mixed = SecurityCheck.feistelRound(d, BlockCipherState.roundFunction(d.left ^= expandedKey[round]), d, d);
                d.left = d.right;
                d.right = mixed;
            }
            int left = d.left;
            int right = d.right;
            // After the rounds the halves swap back and are XORed with key words 16 and 17.
            d.right = left ^ expandedKey[16];
            d.left = right ^ expandedKey[17];
            buffer[0] = (char) (d.left >>> 16);
            buffer[1] = (char) d.left;
            buffer[2] = (char) (d.right >>> 16);
            buffer[3] = (char) d.right;
            BlockCipherState.reverseKey(expandedKey);
            // Each block writes four chars starting at position*2, and the buffer holds two chars
            // per input int, e.g. a two-int input gives four chars. The result keeps only the
            // first length of them.
            buffer1[d.position * 2] = buffer[0];
            buffer1[(d.position * 2) + 1] = buffer[1];
            buffer1[(d.position * 2) + 2] = buffer[2];
            buffer1[(d.position * 2) + 3] = buffer[3];
            BluetoothDiscoverabilityTimeout.Companion.advanceBlock(d, d);
        }
        result[0] = new String(buffer1, 0, length);
    }

    /**
     * A null Locale, or one whose language or country getter returns null, is invalid. Empty
     * strings pass this check.
     */
    private static boolean isValid(Locale locale) {
        if (locale != null) {
            int i = counterA + 9;
            counterB = i % 128;
            if (i % 2 == 0) {
                locale.getLanguage();
                throw null;
            }
            if (locale.getLanguage() != null && locale.getCountry() != null) {
                counterB = (counterA + 91) % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * The result is the language, then the decrypted text, then the country, all from
     * Locale.getDefault().
     */
    public static String getDefault() {
        Locale locale = Locale.getDefault();
        StringBuilder sb = new StringBuilder();
        sb.append(locale.getLanguage());
        int[] objArr = {539068368, 1812346664};
        Object[] objArr2 = new Object[1];
        decryptLocaleString(objArr, KeyEvent.keyCodeFromString("") + 1, objArr2);
        String str = sb.append(((String) objArr2[0]).intern()).append(locale.getCountry()).toString();
        counterB = (counterA + 39) % 128;
        return str;
    }

    private static Locale get(String value) {
        int b = counterB;
        counterA = (b + 7) % 128;
        // A null value gives null, which isValid rejects.
        if (value == null) {
            b += 29;
            counterA = b % 128;
            if (b % 2 != 0) {
                throw null;
            }
            return null;
        }
        int[] objArr = {539068368, 1812346664};
        Object[] objArr2 = new Object[1];
        // makeMeasureSpec(0, 0) packs size 0 and mode 0 into 0, so the length is 1. Only the first
        // decrypted char is kept, and it serves as the regular expression for split.
        decryptLocaleString(objArr, 1 - View.MeasureSpec.makeMeasureSpec(0, 0), objArr2);
        String[] strArr = value.split(((String) objArr2[0]).intern());
        // Parts fill language, country and variant in order, e.g. two parts give Locale(parts[0],
        // parts[1]). No parts, or four or more, give null.
        switch (strArr.length) {
            case 1:
                Locale locale = new Locale(strArr[0]);
                int i = counterB + 109;
                counterA = i % 128;
                if (i % 2 != 0) {
                    int unused = 1 / 0;
                }
                return locale;
            case 2:
                return new Locale(strArr[0], strArr[1]);
            case 3:
                return new Locale(strArr[0], strArr[1], strArr[2]);
            default:
                return null;
        }
    }


    /**
     * A null value is accepted without checks. A value that get cannot parse, or that isValid
     * rejects, throws the LOCALE InvalidInputException.
     */
    public static void validateNullable(String value) throws InvalidInputException {
        int i = counterA + 33;
        counterB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (value == null) {
            return;
        }
        if (isValid(get(value))) {
            return;
        }
        int next = counterA + 23;
        counterB = next % 128;
        if (next % 2 == 0) {
            InputError.LOCALE.toInvalidInputException();
            throw null;
        }
        throw InputError.LOCALE.toInvalidInputException();
    }

}
