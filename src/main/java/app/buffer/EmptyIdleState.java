/*
 * Singleton idle state with no buffer, built on the zero-capacity empty buffer and empty limits;
 * it adds only its label to BufferState.
 */
package app.buffer;

import java.nio.ByteBuffer;

import picker.DatePickerBuilder;

public final class EmptyIdleState extends BufferState {
    public static final EmptyIdleState INSTANCE = new EmptyIdleState(BufferConstants.EMPTY_BUFFER, BufferConstants.EMPTY_LIMITS);

    public EmptyIdleState(ByteBuffer byteBuffer, DatePickerBuilder datePickerBuilder) {
        super(byteBuffer, datePickerBuilder);
    }

    @Override
    public final String toString() {
        return "IDLE(empty)";
    }
}
