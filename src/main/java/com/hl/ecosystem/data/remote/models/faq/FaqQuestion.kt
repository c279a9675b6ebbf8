/*
 * Holds one FAQ entry: a question and its answer text.
 */
package com.hl.ecosystem.data.remote.models.faq

data class FaqQuestion(
    val question: String,
    val answer: String
)
