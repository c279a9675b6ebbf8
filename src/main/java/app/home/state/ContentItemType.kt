/*
 * Enumerates two content item kinds, ITEM and QUESTIONNAIRE, with no behavior.
 */
package app.home.state

enum class ContentItemType {
    ITEM, QUESTIONNAIRE
}
