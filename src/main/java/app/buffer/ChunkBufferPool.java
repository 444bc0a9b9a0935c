/*
 * Pools InitialState objects on top of BufferPools.BUFFER_POOL. Producing an instance borrows a
 * direct buffer and wraps it with an 8-byte end gap. Disposing an instance returns that same
 * backing buffer to BUFFER_POOL.
 */
package app.buffer;

import java.nio.ByteBuffer;

import pool.DefaultPool;

public final class ChunkBufferPool extends DefaultPool {
    public ChunkBufferPool(int i) {
        super(i);
    }

    @Override // pool.DefaultPool
    public final void disposeInstance(Object obj) {
        InitialState initialState = (InitialState) obj;
        ByteBuffer buffer = initialState.backingBuffer;
        BufferPools.BUFFER_POOL.recycle(buffer);
    }

    @Override
    public final Object produceInstance() {
        ByteBuffer buffer = (ByteBuffer) BufferPools.BUFFER_POOL.borrow();
        return new InitialState((ByteBuffer) buffer, 8);
    }
}
