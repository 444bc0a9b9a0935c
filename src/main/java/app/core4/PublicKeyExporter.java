/*
 * Serialises key material with KeyInfoEncoder to a byte array. It returns null when the material
 * carries a private key or when encoding throws.
 */
package app.core4;

import app.presenter.KeyMaterial;

public abstract class PublicKeyExporter {
    public static byte[] export(KeyMaterial keyMaterial) {
        if (keyMaterial.hasPrivateKey) {
            io.realm.d_2.s("private key found");
            return null;
        }
        try {
            return KeyInfoEncoder.encode(keyMaterial).toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
