package xapi

import app.network.ApiService
import app.persistence.ContentDao

/**
 * The learner's xAPI session data: the local content DAO and the server API it syncs with.
 */
class SessionRepository(val dataSource: ContentDao, val apiService: ApiService)
