/*
 * Gives random access to the plaintext of a file in the layout EncryptingOutputStream writes:
 * chunks of chunkEnd ciphertext bytes, each holding chunkStart plaintext bytes encrypted from the
 * same IV, then that IV and an 8-byte big-endian plaintext length. open reads the trailer and
 * builds the decrypting cipher. readAt and readByteAt turn a plaintext position into a chunk and
 * an offset, restart the cipher at that chunk when moving backwards or to another chunk, and
 * decrypt forward through a 240-byte buffer. The file pointer, cipher, buffer and position form
 * one cursor shared by every DecryptingInputStream.
 */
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

public class DecryptingFileSource extends SeekableSource {
  /**
   * Plaintext per chunk before rounding down to a multiple of the block size; with 16-byte blocks
   * it stays 102400.
   */
  private static int DEFAULT_CHUNK_SIZE = 102400;
  
  /**
   * Holds the exception that made open or a cipher build fail; the constructor passes it on as the
   * cause.
   */
  public Exception lastError = null;
  
  private String transformation;
  
  File fileRef;
  
  long fileLength;
  
  RandomAccessFile file;
  
  protected int blockSize;
  
  /**
   * Plaintext bytes per chunk: 102400 for 16-byte blocks.
   */
  protected int chunkStart;
  
  /**
   * Ciphertext bytes per chunk, one block more than chunkStart for the padding doFinal adds:
   * 102416.
   */
  protected int chunkEnd;
  
  protected int chunkIndex;
  
  /**
   * Offset of the current position within its chunk's plaintext.
   */
  protected int bufferOffset;
  
  protected int bufferRemaining;
  
  protected int chunkCount;
  
  protected long chunkFilePos;
  
  /**
   * Ciphertext of the current chunk not yet read from the file; reaching its end is what makes
   * fillBuffer use doFinal.
   */
  protected int remainingInChunk;
  
  /**
   * Plaintext offset of the next byte the buffer yields.
   */
  long position;
  
  /**
   * Plaintext length from the file trailer; reads at or past it return -1.
   */
  long dataSize;
  
  protected ByteBuffer buffer;
  
  protected SecretKeySpec key;
  
  protected Cipher cipher;
  
  protected IvParameterSpec iv;
  
  public DecryptingFileSource(File file, SecretKeySpec key, String transformation, int blockSize) {
    this.fileRef = file;
    this.fileLength = file.length();
    this.key = key;
    this.transformation = transformation;
    this.blockSize = blockSize;
    if (!open())
      throw new IllegalStateException("Cannot open " + file, this.lastError);
  }
  
  /**
   * Single-byte read behind DecryptingInputStream.read(), synchronized on this source; returns the
   * byte as 0 to 255, or -1 at the end of the data, and advances position and offset so the next
   * call needs no seek.
   */
  private synchronized int readByteAt(long position) throws IOException {
    if (position >= this.dataSize)
      return -1; 
    if (position != this.position)
      seekTo(position); 
    if (this.buffer.remaining() == 0 && fillBuffer() == -1)
      return -1; 
    int i = this.buffer.get() & 0xFF;
    this.position++;
    this.bufferOffset++;
    this.bufferRemaining--;
    return i;
  }
  
  /**
   * Keeps the IV so seekToChunk can rebuild the cipher with it; on failure records the exception
   * and returns null.
   */
  private Cipher createCipher(int mode, SecretKeySpec key, byte[] ivBytes) {
    try {
      this.iv = new IvParameterSpec(ivBytes);
      Cipher cipher1 = Cipher.getInstance(this.transformation);
      cipher1.init(mode, key, this.iv);
      return cipher1;
    } catch (Exception exception) {
      this.lastError = exception;
      return null;
    } 
  }
  
  /**
   * Decrypts the next piece of the current chunk into the buffer and returns its plaintext size,
   * or -1 when nothing is left. At most capacity minus two blocks (208 bytes) is read, so the
   * output still fits when the cipher also releases a block it held back. The read that reaches
   * the chunk end uses doFinal, which strips the padding; earlier reads use update.
   */
  private int fillBuffer() throws IOException {
    boolean bool = true;
    int i = this.buffer.capacity() - this.blockSize * 2;
    // The last chunk ends where the IV and the size begin.
    int j = (int)Math.min(this.remainingInChunk, this.fileLength - this.blockSize - 8L - this.file.getFilePointer());
    // Example: a full chunk of 102416 bytes takes 492 reads of 208 and a final read of 80; update
    // yields 192 first, as it holds back the last block, then 208 each, and doFinal yields 80,
    // 102400 in all.
    if (i < j) {
      bool = false;
      j = i;
    } 
    byte[] bytes = new byte[j];
    i = readRaw(bytes);
    if (i <= 0)
      return -1; 
    if (bool) {
      try {
        bytes = this.cipher.doFinal(bytes, 0, i);
        // doFinal has reset the cipher to its IV, so the next read decrypts the next chunk, which
        // was encrypted from that same state.
        advanceChunk();
      } catch (IllegalBlockSizeException|BadPaddingException illegalBlockSizeException) {
        throw new IOException(illegalBlockSizeException);
      } 
    } else {
      bytes = this.cipher.update(bytes, 0, i);
    } 
    i = bytes.length;
    loadBuffer(bytes, i);
    return i;
  }
  
