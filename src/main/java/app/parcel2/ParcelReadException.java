package app.parcel2;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(Parcel parcel, String message) {
        super(describe(parcel, message));
    }

    /**
     * Appends the parcel's position and size to the message.
     *
     * @param parcel the parcel being read
     * @return the debug string
     */
    private static String describe(Parcel parcel, String message) {

        int position = parcel.dataPosition();
        int dataSize = parcel.dataSize();

        // Reads position and size when built, e.g. "Bad tag Parcel: pos=12 size=40"; the message
        // gets no trailing space.
        return message + " Parcel: pos=" + position + " size=" + dataSize;
    }
}
