package crypto;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * Encrypts in chunks of chunkSize plaintext bytes. Each chunk is closed with doFinal and padded to
 * chunkEnd output bytes, so DecryptingFileSource can reach any chunk by multiplying. The IV and
 * the 8-byte plaintext length go at the end.
 */
public class EncryptingOutputStream extends OutputStream {
  private static int DEFAULT_BUFFER_SIZE = 102400;
  
  protected int blockSize;
  
  protected int chunkSize;
  
  protected int chunkEnd;
  
  protected int blockBytes;
  
  protected int remainingInBlock;
  
  protected int chunkBytes;
  
  protected int chunkRemaining;
  
  protected long totalBytes = 0L;
  
  protected int blockCount = 0;
  
  protected long totalWritten = 0L;
  
  protected int chunkCount = 0;
  
  private OutputStream out;
  
  protected Cipher cipher;
  
  public EncryptingOutputStream(OutputStream paramOutputStream, Cipher paramCipher) {
    this.out = paramOutputStream;
    this.cipher = paramCipher;
    initialize();
  }
  
  private void countWritten(int paramInt) {
    this.totalWritten += paramInt;
    this.chunkBytes += paramInt;
    this.chunkRemaining -= paramInt;
  }
  
  private final void writeBytes(byte[] paramArrayOfbyte) throws IOException {
    this.out.write(paramArrayOfbyte);
    countWritten(paramArrayOfbyte.length);
  }
  
  /**
   * Big-endian, the order readDataSize expects.
   */
  private final void writeLong(long paramLong) throws IOException {
    this.out.write((byte)(int)(paramLong >> 56L) & 0xFF);
    this.out.write((byte)(int)(paramLong >> 48L) & 0xFF);
    this.out.write((byte)(int)(paramLong >> 40L) & 0xFF);
    this.out.write((byte)(int)(paramLong >> 32L) & 0xFF);
    this.out.write((byte)(int)(paramLong >> 24L) & 0xFF);
    this.out.write((byte)(int)(paramLong >> 16L) & 0xFF);
    this.out.write((byte)(int)(paramLong >> 8L) & 0xFF);
    this.out.write((byte)(int)(paramLong >> 0L) & 0xFF);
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
  
  private void processBlock(byte[] paramArrayOfbyte, int paramInt1, int paramInt2) throws IOException, IllegalBlockSizeException, BadPaddingException {
    this.totalBytes += paramInt2;
    this.blockBytes += paramInt2;
    this.remainingInBlock -= paramInt2;
    // A full chunk (102400 bytes) gets a whole PKCS5 padding block, giving 102416 bytes. doFinal
    // also resets the cipher to its starting IV, so each chunk decrypts on its own.
    boolean bool = (this.remainingInBlock == 0);
    byte[] arrayOfByte;
    if (bool) {
      arrayOfByte = this.cipher.doFinal(paramArrayOfbyte, paramInt1, paramInt2);
    } else {
      arrayOfByte = this.cipher.update(paramArrayOfbyte, paramInt1, paramInt2);
    } 
    if (arrayOfByte != null)
      writeBytes(arrayOfByte); 
    if (bool) {
      // Pad the chunk in the output up to its full size
      paramInt1 = this.chunkRemaining;
      // Zero fill keeps every chunk the same size on disk. A negative value means the chunk
      // overran.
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
  
  public void close() throws IOException {
    try {
      // Order matters: the last partial chunk, then the raw IV, then the length. The reader finds
      // them counting back from the end. Even an empty stream writes one padding block.
      byte[] arrayOfByte = this.cipher.doFinal();
      writeBytes(arrayOfByte);
      arrayOfByte = this.cipher.getIV();
      this.out.write(arrayOfByte);
      writeLong(this.totalBytes);
    } catch (IllegalBlockSizeException|BadPaddingException illegalBlockSizeException) {
      throw new IOException(illegalBlockSizeException);
    } finally {
      // The underlying stream is closed even when finishing the cipher fails.
      this.out.close();
    }
  }
  
  public void initialize() {
    this.blockSize = this.cipher.getBlockSize();
    // A 16-byte block gives 102400 plaintext bytes per chunk and 102416 per stored chunk.
    this.chunkSize = DEFAULT_BUFFER_SIZE / this.blockSize * this.blockSize;
    this.chunkEnd = this.chunkSize + this.blockSize;
    startBlock();
    startChunk();
  }
  
  public void write(byte[] paramArrayOfbyte) throws IOException {
    write(paramArrayOfbyte, 0, paramArrayOfbyte.length);
  }
  
  public void write(int paramInt) throws IOException {
    byte[] arrayOfByte = new byte[1];
    // Only the low 8 bits are kept.
    arrayOfByte[0] = (byte)paramInt;
    write(arrayOfByte);
  }
  
  public void write(byte[] paramArrayOfbyte, int paramInt1, int paramInt2) throws IOException {
    try {
      while (true) {
        // Splits input so no call crosses a chunk end. With 100 bytes left, writing 250 finishes
        // the chunk with 100 and starts the next with 150.
        int i = this.remainingInBlock;
        if (paramInt2 <= i)
          break; 
        processBlock(paramArrayOfbyte, paramInt1, i);
        paramInt1 += i;
        paramInt2 -= i;
      } 
      processBlock(paramArrayOfbyte, paramInt1, paramInt2);
    } catch (IllegalBlockSizeException|BadPaddingException illegalBlockSizeException) {
      throw new IOException(illegalBlockSizeException);
    } 
  }
}
