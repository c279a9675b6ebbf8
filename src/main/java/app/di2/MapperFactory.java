/*
 * Supplies a playlist.PlaylistSource by passing a PlaylistRepository to
 * ReportModule.provideEcUseCase whenever get() is called. The repository is fetched from its
 * provider only at that moment.
 */
package app.di2;

public final class MapperFactory implements dagger.internal.Factory<playlist.PlaylistSource> {
  private final ReportModule module;

  private final javax.inject.Provider<app.repository.PlaylistRepository> playlistRepositoryProvider;

  public MapperFactory(ReportModule module,
      javax.inject.Provider<app.repository.PlaylistRepository> playlistRepositoryProvider) {
    this.module = module;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  public static MapperFactory create(ReportModule module,
      javax.inject.Provider<app.repository.PlaylistRepository> playlistRepositoryProvider) {
    return new MapperFactory(module, playlistRepositoryProvider);
  }

  public static playlist.PlaylistSource provide(ReportModule module,
      app.repository.PlaylistRepository playlistRepository) {
    // checkNotNullFromProvides converts a null from provideEcUseCase into a NullPointerException,
    // so callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEcUseCase(playlistRepository));
  }

  @java.lang.Override
  public playlist.PlaylistSource get() {
    // No instance is cached; every call goes back to the provider and the module.
    return provide(module, playlistRepositoryProvider.get());
  }
}
