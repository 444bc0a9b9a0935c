/*
 * Supplies a CodecState; ThrottledDetector.runIfDue fetches one only when a run is due.
 */
package app.core4;

import app.codec.CodecState;

public interface TaskSource {
    CodecState getTask();
}
