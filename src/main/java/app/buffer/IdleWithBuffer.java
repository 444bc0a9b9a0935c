/*
 * Idle state that keeps the owning InitialState's buffer and capacity. Starting a read moves to
 * the owner's reading state and starting a write to its writing state, both objects the owner
 * built up front.
 */
package app.buffer;

public final class IdleWithBuffer extends BufferState {
    public final InitialState owner;

    public IdleWithBuffer(InitialState owner) {
        super(owner.backingBuffer, owner.capacity);
        this.owner = owner;
    }

    @Override
    public final BufferState readState() {
        return this.owner.reading;
    }

    @Override
    public final BufferState writeState() {
        return this.owner.writing;
    }

    @Override
    public final String toString() {
        return "IDLE(with buffer)";
    }
}
