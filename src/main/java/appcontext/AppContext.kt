package appcontext

import dagger.android.HasAndroidInjector

/**
 * The application as the content library sees it: its injector and the client description it
 * sends with requests.
 */
interface AppContext : HasAndroidInjector {
    fun getUserAgent(): String?
    fun getPlaceholder(): String
    fun getLanguageCode(): String
    fun getRegionCode(): String
}
