package app.core5;

import callbacks.LifecycleHook;
import java.util.List;
import media.CueTrack;
import media.StateMachineHost;
import media.TimedCues;
import text.FillerHandler;

public abstract class SegmentDispatcher {
    /** Emits data from segment {@code segmentIndex} in the {@code track}. */
    public static void emitSegment(CueTrack track, int segmentIndex, LifecycleHook
            pipeline) {
        long segmentStartUs = track.getStartTime(segmentIndex);
        List cues = track.getSamplesAt(segmentStartUs);
        if (cues.isEmpty()) {
            // Empty segment.
            return;
        }
        // A non-empty last segment has no following start time to end it.
        if (segmentIndex == track.size() - 1) {
            // The last segment has no following start time to end it.
            FillerHandler.throwIllegalState();
            return;
        }
        long endTimeUs = track.getStartTime(segmentIndex + 1);
        long durationUs = endTimeUs - track.getStartTime(segmentIndex);
        if (durationUs > 0) {
            pipeline.accept(new TimedCues(segmentStartUs, durationUs, cues));
        }
    }

    /** Emits data from a range of the {@code track} that is specified by the {@code pole}. */
    public static void emitRange(CueTrack track, StateMachineHost pole, LifecycleHook
            pipeline) {
        long timeUs = pole.timeUs;

        // Find the first segment to emit.
        int startSegmentIndex;
        // This value is Long.MIN_VALUE + 1. It means no start time, so every segment is emitted
        // from index 0.
        if (timeUs == -9223372036854775807L) {
            startSegmentIndex = 0;
        } else {
            startSegmentIndex = track.indexOf(timeUs);
            // indexOf returning -1 is treated as past the end, so the forward loop emits nothing.
            if (startSegmentIndex == -1) {
                startSegmentIndex = track.size();
            }
            if (startSegmentIndex > 0 && track.getStartTime(startSegmentIndex - 1) == timeUs) {
                // Start with the segment that begins exactly at timeUs.
                startSegmentIndex--;
            }
        }

        // Emit the part between timeUs and the start of the first segment
        boolean split = false;
        // Emits the cues active at timeUs up to the next segment start. For example, timeUs 1500
        // and a start of 3000 give 1500 us at 1500.
        if (timeUs != -9223372036854775807L && startSegmentIndex < track.size()) {
            List cues = track.getSamplesAt(timeUs);
            long segmentStartTimeUs = track.getStartTime(startSegmentIndex);
            if (!cues.isEmpty() && pole.timeUs < segmentStartTimeUs) {
                split = true;
                pipeline.accept(new TimedCues(pole.timeUs, segmentStartTimeUs -
                        pole.timeUs, cues));
            }
        }

        // Emit segments after the split, or all the remaining segments
        for (int i = startSegmentIndex; i < track.size(); i++) {
            emitSegment(track, i, pipeline);
        }

        // Inclusive ranges wrap around and then emit the segments before the start point.
        if (pole.inclusive) {
            int splitIndex = split ? startSegmentIndex - 1 : startSegmentIndex;
            for (int i = 0; i < splitIndex; i++) {
                emitSegment(track, i, pipeline);
            }
            if (split) {
                List cues = track.getSamplesAt(timeUs);
                long segmentStartTimeUs = track.getStartTime(splitIndex);
                // Covers the stretch from the split segment's start up to timeUs. For example, a
                // start of 1000 and timeUs 1500 give 500 us at 1000.
                long splitDurationUs = timeUs - track.getStartTime(splitIndex);
                pipeline.accept(new TimedCues(segmentStartTimeUs, splitDurationUs, cues));
            }
        }
    }

}