  /**
   * Leaves the buffer at position 0 with its limit at length, so remaining() is exactly the new
   * plaintext; unread old bytes are dropped.
   */
  private void loadBuffer(byte[] bytes, int length) {
    ((Buffer)this.buffer).position(0);
    ((Buffer)this.buffer).limit(length);
    this.buffer.put(bytes, 0, length);
    ((Buffer)this.buffer).position(0);
  }
  
  private boolean open() {
    int i = DEFAULT_CHUNK_SIZE;
    int j = this.blockSize;
    this.chunkStart = i / j * j;
    this.chunkEnd = this.chunkStart + j;
    // Room for 208 ciphertext bytes per read plus two blocks of slack; a limit of 0 makes it
    // empty, so the first read fills it.
    this.buffer = ByteBuffer.allocate(240);
    ((Buffer)this.buffer).limit(0);
    try {
      // The file ends with the IV followed by the 8-byte plaintext size
      this.file = new RandomAccessFile(this.fileRef, "r");
      this.file.seek(this.fileLength - 8L);
      this.dataSize = readDataSize();
      byte[] ivBytes = new byte[this.blockSize];
      // The IV takes the 16 bytes just before the size, matching a 16-byte block.
      this.file.seek(this.fileLength - 24L);
      this.file.read(ivBytes);
      // Mode 2 is Cipher.DECRYPT_MODE.
      this.cipher = createCipher(2, this.key, ivBytes);
      // The cipher is already built before these checks. A failure sets lastError, and the
      // constructor throws with it.
      if (this.dataSize < 0L)
        throw new IOException("Read data size is negative (" + this.dataSize + ")"); 
      long l = this.dataSize;
      // Example: 1000 plaintext bytes make 1008 ciphertext bytes and a 24-byte trailer, a
      // 1032-byte file, so a size of 1000 passes both checks.
      if (l > this.fileLength)
        throw new IOException("Read data size is bigger than file size (" + this.dataSize + ")"); 
      this.file.seek(0L);
      // File pointer and chunk 0 are both at 0 here, so seekToChunk only resets the counters and
      // reads nothing.
      seekToChunk(0);
      return true;
    } catch (FileNotFoundException fileNotFoundException) {
      this.lastError = fileNotFoundException;
      return false;
    } catch (IOException iOException) {
      this.lastError = iOException;
      // A close error is ignored, so lastError keeps the exception that stopped the open.
      try {
        this.file.close();
      } catch (IOException closeException) {}
      return false;
    } 
  }
  
  /**
   * Moves to the first byte of a chunk; only when the file pointer is elsewhere does it seek,
   * rebuild the cipher from the stored IV, since each chunk was encrypted from that IV, and
   * decrypt the first piece.
   */
  private void seekToChunk(int chunk) throws IOException {
    isReady();
    this.chunkIndex = chunk;
    // Example: chunk 2 starts at plaintext 204800 and ciphertext 204832.
    this.position = ((long)this.chunkStart * chunk);
    this.bufferOffset = 0;
    this.bufferRemaining = this.chunkStart;
    this.chunkCount = chunk;
    this.chunkFilePos = ((long)this.chunkEnd * chunk);
    this.remainingInChunk = this.chunkEnd;
    if (this.file.getFilePointer() != this.chunkFilePos) {
      this.file.seek(this.chunkFilePos);
      this.cipher = createCipher(2, this.key, this.iv.getIV());
      fillBuffer();
    } 
  }
  
  /**
   * Runs after doFinal ends a chunk; resetting remainingInChunk lets fillBuffer read the next
   * chunk in full.
   */
  private void advanceChunk() throws IOException {
    isReady();
    this.chunkCount++;
    this.chunkFilePos = (this.chunkEnd * this.chunkIndex);
    this.remainingInChunk = this.chunkEnd;
  }
  
  /**
   * Moves the chunk counters only by the bytes that actually arrived.
   */
  private int readRaw(byte[] bytes) throws IOException {
    int i = this.file.read(bytes);
    if (i > 0) {
      this.chunkFilePos += i;
      this.remainingInChunk -= i;
    } 
    return i;
  }
  
  private long readDataSize() throws IOException {
    long high = this.file.readInt();
    long low = this.file.readInt();
    // The low int is masked so its sign bit does not spill into the high half; example: ints 1 and
    // -1 give 8589934591.
    return (high << 32L) + ((low & 0xFFFFFFFFL));
  }
  
  /**
   * Copies plaintext out and derives chunk and offset from the new position; example: 102390 plus
   * 20 bytes gives 102410, chunk 1, offset 10.
   */
  private void copyFromBuffer(byte[] bytes, int index, int length) throws IOException {
    this.buffer.get(bytes, index, length);
    this.position += length;
    this.bufferOffset = (int)(this.position % this.chunkStart);
    index = (int)(this.position / this.chunkStart);
    if (index != this.chunkIndex)
      this.chunkIndex = index; 
  }
  
