/*
 * Supplies a UTF_8 Charset whose name is decoded from a string literal when the class loads. The
 * static initializer first calls initialize to fill the substitution table, key and mode flags,
 * because decode reads them. It then decodes the literal and passes the interned result to
 * Charset.forName. decode maps each input unit through a transformed copy of the table, reading
 * the input from last to first, and subtracts a value derived from the key. The static counters
 * lastFlow and flowCheck are shared across these steps and updated on each pass, and their parity
 * selects between branches.
 */
package com.adyen.threeds2.internal;

import atd.decoding.DecodeState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParametersKt;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.nio.charset.Charset;

/**
 * <p>A repository of the used charsets.</p>
 */
public final class Charsets {
    /**
     * Branch counters shared by the initializer and decode. Each update adds a constant to the
     * other counter and keeps the remainder mod 128, so both stay within 0 to 127.
     */
    private static int lastFlow;
    private static int flowCheck = 1;

    /**
     * Substitution table for decoding.
     */
    private static char[] cipherTable;

    /**
     * Decoding key.
     */
    private static int cipherKey;

    /**
     * Whether char input is decoded when byte decoding is off.
     */
    private static boolean decodeFromChars;

    /**
     * Whether byte input is decoded.
     */
    private static boolean decodeFromBytes;

    /**
     * A separate pair of counters, used only by the static initializer.
     */
    private static int initFlow = 1;
    private static int initFlowCheck;

    /**
     * Set once in the static initializer. If Charset.forName rejects the decoded name, class
     * initialization fails and Charsets cannot be used.
     */
    public static final Charset UTF_8;

    static {
        initialize();
        // offset comes from a platform call at load time. decode adds it to each byte, or
        // subtracts it from each char or int, to get a table index, so the result must fall within
        // the table's five slots.
        int offset = 126 - android.os.Process.getGidForName("");
        Object[] result = new Object[1];
        decode(offset, null, null, "\u0085\u0084\u0083\u0082\u0081", result);
        // intern returns the canonical String instance for the decoded name. An unsupported name
        // makes forName throw here.
        UTF_8 = Charset.forName(((String) result[0]).intern());
        int flow = initFlow + 25;
        initFlowCheck = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
    }

    /**
     * <p>An empty, private constructor. It always throws a new NoConstructorException.</p>
     */
    private Charsets() {
        throw new NoConstructorException();
    }

    /**
     * Sets up the decoding key, flags and substitution table.
     */
    public static void initialize() {
        // Both flags are set true, so decode takes its byte path and ignores encodedChars and
        // encodedInts. Calling initialize again resets the table and key to these same values.
        cipherKey = -864192548;
        decodeFromChars = true;
        decodeFromBytes = true;
        cipherTable = new char[]{'\u7771', '\u7770', '\u7766', '\u7789', '\u7794'};
    }

    /**
     * Decodes an encoded string, reading the input in reverse order through the substitution table.
     *
     * @param offset       offset added to or subtracted from each encoded value
     * @param encodedInts  encoded values as ints
     * @param encodedChars encoded values as chars
     * @param encodedBytes encoded values as bytes
     * @param result       receives the decoded string at index 0
     */
    private static void decode(int offset, int[] encodedInts, String encodedChars, String encodedBytes, Object[] result) {
        try {
            byte[] bytes = null;
            if (encodedBytes != null) {
                int flow = lastFlow + 29;
                flowCheck = flow % 128;
                if (flow % 2 == 0) {
                    bytes = encodedBytes.getBytes("ISO-8859-1");
                    int unused = 30 / 0;
                } else {
                    bytes = encodedBytes.getBytes("ISO-8859-1");
                }
            }
            char[] chars = null;
            if (encodedChars != null) {
                lastFlow = (flowCheck + 57) % 128;
                chars = encodedChars.toCharArray();
            }
            DecodeState state = new DecodeState();
            // Each call works on a fresh copy built by passing every table entry through
            // decodeChar, so cipherTable itself is not modified here.
            char[] table = cipherTable;
            if (table != null) {
                int flow = lastFlow + 67;
                flowCheck = flow % 128;
                int length;
                char[] copy;
                int index;
                if (flow % 2 == 0) {
                    length = table.length;
                    copy = new char[length];
                    index = 1;
                } else {
                    length = table.length;
                    copy = new char[length];
                    index = 0;
                }
                for (; index < length; index++) {
                    copy[index] = ((IsEnhancedPowerReportingSupported.Companion) null).decodeChar(table[index]);
                }
                table = copy;
            }
            // Subtracted from every table char looked up below.
            int keyOffset = ChallengeResult.Completed.charOffset(cipherKey);
            // Byte input takes precedence over char input, and char input over int input.
            // Whichever path runs needs its array to be non-null; otherwise the
            // NullPointerException reaches rethrow.
            if (Charsets.decodeFromBytes) {
                char[] decoded = new char[state.length = bytes.length];
                state.position = 0;
                while (true) {
                    int index = state.position;
                    int end = state.length;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    // The input is read in reverse. With length 5, position 0 reads bytes[4] and
                    // position 4 reads bytes[0].
                    decoded[index] = (char) (table[bytes[end - index] + offset] - keyOffset);
                    // The loop ends only when advance moves position up to length.
                    DeviceParametersKt.advance(state, state);
                }
                result[0] = new String(decoded);
                return;
            }
            if (decodeFromChars) {
                char[] decoded = new char[state.length = chars.length];
                state.position = 0;
                while (true) {
                    int index = state.position;
                    int end = state.length;
                    if (index >= end) {
                        break;
                    }
                    end--;
                    decoded[index] = (char) (table[chars[end - index] - offset] - keyOffset);
                    DeviceParametersKt.advance(state, state);
                }
                result[0] = new String(decoded);
                return;
            }
            char[] decoded = new char[state.length = encodedInts.length];
            state.position = 0;
            lastFlow = (flowCheck + 117) % 128;
            while (true) {
                int index = state.position;
                int end = state.length;
                if (index >= end) {
                    break;
                }
                end--;
                decoded[index] = (char) (table[encodedInts[end - index] - offset] - keyOffset);
                // Unlike the other two paths, this one advances the position inline.
                index++;
                state.position = index;
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Checked exceptions, such as the UnsupportedEncodingException declared by getBytes,
            // leave decode without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...), so the compiler
        // treats the call as ending that path.
        throw (T) thrown;
    }
}
