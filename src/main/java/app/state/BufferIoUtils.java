/*
 * Static helpers. readIntoBuffer copies exactly length unread bytes from a segment into a
 * ByteBuffer and then consumes them, or throws EOFException when fewer are available.
 * scanParentViews returns early when there is no input connection or hint text is already set, and
 * otherwise walks the TextView's View ancestors.
 */
package app.state;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import java.io.EOFException;
import java.nio.ByteBuffer;

import app.core5.ByteBufferCopier;

import iobuffer.ByteSegment;

import textutils.StringBuilderFactory;

public abstract class BufferIoUtils {
    public static final void readIntoBuffer(ByteSegment segment, ByteBuffer byteBuffer, int length) throws EOFException {
        ByteBuffer memory = segment.memory;
        int readPosition = segment.readPosition;
        // The segment holds writePosition minus readPosition unread bytes; with readPosition 4 and
        // writePosition 10, a length of 6 succeeds and 7 throws.
        if (segment.writePosition - readPosition >= length) {
            int limit = byteBuffer.limit();
            try {
                // For the copy, the destination's limit is narrowed to its position plus length.
                // The finally block restores it even if the copy throws.
                byteBuffer.limit(byteBuffer.position() + length);
                ByteBufferCopier.copy(memory, byteBuffer, readPosition);
            } finally {
                byteBuffer.limit(limit);
            }
            // Bytes are discarded from the segment only after the copy has returned.
            segment.discard(length);
            return;
        }
        throw new EOFException(StringBuilderFactory.concat("Not enough bytes to read a buffer content of size ", length, '.'));
    }

    public static void scanParentViews(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection == null) {
            return;
        }
        if (editorInfo.hintText != null) {
            return;
        }
        for (ViewParent parent = textView.getParent(); parent instanceof View; parent = parent.getParent()) {
        }
    }
}
