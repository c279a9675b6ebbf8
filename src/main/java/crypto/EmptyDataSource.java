/*
 * Stores content as plain files: openSource hands out a SeekableSource that reads byte ranges
 * straight from the file, and wrapOutput passes the writer's stream through unchanged.
 */
package crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import com.google.common.io.ByteStreams;

/**
 * Content stored as it is: files are written and read without a cipher.
 */
public class EmptyDataSource implements CipherStreamFactory {
  public SeekableSource openSource(final File file) {
    return new SeekableSource() {
      // Gives the bytes from start up to but not including end, so a range of 100 to 500 skips 100
      // bytes and then reads 400 more.
      public InputStream openRange(long start, long end) {
        try {
          InputStream in = new FileInputStream(file);
          in.skipNBytes(start);
          return ByteStreams.limit(in, end - start);
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
      }

      public InputStream openStream() {
        return openRange(0, length());
      }

      public long length() {
        return file.length();
      }
    };
  }

  public OutputStream wrapOutput(OutputStream out) {
    return out;
  }
}
