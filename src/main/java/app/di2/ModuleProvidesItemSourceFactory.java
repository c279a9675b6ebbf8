package app.di2;

import app.home.repo.ItemSource;
import app.repository.EventRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies app.home.repo.ItemSource from RepoModule.provideRepoUseCase, given an
 * app.repository.EventRepository.
 */
public final class ModuleProvidesItemSourceFactory implements d_2<ItemSource> {
  private final RepoModule module;

  private final a_2<EventRepository> eventRepositoryProvider;

  public ModuleProvidesItemSourceFactory(RepoModule module,
      a_2<EventRepository> eventRepositoryProvider) {
    this.module = module;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * The event repository is fetched per call; nothing is cached in this factory.
   */
  @Override
  public ItemSource get() {
    return provideInstance(module, eventRepositoryProvider.get());
  }

  public static ModuleProvidesItemSourceFactory create(RepoModule module,
      a_2<EventRepository> eventRepositoryProvider) {
    return new ModuleProvidesItemSourceFactory(module, eventRepositoryProvider);
  }

  public static ItemSource provideInstance(RepoModule module, EventRepository eventRepository) {
    return h_2.e(module.provideRepoUseCase(eventRepository));
  }
}
