/*
 * Builds RSA private and public keys from a modulus and exponent, and generates fresh 2048-bit RSA
 * key pairs. Each public method first calls decode to turn fixed seeds into the algorithm name it
 * passes to KeyFactory or KeyPairGenerator. decode reads the key fields and byteTable, so initKey
 * must fill them first; the static block does this when the class loads. Any
 * GeneralSecurityException is rethrown as the SDK's CRYPTO_FAILURE runtime error, so callers
 * handle no checked exceptions.
 */
package com.adyen.threeds2.internal.jose.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.decoder.CharState;

import com.adyen.threeds2.exception.InvalidInputException;
import com.adyen.threeds2.exception.SDKNotInitializedException;
import com.adyen.threeds2.internal.api.challenge.input.HtmlChallengeInput;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * Utility class for RSA related operations.
 */
public final class RsaUtil {
    // Opaque counters updated along the string decoder's control flow.
    private static int decodeState;
    private static int decodeSeed = 1;
    /**
     * decode reads this table only when byteTable is null; initKey assigns byteTable but never
     * this table.
     */
    private static short[] shortTable;
    /**
     * Set by initKey: decode combines tableKey with the table index, lengthKey with the length
     * seed and charKey with the first character.
     */
    private static int tableKey;
    private static int lengthKey;
    private static int charKey;
    private static byte[] byteTable;
    // Opaque counters updated along the public methods' control flow.
    private static int flowSeed = 1;
    private static int flowState;

    static {
        // Runs before any public method can call decode, which depends on the keys and table it
        // sets.
        initKey();
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getMinimumFlingVelocity();
        Color.red(0);
        SystemClock.uptimeMillis();
        ViewConfiguration.getFadingEdgeLength();
        int i = flowSeed + 73;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Blocks instantiation, since every member is static.
     */
    private RsaUtil() {
        throw new NoConstructorException();
    }

    /**
     * Decodes an obfuscated string from the key tables and stores it in {@code result[0]}.
     */
    private static void decode(int tableIndex, int firstCharSeed, int lengthSeed, short charOffset, byte charMask,
                               Object[] result) {
        CharState state = new CharState();
        StringBuilder builder = new StringBuilder();
        // applyKey mixes the caller's length seed with lengthKey; a result of -1 means the length
        // is stored in the table itself, and lengthFromTable then adds one to the start index
        // below.
        int length = InvalidInputException.applyKey(lengthSeed, lengthKey);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            int i = decodeSeed + 107;
            decodeState = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            byte[] table = byteTable;
            if (table != null) {
                int tableLength = table.length;
                // Works on a copy, so byteTable itself is left unchanged; the copy only decides
                // which branch runs, while the lookup below reads the original array.
                byte[] decoded = new byte[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    decoded[j] = HtmlChallengeInput.decodeByte(table[j]);
                }
                table = decoded;
            }
            if (table != null) {
                length = (byte) ((byte) (int) (byteTable[InvalidInputException.applyKey(tableIndex, tableKey)] ^ 0xeb101c02a05692c5L)
                        + (int) (lengthKey ^ 0xeb101c02a05692c5L));
                decodeSeed = (decodeState + 85) % 128;
            } else {
                length = (short) ((short) (int) (shortTable[tableIndex + (int) (tableKey ^ 0xeb101c02a05692c5L)]
                        ^ 0xeb101c02a05692c5L) + (int) (lengthKey ^ 0xeb101c02a05692c5L));
            }
        }
        if (length > 0) {
            // Starts at the far end of the encoded run; the loop then walks state.index downward,
            // one table slot for each character after the first.
            state.index = tableIndex + length - 2 + (int) (tableKey ^ 0xeb101c02a05692c5L) + lengthFromTable;
            ((StringBuilder) SDKNotInitializedException.decodeFirstChar(state, firstCharSeed, charKey, builder))
                    .append(state.currentChar);
            // Each later character is stored as a difference from the one before it, so
            // previousChar must be seeded with the first character.
            state.previousChar = state.currentChar;
            byte[] table = byteTable;
            if (table != null) {
                int tableLength = table.length;
                byte[] decoded = new byte[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    decodeState = (decodeSeed + 119) % 128;
                    decoded[j] = (byte) (int) (table[j] ^ 0xeb101c02a05692c5L);
                }
                table = decoded;
            }
            int useByteTable;
            if (table != null) {
                decodeSeed = (decodeState + 29) % 128;
                useByteTable = 1;
            } else {
                useByteTable = 0;
            }
            // Count starts at 1 because the first character is already in builder; the loop
            // appends length - 1 more.
            state.count = 1;
            while (state.count < length) {
                if (useByteTable != 0) {
                    byte value = (byte) (int) (byteTable[state.index--] ^ 0xeb101c02a05692c5L);
                    // Example: previousChar 'A' (65), a table value of 2 after the XOR, charOffset
                    // 1 and charMask 0 give 65 + (3 ^ 0) = 68, so 'D' is appended.
                    state.currentChar = (char) (state.previousChar + ((byte) (value + charOffset) ^ charMask));
                } else {
                    short value = (short) (int) (shortTable[state.index--] ^ 0xeb101c02a05692c5L);
                    state.currentChar = (char) (state.previousChar + ((short) (value + charOffset) ^ charMask));
                }
                builder.append(state.currentChar);
                state.previousChar = state.currentChar;
                state.count++;
            }
        }
        // When length is zero or negative, nothing is appended and the result is an empty string.
        result[0] = builder.toString();
    }

