package app.domain.sync;

import factory.Factory;
import provider.Provider;
import app.data.status.Settings;

/**
 * Builds a new WorkManagerSyncManager from the current Settings on every get(); no instance is
 * cached or shared.
 */
public final class ConfigProvider implements Factory<WorkManagerSyncManager> {
  private final Provider<Settings> provider;

  public ConfigProvider(Provider<Settings> paramProvider) {
    this.provider = paramProvider;
  }

  public static ConfigProvider create(Provider<Settings> paramProvider) {
    return new ConfigProvider(paramProvider);
  }

  /**
   * Static builder so callers can create the manager without holding a factory.
   */
  public static WorkManagerSyncManager wrap(Settings paramSettings2) {
    return new WorkManagerSyncManager(paramSettings2);
  }

  public WorkManagerSyncManager get() {
    return wrap(this.provider.get());
  }
}
