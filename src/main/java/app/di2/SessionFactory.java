/*
 * With only the module as state, get() is the same as calling provideSession with that module, and
 * each call reaches the module again.
 */
package app.di2;

import androidx.work.WorkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies WorkManager from WorkManagerModule.provideWorkManager and takes no dependencies.
 */
public final class SessionFactory implements Factory<WorkManager> {
    private final WorkManagerModule module;

    public SessionFactory(WorkManagerModule module) {
        this.module = module;
    }

    public static SessionFactory create(WorkManagerModule module) {
        return new SessionFactory(module);
    }

    public static WorkManager provideSession(WorkManagerModule instance) {
        // A null WorkManager from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideWorkManager());
    }

    @Override
    public WorkManager get() {
        return provideSession(module);
    }
}
