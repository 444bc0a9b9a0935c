/*
 * Static helpers. writeBytesToSegments copies up to length bytes out of a chain of segments into a
 * byte array, releasing segments as it goes, and returns the count copied. setTooltipText sets a
 * view's tooltip: on API 26 and later it delegates, and otherwise it clears or creates g4_2
 * entries.
 */
package app.state;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.e4_2;
import androidx.appcompat.widget.g4_2;

import java.io.EOFException;

import iobuffer.ByteSegment;
import iobuffer.SegmentReader;

import reading.SegmentInput;

import segmentio.SegmentBytes;

public abstract class ViewUtils {
    public static final int writeBytesToSegments(SegmentInput input, byte[] destination, int offset, int length) throws EOFException {
        ByteSegment head = input.head();
        ByteSegment segment = input.prepareRead(1, head);
        int remaining = length;
        // When no segment can be prepared, the loop is skipped and 0 is returned.
        if (segment != null) {
            while (true) {
                int min;
                try {
                    // Each pass copies the smaller of what is still wanted and what the segment
                    // holds. With length 10 and segments holding 6 and 8 unread bytes, it copies
                    // 6, moves to the next segment, copies 4 and then releases it.
                    min = Math.min(remaining, segment.writePosition - segment.readPosition);
                    SegmentBytes.readInto(segment, destination, offset, min);
                } catch (Throwable th) {
                    // A failing copy releases the current segment before the error propagates.
                    SegmentReader.releaseSegment(input, segment);
                    throw th;
                }
                remaining -= min;
                offset += min;
                if (remaining > 0) {
                    // a failure while advancing leaves the current segment unreleased
                    segment = SegmentReader.nextSegment(input, segment);
                    if (segment == null) {
                        break;
                    }
                } else {
                    SegmentReader.releaseSegment(input, segment);
                    break;
                }
            }
        }
        // The result is less than length when the segments run out first.
        return length - remaining;
    }

    public static void setTooltipText(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            e4_2.a(view, charSequence);
            return;
        }
        g4_2 pending = g4_2.k;
        if (pending != null && pending.a == view) {
            g4_2.b(null);
        }
        // TextUtils.isEmpty is true for null as well, so null text also removes the long-click and
        // hover listeners.
        if (TextUtils.isEmpty(charSequence)) {
            g4_2 active = g4_2.l;
            if (active != null && active.a == view) {
                active.a();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        new g4_2(view, charSequence);
    }
}
