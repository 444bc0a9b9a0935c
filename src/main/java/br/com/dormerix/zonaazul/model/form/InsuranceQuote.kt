/*
 * An insurance quote with five nullable strings (id, requestId, title, type, segment), made
 * Parcelable by writing and reading them in one fixed order. sendAgentEmail reads none of these
 * fields: it builds an InsuranceChatRequestEvent from the session's selected vehicle and a remote
 * string, then posts it on the default EventBus.
 */
package br.com.dormerix.zonaazul.model.form

import android.os.Parcel
import android.os.Parcelable
import app.core5.UserSession
import app.events.InsuranceChatRequestEvent
import br.com.dormerix.zonaazul.utils.ViewUtils
import org.greenrobot.eventbus.EventBus

class InsuranceQuote(
    val id: String? = null,
    val requestId: String? = null,
    val title: String? = null,
    val type: String? = null,
    val segment: String? = null
) : Parcelable {

    /**
     * Asks for an insurance agent to contact the user about this quote (an insurance chat for the
     * user's vehicle); the request is returned so that its answer can be told apart.
     */
    fun sendAgentEmail(): InsuranceChatRequestEvent {
        // The plate is null when UserSession returns no selected vehicle; the second value is the
        // remote string under the key insurance_chat_experiment_id.
        val request = InsuranceChatRequestEvent(
            UserSession.getSelectedVehicle(null)?.registrationPlate,
            ViewUtils.getRemoteString("insurance_chat_experiment_id"),
        )
        // Subscribers registered on the default bus receive this event; the same instance is then
        // returned, so the caller holds the exact object that was posted.
        EventBus.getDefault().post(request)
        return request
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(requestId)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(segment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceQuote> = object : Parcelable.Creator<InsuranceQuote> {
            // Reads the five strings back in the order writeToParcel wrote them; moving one write
            // without its read would swap fields.
            override fun createFromParcel(parcel: Parcel): InsuranceQuote = InsuranceQuote(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<InsuranceQuote?> = arrayOfNulls(size)
        }
    }
}
