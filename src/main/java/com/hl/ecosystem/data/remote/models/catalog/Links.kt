/*
 * Holds the three link strings of a resource (resource, stream and binary), each read through its
 * own getter.
 */
package com.hl.ecosystem.data.remote.models.catalog

data class Links(
    private val resource: String,
    private val stream: String,
    private val binary: String
) {
    fun getBinary(): String{
        return binary
    }

    fun getResource(): String{
        return resource
    }

    fun getStream(): String{
        return stream
    }
}
