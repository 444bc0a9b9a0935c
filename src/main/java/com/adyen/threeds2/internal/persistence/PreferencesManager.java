/*
 * Reads and writes string values in one Android SharedPreferences file whose name is fixed per
 * instance, falling back to a name decoded by decryptString when none is given. The static
 * initializer loads the three static cipher keys before any instance exists, so every decode sees
 * them set. Both factories end in the private constructor, and getValue and setValue open the file
 * in mode 0 on every call instead of caching it. Static counters shared by all instances change on
 * each factory, get and set call.
 */
package com.adyen.threeds2.internal.persistence;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;

import runtime.cipher.CipherState;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;

/**
 * Implementation that saves the items in shared preferences.
 */
public final class PreferencesManager implements PersistenceManager {
    private static int decryptCounter;
    private static int decryptStep = 1;
    /**
     * Filled by initCipherKeys; the decode loop XORs each of these with the same 64-bit constant.
     */
    private static long longKey;
    private static char charKey;
    private static int intKey;
    private static int flowCounter;
    private static int flowStep;
    /**
     * Name of the SharedPreferences file behind every get and set of this instance; never null
     * after construction.
     */
    private final String prefsName;

    static {
        flowStep = 1;
        // Must run before any decryptString call, because the decode loop XORs every output char
        // with these keys.
        initCipherKeys();
        TextUtils.indexOf("", "");
        View.MeasureSpec.makeMeasureSpec(0, 0);
        // flowCounter is still 0 here, so flowStep becomes 103.
        flowStep = (flowCounter + 103) % 128;
    }

    private PreferencesManager(String prefsName) {
        // A null name is replaced by a decoded default and interned; a non-null name is kept as
        // given.
        if (prefsName == null) {
            char keyMask = (char) Color.alpha(0);
            int resolveOpacity = Drawable.resolveOpacity(0, 0);
            Object[] result = new Object[1];
            decryptString("",
                    "\0\0\0\0", "", keyMask, resolveOpacity, result);
            prefsName = ((String) result[0]).intern();
        }
        this.prefsName = prefsName;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decryptString(String input, String table, String key, char keyMask, int tableOffset, Object[] out) {
        // A null key, table or input passes through here and then fails with NullPointerException
        // when its length is read.
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        Object tableSource;
        if (table != null) {
            decryptCounter = (decryptStep + 109) % 128;
            tableSource = table.toCharArray();
        } else {
            tableSource = table;
        }
        char[] tableChars = (char[]) tableSource;
        char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
        CipherState state = new CipherState();
        int keyLength = keyChars.length;
        // The loop changes these working copies char by char, so the source strings stay
        // untouched.
        char[] keyCopy = new char[keyLength];
        int tableLength = tableChars.length;
        char[] tableCopy = new char[tableLength];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
        // Requires a key of at least one char and a table of at least three; keyCopy is also read
        // at position % 4, so longer inputs need up to four key chars.
        keyCopy[0] ^= keyMask;
        tableCopy[2] += (char) tableOffset;
        int inputLength = inputChars.length;
        char[] output = new char[inputLength];
        state.position = 0;
        decryptStep = (decryptCounter + 15) % 128;
        // Each pass gets two indices from state through helper methods and mixes key and table
        // chars. It stores state.result back as the new key char, then XORs that with the input
        // char and the three keys to give one output char.
        while (state.position < inputLength) {
            int tableIndex = ModeRingerStreamsAffected.Companion.cipherIndex(state);
            int keyIndex = DisplayMetricsDeviceParameter.cipherSlot(state);
            DeviceInformation.Companion.cipherStep(state, keyCopy[state.position % 4] * 32718, tableCopy[tableIndex]);
            tableCopy[keyIndex] = SDKAlreadyInitializedException.cipherMix(keyCopy[keyIndex] * 32718, tableCopy[tableIndex]);
            char mixed = keyCopy[keyIndex] = state.result;
            int position = state.position;
            output[position] = (char) (int) (mixed ^ inputChars[position] ^ (longKey ^ 0x7d237ddd4512dffdL)
                    ^ (int) (intKey ^ 0x7d237ddd4512dffdL)
                    ^ (char) (int) (charKey ^ 0x7d237ddd4512dffdL));
            state.position = position + 1;
        }
        // The result goes back through out[0] instead of a return value.
        out[0] = new String(output);
    }

    /**
     * Initialize a new {@link PreferencesManager} object.
     *
     * @return new initialized object.
     */
    public static PreferencesManager newInstance() {
        // The parity of flowStep + 73 picks one of two decode calls that differ only in the key
        // mask, which comes from comparing degrees with 1.0 or with 0.0. With flowStep still at
        // 103 the sum is 176, which is even, so the second call runs and flowCounter becomes 48.
        int next = flowStep + 73;
        flowCounter = next % 128;
        int parity = next % 2;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object name;
        if (parity != 0) {
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            Object[] result = new Object[1];
            decryptString("",
                    "\0\0\0\0", "",
                    (char) (degrees > 1.0 ? 1 : degrees == 1.0 ? 0 : -1),
                    offsetBefore, result);
            name = result[0];
        } else {
            int offsetBefore = TextUtils.getOffsetBefore("", 0);
            Object[] result = new Object[1];
            decryptString("",
                    "\0\0\0\0", "",
                    (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                    offsetBefore, result);
            name = result[0];
        }
        // The decoded name is a non-null interned string, so the constructor keeps it and does not
        // decode its own default.
        return newInstance(((String) name).intern());
    }

    /**
     * Initialize a new {@link PreferencesManager} object.
     *
     * @param prefsName The target shared preferences name, or null to use the default name.
     * @return new initialized object.
     */
    public static PreferencesManager newInstance(String prefsName) {
        // A null name makes the constructor decode the default.
        PreferencesManager preferencesManager = new PreferencesManager(prefsName);
        flowCounter = (flowStep + 107) % 128;
        return preferencesManager;
    }

    @Override
    public final String getValue(Context context, String key) {
        int next = flowCounter + 97;
        flowStep = next % 128;
        int parity = next % 2;
        // Returns null when the key is absent from the file.
        return context.getSharedPreferences(this.prefsName, 0).getString(key, null);
    }

    @Override
    public final void setValue(Context context, String key, String value) {
        flowCounter = (flowStep + 37) % 128;
        // apply() updates the in-memory copy at once and writes to disk in the background; a null
        // value removes the key.
        context.getSharedPreferences(this.prefsName, 0).edit().putString(key, value).apply();
        int next = flowStep + 15;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Calling this again resets the same three values.
     */
    public static void initCipherKeys() {
        intKey = 1158864893;
        charKey = '\u9c6c';
        longKey = 9017189268225974269L;
    }
}
