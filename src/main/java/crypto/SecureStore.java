package crypto;

/**
 * String-keyed store offering getSecureString alongside plain getString.
 */
public interface SecureStore {
  void putBoolean(String paramString, boolean paramBoolean);
  
  String getSecureString(String paramString);
  
  String getString(String paramString);
}
