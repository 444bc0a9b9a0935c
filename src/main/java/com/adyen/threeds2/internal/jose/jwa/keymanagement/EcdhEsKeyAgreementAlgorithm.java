/*
 * Derives a content encryption key by ECDH-ES. A shared secret is computed from the supplied key's
 * EC public key and the private key of a new ECJsonWebKey on curve P-256. The secret is run
 * through Concat KDF, and the result is wrapped as a ContentEncryptionKey. The header-based entry
 * point checks the key type and reads two optional party-information strings from the JWE header
 * JSON, under names produced by decodeString. It then hands everything to the five-argument
 * overload. decodeString maps each input code through a lookup table in reverse order; getName
 * also uses it. Static fields hold decoding settings set by initState and counters carried between
 * calls.
 */
package com.adyen.threeds2.internal.jose.jwa.keymanagement;

import android.os.SystemClock;
import android.view.ViewConfiguration;

import atd.decoding.CharCursor;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParametersKt;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;
import com.adyen.threeds2.internal.jose.jwe.JWEHeader;
import com.adyen.threeds2.internal.jose.jwk.ECJsonWebKey;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.jose.util.ConcatKdf;
import com.adyen.threeds2.internal.jose.util.Curve;
import com.adyen.threeds2.internal.jose.util.ECUtil;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JWA - ECDH-ES key agreement algorithm.
 */
final class EcdhEsKeyAgreementAlgorithm extends KeyAgreementAlgorithm {

    private static int stateA;
    private static int stateB = 1;

    private static int mask;
    private static boolean charsMode;
    private static char[] table;
    private static int counter = 1;
    private static boolean bytesMode;
    private static int stateIndex;

    static {
        // The decoding settings must be in place before any decodeString call, so initState runs
        // first in class initialization.
        initState();
        SystemClock.currentThreadTimeMillis();
        stateIndex = (counter + 1) % 128;
    }

    public EcdhEsKeyAgreementAlgorithm() {
    }

