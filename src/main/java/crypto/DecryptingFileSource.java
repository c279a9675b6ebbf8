package crypto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads plaintext from files written by EncryptingOutputStream. Plaintext comes in chunks of
 * chunkStart bytes, each stored as chunkEnd ciphertext bytes. This lets an offset map straight to
 * a file position without decrypting earlier chunks.
 */
public class DecryptingFileSource extends SeekableSource {
  private static int DEFAULT_CHUNK_SIZE = 102400;
  
  public Exception lastError = null;
  
  private String transformation;
  
  File fileRef;
  
  long fileLength;
  
  RandomAccessFile file;
  
  protected int blockSize;
  
  protected int chunkStart;
  
  protected int chunkEnd;
  
  protected int chunkIndex;
  
  protected int bufferOffset;
  
  protected int bufferRemaining;
  
  protected int chunkCount;
  
  protected long chunkFilePos;
  
  protected int remainingInChunk;
  
  long position;
  
  long dataSize;
  
  protected ByteBuffer buffer;
  
  protected SecretKeySpec key;
  
  protected Cipher cipher;
  
  protected IvParameterSpec iv;
  
  public DecryptingFileSource(File paramFile, SecretKeySpec paramSecretKeySpec, String paramString, int paramInt) {
    this.fileRef = paramFile;
    this.fileLength = paramFile.length();
    this.key = paramSecretKeySpec;
    this.transformation = paramString;
    this.blockSize = paramInt;
    open();
  }
  
  /**
   * Returns the byte as 0..255, or -1 at or past dataSize.
   */
  private synchronized int readByteAt(long paramLong) throws IOException {
    if (paramLong >= this.dataSize)
      return -1; 
    if (paramLong != this.position)
      seekTo(paramLong); 
    if (this.buffer.remaining() == 0 && fillBuffer() == -1)
      return -1; 
    int i = this.buffer.get() & 0xFF;
    this.position++;
    this.bufferOffset++;
    this.bufferRemaining--;
    return i;
  }
  
  private Cipher createCipher(int paramInt, SecretKeySpec paramSecretKeySpec, byte[] paramArrayOfbyte) {
    try {
      this.iv = new IvParameterSpec(paramArrayOfbyte);
      Cipher cipher1 = Cipher.getInstance(this.transformation);
      cipher1.init(paramInt, paramSecretKeySpec, this.iv);
      return cipher1;
    } catch (Exception exception) {
      this.lastError = exception;
      return null;
    } 
  }
  
  private int fillBuffer() throws IOException {
    boolean bool = true;
    // Reads at most capacity minus two blocks (240 - 32 = 208). This leaves room for a block the
    // cipher held back from the previous update.
    int i = this.buffer.capacity() - this.blockSize * 2;
    // The last chunk ends where the IV and the size begin.
    int j = (int)Math.min(this.remainingInChunk, this.fileLength - this.blockSize - 8L - this.file.getFilePointer());
    // The rest of the chunk fits, so this read ends it with doFinal. Otherwise update keeps the
    // cipher mid-chunk.
    if (i < j) {
      bool = false;
      j = i;
    } 
    byte[] arrayOfByte = new byte[j];
    i = readRaw(arrayOfByte);
    if (i <= 0)
      return -1; 
    if (bool) {
      try {
        arrayOfByte = this.cipher.doFinal(arrayOfByte, 0, i);
        advanceChunk();
      } catch (IllegalBlockSizeException|BadPaddingException illegalBlockSizeException) {
        throw new IOException(illegalBlockSizeException);
      } 
    } else {
      arrayOfByte = this.cipher.update(arrayOfByte, 0, i);
    } 
    i = arrayOfByte.length;
    loadBuffer(arrayOfByte, i);
    return i;
  }
  
  private void loadBuffer(byte[] paramArrayOfbyte, int paramInt) {
    ((Buffer)this.buffer).position(0);
    ((Buffer)this.buffer).limit(paramInt);
    this.buffer.put(paramArrayOfbyte, 0, paramInt);
    ((Buffer)this.buffer).position(0);
  }
  
