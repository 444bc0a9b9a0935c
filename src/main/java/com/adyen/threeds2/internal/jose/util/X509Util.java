/*
 * Parses X.509 certificates from strings and validates a certificate chain against one trust
 * anchor given by the caller. A shared CertificateFactory, built once on class load from a decoded
 * type name, backs both parsing and cert path creation. generateCertificate wraps the input string
 * in a decoded format pattern, encodes it as UTF-8 and parses it, and generateCertificates repeats
 * this for each list element. verifyChain puts the anchor into an empty in-memory KeyStore and
 * sets up PKIX revocation checking by API level and provider settings. It then validates the list
 * as a path, turning failures into the SDK's CRYPTO_FAILURE runtime error.
 */
package com.adyen.threeds2.internal.jose.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.decoder.CharCursor;

import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.api.challenge.input.TextChallengeInput;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.security.checker.MaliciousApps;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Utility class for X.509 certificate parsing and chain validation.
 */
public final class X509Util {
    // Opaque counters updated along the string decoder's control flow.
    private static int decodeState;
    private static int decodeSeed = 1;
    // Opaque counters updated along the public methods' control flow.
    private static int flowState;
    /**
     * Set by initKey before the factory is built; decode passes it to decodeChar for every
     * character.
     */
    private static int charKey;
    /**
     * Created once in the static block; parseCertificate and verifyChain's generateCertPath both
     * use it.
     */
    private static final CertificateFactory certFactory;
    private static int flowSeed;

