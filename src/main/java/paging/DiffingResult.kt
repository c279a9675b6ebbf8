/*
 * Holds a computed DiffUtil result together with a hasOverlap flag.
 */
package paging

import androidx.recyclerview.widget.DiffUtil

internal class DiffingResult(
    val diff: DiffUtil.DiffResult,
    val hasOverlap: Boolean
)
