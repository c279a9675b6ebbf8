package app.di2;

import app.domain.events.EventRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Returns app.domain.events.EventRepository, built from the app.repository.EventRepository of the
 * same simple name. The provider type is written out in full to keep the two apart.
 */
public final class ModuleProvidesEventRepositoryFactory implements d_2<EventRepository> {
  private final RepositoryUseCaseModule module;

  private final a_2<app.repository.EventRepository> repositoryProvider;

  public ModuleProvidesEventRepositoryFactory(RepositoryUseCaseModule module,
      a_2<app.repository.EventRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventRepository get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesEventRepositoryFactory create(RepositoryUseCaseModule module,
      a_2<app.repository.EventRepository> repositoryProvider) {
    return new ModuleProvidesEventRepositoryFactory(module, repositoryProvider);
  }

  public static EventRepository provideInstance(RepositoryUseCaseModule module,
      app.repository.EventRepository repository) {
    return h_2.e(module.provideRepositoryUseCase(repository));
  }
}
