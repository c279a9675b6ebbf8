/*
 * Holds a height and a width as whole numbers, compared by value.
 */
package com.hl.ecosystem.data.remote.models.catalog

data class MaxDimensions(
    val height: Int,
    val width: Int
)
