/*
 * Singleton final state built on the same empty buffer and limits as EmptyIdleState; only its
 * label differs.
 */
package app.buffer;

import java.nio.ByteBuffer;

import picker.DatePickerBuilder;

public final class TerminatedState extends BufferState {
    public static final TerminatedState INSTANCE = new TerminatedState(BufferConstants.EMPTY_BUFFER, BufferConstants.EMPTY_LIMITS);

    public TerminatedState(ByteBuffer byteBuffer, DatePickerBuilder datePickerBuilder) {
        super(byteBuffer, datePickerBuilder);
    }

    @Override
    public final String toString() {
        return "Terminated";
    }
}
