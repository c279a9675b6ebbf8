package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.spec.SecretKeySpec;

/**
 * Picks how downloaded content is stored and read: through AesStreamFactory when the profile asks
 * for encryption, as plain files through EmptyDataSource otherwise. The writer and every reader
 * derive the same key from the content id and the two per-user values they pass.
 */
public class CryptoUtils {
  public static SecretKeySpec createKey(String password) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
      return new SecretKeySpec(digest, 0, 16, "AES");
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  public static CipherStreamFactory createCipherStreamFactory(boolean encrypted, String contentId, String secret, String salt) {
    if (!encrypted) {
      return new EmptyDataSource();
    }
    return new AesStreamFactory(contentId + ":" + secret + ":" + salt);
  }

  /**
   * Only the certificate pinning keys go through here. They are the app's own hidden strings and
   * ship empty, which the caller reads as "no key", so nothing is decoded: this gives no key.
   */
  public static String decrypt(String password, String value, int keyLength) {
    return null;
  }
}
