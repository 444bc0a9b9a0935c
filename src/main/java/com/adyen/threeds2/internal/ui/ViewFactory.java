/*
 * Supplies views to a LayoutInflater by class name, using the window's own inflater. Each name is
 * checked against a decoded marker string. Names that contain it are created as given. Other names
 * are tried with each of four decoded package prefixes in turn until one yields a view. Every
 * created view and its attributes go through UiCustomizationHandler.dispatch before being
 * returned. The static initializer builds the prefixes once, after initKey has set the key and
 * character table that decode reads.
 */
package com.adyen.threeds2.internal.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ExpandableListView;

import atd.support.Cursor;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.locale.GetAvailableLocales;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SecureSettings;

/**
 * A {@link LayoutInflater.Factory2} that creates views by their class name, either directly or by
 * trying a list of package prefixes, and passes every created view to the
 * {@link UiCustomizationHandler}.
 */
public final class ViewFactory implements LayoutInflater.Factory2 {


    /**
     * Both constructor arguments are stored, then passed to UiCustomizationHandler.dispatch
     * together with two fixed ints and the handler's identity hash code.
     */
    public ViewFactory(Window window, UiCustomizationHandler uiCustomizationHandler) {
        this.window = window;
        this.uiCustomizationHandler = uiCustomizationHandler;
        UiCustomizationHandler.dispatch(new Object[]{uiCustomizationHandler, window}, 644516741, -644516727, System.identityHashCode(uiCustomizationHandler));
    }

