package crypto;

import java.io.InputStream;

/**
 * Random-access byte source. openRange takes a start offset and an exclusive end offset.
 */
public abstract class SeekableSource {
  public abstract InputStream openRange(long start, long end);
  
  public abstract InputStream openStream();
  
  public abstract long length();
}
