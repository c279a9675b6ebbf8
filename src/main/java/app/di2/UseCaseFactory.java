/*
 * Supplies events.source.EventsSource by passing an EventRepository to
 * ContentModule.provideContentUseCase. The repository is resolved from its provider only inside
 * get().
 */
package app.di2;

public final class UseCaseFactory implements dagger.internal.Factory<events.source.EventsSource> {
  private final ContentModule module;

  private final javax.inject.Provider<app.repository.EventRepository> eventRepositoryProvider;

  public UseCaseFactory(ContentModule module,
      javax.inject.Provider<app.repository.EventRepository> eventRepositoryProvider) {
    this.module = module;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static UseCaseFactory create(ContentModule module,
      javax.inject.Provider<app.repository.EventRepository> eventRepositoryProvider) {
    return new UseCaseFactory(module, eventRepositoryProvider);
  }

  public static events.source.EventsSource provide(ContentModule module,
      app.repository.EventRepository eventRepository) {
    // A null from provideContentUseCase is rejected with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContentUseCase(eventRepository));
  }

  @java.lang.Override
  public events.source.EventsSource get() {
    // Every call re-resolves the provider and invokes the module again; nothing is cached.
    return provide(module, eventRepositoryProvider.get());
  }
}
