/*
 * Plain message and code pair, where the code defaults to zero.
 */
package com.hl.ecosystem.data.remote.models

class Error(val message: String,val code:Int=0)
