package app.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.work.WorkManager;

/**
 * Builds a new WorkManagerSyncManager from the current WorkManager on every get(); no instance is
 * cached or shared.
 */
public final class ConfigProvider implements Factory<WorkManagerSyncManager> {
  private final Provider<WorkManager> provider;

  public ConfigProvider(Provider<WorkManager> paramProvider) {
    this.provider = paramProvider;
  }

  public static ConfigProvider create(Provider<WorkManager> paramProvider) {
    return new ConfigProvider(paramProvider);
  }

  /**
   * Static builder so callers can create the manager without holding a factory.
   */
  public static WorkManagerSyncManager wrap(WorkManager paramSettings2) {
    return new WorkManagerSyncManager(paramSettings2);
  }

  public WorkManagerSyncManager get() {
    return wrap(this.provider.get());
  }
}
