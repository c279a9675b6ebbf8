package app.di2;

import app.repository.ResourceRepository;
import awards.domain.ResourceDownloader;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies ResourceDownloader through ClockAndTrackerModule.provideSyncStore, given the
 * ResourceRepository that preferencesProvider returns.
 */
public final class ModuleProvidesResourceDownloaderFactory implements d_2<ResourceDownloader> {
  private final ClockAndTrackerModule module;

  private final a_2<ResourceRepository> preferencesProvider;

  public ModuleProvidesResourceDownloaderFactory(ClockAndTrackerModule module,
      a_2<ResourceRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The repository is requested anew on each call; whether it is shared depends on that provider.
   */
  @Override
  public ResourceDownloader get() {
    return provideInstance(module, preferencesProvider.get());
  }

  public static ModuleProvidesResourceDownloaderFactory create(ClockAndTrackerModule module,
      a_2<ResourceRepository> preferencesProvider) {
    return new ModuleProvidesResourceDownloaderFactory(module, preferencesProvider);
  }

  public static ResourceDownloader provideInstance(ClockAndTrackerModule module,
      ResourceRepository preferences) {
    return h_2.e(module.provideSyncStore(preferences));
  }
}
