/*
 * The dialog's values travel through Parcel, written and read back field by field in one fixed
 * order.
 */
package com.hl.ecosystem.ui.awards.models

import android.os.Parcel
import android.os.Parcelable

/**
 * What the award dialog shows for a badge (iconType 0: image, the folder its tag opens, whether it
 * was earned) or a certificate (iconType 1: id and title only).
 */
class AwardDialogContent(
    val awardId: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val imagePath: String,
    val folderId: String,
    val awardType: String,
    val isCompleted: Boolean,
    val iconType: Int
) : Parcelable {

    /**
     * This form suits certificates: every other string is empty and isCompleted is false.
     */
    constructor(awardId: Int, title: String, iconType: Int) :
            this(awardId, title, "", "", "", "", "", false, iconType)

    /**
     * Fields are read in the same order writeToParcel writes them. A null string read back becomes
     * an empty one, so every field stays non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readInt() != 0, parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(awardId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(imagePath)
        parcel.writeString(folderId)
        parcel.writeString(awardType)
        // Parcel has no boolean write here, so the flag goes as 1 or 0, and the reader takes any
        // non-zero value as true.
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(iconType)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Java sees the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<AwardDialogContent> {
        override fun createFromParcel(parcel: Parcel) = AwardDialogContent(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AwardDialogContent>(size)
    }
}
