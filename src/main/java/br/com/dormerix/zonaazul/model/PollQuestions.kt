/*
 * Wraps a list of answers as a Parcelable, writing it and rebuilding it with Answer's creator.
 */
package br.com.dormerix.zonaazul.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A poll question shown by QuestionsBottomSheet, one page each.
 */
class PollQuestions(
    val answers: List<Answer>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList writes a null list as a length of -1, and createTypedArrayList turns that
        // back into null, so a null list survives the round trip.
        parcel.writeTypedList(answers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PollQuestions> = object : Parcelable.Creator<PollQuestions> {
            override fun createFromParcel(parcel: Parcel): PollQuestions = PollQuestions(
                parcel.createTypedArrayList(Answer.CREATOR)
            )

            override fun newArray(size: Int): Array<PollQuestions?> = arrayOfNulls(size)
        }
    }
}
