/*
 * Converts between non-negative BigInteger values and their unsigned big-endian byte magnitudes.
 * fromMagnitude reads any byte array as a positive number, and getMagnitude removes the leading
 * zero sign byte that BigInteger.toByteArray adds when the bit length is a multiple of eight. A
 * negative argument to getMagnitude is rejected with an IllegalArgumentException whose message
 * decodeText builds at run time. The static int fields are counters shared by the methods, each
 * updated modulo 128; the parity of some sums picks between branches.
 */
package com.adyen.threeds2.internal.jose.util;

import atd.decode.DecodeCursor;

import com.adyen.threeds2.internal.deviceinfo.parameter.common.Latitude;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.GroupIdentifierLevelOne;
import com.adyen.threeds2.internal.deviceinfo.parameter.telephony.SimOperatorName;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Utility class for converting {@link BigInteger} instances to and from big-endian encoded
 * {@code byte[]} arrays.
 */
public final class BigEndianBigInt {
/**
 * Counter pair advanced by decodeText.
 */
private static int lastState;
private static int currentState = 1;
/**
 * Counter pair advanced by fromMagnitude and getMagnitude.
 */
private static int stateA;
private static int stateB = 1;
/**
 * Character table that decodeText maps through decodeChar before copying a slice of it.
 */
private static char[] hintChars = {};

    /**
     * This {@code class} is not extendable, nor can this constructor be invoked.
     */
    private BigEndianBigInt() {
        throw new NoConstructorException();
    }

