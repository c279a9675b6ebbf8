package crypto;

import java.io.File;
import java.io.OutputStream;

/**
 * Pairs a seekable decrypting reader for files with an encrypting output wrapper.
 */
public interface CipherStreamFactory {
  SeekableSource openSource(File file);
  
  OutputStream wrapOutput(OutputStream out);
}
