/*
 * Describes one resource: whether it can be downloaded or streamed, its device and content types,
 * links and size limits.
 */
package com.hl.ecosystem.data.remote.models.catalog

data class Resource(
    val canDownload: Boolean,
    val canStream: Boolean,
    var contentType: String,
    val deviceType: String,
    val initialScormMap: String,
    var links: Links,
    val maxDimensions: MaxDimensions,
    var resourceId: String
) {
    /**
     * Fills every field with false, empty strings or zero dimensions, giving Gson a no-argument
     * constructor to build instances with.
     */
    constructor() : this(
        canDownload = false,
        canStream = false,
        contentType = "",
        deviceType = "",
        initialScormMap = "",
        links = Links(
            binary = "",
            resource = "",
            stream = ""
        ),
        maxDimensions = MaxDimensions(0,0),
        resourceId = ""
    )
}
