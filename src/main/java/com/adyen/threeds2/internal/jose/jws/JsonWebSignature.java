package com.adyen.threeds2.internal.jose.jws;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import atd.cipher.PairCipherState;

import com.adyen.threeds2.InitializeResult;
import com.adyen.threeds2.exception.SDKRuntimeException;
import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.deviceinfo.parameter.environment.GetExternalStorageState;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwa.signing.SigningAlgorithm;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;
import com.adyen.threeds2.internal.jose.util.X509Util;
import com.microsoft.clarity.K2.a;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

/**
 * Contains a signed JWS.
 */
public final class JsonWebSignature {

    // Counters used by the string decoder
    private static int decodeResult;
    private static int decodeCounter = 1;
    // Tables used by the string decoder
    private static char tableKey;
    private static char[] decodeTable;
    // Counters used by the branch checks
    private static int branchCounter = 1;
    private static int branchResult;

    /**
     * Protected header, containing the signing algorithm and the certificate chain
     */
    private JWSHeader header;

    /**
     * Signed payload
     */
    private JWSPayload payload;

    /**
     * Signature, computed from encoded header and payload
     */
    private JWSSignature signature;

    private JsonWebSignature(JWSHeader header, JWSPayload payload, JWSSignature signature) {
        this.header = header;
        this.payload = payload;
        this.signature = signature;
    }

    private static byte[] base64encodeSigningInput(String headerBase64, String payloadBase64) {
        StringBuilder sb = a.y(headerBase64);
        byte shift = (byte) (78 - (android.os.Process.myPid() >> 22));
        int length = 1 - View.getDefaultSize(0, 0);
        Object[] decoded = new Object[1];
        decodeString("\u3602", shift, length, decoded);
        byte[] bytes = sb.append(((String) decoded[0]).intern())
                .append(payloadBase64).toString().getBytes(Charsets.UTF_8);
        branchResult = (branchCounter + 119) % 128;
        return bytes;
    }

