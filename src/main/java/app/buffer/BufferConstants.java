/*
 * Shared empty values: a zero-capacity heap ByteBuffer and a DatePickerBuilder built with 0, which
 * EmptyIdleState and TerminatedState reuse as their buffer and limits.
 */
package app.buffer;

import java.nio.ByteBuffer;

import picker.DatePickerBuilder;

public abstract class BufferConstants {
    public static final ByteBuffer EMPTY_BUFFER;
    public static final DatePickerBuilder EMPTY_LIMITS;

    static {
        ByteBuffer allocate = ByteBuffer.allocate(0);
        EMPTY_BUFFER = allocate;
        EMPTY_LIMITS = new DatePickerBuilder(0);
    }
}
