/*
 * Ties a folder to one parent by id, with a position read from pos or position, and a list of
 * prerequisite strings.
 */
package com.hl.ecosystem.data.remote.models.catalog

import com.google.gson.annotations.SerializedName

data class Parent(
    private val id: String,
    @SerializedName("pos", alternate = ["position"])
    private val pos: Int,
    private val prerequisites: ArrayList<String>
) {
    fun getId(): String{
        return id
    }

    fun getPos(): Int{
        return pos
    }

    fun getPrerequisites(): ArrayList<String>{
        return prerequisites
    }
}
