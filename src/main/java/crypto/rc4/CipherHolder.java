package crypto.rc4;

import java.security.SecureRandom;

public abstract class CipherHolder {

	public static final Rc4Cipher cipher = new Rc4Cipher();

	// Keys the shared cipher with random bytes.
	static {
		byte seed[] = new byte[32];
		new SecureRandom().nextBytes(seed);
		cipher.setKey(seed, seed.length);
	}

}
