/*
 * Supplies random bytes by reading from a device file and feeds it seed material built from the
 * clock, process and user ids and build properties. LinuxPRNGSecureRandomProvider registers
 * LinuxPRNGSecureRandom under names decoded at construction, and each SPI instance seeds once
 * through buildSeed and engineSetSeed before its first read. The two device streams are static,
 * opened lazily and shared by all instances under LOCK_REF, while mSeeded is per instance. The
 * static initializer must set up tables and keys before DEVICE_SEED is built, because reading the
 * build property decodes its field name with keySchedule. Several private routines decode the
 * strings used for names, paths and messages.
 */
package com.adyen.threeds2.internal.jose.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import decoding.state.BlockState;
import decoding.state.ShiftState;
import decoding.state.StreamState;
import decoding.state.TableState;
import decoding.state.XorState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParametersKt;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.SdkTransId;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.SixGhzBandWifiFeatureSupport;
import com.adyen.threeds2.internal.security.SecurityCheck;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * Seeding helpers and a file-backed {@link SecureRandomSpi} with its {@link Provider}.
 */
public final class PRNGFixes {
    /**
     * Counters used by decodeInts and decodeChars; each update is reduced modulo 128, so they stay
     * within 0..127 and only their parity picks a branch.
     */
    private static int stepIndex;
    private static int stepRotate = 1;
    /**
     * Counters with the same modulo-128 rule, updated by the seeding, hook and build-property
     * methods.
     */
    private static int branchIndex;
    /**
     * Set by initKeys; decodeChars XORs each of the three masks with the same 64-bit constant and
     * folds all three into every output char.
     */
    private static long cipherMaskLong;
    private static char cipherMaskChar;
    /**
     * Source selectors for decodeTable: bytes are tried first, then chars, and the int codes are
     * used only when both flags are false.
     */
    private static boolean decodeFromChars;
    /**
     * Turned into a shift by decodeOffset; decodeTable subtracts that shift from every looked-up
     * char.
     */
    private static int tableKey;
    private static int cipherMaskInt;
    /**
     * Masked round keys; decodeInts unmasks a copy per call and reads indices 0 through 17, so the
     * schedule needs at least 18 entries.
     */
    private static int[] keySchedule;
    /**
     * Masked lookup table for decodeTable, unmasked into a copy on each call so the stored table
     * stays masked.
     */
    private static char[] charTable;
    private static boolean decodeFromBytes;
    /**
     * Computed once during class initialization and appended to every seed from buildSeed.
     */
    private static final byte[] DEVICE_SEED;
    private static int branchCounter;

