package app.di2;

import app.repository.UserSessionRepository;
import app.session.SessionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SessionUseCase from SessionModule, given the UserSessionRepository held in
 * configProvider.
 */
public final class ModuleProvidesSessionUseCaseFactory implements Factory<SessionUseCase> {
  private final SessionModule module;

  private final Provider<UserSessionRepository> configProvider;

  public ModuleProvidesSessionUseCaseFactory(SessionModule module,
      Provider<UserSessionRepository> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ModuleProvidesSessionUseCaseFactory create(SessionModule module,
      Provider<UserSessionRepository> configProvider) {
    return new ModuleProvidesSessionUseCaseFactory(module, configProvider);
  }

  public static SessionUseCase provideInstance(SessionModule module,
      UserSessionRepository config) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionUseCase(config));
  }

  /**
   * The repository is requested only here, so building the factory creates no session objects.
   */
  @Override
  public SessionUseCase get() {
    return provideInstance(module, configProvider.get());
  }
}
