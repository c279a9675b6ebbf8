package di

import app.di.ContentLibInitializer
import com.hl.ecosystem.ContentLibSupportApp

/**
 * Builds the application's injection graph and fills the application's injected members.
 * The component is found by its name, so that the application and the screens that name it
 * compile apart from the component, which names every screen.
 */
object DiGraph {

    @JvmStatic
    fun inject(app: ContentLibSupportApp) {
        (Class.forName("app.di.AppComponentImpl").getMethod("builder").invoke(null) as ContentLibInitializer.Builder)
            .setApplication(app)
            .build()
            .init(app)
    }
}
