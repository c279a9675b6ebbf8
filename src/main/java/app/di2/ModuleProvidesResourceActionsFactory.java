/*
 * Supplies ResourceActions by passing a ResourceRepository to
 * ClockAndTrackerModule.provideTrackingStore. get resolves preferencesProvider and delegates to
 * the static provideInstance.
 */
package app.di2;

import app.repository.ResourceRepository;
import awards.domain.ResourceActions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesResourceActionsFactory implements Factory<ResourceActions> {
  private final ClockAndTrackerModule module;

  /**
   * The badges and resource downloader factories take the same ResourceRepository type from the
   * same module class, but each calls a different module method.
   */
  private final Provider<ResourceRepository> preferencesProvider;

  public ModuleProvidesResourceActionsFactory(ClockAndTrackerModule module,
      Provider<ResourceRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ResourceActions get() {
    return provideInstance(module, preferencesProvider.get());
  }

  public static ModuleProvidesResourceActionsFactory create(ClockAndTrackerModule module,
      Provider<ResourceRepository> preferencesProvider) {
    return new ModuleProvidesResourceActionsFactory(module, preferencesProvider);
  }

  public static ResourceActions provideInstance(ClockAndTrackerModule module,
      ResourceRepository preferences) {
    // checkNotNullFromProvides throws NullPointerException if provideTrackingStore returns null.
    return Preconditions.checkNotNullFromProvides(module.provideTrackingStore(preferences));
  }
}
