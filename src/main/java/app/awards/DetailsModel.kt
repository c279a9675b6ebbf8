package app.awards

/**
 * The item shown at a position of the award details page, or an error
 * resource when no item is available.
 */
data class DetailsModel(
    val position: Int = 0,
    val item: AwardItem? = null,
    val errorRes: Int = -1,
) {
    /**
     * A default instance is neither loaded nor an error, since -1 means no error resource.
     */
    val isError: Boolean get() = item == null && errorRes != -1
}
