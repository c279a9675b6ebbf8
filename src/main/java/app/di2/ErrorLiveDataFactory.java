/*
 * Hands out the MutableLiveData<Error> that ViewModelFactory and ViewModelDependenciesFactory take
 * as an input. With no provider fields, get() and the static method do identical work, and each
 * call asks the module again; this class caches nothing.
 */
package app.di2;

import androidx.lifecycle.MutableLiveData;
import com.hl.ecosystem.data.remote.models.Error;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the MutableLiveData<Error> from NetworkAndRepositoryModule.provideNetworkErrorLiveData and takes no dependencies.
 */
public final class ErrorLiveDataFactory implements Factory<MutableLiveData<Error>> {
    private final NetworkAndRepositoryModule module;

    public ErrorLiveDataFactory(NetworkAndRepositoryModule module) {
        this.module = module;
    }

    public static ErrorLiveDataFactory create(NetworkAndRepositoryModule module) {
        return new ErrorLiveDataFactory(module);
    }

    public static MutableLiveData<Error> provideErrorLiveData(NetworkAndRepositoryModule module) {
        // A null LiveData from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideNetworkErrorLiveData());
    }

    @Override
    public MutableLiveData<Error> get() {
        return provideErrorLiveData(module);
    }
}
