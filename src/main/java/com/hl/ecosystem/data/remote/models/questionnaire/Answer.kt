/*
 * Carries one answer choice, id plus content, and writes it to a Parcel and reads it back.
 */
package com.hl.ecosystem.data.remote.models.questionnaire

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Answer(val id: Int, @SerializedName(value = "content") val content: String) :
    Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            // Reads id then content, the same order writeToParcel wrote them; the !! throws if the
            // string read back is null.
            return Answer(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
