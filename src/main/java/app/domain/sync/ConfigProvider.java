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

  public ConfigProvider(Provider<WorkManager> provider) {
    this.provider = provider;
  }

  public static ConfigProvider create(Provider<WorkManager> provider) {
    return new ConfigProvider(provider);
  }

  /**
   * Static builder so callers can create the manager without holding a factory.
   */
  public static WorkManagerSyncManager wrap(WorkManager workManager) {
    return new WorkManagerSyncManager(workManager);
  }

  public WorkManagerSyncManager get() {
    return wrap(this.provider.get());
  }
}
