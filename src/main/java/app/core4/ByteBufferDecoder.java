/*
 * Checks that an input's buffer starts at position zero and is backed by an array at offset zero,
 * then hands the input and buffer to the subclass's decodeBuffer.
 */
package app.core4;

import app.core5.Checks;
import app.decoding.ImageResult;
import app.imaging.ImageInput;

import java.nio.ByteBuffer;

public abstract class ByteBufferDecoder {
    public ImageResult decodeImage(ImageInput imageInput) {
        ByteBuffer byteBuffer = imageInput.buffer;
        // A null buffer throws NullPointerException here, before the state check runs.
        byteBuffer.getClass();
        Checks.checkState(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return decodeBuffer(imageInput, byteBuffer);
    }

    public abstract ImageResult decodeBuffer(ImageInput imageInput, ByteBuffer byteBuffer);
}
