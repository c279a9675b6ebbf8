package app.di

/**
 * Marker interface of the content library.
 */
interface ContentLibMarker
