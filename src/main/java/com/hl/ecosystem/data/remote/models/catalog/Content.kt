/*
 * Pairs a content id with its list of resources, both read through plain getters.
 */
package com.hl.ecosystem.data.remote.models.catalog

data class Content(
    private val contentId: String,
    private val resources: List<Resource>
) {
    fun getContentId(): String{
        return contentId
    }

    fun getResources(): List<Resource>{
        return resources
    }
}
