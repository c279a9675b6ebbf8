package app.di2;

import app.repository.ResourceRepository;
import awards.domain.ResourceActions;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies ResourceActions through the module's provideTrackingStore. Its input is a
 * ResourceRepository, even though the field is named preferencesProvider.
 */
public final class ModuleProvidesResourceActionsFactory implements d_2<ResourceActions> {
  private final ClockAndTrackerModule module;

  private final a_2<ResourceRepository> preferencesProvider;

  public ModuleProvidesResourceActionsFactory(ClockAndTrackerModule module,
      a_2<ResourceRepository> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The repository is fetched only when get() runs, never at construction.
   */
  @Override
  public ResourceActions get() {
    return provideInstance(module, preferencesProvider.get());
  }

  public static ModuleProvidesResourceActionsFactory create(ClockAndTrackerModule module,
      a_2<ResourceRepository> preferencesProvider) {
    return new ModuleProvidesResourceActionsFactory(module, preferencesProvider);
  }

  public static ResourceActions provideInstance(ClockAndTrackerModule module,
      ResourceRepository preferences) {
    return h_2.e(module.provideTrackingStore(preferences));
  }
}
