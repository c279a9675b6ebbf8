package keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.util.PrivateKeyFactory;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;
import org.bouncycastle.util.Arrays;

/**
 * Key data and attributes are transient, so Java serialization keeps neither; only the decoded
 * form lives in memory.
 */
public class PrivateKeyImpl implements Key, PrivateKey {
  private transient NHPrivateKeyParameters keyParams;
  
  private transient ASN1Set algorithmId;
  
  /**
   * Parses eagerly, so a malformed encoding fails the constructor with IOException.
   */
  public PrivateKeyImpl(PrivateKeyInfo paramEncodedKey) throws IOException {
    decode(paramEncodedKey);
  }
  
  private void decode(PrivateKeyInfo paramEncodedKey) throws IOException {
    this.algorithmId = paramEncodedKey.getAttributes();
    this.keyParams = (NHPrivateKeyParameters)PrivateKeyFactory.createKey(paramEncodedKey);
  }
  
  /**
   * Compares only the key data and ignores the attributes, which keeps it consistent with hashCode.
   */
  public boolean equals(Object paramObject) {
    if (!(paramObject instanceof PrivateKeyImpl))
      return false; 
    return Arrays.areEqual(this.keyParams.getSecData(), ((PrivateKeyImpl)paramObject).keyParams.getSecData());
  }
  
  public final String getAlgorithm() {
    return "NH";
  }
  
  /**
   * Returns null instead of throwing when re-encoding fails.
   */
  public byte[] getEncoded() {
    try {
      return PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyParams, this.algorithmId).getEncoded();
    } catch (IOException iOException) {
      return null;
    } 
  }
  
  public String getFormat() {
    return "PKCS#8";
  }
  
  public int hashCode() {
    return Arrays.hashCode(this.keyParams.getSecData());
  }
}
