/*
 * Holds out-of-band challenge state, a continue value and an app status, along with protocol key
 * and value strings that the static block decodes once. decodeString reverses a pair-wise grid
 * substitution. It unmasks the key table, decodes the input two characters at a time using row and
 * column positions in a square of side width, then XORs every character with 0x359a. accept and
 * serialize both call matchesOobValue, which decodes two candidate strings and compares the value
 * with them. The static block calls initDecodeKeys before any decode.
 */
package com.adyen.threeds2.internal.api.challenge.input;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import atd.decoding.DecodeContext;

import com.adyen.threeds2.InitializeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitMath;

public class OutOfBandChallengeInput extends ChallengeInput {

    public static final String VALUE_OOB_APP_STATUS_OOB_APP_URL_FAILED;
    public static final String VALUE_OOB_CONTINUE_INDICATOR_AUTOMATIC;
    public static final String VALUE_OOB_CONTINUE_INDICATOR_MANUAL;
    public static final String VALUE_OOB_APP_URL_INDICATOR_SUPPORTED;
    public static final String KEY_OOB_APP_STATUS;
    public static final String KEY_OOB_CONTINUE;
    public static final String KEY_OOB_APP_URL_INDICATOR;
    public static final Boolean VALUE_OOB_CONTINUE;

    private String oobContinue;
    private String oobAppStatus;

    public OutOfBandChallengeInput(@NonNull String oobContinue, String oobAppStatus) {
        // oobContinue is passed to the base class as its value and is also kept here, so clear
        // must reset both copies.
        super(decodeTag(), oobContinue);
        this.oobContinue = oobContinue;
        this.oobAppStatus = oobAppStatus;
    }

    private static String decodeTag() {
        long elapsed = SystemClock.elapsedRealtime();
        // shift is 90 minus the sign of the uptime, so it is 89 once the device has been up for
        // any time.
        byte shift = (byte)(90 - (elapsed < 0L ? -1 : (elapsed == 0L ? 0 : 1)));
        int threadPriority = android.os.Process.getThreadPriority(0);
        // Thread priorities run from -20 to 19, so (p + 20) >> 6 is 0 and length is 11.
        int length = 11 - (threadPriority + 20 >> 6);
        Object[] out = new Object[1];
        decodeString("", shift, length, out);
        return ((String) (out[0])).intern();
    }

