package app.buffer;

import java.nio.ByteBuffer;

/**
 * mode 0 is "Reading", 1 is "Reading+Writing" and 2 is "Writing". Calls not handled for a mode
 * fall through to BufferState.
 */
public final class ChunkOperationState extends BufferState {
    public final int mode;
    public final InitialState owner;

    public ChunkOperationState(InitialState initialState, int i) {
        super(initialState.backingBuffer, initialState.capacity);
        this.mode = i;
        this.owner = initialState;
    }

    @Override // buffer.BufferState
    public ByteBuffer writeBuffer() {
        // Modes 1 and 2 expose the owner's write duplicate.
        switch (this.mode) {
            case 1:
                return this.owner.writeByteBuffer;
            case 2:
                return this.owner.writeByteBuffer;
            default:
                return super.writeBuffer();
        }
    }

    @Override // buffer.BufferState
    public ByteBuffer readBuffer() {
        // Modes 0 and 1 expose the owner's read duplicate.
        switch (this.mode) {
            case 0:
                return this.owner.readByteBuffer;
            case 1:
                return this.owner.readByteBuffer;
            default:
                return super.readBuffer();
        }
    }

    @Override // buffer.BufferState
    public BufferState readState() {
        switch (this.mode) {
            case 2:
                return this.owner.readingAndWriting;
            default:
                return super.readState();
        }
    }

    @Override // buffer.BufferState
    public BufferState writeState() {
        // Only mode 0 moves to the combined state on writeState. Mode 2 does the same on
        // readState.
        switch (this.mode) {
            case 0:
                return this.owner.readingAndWriting;
            default:
                return super.writeState();
        }
    }

    @Override // buffer.BufferState
    public BufferState onWriteDone() {
        // Finishing the write in mode 2 returns to idle-with-buffer. In mode 1 it drops to the
        // "Reading" state.
        switch (this.mode) {
            case 2:
                return this.owner.idleWithBuffer;
            case 1:
                return this.owner.reading;
            default:
                return super.onWriteDone();
        }
    }

    @Override // buffer.BufferState
    public BufferState onReadDone() {
        // Finishing the read in mode 0 returns to idle-with-buffer. In mode 1 it drops to the
        // "Writing" state.
        switch (this.mode) {
            case 1:
                return this.owner.writing;
            case 0:
                return this.owner.idleWithBuffer;
            default:
                return super.onReadDone();
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "Reading";
            case 1:
                return "Reading+Writing";
            default:
                return "Writing";
        }
    }
}
