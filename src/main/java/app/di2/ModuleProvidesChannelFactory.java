package app.di2;

import app.channel.Channel;
import app.repository.LearningRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies Channel through DownloadMetadataModule.provideDownloadMetadataSource, given a
 * LearningRepository.
 */
public final class ModuleProvidesChannelFactory implements d_2<Channel> {
  private final DownloadMetadataModule module;

  private final a_2<LearningRepository> repositoryProvider;

  public ModuleProvidesChannelFactory(DownloadMetadataModule module,
      a_2<LearningRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves the repository provider and invokes the module again; this class stores no
   * result.
   */
  @Override
  public Channel get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesChannelFactory create(DownloadMetadataModule module,
      a_2<LearningRepository> repositoryProvider) {
    return new ModuleProvidesChannelFactory(module, repositoryProvider);
  }

  public static Channel provideInstance(DownloadMetadataModule module,
      LearningRepository repository) {
    return h_2.e(module.provideDownloadMetadataSource(repository));
  }
}
