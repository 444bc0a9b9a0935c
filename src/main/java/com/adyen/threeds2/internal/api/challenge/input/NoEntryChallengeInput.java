/*
 * Builds a challenge input whose two constructor arguments are both decoded from the encodedChars
 * table at different offsets, and whose accept ignores the content of the value. decodeString
 * first fills a long array with one decoded code per position, then narrows each code to a char
 * and builds the string. The static block sets seedValue and the table before either decode can
 * run, because class initialization precedes the constructor.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.decoding.DecodeCounter;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings;

public class NoEntryChallengeInput extends ChallengeInput {

    public NoEntryChallengeInput() {
        super(decodeFirst(), decodeSecond());
    }

    private static String decodeFirst() {
        int offset = ExpandableListView.getPackedPositionType(0L);
        // Color.argb(0, 0, 0, 0) is 0, so the first string decodes 16 characters.
        int length = 16 - Color.argb(0, 0, 0, 0);
        char key = (char)(2178 + (ViewConfiguration.getFadingEdgeLength() >> 16));
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        return ((String) (out[0])).intern();
    }

    private static String decodeSecond() {
        int offset = 16 + (ViewConfiguration.getWindowTouchSlop() >> 8);
        // ImageFormat.getBitsPerPixel(0) is -1 for the unknown format, so length here is 1.
        int length = -ImageFormat.getBitsPerPixel(0);
        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
        // The key is 1 minus the sign of the elapsed nanoseconds, so it is 0 once the clock has
        // moved past zero.
        char key = (char)(1 - (elapsedNanos < 0L ? -1 : (elapsedNanos == 0L ? 0 : 1)));
        Object[] out = new Object[1];
        decodeString(offset, length, key, out);
        return ((String) (out[0])).intern();
    }

    // Decodes an obfuscated string from the encoded table and stores it in out[0].
    private static void decodeString(int offset, int length, char key, Object[] out) {
        DecodeCounter counter = new DecodeCounter();
        // A negative length makes this allocation throw NegativeArraySizeException, while zero
        // produces an empty string.
        long[] codes = new long[length];
        counter.position = 0;

        while(counter.position < length) {
            // Every table entry is passed together with its position, the shared seedValue and the
            // key.
            codes[counter.position] = SecureSettings.decodeChar(
                    ChallengeResult.Error.charCode(encodedChars[offset + counter.position]),
                    counter.position, seedValue, key);
            GetAvailableLocales.Companion.advance(counter, counter);
            nextStateCounter = (stateCounter + 63) % 128;
        }

        char[] chars = new char[length];
        counter.position = 0;

        while(counter.position < length) {
            nextStateCounter = (stateCounter + 69) % 128;
            // The cast keeps only the low 16 bits of each long code.
            chars[counter.position] = (char)(int)codes[counter.position];
            GetAvailableLocales.Companion.advance(counter, counter);
        }

        out[0] = new String(chars);
    }

    // Counters that drive the branch conditions of the string decoder.
    private static int stateCounter;
    private static int nextStateCounter;
    private static int stateFlag;
    private static int lastState;
    private static long seedValue;
    private static char[] encodedChars;
    static {
        nextStateCounter = 1;
        stateFlag = 1;
        seedValue = -671677173326971772L;
        encodedChars = new char[]{};
    }

    @Override
    public final boolean accept(Object value) {
        int flag = stateFlag;
        lastState = (stateFlag + 29) % 128;

        // The cast throws ClassCastException for non-String values, but the string itself is not
        // examined further.
        String text = (String) value;
        int step = flag + 85;
        lastState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }

        return true;
    }
}
