/*
 * Serializes a detection result into a Parcel as one object framed by beginObjectHeader and
 * finishObjectHeader, with each field written under its own id from 2 to 18. CREATOR, a
 * BillingDayViewModel built with 10, supplies the Parcelable.Creator.
 */
package app.core4;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableBase;

public final class ResultParcel extends ParcelableBase {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new BillingDayViewModel(10);
    public int count;
    public Point[] corners;
    public ContactField contactInfo;
    public ResultParcel$CalendarEventParcel calendarEvent;
    public ResultParcel$DriverLicenseParcel driverLicense;
    public ResultParcel$EmailParcel email;
    public ResultParcel$GeoPointParcel geoPoint;
    public boolean isValid;
    public String label;
    public byte[] payload;
    public ResultParcel$PhoneParcel phone;
    public double score;
    public ResultParcel$SmsParcel sms;
    public int status;
    public String tag;
    public ResultParcel$UrlBookmarkParcel url;
    public ResultParcel$WiFiParcel wifi;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart has to reach finishObjectHeader unchanged, because it marks where this
        // object began.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        int statusValue = this.status;
        // Primitives get an explicit header carrying their byte size, 4 for an int, before the raw
        // value; strings, arrays and nested parcelables go through ParcelWriter helpers that take
        // only an id.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(statusValue);
        ParcelWriter.writeString(parcel, 3, this.label);
        ParcelWriter.writeString(parcel, 4, this.tag);
        int countValue = this.count;
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(countValue);
        // The caller's flags pass on to the corners array and to each nested parcelable below.
        ParcelWriter.writeTypedArray(parcel, 6, this.corners, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.contactInfo, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.email, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.phone, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.sms, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.url, flags);
        ParcelWriter.writeParcelable(parcel, 12, this.wifi, flags);
        ParcelWriter.writeParcelable(parcel, 13, this.geoPoint, flags);
        ParcelWriter.writeParcelable(parcel, 14, this.calendarEvent, flags);
        ParcelWriter.writeParcelable(parcel, 15, this.driverLicense, flags);
        ParcelWriter.writeByteArray(parcel, 16, this.payload);
        boolean valid = this.isValid;
        ParcelWriter.writeHeader(parcel, 17, 4);
        // The boolean goes out as a 4-byte int, 1 for true and 0 for false.
        parcel.writeInt(valid ? 1 : 0);
        double scoreValue = this.score;
        // The score is written with a size of 8, the width of a double.
        ParcelWriter.writeHeader(parcel, 18, 8);
        parcel.writeDouble(scoreValue);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
