/*
 * Builds and reads the JSON header of a JWE, which names the key management algorithm and the
 * content encryption algorithm. The two algorithm constructors turn their arguments, plus any
 * extra parameters, into UTF-8 JSON bytes through buildHeaderBytes and hand them to the
 * JsonWebComponent superclass. The string constructor instead gives the encoded text to the
 * superclass, reads it back with toJsonObject and resolves both names with forName. Every JSON
 * field name comes from decodeString, which builds the name from the static table settings into a
 * one-element output array.
 */
package com.adyen.threeds2.internal.jose.jwe;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;

import atd.decoding.DecoderState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParametersKt;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionAlgorithms;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.keymanagement.KeyManagementAlgorithms;
import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.result.ResultCode;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JWE Header.
 */
public final class JWEHeader extends JsonWebComponent {

    // Settings of the string constant decoder
    private static boolean useCharInput = true;
    /**
     * decodeString tests this flag before useCharInput, so while it is true every call reads only
     * the bytes argument and ignores the chars and codes arguments.
     */
    private static boolean useByteInput = true;
    /**
     * Passed to deriveKey on each decode; the derived key is subtracted from every table character
     * looked up.
     */
    private static int keySeed = -864192583;
    /**
     * Each decodeString call unmasks a fresh copy of this table, so the static array itself is
     * never changed.
     */
    private static char[] charTable = {};

    /**
     * Set from a constructor argument or parsed from the header JSON, and cleared by destroy,
     * after which the getters return null.
     */
    private KeyManagementAlgorithm keyManagementAlgorithm;
    private ContentEncryptionAlgorithm contentEncryptionAlgorithm;

    /**
     * Creates a new {@link JWEHeader} instance.
     *
     * @param keyManagementAlgorithm    Key Management Algorithm.
     * @param contentEncryptionAlgorithm    Content Encryption Algorithm.
     */
    public JWEHeader(KeyManagementAlgorithm keyManagementAlgorithm, ContentEncryptionAlgorithm contentEncryptionAlgorithm) {
        // Passing null extra parameters means the header holds only the two algorithm fields.
        this(keyManagementAlgorithm, contentEncryptionAlgorithm, null);
    }

    /**
     * Creates a new {@link JWEHeader} instance.
     *
     * @param keyManagementAlgorithm    Key Management Algorithm.
     * @param contentEncryptionAlgorithm    Content Encryption Algorithm.
     * @param additionalParameters  Additional header parameters.
     */
    public JWEHeader(KeyManagementAlgorithm keyManagementAlgorithm,
                     ContentEncryptionAlgorithm contentEncryptionAlgorithm,
                     JSONObject additionalParameters) {

        // Java requires the super call first, so the header bytes must come from a static helper
        // rather than from instance code.
        super(buildHeaderBytes(keyManagementAlgorithm, contentEncryptionAlgorithm, additionalParameters));

        this.keyManagementAlgorithm = keyManagementAlgorithm;
        this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
    }

