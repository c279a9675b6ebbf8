/*
 * Yields an ItemSource by passing a LearningRepository to
 * DownloadQueueModule.provideDownloadQueueSource. get resolves the repository and delegates to the
 * static provideInstance.
 */
package app.di2;

import app.data.ItemSource;
import app.repository.LearningRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * ItemSource here is app.data.ItemSource, a different type from the app.home.repo ItemSource made
 * by ModuleProvidesItemSourceFactory.
 */
public final class ModuleProvidesDownloadQueueSourceFactory implements Factory<ItemSource> {
  private final DownloadQueueModule module;

  private final Provider<LearningRepository> repositoryProvider;

  public ModuleProvidesDownloadQueueSourceFactory(DownloadQueueModule module,
      Provider<LearningRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemSource get() {
    return provideInstance(module, repositoryProvider.get());
  }

  public static ModuleProvidesDownloadQueueSourceFactory create(DownloadQueueModule module,
      Provider<LearningRepository> repositoryProvider) {
    return new ModuleProvidesDownloadQueueSourceFactory(module, repositoryProvider);
  }

  public static ItemSource provideInstance(DownloadQueueModule module,
      LearningRepository repository) {
    // A null module result makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDownloadQueueSource(repository));
  }
}
