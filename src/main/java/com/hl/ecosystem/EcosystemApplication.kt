/*
 * Extends the support app so that it starts in the saved language. The context is wrapped before
 * the parent injects and observes, and configuration changes reapply the language. onCreate
 * publishes the instance and the tablet flag through the companion.
 */
package com.hl.ecosystem

import android.content.Context
import android.content.res.Configuration

import app.locale.LanguageManager

import com.intuition.hle.R

open class EcosystemApplication: ContentLibSupportApp() {

    lateinit var localeManager: LanguageManager
        private set

    companion object {

        /**
         * getInstance before onCreate throws, since this stays unset until then.
         */
        private lateinit var instance: EcosystemApplication

        fun getInstance(): EcosystemApplication {
            return instance
        }
        
        /**
         * Stays false until onCreate reads the resource.
         */
        private var isTablet = false

        fun isTablet(): Boolean = isTablet
    }

    open fun isLocalizedContent() : Boolean {
        return true
    }

    override fun attachBaseContext(base: Context?) {
        // Created from the unwrapped base so it exists before the parent's attachBaseContext runs.
        localeManager = LanguageManager(base)
        super.attachBaseContext(localeManager.wrapWithSavedLanguage(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeManager.wrapWithSavedLanguage(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        isTablet = resources.getBoolean(R.bool.isTablet)
    }
}
