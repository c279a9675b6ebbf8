package app.di2;

import androidx.lifecycle.c0_2;
import com.hl.ecosystem.data.remote.models.Error;
import df.d_2;
import df.h_2;

/**
 * Supplies the c0_2<Error> from AppModule.provideNetworkErrorLiveData and takes no dependencies.
 */
public final class ErrorLiveDataFactory implements d_2<c0_2<Error>> {
    private final AppModule module;

    public ErrorLiveDataFactory(AppModule module) {
        this.module = module;
    }

    public static ErrorLiveDataFactory create(AppModule module) {
        return new ErrorLiveDataFactory(module);
    }

    public static c0_2<Error> provideErrorLiveData(AppModule module) {
        return h_2.e(module.provideNetworkErrorLiveData());
    }

    @Override
    public c0_2<Error> get() {
        // Calls the module every time, so whether callers share one instance depends on the module
        // method, not on this class.
        return provideErrorLiveData(module);
    }
}
