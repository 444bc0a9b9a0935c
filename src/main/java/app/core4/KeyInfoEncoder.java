/*
 * Turns one key parameter object into a PrivateKeyInfo made of an algorithm identifier and an
 * encoded key body. The single method tests the argument against each supported parameter class in
 * turn, and the first match decides the encoding. KeyConverter supplies most object identifiers
 * from per-type tables keyed by the object's params field, and builds the algorithm parameters for
 * the encrypted, Ed25519, EC and RSA cases. Bodies are plain byte arrays or wrappers such as
 * OctetBytes, TaggedBytes or EcParameters. An unrecognized type is logged and yields null, as does
 * an exception while encoding a raw key.
 */
package app.core4;

import presenter.KeyParameters;
import oids.EcOids;
import x25519.X25519KeyParams;
import pbe.Pbe2KeyParams;
import pbe.Pbe2KeyTypeKey;
import combined.CombinedKeyLengthKey;
import combined.CombinedKeyParams;
import combined.PairedKeyParams;
import combined.PairedKeyTypeKey;
import aes.AesKeyParams;
import aes.AesKeyTypeKey;
import app.events.EcKeyParams;
import hybrid.HybridKeyParams;
import hybrid.HybridKeyTypeKey;
import hybrid.HybridMode;
import encrypted.EncryptedKeyParams;
import chacha.ChaChaKeyParams;
import chacha.ChaChaKeyTypeKey;
import curves.EcCurveParams;
import holder.KeyPairBytes;
import holder.ParameterKey;
import holder.ParametersHolder;
import bytes.ByteCodec;
import mlkem.MlKemKeyParams;
import mlkem.MlKemKeyTypeKey;
import ed25519.Ed25519KeyParams;
import keytype.KeyParametersHolder;
import keytype.KeyTypeKey;
import logging.Logger;
import converter.KeyConverter;
import privatekeys.EcPrivateKeyParams;
import privatekeys.RsaCrtParams;
import privatekeys.RsaPrivateKeyParams;
import encoding.ObjectIdentifier;
import encoding.OctetBytes;
import encoding.TaggedBytes;
import keyspec.CurveSizeParams;
import keyspec.BigIntegerPairBytes;
import keyspec.EcParameters;
import keyspec.EcPointBytes;
import keyspec.EdDsaParams;
import keyspec.OidConstants;
import keyspec.RsaParams;
import identifiers.EcOidConstants;
import eddsa.EdKeyParams;
import eddsa.EdKeyTypeKey;
import pairs.ParamsKey;
import pairs.ParamsWithKeyPair;
import keyinfo.AlgorithmIdentifier;
import keyinfo.PrivateKeyInfo;
import elgamal.ElGamalKeyParams;
import elgamal.ElGamalKeyTypeKey;
import hmac.HmacKeyParams;
import hmac.HmacKeyTypeKey;
import dsa.DsaKeyParams;
import dsa.DsaKeyTypeKey;
import xdh.XdhKeyParams;
import xdh.XdhKeyTypeKey;
import raw.RawKeyParams;
import raw.SizedKeyParams;
import slhdsa.SlhDsaKeyParams;
import slhdsa.SlhDsaKeyTypeKey;
import dh.DhKeyParams;
import dh.DhKeyTypeKey;
import rawkey.RawKeyHolder;
import rawkey.RawKeyTypeKey;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class KeyInfoEncoder
{
    /**
     * The order of the instanceof tests matters, because an object that matches several classes is
     * encoded by the earliest branch. Each branch returns its own result, so no case falls through
     * to another.
     */
    public static PrivateKeyInfo createKeyInfo(KeyParameters keyParameters)
        throws IOException
    {
        AlgorithmIdentifier algId;

        if (keyParameters instanceof EncryptedKeyParams)
        {
            EncryptedKeyParams pK = (EncryptedKeyParams)keyParameters;

            // Only here does KeyConverter build the whole identifier from params; the body is the
            // key data with no framing added.
            algId = KeyConverter.encryptedKeyAlgorithm(pK.params);

            byte[] pubEnc = ByteCodec.copy(pK.keyData);

            return new PrivateKeyInfo(algId, pubEnc);
        }
        else if (keyParameters instanceof Ed25519KeyParams)
        {
            Ed25519KeyParams pK = (Ed25519KeyParams)keyParameters;

            ObjectIdentifier oid = OidConstants.ed25519Key;
            // Unlike X25519 below, the Ed25519 identifier carries parameters: an EdDsaParams built
            // from the algorithm KeyConverter derives for params.
            algId = new AlgorithmIdentifier(oid, new EdDsaParams(KeyConverter.edDsaAlgorithm(pK.params)));

            byte[] pubEnc = ByteCodec.copy(pK.keyData);

            return new PrivateKeyInfo(algId, pubEnc);
        }
        else if (keyParameters instanceof X25519KeyParams)
        {
            X25519KeyParams pK = (X25519KeyParams)keyParameters;

            ObjectIdentifier oid = OidConstants.x25519Key;

            // No parameters are attached, so the identifier holds only the object identifier.
            algId = new AlgorithmIdentifier(oid);

            byte[] pubEnc = ByteCodec.copy(pK.keyData);

            return new PrivateKeyInfo(algId, pubEnc);
        }
        else if (keyParameters instanceof RawKeyParams)
        {
            RawKeyParams pK = (RawKeyParams)keyParameters;

            // a count of one, followed by the encoded key
            ByteArrayOutputStream kOut = new ByteArrayOutputStream();

            // The count is fixed at one, so the prefix is 00 00 00 01; each write keeps only the
            // low eight bits of its int argument.
            int len = 1;
            kOut.write((byte)(len >>> 24));
            kOut.write((byte)(len >>> 16));
            kOut.write((byte)(len >>> 8));
            kOut.write((byte)len);

            try
            {
                kOut.write(pK.encode());
            }
            catch (Exception e)
            {
                // Any exception from encode, checked or not, is handed on with its message, and
                // the method returns null rather than a partial body.
                androidx.compose.ui.graphics.colorspace.b_2.j(e.getMessage(), e);
                return null;
            }

            byte[] pubEnc = kOut.toByteArray();

            ObjectIdentifier oid = EcOidConstants.rawKey;
            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, pubEnc);
        }
        else if (keyParameters instanceof SizedKeyParams)
        {
            SizedKeyParams pK = (SizedKeyParams)keyParameters;

            // the count as four big-endian bytes, followed by the encoded key
            ByteArrayOutputStream kOut = new ByteArrayOutputStream();

            // Example: a count of 258 is written as 00 00 01 02. A negative count keeps its sign
            // bits, so -1 becomes FF FF FF FF, because the shifts and byte casts only move and
            // truncate bits.
            int len = pK.count;

            kOut.write((byte)(len >>> 24));
            kOut.write((byte)(len >>> 16));
            kOut.write((byte)(len >>> 8));
            kOut.write((byte)len);

            RawKeyParams rK = pK.key;

            try
            {
                kOut.write(rK.encode());
            }
            catch (Exception e)
            {
                androidx.compose.ui.graphics.colorspace.b_2.j(e.getMessage(), e);
                return null;
            }

            byte[] pubEnc = kOut.toByteArray();

            // The same identifier as the single-key branch, so the two forms differ only in the
            // count prefix.
            ObjectIdentifier oid = EcOidConstants.rawKey;
            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, pubEnc);
        }
        else
        if (keyParameters instanceof ParametersHolder)
        {
            ParametersHolder pK = (ParametersHolder)keyParameters;

            KeyPairBytes keyBt = pK.keyPair;

            // The body is first followed directly by second with no length marker, so the split
            // point is not recorded in it.
            byte[] pubEnc = ByteCodec.concatenate(keyBt.first, keyBt.second);

            // The cast throws ClassCastException when params is of any other type; every typed
            // branch below casts params the same way except the ML-KEM one.
            ParameterKey keyType = (ParameterKey)pK.params;

            ObjectIdentifier oid = KeyConverter.parameterKeyOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, pubEnc);
        }
        else
        if (keyParameters instanceof KeyParametersHolder)
        {
            KeyParametersHolder pK = (KeyParametersHolder)keyParameters;

            KeyPairBytes keyBt = pK.keyPair;

            // The same byte layout as the ParametersHolder branch, but the identifier comes from
            // the keyTypeOids table.
            byte[] pubEnc = ByteCodec.concatenate(keyBt.first, keyBt.second);

            KeyTypeKey keyType = (KeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.keyTypeOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, pubEnc);
        }
        else if (keyParameters instanceof ParamsWithKeyPair)
        {
            ParamsWithKeyPair pK = (ParamsWithKeyPair)keyParameters;

            byte[] pEnc = ByteCodec.copy(pK.keyData);

            ParamsKey keyType = (ParamsKey)pK.params;

            ObjectIdentifier oid =  KeyConverter.paramsKeyOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, pEnc);
        }
        else if (keyParameters instanceof EcPrivateKeyParams)
        {
            EcPrivateKeyParams pK = (EcPrivateKeyParams)keyParameters;

            // Both values are encoded here so their lengths can be measured; the size test below
            // chooses between the whole encoding and the point-and-value pair.
            byte[] qEnc = BigIntegerBytes.encode(pK.publicPoint);
            byte[] dEnc = BigIntegerBytes.encode(pK.privateValue);

            byte[] pubEnc = pK.getEncoded();

            // an encoding longer than both values is stored whole
            if (pubEnc.length > (qEnc.length + dEnc.length))
            {
                // Example: values of 33 and 32 bytes against a 70-byte encoding give 70 > 65, so
                // the encoding goes out as OctetBytes under this identifier; at 65 bytes or fewer
                // the pair form below is used.
                ObjectIdentifier oid = EcOids.encodedEcPrivateKey;

                algId = new AlgorithmIdentifier(oid);

                return new PrivateKeyInfo(algId, new OctetBytes(pubEnc, 0));
            }

            ObjectIdentifier oid = OidConstants.ecPrivateKey;

            // The identifier's parameters carry the curve size together with the algorithm
            // KeyConverter derives for params.
            CurveSizeParams spec = new CurveSizeParams(pK.curveParams.size, KeyConverter.privateKeyAlgorithm(pK.params));

            algId = new AlgorithmIdentifier(oid, spec);

            return new PrivateKeyInfo(algId, new EcPointBytes(qEnc, dEnc));
        }
        else if (keyParameters instanceof RsaPrivateKeyParams)
        {
            RsaPrivateKeyParams pK = (RsaPrivateKeyParams)keyParameters;

            byte[] modulus = pK.modulus;
            byte[] publicExponent = pK.publicExponent;

            // Here qEnc holds the encoded public exponent; its length and the modulus length feed
            // the size test below.
            byte[] qEnc = BigIntegerBytes.encode(publicExponent);
            byte[] modEnc = BigIntegerBytes.encode(modulus);

            byte[] pubEnc = pK.toByteArray();

            // an encoding longer than both values is stored whole
            if (pubEnc.length > (qEnc.length + modEnc.length))
            {
                ObjectIdentifier oid = EcOids.encodedRsaPrivateKey;

                algId = new AlgorithmIdentifier(oid);

                return new PrivateKeyInfo(algId, new OctetBytes(pubEnc, 0));
            }

            ObjectIdentifier oid = OidConstants.rsaPrivateKey;

            RsaCrtParams rsaCrtParams = pK.crtParams;

            // The RSA parameters take their two sizes from the CRT parameters and add the
            // algorithm derived from params.
            RsaParams spec = new RsaParams(rsaCrtParams.firstSize, rsaCrtParams.secondSize, KeyConverter.privateKeyAlgorithm(pK.params));

            algId = new AlgorithmIdentifier(oid, spec);

            // The pair is encoded again from the same exponent and modulus, exponent first.
            byte[] mEnc = BigIntegerBytes.encode(publicExponent);
            byte[] pEnc = BigIntegerBytes.encode(modulus);

            return new PrivateKeyInfo(algId, new BigIntegerPairBytes(mEnc,pEnc));
        }
        else if (keyParameters instanceof EcKeyParams)
        {
            EcKeyParams pK = (EcKeyParams)keyParameters;

            // The identifier has no parameters here; length, field length, curve and the derived
            // algorithm all travel in the body as EcParameters.
            int len = pK.length;
            int flen = pK.fieldLength;

            EcCurveParams spec = pK.curve;

            EcParameters ecp = new EcParameters(len, flen, spec, KeyConverter.ecAlgorithm(pK.params));

            ObjectIdentifier oid = OidConstants.ecKey;

            algId = new AlgorithmIdentifier(oid);

             return new PrivateKeyInfo(algId, ecp);
        }
        else if (keyParameters instanceof DsaKeyParams)
        {
            DsaKeyParams pK = (DsaKeyParams)keyParameters;

            // The key data is wrapped in OctetBytes, and the identifier comes from the DSA table
            // for params.
            byte[] nE = ByteCodec.copy(pK.keyData);

            DsaKeyTypeKey keyType = (DsaKeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.dsaOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, new OctetBytes(nE, 0));
        }
        else  if (keyParameters instanceof ChaChaKeyParams)
        {
            ChaChaKeyParams pK = (ChaChaKeyParams)keyParameters;
            byte[] pEnc = ByteCodec.copy(pK.keyData);

            ChaChaKeyTypeKey keyType = (ChaChaKeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.chaChaOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            // Unlike the AES branch below, the octet wrapper is itself wrapped in TaggedBytes
            // before being stored.
            TaggedBytes sBt = new TaggedBytes(new OctetBytes(pEnc, 0));
            sBt.cachedLength = -1;

            return new PrivateKeyInfo(algId, sBt);
        }
        else if (keyParameters instanceof AesKeyParams)
        {
            AesKeyParams pK = (AesKeyParams)keyParameters;
            byte[] pEnc = ByteCodec.copy(pK.keyData);

            AesKeyTypeKey keyType = (AesKeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.aesOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, new OctetBytes(pEnc, 0));
        }
        else if (keyParameters instanceof Pbe2KeyParams)
        {
            Pbe2KeyParams pK = (Pbe2KeyParams)keyParameters;
            byte[] nE = ByteCodec.copy(pK.keyData);

            Pbe2KeyTypeKey keyType = (Pbe2KeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.pbe2Oids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            // The body is the bare byte array, not an OctetBytes wrapper as in the AES and DSA
            // branches.
            return new PrivateKeyInfo(algId, nE);
        }
        else if (keyParameters instanceof HmacKeyParams)
        {
            HmacKeyParams pK = (HmacKeyParams)keyParameters;
            HmacKeyTypeKey keyType = (HmacKeyTypeKey)pK.params;

            byte[] rawKey = ByteCodec.copy(pK.keyData);

            ObjectIdentifier oid = KeyConverter.hmacOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            // the raw type byte, followed by the key data
            byte[] pEnc = new byte[1 + rawKey.length];

            // Example: a 32-byte key gives a 33-byte body. The cast keeps only the low eight bits
            // of rawType, so a value of 0x105 would be stored as 0x05.
            pEnc[0] = (byte)keyType.rawType;

            System.arraycopy(rawKey, 0, pEnc, 1, rawKey.length);

            return new PrivateKeyInfo(algId, pEnc);
        }
        else if (keyParameters instanceof RawKeyHolder)
        {
            RawKeyHolder pK = (RawKeyHolder)keyParameters;
            RawKeyTypeKey keyType = (RawKeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.rawKeyOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            // The body comes from the holder's own getEncoded, with no framing added here.
            byte[] pEnc = pK.getEncoded();

            return new PrivateKeyInfo(algId, pEnc);
        }
        else if (keyParameters instanceof CombinedKeyParams)
        {
            CombinedKeyParams pK = (CombinedKeyParams)keyParameters;

            CombinedKeyLengthKey keyType = (CombinedKeyLengthKey)pK.params;

            // The output length comes from the key type, not from the parts. With length 64 and
            // parts of 32 and 32 bytes the array fills exactly; shorter parts leave trailing zero
            // bytes, and longer ones make arraycopy throw IndexOutOfBoundsException.
            byte[] pEnc = new byte[keyType.length];

            byte[] first = pK.first;
            byte[] second = pK.second;
            System.arraycopy(first, 0, pEnc, 0, first.length);
            System.arraycopy(second, 0, pEnc, first.length, second.length);

            ObjectIdentifier oid = KeyConverter.combinedKeyOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, new OctetBytes(pEnc, 0));
        }
        else if (keyParameters instanceof PairedKeyParams)
        {
            PairedKeyParams pK = (PairedKeyParams)keyParameters;
            byte[] nE = ByteCodec.copy(pK.keyData);

            PairedKeyTypeKey keyType = (PairedKeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.pairedKeyOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, new OctetBytes(nE, 0));
        }
        else if (keyParameters instanceof ElGamalKeyParams)
        {
            ElGamalKeyParams pK = (ElGamalKeyParams)keyParameters;

            ElGamalKeyTypeKey keyType = (ElGamalKeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.elGamalOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            byte[] x =  pK.first;
            byte[] y =  pK.second;

            // The two values are joined, first then second, without a separator; the DH branch
            // below uses the same layout with its own table.
            byte[] pEnc = ByteCodec.concatenate(x, y);

            return new PrivateKeyInfo(algId, pEnc);
        }
        else if (keyParameters instanceof DhKeyParams)
        {
            DhKeyParams pK = (DhKeyParams)keyParameters;

            DhKeyTypeKey keyType = (DhKeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.dhOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            byte[] x =  pK.first;
            byte[] y =  pK.second;

            byte[] pEnc = ByteCodec.concatenate(x, y);

            return new PrivateKeyInfo(algId, pEnc);
        }
        else if (keyParameters instanceof EdKeyParams)
        {
            EdKeyParams pK = (EdKeyParams)keyParameters;

            byte[] nE = ByteCodec.copy(pK.keyData);

            EdKeyTypeKey keyType = (EdKeyTypeKey)pK.params;

            ObjectIdentifier oid = KeyConverter.edOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, nE);
        }
        else if (keyParameters instanceof XdhKeyParams)
        {
            XdhKeyParams pK = (XdhKeyParams)keyParameters;
            byte[] nE = ByteCodec.copy(pK.keyData);

            XdhKeyTypeKey keyType = (XdhKeyTypeKey)pK.params;

            ObjectIdentifier oid =  KeyConverter.xdhOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, nE);
        }
        else if (keyParameters instanceof HybridKeyParams)
        {
            HybridKeyParams pK = (HybridKeyParams)keyParameters;
            byte[] nE;

            HybridKeyTypeKey keyType = (HybridKeyTypeKey)pK.params;

            // Every mode other than CLASSIC builds the body from the prefix and five blocks, while
            // CLASSIC encodes only fullKey.
            if (keyType.mode != HybridMode.CLASSIC)
            {
                // the prefix as it is, then each block encoded and appended in order
                nE = ByteCodec.concatenate(pK.prefix, KeyLengthUtil.encode(pK.firstBlock, false));
                // The flag passed to KeyLengthUtil.encode runs false, true, false, true, true
                // across the five blocks, so reordering the blocks also changes the output.
                nE = ByteCodec.concatenate(nE, KeyLengthUtil.encode(pK.secondBlock, true));
                nE = ByteCodec.concatenate(nE, KeyLengthUtil.encode(pK.thirdBlock, false));
                nE = ByteCodec.concatenate(nE, KeyLengthUtil.encode(pK.fourthBlock, true));
                nE = ByteCodec.concatenate(nE, KeyLengthUtil.encode(pK.fifthBlock, true));
            }
            else
            {
                // CLASSIC ignores the prefix and the five blocks and encodes fullKey with the flag
                // set to true.
                nE = KeyLengthUtil.encode(pK.fullKey, true);
            }

            ObjectIdentifier oid = KeyConverter.hybridOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, new OctetBytes(nE, 0));
        }
        else if (keyParameters instanceof SlhDsaKeyParams)
        {
            SlhDsaKeyParams pK = (SlhDsaKeyParams)keyParameters;
            byte[] nE = ByteCodec.copy(pK.keyData);

            SlhDsaKeyTypeKey keyType = (SlhDsaKeyTypeKey)pK.params;

            // Like the DSA branch, the body is the key data in OctetBytes and the identifier comes
            // from a per-type table.
            ObjectIdentifier oid = KeyConverter.slhDsaOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, new OctetBytes(nE, 0));
        }
        else if (keyParameters instanceof MlKemKeyParams)
        {
            MlKemKeyParams pK = (MlKemKeyParams)keyParameters;
            byte[] nE = ByteCodec.copy(pK.keyData);

            // No cast is needed here because params is already declared as MlKemKeyTypeKey.
            MlKemKeyTypeKey keyType = pK.params;

            ObjectIdentifier oid = KeyConverter.mlKemOids.get(keyType);

            algId = new AlgorithmIdentifier(oid);

            return new PrivateKeyInfo(algId, new OctetBytes(nE, 0));
        }

        // Reached only when no branch matched, so callers have to handle a null result.
        Logger.report("key parameters not recognized");

        return null;
    }
}
