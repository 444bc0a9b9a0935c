/*
 * Builds a challenge input by passing a decoded string and the given value to the ChallengeInput
 * constructor, and accepts a value when it is a non-empty string. The static block loads a native
 * library and sets the offsets and byte table that decodeString reads. Class initialization runs
 * that block before the constructor's call to decodeArgument, so the decoder never sees unset
 * fields. The counter fields are rewritten modulo 128 on most calls and steer the parity branches
 * inside these methods.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import atd.decoding.DecodeState;

import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.exception.SDKNotInitializedException;

public class HtmlChallengeInput extends ChallengeInput {

    /**
     * The first argument is decoded again on every construction, because decodeArgument keeps no
     * cached result; intern makes all of those results share one string instance.
     */
    public HtmlChallengeInput(String value) {
        super(decodeArgument(), value);
    }

    public static native byte f(int value);

    /**
     * TextUtils.isEmpty treats null as empty, so a null value gives false rather than an
     * exception; any string of length one or more gives true.
     */
    private static boolean isNotEmpty(String value) {
        HtmlChallengeInput.securityCounter = (HtmlChallengeInput.altitudeCounter + 89) % 128;
        if (!TextUtils.isEmpty(value)) {
            HtmlChallengeInput.altitudeCounter = (HtmlChallengeInput.securityCounter + 121) % 128;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean accept(Object value) {
        HtmlChallengeInput.altitudeCounter = (HtmlChallengeInput.securityCounter + 33) % 128;
        boolean valid = isNotEmpty((String) value);
        int step = HtmlChallengeInput.securityCounter + 45;
        HtmlChallengeInput.altitudeCounter = step % 128;
        if (step % 2 == 0) {
            int unused = 0 / 0;
        }
        return valid;
    }

    static {
        System.loadLibrary("");
        // These assignments run once at class initialization, so every decodeString call reads the
        // same offsets and table.
        nextStateCounter = 1;
        securityCounter = 0;
        altitudeCounter = 1;
        offsetA = -155663760;
        offsetB = -912549516;
        encodedBytes = new byte[]{};
        offsetC = -1604939054;
    }

    // Counters that drive the branch conditions of the string decoder.
    private static int stateCounter;

    private static int nextStateCounter;
    private static short[] encodedShorts;
    private static int securityCounter;
    private static int altitudeCounter;
    /**
     * offsetA and offsetC are never used directly as offsets: decodeString XORs each with a fixed
     * long constant and narrows the result to int first, while offsetB is handed unchanged to the
     * start-decoding call.
     */
    private static int offsetA;
    private static int offsetB;
    private static byte[] encodedBytes;
    private static int offsetC;

    // Decodes an obfuscated string from the encoded tables and stores it in out[0].
    private static void decodeString(int offset, int seed, int lengthKey, short shift, byte mask, Object[] out) {
        // state carries the index, the current character and the previous character between steps.
        // Each output character is the previous one plus a transformed table entry, so the string
        // is built as a running sum of deltas.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // A combined value of -1 selects the path that reads the real length from a table entry;
        // any other value is used as the length directly.
        int length = InvalidInputException.combine(lengthKey, offsetC);
        int fromTable = length == -1 ? 1 : 0;
        if (fromTable != 0) {
            HtmlChallengeInput.nextStateCounter = (HtmlChallengeInput.stateCounter + 123) % 128;
            // The transformed copy is held only locally, and encodedBytes itself is left
            // unchanged.
            byte[] bytes = encodedBytes;
            if (bytes != null) {
                int count = bytes.length;
                byte[] decoded = new byte[count];
                int index = 0;
                while (index < count) {
                    int step = HtmlChallengeInput.stateCounter + 17;
                    HtmlChallengeInput.nextStateCounter = step % 128;
                    if (step % 2 == 0) {
                        decoded[index] = f(bytes[index]);
                        index--;
                        continue;
                    }
                    decoded[index] = f(bytes[index]);
                    index++;
                }

                HtmlChallengeInput.nextStateCounter = (HtmlChallengeInput.stateCounter + 27) % 128;
                bytes = decoded;
            }

            // With a byte table the length is narrowed to a byte, so it ranges from -128 to 127;
            // otherwise it is read from the short table and narrowed to a short.
            if (bytes != null) {
                length = (byte) ((byte) (int) (HtmlChallengeInput.encodedBytes[InvalidInputException.combine(offset,
                        offsetA)] ^ 0xeb101c02a05692c5L) + (int) (offsetC ^ 0xeb101c02a05692c5L));
            } else {
                length = (short) ((short) (int) (encodedShorts[offset + (int) (offsetA ^ 0xeb101c02a05692c5L)]
                        ^ 0xeb101c02a05692c5L) + (int) (offsetC ^ 0xeb101c02a05692c5L));
            }
        }

        // A length of zero or less skips decoding entirely, and out[0] becomes the empty string.
        if (length > 0) {
            // The walk runs backwards because the index is decremented, so decoding starts near
            // the end of the encoded run. It starts one entry further on when the length was read
            // from the table.
            int start = offset + length - 2 + (int) (offsetA ^ 0xeb101c02a05692c5L);
            int extra;
            if (fromTable != 0) {
                HtmlChallengeInput.stateCounter = (HtmlChallengeInput.nextStateCounter + 79) % 128;
                extra = 1;
            } else {
                extra = 0;
            }
            state.index = start + extra;
            ((StringBuilder) SDKNotInitializedException.startDecoding(state, seed, offsetB, builder))
                    .append(state.current);
            // The first character comes from the start-decoding call and seeds previous, so the
            // loop below has a base to add deltas to.
            state.previous = state.current;
            byte[] bytes = encodedBytes;
            // The XOR-ed copy only decides which table the loop reads; the loop itself reads
            // encodedBytes and XORs each entry as it goes.
            if (bytes != null) {
                HtmlChallengeInput.nextStateCounter = (HtmlChallengeInput.stateCounter + 111) % 128;
                int count = bytes.length;
                byte[] decoded = new byte[count];

                for (int i = 0; i < count; i++) {
                    decoded[i] = (byte) (int) (bytes[i] ^ 0xeb101c02a05692c5L);
                }

                bytes = decoded;
            }

            boolean useBytes;
            if (bytes != null) {
                useBytes = true;
            } else {
                useBytes = false;
            }

            // Position starts at 1 because the first character is already appended. For example,
            // length 3 adds positions 1 and 2, giving exactly three characters.
            state.position = 1;

            while (state.position < length) {
                int step = HtmlChallengeInput.nextStateCounter + 73;
                HtmlChallengeInput.stateCounter = step % 128;
                byte byteValue;
                short shortValue;
                if (step % 2 != 0) {
                    int unused = 42 / 0;
                    if (!useBytes) {
                        shortValue = (short) (int) (encodedShorts[state.index--] ^ 0xeb101c02a05692c5L);
                        state.current = (char) (state.previous + ((short) (shortValue + shift) ^ mask));
                    } else {
                        byteValue = (byte) (int) (HtmlChallengeInput.encodedBytes[state.index--]
                                ^ 0xeb101c02a05692c5L);
                        state.current = (char) (state.previous + ((byte) (byteValue + shift) ^ mask));
                    }
                } else if (!useBytes) {
                    // The entry has shift added, is narrowed, is XORed with mask and is then added
                    // to the previous character; the char cast wraps the sum modulo 65536.
                    shortValue = (short) (int) (encodedShorts[state.index--] ^ 0xeb101c02a05692c5L);
                    state.current = (char) (state.previous + ((short) (shortValue + shift) ^ mask));
                } else {
                    byteValue = (byte) (int) (HtmlChallengeInput.encodedBytes[state.index--]
                            ^ 0xeb101c02a05692c5L);
                    state.current = (char) (state.previous + ((byte) (byteValue + shift) ^ mask));
                }

                builder.append(state.current);
                state.previous = state.current;
                state.position += 1;
            }
        }

        // On normal return out[0] is set even when the result is empty, so callers can cast it
        // without a null check.
        out[0] = builder.toString();
    }

    private static String decodeArgument() {
        int offset = TextUtils.indexOf("", (char)48) - 1458458804;
        int seed = -1775045455 - TextUtils.lastIndexOf("", (char)48, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume returns 1.0, so lengthKey is the negated sign of that value,
        // which is -1.
        int lengthKey = -(maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1));
        // Color.alpha(0) is 0, so shift is 7.
        short shift = (short)(7 - Color.alpha(0));
        byte mask = (byte)('W' - (ViewConfiguration.getFadingEdgeLength() >> 16));
        Object[] out = new Object[1];
        decodeString(offset, seed, lengthKey, shift, mask, out);
        // intern returns the canonical instance, so repeated constructions share one string.
        return ((String) (out[0])).intern();
    }
}
