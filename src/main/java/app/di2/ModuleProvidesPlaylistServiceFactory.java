package app.di2;

import app.repository.PlaylistRepository;
import df.d_2;
import df.h_2;
import ef.a_2;
import playlists.PlaylistService;

/**
 * Supplies PlaylistService by delegating to ReportModule.providePlaylistService, with a
 * PlaylistRepository taken from its provider.
 */
public final class ModuleProvidesPlaylistServiceFactory implements d_2<PlaylistService> {
  private final ReportModule module;

  private final a_2<PlaylistRepository> repositoryProvider;

  public ModuleProvidesPlaylistServiceFactory(ReportModule module,
      a_2<PlaylistRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository is fetched on every call, and this factory keeps no built service.
   */
  @Override
  public PlaylistService get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesPlaylistServiceFactory create(ReportModule module,
      a_2<PlaylistRepository> repositoryProvider) {
    return new ModuleProvidesPlaylistServiceFactory(module, repositoryProvider);
  }

  public static PlaylistService provideInstance(ReportModule module,
      PlaylistRepository repository) {
    return h_2.e(module.providePlaylistService(repository));
  }
}
