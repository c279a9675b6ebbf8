/*
 * Tags the keys of encrypted values with the "_encrypt" suffix; isEncryptedEntry accepts an entry
 * only if it is non-null, has that suffix and has a non-null value.
 */
package crypto;

import java.util.Map;

public class CryptoKeys {
  public static String toEncryptedKey(String paramString) {
    return paramString + "_encrypt";
  }
  
  public static boolean isEncryptedEntry(Map.Entry<String, Object> paramEntry) {
    return (paramEntry != null && paramEntry.getKey().endsWith("_encrypt") && paramEntry.getValue() != null);
  }
}
