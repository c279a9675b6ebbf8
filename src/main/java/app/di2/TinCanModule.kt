/*
 * Builds two separate AgentUtils instances with identical arguments: one returned as AgentUtils
 * and one as the TinCanManager interface. Both point at the server's /lrs/ path and the home page
 * string resource. The Application passed in must be a ContentLibSupportApp, or the cast throws
 * ClassCastException.
 */
package app.di2

import android.app.Application
import com.hl.ecosystem.ContentLibSupportApp
import com.intuition.hle.R
import tincan.AgentUtils
import app.state.TinCanManager
import app.network.ServerSettings

/**
 * Module that provides the Tin Can manager,
 * configured with the LRS endpoint and the home page.
 */
class TinCanModule {

    fun provideTinCanManager(application: Application): AgentUtils {
        return AgentUtils(
            application,
            application as ContentLibSupportApp,
            ServerSettings.baseUrl + "/lrs/",
            application.resources.getString(R.string.intuition_home_page),
        )
    }

    fun provideTinCanManagerModel(application: Application): TinCanManager {
        return AgentUtils(
            application,
            application as ContentLibSupportApp,
            ServerSettings.baseUrl + "/lrs/",
            application.resources.getString(R.string.intuition_home_page),
        )
    }
}
