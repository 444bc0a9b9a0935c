/*
 * Builds a Digest from a digest OID and a wanted output length. SHA-1 and SHA-256 OIDs get a base
 * engine, and any other OID goes to com.sun.jna.a_2.f followed by a null return.
 */
package app.core5;

import my.TruncatedDigest;
import asn1.ObjectIdentifier;
import oids.OidConstants;
import crypto.Digest;
import digests.DefaultDigest;
import digests.DigestEngine;
import signing.SignerInfo;

/**
 * Creates the digest for a digest OID, wrapped when a different
 * output length is needed.
 */
public abstract class DigestFactory {

    public static Digest createDigestFor(final SignerInfo info) {
        return createDigest(info.digestLength, info.digestOid);
    }

    public static Digest createDigest(final int digestLength, final ObjectIdentifier digestOid) {
        final Digest baseDigest;
        if (digestOid.matches(OidConstants.sha1)) {
            baseDigest = new DefaultDigest();
        } else if (digestOid.matches(OidConstants.sha256)) {
            baseDigest = new DigestEngine(256);
        } else {
            com.sun.jna.a_2.f(digestOid, "unrecognized digest OID: ");
            return null;
        }

        // Every SHA-256 engine is wrapped in TruncatedDigest, even when its length already equals
        // digestLength. A SHA-1 engine is returned as is only when its getDigestLength() equals
        // digestLength.
        return !OidConstants.sha256.matches(digestOid) && baseDigest.getDigestLength() == digestLength ? baseDigest : new TruncatedDigest(digestLength, baseDigest);
    }
}
