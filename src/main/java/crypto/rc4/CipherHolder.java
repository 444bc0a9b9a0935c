package crypto.rc4;

public abstract class CipherHolder {

	public static final Rc4Cipher cipher = new Rc4Cipher();

	// Keys the shared cipher from the clock and the free memory.
	static {
		byte seed[] = (System.currentTimeMillis()+"+"+Runtime.getRuntime().freeMemory()).getBytes();
		// The seed always contains "+", so its length is never zero.
		cipher.setKey(seed, seed.length);
	}

}
