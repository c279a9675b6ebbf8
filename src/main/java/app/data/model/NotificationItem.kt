/*
 * Immutable notification record. The short constructor keeps only id, request type and parameter,
 * sets the text fields to empty strings and leaves createdDate null.
 */
package app.data.model

import org.joda.time.DateTime

class NotificationItem(
    val id: Int,
    val status: String,
    val createdDate: DateTime?,
    val message: String,
    val fileImagePath: String,
    val imageName: String,
    val requestType: String,
    val requestParameter: String,
    val bannerImagePath: String,
    val bannerImageName: String
) {
    constructor(id: Int, requestType: String, requestParameter: String) : this(
        id, "", null, "", "", "", requestType, requestParameter, "", ""
    )

    companion object
}
