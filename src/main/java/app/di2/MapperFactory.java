package app.di2;

/**
 * Supplies PlaylistSource from ReportModule around a PlaylistRepository. Each get resolves the
 * repository and asks the module again, holding nothing.
 */
public final class MapperFactory implements df.Factory<playlist.PlaylistSource> {
  private final ReportModule module;

  private final ef.Provider<app.repository.PlaylistRepository> playlistRepositoryProvider;

  public MapperFactory(ReportModule module,
      ef.Provider<app.repository.PlaylistRepository> playlistRepositoryProvider) {
    this.module = module;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  public static MapperFactory create(ReportModule module,
      ef.Provider<app.repository.PlaylistRepository> playlistRepositoryProvider) {
    return new MapperFactory(module, playlistRepositoryProvider);
  }

  public static playlist.PlaylistSource provide(ReportModule module,
      app.repository.PlaylistRepository playlistRepository) {
    return df.Preconditions.e(module.providePlaylistSource(playlistRepository));
  }

  @java.lang.Override
  public playlist.PlaylistSource get() {
    return provide(module, playlistRepositoryProvider.get());
  }
}
