/*
 * Holds three int keys that setPassword resets to fixed seeds and then mixes with each password
 * byte through updateKeys. decryptByte only reads keys[2], so the stream advances solely through
 * updateKeys calls.
 */
package checksum;

/**
 * Key state of the traditional PKZIP stream cipher.
 */
public class ZipKeyStream {
	/**
	 * Each of the 256 entries comes from shifting its index right eight times, xoring in the
	 * constant whenever the low bit was set.
	 */
	private final static int[] CRC_TABLE = new int[256];
	static {
		for (int i = 0; i < 256; i++) {
			int r = i;
			for (int j = 0; j < 8; j++) {
				if ((r & 1) != 1)
					r >>>= 1;
				else
					r = (r >>> 1) ^ 0xEDB88320;
			}
			CRC_TABLE[i] = r;
		}
	}
	private final int[] keys = new int[3];

    private int crc32Update(int pCrc32, byte pByte) {
		return CRC_TABLE[(pCrc32 ^ pByte) & 0xFF] ^ (pCrc32 >>> 8);
	}

	/**
	 * Returns the next key-stream byte.
	 */
	public byte decryptByte() {
		final int temp = keys[2] | 2;
		// Multiplication binds before >>>, so the byte cast keeps bits 8 to 15 of the wrapped
		// 32-bit product.
		return (byte) (temp * (temp ^ 1) >>> 8);
	}

    public void setPassword(char[] password) {
		keys[0] = 0x12345678;
		keys[1] = 0x23456789;
		keys[2] = 0x34567890;
		for (int idx = 0; idx < password.length; ++idx) {
			// Masking with 0xff keeps only the low byte of each char, so characters above 255 lose
			// their high bits.
			updateKeys((byte) (password[idx] & 0xff));
		}
	}

    public void updateKeys(byte charAt) {
		keys[0] = crc32Update(keys[0], charAt);
		keys[1] += keys[0] & 0xff;
		keys[1] = keys[1] * 134775813 + 1;
		keys[2] = crc32Update(keys[2], (byte) (keys[1] >> 24));
	}
}
