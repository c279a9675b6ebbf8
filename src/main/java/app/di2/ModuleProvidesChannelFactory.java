/*
 * Hands Dagger a DownloadMetadataSource. get takes a LearningRepository from repositoryProvider
 * and passes it through the static provideInstance, which can also be called directly with a
 * repository already resolved.
 */
package app.di2;

import metadata.DownloadMetadataSource;
import app.repository.LearningRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DownloadMetadataSource through DownloadMetadataModule.provideDownloadMetadataSource, given a
 * LearningRepository.
 */
public final class ModuleProvidesChannelFactory implements Factory<DownloadMetadataSource> {
  /**
   * The same DownloadMetadataModule instance serves every get call, and only the repository is
   * resolved per call.
   */
  private final DownloadMetadataModule module;

  private final Provider<LearningRepository> repositoryProvider;

  public ModuleProvidesChannelFactory(DownloadMetadataModule module,
      Provider<LearningRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadMetadataSource get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesChannelFactory create(DownloadMetadataModule module,
      Provider<LearningRepository> repositoryProvider) {
    return new ModuleProvidesChannelFactory(module, repositoryProvider);
  }

  public static DownloadMetadataSource provideInstance(DownloadMetadataModule module,
      LearningRepository repository) {
    // checkNotNullFromProvides turns a null from provideDownloadMetadataSource into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDownloadMetadataSource(repository));
  }
}
