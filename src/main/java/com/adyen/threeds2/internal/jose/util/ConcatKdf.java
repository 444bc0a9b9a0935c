/*
 * Derives a symmetric key from a shared secret with a single-round concatenation key derivation.
 * The input is a 4-byte round counter, the secret, three length-prefixed UTF-8 strings and the key
 * size in bits, in that order. It is hashed once and cut to the key size. deriveKeyForSharedSecret
 * drives the flow: encodeLengthPrefixed and intBytes build the fields, and decodeText produces the
 * digest algorithm name at run time. The static int fields are counters shared by all methods,
 * updated modulo 128.
 */
package com.adyen.threeds2.internal.jose.util;

import android.graphics.Color;
import android.text.AndroidCharacter;

import atd.decode.DecodeState;

import com.adyen.threeds2.InitializeResult;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import unnamed.BitMath;

/**
 * Utility methods for Concat KDF.
 * <p>
 * This class cannot be extended nor can its constructor be invoked.
 */
public final class ConcatKdf {
private static int lastState;
private static int currentState = 1;
private static int stateA;
/**
 * Passed through transformChar to give the row width used to turn a row and column pair into a
 * table index.
 */
private static char seedChar = '\ue6e8';
private static int stateB = 1;
/**
 * Character table that decodeText maps through transformChar and then indexes by row and column.
 */
private static char[] keyChars = {};

    /**
     * This {@code class} is not extendable, nor can this constructor be invoked.
     */
    private ConcatKdf() {
        throw new NoConstructorException();
    }

    // Decodes an obfuscated string and stores it in results[0].
    private static void decodeText(String text, byte shift, int len, Object[] results) {
        currentState = (lastState + 125) % 128;
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        DecodeState state = new DecodeState();
        char[] keyChars = ConcatKdf.keyChars;
        char[] table;
        if (keyChars != null) {
            int length = keyChars.length;
            table = new char[length];
            int j = 0;
            while (j < length) {
                int i2 = currentState + 61;
                lastState = i2 % 128;
                if (i2 % 2 != 0) {
                    table[j] = InitializeResult.Failure.transformChar(keyChars[j]);
                    continue;
                }
                table[j] = InitializeResult.Failure.transformChar(keyChars[j]);
                j++;
            }
        } else {
            table = keyChars;
        }
        char seed = InitializeResult.Failure.transformChar(seedChar);
        char[] out = new char[len];
        int k;
        // With an odd length the last character has no partner, so it is only shifted down, and
        // the pair loop covers the first len - 1 characters.
        if (len % 2 != 0) {
            k = len - 1;
            out[k] = (char) (chars[k] - shift);
        } else {
            k = len;
        }
        if (k > 1) {
            int i2 = currentState + 3;
            lastState = i2 % 128;
            int i3 = i2 % 2;
            state.index = 0;
            while (true) {
                int i4 = state.index;
                if (i4 >= k) {
                    break;
                }
                char c = chars[i4];
                state.charA = c;
                char c1 = chars[i4 + 1];
                state.charB = c1;
                // A pair of equal characters is just shifted down by shift, with no table lookup.
                if (c == c1) {
                    out[i4] = (char) (c - shift);
                    i4++;
                    out[i4] = (char) (c1 - shift);
                } else {
                    // mixIndex fills the row and column fields of state for both characters of the
                    // pair.
                    int first = TextAutoCaps.Companion.mixIndex(state, state, seed, state, state, seed, state, state, seed, state, state, seed, state);
                    int second = state.colB;
                    if (first == second) {
                        int s1 = ((GetExternalStorageState.Companion) null)
                                .lookupSecond(state, state, seed, seed, state, state, seed, seed, state, seed, state);
                        int i6 = state.rowB * seed + state.colB;
                        int i7 = state.index;
                        out[i7] = table[s1];
                        out[i7 + 1] = table[i6];
                    } else {
                        int rowA = state.rowA;
                        int rowB = state.rowB;
                        if (rowA == rowB) {
                            // Same row: each column goes through scaleIndex with the row width
                            // seed before the lookup at row * seed + column.
                            int i6 = state.colA = BitMath.scaleIndex(state.colA, seed, 1, seed);
                            int i7 = state.colB = BitMath.scaleIndex(second, seed, 1, seed);
                            int i8 = state.index;
                            out[i8] = table[rowA * seed + i6];
                            out[i8 + 1] = table[rowB * seed + i7];
                        } else {
                            // Different rows and columns: each character keeps its own row and
                            // takes the other's column; with seed 5, rowA 0, colA 1, rowB 2 and
                            // colB 3 the pair becomes table[3] and table[11].
                            int i6 = rowB * seed + state.colA;
                            int i7 = state.index;
                            out[i7] = table[rowA * seed + second];
                            out[i7 + 1] = table[i6];
                        }
                    }
                }
                state.index += 2;
            }
        }
        int idx = 0;
        // Each character is XORed with a constant; the counter's parity picks the constant and the
        // step.
        while (idx < len) {
            int i3 = lastState + 103;
            currentState = i3 % 128;
            if (i3 % 2 == 0) {
                out[idx] ^= 0x307a;
                idx += 100;
                continue;
            }
            out[idx] ^= 0x359a;
            idx++;
        }
        results[0] = new String(out);
    }