    static {
        branchCounter = 1;
        // Order matters: buildDeviceSeed calls readBuildProperty, which decodes through decodeInts
        // and therefore needs keySchedule from initKeys.
        initTables();
        initKeys();
        DEVICE_SEED = buildDeviceSeed();
        int next = branchIndex + 17;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /** Hidden constructor to prevent instantiation. */
    private PRNGFixes() {}

    /**
     * Resets decodeTable's state; run from the static initializer before any decoding.
     */
    public static void initTables() {
        tableKey = -864192640;
        decodeFromChars = true;
        decodeFromBytes = true;
        charTable = new char[]{};
    }

    /**
     * Decodes a string stored as pairs of ints, running each pair through 16 keyed rounds.
     */
    private static void decodeInts(int[] data, int length, Object[] out) {
        // Holds the current pair index and the left and right 32-bit halves that the rounds update
        // in place.
        BlockState block = new BlockState();
        char[] halves = new char[4];
        char[] result = new char[data.length * 2];
        // Unmasking goes into a fresh array, so keySchedule itself is never overwritten.
        int[] keys = keySchedule;
        if (keys != null) {
            int rotateValue = stepRotate;
            stepIndex = (rotateValue + 83) % 128;
            int keyCount = keys.length;
            int[] unmasked = new int[keyCount];
            stepIndex = (rotateValue + 75) % 128;
            for (int k = 0; k < keyCount; k++) {
                unmasked[k] = Device.Companion.unmaskInt(keys[k]);
            }
            keys = unmasked;
        }
        int keyCount = keys.length;
        int[] roundKeys = new int[keyCount];
        int[] sourceKeys = keySchedule;
        if (sourceKeys != null) {
            stepRotate = (stepIndex + 63) % 128;
            int sourceCount = sourceKeys.length;
            int[] unmasked = new int[sourceCount];
            outer:
            while (true) {
                for (int k = 0; k < sourceCount; k++) {
                    int next = stepIndex + 67;
                    stepRotate = next % 128;
                    if (next % 2 == 0) {
                        unmasked[k] = Device.Companion.unmaskInt(sourceKeys[k]);
                        continue outer;
                    }
                    unmasked[k] = Device.Companion.unmaskInt(sourceKeys[k]);
                }
                sourceKeys = unmasked;
                break;
            }
        }
        // roundKeys is a private copy, so flipKeys can reorder keys without touching the shared
        // schedule.
        System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
        block.position = 0;
        while (true) {
            int position = block.position;
            if (position >= data.length) {
                break;
            }
            // Each step consumes two ints and splits them into four 16-bit chars; the local
            // position++ does not move block.position, which only advanceBlock changes.
            int word = data[position];
            char c0 = halves[0] = (char) (word >> 16);
            char c1 = halves[1] = (char) word;
            char c2 = halves[2] = (char) (data[position + 1] >> 16);
            position++;
            char c3 = halves[3] = (char) data[position];
            // Rebuilds the halves from high and low chars, e.g. c0 = 0x0001 and c1 = 0x0002 give
            // left = 0x00010002.
            block.left = (c0 << 16) + c1;
            block.right = (c2 << 16) + c3;
            // flipKeys runs once before and once after each pair's rounds, so every pair sees the
            // keys in the same arrangement.
            BlockState.flipKeys(roundKeys);
            // Feistel step: left is XORed with the round key and mixed, the old right becomes
            // left, and the round result becomes the new right.
            for (int round = 0; round < 16; round++) {
                int mixed = SecurityCheck.feistelRound(block, BlockState.mix(block.left ^= roundKeys[round]), block, block);
                block.left = block.right;
                block.right = mixed;
            }
            // After the rounds the halves swap back and are whitened with keys 16 and 17, giving
            // the decoded pair.
            int left = block.left;
            int right = block.right;
            int newRight = left ^ roundKeys[16];
            block.right = newRight;
            int newLeft = right ^ roundKeys[17];
            block.left = newLeft;
            halves[0] = (char) (newLeft >>> 16);
            halves[1] = (char) newLeft;
            halves[2] = (char) (newRight >>> 16);
            halves[3] = (char) newRight;
            BlockState.flipKeys(roundKeys);
            // Output index is twice the pair's starting index, e.g. the pair starting at data[2]
            // fills result[4..7].
            int outPosition = block.position;
            result[outPosition * 2] = halves[0];
            result[outPosition * 2 + 1] = halves[1];
            result[outPosition * 2 + 2] = halves[2];
            result[outPosition * 2 + 3] = halves[3];
            BluetoothDiscoverabilityTimeout.Companion.advanceBlock(block, block);
        }
        // Only the first length chars are kept, dropping padding; four ints give eight chars, and
        // length 6 keeps six.
        String decoded = new String(result, 0, length);
        int next = stepIndex + 107;
        stepRotate = next % 128;
        if (next % 2 == 0) {
            int unused = 39 / 0;
            out[0] = decoded;
            return;
        }
        out[0] = decoded;
    }

    /**
     * invokeHook ignores its arguments and returns null through hookResult, and noop is empty, so
     * apply only advances the counters.
     */
    public static void apply() {
        branchIndex = (branchCounter + 93) % 128;
        invokeHook(new Object[0], -1470834193, 1470834193, (int) System.currentTimeMillis());
        noop();
        int next = branchIndex + 57;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Decodes a string by looking up each code, read back to front, in the character table.
     */
    private static void decodeTable(String charText, int[] codes, int offset, String byteText, Object[] out)
            throws UnsupportedEncodingException {
        // A null text leaves its array null; the branch chosen below then reads whichever source
        // is non-null.
        byte[] byteData = (byte[]) (byteText != null ? byteText.getBytes("") : byteText);
        char[] charData = (char[]) (charText != null ? charText.toCharArray() : charText);
        TableState state = new TableState();
        char[] table = PRNGFixes.charTable;
        if (table != null) {
            int tableLength = table.length;
            char[] unmasked = new char[tableLength];
            for (int k = 0; k < tableLength; k++) {
                unmasked[k] = ((IsEnhancedPowerReportingSupported.Companion) null).unmaskChar(table[k]);
            }
            table = unmasked;
        }
        int shift = ChallengeResult.Completed.decodeOffset(tableKey);
        // Every path reads its source back to front, so result[i] comes from element length-1-i;
        // e.g. with three elements, index 0 reads element 2.
        if (decodeFromBytes) {
            char[] result = new char[state.length = byteData.length];
            state.index = 0;
            while (true) {
                int index = state.index;
                int last = state.length;
                if (index >= last) {
                    break;
                }
                last--;
                // The byte path adds offset to the signed byte to form the table index, while the
                // char and code paths subtract it.
                result[index] = (char) (table[byteData[last - index] + offset] - shift);
                DeviceParametersKt.advanceTable(state, state);
            }
            out[0] = new String(result);
            return;
        }
        if (decodeFromChars) {
            char[] result = new char[state.length = charData.length];
            state.index = 0;
            while (true) {
                int index = state.index;
                int last = state.length;
                if (index >= last) {
                    break;
                }
                last--;
                result[index] = (char) (table[charData[last - index] - offset] - shift);
                DeviceParametersKt.advanceTable(state, state);
            }
            out[0] = new String(result);
            return;
        }
        char[] result = new char[state.length = codes.length];
        state.index = 0;
        while (true) {
            int index = state.index;
            int last = state.length;
            if (index >= last) {
                break;
            }
            last--;
            result[index] = (char) (table[codes[last - index] - offset] - shift);
            // The code path advances its index inline instead of through advanceTable.
            index++;
            state.index = index;
        }
        out[0] = new String(result);
    }

    /**
     * Decodes a string with a keyed character stream.
     */
    private static void decodeChars(String data, int increment, String keyText, char keyMask, String stateText, Object[] out) {
        int next = stepIndex + 93;
        stepRotate = next % 128;
        Object stateObject;
        if (next % 2 == 0) {
            int unused = 89 / 0;
            if (stateText == null) {
                stateObject = stateText;
            } else {
                stateObject = stateText.toCharArray();
            }
        } else if (stateText == null) {
            stateObject = stateText;
        } else {
            stateObject = stateText.toCharArray();
        }
        // Key and state strings are copied below so the caller's arrays stay untouched.
        char[] stateChars = (char[]) stateObject;
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        Object dataObject;
        if (data != null) {
            int branch = stepRotate + 35;
            stepIndex = branch % 128;
            if (branch % 2 != 0) {
                dataObject = data.toCharArray();
                int unused = 38 / 0;
            } else {
                dataObject = data.toCharArray();
            }
        } else {
            dataObject = data;
        }
        char[] dataChars = (char[]) dataObject;
        StreamState stream = new StreamState();
        int keyLength = keyChars.length;
        char[] key = new char[keyLength];
        int stateLength = stateChars.length;
        char[] state = new char[stateLength];
        System.arraycopy(keyChars, 0, key, 0, keyLength);
        System.arraycopy(stateChars, 0, state, 0, stateLength);
        // key[0] takes keyMask and state[2] takes increment, so the key needs at least four chars
        // (indexed by i % 4) and the state at least three.
        key[0] ^= keyMask;
        state[2] += (char) increment;
        int dataLength = dataChars.length;
        char[] result = new char[dataLength];
        stream.index = 0;
        // Per char: the stream picks two slots, mixes a key char scaled by 32718 with the state,
        // updates the state slot and stores the mixed value as the new key char and keystream.
        while (stream.index < dataLength) {
            stepIndex = (stepRotate + 9) % 128;
            int nextSlot = ModeRingerStreamsAffected.Companion.nextSlot(stream);
            int slot = DisplayMetricsDeviceParameter.currentSlot(stream);
            DeviceInformation.Companion.mixStream(stream, key[stream.index % 4] * 32718, state[nextSlot]);
            state[slot] = SDKAlreadyInitializedException.combineChars(key[slot] * 32718, state[nextSlot]);
            char mixed = key[slot] = stream.value;
            int index = stream.index;
            // The keystream, input char and three masks are XORed, and the cast keeps the low 16
            // bits as the output char.
            result[index] = (char) (int) (mixed ^ dataChars[index] ^ (cipherMaskLong ^ 0x7d237ddd4512dffdL)
                    ^ (int) (cipherMaskInt ^ 0x7d237ddd4512dffdL)
                    ^ (char) (int) (cipherMaskChar ^ 0x7d237ddd4512dffdL));
            stream.index = index + 1;
            stepIndex = (stepRotate + 15) % 128;
        }
        out[0] = new String(result);
    }

    /**
     * Builds a seed from the current time, process and user ids and the device seed.
     */
    public static byte[] buildSeed() {
        // Layout: 8 bytes of wall-clock millis, 8 of nanoTime, 4 of pid, 4 of uid, then
        // DEVICE_SEED; a 40-byte device seed yields 64 bytes.
        byte[] seed;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buffer);
            out.writeLong(System.currentTimeMillis());
            out.writeLong(System.nanoTime());
            out.writeInt(android.os.Process.myPid());
            out.writeInt(android.os.Process.myUid());
            out.write(DEVICE_SEED);
            out.close();
            seed = buffer.toByteArray();
        } catch (IOException e) {
            // An IOException while building the seed becomes a SecurityException whose message is
            // decoded here, keeping the cause.
            int increment = -1655497659 - Color.alpha(0);
            char mask = (char) TextUtils.indexOf("", "");
            Object[] result = new Object[1];
            decodeChars("",
                    increment, "", mask, "", result);
            String message = ((String) result[0]).intern();
            throw new SecurityException(message, e);
        }
        branchIndex = (branchCounter + 119) % 128;
        return seed;
    }