    /**
     * Creates a new {@link JWEHeader} instance.
     *
     * @param encodedJweHeader Encoded JWE header.
     * @throws ThreeDS2ChallengeException SDK exception.
     */
    public JWEHeader(String encodedJweHeader) throws ThreeDS2ChallengeException {

        super(encodedJweHeader, ResultCode.JWE_HEADER_NOT_BASE64URL_ENCODED);

        try {
            // The JSON object is read back from the content the superclass keeps after its
            // constructor.
            JSONObject jsonObject = toJsonObject();

            Object[] keyManagementField = new Object[1];
            decodeString(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "", keyManagementField);
            // getString throws JSONException when the decoded field name is absent from the
            // header, which is turned into the runtime error below.
            keyManagementAlgorithm = KeyManagementAlgorithms.forName(jsonObject.getString(((String) keyManagementField[0]).intern()));

            float minVolume = AudioTrack.getMinVolume();
            Object[] contentEncryptionField = new Object[1];
            // The offset follows the sign of the minimum track volume, giving -1, 0 or 1 before
            // adding 127; for example, a minimum volume of 0.0 gives an offset of 127.
            decodeString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, null, null, "", contentEncryptionField);
            contentEncryptionAlgorithm = ContentEncryptionAlgorithms.forName(jsonObject.getString(((String) contentEncryptionField[0]).intern()));

        } catch (JSONException e) {
            // JSON failures become an unchecked SDK runtime exception marked CRYPTO_FAILURE rather
            // than the declared ThreeDS2ChallengeException.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    private static byte[] buildHeaderBytes(KeyManagementAlgorithm keyManagementAlgorithm,
                                           ContentEncryptionAlgorithm contentEncryptionAlgorithm,
                                           JSONObject additionalParameters) {

        try {
            JSONObject headerObject = new JSONObject();

            Object[] keyManagementField = new Object[1];
            decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 128, null, null, "", keyManagementField);
            // The decoded name is interned and used as the key for the key management algorithm's
            // name.
            headerObject.put(((String) keyManagementField[0]).intern(), keyManagementAlgorithm.getName());

            Object[] contentEncryptionField = new Object[1];
            decodeString(KeyEvent.getDeadChar(0, 0) + 127, null, null, "", contentEncryptionField);
            headerObject.put(((String) contentEncryptionField[0]).intern(), contentEncryptionAlgorithm.getName());

            // Extra parameters are copied after both algorithm fields, and JSONObject.put replaces
            // an existing key, so an extra parameter using the same key as an algorithm field
            // overrides that field.
            if (additionalParameters != null) {
                Iterator<String> iterator = additionalParameters.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    headerObject.put(key, additionalParameters.get(key));
                }
            }

            return headerObject.toString().getBytes(Charsets.UTF_8);

        } catch (JSONException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    /**
     * Decodes a string constant from the character table into {@code out[0]}.
     */
    private static void decodeString(int offset, int[] codes, String chars, String bytes, Object[] out) {
        try {
            // ISO-8859-1 maps each char to one byte; chars above 127 become negative byte values,
            // which shifts the table index computed below.
            byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            DecoderState state = new DecoderState();

            char[] table = charTable;
            if (table != null) {
                int length = table.length;
                char[] unmasked = new char[length];
                for (int i = 0; i < length; i++) {
                    unmasked[i] = ((IsEnhancedPowerReportingSupported.Companion) null).unmaskChar(table[i]);
                }
                table = unmasked;
            }

            int key = ChallengeResult.Completed.deriveKey(keySeed);

            if (useByteInput) {
                char[] result = new char[state.length = byteData.length];
                state.index = 0;
                while (state.index < state.length) {
                    // Input is read back to front: with three inputs, result[0] comes from
                    // input[2] and result[2] from input[0]; each table index is the input value
                    // plus offset.
                    result[state.index] = (char) (table[byteData[state.length - 1 - state.index] + offset] - key);
                    DeviceParametersKt.advanceIndex(state, state);
                }
                out[0] = new String(result);
                return;
            }

            if (useCharInput) {
                char[] result = new char[state.length = charData.length];
                state.index = 0;
                while (state.index < state.length) {
                    // The char branch subtracts the offset instead of adding it, so both callers
                    // and tables must agree on which branch the flags select.
                    result[state.index] = (char) (table[charData[state.length - 1 - state.index] - offset] - key);
                    DeviceParametersKt.advanceIndex(state, state);
                }
                out[0] = new String(result);
                return;
            }

            // Reached only when both flags are false; unlike the other branches, it advances the
            // index directly.
            char[] result = new char[state.length = codes.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = (char) (table[codes[state.length - 1 - state.index] - offset] - key);
                state.index++;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from getBytes, is rethrown unchanged
            // instead of wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Never returns normally; the unchecked cast to the erased type T lets checked exceptions
     * escape without being declared, and the RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final void destroy() {
        // The superclass clears its own state first, then the algorithm references are dropped.
        super.destroy();

        keyManagementAlgorithm = null;
        contentEncryptionAlgorithm = null;
    }

    /**
     * Returns the Key Management Algorithm.
     *
     * @return Key Management Algorithm.
     */
    public final KeyManagementAlgorithm getKeyManagementAlgorithm() {
        return keyManagementAlgorithm;
    }

    /**
     * Returns the Content Encryption Algorithm.
     *
     * @return Content Encryption Algorithm.
     */
    public final ContentEncryptionAlgorithm getContentEncryptionAlgorithm() {
        return contentEncryptionAlgorithm;
    }
}
