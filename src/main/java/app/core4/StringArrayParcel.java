/*
 * Writes a version and a string array into a Parcel as one object: version under id 2 as a 4-byte
 * int, labels under id 3.
 */
package app.core4;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableBase;

public final class StringArrayParcel extends ParcelableBase {
    public static final Parcelable.Creator<StringArrayParcel> CREATOR = new BillingDayViewModel(9);
    public String[] labels;
    public int version;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart marks where the object began, so finishObjectHeader can close the same
        // object.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        int versionValue = this.version;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(versionValue);
        ParcelWriter.writeStringArray(parcel, 3, this.labels);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
