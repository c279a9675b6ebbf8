package navui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

/**
 * The default configuration uses the graph, no drawer layout, and a fallback that always returns
 * false.
 */
fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph)
        .setDrawerLayout(null)
        .setFallbackOnNavigateUpListener(BooleanFunctionAdapter(FalseSupplier))
        .build()
) {
    ToolbarSetup.setupWithNavController(this, navController, configuration)
}
