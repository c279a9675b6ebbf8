/*
 * Groups a titled list of FAQ questions into one topic.
 */
package com.hl.ecosystem.data.remote.models.faq

data class FaqTopic(val questions: List<FaqQuestion>, val title: String)
