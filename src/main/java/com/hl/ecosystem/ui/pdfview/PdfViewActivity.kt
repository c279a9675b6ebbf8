/*
 * Hosts the PDF viewer screen: its base context is wrapped with the application's saved language,
 * Dagger injection runs before super.onCreate, phones are locked to portrait and the activi_pdf
 * layout is inflated.
 */
package com.hl.ecosystem.ui.pdfview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hl.ecosystem.EcosystemApplication
import com.intuition.hle.R
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class PdfViewActivity : AppCompatActivity(), HasAndroidInjector {
  override fun attachBaseContext(newBase: Context?) {
    // A null newBase throws here; only an EcosystemApplication context gets the locale wrap, any
    // other passes through unchanged.
    if (newBase!!.applicationContext is EcosystemApplication) {
      val applicationContext = newBase.applicationContext as EcosystemApplication
      super.attachBaseContext(applicationContext.localeManager.wrapWithSavedLanguage(newBase))
    } else {
      super.attachBaseContext(newBase)
    }
  }

  @Inject
  lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

  /**
   * Lets fragments hosted here receive injection through this injector.
   */
  override fun androidInjector(): DispatchingAndroidInjector<Any> {
    return dispatchingAndroidInjector
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection precedes super.onCreate so fragments restored during it see injected members.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    // Tablets keep the default orientation.
    if (!EcosystemApplication.isTablet()) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    setTheme(R.style.AppTheme)
    setContentView(R.layout.activi_pdf)


  }
}