    static {
        flowSeed = 1;
        // Must run before the decode call below, because decode reads charKey.
        initKey();
        android.os.Process.getGidForName("");
        ViewConfiguration.getKeyRepeatDelay();
        ViewConfiguration.getScrollBarSize();
        try {
            Object[] certificateType = new Object[1];
            decode("", true, TextUtils.indexOf("", '0', 0) + 145, View.combineMeasuredStates(0, 0) + 5,
                    4 - KeyEvent.getDeadChar(0, 0), certificateType);
            // If the factory cannot be created, class initialization fails with the runtime
            // CRYPTO_FAILURE error.
            certFactory = CertificateFactory.getInstance(((String) certificateType[0]).intern());
        } catch (CertificateException e) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(e);
        }
        flowSeed = (flowState + 67) % 128;
    }

    private X509Util() {
        throw new NoConstructorException();
    }

    public static void initKey() {
        charKey = 794116105;
    }

    /**
     * Decodes an obfuscated string by shifting, rotating and optionally reversing its characters,
     * and stores it in {@code result[0]}.
     */
    private static void decode(String encoded, boolean reverse, int charOffset, int length, int rotation,
                               Object[] result) {
        int i = decodeSeed + 75;
        decodeState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        char[] source = encoded != null ? encoded.toCharArray() : null;
        CharCursor cursor = new CharCursor();
        char[] chars = new char[length];
        cursor.position = 0;
        // Each source character is shifted by charOffset, then passed with charKey to decodeChar;
        // the loop relies on MaliciousApps.advance to move cursor.position on.
        while (cursor.position < length) {
            int position = cursor.position;
            chars[position] = TextChallengeInput.decodeChar(
                    chars[position] = (char) ((cursor.currentChar = source[position]) + charOffset), charKey);
            MaliciousApps.advance(cursor, cursor);
            decodeSeed = (decodeState + 7) % 128;
        }
        // Rotates left by rotation places: with length 5 and rotation 2, "abcde" becomes "cdeab",
        // because copy[0..1] lands at the end and copy[2..4] moves to the front.
        if (rotation > 0) {
            cursor.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - cursor.rotation, cursor.rotation);
            System.arraycopy(copy, cursor.rotation, chars, 0, length - cursor.rotation);
        }
        if (reverse) {
            decodeSeed = (decodeState + 77) % 128;
            char[] reversed = new char[length];
            cursor.position = 0;
            while (cursor.position < length) {
                int next = decodeState + 1;
                decodeSeed = next % 128;
                if (next % 2 == 0) {
                    reversed[cursor.position] = chars[(length - cursor.position) << 1];
                } else {
                    // Mirrors the array: with length 4, position 0 takes chars[3] and position 3
                    // takes chars[0].
                    reversed[cursor.position] = chars[(length - cursor.position) - 1];
                }
                MaliciousApps.advance(cursor, cursor);
            }
            chars = reversed;
        }
        result[0] = new String(chars);
    }

    /**
     * Reads one certificate from the stream with the shared factory; any type other than X.509 is
     * rejected with a CertificateException whose message comes from decode.
     */
    private static X509Certificate parseCertificate(InputStream inputStream) throws CertificateException {
        flowState = (flowSeed + 99) % 128;
        // Parse errors come out of the factory as CertificateException and reach the caller
        // unchanged.
        Certificate certificate = certFactory.generateCertificate(inputStream);
        if (certificate instanceof X509Certificate) {
            int i = flowState + 77;
            flowSeed = i % 128;
            X509Certificate x509Certificate;
            if (i % 2 == 0) {
                x509Certificate = (X509Certificate) certificate;
                int trap = 50 / 0;
            } else {
                x509Certificate = (X509Certificate) certificate;
            }
            return x509Certificate;
        }
        float length = PointF.length(0.0F, 0.0F);
        Object[] message = new Object[1];
        decode("", false, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 173,
                Gravity.getAbsoluteGravity(0, 0) + 39, 17 - TextUtils.lastIndexOf("", '0', 0, 0), message);
        throw new CertificateException(((String) message[0]).intern());
    }

    /**
     * s is substituted into the decoded String.format pattern, and the formatted text, not s
     * alone, is parsed from its UTF-8 bytes.
     */
    public static X509Certificate generateCertificate(final String s) throws CertificateException {
        Object[] format = new Object[1];
        decode("", true, 144 - TextUtils.indexOf("", '0'), Color.red(0) + 56,
                40 - Gravity.getAbsoluteGravity(0, 0), format);
        final byte[] bytes = String.format(((String) format[0]).intern(), s).getBytes(Charsets.UTF_8);
        X509Certificate certificate = parseCertificate(new ByteArrayInputStream(bytes));
        flowState = (flowSeed + 67) % 128;
        return certificate;
    }

    /**
     * Keeps input order; the first string that fails to parse throws, and earlier results are
     * dropped; an empty list gives an empty list.
     */
    public static List<X509Certificate> generateCertificates(final List<String> list) throws CertificateException {
        final List<X509Certificate> certificates = new ArrayList<>();
        for (String certString : list) {
            int i = flowState + 43;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                certificates.add(generateCertificate(certString));
                int trap = 20 / 0;
                continue;
            }
            certificates.add(generateCertificate(certString));
        }
        flowSeed = (flowState + 39) % 128;
        return certificates;
    }

    /**
     * Returns normally only when validation succeeds; x509Certificate is the sole trust anchor,
     * and list is the path to check, in CertPath order.
     */
    public static void verifyChain(final X509Certificate x509Certificate, final List<X509Certificate> list) {
        CertPathValidatorResult result;
        try {
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and password creates an empty keystore, so the entry
            // added next is the only trusted one.
            keyStore.load(null, null);
            Object[] alias = new Object[1];
            decode("", true, 199 - ExpandableListView.getPackedPositionGroup(0L), 4 - TextUtils.indexOf("", ""),
                    KeyEvent.keyCodeFromString("") + 1, alias);
            keyStore.setCertificateEntry(((String) alias[0]).intern(), x509Certificate);
            // PKIXParameters takes its trust anchors from the keystore's certificate entries, so
            // only paths ending at x509Certificate can pass.
            final PKIXParameters pkixParameters = new PKIXParameters(keyStore);
            float minVolume = AudioTrack.getMinVolume();
            Object[] algorithm = new Object[1];
            decode("", false, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 165,
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 4,
                    4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), algorithm);
            final CertPathValidator validator = CertPathValidator.getInstance(((String) algorithm[0]).intern());
            // PKIXRevocationChecker and getRevocationChecker exist from API 24 on; on older
            // versions revocation checking is turned off.
            if (Build.VERSION.SDK_INT >= 24) {
                final PKIXRevocationChecker pkixRevocationChecker = (PKIXRevocationChecker) validator.getRevocationChecker();
                // When the checker has no OCSP responder set, revocation checking stays on only if
                // the decoded security property is present.
                if (pkixRevocationChecker.getOcspResponder() == null) {
                    Object[] property = new Object[1];
                    decode("", false, Color.alpha(0) + 186, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17,
                            View.MeasureSpec.getMode(0) + 2, property);
                    if (Security.getProperty(((String) property[0]).intern()) == null) {
                        pkixParameters.setRevocationEnabled(false);
                    } else {
                        // SOFT_FAIL lets validation pass when revocation status cannot be
                        // obtained, for example on a network error, while a certificate found to
                        // be revoked still fails.
                        pkixRevocationChecker.setOptions(EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL));
                        pkixParameters.addCertPathChecker(pkixRevocationChecker);
                    }
                } else {
                    pkixRevocationChecker.setOptions(EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL));
                    pkixParameters.addCertPathChecker(pkixRevocationChecker);
                }
            } else {
                pkixParameters.setRevocationEnabled(false);
            }
            // validate throws CertPathValidatorException, a GeneralSecurityException, when the
            // path does not chain to the anchor or a check fails.
            result = validator.validate(certFactory.generateCertPath(list), pkixParameters);
        } catch (GeneralSecurityException | IOException ex) {
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(ex);
        }
        // A null result is not taken as success; the method throws instead.
        if (result == null) {
            int i = flowState + 77;
            flowSeed = i % 128;
            if (i % 2 != 0) {
                throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
            }
            SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
            throw null;
        }
        int i = flowSeed + 91;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }
}
