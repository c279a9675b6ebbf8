package navui

import androidx.navigation.ui.AppBarConfiguration

/**
 * Adapter allowing any [() -> Boolean] to be used as an [AppBarConfiguration.OnNavigateUpListener].
 */
class BooleanFunctionAdapter(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener {
    /**
     * Returns whatever the wrapped function returns, evaluated on every call.
     */
    override fun onNavigateUp(): Boolean = function()
}
