package app.filter

import app.content.ContentType

/**
 * Keeps track of the user's filter preferences: which content types are
 * allowed and the current sort order.
 */
class FilterParameters constructor(var sortFilter: Int) {
    /**
     * The currently selected content types.
     */
    lateinit var filterParameters: Set<ContentType>

    /**
     * True only once filterParameters has been assigned, since reading it earlier throws.
     */
    val isContentTypesSet: Boolean
        get() = this::filterParameters.isInitialized

    fun isConfigured(): Boolean {
        return isContentTypesSet
       }

    /**
     * Expands group types into concrete ones. INTERACTIVE becomes SCORM and TINCAN, and DOCUMENT
     * becomes PDF and EPUB. For example, {AUDIO, DOCUMENT} gives [AUDIO, PDF, EPUB]. An empty set
     * gives an empty list.
     */
    val expandedContentTypes: List<ContentType>
        get() {
            if (!isContentTypesSet) {
                // Not configured yet: default list of concrete types
                return listOf(
                    ContentType.AUDIO, ContentType.VIDEO, ContentType.SCORM,
                    ContentType.TINCAN, ContentType.PDF, ContentType.EPUB
                )
            }
            val filterTypes: MutableList<ContentType> = ArrayList()
            for (filterType in filterParameters) {
                when(filterType) {
                    ContentType.INTERACTIVE -> {
                        filterTypes.add(ContentType.SCORM)
                        filterTypes.add(ContentType.TINCAN)
                    }
                    ContentType.DOCUMENT -> {
                        filterTypes.add(ContentType.PDF)
                        filterTypes.add(ContentType.EPUB)
                    }
                    else -> {
                        filterTypes.add(filterType)
                    }
                }
            }
            return filterTypes
        }
}
