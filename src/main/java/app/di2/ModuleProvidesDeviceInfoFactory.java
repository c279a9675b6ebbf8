/*
 * Creates DeviceInfo from the Application for Dagger. get resolves applicationProvider and
 * delegates to the static provideInstance, which can also be called directly with an Application
 * already resolved.
 */
package app.di2;

import android.app.Application;
import app.deviceinfo.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies DeviceInfo from NetworkAndRepositoryModule.provideDeviceInfoDataSource, given only the Application.
 */
public final class ModuleProvidesDeviceInfoFactory implements Factory<DeviceInfo> {
  private final NetworkAndRepositoryModule module;

  private final Provider<Application> applicationProvider;

  public ModuleProvidesDeviceInfoFactory(NetworkAndRepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfo get() {
    // Each call fetches the Application anew and stores no DeviceInfo.
    return provideInstance(module, applicationProvider.get());
  }

  public static ModuleProvidesDeviceInfoFactory create(NetworkAndRepositoryModule module,
      Provider<Application> applicationProvider) {
    return new ModuleProvidesDeviceInfoFactory(module, applicationProvider);
  }

  public static DeviceInfo provideInstance(NetworkAndRepositoryModule module, Application application) {
    // checkNotNullFromProvides throws NullPointerException if provideDeviceInfoDataSource returns
    // null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceInfoDataSource(application));
  }
}