    // Decodes an obfuscated string pair by pair through the key table and stores it in out[0].
    private static void decodeString(String encoded, byte shift, int length, Object[] out) {
        // A null input stays null, so any positive length then throws NullPointerException at the
        // first read from chars.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        DecodeContext context = new DecodeContext();
        char[] key = keyChars;
        char[] table;
        // Each key character is unmasked into a fresh table, so keyChars itself stays masked; a
        // null key leaves table null.
        if (key != null) {
            int count = key.length;
            table = new char[count];

            for(int i = 0; i < count; i++) {
                table[i] = InitializeResult.Failure.unmaskChar(key[i]);
            }

            stateCounter = (nextStateCounter + 93) % 128;
        } else {
            table = key;
        }

        // width is the side of the square grid, and an entry sits at index row * width + column.
        char width = InitializeResult.Failure.unmaskChar(keyChar);
        char[] result = new char[length];
        int pairLength;
        // An odd length decodes the last character alone by subtracting shift, which leaves an
        // even count for the pair loop. For example, length 11 decodes index 10 here and pairs 0-1
        // through 8-9 below.
        if (length % 2 != 0) {
            pairLength = length - 1;
            result[pairLength] = (char)(chars[pairLength] - shift);
        } else {
            pairLength = length;
        }

        if (pairLength > 1) {
            stateCounter = (nextStateCounter + 21) % 128;
            context.position = 0;

            while(true) {
                int position = context.position;
                if (position >= pairLength) {
                    break;
                }

                char first = chars[position];
                context.first = first;
                char second = chars[position + 1];
                context.second = second;
                // Identical pairs skip the grid, and each character is simply shifted back.
                if (first == second) {
                    result[position] = (char)(first - shift);
                    position++;
                    result[position] = (char)(second - shift);
                } else {
                    // After this call the code reads both characters' rows and columns from
                    // context, and compares the returned value with context.secondColumn to choose
                    // the case.
                    int pairColumn = TextAutoCaps.Companion.locatePair(
                            context,
                            context,
                            width,
                            context,
                            context,
                            width,
                            context,
                            context,
                            width,
                            context,
                            context,
                            width,
                            context
                    );
                    int secondColumn = context.secondColumn;
                    // Same-column case: the first index comes from shiftInColumn, and the second
                    // is taken straight from the stored row and column.
                    if (pairColumn == secondColumn) {
                        nextStateCounter = (stateCounter + 39) % 128;
                        int firstIndex = ((GetExternalStorageState.Companion) null).shiftInColumn(
                                context,
                                context,
                                width,
                                width,
                                context,
                                context,
                                width,
                                width,
                                context,
                                width,
                                context
                        );
                        int secondIndex = context.secondRow * width + context.secondColumn;
                        int at = context.position;
                        result[at] = table[firstIndex];
                        result[at + 1] = table[secondIndex];
                    } else {
                        int firstRow = context.firstRow;
                        int secondRow = context.secondRow;
                        // Same-row case: each character takes the entry in its own row at the
                        // column returned by addModulo with step 1 and width, and the new columns
                        // are written back into context.
                        if (firstRow == secondRow) {
                            int nextFirstColumn = context.firstColumn =
                                    BitMath.addModulo(context.firstColumn, width, 1, width);
                            int nextSecondColumn = context.secondColumn =
                                    BitMath.addModulo(secondColumn, width, 1, width);
                            int at = context.position;
                            result[at] = table[firstRow * width + nextFirstColumn];
                            result[at + 1] = table[secondRow * width + nextSecondColumn];
                        } else {
                            // Rectangle case: each character takes the other's column within its
                            // own row. With width 5, a first character at (1,0) and a second at
                            // (3,2) give table[1*5+2] = table[7] and table[3*5+0] = table[15].
                            int secondIndex = secondRow * width + context.firstColumn;
                            int at = context.position;
                            result[at] = table[firstRow * width + secondColumn];
                            result[at + 1] = table[secondIndex];
                        }
                    }
                }

                // The position advances by a whole pair; pairLength is even, so the position lands
                // exactly on it and ends the loop.
                context.position += 2;
                stateCounter = (nextStateCounter + 53) % 128;
            }
        }

        // Every character, including an odd trailing one, is XORed with 0x359a as the last step.
        for(int i = 0; i < length; i++) {
            result[i] ^= 0x359a;
        }

        out[0] = new String(result);
    }

    /**
     * Sets keyChar and keyChars, and calling it again resets them to these same values. It must
     * run before decodeString so that keyChars is set when the grid table is built.
     */
    public static void initDecodeKeys() {
        keyChar = '\ue6ee';
        keyChars = new char[]{};
    }

