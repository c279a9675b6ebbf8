/*
 * Takes an app.repository.EventRepository and returns the app.domain.events EventRepository made
 * by RepositoryUseCaseModule.provideRepositoryUseCase.
 */
package app.di2;

import app.domain.events.EventRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesEventRepositoryFactory implements Factory<EventRepository> {
  private final RepositoryUseCaseModule module;

  /**
   * The input type is written fully qualified because the imported name EventRepository already
   * refers to app.domain.events.EventRepository, the output type.
   */
  private final Provider<app.repository.EventRepository> repositoryProvider;

  public ModuleProvidesEventRepositoryFactory(RepositoryUseCaseModule module,
      Provider<app.repository.EventRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventRepository get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesEventRepositoryFactory create(RepositoryUseCaseModule module,
      Provider<app.repository.EventRepository> repositoryProvider) {
    return new ModuleProvidesEventRepositoryFactory(module, repositoryProvider);
  }

  public static EventRepository provideInstance(RepositoryUseCaseModule module,
      app.repository.EventRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if provideRepositoryUseCase returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryUseCase(repository));
  }
}
