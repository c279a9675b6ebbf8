package app.di2;

import app.repository.ResourceRepository;
import awards.domain.BadgesSource;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies BadgesSource through the module's provideProgressStore, using the ResourceRepository
 * held in preferencesProvider.
 */
public final class ModuleProvidesBadgesSourceFactory implements d_2<BadgesSource> {
  private final ClockAndTrackerModule module;

  private final a_2<ResourceRepository> preferencesProvider;

  public ModuleProvidesBadgesSourceFactory(ClockAndTrackerModule module,
      a_2<ResourceRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BadgesSource get() {
    return provideInstance(module, preferencesProvider.get());
  }

  public static ModuleProvidesBadgesSourceFactory create(ClockAndTrackerModule module,
      a_2<ResourceRepository> preferencesProvider) {
    return new ModuleProvidesBadgesSourceFactory(module, preferencesProvider);
  }

  /**
   * Shares its module and input type with the ResourceActions and ResourceDownloader factories;
   * only the module method called differs.
   */
  public static BadgesSource provideInstance(ClockAndTrackerModule module,
      ResourceRepository preferences) {
    return h_2.e(module.provideProgressStore(preferences));
  }
}
