/*
 * Resolves the UserSessionRepository and passes it to the static provideInstance, which calls
 * UserSessionModule.provideUserSessionUseCase and rejects null, yielding an
 * OrganizationRepository.
 */
package app.di2;

import app.repository.UserSessionRepository;
import login.OrganizationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies OrganizationRepository from UserSessionModule, given the UserSessionRepository held in
 * configProvider.
 */
public final class ModuleProvidesSessionUseCaseFactory implements Factory<OrganizationRepository> {
  private final UserSessionModule module;

  /**
   * ModuleProvidesSettingsRepositoryFactory takes a provider of the same UserSessionRepository
   * type, as does the resource repository factory.
   */
  private final Provider<UserSessionRepository> configProvider;

  public ModuleProvidesSessionUseCaseFactory(UserSessionModule module,
      Provider<UserSessionRepository> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ModuleProvidesSessionUseCaseFactory create(UserSessionModule module,
      Provider<UserSessionRepository> configProvider) {
    return new ModuleProvidesSessionUseCaseFactory(module, configProvider);
  }

  public static OrganizationRepository provideInstance(UserSessionModule module,
      UserSessionRepository config) {
    // A null from provideUserSessionUseCase makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideUserSessionUseCase(config));
  }

  @Override
  public OrganizationRepository get() {
    // Declared after the static methods; member order has no effect on behavior.
    return provideInstance(module, configProvider.get());
  }
}
