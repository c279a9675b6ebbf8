/*
 * Builds the core content-play objects by passing the given dependencies straight into
 * constructors: a ContentPlayManager as the ContentPlayer, a ResourceSourceImpl as the
 * ResourceSource, and a SessionRepository. provideMainRepository takes a SessionRepository as
 * input, so a caller wiring both has to call provideXApi first.
 */
package app.di2

import android.app.Application
import app.contentplay.ContentPlayManager
import app.contentplay.ContentPlayer
import app.network.ApiService
import app.persistence.ContentDao
import app.repository.ResourceRepository
import app.state.TinCanManager
import com.hl.ecosystem.utils.ConnectionStateManager
import xapi.SessionRepository
import resource.ResourceSource
import resource.ResourceSourceImpl

class CoreModule {

    fun provideMainRepository(app: Application, dataSource: ContentDao, tinCanManagerModel: TinCanManager, connectionStateManager: ConnectionStateManager, xApi: SessionRepository): ContentPlayer {
        return ContentPlayManager(app, dataSource, tinCanManagerModel, connectionStateManager, xApi)
    }

    fun provideTinCanUseCase(repo: ResourceRepository, tinCanManagerModel: TinCanManager) : ResourceSource {
        return ResourceSourceImpl(repo, tinCanManagerModel)
    }

    fun provideXApi(nxApiService : ApiService, dataSource: ContentDao) : SessionRepository {
        // SessionRepository takes the dao first and the ApiService second, the reverse of this
        // method's parameter order.
        return SessionRepository(dataSource, nxApiService)
    }

}