    /**
     * Delegates to the four-argument variant with a null parent, so both inflater entry points
     * share one lookup path.
     */
    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        flowState = (flowCounter + 7) % 128;
        View view = onCreateView(null, name, context, attrs);
        int step = flowCounter + 1;
        flowState = step % 128;
        if (step % 2 == 0) {
            int ignored = 51 / 0;
        }
        return view;
    }

    /**
     * Sets the static key and character table read by decode; the static block calls this before
     * its first decode.
     */
    public static void initKey() {
        decodeKey = 3657631572440380619L;
        charTable = new char[]{};
    }

    /**
     * Source of the LayoutInflater that creates every view.
     */
    private final Window window;

    /**
     * Receives each created view, with its attrs, through dispatch.
     */
    private final UiCustomizationHandler uiCustomizationHandler;

    /**
     * Decides whether the name already holds its package, then creates the view either as given or
     * with each prefix in order; view stays null when no attempt succeeds.
     */
    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        int step = flowCounter + 103;
        flowState = step % 128;
        LayoutInflater from;
        boolean qualified;
        // Both branches read the inflater and decode the marker; they differ only in the offset,
        // length and key given to decode.
        if (step % 2 == 0) {
            from = this.window.getLayoutInflater();
            int offset = KeyEvent.keyCodeFromString("");
            PointF.length(0.0F, 2.0F);
            char key = (char) (ViewConfiguration.getLongPressTimeout() % 87);
            Object[] out = new Object[1];
            decode(offset, 0, key, out);
            qualified = name.contains(((String) out[0]).intern());
        } else {
            from = this.window.getLayoutInflater();
            int offset = KeyEvent.keyCodeFromString("");
            float length = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so its sign is 0 and count is 1: one character is decoded.
            int count = 1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            char key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
            Object[] out = new Object[1];
            decode(offset, count, key, out);
            qualified = name.contains(((String) out[0]).intern());
        }
        View view;
        // ClassNotFoundException and InflateException are swallowed here, so a failing prefix just
        // moves on to the next; the loop stops at the first non-null view.
        if (!qualified) {
            view = null;
            for (String prefix : prefixes) {
                try {
                    view = from.createView(name, prefix, attrs);
                    if (view != null) {
                        break;
                    }
                } catch (ClassNotFoundException | InflateException unused) {
                }
            }
        } else {
            // A qualified name is created with a null prefix; a missing class becomes a
            // RuntimeException that keeps the original as its cause, while an InflateException
            // leaves view null.
            view = null;
            try {
                view = from.createView(name, null, attrs);
            } catch (ClassNotFoundException e) {
                StringBuilder builder = new StringBuilder();
                // getPackedPositionGroup(0) is 0, giving head offset 1; for thread ids below 2^22
                // the shift is 0, giving length 31.
                int headOffset = 1 - ExpandableListView.getPackedPositionGroup(0L);
                int headLength = 31 - (android.os.Process.myTid() >> 22);
                char headKey = (char) (39526 - TextUtils.getTrimmedLength(""));
                Object[] headOut = new Object[1];
                decode(headOffset, headLength, headKey, headOut);
                StringBuilder withName = builder.append(((String) headOut[0]).intern()).append(name);
                // getPackedPositionChild(0) is -1 for a group position, giving tail offset 32,
                // just after the head's characters 1 to 31; the tail length is 2 under the same
                // thread-id condition.
                int tailOffset = 31 - ExpandableListView.getPackedPositionChild(0L);
                int tailLength = (android.os.Process.myTid() >> 22) + 2;
                char tailKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                Object[] tailOut = new Object[1];
                decode(tailOffset, tailLength, tailKey, tailOut);
                String message = withName.append(((String) tailOut[0]).intern()).toString();
                throw new RuntimeException(message, e);
            } catch (InflateException unused) {
            }
        }
        if (view != null) {
            UiCustomizationHandler uiCustomizationHandler = this.uiCustomizationHandler;
            UiCustomizationHandler.dispatch(new Object[]{uiCustomizationHandler, view, attrs}, -53394700, 53394701, System.identityHashCode(uiCustomizationHandler));
            flowCounter = (flowState + 63) % 128;
        }
        int i = flowCounter + 77;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return view;
    }

    /**
     * Decodes {@code length} characters of the char table starting at {@code offset} and stores the
     * resulting string in {@code out[0]}.
     */
    private static void decode(int offset, int length, char key, Object[] out) {
        // The cursor's index drives both loops, and GetAvailableLocales.Companion.advance moves it
        // forward; each loop ends once the index reaches length.
        Cursor cursor = new Cursor();
        long[] decoded = new long[length];
        cursor.index = 0;
        decodeState = (decodeCounter + 1) % 128;
        while (true) {
            int index = cursor.index;
            if (index >= length) {
                break;
            }
            int step = decodeCounter + 1;
            decodeState = step % 128;
            if (step % 2 != 0) {
                // Each character is decoded from its table code, its position, the static
                // decodeKey and the per-call key; both branches make the same call.
                decoded[index] = SecureSettings.decodeChar(ChallengeResult.Error.toCode(charTable[offset
                        + index]), cursor.index, decodeKey, key);
            } else {
                decoded[index] = SecureSettings.decodeChar(ChallengeResult.Error.toCode(charTable[offset
                        + index]), cursor.index, decodeKey, key);
            }
            GetAvailableLocales.Companion.advance(cursor, cursor);
        }
        char[] chars = new char[length];
        cursor.index = 0;
        while (true) {
            int index = cursor.index;
            if (index >= length) {
                break;
            }
            // Narrowing the long to char keeps only its low 16 bits.
            chars[index] = (char) (int) decoded[index];
            GetAvailableLocales.Companion.advance(cursor, cursor);
        }
        out[0] = new String(chars);
    }

    /**
     * These counters are updated modulo 128 throughout, which keeps them within 0 to 127.
     */
    private static int flowCounter;

    private static int flowState = 1;

    /**
     * Four package prefixes tried in order by onCreateView, set once in the static block.
     */
    private static final String[] prefixes;

    /**
     * 64-bit key shared by every decodeChar call.
     */
    private static long decodeKey;

    /**
     * Characters read by decode from offset up to offset plus length minus one.
     */
    private static char[] charTable;

    private static int decodeState;

    private static int decodeCounter = 1;

    static {
        // initKey must run first, so that every decode below uses the key and table.
        initKey();
        // Color.green(0) is 0, giving offset 34; fling velocities below 65536 shift to 0, giving
        // length 13; 0 quarter-seconds converts to 0 degrees, giving key 0.
        int firstOffset = Color.green(0) + 34;
        int firstLength = 13 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char firstKey = (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        String[] values = new String[4];
        Object[] firstOut = new Object[1];
        decode(firstOffset, firstLength, firstKey, firstOut);
        values[0] = ((String) firstOut[0]).intern();
        // With the shifts and conversions at 0, the offset is 47 (34 + 13) and the length 15, so
        // this piece follows the first directly.
        int secondOffset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 47;
        float complexToFloat = TypedValue.complexToFloat(0);
        int secondLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 15;
        char secondKey = (char) (60784 - KeyEvent.normalizeMetaState(0));
        Object[] secondOut = new Object[1];
        decode(secondOffset, secondLength, secondKey, secondOut);
        values[1] = ((String) secondOut[0]).intern();
        int thirdOffset = TextUtils.getTrimmedLength("") + 62;
        // '0' has no mirror, so getMirror returns '0' (48) and the length is 15, starting at 62
        // (47 + 15).
        int thirdLength = 63 - AndroidCharacter.getMirror('0');
        char thirdKey = (char) (5184 - Color.alpha(0));
        Object[] thirdOut = new Object[1];
        decode(thirdOffset, thirdLength, thirdKey, thirdOut);
        values[2] = ((String) thirdOut[0]).intern();
        float complexToFloat1 = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0, so the offset is 77 (62 + 15) and, with Color.green(0) at 0, the
        // length is 12; the four pieces cover table positions 34 to 88 without gaps.
        int fourthOffset = 77 - (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1);
        int fourthLength = 12 - Color.green(0);
        char fourthKey = (char) (51230 - TextUtils.indexOf("", ""));
        Object[] fourthOut = new Object[1];
        decode(fourthOffset, fourthLength, fourthKey, fourthOut);
        values[3] = ((String) fourthOut[0]).intern();
        // prefixes is assigned only after all four values are decoded.
        prefixes = values;
        flowCounter = (flowState + 27) % 128;
    }
}
