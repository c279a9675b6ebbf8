package di

import app.di.AppComponentImpl
import com.hl.ecosystem.ContentLibSupportApp

/**
 * Builds the application's injection graph and fills the application's injected members.
 */
object DiGraph {

    @JvmStatic
    fun inject(app: ContentLibSupportApp) {
        AppComponentImpl.builder()
            .setApplication(app)
            .build()
            .init(app)
    }
}
