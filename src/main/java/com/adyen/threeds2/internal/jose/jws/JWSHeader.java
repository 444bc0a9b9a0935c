package com.adyen.threeds2.internal.jose.jws;

import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import atd.cipher.StreamCipherState;

import com.adyen.threeds2.exception.SDKAlreadyInitializedException;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.displaymetrics.DisplayMetricsDeviceParameter;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.ModeRingerStreamsAffected;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwa.signing.SigningAlgorithm;
import com.adyen.threeds2.internal.jose.jwa.signing.SigningAlgorithms;
import com.adyen.threeds2.internal.jose.util.JsonWebComponent;
import com.adyen.threeds2.internal.jose.util.X509Util;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.X509CertificateExtensionsKt;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Models the protected header of a JSON Web Signature.
 */
public final class JWSHeader extends JsonWebComponent {

    // Counters used by the string decoder
    private static int decodeResult;
    private static int decodeCounter = 1;
    // Masks applied by the string decoder
    private static char charKey = '\udffd';
    private static long longKey = -5150888523511248435L;
    // Counters used by the branch checks
    private static int branchCounter = 1;
    private static int intKey = 1158864893;
    private static int branchResult;

    /**
     * Algorithm that was used to sign the JWS
     */
    private SigningAlgorithm signingAlgorithm;
    /**
     * Certificate chain taken from the header
     */
    private List<X509Certificate> certificates;

