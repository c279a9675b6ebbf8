package paging

import androidx.recyclerview.widget.f_2

/**
 * Carries the diff together with hasOverlap, so both travel as one value.
 */
internal class DiffingResult(
    val diff: f_2.e_2,
    val hasOverlap: Boolean
)