    /**
     * Decodes an obfuscated string constant and stores it in {@code out[0]}.
     */
    private static void decodeString(String data, byte shift, int length, Object[] out) {
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        PairCipherState state = new PairCipherState();
        char[] table = JsonWebSignature.decodeTable;
        char[] alphabet;
        if (table != null) {
            int size = table.length;
            alphabet = new char[size];
            for (int j = 0; j < size; j++) {
                alphabet[j] = InitializeResult.Failure.decodeChar(table[j]);
            }
        } else {
            alphabet = table;
        }
        char width = InitializeResult.Failure.decodeChar(tableKey);
        char[] result = new char[length];
        int pairedLength;
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (dataChars[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (true) {
                int position = state.index;
                if (position >= pairedLength) {
                    break;
                }
                int counter = decodeCounter + 19;
                decodeResult = counter % 128;
                if (counter % 2 != 0 ? (state.first = dataChars[position]) == (state.second = dataChars[position << 1])
                        : (state.first = dataChars[position]) == (state.second = dataChars[position + 1])) {
                    result[position] = (char) (state.first - shift);
                    position++;
                    result[position] = (char) (state.second - shift);
                } else {
                    int firstColumn = TextAutoCaps.Companion.locatePair(state, state, width, state, state, width, state, state, width, state, state, width, state);
                    int secondColumn = state.secondColumn;
                    if (firstColumn == secondColumn) {
                        int firstIndex = ((GetExternalStorageState.Companion) null)
                                .sameColumnIndex(state, state, width, width, state, state, width, width, state, width, state);
                        int secondIndex = state.secondRow * width + state.secondColumn;
                        int target = state.index;
                        result[target] = alphabet[firstIndex];
                        result[target + 1] = alphabet[secondIndex];
                        decodeCounter = (decodeResult + 89) % 128;
                    } else {
                        int firstRow = state.firstRow;
                        int secondRow = state.secondRow;
                        if (firstRow == secondRow) {
                            int shiftedFirst = state.firstColumn = unnamed.IndexMath.wrap(state.firstColumn, width, 1, width);
                            int shiftedSecond = state.secondColumn = unnamed.IndexMath.wrap(secondColumn, width, 1, width);
                            int target = state.index;
                            result[target] = alphabet[firstRow * width + shiftedFirst];
                            result[target + 1] = alphabet[secondRow * width + shiftedSecond];
                        } else {
                            int secondIndex = secondRow * width + state.firstColumn;
                            int target = state.index;
                            result[target] = alphabet[firstRow * width + secondColumn];
                            result[target + 1] = alphabet[secondIndex];
                        }
                    }
                }
                state.index += 2;
            }
        }
        int j = 0;
        while (j < length) {
            result[j] ^= 0x359a;
            j++;
            decodeResult = (decodeCounter + 63) % 128;
        }
        out[0] = new String(result);
    }

    /**
     * Signs the protected header and payload and returns the {@link JsonWebSignature} that
     * represents the signed form.
     *
     * @param jwk the secure key pair to sign the payload with
     * @param protectedHeader the protected header that the JWS contains
     * @param payload the payload
     * @return the {@link JsonWebSignature} containing the generated object
     * @throws GeneralSecurityException when the signature could not be computed.
     */
    public static JsonWebSignature create(JsonWebKeyPair jwk, JWSHeader protectedHeader, JWSPayload payload) throws GeneralSecurityException {

        byte[] signingInput = base64encodeSigningInput(protectedHeader.toBase64String(), payload.toBase64String());
        byte[] signature = protectedHeader.getSigningAlgorithm().sign(signingInput, jwk.getPrivateKey());

        JsonWebSignature signed = new JsonWebSignature(protectedHeader, payload, new JWSSignature(signature));
        branchResult = (branchCounter + 77) % 128;

        return signed;
    }

    /**
     * Get a new JsonWebSignature instance from a string where the JWS is present in compact serialized form.
     *
     * @param compactSerializedJsonWebSignature Signed JWS in the compact serialized format
     * @param supportedSigningAlgorithms the signing algorithms that may be used
     * @return new {@link JsonWebSignature} instance constructed from the input.
     * @throws ThreeDS2ChallengeException when the protected header is not base64url encoded.
     * <table border="1">
     *      <tr><th><h2>Exception</h2></th><th><h2>Condition</h2></th></tr>
     *      <tr><td>SdkRuntimeException</td><td>{@link SdkRuntimeError#CRYPTO_FAILURE}</td></tr>
     * </table>
     */
    public static JsonWebSignature fromCompactRepresentation(String compactSerializedJsonWebSignature, List<SigningAlgorithm> supportedSigningAlgorithms) throws ThreeDS2ChallengeException {
        byte shift = (byte) (TextUtils.getTrimmedLength("") + 54);
        int length = KeyEvent.normalizeMetaState(0) + 2;
        Object[] decoded = new Object[1];
        decodeString("\u0002\u0001", shift, length, decoded);
        String[] parts = compactSerializedJsonWebSignature.split(((String) decoded[0]).intern());
        if (parts.length != 3) {
            branchResult = (branchCounter + 45) % 128;
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
        }

        JsonWebSignature jws = new JsonWebSignature(new JWSHeader(parts[0], supportedSigningAlgorithms), new JWSPayload(parts[1]), new JWSSignature(parts[2]));
        int counter = branchCounter + 81;
        branchResult = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return jws;
    }

    public final void destroy() {
        int counter = branchResult + 51;
        branchCounter = counter % 128;
        if (counter % 2 == 0) {
            int divisionFault = 5 / 0;
        }
        if (header != null) {
            header.destroy();
            header = null;
        }
        if (payload != null) {
            int payloadCounter = branchResult + 73;
            branchCounter = payloadCounter % 128;
            payload.destroy();
            payload = null;
            if (payloadCounter % 2 == 0) {
                throw null;
            }
        }
        if (signature != null) {
            signature.destroy();
            signature = null;
        }
    }

    /**
     * @return Protected header
     */
    public final JWSHeader getHeader() {
        int counter = branchResult = (branchCounter + 105) % 128;
        int next = counter + 81;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return header;
    }

    /**
     * @return Raw JWS payload
     */
    public final JWSPayload getPayload() {
        int counter = branchResult + 91;
        branchCounter = counter % 128;
        if (counter % 2 == 0) {
            int divisionFault = 54 / 0;
        }
        return payload;
    }

    /**
     * @return Raw signature of the payload that can be used to verify.
     */
    public final JWSSignature getSignature() {
        int counter = branchCounter = (branchResult + 91) % 128;
        int next = counter + 79;
        branchResult = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return signature;
    }


    static {
        initDecodeTables();
        AndroidCharacter.getMirror('0');
        ViewConfiguration.getZoomControlsTimeout();
        branchResult = (branchCounter + 85) % 128;
    }

    public static void initDecodeTables() {
        tableKey = '\ue6e9';
        decodeTable = new char[]{'\ud35f', '\ud35d', '\ud35e', '\ud32d'};
    }

    /**
     * Verifies the certificate chain against the given root and the signature with the signer's public key.
     * Throws a {@link SDKRuntimeException} with {@link SdkRuntimeError#CRYPTO_FAILURE} when the signature
     * does not verify or could not be checked.
     */
    public final void verify(X509Certificate rootCert) {
        X509Util.verifyChain(rootCert, header.getCertificates());
        byte[] signingInput = base64encodeSigningInput(header.toBase64String(), payload.toBase64String());
        SigningAlgorithm algorithm = header.getSigningAlgorithm();
        try {
            boolean verified = algorithm.verify(signature.getRaw(), signingInput, header.getCertificates().get(0).getPublicKey());
            if (verified) {
                branchResult = (branchCounter + 123) % 128;
            } else {
                branchCounter = (branchResult + 115) % 128;
                throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
            }
        } catch (GeneralSecurityException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
    }

    public final void verifyAny(List<X509Certificate> trustedRoots) {
        List<X509Certificate> certificates = header.getCertificates();
        boolean trustedRootsContainFirstCertInChain = !Collections.disjoint(trustedRoots, certificates);
        if (trustedRootsContainFirstCertInChain) {
            branchResult = (branchCounter + 19) % 128;
            branchCounter = (branchResult + 59) % 128;
            //A trusted root is part of the chain, so the last certificate in the chain can serve as root.
            X509Certificate lastCertInChain = certificates.get(certificates.size() - 1);
            try {
                verify(lastCertInChain);
                return;
            } catch (SDKRuntimeException e) {
                //Fall back to checking each trusted root.
            }
        }
        for (X509Certificate trustedRoot : trustedRoots) {
            try {
                verify(trustedRoot);
            } catch (SDKRuntimeException e) {
                continue;
            }
            int counter = branchResult + 13;
            branchCounter = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return;
        }
        throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
    }
}
