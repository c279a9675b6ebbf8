package app.di2;

import app.repository.UserSessionRepository;
import settings.SettingsRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies SettingsRepository from UserRepoModule.provideUserRepoUseCase, given the
 * UserSessionRepository held in configProvider.
 */
public final class ModuleProvidesSettingsRepositoryFactory implements d_2<SettingsRepository> {
  private final UserRepoModule module;

  private final a_2<UserSessionRepository> configProvider;

  public ModuleProvidesSettingsRepositoryFactory(UserRepoModule module,
      a_2<UserSessionRepository> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  /**
   * Each call resolves configProvider again and returns whatever the module builds.
   */
  @Override
  public SettingsRepository get() {
    return provideInstance(module, configProvider.get());
  }

  public static ModuleProvidesSettingsRepositoryFactory create(UserRepoModule module,
      a_2<UserSessionRepository> configProvider) {
    return new ModuleProvidesSettingsRepositoryFactory(module, configProvider);
  }

  public static SettingsRepository provideInstance(UserRepoModule module,
      UserSessionRepository config) {
    return h_2.e(module.provideUserRepoUseCase(config));
  }
}
