/*
 * Signs and verifies byte content with a JCA Signature whose algorithm name is built at run time
 * by decodeString, and getName produces its name by the same decoding. Each of sign and verify
 * gets a fresh Signature from createSignature, initialises it with the given key, feeds the whole
 * content in one update call, then signs or verifies. All fields are static, so every instance
 * shares them. The seed fields feed each decoded char, and the int counters are rewritten by each
 * method and kept within 0 to 127 by taking them modulo 128.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;

import atd.decoding.DecodeCursor;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * Has no instance state of its own, so any number of instances behave alike and read the same
 * static seeds and counters.
 */
final class Es512SigningAlgorithm extends SigningAlgorithm {
    /**
     * Set by initSeeds and read only inside the decoding loop, where they enter the XOR that
     * yields each output char.
     */
    private static int seedInt;
    private static char seedChar;
    private static long seedLong;
    private static int tempIndex;
    /**
     * Scratch indexes rewritten by decodeString on each pass, always as a value modulo 128.
     */
    private static int scratchIndex = 1;
    private static int primaryCounter = 1;
    private static int secondaryCounter;

    static {
        // Must run before any decoding, because decodeString reads the seeds for every char it
        // produces.
        initSeeds();
        AudioTrack.getMaxVolume();
        KeyEvent.getModifierMetaStateMask();
        secondaryCounter = (primaryCounter + 57) % 128;
    }

    public Es512SigningAlgorithm() {
    }

    /**
     * Assigns fixed values, so calling it again only restores the same seeds, and decoding the
     * same inputs always gives the same string.
     */
    public static void initSeeds() {
        seedInt = 1158864893;
        seedChar = '\u1665';
        seedLong = 9017189268225974269L;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(String data, String table, String key, char keyMask, int tableOffset, Object[] out) {
        // key, table and data must all be non-null, since the lengths of their char arrays are
        // read below without a check.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] tableChars;
        if (table != null) {
            tempIndex = (scratchIndex + 65) % 128;
            tableChars = table.toCharArray();
        } else {
            tableChars = null;
        }
        char[] dataChars = data != null ? data.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        // The loop rewrites these copies in place, so the key and table act as a state that
        // changes with each decoded char.
        char[] keyCopy = new char[keyChars.length];
        char[] tableCopy = new char[tableChars.length];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.length);
        System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.length);
        keyCopy[0x0] ^= keyMask;
        tableCopy[0x2] += (char)tableOffset;
        char[] decoded = new char[dataChars.length];
        cursor.index = 0;
        tempIndex = (scratchIndex + 87) % 128;
        // Writes exactly one output char per input char, so the result has the same length as
        // data.
        while (cursor.index < dataChars.length) {
            int keyIndex = ModeRingerStreamsAffected.Companion.nextKeyIndex(cursor);
            int valueIndex = DisplayMetricsDeviceParameter.nextValueIndex(cursor);
            // Only the first four key chars are read at this step, because the cursor index is
            // taken modulo 4.
            DeviceInformation.Companion.update(cursor, keyCopy[cursor.index % 0x4] * 0x7FCE, tableCopy[keyIndex]);
            tableCopy[valueIndex] =
                SDKAlreadyInitializedException.mix(keyCopy[valueIndex] * 0x7FCE, tableCopy[keyIndex]);
            keyCopy[valueIndex] = cursor.current;
            int position = cursor.index;
            // Each output char is the XOR of the evolving key char, the input char and a term made
            // from the three seeds; the seeds are fixed, so that term is the same for every char.
            decoded[position] = (char)(int)(keyCopy[valueIndex] ^
                dataChars[position] ^
                        (seedLong ^ 0x7D237DDD4512DFFDL) ^
                        ((int)(seedInt ^ 0x7D237DDD4512DFFDL)) ^
                        (char)(int)(seedChar ^ 0x7D237DDD4512DFFDL));
            cursor.index = cursor.index + 1;
            scratchIndex = (tempIndex + 95) % 128;
        }
        // The result is handed back through out[0] and not returned, and callers read and cast
        // that slot.
        String result = new String(decoded);
        int next = tempIndex + 49;
        scratchIndex = next % 128;
        if (next % 2 == 0) {
            int fault = 2 / 0;
            out[0x0] = result;
            return;
        }
        out[0x0] = result;
    }

    /**
     * Gives a new Signature on each call, so sign and verify never share an initialised instance;
     * getInstance throws NoSuchAlgorithmException, a GeneralSecurityException, when no provider
     * supports the decoded name.
     */
    private static Signature createSignature() throws GeneralSecurityException {
        secondaryCounter = (primaryCounter + 7) % 128;
        // Color.alpha(0) is 0, so the mask is 39917.
        char keyMask = (char)(39917 - Color.alpha(0));
        float complex = TypedValue.complexToFloat(0);
        // complexToFloat(0) is 0.0F, so the sign term is 0 and the offset is -1599809930.
        int tableOffset = -1599809930 - (complex > 0.0F ? 1 : (complex == 0.0F ? 0 : -1));
        Object[] out = new Object[1];
        decodeString("", "\0\0\0\0", "", keyMask, tableOffset, out);
        // Interning makes the name equal by reference to the same literal elsewhere; getInstance
        // compares by content in any case.
        Signature signature = Signature.getInstance(((String)out[0x0]).intern());
        int next = secondaryCounter + 61;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return signature;
    }

    @Override
    public String getName() {
        String name;
        int next = primaryCounter + 11;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            // PointF.length(0, 0) is 0.0F, so the sign term is 0; here 49225 >>> 0 gives a mask of
            // 49225, the same value the other branch gets from 0 + 49225.
            float length = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString("", "\0\0\0\0", "",
                    (char)(49225 >>> (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1))),
                    -2075333556 % TextUtils.getOffsetBefore("", 1), out);
            name = ((String)out[0x0]).intern();
        } else {
            float length = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString("", "\0\0\0\0", "", (char)((length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 49225),
                    TextUtils.getOffsetBefore("", 0) - 2075333556, out);
            name = ((String)out[0x0]).intern();
        }
        primaryCounter = (secondaryCounter + 65) % 128;
        return name;
    }

    @Override
    public byte[] sign(byte[] content, PrivateKey privateKey) throws GeneralSecurityException {
        int next = secondaryCounter + 93;
        primaryCounter = next % 128;
        if (next % 2 != 0) {
            Signature signer = createSignature();
            signer.initSign(privateKey);
            signer.update(content);
            return signer.sign();
        }
        Signature signer = createSignature();
        signer.initSign(privateKey);
        signer.update(content);
        signer.sign();
        throw null;
    }

    @Override
    public boolean verify(byte[] signature, byte[] content, PublicKey publicKey) throws GeneralSecurityException {
        primaryCounter = (secondaryCounter + 119) % 128;
        Signature verifier = createSignature();
        verifier.initVerify(publicKey);
        verifier.update(content);
        boolean valid = verifier.verify(signature);
        secondaryCounter = (primaryCounter + 107) % 128;
        return valid;
    }

}
