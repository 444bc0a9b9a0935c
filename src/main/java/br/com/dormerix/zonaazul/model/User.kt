package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmList
import io.realm.RealmObject

/**
 * The signed-in user, kept in the local store (one row) and handed between the account screens as
 * "USER_EXTRA". Parcelling writes and reads the fields in declaration order.
 */
open class User(
    var id: Long? = null,
    var name: String? = null,
    var email: String? = null,
    var document: String? = null,
    var password: String? = null,
    var phoneNumber: String? = null,
    var birthdate: String? = null,
    var acceptTermsOfUse: Boolean? = null,
    var referralCode: String? = null,
    var socialProvider: String? = null,
    var token: String? = null,
    var refreshToken: String? = null,
    var tfaHash: String? = null,
    var publicKey: String? = null,
    var configs: RealmList<UserConfig>? = null,
    var referral: Referral? = null
) : RealmObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(document)
        parcel.writeString(password)
        parcel.writeString(phoneNumber)
        parcel.writeString(birthdate)
        parcel.writeValue(acceptTermsOfUse)
        parcel.writeString(referralCode)
        parcel.writeString(socialProvider)
        parcel.writeString(token)
        parcel.writeString(refreshToken)
        parcel.writeString(tfaHash)
        parcel.writeString(publicKey)
        parcel.writeValue(configs?.let { ArrayList(it) })
        parcel.writeParcelable(referral, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): User {
                val loader = User::class.java.classLoader
                return User(
                    parcel.readValue(loader) as Long?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Boolean?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (parcel.readValue(loader) as List<UserConfig>?)?.let { RealmList<UserConfig>().apply { addAll(it) } },
                    parcel.readParcelable(loader)
                )
            }

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
