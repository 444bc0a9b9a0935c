/*
 * Holds the three key management algorithms as shared instances and looks one up by name. forName
 * compares the name with each algorithm's getName in a fixed order: direct, then ECDH-ES, then
 * RSA-OAEP-256. It returns the first match. Any other name throws IllegalArgumentException, with a
 * message built by decodeString. decodeString runs pairs of int words through 16 Feistel-style
 * rounds keyed by the unmasked keyWords table. The private constructor throws, so the class is
 * used only through its statics.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import android.graphics.Color;

import atd.decoding.BlockCipher;

import com.adyen.threeds2.internal.deviceinfo.parameter.build.Device;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.BluetoothDiscoverabilityTimeout;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.security.SecurityCheck;

public final class KeyManagementAlgorithms {
    private static int phaseA;
    private static int phaseB;
    private static int seedCounter;
    /**
     * Masked key words. initKeys fills them in the static initializer before any decodeString
     * call.
     */
    private static int[] keyWords;
    private static int seedCounterNext;

    public static final DirectKeyAlgorithm DIRECT;
    public static final KeyAgreementAlgorithm ECDH_ES;
    public static final KeyEncryptionAlgorithm RSA_OAEP_256;

    static {
        seedCounter = 1;
        phaseB = 1;
        // initKeys runs before the three instances are built, so the key table exists before
        // forName or decodeString can be reached.
        initKeys();
        DIRECT = new DefaultDirectKeyAlgorithm();
        ECDH_ES = new EcdhEsKeyAgreementAlgorithm();
        RSA_OAEP_256 = new RsaOaep256KeyEncryptionAlgorithm();
        seedCounterNext = (seedCounter + 17) % 128;
    }

    /**
     * Decodes an obfuscated string of the given length and stores it in result[0].
     */
    private static void decodeString(final int[] msg, final int digestSizeInBits, final Object[] result) {
        final BlockCipher cipherObject = new BlockCipher();
        final char[] hexDigest_bytePairs = new char[4];
        final char[] hexDigest = new char[msg.length * 2];
        // This first unmasked copy is used only for its length, which sizes roundKeys.
        int[] keys = KeyManagementAlgorithms.keyWords;
        if (keys != null) {
            final int length = keys.length;
            final int[] unmaskedKeys = new int[length];
            phaseB = (phaseA + 113) % 128;
            for (int i = 0; i < length; i++) {
                unmaskedKeys[i] = Device.Companion.unmaskWord(keys[i]);
            }
            keys = unmaskedKeys;
        }
        final int len = keys.length;
        final int[] roundKeys = new int[len];
        int[] keyWords2 = KeyManagementAlgorithms.keyWords;
        if (keyWords2 != null) {
            final int length3 = keyWords2.length;
            final int[] unmaskedWords = new int[length3];
            restart:
            while (true) {
                for (int l = 0; l < length3; l++) {
                    final int next = phaseB + 105;
                    phaseA = next % 128;
                    if (next % 2 != 0) {
                        unmaskedWords[l] = Device.Companion.unmaskWord(keyWords2[l]);
                        continue restart;
                    }
                    unmaskedWords[l] = Device.Companion.unmaskWord(keyWords2[l]);
                }
                keyWords2 = unmaskedWords;
                break;
            }
        }
        // roundKeys receives the first len unmasked words. Both unmasked arrays come from the same
        // keyWords, so their lengths match.
        System.arraycopy(keyWords2, 0, roundKeys, 0, len);
        cipherObject.index = 0;
        while (true) {
            int index = cipherObject.index;
            if (index >= msg.length) {
                break;
            }
            // Each block is built from two consecutive msg words, split into four 16-bit chars and
            // packed as 32-bit left and right halves. The read of msg[index + 1] means every block
            // needs a following word.
            final int word = msg[index];
            final char char1 = hexDigest_bytePairs[0] = (char) (word >> 16);
            final char char2 = hexDigest_bytePairs[1] = (char) word;
            final char char3 = hexDigest_bytePairs[2] = (char) (msg[index + 1] >> 16);
            index++;
            final char char4 = hexDigest_bytePairs[3] = (char) msg[index];
            cipherObject.left = (char1 << 16) + char2;
            cipherObject.right = (char3 << 16) + char4;
            BlockCipher.expandKey(roundKeys);
            // Each round XORs the left half with the round key, mixes it through transform and
            // roundFunction, then swaps the halves. This needs at least 16 round keys, and 18 in
            // total for the two final whitening keys.
            for (int round = 0; round < 16; round++) {
                final int mixed = SecurityCheck.roundFunction(cipherObject, BlockCipher.transform(cipherObject.left ^= roundKeys[round]), cipherObject, cipherObject);
                cipherObject.left = cipherObject.right;
                cipherObject.right = mixed;
            }
            final int left = cipherObject.left;
            final int right = cipherObject.right;
            // The final step undoes the last swap and XORs in roundKeys[16] and roundKeys[17] as
            // output whitening.
            final int newRight = left ^ roundKeys[16];
            cipherObject.right = newRight;
            final int newLeft = right ^ roundKeys[17];
            cipherObject.left = newLeft;
            hexDigest_bytePairs[0] = (char) (newLeft >>> 16);
            hexDigest_bytePairs[1] = (char) newLeft;
            hexDigest_bytePairs[2] = (char) (newRight >>> 16);
            hexDigest_bytePairs[3] = (char) newRight;
            BlockCipher.expandKey(roundKeys);
            final int position = cipherObject.index;
            // The block at msg index i fills output chars 2i to 2i + 3, high 16 bits first.
            hexDigest[position * 2] = hexDigest_bytePairs[0];
            hexDigest[position * 2 + 1] = hexDigest_bytePairs[1];
            hexDigest[position * 2 + 2] = hexDigest_bytePairs[2];
            hexDigest[position * 2 + 3] = hexDigest_bytePairs[3];
            BluetoothDiscoverabilityTimeout.Companion.advanceBlock(cipherObject, cipherObject);
        }
        // The second argument is used as a character count: the result keeps that many leading
        // chars, e.g. 38 when called from forName.
        result[0] = new String(hexDigest, 0, digestSizeInBits);
    }

    public static void initKeys() {
        keyWords = new int[]{

        };
    }

    private KeyManagementAlgorithms() {
        // Always throws, so the class cannot be instantiated even through reflection on this
        // constructor.
        throw new NoConstructorException();
    }

    public static KeyManagementAlgorithm forName(String name) {
        seedCounterNext = (seedCounter + 9) % 128;

        KeyManagementAlgorithm directKey = DIRECT;
        // Names are compared with equals on the algorithm's name, so a null name matches none and
        // reaches the exception.
        if (!directKey.getName().equals(name)) {
            KeyManagementAlgorithm ecdhES = ECDH_ES;
            if (!ecdhES.getName().equals(name)) {
                KeyEncryptionAlgorithm rsa = RSA_OAEP_256;
                if (rsa.getName().equals(name)) {
                    seedCounterNext = (seedCounter + 31) % 128;
                    return rsa;
                }
                Object[] holder = new Object[1];
                // Color.blue(0) is the low byte of colour 0, which is 0, so the requested length
                // is 38 characters.
                decodeString(new int[]{}, 38 + Color.blue(0), holder);
                String message = ((String) holder[0]).intern();
                throw new IllegalArgumentException(message);
            } else {
                seedCounterNext = (seedCounter + 117) % 128;
                return ecdhES;
            }
        }
        return directKey;
    }
}
