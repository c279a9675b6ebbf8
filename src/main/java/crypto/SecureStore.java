package crypto;

/**
 * String-keyed store offering getSecureString alongside plain getString.
 */
public interface SecureStore {
  void putBoolean(String key, boolean value);
  
  String getSecureString(String key);
  
  String getString(String key);
}
