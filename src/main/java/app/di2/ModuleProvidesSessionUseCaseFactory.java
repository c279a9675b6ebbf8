package app.di2;

import app.repository.UserSessionRepository;
import app.session.SessionUseCase;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies SessionUseCase from SessionModule, given the UserSessionRepository held in
 * configProvider.
 */
public final class ModuleProvidesSessionUseCaseFactory implements d_2<SessionUseCase> {
  private final SessionModule module;

  private final a_2<UserSessionRepository> configProvider;

  public ModuleProvidesSessionUseCaseFactory(SessionModule module,
      a_2<UserSessionRepository> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ModuleProvidesSessionUseCaseFactory create(SessionModule module,
      a_2<UserSessionRepository> configProvider) {
    return new ModuleProvidesSessionUseCaseFactory(module, configProvider);
  }

  public static SessionUseCase provideInstance(SessionModule module,
      UserSessionRepository config) {
    return h_2.e(module.provideSessionUseCase(config));
  }

  /**
   * The repository is requested only here, so building the factory creates no session objects.
   */
  @Override
  public SessionUseCase get() {
    return provideInstance(module, configProvider.get());
  }
}
