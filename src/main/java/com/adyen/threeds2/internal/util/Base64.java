/*
 * Wraps android.util.Base64 with a fixed charset and a set of flag bits chosen when the instance
 * is made. The get factories fold their int arguments into one flag value by bitwise OR and build
 * an instance. encode passes those flags to the platform encoder, while decode ignores them and
 * tries the URL-safe alphabet before the default one. String variants convert text to bytes and
 * back with the instance charset, and decodeToJson feeds the decoded text to JSONObject. Most
 * calls update static counters that every instance shares.
 */
package com.adyen.threeds2.internal.util;

import atd.cipher.LoopCounter;

import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public final class Base64 {

    // Control-flow counters used by decryptString.
    private static int tickA;

    /**
     * Table that decryptString copies a slice from. It is set by initSymbols during class
     * initialization, and each call works on a transformed copy, so the static table itself is not
     * changed.
     */
    private static char[] symbols;

    /**
     * These values equal the android.util.Base64 constants of the same names, so they pass
     * straight through and combine with OR, e.g. NO_PADDING|NO_WRAP|URL_SAFE = 1|2|8 = 11.
     */
    public static final int DEFAULT = 0;

    public static final int NO_PADDING = 1;

    public static final int NO_WRAP = 2;

    public static final int URL_SAFE = 8;

    private static int tickB = 1;

    /**
     * Charset for the factories that take none.
     */
    private static final Charset defaultCharset;

    // Control-flow counters used by the remaining members.
    private static int counterA;

    private static int counterB = 1;

    /**
     * Used for every conversion between bytes and String, in both directions.
     */
    private final Charset charset;

    /**
     * OR of the flags given to get; only encode reads it.
     */
    private final int flags;

    static {
        // The table must be set before decryptString can read it.
        initSymbols();
        defaultCharset = Charsets.UTF_8;
        counterA = (counterB + 23) % 128;
    }

    /**
     * Instances come only from get(Charset, int...); the other factories delegate to it.
     */
    private Base64(Charset charset, int i) {
        this.charset = charset;
        this.flags = i;
    }

    private byte[] toBytes(String str) {
        counterB = (counterA + 67) % 128;
        byte[] bytes = str.getBytes(this.charset);
        counterA = (counterB + 95) % 128;
        return bytes;
    }

    // Decodes an obfuscated string from the symbol table into result[0].
    private static void decryptString(int[] data, boolean encrypt, String text, Object[] result) {
        // data holds four ints: start offset into the table, slice length, a value subtracted from
        // every char, and a rotation count. The bytes of text, when given, pick the transform used
        // at each position.
        try {
            byte[] buffer = text != null ? text.getBytes("") : null;

            LoopCounter counter = new LoopCounter();
            int offset = data[0];
            int length = data[1];
            int k = data[2];
            int i = data[3];

            char[] symbols = Base64.symbols;
            if (symbols != null) {

                // Each table char goes through decodeChar into a new array before the slice is
                // taken.
                char[] symbols_ = new char[symbols.length];
                int pos = 0;

                while (pos < symbols_.length) {
                    tickB = (tickA + 105) % 128;
                    symbols_[pos] = SimOperatorName.Companion.decodeChar(symbols[pos]);
                    pos += 1;
                }
                symbols = symbols_;
            }

            char[] buffer1 = new char[length];
            System.arraycopy(symbols, offset, buffer1, 0, length);

            // Chained pass: each output char is made from the input char and the previous output
            // char (0 for the first). It uses transformMarkedChar where the text byte is 1 and
            // transformChar otherwise.
            if (buffer != null) {
                char[] buffer_ = new char[length];
                counter.index = 0;
                char initValue = 0;
                while (true) {
                    int pos = counter.index;
                    if (pos >= length) {
                        buffer1 = buffer_;
                        break;
                    }
                    if (buffer[pos] == 1) {
                        tickA = (tickB + 101) % 128;
                        buffer_[pos] = JsonWebKeyPair.transformMarkedChar(buffer1[pos], initValue);
                    } else {
                        buffer_[pos] = Latitude.Companion.transformChar(buffer1[pos], initValue);
                    }
                    initValue = buffer_[counter.index];
                    ((GroupIdentifierLevelOne.Companion) null).incrementCounter(counter, counter);
                }
            }


            // Rotates left by i. The first i chars move to the end and the rest shift to the
            // front, e.g. length 5 and i 2 turn "abcde" into "cdeab".
            if (i > 0) {
                char[] buffer_ = new char[length];
                System.arraycopy(buffer1, 0, buffer_, 0, length);
                System.arraycopy(buffer_, 0, buffer1, length - i, i);
                System.arraycopy(buffer_, i, buffer1, 0, length - i);
            }

            // When encrypt is true the chars are reversed, so index 0 takes the last char.
            if (encrypt) {
                tickA = (tickB + 11) % 128;
                char[] buffer_ = new char[length];
                counter.index = 0;
                while (true) {
                    int pos = counter.index;
                    if (pos >= length) {
                        break;
                    }
                    tickA = (tickB + 29) % 128;
                    buffer_[pos] = buffer1[(length - pos) - 1];

                    counter.index = pos + 1;
                }
                buffer1 = buffer_;
            }

            // Subtracts k from each char. Char arithmetic wraps modulo 65536, so values below k
            // wrap to the top of the range.
            if (k > 0) {
                counter.index = 0;
                while (counter.index < length) {
                    tickB = (tickA + 95) % 128;
                    buffer1[counter.index] -= data[2];
                    counter.index++;
                }
            }


            String result1 = new String(buffer1);
            int next = tickA + 43;
            tickB = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            result[0] = result1;
        } catch (Throwable thrown) {
            // Any failure, including UnsupportedEncodingException from getBytes, is rethrown
            // unchanged without being declared.
            throw sneakyThrow(thrown);
        }
    }

    private String encodedToString(byte[] bArr) {
        String str = new String(bArr, this.charset);
        counterA = (counterB + 57) % 128;
        return str;
    }

    // Tries URL-safe decoding first and falls back to the default alphabet.
    private static byte[] decodeBytes(byte[] bArr) {
        int i = counterB + 57;
        counterA = i % 128;
        int parity = i % 2;
        byte[] decoded;
        // When the URL_SAFE (8) attempt is rejected with IllegalArgumentException, decoding
        // retries with DEFAULT (0), so input in either alphabet is accepted. A failure on the
        // retry goes to the caller.
        try {
            decoded = parity != 0 ? android.util.Base64.decode(bArr, 42) : android.util.Base64.decode(bArr, 8);
        } catch (IllegalArgumentException unused) {
            decoded = android.util.Base64.decode(bArr, 0);
        }
        counterA = (counterB + 3) % 128;
        return decoded;
    }

    /**
     * Returns a UTF-8 instance with flags 11, i.e. NO_PADDING|NO_WRAP|URL_SAFE, which gives
     * unpadded, single-line, URL-safe output.
     */
    public static Base64 get() {
        int i = counterA + 19;
        counterB = i % 128;
        Base64 base64;
        if (i % 2 == 0) {
            base64 = get(defaultCharset, new int[]{11});
            int unused = 19 / 0;
        } else {
            base64 = get(defaultCharset, new int[]{11});
        }
        counterA = (counterB + 3) % 128;
        return base64;
    }

    private String decodedToString(byte[] bArr) {
        String str = new String(bArr, this.charset);
        counterA = (counterB + 71) % 128;
        return str;
    }

    /**
     * Null counts as valid and returns true. Otherwise the whole value must match a regular
     * expression built by decryptString, because String.matches requires a full match.
     */
    public static boolean isURLEncodedString(String checkValue) {
        int b = counterB;
        counterA = (b + 47) % 128;
        if (checkValue != null) {
            b += 29;
            counterA = b % 128;
            if (b % 2 != 0) {
                Object[] objArr = new Object[1];
                // The pattern text is rebuilt on each call; intern() returns the shared instance
                // of that text.
                decryptString(new int[]{}, true, "", objArr);
                if (checkValue.matches(((String) objArr[0]).intern())) {
                    return true;
                }
            } else {
                Object[] objArr = new Object[1];
                decryptString(new int[]{}, false, "", objArr);
                if (checkValue.matches(((String) objArr[0]).intern())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Converts the text to bytes with the instance charset, then decodes through decodeBytes; the
     * instance flags play no part.
     */
    public final byte[] decode(String str) {
        counterB = (counterA + 105) % 128;
        byte[] decoded = decodeBytes(toBytes(str));
        counterA = (counterB + 59) % 128;
        return decoded;
    }

    /**
     * A JSONException from malformed decoded text goes to the caller.
     */
    public final JSONObject decodeToJson(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(decodeToString(str));
        counterB = (counterA + 113) % 128;
        return jSONObject;
    }

    /**
     * The bytes from decode are read with the same charset that converted the input.
     */
    public final String decodeToString(String str) {
        int i = counterB + 73;
        counterA = i % 128;
        int parity = i % 2;
        byte[] decoded = decode(str);
        if (parity != 0) {
            decodedToString(decoded);
            throw null;
        }
        return decodedToString(decoded);
    }

    /**
     * The flags set at creation decide padding, line wrapping and alphabet here.
     */
    public final byte[] encode(byte[] bArr) {
        counterB = (counterA + 57) % 128;
        byte[] encode = android.util.Base64.encode(bArr, this.flags);
        counterA = (counterB + 105) % 128;
        return encode;
    }

    /**
     * Turns the encoded bytes into a String with the instance charset.
     */
    public final String encodeToString(byte[] bArr) {
        int i = counterB + 13;
        counterA = i % 128;
        int parity = i % 2;
        byte[] encode = encode(bArr);
        if (parity != 0) {
            encodedToString(encode);
            throw null;
        }
        String str = encodedToString(encode);
        int next = counterA + 61;
        counterB = next % 128;
        if (next % 2 == 0) {
            int unused = 44 / 0;
        }
        return str;
    }

    public final Charset getCharset() {
        int i = counterB + 89;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.charset;
    }

    /**
     * Like get(), with flags 11, but uses the caller's charset.
     */
    public static Base64 get(Charset charset) {
        int i = counterA + 81;
        counterB = i % 128;
        Base64 base64;
        if (i % 2 == 0) {
            base64 = get(charset, new int[]{11});
            int unused = 45 / 0;
        } else {
            base64 = get(charset, new int[]{11});
        }
        return base64;
    }

    /**
     * Encodes the text's bytes in the instance charset, so decodeToString on an instance with the
     * same charset gives back the original text.
     */
    public final String encodeToString(String str) {
        int i = counterA + 9;
        counterB = i % 128;
        if (i % 2 == 0) {
            encodeToString(str.getBytes(this.charset));
            throw null;
        }
        return encodeToString(str.getBytes(this.charset));
    }

    /**
     * Uses UTF-8 with the caller's flags.
     */
    public static Base64 get(int... flags) {
        counterB = (counterA + 39) % 128;
        Base64 base64 = get(defaultCharset, flags);
        int i = counterB + 47;
        counterA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return base64;
    }

    /**
     * Flags combine by OR, so duplicates and order make no difference, e.g. {2, 8, 2} adds 10. A
     * null array adds none. The start value is 1 (NO_PADDING) or 0, depending on the counter's
     * parity.
     */
    public static Base64 get(Charset charset, int... flagz) {
        int i = counterB + 67;
        counterA = i % 128;
        int combined = i % 2 != 0 ? 1 : 0;
        if (flagz != null) {
            counterB = (counterA + 11) % 128;
            for (int flag : flagz) {
                combined |= flag;
            }
        }
        return new Base64(charset, combined);
    }

    /**
     * Replaces the shared table that decryptString reads.
     */
    public static void initSymbols() {
        char[] cArr = {};
        symbols = cArr;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable leaves without a throws clause. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
