/*
 * Builds the shared buffer pools from IoProperties settings. A direct-buffer pool holds
 * BufferPoolSize buffers (2048 passed as fallback), each BUFFER_SIZE bytes (4096 fallback). A
 * ChunkBufferPool sized BufferObjectPoolSize (1024 fallback) wraps those buffers in InitialState
 * objects.
 */
package app.buffer;

import pool.DirectByteBufferPool;
import properties.IoProperties;

public abstract class BufferPools {
    /**
     * Static fields initialize in textual order, so this is set before the static block builds
     * BUFFER_POOL with it.
     */
    public static final int BUFFER_SIZE = IoProperties.getInt(4096, "BufferSize");
    public static final DirectByteBufferPool BUFFER_POOL;
    public static final ChunkBufferPool BUFFER_OBJECT_POOL;
    public static final ChunkBufferFactory EMPTY_POOL;

    static {
        int poolSize = IoProperties.getInt(2048, "BufferPoolSize");
        int objectPoolSize = IoProperties.getInt(1024, "BufferObjectPoolSize");
        BUFFER_POOL = new DirectByteBufferPool(poolSize, BUFFER_SIZE);
        BUFFER_OBJECT_POOL = new ChunkBufferPool(objectPoolSize);
        // Kind 0, so this factory builds a new InitialState over a freshly allocated buffer on
        // each borrow instead of drawing from BUFFER_POOL.
        EMPTY_POOL = new ChunkBufferFactory(0);
    }
}
