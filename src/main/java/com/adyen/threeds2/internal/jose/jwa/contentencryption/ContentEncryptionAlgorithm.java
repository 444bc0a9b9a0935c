/*
 * Encrypts and decrypts JWE content with an AES cipher plus an HMAC tag in encrypt-then-MAC order.
 * encrypt runs cipherData in encrypt mode and then computeMac over the ciphertext; decrypt
 * recomputes the tag first and deciphers only when it matches. The MAC input comes from
 * buildPayload: the Base64-encoded AAD, the IV, the ciphertext, then the encoded AAD's length in
 * bits. Subclasses supply the cipher transformation, the IV size, the MAC algorithm and how many
 * tag bytes to keep. Random-source class names and error messages are produced at run time by two
 * private decoders from static key material, and static counters are updated on each call to
 * choose between branches.
 */
package com.adyen.threeds2.internal.jose.jwa.contentencryption;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import threeds.cipher.BlockCipher;
import threeds.cipher.CipherCursor;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.jose.jwa.JsonWebAlgorithm;
import com.adyen.threeds2.internal.security.SecurityCheck;
import com.adyen.threeds2.internal.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Content encryption algorithm based on AES and HMAC.
 */
public abstract class ContentEncryptionAlgorithm extends JsonWebAlgorithm {
    // Counters driving the obfuscated control flow of the string decoders.
    private static int decodeFlow;
    private static int decodeFlowAlt = 1;
    // Keystream constants used by decodeString.
    private static long keystreamMask;
    private static int keystreamSeed;
    private static char keystreamChar;
    // Counters driving the obfuscated control flow of the remaining methods.
    private static int flowCounterAlt = 1;
    private static int flowCounter;
    // Masked round keys used by decipherString.
    private static int[] blockKeySchedule;

    static {
        // This must run before any decodeString call, because decodeString XORs every character
        // with these three constants.
        initDecodeKeys();
        // The schedule stays masked here; decipherString unmasks fresh copies on each call and
        // never writes back to this array.
        blockKeySchedule = new int[]{};
    }

    /**
     * Hashes the buildPayload bytes with the key's HMAC key and keeps the first getMacByteSize()
     * bytes. For example, a 32-byte digest with a MAC size of 16 keeps only its first 16 bytes.
     */
    private byte[] computeMac(ContentEncryptionKey key, byte[] iv, byte[] aad, byte[] cipherText)
            throws GeneralSecurityException {
        int counter = flowCounter + 71;
        flowCounterAlt = counter % 128;
        if (counter % 2 != 0) {
            byte[] payload = buildPayload(aad, iv, cipherText);
            Mac mac = Mac.getInstance(getMacAlgorithm());
            mac.init(key.getHmacKey());
            mac.update(payload);
            // Arrays.copyOf truncates when the MAC size is smaller than the digest and pads with
            // zeros when it is larger.
            return Arrays.copyOf(mac.doFinal(), getMacByteSize());
        }
        byte[] payload = buildPayload(aad, iv, cipherText);
        Mac mac = Mac.getInstance(getMacAlgorithm());
        mac.init(key.getHmacKey());
        mac.update(payload);
        Arrays.copyOf(mac.doFinal(), getMacByteSize());
        throw null;
    }

