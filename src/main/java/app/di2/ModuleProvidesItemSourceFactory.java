/*
 * Yields the app.home.repo ItemSource from an app.repository EventRepository via
 * RepoModule.provideRepoUseCase. get resolves the repository and delegates to the static
 * provideInstance.
 */
package app.di2;

import app.home.repo.ItemSource;
import app.repository.EventRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesItemSourceFactory implements Factory<ItemSource> {
  private final RepoModule module;

  /**
   * This is the same app.repository.EventRepository type that ModuleProvidesEventRepositoryFactory
   * takes as its input.
   */
  private final Provider<EventRepository> eventRepositoryProvider;

  public ModuleProvidesItemSourceFactory(RepoModule module,
      Provider<EventRepository> eventRepositoryProvider) {
    this.module = module;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public ItemSource get() {
    return provideInstance(module, eventRepositoryProvider.get());
  }

  public static ModuleProvidesItemSourceFactory create(RepoModule module,
      Provider<EventRepository> eventRepositoryProvider) {
    return new ModuleProvidesItemSourceFactory(module, eventRepositoryProvider);
  }

  public static ItemSource provideInstance(RepoModule module, EventRepository eventRepository) {
    // A null result becomes a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideRepoUseCase(eventRepository));
  }
}
