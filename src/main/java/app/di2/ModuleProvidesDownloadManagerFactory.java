package app.di2;

import android.app.Application;
import app.download.DownloadManager2;
import app.persistence.ContentDao;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies DownloadManager2 from AppModule.provideDownloadManager, given the Application and the
 * ContentDao held in apiProvider.
 */
public final class ModuleProvidesDownloadManagerFactory implements d_2<DownloadManager2> {
  private final AppModule module;

  private final a_2<Application> applicationProvider;

  private final a_2<ContentDao> apiProvider;

  public ModuleProvidesDownloadManagerFactory(AppModule module, a_2<Application> applicationProvider,
      a_2<ContentDao> apiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DownloadManager2 get() {
    return provideInstance(module, applicationProvider.get(), apiProvider.get());
  }

  public static ModuleProvidesDownloadManagerFactory create(AppModule module,
      a_2<Application> applicationProvider, a_2<ContentDao> apiProvider) {
    return new ModuleProvidesDownloadManagerFactory(module, applicationProvider, apiProvider);
  }

  /**
   * The resource repository and deep link factories both take DownloadManager2, so changes to how
   * it is built reach them too.
   */
  public static DownloadManager2 provideInstance(AppModule module, Application application,
      ContentDao api) {
    return h_2.e(module.provideDownloadManager(application, api));
  }
}
