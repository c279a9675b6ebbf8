/*
 * Connects a Toolbar to a NavController through NavigationUI, by default building the
 * configuration from the controller's graph with no drawer and an up fallback that returns false.
 */
package navui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(navController.graph)
        .setDrawerLayout(null)
        .setFallbackOnNavigateUpListener(BooleanFunctionAdapter(FalseSupplier))
        .build()
) {
    NavigationUI.setupWithNavController(this, navController, configuration)
}
