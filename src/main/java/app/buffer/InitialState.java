/*
 * Wraps one ByteBuffer and creates, once, every state that can use it: an idle state plus reading,
 * writing and reading-and-writing states (modes 0, 2 and 1). All of these share the owner's two
 * duplicates of the buffer, and transitions return these prebuilt objects. The limits passed up
 * are built from capacity minus reserveEndGap, e.g. 4096 - 8 = 4088.
 */
package app.buffer;

import java.nio.ByteBuffer;

import picker.DatePickerBuilder;

public final class InitialState extends BufferState {
    public final ByteBuffer readByteBuffer;
    public final ByteBuffer writeByteBuffer;
    public final IdleWithBuffer idleWithBuffer;
    public final ChunkOperationState reading;
    public final ChunkOperationState writing;
    public final ChunkOperationState readingAndWriting;

    public InitialState(ByteBuffer byteBuffer, int reserveEndGap) {
        super(byteBuffer, new DatePickerBuilder(byteBuffer.capacity() - reserveEndGap));
        // The buffer must arrive untouched, with position 0 and limit equal to capacity; otherwise
        // io.realm.d_2.s is called and the constructor throws.
        if (byteBuffer.position() != 0) {
            io.realm.d_2.s("Failed requirement.");
            throw null;
        }
        if (byteBuffer.limit() != byteBuffer.capacity()) {
            io.realm.d_2.s("Failed requirement.");
            throw null;
        }
        // Each duplicate shares the content but has its own position and limit, so reading and
        // writing advance independently.
        ByteBuffer duplicate = byteBuffer.duplicate();
        this.readByteBuffer = duplicate;
        ByteBuffer duplicate2 = byteBuffer.duplicate();
        this.writeByteBuffer = duplicate2;
        // Built after super and the duplicates, because these states read backingBuffer and
        // capacity from this object while being constructed.
        this.idleWithBuffer = new IdleWithBuffer(this);
        this.reading = new ChunkOperationState(this, 0);
        this.writing = new ChunkOperationState(this, 2);
        this.readingAndWriting = new ChunkOperationState(this, 1);
    }

    @Override
    public final ByteBuffer writeBuffer() {
        return this.writeByteBuffer;
    }

    @Override
    public final ByteBuffer readBuffer() {
        return this.readByteBuffer;
    }

    @Override
    public final BufferState readState() {
        return this.reading;
    }

    @Override
    public final BufferState writeState() {
        return this.writing;
    }

    @Override
    public final String toString() {
        return "Initial";
    }
}
