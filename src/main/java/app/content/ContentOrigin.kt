/*
 * Each origin carries a fixed integer code in value.
 */
package app.content

enum class ContentOrigin(val value: Int) {
    UGC(1),
    CORP(2),
    UGC_LINK(3)
}
