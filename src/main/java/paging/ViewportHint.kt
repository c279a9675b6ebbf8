package paging

/**
 * Where the viewport stands in the presented list: how many loaded items lie before and after it,
 * and the offsets of the first and last pages it touches.
 */
data class ViewportHint(
    val presentedItemsBefore: Int,
    val presentedItemsAfter: Int,
    val originalPageOffsetFirst: Int,
    val originalPageOffsetLast: Int
)
