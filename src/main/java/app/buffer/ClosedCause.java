/*
 * Records why a channel closed; a null cause stands for a plain close, for which getCause builds a
 * new ChannelClosedException on every call, toString included.
 */
package app.buffer;

import channel.ChannelClosedException;

public final class ClosedCause {
    public static final ClosedCause CLOSED_WITHOUT_CAUSE = new ClosedCause(null);
    public final Throwable cause;

    public ClosedCause(Throwable cause) {
        this.cause = cause;
    }

    public final Throwable getCause() {
        Throwable cause = this.cause;
        return cause == null ? new ChannelClosedException("The channel was closed") : cause;
    }

    @Override
    public final String toString() {
        return "Closed[" + getCause() + ']';
    }
}
