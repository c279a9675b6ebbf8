package app.di2;

import app.data.ItemSource;
import app.repository.LearningRepository;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies app.data.ItemSource. This is a different type from the app.home.repo.ItemSource that
 * ModuleProvidesItemSourceFactory returns.
 */
public final class ModuleProvidesDownloadQueueSourceFactory implements d_2<ItemSource> {
  private final DownloadQueueModule module;

  private final a_2<LearningRepository> repositoryProvider;

  public ModuleProvidesDownloadQueueSourceFactory(DownloadQueueModule module,
      a_2<LearningRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Built on each call from DownloadQueueModule and the current LearningRepository.
   */
  @Override
  public ItemSource get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesDownloadQueueSourceFactory create(DownloadQueueModule module,
      a_2<LearningRepository> repositoryProvider) {
    return new ModuleProvidesDownloadQueueSourceFactory(module, repositoryProvider);
  }

  public static ItemSource provideInstance(DownloadQueueModule module,
      LearningRepository repository) {
    return h_2.e(module.provideDownloadQueueSource(repository));
  }
}
