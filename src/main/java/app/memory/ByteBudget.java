package app.memory;

/**
 * Memory budget represented in bytes
 */
public class ByteBudget implements Budget {
    /**
     * The limit starts at 1,048,576 bytes.
     */
    private long maxBytes = 1 * 1024 * 1024;  // 1 MB
    private long usedBytes = 0;
}
