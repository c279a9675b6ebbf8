/*
 * Closed set of content kinds used as ContentItem.type, NONE included.
 */
package app.content

enum class ContentType {
    VIDEO, DOCUMENT, INTERACTIVE, EVENT_URL, TINCAN, SCORM, PDF, AUDIO, EPUB, NONE
}
