package com.adyen.threeds2.internal.jose.jwe;

import android.text.TextUtils;
import android.view.MotionEvent;

import atd.decoding.DecoderState;

import com.adyen.threeds2.ChallengeResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParametersKt;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.IsEnhancedPowerReportingSupported;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;

import java.util.Locale;

/**
 * Representation of a JSON Web Encryption object.
 */
public final class JsonWebEncryption {

    // Settings of the string constant decoder
    private static boolean useCharInput;
    private static boolean useByteInput;
    private static int keySeed;
    private static char[] charTable;

    // Header
    private JWEHeader header;

    // Encrypted Key
    private JWEEncryptedKey encryptedKey;

    // Initialization Vector
    private JWEInitializationVector initializationVector;

    // JWE Encrypted Payload
    private JWEEncryptedPayload encryptedPayload;

    // Authentication Tag
    private JWEAuthenticationTag authenticationTag;

    static {
        initStringTable();
    }

    /**
     * Creates a new {@link JsonWebEncryption} instance.
     *
     * @param header    JWE Header.
     * @param encryptedKey  JWE Encrypted Key.
     * @param initializationVector  JWE Initialization Vector.
     * @param encryptedPayload  JWE Encrypted Payload.
     * @param authenticationTag JWE Authentication Tag.
     */
    public JsonWebEncryption(JWEHeader header,
                             JWEEncryptedKey encryptedKey,
                             JWEInitializationVector initializationVector,
                             JWEEncryptedPayload encryptedPayload,
                             JWEAuthenticationTag authenticationTag) {

        this.header = header;
        this.encryptedKey = encryptedKey;
        this.initializationVector = initializationVector;
        this.encryptedPayload = encryptedPayload;
        this.authenticationTag = authenticationTag;
    }

    /**
     * Sets up the settings of the string constant decoder.
     */
    public static void initStringTable() {
        keySeed = -864192604;
        useCharInput = true;
        useByteInput = true;
        charTable = new char[]{};
    }

    /**
     * Decodes a string constant from the character table into {@code out[0]}.
     */
    private static void decodeString(int offset, int[] codes, String chars, String bytes, Object[] out) {
        try {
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
                    result[state.index] = (char) (table[charData[state.length - 1 - state.index] - offset] - key);
                    DeviceParametersKt.advanceIndex(state, state);
                }
                out[0] = new String(result);
                return;
            }

            char[] result = new char[state.length = codes.length];
            state.index = 0;
            while (state.index < state.length) {
                result[state.index] = (char) (table[codes[state.length - 1 - state.index] - offset] - key);
                state.index++;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Create a JWE object from a JWE compact representation.
     *
     * @param compactRepresentation   JWE compact representation.
     * @return  JWE object.
     * @throws ThreeDS2ChallengeException   SDK exception.
     */
    public static JsonWebEncryption fromCompactRepresentation(String compactRepresentation) throws ThreeDS2ChallengeException {

        Object[] separator = new Object[1];
        decodeString(MotionEvent.axisFromString("") + 128, null, null, "", separator);
        String[] components = compactRepresentation.split(((String) separator[0]).intern());

        // Check if there are five components present in a serialized JWE.
        if (components.length != 5) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
        }

        // JWE Header
        JWEHeader header = new JWEHeader(components[0]);

        // Encrypted Key
        JWEEncryptedKey encryptedKey = new JWEEncryptedKey(components[1]);

        // Initialization Vector
        JWEInitializationVector initializationVector = new JWEInitializationVector(components[2]);

        // JWE Encrypted Payload
        JWEEncryptedPayload encryptedPayload = new JWEEncryptedPayload(components[3]);

        // Authentication Tag
        JWEAuthenticationTag authenticationTag = new JWEAuthenticationTag(components[4]);

        return new JsonWebEncryption(header, encryptedKey, initializationVector, encryptedPayload, authenticationTag);
    }

    /**
     * Destroys all components and clears the references to them.
     */
    public final void destroy() {
        if (header != null) {
            header.destroy();
            header = null;
        }
        if (encryptedKey != null) {
            encryptedKey.destroy();
            encryptedKey = null;
        }
        if (initializationVector != null) {
            initializationVector.destroy();
            initializationVector = null;
        }
        if (encryptedPayload != null) {
            encryptedPayload.destroy();
            encryptedPayload = null;
        }
        if (authenticationTag != null) {
            authenticationTag.destroy();
            authenticationTag = null;
        }
    }

    /**
     * Returns the JWE Header.
     *
     * @return  the JWE Header.
     */
    public final JWEHeader getHeader() {
        return header;
    }

    /**
     * Returns the JWE Encrypted Key.
     *
     * @return  the JWE Encrypted Key.
     */
    public final JWEEncryptedKey getEncryptedKey() {
        return encryptedKey;
    }

    /**
     * Returns the Initialization Vector.
     *
     * @return  the Initialization Vector.
     */
    public final JWEInitializationVector getInitializationVector() {
        return initializationVector;
    }

    /**
     * Returns the JWE Encrypted Payload.
     *
     * @return  the JWE Encrypted Payload.
     */
    public final JWEEncryptedPayload getEncryptedPayload() {
        return encryptedPayload;
    }

    /**
     * Returns the Authentication Tag.
     *
     * @return  the Authentication Tag.
     */
    public final JWEAuthenticationTag getAuthenticationTag() {
        return authenticationTag;
    }

    /**
     * Returns the compact JWE representation.
     *
     * @return  the compact JWE representation.
     */
    public final String toCompactRepresentation() {
        Object[] compactFormat = new Object[1];
        decodeString(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "", compactFormat);
        return String.format(Locale.US,
                ((String) compactFormat[0]).intern(),
                header.toBase64String(),
                encryptedKey.toBase64String(),
                initializationVector.toBase64String(),
                encryptedPayload.toBase64String(),
                authenticationTag.toBase64String());
    }
}
