/*
 * Gives every browse item an id, a mutable title and a browse type.
 */
package app.browse2

abstract class BrowseContent {
    abstract val id: String?
    abstract var title:String?
    abstract val browseType: Int

    companion object

}