  /**
   * Decryption only runs forward, so a target behind the current offset or in another chunk
   * restarts at the chunk start and skips to the offset; a later target in the same chunk only
   * skips the gap.
   */
  private void seekTo(long position) throws IOException {
    int[] chunkAndOffset = chunkPosition(position);
    if (chunkAndOffset[0] != this.chunkIndex || chunkAndOffset[1] <= this.bufferOffset) {
      seekToChunk(chunkAndOffset[0]);
      skipBytes(chunkAndOffset[1]);
    } else {
      skipBytes(chunkAndOffset[1] - this.bufferOffset);
    } 
  }
  
  /**
   * Drops count plaintext bytes by draining and refilling the buffer until the rest fits, then
   * stepping into it. Example: with 50 buffered, skipping 300 drains 50, drains 208 after a
   * refill, refills and steps 42 in, moving position by 300.
   */
  private void skipBytes(int count) throws IOException {
    // A skip at or past the bytes counted as left in the chunk goes back through seekTo instead.
    if (count >= this.bufferRemaining) {
      seekTo((this.bufferOffset + count));
      return;
    } 
    int i = 0;
    int j = 0;
    int k = this.buffer.remaining();
    while (count > k) {
      i = count - k;
      j += k;
      fillBuffer();
      k = this.buffer.remaining();
      count = i;
    } 
    if (count > 0) {
      ((Buffer)this.buffer).position(this.buffer.position() + count);
      i = j + count;
    } else {
      i = j;
    } 
    this.position += i;
    this.bufferOffset += i;
  }
  
  /**
   * Example: position 250000 gives chunk 2, offset 45200.
   */
  private int[] chunkPosition(long position) {
    int[] chunkAndOffset = new int[2];
    chunkAndOffset[0] = (int)(position / this.chunkStart);
    chunkAndOffset[1] = (int)(position % this.chunkStart);
    return chunkAndOffset;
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
  
  public InputStream openRange(long start, long end) {
    return new DecryptingInputStream(start, end);
  }
  
  /**
   * Copies up to length plaintext bytes from position and returns the count, or -1 at or past the
   * end. Requests past the end are shortened; otherwise buffered bytes are copied first by a
   * recursive call that needs no seek, the buffer is refilled, and the loop repeats until the rest
   * fits. If the file runs out midway, the bytes already copied are counted.
   */
  public int readAt(long position, byte[] bytes, int offset, int length) throws IOException {
    int i = -1;
    if (position >= this.dataSize)
      return -1; 
    if (position != this.position)
      seekTo(position); 
    // Example: with dataSize 1000, a request for 100 bytes at 950 is retried as 50.
    if (this.dataSize - position < length)
      return readAt(position, bytes, offset, (int)(this.dataSize - position)); 
    int k = 0;
    int left = length;
    // Example: with 30 buffered and 100 asked for, 30 are copied, a refill brings 208, and the
    // last 70 come from it, returning 100.
    for (int j = this.buffer.remaining(); j < left; j = this.buffer.remaining()) {
      if (j > 0) {
        readAt(position, bytes, offset, j);
        k += j;
        left -= j;
        offset += j;
        position += j;
      } 
      if (fillBuffer() == -1)
        return (k != 0) ? k : i; 
    } 
    copyFromBuffer(bytes, offset, left);
    return length;
  }
  
  /**
   * InputStream over plaintext from start to end; start is the next position read and remaining
   * the bytes not yet requested, lowered by each request before it is read.
   */
  public class DecryptingInputStream extends InputStream {
    private long remaining;
    
    private long start;
    
    private long end;
    
    private boolean eof = false;
    
    public DecryptingInputStream(long start) {
      this.start = start;
      this.end = DecryptingFileSource.this.dataSize;
      this.remaining = this.end - start;
    }
    
    public DecryptingInputStream(long start, long end) {
      this.start = start;
      this.end = end;
      this.remaining = end - start;
    }
    
    public int available() throws IOException {
      return (int)this.remaining;
    }
    
    public void close() throws IOException {
      super.close();
    }
    
    public int read(byte[] bytes) throws IOException {
      int i = bytes.length;
      if (this.eof)
        return -1; 
      // A request that covers what is left is cut to it and sets eof, so the next call returns -1
      // without reading.
      if (this.remaining <= i) {
        i = (int)this.remaining;
        this.eof = true;
      } else {
        this.remaining -= i;
      } 
      int j = DecryptingFileSource.this.readAt(this.start, bytes, 0, i);
      if (j != -1)
        this.start += j; 
      return j;
    }
    
    public int read(byte[] bytes, int param1Int1, int length) throws IOException {
      if (this.eof)
        return -1; 
      if (this.remaining <= length) {
        length = (int)this.remaining;
        this.eof = true;
      } else {
        this.remaining -= length;
      } 
      param1Int1 = DecryptingFileSource.this.readAt(this.start, bytes, param1Int1, length);
      if (param1Int1 != -1)
        this.start += param1Int1; 
      return param1Int1;
    }
    
    /**
     * Sets eof when the last byte in range is requested, then reads it through readByteAt.
     */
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
