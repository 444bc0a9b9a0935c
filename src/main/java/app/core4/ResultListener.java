/*
 * Callback interface through which a CodecState result is delivered.
 */
package app.core4;

import app.codec.CodecState;

public interface ResultListener {
    void onResult(CodecState codecState);
}