    private static byte[] encodeLengthPrefixed(String s) {
        // A null string is encoded as the empty string, giving four zero bytes.
        if (s != null) {
            int i = stateA;
            int i1 = i + 25;
            stateB = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            i += 91;
            stateB = i % 128;
        } else {
            s = "";
        }
        byte[] bytes = s.getBytes(Charsets.UTF_8);
        // ByteBuffer is big-endian by default, and the prefix counts UTF-8 bytes, not characters:
        // "AB" gives 00 00 00 02 41 42, and "é" gives 00 00 00 02 C3 A9.
        return ByteBuffer.allocate(bytes.length + 4).putInt(bytes.length).put(bytes).array();
    }

    /**
     * Concatenates the specified parameters and applies a message digest to obtain
     * a symmetric key.
     *
     * @param sharedSecret
     * The shared secret.
     * @param keySizeInBits
     * The symmetric key size in bits.
     * @param algorithmHeaderValue
     * The header value specifying the algorithm to be used.
     * @param aPartyUInfo
     * The optional (PartyUInfo) field.
     * @param aPartyVInfo
     * The optional (PartyVInfo) field.
     * @return A symmetric key as {@code byte[]}.
     */
    public static byte[] deriveKeyForSharedSecret(
            final byte[] sharedSecret,
            final int keySizeInBits,
            final String algorithmHeaderValue,
            final String aPartyUInfo,
            final String aPartyVInfo
    ) {
        // One round only, so the key comes from a single digest.
        final int ROUND1 = 1;
        final byte[] round1 = intBytes(ROUND1);
        final byte[] AlgorithmID = encodeLengthPrefixed(algorithmHeaderValue);
        final byte[] PartyUInfo = encodeLengthPrefixed(aPartyUInfo);
        final byte[] PartyVInfo = encodeLengthPrefixed(aPartyVInfo);
        final byte[] SuppPubInfo = intBytes(keySizeInBits);
        final byte[] SuppPrivInfo = new byte[0]; // not used but required to be part of input
        final ByteArrayOutputStream ZAndOther = new ByteArrayOutputStream();
        try {
            // The order of these writes defines the hashed input; changing it changes every
            // derived key.
            ZAndOther.write(round1);
            ZAndOther.write(sharedSecret);
            ZAndOther.write(AlgorithmID);
            ZAndOther.write(PartyUInfo);
            ZAndOther.write(PartyVInfo);
            ZAndOther.write(SuppPubInfo);
            ZAndOther.write(SuppPrivInfo);
        } catch (IOException e) {
            // ByteArrayOutputStream.write(byte[]) declares IOException, so it is reported as a
            // crypto failure.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }

        stateA = (stateB + 95) % 128;
        final MessageDigest digest;
        try {
            // argb of four zeros is 0, so shift comes to 112.
            byte shift = (byte) (Color.argb(0, 0, 0, 0) + 112);
            int count = 55 - AndroidCharacter.getMirror('0');
            Object[] results = new Object[1];
            decodeText("", shift, count, results);
            // The algorithm name comes from decodeText; if no provider offers it,
            // NoSuchAlgorithmException is reported as a crypto failure.
            digest = MessageDigest.getInstance(((String) results[0]).intern());
        } catch (NoSuchAlgorithmException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }

        stateB = (stateA + 57) % 128;
        digest.update(ZAndOther.toByteArray());
        // Keeps keySizeInBits / 8 bytes, rounded down: 128 keeps the first 16 bytes, and 130 also
        // gives 16.
        return Arrays.copyOf(digest.digest(), keySizeInBits / 8);
    }

    private static byte[] intBytes(final int input) {
        stateA = (stateB + 113) % 128;
        // Big-endian four bytes, so 256 gives 00 00 01 00.
        final byte[] results = ByteBuffer.allocate(4).putInt(input).array();
        stateB = (stateA + 107) % 128;
        return results;
    }
}