    /**
     * Makes the same hook call as apply, with the current time truncated to int.
     */
    private static void invokeHookNow() {
        invokeHook(new Object[0], -1470834193, 1470834193, (int) System.currentTimeMillis());
    }

    /**
     * Joins the build fingerprint and a further {@link Build} field into a device-specific seed.
     */
    private static byte[] buildDeviceSeed() {
        // Each part is appended only when non-null; if both are null the result is an empty byte
        // array.
        StringBuilder builder = new StringBuilder();
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            branchCounter = (branchIndex + 11) % 128;
            builder.append(fingerprint);
            branchCounter = (branchIndex + 95) % 128;
        }
        String buildProperty = readBuildProperty();
        if (buildProperty != null) {
            branchIndex = (branchCounter + 7) % 128;
            builder.append(buildProperty);
        }
        // UTF-8 encoding gives the same bytes for the same build values on every run.
        return builder.toString().getBytes(Charsets.UTF_8);
    }

    private static void noop() {}

    /**
     * first, second and time are not used; the result comes from hookResult and is always null.
     */
    public static Object invokeHook(Object[] args, int first, int second, int time) {
        return hookResult(args);
    }

    /**
     * Reads a static {@link Build} field whose name is stored encoded; returns null on any failure.
     */
    private static String readBuildProperty() {
        branchCounter = (branchIndex + 97) % 128;
        String value;
        try {
            int[] encoded = {};
            // The decoded field name's length comes from this expression, and decodeInts truncates
            // its output to it.
            int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 6;
            Object[] result = new Object[1];
            decodeInts(encoded, length, result);
            // Reflection reads a static field of Build, so get takes null; any failure, including
            // a non-String value failing the cast, yields null.
            value = (String) Build.class.getField(((String) result[0]).intern()).get(null);
        } catch (Exception e) {
            return null;
        }
        branchCounter = (branchIndex + 11) % 128;
        return value;
    }

    /**
     * Advances a counter and returns null regardless of args.
     */
    private static Object hookResult(Object[] args) {
        branchIndex = (branchCounter + 55) % 128;
        return null;
    }

    /**
     * Sets the masked round keys and the three masks that decodeInts and decodeChars depend on;
     * run from the static initializer.
     */
    public static void initKeys() {
        keySchedule = new int[]{};
        cipherMaskInt = 1158864893;
        cipherMaskChar = '\udffd';
        cipherMaskLong = 5954630476519941336L;
    }

    /**
     * {@link Provider} of {@link LinuxPRNGSecureRandom}.
     */
    public static class LinuxPRNGSecureRandomProvider extends Provider {
        /**
         * Counters for decodeName; xorKey is passed to shiftChar for every char it decodes.
         */
        private static int rotationIndex;
        private static int rotate = 1;
        private static int xorKey = 794116328;

        public LinuxPRNGSecureRandomProvider() {
            // Name and info are decoded before super runs, so both helpers must stay static.
            super(providerName(), 1.0, providerInfo());
            int serviceOffset = KeyEvent.keyCodeFromString("") + 271;
            int serviceLength = View.resolveSize(0, 0) + 21;
            int serviceRotation = TextUtils.lastIndexOf("", '0', 0) + 16;
            Object[] service = new Object[1];
            decodeName("",
                    true, serviceOffset, serviceLength, serviceRotation, service);
            // Registers the service entry, mapping a decoded key to LinuxPRNGSecureRandom's class
            // name so the framework can instantiate it.
            put(((String) service[0]).intern(), LinuxPRNGSecureRandom.class.getName());
            // A second decoded key and value pair is added as a further provider property.
            int keyOffset = 274 - Drawable.resolveOpacity(0, 0);
            int keyLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 35;
            int keyRotation = View.MeasureSpec.getMode(0) + 11;
            Object[] key = new Object[1];
            decodeName("",
                    false, keyOffset, keyLength, keyRotation, key);
            String propertyKey = ((String) key[0]).intern();
            int valueOffset = -16776928 - Color.rgb(0, 0, 0);
            int valueLength = 8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int valueRotation = Color.blue(0) + 3;
            Object[] value = new Object[1];
            decodeName("", true, valueOffset, valueLength, valueRotation, value);
            put(propertyKey, ((String) value[0]).intern());
        }

        private static String providerName() {
            int offset = 276 - KeyEvent.keyCodeFromString("");
            int length = 8 - TextUtils.indexOf("", '0', 0);
            int rotation = 4 - Color.argb(0, 0, 0, 0);
            Object[] name = new Object[1];
            decodeName("", true, offset, length, rotation, name);
            return ((String) name[0]).intern();
        }

        private static String providerInfo() {
            int offset = (ViewConfiguration.getTapTimeout() >> 16) + 278;
            float zeroLength = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so the sign term adds nothing and the length is 62.
            int length = (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 62;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // elapsedRealtimeNanos counts up from boot, so on a running device the sign is 1 and
            // the rotation is 60.
            int rotation = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 59;
            Object[] info = new Object[1];
            decodeName("",
                    false, offset, length, rotation, info);
            return ((String) info[0]).intern();
        }

        /**
         * Decodes a string by shifting its characters, then rotating and optionally reversing them.
         */
        private static void decodeName(String text, boolean reverse, int offset, int length, int rotation, Object[] out) {
            // text must hold at least length chars, and rotation must not exceed length, or the
            // array copies fail.
            rotate = (rotationIndex + 9) % 128;
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            ShiftState state = new ShiftState();
            char[] result = new char[length];
            state.index = 0;
            while (true) {
                int index = state.index;
                if (index >= length) {
                    break;
                }
                // Each char is shifted by offset and then passed through shiftChar with xorKey.
                result[index] = TextChallengeInput.shiftChar(result[index] = (char) ((state.value = chars[index]) + offset),
                        xorKey);
                MaliciousApps.advanceShift(state, state);
            }
            // Left-rotates by rotation: the first rotation chars move to the end, e.g. length 5,
            // rotation 2 turns abcde into cdeab.
            if (rotation > 0) {
                state.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                int shift = state.shift;
                System.arraycopy(copy, 0, result, length - shift, shift);
                int shiftAgain = state.shift;
                System.arraycopy(copy, shiftAgain, result, 0, length - shiftAgain);
            }
            // Reversal runs after rotation, so the example cdeab becomes baedc.
            if (reverse) {
                char[] reversed = new char[length];
                state.index = 0;
                rotate = (rotationIndex + 99) % 128;
                while (true) {
                    int index = state.index;
                    if (index >= length) {
                        break;
                    }
                    rotationIndex = (rotate + 63) % 128;
                    reversed[index] = result[length - index - 1];
                    MaliciousApps.advanceShift(state, state);
                }
                result = reversed;
            }
            out[0] = new String(result);
        }
    }

    /**
     * {@link SecureRandomSpi} that reads its bytes from {@link #RANDOM_DEVICE} and writes seeds into it.
     */
    public static class LinuxPRNGSecureRandom extends SecureRandomSpi {
        /**
         * Counters for decodeString; the device streams are static and shared by all instances,
         * guarded by LOCK_REF.
         */
        private static int rotationIndex;
        private static int rotate = 1;
        private static OutputStream sUrandomOut;
        /** Input stream providing entropy from the random device. */
        private static DataInputStream sUrandomIn;
        private static int stateRotate = 1;
        /**
         * Key for decodeString; set by initKey before the static initializer decodes the device
         * path.
         */
        private static long xorKey;
        /**
         * Device path decoded once during class initialization; used for both reading and seeding.
         */
        private static final File RANDOM_DEVICE;
        /**
         * Monitor serializing lazy opening of both shared streams.
         */
        private static final Object LOCK_REF;
        private static int stateIndex;
        /** Whether a seed has been written for this instance. */
        private boolean mSeeded;

        static {
            // initKey must run first because decodeString reads xorKey.
            initKey();
            long uptimeMillis = SystemClock.uptimeMillis();
            // The sign of uptime, normally 1, is the decoding offset for the path.
            int sign = uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1;
            Object[] decoded = new Object[1];
            decodeString("", sign, decoded);
            String path = ((String) decoded[0]).intern();
            RANDOM_DEVICE = new File(path);
            LOCK_REF = new Object();
            stateIndex = (stateRotate + 121) % 128;
        }

        public static void initKey() {
            xorKey = 7586981884581633936L;
        }

        /**
         * Decodes a string by XOR-ing each character with an earlier one; the first four are dropped.
         */
        private static void decodeString(String text, int offset, Object[] out) {
            Object chars = text;
            if (text != null) {
                rotate = (rotationIndex + 113) % 128;
                chars = text.toCharArray();
            }
            char[] data = (char[]) chars;
            XorState state = new XorState();
            // prepare yields an array whose first four chars act as a running key; decoding starts
            // at index 4.
            char[] result = XorState.prepare(xorKey ^ 0x8a12e0e11025499fL, data, offset);
            state.index = 4;
            rotationIndex = (rotate + 105) % 128;
            while (true) {
                int index = state.index;
                if (index >= result.length) {
                    break;
                }
                rotate = (rotationIndex + 99) % 128;
                // Each char is XORed with one of the first four (index % 4) and unmasked at
                // position index-4; e.g. index 5 uses result[1] and key index 1.
                int keyIndex = state.keyIndex = index - 4;
                result[index] = SixGhzBandWifiFeatureSupport.unxorChar(result[index]
                        ^ result[index % 4], keyIndex, xorKey);
                SdkTransId.Companion.advanceXor(state, state);
            }
            // The four key chars are dropped, so an array of length 10 yields a 6-char string.
            out[0] = new String(result, 4, result.length - 4);
        }

        /**
         * Gets the output stream to RANDOM_DEVICE, opening it on first use.
         */
        private static OutputStream getOutputStream() throws IOException {
            // Opened once under LOCK_REF so concurrent first calls share one stream; an open
            // failure propagates as IOException and leaves the field null.
            OutputStream out;
            synchronized (LOCK_REF) {
                if (sUrandomOut == null) {
                    sUrandomOut = new FileOutputStream(RANDOM_DEVICE);
                }
                out = sUrandomOut;
            }
            return out;
        }

        /**
         * Gets the input stream from RANDOM_DEVICE, opening it on first use.
         */
        private static DataInputStream getInputStream() {
            // If opening fails, sUrandomIn stays null, so a later call tries again; the failure
            // surfaces as a SecurityException naming the device path.
            DataInputStream in;
            synchronized (LOCK_REF) {
                if (sUrandomIn == null) {
                    try {
                        File device = RANDOM_DEVICE;
                        FileInputStream stream = new FileInputStream(device);
                        sUrandomIn = new DataInputStream(stream);
                    } catch (IOException e) {
                        StringBuilder builder = new StringBuilder();
                        int prefixOffset = 1 - (android.os.Process.myTid() >> 22);
                        Object[] prefix = new Object[1];
                        decodeString("",
                                prefixOffset, prefix);
                        StringBuilder withDevice = builder.append(((String) prefix[0]).intern())
                                .append(RANDOM_DEVICE);
                        int suffixOffset = Color.argb(0, 0, 0, 0) + 1;
                        Object[] suffix = new Object[1];
                        decodeString("",
                                suffixOffset, suffix);
                        String message = withDevice.append(((String) suffix[0]).intern()).toString();
                        throw new SecurityException(message, e);
                    }
                }
                in = sUrandomIn;
            }
            return in;
        }

        @Override
        public byte[] engineGenerateSeed(int numBytes) {
            // Fills a fresh array of numBytes through engineNextBytes, so it also seeds first if
            // needed.
            stateRotate = (stateIndex + 83) % 128;
            byte[] seed = new byte[numBytes];
            engineNextBytes(seed);
            int next = stateRotate + 71;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return seed;
        }

        @Override
        @SuppressLint("SyntheticAccessor")
        public void engineNextBytes(byte[] bytes) {
            // Seeds on this instance's first read, writing time, process ids and device data into
            // the device.
            if (!mSeeded) {
                engineSetSeed(PRNGFixes.buildSeed());
            }
            try {
                DataInputStream in;
                // getInputStream locks LOCK_REF too; Java monitors are re-entrant, so the nested
                // lock does not block.
                synchronized (LOCK_REF) {
                    in = getInputStream();
                }
                // Locking the shared stream keeps one readFully from interleaving with reads from
                // other instances.
                synchronized (in) {
                    in.readFully(bytes);
                }
                return;
            } catch (IOException e) {
                StringBuilder builder = new StringBuilder();
                int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 1;
                Object[] prefix = new Object[1];
                decodeString("",
                        offset, prefix);
                String message = builder.append(((String) prefix[0]).intern()).append(RANDOM_DEVICE)
                        .toString();
                throw new SecurityException(message, e);
            }
        }

        @Override
        public void engineSetSeed(byte[] seed) {
            try {
                OutputStream out;
                synchronized (LOCK_REF) {
                    out = getOutputStream();
                }
                out.write(seed);
                out.flush();
            } catch (IOException e) {
                // Seeding is best effort; a write failure is ignored.
                return;
            } finally {
                // Runs on success and failure alike, so a failed write is not retried by
                // engineNextBytes.
                mSeeded = true;
            }
        }
    }
}
