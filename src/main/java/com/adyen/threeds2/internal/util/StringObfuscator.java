package com.adyen.threeds2.internal.util;

import android.view.ViewConfiguration;

import atd.decoder.DecodeCursor;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParametersKt;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.microsoft.clarity.K2.a;

import java.nio.charset.Charset;
import java.util.Random;

public final class StringObfuscator {
    /**
     * decoderCounter and decoderStep feed each other inside decodeString; each update adds a
     * constant and reduces mod 128, so both stay in 0..127.
     */
    private static int decoderCounter;
    private static int decoderStep = 1;
    /**
     * When true, decodeString reads its codes from the bytes of bytesText, and this check comes
     * before the char input check.
     */
    private static boolean useByteInput;
    private static boolean useCharInput;
    private static int keySeed;
    private static char[] alphabet;
    /**
     * stepMirror and stepCounter are updated the same way by the public methods, xorBytes and
     * randomBytes.
     */
    private static int stepMirror;
    private static int stepCounter;

    static {
        stepCounter = 1;
        // init fills keySeed, alphabet and both input flags, so decodeString has its table before
        // any public call.
        init();
        ViewConfiguration.getTouchSlop();
        stepCounter = (stepMirror + 1) % 128;
    }

    /**
     * Only static methods are meant to be used, so creating an instance always throws.
     */
    private StringObfuscator() {
        throw new NoConstructorException();
    }

    // XORs the data with the key, repeating the key as needed.
    private static byte[] xorBytes(byte[] data, byte[] key) {
        // The output is as long as data, and the key repeats by index; for data of 5 bytes and a
        // 2-byte key, key bytes 0,1,0,1,0 are used. The key must not be empty, since i % 0 throws.
        byte[] result = new byte[data.length];
        stepCounter = (stepMirror + 83) % 128;
        int i = 0;
        while (i < data.length) {
            result[i] = (byte) (data[i] ^ key[i % key.length]);
            i++;
            stepCounter = (stepMirror + 115) % 128;
        }
        return result;
    }