    /**
     * Returns the key that KeyFactory builds from modulus and privateExponent under the decoded
     * algorithm name.
     */
    public static RSAPrivateKey createPrivateKey(BigInteger modulus, BigInteger privateExponent) {
        RSAPrivateKey key;
        try {
            // These five values are decode's seeds; changing any one of them changes the decoded
            // algorithm name.
            int tableIndex = View.resolveSize(0, 0) - 603495084;
            int firstCharSeed = 914757905 - ExpandableListView.getPackedPositionChild(0L);
            int lengthSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) - 87;
            short charOffset = (short) (android.os.Process.getGidForName("") + 37);
            byte charMask = (byte) (-16777216 - Color.rgb(0, 0, 0));
            Object[] algorithm = new Object[1];
            decode(tableIndex, firstCharSeed, lengthSeed, charOffset, charMask, algorithm);
            // getInstance throws NoSuchAlgorithmException for an unknown name, and generatePrivate
            // throws InvalidKeySpecException for an unusable spec; both are
            // GeneralSecurityExceptions caught below.
            key = (RSAPrivateKey) KeyFactory.getInstance(((String) algorithm[0]).intern())
                    .generatePrivate(new RSAPrivateKeySpec(modulus, privateExponent));
        } catch (GeneralSecurityException e) {
            // Wraps the checked failure so that no GeneralSecurityException escapes the method.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        flowState = (flowSeed + 123) % 128;
        return key;
    }

    /**
     * Returns the key that KeyFactory builds from modulus and publicExponent; the decoded name and
     * the error handling work as in createPrivateKey.
     */
    public static RSAPublicKey createPublicKey(BigInteger modulus, BigInteger publicExponent) {
        RSAPublicKey key;
        try {
            int tableIndex = TextUtils.indexOf("", "", 0) - 603495084;
            int firstCharSeed = 914757906 - Color.red(0);
            int lengthSeed = TextUtils.lastIndexOf("", '0') - 86;
            short charOffset = (short) (35 - ImageFormat.getBitsPerPixel(0));
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            byte charMask = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
            Object[] algorithm = new Object[1];
            decode(tableIndex, firstCharSeed, lengthSeed, charOffset, charMask, algorithm);
            key = (RSAPublicKey) KeyFactory.getInstance(((String) algorithm[0]).intern())
                    .generatePublic(new RSAPublicKeySpec(modulus, publicExponent));
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        int i = flowSeed + 13;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return key;
    }

    /**
     * Generates a new key pair on each call, using the generator name that decode produces.
     */
    public static KeyPair initKeyPair() {
        KeyPair pair;
        try {
            int tableIndex = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 603495084;
            int firstCharSeed = 914757905 - (byte) KeyEvent.getModifierMetaStateMask();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int lengthSeed = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 88;
            short charOffset = (short) (TextUtils.indexOf("", "", 0) + 36);
            byte charMask = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
            Object[] algorithm = new Object[1];
            decode(tableIndex, firstCharSeed, lengthSeed, charOffset, charMask, algorithm);
            KeyPairGenerator generator = KeyPairGenerator.getInstance(((String) algorithm[0]).intern());
            // Requests a 2048-bit modulus with public exponent F4 (65537); the generator must be
            // initialized before generateKeyPair.
            generator.initialize(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4));
            pair = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        flowState = (flowSeed + 9) % 128;
        return pair;
    }

    /**
     * The static block calls this, and decode reads these fields; calling it again restores the
     * same values and empties byteTable.
     */
    public static void initKey() {
        tableKey = -2085746583;
        charKey = 1764717957;
        byteTable = new byte[]{};
        lengthKey = -1604939117;
    }
}
