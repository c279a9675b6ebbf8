/*
 * Checks that CipherStreamFactory writes content and reads it back through SeekableSource. Each
 * test writes random data generated from a fixed seed through wrapOutput, then reads it back with
 * openSource, either through openStream for the whole content or through openRange for a slice.
 * The tests cover encrypted and plain factories, a second factory created with the same arguments,
 * a size near a chunk boundary, and a file cut short.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A download stored encrypted is read back by the players, whole and from an offset. */
public class ContentEncryptionTest {
  /**
   * A fresh temporary folder is used for each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The loop copies only the n bytes each read returns, so short reads are handled and the loop
   * ends at -1.
   */
  private static byte[] read(InputStream in) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    return out.toByteArray();
  }

  /**
   * Splitting the data into two writes (1000 bytes, then the rest) means the factory must handle
   * content that arrives in more than one call. The data must therefore hold at least 1000 bytes.
   */
  private File write(CipherStreamFactory factory, byte[] data) throws Exception {
    File file = folder.newFile();
    // The file is returned only after try-with-resources has closed the wrapping stream.
    try (OutputStream out = factory.wrapOutput(new FileOutputStream(file))) {
      out.write(data, 0, 1000);
      out.write(data, 1000, data.length - 1000);
    }
    return file;
  }

  @Test
  public void encryptedContentReadsBackWholeAndFromAnOffset() throws Exception {
    byte[] data = new byte[250_000];
    new Random(7).nextBytes(data);
    File file = write(CryptoUtils.createCipherStreamFactory(true, "res-1", "device", "user"), data);
    // If the file is stored plainly, its first 250,000 bytes would equal the data and this
    // assertion would fail.
    assertFalse(Arrays.equals(data, Arrays.copyOf(Files.readAllBytes(file.toPath()), data.length)));

    // The content server opens a source for each request, as here.
    CipherStreamFactory reader = CryptoUtils.createCipherStreamFactory(true, "res-1", "device", "user");
    SeekableSource source = reader.openSource(file);
    assertEquals(data.length, source.length());
    assertArrayEquals(data, read(source.openStream()));
    // The range 150,000 to 210,000 must give the same 60,000 bytes as copyOfRange, which does not
    // include the end offset.
    assertArrayEquals(Arrays.copyOfRange(data, 150_000, 210_000), read(reader.openSource(file).openRange(150_000, 210_000)));
  }

  @Test
  public void contentWhoseLastChunkIsNearlyFullReadsBackWhole() throws Exception {
    byte[] data = new byte[102_350];
    new Random(5).nextBytes(data);
    CipherStreamFactory factory = CryptoUtils.createCipherStreamFactory(true, "res-1", "device", "user");
    File file = write(factory, data);
    assertArrayEquals(data, read(factory.openSource(file).openStream()));
  }

  @Test
  public void downloadCutShortOpensAsNoSource() throws Exception {
    byte[] data = new byte[5000];
    new Random(11).nextBytes(data);
    CipherStreamFactory factory = CryptoUtils.createCipherStreamFactory(true, "res-1", "device", "user");
    File file = write(factory, data);
    // The download stopped before the end of the file, where the writer puts the IV and the size.
    Files.write(file.toPath(), Arrays.copyOf(Files.readAllBytes(file.toPath()), 4000));
    // A truncated file gives null rather than an exception.
    assertNull(factory.openSource(file));
  }

  @Test
  public void plainContentIsStoredAsItIs() throws Exception {
    byte[] data = new byte[5000];
    new Random(3).nextBytes(data);
    CipherStreamFactory factory = CryptoUtils.createCipherStreamFactory(false, "res-1", "device", "user");
    File file = write(factory, data);
    assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    // The plain source's range 100 to 900 returns 800 bytes.
    assertArrayEquals(Arrays.copyOfRange(data, 100, 900), read(factory.openSource(file).openRange(100, 900)));
  }
}