  private boolean open() {
    int i = DEFAULT_CHUNK_SIZE;
    int j = this.blockSize;
    // With a 16-byte block, chunkStart is 102400 plaintext bytes and chunkEnd is 102416 ciphertext
    // bytes, matching the writer.
    this.chunkStart = i / j * j;
    this.chunkEnd = this.chunkStart + j;
    this.buffer = ByteBuffer.allocate(240);
    ((Buffer)this.buffer).limit(0);
    try {
      // The file ends with the IV followed by the 8-byte plaintext size
      this.file = new RandomAccessFile(this.fileRef, "r");
      this.file.seek(this.fileLength - 8L);
      this.dataSize = readDataSize();
      byte[] arrayOfByte = new byte[this.blockSize];
      // The 24 is the 8 size bytes plus a 16-byte IV.
      this.file.seek(this.fileLength - 24L);
      this.file.read(arrayOfByte);
      // Mode 2 is Cipher.DECRYPT_MODE.
      this.cipher = createCipher(2, this.key, arrayOfByte);
      // The cipher is already built before these checks. Failures only set lastError, because the
      // constructor ignores open()'s result.
      if (this.dataSize < 0L)
        throw new IOException("Read data size is negative (" + this.dataSize + ")"); 
      long l = this.dataSize;
      if (l > this.fileLength)
        throw new IOException("Read data size is bigger than file size (" + this.dataSize + ")"); 
      this.file.seek(0L);
      seekToChunk(0);
      return true;
    } catch (FileNotFoundException fileNotFoundException) {
      this.lastError = fileNotFoundException;
      return false;
    } catch (IOException iOException) {
      this.lastError = iOException;
      try {
        this.file.close();
      } catch (IOException closeException) {}
      return false;
    } 
  }
  
  private void seekToChunk(int paramInt) throws IOException {
    isReady();
    this.chunkIndex = paramInt;
    // Chunk 2 starts at plaintext 204800 and file offset 204832.
    this.position = ((long)this.chunkStart * paramInt);
    this.bufferOffset = 0;
    this.bufferRemaining = this.chunkStart;
    this.chunkCount = paramInt;
    this.chunkFilePos = ((long)this.chunkEnd * paramInt);
    this.remainingInChunk = this.chunkEnd;
    if (this.file.getFilePointer() != this.chunkFilePos) {
      this.file.seek(this.chunkFilePos);
      this.cipher = createCipher(2, this.key, this.iv.getIV());
      fillBuffer();
    } 
  }
  
  private void advanceChunk() throws IOException {
    isReady();
    this.chunkCount++;
    this.chunkFilePos = (this.chunkEnd * this.chunkIndex);
    this.remainingInChunk = this.chunkEnd;
  }
  
  private int readRaw(byte[] paramArrayOfbyte) throws IOException {
    int i = this.file.read(paramArrayOfbyte);
    if (i > 0) {
      this.chunkFilePos += i;
      this.remainingInChunk -= i;
    } 
    return i;
  }
  
  private long readDataSize() throws IOException {
    long l1 = this.file.readInt();
    long l2 = this.file.readInt();
    // The low int is masked so its sign does not spread. Halves 0 and -1 give 4294967295.
    return (l1 << 32L) + ((l2 & 0xFFFFFFFFL));
  }
  
  private void copyFromBuffer(byte[] paramArrayOfbyte, int paramInt1, int paramInt2) throws IOException {
    this.buffer.get(paramArrayOfbyte, paramInt1, paramInt2);
    this.position += paramInt2;
    this.bufferOffset = (int)(this.position % this.chunkStart);
    // Keeps chunkIndex in step with the plaintext position after each copy.
    paramInt1 = (int)(this.position / this.chunkStart);
    if (paramInt1 != this.chunkIndex)
      this.chunkIndex = paramInt1; 
  }
  
  private void seekTo(long paramLong) throws IOException {
    int[] arrayOfInt = chunkPosition(paramLong);
    // A backward move or a chunk change restarts decryption at the chunk's first byte. A forward
    // move inside the chunk skips from the current offset.
    if (arrayOfInt[0] != this.chunkIndex || arrayOfInt[1] <= this.bufferOffset) {
      seekToChunk(arrayOfInt[0]);
      skipBytes(arrayOfInt[1]);
    } else {
      skipBytes(arrayOfInt[1] - this.bufferOffset);
    } 
  }
  
  private void skipBytes(int paramInt) throws IOException {
    if (paramInt >= this.bufferRemaining) {
      seekTo((this.bufferOffset + paramInt));
      return;
    } 
    int i = 0;
    int j = 0;
    int k = this.buffer.remaining();
    // Refills until the rest of the skip lies inside the buffer.
    while (paramInt > k) {
      i = paramInt - k;
      j += k;
      fillBuffer();
      k = this.buffer.remaining();
      paramInt = i;
    } 
    if (paramInt > 0) {
      ((Buffer)this.buffer).position(this.buffer.position() + paramInt);
      i = j + paramInt;
    } else {
      i = j;
    } 
    this.position += i;
    this.bufferOffset += i;
  }
  