    // Decodes an obfuscated string and stores it in results[0].
    private static void decodeText(int[] params, boolean reverse, String text, Object[] results) {
        // Every Throwable, checked or not, leaves through rethrow unchanged.
        try {
            Object o = text;
            int next = (currentState + 17) % 128;
            lastState = next;
            if (text != null) {
                next += 95;
                currentState = next % 128;
                if (next % 2 == 0) {
                    text.getBytes("ISO-8859-1");
                    throw null;
                }
                // Each ISO-8859-1 byte later picks the mixing function for the character at the
                // same index: value 1 picks mixOther, any other value picks mixChar.
                o = text.getBytes("ISO-8859-1");
            }
            byte[] bytes = (byte[]) o;
            DecodeCursor cursor = new DecodeCursor();
            // params holds the table offset, the character count, the amount subtracted from each
            // character and the rotation, in that order.
            int offset = params[0];
            int count = params[1];
            int subtract = params[2];
            int rotate = params[3];
            char[] source = hintChars;
            if (source != null) {
                int n = currentState + 65;
                lastState = n % 128;
                int length;
                char[] tmp;
                if (n % 2 != 0) {
                    length = source.length;
                    tmp = new char[length];
                } else {
                    length = source.length;
                    tmp = new char[length];
                }
                for (int i6 = 0; i6 < length; i6++) {
                    tmp[i6] = SimOperatorName.Companion.decodeChar(source[i6]);
                }
                source = tmp;
            }
            char[] out = new char[count];
            // offset plus count must lie inside the mapped table, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(source, offset, out, 0, count);
            if (bytes != null) {
                char[] tmp = new char[count];
                cursor.index = 0;
                char c = '\0';
                // Each character is mixed with the previous output character, starting from '\0',
                // so every result depends on all the earlier ones.
                while (true) {
                    int idx = cursor.index;
                    if (idx >= count) {
                        break;
                    }
                    if (bytes[idx] == 1) {
                        tmp[idx] = JsonWebKeyPair.mixOther(out[idx], c);
                    } else {
                        tmp[idx] = Latitude.Companion.mixChar(out[idx], c);
                    }
                    c = tmp[cursor.index];
                    ((GroupIdentifierLevelOne.Companion) null).advance(cursor, cursor);
                }
                out = tmp;
            }
            if (rotate > 0) {
                int n = currentState + 33;
                lastState = n % 128;
                if (n % 2 != 0) {
                    char[] tmp = new char[count];
                    System.arraycopy(out, 1, tmp, 1, count);
                    System.arraycopy(tmp, 1, out, count >>> rotate, rotate);
                    System.arraycopy(tmp, rotate, out, 1, count % rotate);
                } else {
                    char[] tmp = new char[count];
                    // Rotates left by rotate places: for count 5 and rotate 2, abcde becomes
                    // cdeab.
                    System.arraycopy(out, 0, tmp, 0, count);
                    int i6 = count - rotate;
                    System.arraycopy(tmp, 0, out, i6, rotate);
                    System.arraycopy(tmp, rotate, out, 0, i6);
                }
            }
            // Reverses the characters, so abc becomes cba.
            if (reverse) {
                lastState = (currentState + 73) % 128;
                char[] tmp = new char[count];
                cursor.index = 0;
                while (true) {
                    int idx = cursor.index;
                    if (idx >= count) {
                        break;
                    }
                    tmp[idx] = out[count - idx - 1];
                    idx++;
                    cursor.index = idx;
                    lastState = (currentState + 79) % 128;
                }
                out = tmp;
            }
            if (subtract > 0) {
                cursor.index = 0;
                while (true) {
                    int idx = cursor.index;
                    if (idx >= count) {
                        break;
                    }
                    lastState = (currentState + 109) % 128;
                    // The compound assignment narrows back to char, so 'b' minus 1 gives 'a' and
                    // values below zero wrap around.
                    out[idx] -= params[2];
                    idx++;
                    cursor.index = idx;
                }
            }
            results[0] = new String(out);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Converts a big-endian (MSB first) encoded {@code byte[]} representation of a magnitude to a {@link BigInteger}
     * instance.
     *
     * @param bytes
     *The big-endian encoded magnitude.
     * @return A non-negative {@link BigInteger}.
     */
    public static BigInteger fromMagnitude(final byte[] bytes) {
        // Signum 1 reads the bytes as an unsigned magnitude, so {0xFF} gives 255 rather than -1,
        // and an empty array gives zero.
        BigInteger integer = new BigInteger(1, bytes);
        int i = stateA + 119;
        stateB = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return integer;
    }

    /**
     * Returns the magnitude big-endian encoded {@code byte[]} representation of a non-negative {@link BigInteger}
     * instance.
     *
     * @param bigInt
     * A non-negative {@link BigInteger}.
     * @return The big-endian encoded magnitude.
     */
    public static byte[] getMagnitude(final BigInteger bigInt) {
        if (bigInt.signum() >= 0) {
            // toByteArray is two's complement and adds a zero byte in front when the top bit of
            // the magnitude is set: 255 gives {0x00, 0xFF}.
            byte[] bytes = bigInt.toByteArray();
            // The extra byte can only appear when bitLength is a multiple of eight; zero has
            // bitLength 0 and gives {0x00}, which the length check keeps as one byte.
            if (bigInt.bitLength() % 8 == 0) {
                int i = stateA;
                int i1 = i + 95;
                stateB = i1 % 128;
                if (i1 % 2 == 0 ? bytes[1] == 0 : bytes[0] == 0) {
                    i += 33;
                    stateB = i % 128;
                    if (i % 2 == 0 ? bytes.length > 1 : bytes.length > 1) {
                        // Drops the sign byte, so {0x00, 0xFF} becomes {0xFF}.
                        return Arrays.copyOfRange(bytes, 1, bytes.length);
                    }
                }
            }
            return bytes;
        }
        // Only negative values reach this point.
        int[] params = {};
        Object[] results = new Object[1];
        decodeText(params, true,
"",
results);
        String message = ((String) results[0]).intern();
        throw new IllegalArgumentException(message);
    }

    /**
     * The unchecked generic cast lets a checked Throwable be thrown from a method that declares
     * none; the RuntimeException return type only allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
