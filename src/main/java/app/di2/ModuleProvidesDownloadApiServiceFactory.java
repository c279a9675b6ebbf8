package app.di2;

import app.network.DownloadApiService;
import df.d_2;
import df.h_2;
import ef.a_2;
import net.brimeza.z_2;

/**
 * Supplies DownloadApiService from AppModule.provideDownloadApiService, using the same z_2 client
 * input as the ApiService factory.
 */
public final class ModuleProvidesDownloadApiServiceFactory implements d_2<DownloadApiService> {
  private final AppModule module;

  private final a_2<z_2> clientProvider;

  public ModuleProvidesDownloadApiServiceFactory(AppModule module, a_2<z_2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Nothing is cached, so each call asks the module again.
   */
  @Override
  public DownloadApiService get() {
    return provideInstance(module, clientProvider.get());
  }

  public static ModuleProvidesDownloadApiServiceFactory create(AppModule module,
      a_2<z_2> clientProvider) {
    return new ModuleProvidesDownloadApiServiceFactory(module, clientProvider);
  }

  public static DownloadApiService provideInstance(AppModule module, z_2 client) {
    return h_2.e(module.provideDownloadApiService(client));
  }
}