    // Decodes an encoded constant through the alphabet; the text is stored in result[0].
    private static void decodeString(int offset, int[] codes, String chars, String bytesText, Object[] result) {
        // Any failure, including the checked exception from getBytes, is rethrown unchecked
        // through rethrow.
        try {
            Object bytesSource = bytesText;
            Object charsSource = chars;
            int step = decoderStep + 103;
            decoderCounter = step % 128;
            if (step % 2 != 0) {
                int unreachable = 20 / 0;
                if (bytesText != null) {
                    // ISO-8859-1 maps each char below 256 to one byte, so the byte codes match the
                    // chars one to one.
                    bytesSource = bytesText.getBytes("ISO-8859-1");
                }
            } else if (bytesText != null) {
                bytesSource = bytesText.getBytes("ISO-8859-1");
            }
            byte[] byteCodes = (byte[]) bytesSource;
            char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : charsSource);
            DecodeCursor cursor = new DecodeCursor();
            // The table is transformed into a local copy on each call, and the static array itself
            // is never replaced.
            char[] alphabet = StringObfuscator.alphabet;
            if (alphabet != null) {
                int length = alphabet.length;
                char[] mapped = new char[length];
                int position = 0;
                while (position < length) {
                    int mapStep = decoderCounter + 53;
                    decoderStep = mapStep % 128;
                    if (mapStep % 2 == 0) {
                        mapped[position] = ((IsEnhancedPowerReportingSupported.Companion) null)
                                .transformChar(alphabet[position]);
                        continue;
                    }
                    mapped[position] = ((IsEnhancedPowerReportingSupported.Companion) null)
                            .transformChar(alphabet[position]);
                    position++;
                }
                alphabet = mapped;
            }
            // This key is subtracted from every character looked up in the table.
            int key = ChallengeResult.Completed.keyOffset(keySeed);
            if (useByteInput) {
                char[] decoded = new char[cursor.length = byteCodes.length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    int end = cursor.length;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    // Codes are read from last to first, so decoded[0] comes from the final byte.
                    // Java bytes are signed, so codes from 0x80 up are negative until offset is
                    // added, and the sum must be a valid table index.
                    decoded[index] = (char) (alphabet[byteCodes[end - index] + offset] - key);
                    DeviceParametersKt.incrementIndex(cursor, cursor);
                }
                String text = new String(decoded);
                int resultStep = decoderStep + 125;
                decoderCounter = resultStep % 128;
                if (resultStep % 2 != 0) {
                    int unreachable = 96 / 0;
                    result[0] = text;
                    return;
                }
                // result is an out parameter with one slot, and the caller reads the text from
                // result[0].
                result[0] = text;
                return;
            }
            if (useCharInput) {
                int charStep = decoderStep + 51;
                decoderCounter = charStep % 128;
                char[] decoded;
                if (charStep % 2 != 0) {
                    decoded = new char[cursor.length = charCodes.length];
                    cursor.index = 1;
                } else {
                    decoded = new char[cursor.length = charCodes.length];
                    cursor.index = 0;
                }
                while (true) {
                    int index = cursor.index;
                    int end = cursor.length;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    decoded[index] = (char) (alphabet[charCodes[end - index] - offset] - key);
                    DeviceParametersKt.incrementIndex(cursor, cursor);
                }
                result[0] = new String(decoded);
                return;
            }
            char[] decoded = new char[cursor.length = codes.length];
            cursor.index = 0;
            while (true) {
                int index = cursor.index;
                int end = cursor.length;
                if (index >= end) {
                    break;
                }
                int codeStep = decoderStep + 61;
                decoderCounter = codeStep % 128;
                if (codeStep % 2 != 0) {
                    end++;
                    decoded[index] = (char) (alphabet[codes[end / index] % offset] / key);
                    index /= 0;
                } else {
                    end--;
                    decoded[index] = (char) (alphabet[codes[end - index] - offset] - key);
                    index++;
                }
                cursor.index = index;
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String deobfuscate(String value) {
        Base64 base64 = Base64.get();
        Charset charset = base64.getCharset();
        String decoded = base64.decodeToString(value);
        // For any fade duration below 65536 the shift gives 0, so offset is 127; it must match the
        // offset the stored separator code was made for.
        int offset = 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        // Separator between the key part and the data part
        Object[] separator = new Object[1];
        decodeString(offset, null, null, "\u0081", separator);
        // The key text comes before the separator and the cipher after it. Input with no separator
        // yields a single part, and reading parts[1] then throws.
        String[] parts = decoded.split(((String) separator[0]).intern());
        String keyText = base64.decodeToString(parts[0]);
        String cipherText = base64.decodeToString(parts[1]);
        // XOR is its own inverse: if a plain byte is 0x41 and the key byte is 0x17, the cipher
        // byte is 0x56, and 0x56 ^ 0x17 gives back 0x41. The argument order does not matter,
        // because both arrays have the same length.
        byte[] plainBytes = xorBytes(keyText.getBytes(charset), cipherText.getBytes(charset));
        String plain = new String(plainBytes, charset);
        int step = stepCounter + 37;
        stepMirror = step % 128;
        if (step % 2 != 0) {
            int unreachable = 52 / 0;
        }
        return plain;
    }

    public static void init() {
        keySeed = -864192826;
        useCharInput = true;
        useByteInput = true;
        alphabet = new char[]{'\u7686'};
    }

    public static String obfuscate(String value) {
        Base64 base64 = Base64.get();
        byte[] plainBytes = value.getBytes(base64.getCharset());
        // The key has one byte per plain byte, so no key byte is reused.
        byte[] key = randomBytes(plainBytes.length);
        byte[] cipherBytes = xorBytes(plainBytes, key);
        String encodedKey = base64.encodeToString(key);
        String encodedCipher = base64.encodeToString(cipherBytes);
        StringBuilder builder = a.y(encodedKey);
        int offset = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] separator = new Object[1];
        decodeString(offset, null, null, "\u0081", separator);
        String result = base64.encodeToString(builder.append(((String) separator[0]).intern()).append(encodedCipher).toString());
        stepMirror = (stepCounter + 19) % 128;
        return result;
    }

    private static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        // The generator is seeded with the current time in milliseconds.
        new Random(System.currentTimeMillis()).nextBytes(bytes);
        int i = 0;
        while (i < length) {
            int step = stepCounter + 81;
            stepMirror = step % 128;
            if (step % 2 != 0) {
                bytes[i] = (byte) (Math.abs(bytes[i]) >>> 122);
                i += 78;
                continue;
            }
            // Math.abs works on the int value, so each byte ends up in 0..126; for example, -128
            // becomes 128, and 128 % 127 gives 1.
            bytes[i] = (byte) (Math.abs(bytes[i]) % 127);
            i++;
        }
        stepCounter = (stepMirror + 59) % 128;
        return bytes;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and T is inferred at the call site, so any Throwable escapes
        // without a throws clause. Callers write throw rethrow(...) only to satisfy the compiler.
        throw (T) thrown;
    }
}