    /**
     * Decodes an obfuscated string and stores it in out[0].
     */
    private static void decodeString(int allowedNonSemanticWhitespace, int[] codes, String chars, String fragment, Object[] out) {
        try {
            Object byteSource = fragment;
            Object charSource = chars;
            // With a fragment, its bytes replace it as the byte source; without one, byteSource
            // stays null and only the char or int paths can work.
            if (fragment != null) {
                stateB = (stateA + 17) % 128;
                byteSource = fragment.getBytes("");
            }
            byte[] byteCodes = (byte[]) byteSource;
            char[] str = (char[]) (chars != null ? chars.toCharArray() : charSource);
            CharCursor cursor = new CharCursor();
            char[] decodeTable = table;
            // Table entries are stored masked. Each call unmasks them into a new array, leaving
            // the static table unchanged for the next call.
            if (decodeTable != null) {
                int length = decodeTable.length;
                char[] unmasked = new char[length];
                stateB = (stateA + 99) % 128;
                for (int i = 0; i < length; i++) {
                    unmasked[i] = ((IsEnhancedPowerReportingSupported.Companion) null).unmaskChar(decodeTable[i]);
                }
                decodeTable = unmasked;
            }
            // This offset is subtracted from every table lookup result in all three paths below.
            int intResult = ChallengeResult.Completed.deriveCharOffset(mask);
            // The paths are checked in order: bytes, then chars, then int codes, and the first
            // enabled one returns. After initState sets bytesMode, the byte path runs.
            if (bytesMode) {
                int next = stateA + 45;
                stateB = next % 128;
                int parity = next % 2;
                char[] decoded = new char[cursor.length = byteCodes.length];
                cursor.index = 0;
                while (true) {
                    int position = cursor.index;
                    int end = cursor.length;
                    if (position >= end) {
                        break;
                    }
                    end--;
                    // Output position i reads input element length - 1 - i, so the sequence is
                    // reversed. For three elements, decoded[0] uses element 2. Here the table
                    // index is code plus offset; the other paths subtract it.
                    decoded[position] = (char) (decodeTable[byteCodes[end - position] + allowedNonSemanticWhitespace] - intResult);
                    DeviceParametersKt.advanceCursor(cursor, cursor);
                }
                out[0] = new String(decoded);
                return;
            }
            if (charsMode) {
                char[] decoded = new char[cursor.length = str.length];
                cursor.index = 0;
                while (true) {
                    int position = cursor.index;
                    int end = cursor.length;
                    if (position >= end) {
                        break;
                    }
                    end--;
                    // The same reversed walk over the chars of the chars argument, with the offset
                    // subtracted from each code before lookup.
                    decoded[position] = (char) (decodeTable[str[end - position] - allowedNonSemanticWhitespace] - intResult);
                    DeviceParametersKt.advanceCursor(cursor, cursor);
                }
                out[0] = new String(decoded);
                return;
            }
            char[] decoded = new char[cursor.length = codes.length];
            cursor.index = 0;
            while (true) {
                int position = cursor.index;
                int end = cursor.length;
                if (position >= end) {
                    break;
                }
                end--;
                // Int-code path: it moves its own cursor instead of calling advanceCursor, and
                // walks codes in reverse like the other paths.
                decoded[position] = (char) (decodeTable[codes[end - position] - allowedNonSemanticWhitespace] - intResult);
                position++;
                cursor.index = position;
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves unchanged through rethrow, so the method
            // declares no exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Resets the decoding settings: sets the mask and both mode flags, and replaces the lookup
     * table with an empty array.
     */
    public static void initState() {
        mask = -864192647;
        charsMode = true;
        bytesMode = true;
        table = new char[]{};
    }

    @Override
    public final ContentEncryptionKey createContentEncryptionKey(JWEHeader jweHeader, JsonWebKey key) throws JSONException {
        // The key type is checked before the cast to ECJsonWebKey on the next lines.
        JsonWebKey.assertKeyType(key, ECJsonWebKey.class);
        ContentEncryptionAlgorithm cea = jweHeader.getContentEncryptionAlgorithm();
        ECJsonWebKey ecKey = (ECJsonWebKey) key;
        ECJsonWebKey staticKey = new ECJsonWebKey(null, Curve.P256);
        ECPublicKey senderPub = ecKey.getEcPublicKey();
        ECPrivateKey senderPriv = staticKey.getEcPrivateKey();
        JSONObject ourJwe = jweHeader.toJsonObject();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The sign of the elapsed CPU time (-1, 0 or 1) plus 126 gives an offset between 125 and
        // 127; a positive time gives 127.
        int firstOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126;
        Object[] firstHolder = new Object[1];
        decodeString(firstOffset, null, null, "", firstHolder);
        // optString with a null fallback means a missing header entry passes null party
        // information to the KDF.
        String senderInformationName = ourJwe.optString(((String) firstHolder[0]).intern(), null);
        // Shifting the long-press timeout right by 16 gives 0 for any timeout under 65536 ms, so
        // the offset is then 127.
        int secondOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 127;
        Object[] secondHolder = new Object[1];
        decodeString(secondOffset, null, null, "", secondHolder);
        // Arguments are the header's algorithm, both party-information values, the supplied key's
        // public key and the new P-256 key's private key.
        ContentEncryptionKey cek = this.createContentEncryptionKey(cea, senderInformationName,
                ourJwe.optString(((String) secondHolder[0]).intern(), null), senderPub, senderPriv);
        int next = counter + 121;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return cek;
    }

    @Override
    public final String getName() {
        // The parity of this counter picks which of the two decodeString calls below produces the
        // name.
        int next = counter + 55;
        stateIndex = next % 128;
        int parity = next % 2;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object name;
        if (parity != 0) {
            Object[] holder = new Object[1];
            decodeString(6354 << (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1), null, null,
                    "", holder);
            name = holder[0];
        } else {
            Object[] holder = new Object[1];
            decodeString(128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), null, null,
                    "", holder);
            name = holder[0];
        }
        // Interning returns the canonical String instance; forName still compares names with
        // equals.
        return ((String) name).intern();
    }

    @Override
    public final ContentEncryptionKey createContentEncryptionKey(ContentEncryptionAlgorithm cea, String senderInformationName, String receiverInformationName, ECPublicKey pub, ECPrivateKey priv) {
        // The ECDH shared secret is the input keying material for the KDF step.
        byte[] sharedData = ECUtil.generateSharedSecret(pub, priv);
        int requiredKeyBits = cea.getKeyBitSize();
        String algId = cea.getName();
        // The KDF takes the required key length in bits and the algorithm name from cea, plus both
        // party-information strings, any of which may be null.
        byte[] dkm = ConcatKdf.deriveKeyForSharedSecret(sharedData, requiredKeyBits, algId, senderInformationName, receiverInformationName);
        // The derived bytes are split in half by ContentEncryptionKey. If the KDF returns 32
        // bytes, that gives a 16-byte MAC key and a 16-byte AES key.
        ContentEncryptionKey cek = new ContentEncryptionKey(dkm, cea);
        int next = stateIndex + 79;
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 61 / 0;
        }
        return cek;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
