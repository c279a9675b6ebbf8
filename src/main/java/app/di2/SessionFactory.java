package app.di2;

import app.data.status.Settings;
import df.d_2;
import df.h_2;

/**
 * Supplies Settings from WorkManagerModule.provideWorkManager and takes no dependencies.
 */
public final class SessionFactory implements d_2<Settings> {
    private final WorkManagerModule module;

    public SessionFactory(WorkManagerModule module) {
        this.module = module;
    }

    public static SessionFactory create(WorkManagerModule module) {
        return new SessionFactory(module);
    }

    public static Settings provideSession(WorkManagerModule instance) {
        return h_2.e(instance.provideWorkManager());
    }

    @Override
    public Settings get() {
        // Each call reaches the module again; nothing is cached here.
        return provideSession(module);
    }
}
