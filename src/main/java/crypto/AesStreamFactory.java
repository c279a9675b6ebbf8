/*
 * Makes the AES/CBC/PKCS5Padding streams for one key, built from the password by
 * CryptoUtils.createKey: wrapOutput gives an encrypting cipher to EncryptingOutputStream, and
 * openSource opens a DecryptingFileSource over a file in that layout with 16-byte blocks.
 */
package crypto;

import java.io.File;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesStreamFactory implements CipherStreamFactory {
  private SecretKeySpec key;
  
  public AesStreamFactory(String password) {
    this.key = CryptoUtils.createKey(password);
  }
  
  /**
   * Each call draws a fresh random IV, which the reader does not need to be given, because
   * EncryptingOutputStream writes the cipher's IV at the end of the file on close. Returns null if
   * the cipher cannot be built.
   */
  private Cipher createCipher(int mode, SecretKeySpec key) {
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(mode, key, createIv(cipher.getBlockSize()));
      return cipher;
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    } 
  }
  
  private IvParameterSpec createIv(int size) {
    SecureRandom secureRandom = new SecureRandom();
    byte[] bytes = new byte[size];
    secureRandom.nextBytes(bytes);
    return new IvParameterSpec(bytes);
  }
  
  /**
   * Returns null instead of throwing when the file cannot be opened or its trailer is rejected.
   */
  public SeekableSource openSource(File file) {
    try {
      return new DecryptingFileSource(file, this.key, "AES/CBC/PKCS5Padding", 16);
    } catch (Exception exception) {
      return null;
    } 
  }
  
  public OutputStream wrapOutput(OutputStream out) {
    try {
      // Mode 1 is Cipher.ENCRYPT_MODE.
      Cipher cipher = createCipher(1, this.key);
      return new EncryptingOutputStream(out, cipher);
    } catch (Exception exception) {
      return null;
    } 
  }
}
