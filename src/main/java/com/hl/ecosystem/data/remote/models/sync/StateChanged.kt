package com.hl.ecosystem.data.remote.models.sync

import android.util.Base64
import com.google.gson.annotations.SerializedName

/**
 * A changed state with its content, which travels Base64-encoded.
 */
class StateChanged : StateToSync() {
    @SerializedName("contentType")
    var contentType: String? = null

    @SerializedName("contentEncoding")
    var contentEncoding: String? = null

    @SerializedName("content")
    var contentBase64String: String? = null

    /** The content bytes, or null when the state carries no content. */
    val decodedBase64StringByte: ByteArray?
        get() = contentBase64String?.let { Base64.decode(it, Base64.DEFAULT) }
}