    // Decodes an obfuscated string into out[0].
    private static void decodeString(String keyText, int offset, String encoded, char salt, String stateText,
            Object[] out) {
        char[] state = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        CipherCursor cursor = new CipherCursor();
        int keyLength = keyChars.length;
        char[] keyCopy = new char[keyLength];
        int stateLength = state.length;
        char[] stateCopy = new char[stateLength];
        // Copying means the per-character mixing below rewrites only keyCopy and stateCopy, never
        // the arrays built from the arguments.
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        System.arraycopy(state, 0, stateCopy, 0, stateLength);
        // Callers change the output only through these two inputs: the salt alters the first key
        // char and the offset alters the third state char.
        keyCopy[0] ^= salt;
        stateCopy[2] += (char) offset;
        int length = encodedChars.length;
        char[] decoded = new char[length];
        cursor.position = 0;
        // Each step derives a key index and a slot from the cursor, mixes key and state into
        // cursor.value, and feeds that value back into both arrays, so every character depends on
        // all the earlier ones. The output has the same length as the encoded text.
        while (cursor.position < length) {
            int keyIndex = ModeRingerStreamsAffected.Companion.cursorKeyIndex(cursor);
            int slot = DisplayMetricsDeviceParameter.cursorSlot(cursor);
            DeviceInformation.Companion.mixCursor(cursor, keyCopy[cursor.position % 4] * 32718, stateCopy[keyIndex]);
            stateCopy[slot] = SDKAlreadyInitializedException.mixChar(keyCopy[slot] * 32718, stateCopy[keyIndex]);
            char mixed = keyCopy[slot] = cursor.value;
            int position = cursor.position;
            // Each keystream constant is XORed with the same 64-bit mask before use, and only the
            // low 16 bits survive the final char cast.
            decoded[position] = (char) (int) (mixed ^ encodedChars[position] ^ (keystreamMask ^ 0x7d237ddd4512dffdL)
                    ^ (int) (keystreamSeed ^ 0x7d237ddd4512dffdL) ^ (char) (int) (keystreamChar ^ 0x7d237ddd4512dffdL));
            cursor.position = position + 1;
        }
        out[0] = new String(decoded);
    }

    // Decrypts an obfuscated string with a 16-round block cipher into out[0].
    private static void decipherString(int[] encoded, int length, Object[] out) {
        // Treats each pair of ints as one 64-bit block split into left and right halves, runs 16
        // key-mixing rounds, and emits four 16-bit chars per block. The result is then cut to the
        // requested length.
        BlockCipher block = new BlockCipher();
        char[] halves = new char[4];
        char[] decoded = new char[encoded.length * 2];
        int[] schedule = ContentEncryptionAlgorithm.blockKeySchedule;
        if (schedule != null) {
            decodeFlow = (decodeFlowAlt + 97) % 128;
            int scheduleLength = schedule.length;
            int[] unmasked = new int[scheduleLength];
            int i = 0;
            while (i < scheduleLength) {
                int counter = decodeFlowAlt + 1;
                decodeFlow = counter % 128;
                if (counter % 2 != 0) {
                    unmasked[i] = Device.Companion.unmaskInt(schedule[i]);
                    continue;
                }
                unmasked[i] = Device.Companion.unmaskInt(schedule[i]);
                i++;
            }
            schedule = unmasked;
        }
        // Both passes unmask the same static array: the first gives the key count and the second
        // gives the values copied into keys.
        int keyCount = schedule.length;
        int[] keys = new int[keyCount];
        int[] freshSchedule = ContentEncryptionAlgorithm.blockKeySchedule;
        if (freshSchedule != null) {
            int freshLength = freshSchedule.length;
            int[] unmasked = new int[freshLength];
            decodeFlow = (decodeFlowAlt + 123) % 128;
            int i = 0;
            while (i < freshLength) {
                int counter = decodeFlow + 85;
                decodeFlowAlt = counter % 128;
                if (counter % 2 == 0) {
                    unmasked[i] = Device.Companion.unmaskInt(freshSchedule[i]);
                    i <<= 1;
                    continue;
                }
                unmasked[i] = Device.Companion.unmaskInt(freshSchedule[i]);
                i++;
            }
            freshSchedule = unmasked;
        }
        System.arraycopy(freshSchedule, 0, keys, 0, keyCount);
        block.index = 0;
        while (true) {
            int index = block.index;
            if (index >= encoded.length) {
                break;
            }
            int word = encoded[index];
            // Each int is split into a high and a low 16-bit char; encoded[index] forms the left
            // half and encoded[index + 1] the right half.
            char highA = halves[0] = (char) (word >> 16);
            char lowA = halves[1] = (char) word;
            char highB = halves[2] = (char) (encoded[index + 1] >> 16);
            index++;
            char lowB = halves[3] = (char) encoded[index];
            block.left = (highA << 16) + lowA;
            block.right = (highB << 16) + lowB;
            // reverseKeys is called on keys before and after the 16 rounds of every block.
            BlockCipher.reverseKeys(keys);
            // Each round XORs the left half with that round's key, passes it through roundFunction
            // and roundMix, and swaps the halves.
            for (int round = 0; round < 16; round++) {
                int mixed = SecurityCheck.roundMix(block, BlockCipher.roundFunction(block.left ^= keys[round]), block, block);
                block.left = block.right;
                block.right = mixed;
            }
            int left = block.left;
            int right = block.right;
            // After the rounds the halves are swapped back and whitened with keys[16] and
            // keys[17], so keys needs at least 18 entries.
            int newRight = left ^ keys[16];
            block.right = newRight;
            int newLeft = right ^ keys[17];
            block.left = newLeft;
            halves[0] = (char) (newLeft >>> 16);
            halves[1] = (char) newLeft;
            halves[2] = (char) (newRight >>> 16);
            halves[3] = (char) newRight;
            BlockCipher.reverseKeys(keys);
            int blockIndex = block.index;
            // Every input int yields two output chars, so decoded is twice as long as encoded; the
            // length argument must not exceed that.
            decoded[blockIndex * 2] = halves[0];
            decoded[blockIndex * 2 + 1] = halves[1];
            decoded[blockIndex * 2 + 2] = halves[2];
            decoded[blockIndex * 2 + 3] = halves[3];
            // advanceBlock moves block.index forward, and the loop ends once the index reaches
            // encoded.length.
            BluetoothDiscoverabilityTimeout.Companion.advanceBlock(block, block);
        }
        out[0] = new String(decoded, 0, length);
    }

