/*
 * Carries a document's message, status, type and supported modes between Android components as a
 * Parcelable. writeToParcel and the Creator must handle the fields in the same order. equals and
 * hashCode are overridden so that the array compares by content rather than by reference.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

data class DocumentStatus(
    var message: Message? = null,
    var status: String? = null,
    var type: String? = null,
    var supportedModes: Array<String>? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order is message, status, type, supportedModes, and createFromParcel reads in the
     * same order, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        this.writeParcelable(message, flags)
        this.writeString(status)
        this.writeString(type)
        this.writeStringArray(supportedModes)
    }

    /**
     * Equality compares message, status, type and the contents of supportedModes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DocumentStatus

        if (message != other.message) return false
        if (status != other.status) return false
        if (type != other.type) return false
        // Two null arrays count as equal, while one null and one non-null array do not.
        if (supportedModes != null) {
            if (other.supportedModes == null) return false
            if (!supportedModes.contentEquals(other.supportedModes)) return false
        } else if (other.supportedModes != null) return false

        return true
    }

    /**
     * The hash uses the same fields as equals, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (supportedModes?.contentHashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<DocumentStatus> {
        /**
         * createStringArray yields null when a null array was written, so a null supportedModes
         * survives the round trip.
         */
        override fun createFromParcel(parcel: Parcel): DocumentStatus = DocumentStatus(
            parcel.readParcelable(DocumentStatus::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArray())

        override fun newArray(size: Int): Array<DocumentStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentStatus> = Creator()
    }
}