  private int[] chunkPosition(long paramLong) {
    int[] arrayOfInt = new int[2];
    // Offset 250000 splits into chunk 2, offset 45200.
    arrayOfInt[0] = (int)(paramLong / this.chunkStart);
    arrayOfInt[1] = (int)(paramLong % this.chunkStart);
    return arrayOfInt;
  }
  
  private boolean isReady() {
    return true;
  }
  
  public long length() {
    return this.dataSize;
  }
  
  public InputStream openStream() {
    return new DecryptingInputStream(0L);
  }
  
  public InputStream openRange(long paramLong1, long paramLong2) {
    return new DecryptingInputStream(paramLong1, paramLong2);
  }
  
  /**
   * Returns the requested count, or fewer when the data ends, or -1 when nothing is left.
   */
  public int readAt(long paramLong, byte[] paramArrayOfbyte, int paramInt1, int paramInt2) throws IOException {
    int i = -1;
    if (paramLong >= this.dataSize)
      return -1; 
    if (paramLong != this.position)
      seekTo(paramLong); 
    // Clamps to the data end: with dataSize 1000, reading 50 at 990 reads 10.
    if (this.dataSize - paramLong < paramInt2)
      return readAt(paramLong, paramArrayOfbyte, paramInt1, (int)(this.dataSize - paramLong)); 
    int k = 0;
    int left = paramInt2;
    for (int j = this.buffer.remaining(); j < left; j = this.buffer.remaining()) {
      if (j > 0) {
        readAt(paramLong, paramArrayOfbyte, paramInt1, j);
        k += j;
        left -= j;
        paramInt1 += j;
        paramLong += j;
      } 
      // Returns the bytes copied so far, or -1 if none.
      if (fillBuffer() == -1)
        return (k != 0) ? k : i; 
    } 
    copyFromBuffer(paramArrayOfbyte, paramInt1, left);
    return paramInt2;
  }
  
  /**
   * Reads plaintext from start up to the exclusive end. Each call asks the source for data at the
   * stream's own offset.
   */
  public class DecryptingInputStream extends InputStream {
    private long remaining;
    
    private long start;
    
    private long end;
    
    private boolean eof = false;
    
    public DecryptingInputStream(long param1Long) {
      this.start = param1Long;
      this.end = DecryptingFileSource.this.dataSize;
      this.remaining = this.end - param1Long;
    }
    
    public DecryptingInputStream(long param1Long1, long param1Long2) {
      this.start = param1Long1;
      this.end = param1Long2;
      this.remaining = param1Long2 - param1Long1;
    }
    
    public int available() throws IOException {
      return (int)this.remaining;
    }
    
    public void close() throws IOException {
      super.close();
    }
    
    public int read(byte[] param1ArrayOfbyte) throws IOException {
      int i = param1ArrayOfbyte.length;
      if (this.eof)
        return -1; 
      // The count is taken off before reading, whatever readAt returns. eof is set once a request
      // covers the rest.
      if (this.remaining <= i) {
        i = (int)this.remaining;
        this.eof = true;
      } else {
        this.remaining -= i;
      } 
      int j = DecryptingFileSource.this.readAt(this.start, param1ArrayOfbyte, 0, i);
      if (j != -1)
        this.start += j; 
      return j;
    }
    
    public int read(byte[] param1ArrayOfbyte, int param1Int1, int param1Int2) throws IOException {
      if (this.eof)
        return -1; 
      if (this.remaining <= param1Int2) {
        param1Int2 = (int)this.remaining;
        this.eof = true;
      } else {
        this.remaining -= param1Int2;
      } 
      param1Int1 = DecryptingFileSource.this.readAt(this.start, param1ArrayOfbyte, param1Int1, param1Int2);
      if (param1Int1 != -1)
        this.start += param1Int1; 
      return param1Int1;
    }
    
    public int read() throws IOException {
      if (this.eof)
        return -1; 
      if (this.remaining == 1L)
        this.eof = true; 
      this.remaining--;
      int i = DecryptingFileSource.this.readByteAt(this.start);
      if (i != -1)
        this.start++; 
      return i;
    }
  }
}
