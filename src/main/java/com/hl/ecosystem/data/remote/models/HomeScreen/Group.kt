package com.hl.ecosystem.data.remote.models.HomeScreen

import ga.c_2

/**
 * One home-screen group; both fields are mutable vars, and itemPage is never null.
 */
data class Group(
    @c_2("type") var type: String,
    @c_2("itemPage") var itemPage: ItemPage
)
