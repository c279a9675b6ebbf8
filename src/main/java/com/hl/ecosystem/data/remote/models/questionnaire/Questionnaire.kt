/*
 * Groups the questions with a user name and an attempted flag, defaulting to empty and false.
 */
package com.hl.ecosystem.data.remote.models.questionnaire

data class Questionnaire(
    val questions: ArrayList<Question>,
    var userName: String = "",
    val questionnaireAttempted: Boolean = false
)
