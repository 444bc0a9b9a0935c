/*
 * Holds one dashboard stack entry as a Realm-persisted object that can also travel through an
 * Android Parcel. A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel
 * must handle the eight properties in the same order. Adding or reordering a property means
 * changing both sides together.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * Kept open with every constructor parameter defaulted, because Realm needs a subclassable type
 * with a no-argument constructor.
 */
open class DashboardStackItem(
    var id: String? = null,
    var inboxId: String? = null,
    var type: String? = null,
    var url: String? = null,
    var imageUrl: String? = null,
    var imageRenderingMode: String? = null,
    var interfaceStyleImage: InterfaceStyleImage? = null,
    var contentKey: String? = null
) : RealmObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(inboxId)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeString(imageRenderingMode)
        // The nested image is written with its class name, so the reader must pass a class loader
        // that can resolve that class.
        parcel.writeParcelable(interfaceStyleImage, flags)
        parcel.writeString(contentKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DashboardStackItem> {
            override fun createFromParcel(parcel: Parcel) = DashboardStackItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(DashboardStackItem::class.java.classLoader),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<DashboardStackItem?> = arrayOfNulls(size)
        }
    }
}
