/*
 * Declares suspending collectors for paged-data and page-event flows, selected by PagingFlowType.
 */
package paging

internal interface PagingFlowHandler {
    suspend fun collectPagedData(type: PagingFlowType)
    suspend fun collectPageEvents(type: PagingFlowType)

    enum class PagingFlowType {
        PAGED_DATA_FLOW,
        PAGE_EVENT_FLOW
    }
}
