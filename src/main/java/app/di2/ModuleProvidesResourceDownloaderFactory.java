/*
 * Supplies ResourceDownloader from ClockAndTrackerModule.provideSyncStore, given a
 * ResourceRepository. get resolves preferencesProvider and delegates to the static
 * provideInstance.
 */
package app.di2;

import app.repository.ResourceRepository;
import awards.domain.ResourceDownloader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesResourceDownloaderFactory implements Factory<ResourceDownloader> {
  private final ClockAndTrackerModule module;

  private final Provider<ResourceRepository> preferencesProvider;

  public ModuleProvidesResourceDownloaderFactory(ClockAndTrackerModule module,
      Provider<ResourceRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ResourceDownloader get() {
    // Each call fetches the repository again and runs provideSyncStore again, and this class keeps
    // no result.
    return provideInstance(module, preferencesProvider.get());
  }

  public static ModuleProvidesResourceDownloaderFactory create(ClockAndTrackerModule module,
      Provider<ResourceRepository> preferencesProvider) {
    return new ModuleProvidesResourceDownloaderFactory(module, preferencesProvider);
  }

  public static ResourceDownloader provideInstance(ClockAndTrackerModule module,
      ResourceRepository preferences) {
    // A null from provideSyncStore makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSyncStore(preferences));
  }
}
