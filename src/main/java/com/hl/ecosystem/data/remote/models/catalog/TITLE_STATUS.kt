/*
 * Defines the status strings a title can carry, including spaced and unspaced spellings of in
 * progress and not attempted, plus helpers that resolve a stored status and test for completion.
 */
package com.hl.ecosystem.data.remote.models.catalog

import app.persistence.TitleStatusEntity

class TITLE_STATUS {
    companion object {
        const val COMPLETED = "completed";
        const val FAILED = "failed";
        const val IN_PROGRESS = "inprogress";
        const val IN_PROGRESS_SPACED = "in progress";
        const val NOT_ATTEMPTED = "notattempted";
        const val NOT_ATTEMPTED_SPACED = "not attempted";
        const val PASSED = "passed";

        // Falls back to NOT_ATTEMPTED when there is no entity or it carries no status
        fun getTitleStatus(status: TitleStatusEntity?): String {
            val returnStatus: String
            var titleStatus = status;

            // Any non-null status string is returned exactly as stored, without checking it
            // against the constants above.
            returnStatus = if(titleStatus != null){
                titleStatus.status ?: NOT_ATTEMPTED
            } else {
                NOT_ATTEMPTED
            }

            return returnStatus
        }

        fun isCompleted(status: String): Boolean {
            var retVal = false;
            // Passed also counts as completed; matching is exact and case-sensitive, so Completed
            // returns false.
            if (status.equals(COMPLETED) || status.equals(PASSED)) {
                retVal = true;
            }
            return retVal;
        }
    }
}
