/*
 * Enumerates the resource filters: all, mobile or desktop.
 */
package com.hl.ecosystem.data.remote.models.catalog

enum class ResourceTypes {
    ALL, MOBILE, DESKTOP
}
