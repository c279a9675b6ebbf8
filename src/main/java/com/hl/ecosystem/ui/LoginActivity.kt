/*
 * A minimal host for the sign-in screens: it injects itself, inflates the layout holding the
 * graph, and serves its injector to the fragments inside it.
 */
package com.hl.ecosystem.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.intuition.hle.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Hosts the sign-in graph (login_nag_graph): LoginFragment, then the questionnaire when one is due,
 * then MainActivity.
 */
class LoginActivity : AppCompatActivity(), HasAndroidInjector {

    @JvmField
    var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    /**
     * The !! throws if the injector field is still null when a hosted fragment asks for it.
     */
    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector!!
}
