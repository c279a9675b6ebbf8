package com.hl.ecosystem.data.remote.models.HomeScreen

import ga.c_2

/**
 * Top-level home-screen payload; groups is a non-null list of Group entries.
 */
data class HomeScreen(
    @c_2("groups") var groups: List<Group>
)
