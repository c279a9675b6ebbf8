/*
 * Holds one question with its answer choices, its type, and the user's chosen answer ids and free
 * text, and flattens all of it to a Parcel and back. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.hl.ecosystem.data.remote.models.questionnaire

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Question(
    val id: Int,
    @SerializedName(value = "content") val question: String,
    val answers: ArrayList<Answer>,
    val type: String,
    var userAnswers: ArrayList<Int>,
    var freeTextAnswer: String
) : Parcelable {
    /**
     * Known values for type; nothing in this class checks that type is one of them.
     */
    object TYPES {
        const val RADIO = "radiobutton"
        const val CHECK_BOX = "checkbox"
        const val YES_NO = "confirm"
        const val FREE_TEXT = "freetext"
        const val SIMPLE = "simple"
        const val DROP_DOWN = "dropdown"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(question)
        // Each list is written as its size and then its items, so the reader knows how many to
        // read back; two answers give 2, then two id and content pairs.
        parcel.writeInt(answers.size)
        answers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(type)
        parcel.writeInt(userAnswers.size)
        userAnswers.forEach { parcel.writeInt(it) }
        parcel.writeString(freeTextAnswer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            val id = parcel.readInt()
            val question = parcel.readString()!!
            val answersSize = parcel.readInt()
            val answers = ArrayList<Answer>(answersSize)
            for (i in 0 until answersSize) {
                answers.add(Answer.createFromParcel(parcel))
            }
            // type comes after the answers block, so it can only be read once every answer has
            // been read.
            val type: String = parcel.readString()!!
            val userAnswersSize = parcel.readInt()
            val userAnswers = ArrayList<Int>(userAnswersSize)
            for (i in 0 until userAnswersSize) {
                userAnswers.add(parcel.readInt())
            }
            val freeTextAnswer = parcel.readString()!!
            return Question(id, question, answers, type, userAnswers, freeTextAnswer)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