    private static boolean matchesOobValue(String value) {
        stateIndex = (flowState + 47) % 128;

        // Both candidates are decoded again on every call, and the method returns true if the
        // value equals either one. A null value matches neither, because equals(null) is false.
        // For the first candidate getPackedPositionType(0L) is 0, so shift is 18.
        byte shift = (byte)(18 - ExpandableListView.getPackedPositionType(0L));
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction(0, 0, 0) is 0, so length is 2.
        int length = 2 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1));
        Object[] out = new Object[1];
        decodeString("", shift, length, out);
        boolean matchesFirst = ((String)(out[0])).intern().equals(value);
        shift = (byte)('¦' - AndroidCharacter.getMirror('0'));
        length = 1 - TextUtils.lastIndexOf("", (char)48, 0);
        out = new Object[1];
        decodeString("", shift, length, out);
        boolean matchesSecond = ((String)(out[0])).intern().equals(value);
        if (!matchesFirst && !matchesSecond) {
            int step = flowState + 101;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return false;
        }
        return true;
    }

    // Counter that drives the branch conditions of the obfuscated methods.
    private static int stateIndex;

    @Override
    public final boolean accept(Object value) {
        // Non-String values throw ClassCastException; otherwise the result comes from
        // matchesOobValue.
        stateIndex = (flowState + 87) % 128;
        boolean valid = matchesOobValue((String) value);
        stateIndex = (flowState + 53) % 128;
        return valid;
    }

    @Override
    public void clear() {
        int step = stateIndex + 41;
        flowState = step % 128;
        if (step % 2 == 0) {
            super.clear();
            this.oobContinue = null;
            this.oobAppStatus = null;
            int unused = 96 / 0;
        } else {
            super.clear();
            this.oobContinue = null;
            this.oobAppStatus = null;
        }
    }

    /**
     * Returns the stored status, which is null after clear or when null was passed to the
     * constructor.
     */
    public String getOobAppStatus() {
        int index = stateIndex;
        String status = this.oobAppStatus;
        int step = index + 95;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return status;
    }

    /**
     * Returns the continue value kept by the constructor, which is null after clear.
     */
    public String getOobContinue() {
        int step = stateIndex + 25;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.oobContinue;
    }

    @Override
    public JSONObject serialize() throws JSONException {
        JSONObject object = new JSONObject();

        if (matchesOobValue((String) getValue())) {
            int step = flowState + 123;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                object.put(getName(), getValue());
                int unused = 10 / 0;
            } else {
                object.put(getName(), getValue());
            }
        }

        // getLongPressTimeout() >> 16 is 0 for any timeout below 65536 ms, so shift is 23 and
        // length is 12 when the fading-edge term is also 0.
        byte shift = (byte)(23 - (ViewConfiguration.getLongPressTimeout() >> 16));
        int fadingEdge = ViewConfiguration.getFadingEdgeLength() >> 16;
        int length = 12 + fadingEdge;
        Object[] out = new Object[1];
        decodeString("", shift, length, out);
        // putOpt skips the entry when oobAppStatus is null, so a missing status adds no key.
        object.putOpt(((String) (out[0])).intern(), oobAppStatus);
        flowState = (stateIndex + 17) % 128;
        return object;
    }

    private static int stateCounter;
    private static int nextStateCounter;
    /**
     * keyChar and keyChars are set by initDecodeKeys, and keyChar is unmasked into the grid width
     * on every decode.
     */
    private static char keyChar;
    private static char[] keyChars;
    private static int flowState;
    static {
        // The order matters here: initDecodeKeys runs before the first decodeString, and each
        // constant is then decoded once with its own shift and length.
        nextStateCounter = 1;
        flowState = 1;
        initDecodeKeys();
        // ImageFormat.getBitsPerPixel(0) is -1, so shift here is 18.
        byte shift = (byte)(ImageFormat.getBitsPerPixel(0) + 19);
        int length = 1 - TextUtils.indexOf("", (char)48);
        Object[] out = new Object[1];
        decodeString("", shift, length, out);
        VALUE_OOB_APP_STATUS_OOB_APP_URL_FAILED = ((String) (out[0])).intern();
        shift = (byte)('u' - ImageFormat.getBitsPerPixel(0));
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        length = 2 + (groupPosition < 0L ? -1 : (groupPosition == 0L ? 0 : 1));
        out = new Object[1];
        decodeString("", shift, length, out);
        VALUE_OOB_CONTINUE_INDICATOR_AUTOMATIC = ((String) (out[0])).intern();
        shift = (byte)((android.os.Process.myPid() >> 22) + 18);
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so length is 2.
        length = Color.rgb(0, 0, 0) + 16777218;
        out = new Object[1];
        decodeString("", shift, length, out);
        VALUE_OOB_CONTINUE_INDICATOR_MANUAL = ((String) (out[0])).intern();
        shift = (byte)(View.MeasureSpec.getSize(0) + 18);
        length = TextUtils.getTrimmedLength("") + 2;
        out = new Object[1];
        decodeString("", shift, length, out);
        VALUE_OOB_APP_URL_INDICATOR_SUPPORTED = ((String) (out[0])).intern();
        shift = (byte)(22 - MotionEvent.axisFromString(""));
        length = 12 - (ViewConfiguration.getPressedStateDuration() >> 16);
        out = new Object[1];
        decodeString("", shift, length, out);
        KEY_OOB_APP_STATUS = ((String) (out[0])).intern();
        shift = (byte)('Y' - (ViewConfiguration.getTouchSlop() >> 8));
        length = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        out = new Object[1];
        decodeString("", shift, length, out);
        KEY_OOB_CONTINUE = ((String) (out[0])).intern();
        shift = (byte)('1' + Drawable.resolveOpacity(0, 0));
        long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        length = 11 + (keyTimeout < 0L ? -1 : (keyTimeout == 0L ? 0 : 1));
        out = new Object[1];
        decodeString("", shift, length, out);
        KEY_OOB_APP_URL_INDICATOR = ((String) (out[0])).intern();
        // This is the only constant that is not decoded, and it is stored as a Boolean wrapper.
        VALUE_OOB_CONTINUE = true;
        flowState = (stateIndex + 19) % 128;
    }
}