    /**
     * Creates a protected header to hold all required elements of a JWS header.
     *
     * @param base64EncodedHeader the base64 encoded protected header
     * @param supportedSigningAlgorithms the signing algorithms that may be used
     * @throws ThreeDS2ChallengeException when the protected header is not base64url encoded ({@link ResultCode#JWS_HEADER_NOT_BASE64URL_ENCODED}).
     * <table border="1">
     *     <tr><th><h2>Exception</h2></th><th><h2>Condition</h2></th></tr>
     *     <tr><td>SdkRuntimeException</td><td>{@link SdkRuntimeError#CRYPTO_FAILURE}</td></tr>
     * </table>
     */
    public JWSHeader(String base64EncodedHeader, List<SigningAlgorithm> supportedSigningAlgorithms) throws ThreeDS2ChallengeException {
        // The base64url check runs in the superclass before the try block, so a bad encoding
        // surfaces as JWS_HEADER_NOT_BASE64URL_ENCODED rather than CRYPTO_FAILURE.
        super(base64EncodedHeader, ResultCode.JWS_HEADER_NOT_BASE64URL_ENCODED);
        try {
            JSONObject header = toJsonObject();

            //Cryptographic algorithm used to secure the JWS
            char keyMask = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 21371);
            int stateShift = -1768018366 - AndroidCharacter.getMirror('0');
            Object[] decoded = new Object[1];
            decodeString("\u0e5d\ud25e\u2d14", "\u1630\ueb6b\u23f0\uc5a7", "\u12aa\u9e2e\u7b96\ub453", keyMask, stateShift, decoded);
            // The algorithm is resolved against the caller's supported list only.
            signingAlgorithm = SigningAlgorithms.forName(header.getString(((String) decoded[0]).intern()), supportedSigningAlgorithms);

            certificates = new ArrayList<>();
            //X.509 certificate chain corresponding to the key used to sign the JWS
            char chainKeyMask = (char) ((android.os.Process.myPid() >> 22) + 16410);
            float maxVolume = AudioTrack.getMaxVolume();
            // Subtracts the sign of the maximum volume, which is 1, 0 or -1; with 1.0 the shift is
            // 1670196245.
            int chainStateShift = 1670196246 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            Object[] chainDecoded = new Object[1];
            decodeString("\uddbd\ua185\u8629", "\u1630\ueb6b\u23f0\uc5a7", "\u1570\u8d2c\u1a63\u0740", chainKeyMask, chainStateShift, chainDecoded);
            JSONArray certChain = header.getJSONArray(((String) chainDecoded[0]).intern());
            // The header's order is kept: verify takes the signer's public key from index 0, and
            // verifyAny treats the last entry as a root.
            for (int i = 0; i < certChain.length(); i++) {
                X509Certificate certificate = X509Util.generateCertificate(certChain.getString(i));
                certificates.add(certificate);
            }
        } catch (JSONException  | CertificateException e) {
            // A missing or mistyped header member and an unparsable certificate all end here, with
            // the cause kept on the runtime exception.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    /**
     * Decodes an obfuscated string constant and stores it in {@code out[0]}.
     */
    private static void decodeString(String data, String state, String key, char keyMask, int stateShift, Object[] out) {
        decodeResult = (decodeCounter + 63) % 128;
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        StreamCipherState cipher = new StreamCipherState();
        int keyLength = keyChars.length;
        // The mask and shift are applied to these copies, so each call starts from the values it
        // was given.
        char[] keyCopy = new char[keyLength];
        int stateLength = stateChars.length;
        char[] stateCopy = new char[stateLength];
        System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
        System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
        keyCopy[0] ^= keyMask;
        // Char arithmetic keeps only the low 16 bits, so the added shift wraps modulo 65536.
        stateCopy[2] += (char) stateShift;
        int dataLength = dataChars.length;
        char[] result = new char[dataLength];
        cipher.index = 0;
        decodeCounter = (decodeResult + 125) % 128;
        while (cipher.index < dataLength) {
            int readIndex = ModeRingerStreamsAffected.Companion.readIndex(cipher);
            int writeIndex = DisplayMetricsDeviceParameter.writeIndex(cipher);
            // Key characters are taken as index % 4, so the key needs at least four characters;
            // both callers pass four.
            DeviceInformation.Companion.mixState(cipher, keyCopy[cipher.index % 4] * 32718, stateCopy[readIndex]);
            stateCopy[writeIndex] = SDKAlreadyInitializedException.mixChar(keyCopy[writeIndex] * 32718, stateCopy[readIndex]);
            char mixed = keyCopy[writeIndex] = cipher.value;
            int position = cipher.index;
            // Each output character is the input character XORed with the running keystream value
            // and the fixed masks, so the result has the same length as data.
            result[position] = (char) (int) (mixed ^ dataChars[position] ^ (longKey ^ 0x7d237ddd4512dffdL)
                    ^ (int) (intKey ^ 0x7d237ddd4512dffdL)
                    ^ (char) (int) (charKey ^ 0x7d237ddd4512dffdL));
            cipher.index = position + 1;
        }
        out[0] = new String(result);
    }

    @Override
    public final void destroy() {
        branchResult = (branchCounter + 119) % 128;
        // The superclass state is released first, then this header's own fields.
        super.destroy();
        signingAlgorithm = null;
        if (certificates != null) {
            branchCounter = (branchResult + 59) % 128;
            branchCounter = (branchResult + 45) % 128;
            for (X509Certificate c : certificates) {
                // Each certificate is destroyed in place, and getCertificates hands out shallow
                // copies, so lists returned earlier still refer to these same destroyed
                // certificates.
                X509CertificateExtensionsKt.destroy(c);
            }
            certificates.clear();
            // Once this is null, a second destroy skips the loop, and getCertificates throws
            // NullPointerException from the ArrayList copy constructor.
            certificates = null;
        }
        branchResult = (branchCounter + 89) % 128;
    }

    /**
     * @return algorithm used to sign the JWS.
     */
    public final SigningAlgorithm getSigningAlgorithm() {
        int counter = branchResult = (branchCounter + 101) % 128;
        int next = counter + 53;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return signingAlgorithm;
    }

    /**
     * @return a copy of the certificate chain.
     */
    public final List<X509Certificate> getCertificates() {
        //Shallow copy: the list is new, the certificates themselves are shared.
        List<X509Certificate> copy = new ArrayList<>(certificates);
        int counter = branchCounter + 95;
        branchResult = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return copy;
    }
}
