/*
 * Holds a content type number, a title id and optional contributor names.
 */
package com.hl.ecosystem.data.remote.models

data class HleContentTypeModel(val contentType: Int, val titleIdNX: String,val contributorFirstName:String?,val contributorLastName:String?)
