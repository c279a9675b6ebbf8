package crypto;

import java.io.InputStream;

/**
 * Random-access byte source. openRange takes a start offset and an exclusive end offset.
 */
public abstract class SeekableSource {
  public abstract InputStream openRange(long paramLong1, long paramLong2);
  
  public abstract InputStream openStream();
  
  public abstract long length();
}
