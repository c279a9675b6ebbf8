/*
 * Describes one catalog folder as parsed by Gson: its id, image set, name, optional description
 * and the parents it sits under.
 */
package com.hl.ecosystem.data.remote.models.catalog

import com.google.gson.annotations.SerializedName

data class Folder(
    @SerializedName("id", alternate = ["tagid"])
    private val id:String,
    private val imageSetId:String,
    private val name:String,
    private val description:String?,
    @SerializedName("parents", alternate = ["tags"])
    private val parents: List<Parent>
) {
    fun getId():String{
        return id
    }

    fun getImageSetId():String{
        return imageSetId
    }

    fun getName():String{
        return name
    }

    /**
     * Description is the only nullable field here, so callers must handle a folder without one.
     */
    fun getDescription():String?{
        return description
    }

    /**
     * Gson fills this list from either parents or tags, so both payload shapes produce the same
     * model.
     */
    fun getParents():List<Parent>{
        return parents
    }
}
