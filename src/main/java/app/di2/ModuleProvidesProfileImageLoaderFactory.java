package app.di2;

import app.domain.profile.UserProfileManager;
import app.ui.ProfileImageLoader;
import com.hl.ecosystem.utils.ConnectionStateManager;
import df.d_2;
import df.h_2;
import ef.a_2;

/**
 * Supplies ProfileImageLoader from ConnectionStateUseCaseModule.provideConnectionStateUseCase,
 * which needs both the profile manager and the connection state manager.
 */
public final class ModuleProvidesProfileImageLoaderFactory implements d_2<ProfileImageLoader> {
  private final ConnectionStateUseCaseModule module;

  private final a_2<UserProfileManager> managerProvider;

  private final a_2<ConnectionStateManager> connectionStateManagerProvider;

  public ModuleProvidesProfileImageLoaderFactory(ConnectionStateUseCaseModule module,
      a_2<UserProfileManager> managerProvider,
      a_2<ConnectionStateManager> connectionStateManagerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.connectionStateManagerProvider = connectionStateManagerProvider;
  }

  /**
   * Both providers are resolved on every call, manager first, and the result is not cached here.
   */
  @Override
  public ProfileImageLoader get() {
    return provideInstance(module, managerProvider.get(), connectionStateManagerProvider.get());
  }

  public static ModuleProvidesProfileImageLoaderFactory create(ConnectionStateUseCaseModule module,
      a_2<UserProfileManager> managerProvider,
      a_2<ConnectionStateManager> connectionStateManagerProvider) {
    return new ModuleProvidesProfileImageLoaderFactory(module, managerProvider, connectionStateManagerProvider);
  }

  /**
   * Argument order must match the module method: manager first, then the connection state manager.
   */
  public static ProfileImageLoader provideInstance(ConnectionStateUseCaseModule module,
      UserProfileManager manager, ConnectionStateManager connectionStateManager) {
    return h_2.e(module.provideConnectionStateUseCase(manager, connectionStateManager));
  }
}