    /**
     * Calling this again only resets the three constants to the same values.
     */
    public static void initDecodeKeys() {
        keystreamSeed = 1158864893;
        keystreamChar = '\udffd';
        keystreamMask = -3758349514188096767L;
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE and 2 is DECRYPT_MODE. The method builds a Cipher from
     * getCipherTransformation() with the key's AES key and the given IV, then seeds it with a
     * SecureRandom created by reflection from a class name decoded at run time. Input is processed
     * in one doFinal call.
     */
    private byte[] cipherData(ContentEncryptionKey key, int mode, byte[] iv, byte[] input)
            throws GeneralSecurityException {
        try {
            SecretKey aesKey = key.getAesKey();
            IvParameterSpec spec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(getCipherTransformation());
            flowCounterAlt = (flowCounter + 109) % 128;
            SecureRandom random;
            try {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // The offset is 1 minus the sign of the CPU time: 0 for any positive time such as
                // 500 ms, and 1 when the time is zero.
                int offset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                // For any jump tap timeout below 65536 the shift gives 0, so the salt is 51237.
                char salt = (char) (51237 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                Object[] result = new Object[1];
                decodeString("", offset,
                        "",
                        salt, "", result);
                // If the decoded class is not a SecureRandom, the cast throws ClassCastException,
                // which the handler below rethrows.
                random = (SecureRandom) Class.forName((String) result[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                // Unwrapping the cause makes a constructor failure reported through
                // InvocationTargetException surface as its underlying exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cipher.init(mode, aesKey, spec, random);
            byte[] output = cipher.doFinal(input);
            flowCounter = (flowCounterAlt + 79) % 128;
            return output;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions escape unwrapped, so callers see the original
            // GeneralSecurityException type.
            throw rethrow(thrown);
        }
    }

    // Length in bits as a 64-bit big-endian value.
    private static byte[] lengthBytes(int length) {
        flowCounter = (flowCounterAlt + 125) % 128;
        // The bit count is computed in int arithmetic before putLong widens it; for example, a
        // length of 20 becomes 160, stored as seven zero bytes and then 0xA0.
        byte[] bytes = ByteBuffer.allocate(8).putLong(length << 3).array();
        int counter = flowCounter + 121;
        flowCounterAlt = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Fills getIvByteSize() bytes from a Random instantiated by reflection from a class name
     * decoded at run time. A fresh IV is made on each call.
     */
    public final byte[] createInitializationVector() {
        try {
            flowCounterAlt = (flowCounter + 11) % 128;
            byte[] iv = new byte[getIvByteSize()];
            flowCounterAlt = (flowCounter + 9) % 128;
            Random random;
            try {
                // '0' has no mirrored form, so getMirror returns it unchanged and the offset is 0.
                int offset = 48 - AndroidCharacter.getMirror('0');
                // makeMeasureSpec(0, 0) is 0, so the salt is 51237, the same value cipherData gets
                // for short tap timeouts.
                char salt = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 51237);
                Object[] result = new Object[1];
                decodeString("", offset,
                        "",
                        salt, "", result);
                random = (Random) Class.forName((String) result[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            random.nextBytes(iv);
            flowCounterAlt = (flowCounter + 113) % 128;
            return iv;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Recomputes the tag over aad, iv and ciphertext and compares it with the given tag using
     * Arrays.equals. Only a match leads to decryption in mode 2. A null or differently sized tag
     * never matches and ends in the GeneralSecurityException below.
     */
    public final byte[] decrypt(ContentEncryptionKey key, byte[] iv, byte[] cipherText, byte[] aad, byte[] tag)
            throws GeneralSecurityException {
        int counter = flowCounterAlt + 99;
        flowCounter = counter % 128;
        byte[] plainText;
        if (counter % 2 != 0) {
            boolean equals = Arrays.equals(tag, computeMac(key, iv, aad, cipherText));
            int trap = 34 / 0;
            if (equals) {
                plainText = cipherData(key, 2, iv, cipherText);
                flowCounterAlt = (flowCounter + 119) % 128;
                return plainText;
            }
        } else if (Arrays.equals(tag, computeMac(key, iv, aad, cipherText))) {
            plainText = cipherData(key, 2, iv, cipherText);
            flowCounterAlt = (flowCounter + 119) % 128;
            return plainText;
        }
        int[] encoded = {};
        // The message length is 34 when indexOf of the empty needle returns 0.
        int length = 34 - TextUtils.indexOf("", "", 0);
        Object[] result = new Object[1];
        decipherString(encoded, length, result);
        String message = ((String) result[0]).intern();
        throw new GeneralSecurityException(message);
    }

    /**
     * Encrypts first and then MACs the ciphertext, so the tag covers the AAD, the IV and the
     * ciphertext bytes. The result bundles the IV, the ciphertext and the tag.
     */
    public final ContentEncryptionResult encrypt(ContentEncryptionKey key, byte[] iv, byte[] plainText, byte[] aad)
            throws GeneralSecurityException {
        byte[] cipherText = cipherData(key, 1, iv, plainText);
        byte[] tag = computeMac(key, iv, aad, cipherText);
        ContentEncryptionResult result = new ContentEncryptionResult(iv, cipherText, tag);
        int counter = flowCounterAlt + 73;
        flowCounter = counter % 128;
        if (counter % 2 != 0) {
            int trap = 23 / 0;
        }
        return result;
    }

    /**
     * The AAD is Base64-encoded with a charset whose name is decoded at run time before being
     * written. For example, 24 encoded AAD bytes, a 16-byte IV and 32 ciphertext bytes give an
     * 80-byte payload ending in the bit count 192.
     */
    private static byte[] buildPayload(byte[] aad, byte[] iv, byte[] cipherText) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            int[] encoded = {};
            // Color.blue(0) is 0, so the decoded charset name is 5 chars long.
            int length = Color.blue(0) + 5;
            Object[] result = new Object[1];
            decipherString(encoded, length, result);
            byte[] encodedAad = Base64.get(Charset.forName(((String) result[0]).intern())).encode(aad);
            stream.write(encodedAad);
            stream.write(iv);
            stream.write(cipherText);
            // The length suffix counts the encoded AAD bytes, not the raw aad bytes.
            stream.write(lengthBytes(encodedAad.length));
        } catch (IOException e) {
            // OutputStream.write declares IOException; any such failure is turned into the SDK's
            // CRYPTO_FAILURE runtime exception.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int counter = (flowCounter = (flowCounterAlt + 89) % 128) + 25;
        flowCounterAlt = counter % 128;
        if (counter % 2 == 0) {
            stream.toByteArray();
            throw null;
        }
        return stream.toByteArray();
    }

    /**
     * Subclasses supply the Cipher transformation, the IV length in bytes, the key algorithm and
     * key size, the Mac algorithm name, and the number of tag bytes computeMac keeps.
     */
    public abstract String getCipherTransformation();

    public abstract int getIvByteSize();

    public abstract String getKeyAlgorithm();

    public abstract int getKeyBitSize();

    public abstract String getMacAlgorithm();

    public abstract int getMacByteSize();

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure turns this cast into no check, so any Throwable passes the compiler; the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
