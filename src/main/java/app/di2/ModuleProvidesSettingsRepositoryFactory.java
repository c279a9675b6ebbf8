/*
 * Supplies SettingsRepository by passing a UserSessionRepository to
 * UserRepoModule.provideUserRepoUseCase. get resolves configProvider and delegates to the static
 * provideInstance.
 */
package app.di2;

import app.repository.UserSessionRepository;
import settings.SettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final UserRepoModule module;

  private final Provider<UserSessionRepository> configProvider;

  public ModuleProvidesSettingsRepositoryFactory(UserRepoModule module,
      Provider<UserSessionRepository> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public SettingsRepository get() {
    // The UserSessionRepository is fetched anew on each call, and no result is stored.
    return provideInstance(module, configProvider.get());
  }

  public static ModuleProvidesSettingsRepositoryFactory create(UserRepoModule module,
      Provider<UserSessionRepository> configProvider) {
    return new ModuleProvidesSettingsRepositoryFactory(module, configProvider);
  }

  public static SettingsRepository provideInstance(UserRepoModule module,
      UserSessionRepository config) {
    // checkNotNullFromProvides throws NullPointerException if provideUserRepoUseCase returns null.
    return Preconditions.checkNotNullFromProvides(module.provideUserRepoUseCase(config));
  }
}
