/*
 * Callback that receives a new status string for an item identified by a string id.
 */
package app.persistence

interface StatusCallback {
    fun updateStatus(id: String, status: String)
}
