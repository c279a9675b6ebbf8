package core

/**
 * Settings that content screens read from the application: the LRS endpoint, the token, the
 * platform name and the settings handed to the embedded PDF view.
 */
interface AppConfig {
    fun getEndpointUrl(): String
    fun getAuthToken(): String
    fun getPlatform(): String
    fun getPdfSettings(): String
    fun getWebConfig(): String?
    fun getScormConfig(): userinfo.UserInfo
}
