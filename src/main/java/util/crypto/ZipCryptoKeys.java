/*
 * Keeps the three 32-bit keys of the traditional ZIP encryption stream cipher. initKeys resets
 * them to fixed seeds and mixes in the password bytes. getKeyStreamByte yields a keystream byte
 * from keys[2], and updateKeys advances the state by one byte using CRC-32 over a table built once
 * at class load.
 */
package util.crypto;

import net.lingala.zip4j.util.Zip4jUtil;

public class ZipCryptoKeys {
  private static final int[] CRC_TABLE = new int[256];
  private final int[] keys = new int[3];

  static {
    for (int i = 0; i < 256; i++) {
      int l = i;
      for (int k = 0; k < 8; k++) {
        int temp = l & 1;
        l = l >>> 1;
        if (temp != 0) {
          l = l ^ 0xEDB88320;
        }
      }
      CRC_TABLE[i] = l;
    }
  }

  private int updateCrc(int crc, byte b) {
    // Masking with 0xff drops the sign extension of a negative byte, so the index stays within 0
    // to 255.
    return CRC_TABLE[(crc ^ b) & 0xff] ^ (crc >>> 8);
  }

  public byte getKeyStreamByte() {
    final int temp = keys[2] | 2;
    return (byte) ((temp * (temp ^ 1)) >>> 8);
  }

  public void initKeys(char[] password, boolean unicode) {
    keys[0] = 0x12345678;
    keys[1] = 0x23456789;
    keys[2] = 0x34567890;

    byte[] bytes = Zip4jUtil.convertCharArrayToByteArray(password, unicode);
    for (byte aByte : bytes) {
      updateKeys((byte) (aByte & 0xff));
    }
  }

  public void updateKeys(byte charAtByte) {
    keys[0] = updateCrc(keys[0], charAtByte);
    keys[1] = keys[1] + (keys[0] & 0xFF);
    keys[1] = keys[1] * 0x08088405 + 1;
    keys[2] = updateCrc(keys[2], (byte) (keys[1] >> 24));
  }
}
