package app.di2;

import android.app.Application;
import app.deviceinfo.DeviceInfo;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies DeviceInfo from AppModule.provideDeviceInfoDataSource, given only the Application.
 */
public final class ModuleProvidesDeviceInfoFactory implements d_2<DeviceInfo> {
  private final AppModule module;

  private final a_2<Application> applicationProvider;

  public ModuleProvidesDeviceInfoFactory(AppModule module, a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No instance is kept here; each call goes back to the module.
   */
  @Override
  public DeviceInfo get() {
    return provideInstance(module, applicationProvider.get());
  }

  public static ModuleProvidesDeviceInfoFactory create(AppModule module,
      a_2<Application> applicationProvider) {
    return new ModuleProvidesDeviceInfoFactory(module, applicationProvider);
  }

  public static DeviceInfo provideInstance(AppModule module, Application application) {
    return h_2.e(module.provideDeviceInfoDataSource(application));
  }
}
