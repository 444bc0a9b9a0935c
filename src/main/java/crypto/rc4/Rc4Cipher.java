/*
 * Keeps a 256-byte permutation and two indices. setKey rebuilds the permutation from a key and
 * zeroes the indices, and each crypt call then continues one keystream, so calls on a shared
 * instance depend on their order.
 */
package crypto.rc4;

// RC4 stream cipher state.
public final class Rc4Cipher {

	public final byte[] sbox;
	public int i;
	public int j;

	public Rc4Cipher() {
		this.sbox = new byte[256];
	}

	/**
	 * size must be positive, as l %= size throws ArithmeticException on 0, and at most key.length.
	 */
	public void setKey(byte[] key, int size) {
		int k = 0;
		for(int n = 0; k < 256; k = n) {
			sbox[k] = (byte)k;
			n = k + 1;
		}

		i = 0;
		j = 0;
		int l = 0;
		// The key schedule uses its own index, so j stays 0 afterwards.
		int swapIndex = 0;

		for(k = 0; k < 256; l %= size) {
			int keyByte = key[l];
			int i2 = sbox[k];
			// Bytes are signed, so the sum is masked with 255 to give an index from 0 to 255.
			swapIndex = keyByte + i2 + swapIndex & 255;
			sbox[k] = sbox[swapIndex];
			sbox[swapIndex] = (byte)i2;
			k++;
			l++;
		}
	}

	public void crypt(int offset, int length, byte[] data, byte[] output) {
		int end = offset + length;
		int k = offset;
		int idx = 0;
		while(k < end) {
			int l = i + 1 & 255;
			i = l;
			int i2 = sbox[l];
			j = j + i2 & 255;
			sbox[l] = sbox[j];
			sbox[j] = (byte)i2;
			// The same XOR encrypts and decrypts; data is read from offset but output is written
			// from 0, so output needs length bytes.
			byte byte0 = (byte)(data[k] ^ sbox[sbox[l] + i2 & 255]);
			output[idx] = byte0;
			k++;
			idx++;
		}
	}

	/**
	 * Uses the given array directly as its state, so changes show through both references.
	 */
	public Rc4Cipher(byte[] sbox, int i, int j) {
		this.sbox = sbox;
		this.i = i;
		this.j = j;
	}
}
