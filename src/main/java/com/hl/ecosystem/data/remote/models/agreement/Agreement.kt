package com.hl.ecosystem.data.remote.models.agreement

import ga.a_2
import ga.c_2

/**
 * Every field is non-null, and date is the only var, so it alone can be reassigned after
 * construction.
 */
data class Agreement(
    @a_2
    @c_2("id")
    val id: Int,
    @a_2
    @c_2("name")
    val name: String,
    @a_2
    @c_2("template")
    val template: String,
    @a_2
    @c_2("date")
    var date: String,
    @a_2
    @c_2("version")
    val version: String,
    @a_2
    @c_2("consent-file-name")
    val fileName: String,
    @a_2
    @c_2("consent-path")
    val filePath: String,
)
