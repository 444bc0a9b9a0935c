/*
 * Parcelable type that declares one shared string constant named NULL.
 */
package app.parcel2;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface SafeParcelable extends Parcelable {

    @NonNull
    String NULL = "SAFE_PARCELABLE_NULL_STRING";

}
