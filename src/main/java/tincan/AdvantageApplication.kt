package tincan

import userinfo.UserInfo

/**
 * The signed-in user, as the xAPI (Tin Can) side needs it for the statements' actor.
 */
interface AdvantageApplication {
    fun getUserInfo(): UserInfo
    fun getUserIdentifier(): String
    fun getSafeUserId(): String
    fun getAuthToken(): String
}
