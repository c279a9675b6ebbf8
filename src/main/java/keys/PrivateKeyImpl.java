package keys;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

import codec.KeyEncoder;
import codec.KeyParser;
import org.bouncycastle.asn1.p_2;
import params.PrivateKeyParams;
import security.signature.EncodedKey;
import util.KeyUtils;

/**
 * Key data and algorithm id are transient, so Java serialization keeps neither; only the decoded
 * form lives in memory.
 */
public class PrivateKeyImpl implements Key, PrivateKey {
  private transient PrivateKeyParams keyParams;
  
  private transient p_2 algorithmId;
  
  /**
   * Parses eagerly, so a malformed encoding fails the constructor with IOException.
   */
  public PrivateKeyImpl(EncodedKey paramEncodedKey) throws IOException {
    decode(paramEncodedKey);
  }
  
  private void decode(EncodedKey paramEncodedKey) throws IOException {
    this.algorithmId = paramEncodedKey.getAlgorithmId();
    this.keyParams = (PrivateKeyParams)KeyParser.parse(paramEncodedKey);
  }
  
  /**
   * Compares only the key data and ignores algorithmId, which keeps it consistent with hashCode.
   */
  public boolean equals(Object paramObject) {
    if (!(paramObject instanceof PrivateKeyImpl))
      return false; 
    return KeyUtils.areEqual(this.keyParams.getKeyData(), ((PrivateKeyImpl)paramObject).keyParams.getKeyData());
  }
  
  public final String getAlgorithm() {
    return "NH";
  }
  
  /**
   * Returns null instead of throwing when re-encoding fails.
   */
  public byte[] getEncoded() {
    try {
      return KeyEncoder.encode(this.keyParams, this.algorithmId).getEncoded();
    } catch (IOException iOException) {
      return null;
    } 
  }
  
  public String getFormat() {
    return "PKCS#8";
  }
  
  public int hashCode() {
    return KeyUtils.computeHash(this.keyParams.getKeyData());
  }
}
