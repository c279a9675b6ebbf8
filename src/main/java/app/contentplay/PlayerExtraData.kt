/*
 * Carries one player update: the resource and the SCORM record, each with its loaded flag.
 */
package app.contentplay

import app.state.StatementRecord
import com.hl.ecosystem.data.remote.models.catalog.Resource

data class PlayerExtraData(
    val resource: Resource?,
    val resourceLoaded: Boolean,
    val scormItem: StatementRecord?,
    val scormLoaded: Boolean,
)
