/*
 * Builds DownloadManager2 from two injected values. get resolves applicationProvider and then
 * apiProvider, left to right as Java evaluates arguments. It passes both to the static
 * provideInstance, which calls the module and rejects null.
 */
package app.di2;

import android.app.Application;
import app.download.DownloadManager2;
import app.persistence.ContentDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DownloadManager2 from NetworkAndRepositoryModule.provideDownloadManager, given the Application and the
 * ContentDao held in apiProvider.
 */
public final class ModuleProvidesDownloadManagerFactory implements Factory<DownloadManager2> {
  /**
   * Fixed at construction and reused by every get call.
   */
  private final NetworkAndRepositoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ContentDao> apiProvider;

  public ModuleProvidesDownloadManagerFactory(NetworkAndRepositoryModule module, Provider<Application> applicationProvider,
      Provider<ContentDao> apiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DownloadManager2 get() {
    // If applicationProvider throws, apiProvider is never asked and no manager is built.
    return provideInstance(module, applicationProvider.get(), apiProvider.get());
  }

  public static ModuleProvidesDownloadManagerFactory create(NetworkAndRepositoryModule module,
      Provider<Application> applicationProvider, Provider<ContentDao> apiProvider) {
    return new ModuleProvidesDownloadManagerFactory(module, applicationProvider, apiProvider);
  }

  public static DownloadManager2 provideInstance(NetworkAndRepositoryModule module, Application application,
      ContentDao api) {
    // checkNotNullFromProvides throws NullPointerException when provideDownloadManager returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideDownloadManager(application, api));
  }
}
