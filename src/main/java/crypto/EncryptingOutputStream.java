/*
 * Encrypts a stream in chunks a reader can seek into: every chunkSize plaintext bytes the cipher
 * is finished with doFinal, which pads the chunk to chunkEnd output bytes and resets the cipher to
 * its IV for the next one. write splits input at chunk ends and processBlock counts and encrypts
 * each piece. close finishes the last chunk and appends the IV and the 8-byte plaintext length,
 * the trailer DecryptingFileSource reads.
 */
package crypto;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class EncryptingOutputStream extends OutputStream {
  private static int DEFAULT_BUFFER_SIZE = 102400;
  
  protected int blockSize;
  
  /**
   * Plaintext per chunk, a multiple of the block size: 102400 for 16-byte blocks.
   */
  protected int chunkSize;
  
  /**
   * Output per full chunk, one padding block more: 102416.
   */
  protected int chunkEnd;
  
  protected int blockBytes;
  
  protected int remainingInBlock;
  
  protected int chunkBytes;
  
  protected int chunkRemaining;
  
  /**
   * Plaintext accepted so far; written as the trailer length on close.
   */
  protected long totalBytes = 0L;
  
  protected int blockCount = 0;
  
  protected long totalWritten = 0L;
  
  protected int chunkCount = 0;
  
  private OutputStream out;
  
  protected Cipher cipher;
  
  public EncryptingOutputStream(OutputStream out, Cipher cipher) {
    this.out = out;
    this.cipher = cipher;
    initialize();
  }
  
  private void countWritten(int count) {
    this.totalWritten += count;
    this.chunkBytes += count;
    this.chunkRemaining -= count;
  }
  
  private final void writeBytes(byte[] bytes) throws IOException {
    this.out.write(bytes);
    countWritten(bytes.length);
  }
  
  /**
   * High byte first, so the reader's two readInt calls rebuild the value.
   */
  private final void writeLong(long value) throws IOException {
    this.out.write((byte)(value >> 56L) & 0xFF);
    this.out.write((byte)(value >> 48L) & 0xFF);
    this.out.write((byte)(value >> 40L) & 0xFF);
    this.out.write((byte)(value >> 32L) & 0xFF);
    this.out.write((byte)(value >> 24L) & 0xFF);
    this.out.write((byte)(value >> 16L) & 0xFF);
    this.out.write((byte)(value >> 8L) & 0xFF);
    this.out.write((byte)(value >> 0L) & 0xFF);
    countWritten(8);
  }
  
  private void startChunk() {
    this.chunkCount++;
    this.chunkBytes = 0;
    this.chunkRemaining = this.chunkEnd;
  }
  
  private void startBlock() {
    this.blockCount++;
    this.blockBytes = 0;
    this.remainingInBlock = this.chunkSize;
  }
  
  /**
   * Counts the piece, then finishes the chunk with doFinal if the piece completes it, otherwise
   * passes it through update. Example: the piece that brings a chunk to 102400 plaintext bytes
   * takes its output to exactly 102416, so chunkRemaining is 0 and no zero fill is written.
   */
  private void processBlock(byte[] bytes, int paramInt1, int length) throws IOException, IllegalBlockSizeException, BadPaddingException {
    this.totalBytes += length;
    this.blockBytes += length;
    this.remainingInBlock -= length;
    boolean bool = (this.remainingInBlock == 0);
    byte[] output;
    if (bool) {
      output = this.cipher.doFinal(bytes, paramInt1, length);
    } else {
      output = this.cipher.update(bytes, paramInt1, length);
    } 
    if (output != null)
      writeBytes(output); 
    if (bool) {
      // Pad the chunk in the output up to its full size
      paramInt1 = this.chunkRemaining;
      if (paramInt1 > 0) {
        this.out.write(new byte[paramInt1]);
        this.totalWritten += this.chunkRemaining;
      } else if (paramInt1 < 0) {
        throw new IOException("Bad bytes");
      } 
      startBlock();
      startChunk();
    } 
  }
  
  /**
   * Example: 1000 plaintext bytes end as 1008 ciphertext, 16 IV and 8 length bytes. If the data
   * ends exactly at a chunk end, this doFinal emits one padding block alone. The underlying stream
   * is closed even if finishing fails.
   */
  public void close() throws IOException {
    try {
      byte[] bytes = this.cipher.doFinal();
      writeBytes(bytes);
      bytes = this.cipher.getIV();
      this.out.write(bytes);
      writeLong(this.totalBytes);
    } catch (IllegalBlockSizeException|BadPaddingException illegalBlockSizeException) {
      throw new IOException(illegalBlockSizeException);
    } finally {
      this.out.close();
    }
  }
  
  /**
   * Runs from the constructor: reads the block size from the cipher and starts the first chunk.
   */
  public void initialize() {
    this.blockSize = this.cipher.getBlockSize();
    this.chunkSize = DEFAULT_BUFFER_SIZE / this.blockSize * this.blockSize;
    this.chunkEnd = this.chunkSize + this.blockSize;
    startBlock();
    startChunk();
  }
  
  public void write(byte[] bytes) throws IOException {
    write(bytes, 0, bytes.length);
  }
  
  public void write(int value) throws IOException {
    byte[] bytes = new byte[1];
    bytes[0] = (byte)value;
    write(bytes);
  }
  
  /**
   * Feeds pieces that exactly fill the current chunk until the rest fits. Example: with 100 bytes
   * left in the chunk, writing 250 finishes it with 100, then puts 150 into the next chunk.
   */
  public void write(byte[] bytes, int offset, int length) throws IOException {
    try {
      while (true) {
        int i = this.remainingInBlock;
        if (length <= i)
          break; 
        processBlock(bytes, offset, i);
        offset += i;
        length -= i;
      } 
      processBlock(bytes, offset, length);
    } catch (IllegalBlockSizeException|BadPaddingException illegalBlockSizeException) {
      throw new IOException(illegalBlockSizeException);
    } 
  }
}
