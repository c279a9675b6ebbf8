package app.di2;

import app.network.ApiService;
import df.d_2;
import df.h_2;
import ef.a_2;
import net.brimeza.z_2;

/**
 * Builds ApiService from AppModule.provideNxApiServiceLite, passing the z_2 taken from
 * clientProvider.
 */
public final class ModuleProvidesApiServiceFactory implements d_2<ApiService> {
  private final AppModule module;

  private final a_2<z_2> clientProvider;

  public ModuleProvidesApiServiceFactory(AppModule module, a_2<z_2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Nothing is cached here, so each call asks the module again.
   */
  @Override
  public ApiService get() {
    return provideInstance(module, clientProvider.get());
  }

  public static ModuleProvidesApiServiceFactory create(AppModule module,
      a_2<z_2> clientProvider) {
    return new ModuleProvidesApiServiceFactory(module, clientProvider);
  }

  public static ApiService provideInstance(AppModule module, z_2 client) {
    return h_2.e(module.provideNxApiServiceLite(client));
  }
}
