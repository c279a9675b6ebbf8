/*
 * Supplies PlaylistService by passing a PlaylistRepository to ReportModule.provideDcUseCase. get
 * resolves the repository and delegates to the static provideInstance.
 */
package app.di2;

import app.repository.PlaylistRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import playlists.PlaylistService;

public final class ModuleProvidesPlaylistServiceFactory implements Factory<PlaylistService> {
  private final ReportModule module;

  private final Provider<PlaylistRepository> repositoryProvider;

  public ModuleProvidesPlaylistServiceFactory(ReportModule module,
      Provider<PlaylistRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlaylistService get() {
    // The repository is fetched anew on every call, and no service is kept.
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesPlaylistServiceFactory create(ReportModule module,
      Provider<PlaylistRepository> repositoryProvider) {
    return new ModuleProvidesPlaylistServiceFactory(module, repositoryProvider);
  }

  public static PlaylistService provideInstance(ReportModule module,
      PlaylistRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if provideDcUseCase returns null.
    return Preconditions.checkNotNullFromProvides(module.provideDcUseCase(repository));
  }
}
