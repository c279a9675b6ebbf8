/*
 * Supplies BadgesSource to Dagger by passing a ResourceRepository to
 * ClockAndTrackerModule.provideProgressStore. get resolves the repository and delegates to the
 * static provideInstance.
 */
package app.di2;

import app.repository.ResourceRepository;
import awards.domain.BadgesSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesBadgesSourceFactory implements Factory<BadgesSource> {
  private final ClockAndTrackerModule module;

  private final Provider<ResourceRepository> preferencesProvider;

  public ModuleProvidesBadgesSourceFactory(ClockAndTrackerModule module,
      Provider<ResourceRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BadgesSource get() {
    // Each call resolves preferencesProvider again and keeps no result.
    return provideInstance(module, preferencesProvider.get());
  }

  public static ModuleProvidesBadgesSourceFactory create(ClockAndTrackerModule module,
      Provider<ResourceRepository> preferencesProvider) {
    return new ModuleProvidesBadgesSourceFactory(module, preferencesProvider);
  }

  public static BadgesSource provideInstance(ClockAndTrackerModule module,
      ResourceRepository preferences) {
    // A null from provideProgressStore makes checkNotNullFromProvides throw NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(module.provideProgressStore(preferences));
  }
}
