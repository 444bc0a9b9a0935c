/*
 * One ObjectPool whose behaviour is picked by kind. Kind 0 wraps a newly allocated direct buffer
 * of BUFFER_SIZE in a new InitialState on every borrow, and ignores recycle and close. Kind 1
 * always hands out the ChunkBuffer.EMPTY singleton and accepts only that instance back. Any other
 * kind forwards borrow, recycle and close to ChunkPools.DEFAULT.
 */
package app.buffer;

import java.nio.ByteBuffer;
import java.util.Objects;

import chunk.ChunkBuffer;
import chunkpool.ChunkPools;
import pool.ObjectPool;

public final class ChunkBufferFactory implements ObjectPool {
    public final int kind;

    public ChunkBufferFactory(int i) {
        this.kind = i;
    }

    private final void clearBuffer() {
    }

    private final void resetBuffer() {
    }

    @Override
    public final Object borrow() {
        switch (this.kind) {
            case 0:
                // 8 is the reserved end gap, so with the default 4096-byte size the InitialState
                // limits are built from 4088.
                return new InitialState(Objects.requireNonNull(ByteBuffer.allocateDirect(BufferPools.BUFFER_SIZE)), 8);
            case 1:
                return ChunkBuffer.EMPTY;
            default:
                return ChunkPools.DEFAULT.borrow();
        }
    }

    @Override
    public void recycle(Object obj) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                // Any instance other than EMPTY is passed with a message to io.realm.d_2.s and
                // otherwise ignored; EMPTY itself needs no work.
                if (((ChunkBuffer) obj) != ChunkBuffer.EMPTY) {
                    io.realm.d_2.s("Only ChunkBuffer.Empty instance could be recycled.");
                    return;
                }
                return;
            default:
                ChunkPools.DEFAULT.recycle((ChunkBuffer) obj);
                return;
        }
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                // Close on the delegating kind disposes the shared ChunkPools.DEFAULT itself.
                ChunkPools.DEFAULT.dispose();
                return;
        }
    }
}
