/*
 * Writes the given dispatching Android injector directly into the dispatchingAndroidInjector field
 * of a LoginActivity.
 */
package app.content;

import com.hl.ecosystem.ui.LoginActivity;

import dagger.android.DispatchingAndroidInjector;

public final class LoginActivityInjector {
    public static void setAndroidInjector(LoginActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.dispatchingAndroidInjector = androidInjector;
    }
}
