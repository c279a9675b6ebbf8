/*
 * Builds ProfileImageLoader from a UserProfileManager and a ConnectionStateManager. get resolves
 * managerProvider first and connectionStateManagerProvider second, as Java evaluates arguments
 * left to right. It then hands both to the static provideInstance, which calls
 * ConnectionStateUseCaseModule.provideConnectionStateUseCase.
 */
package app.di2;

import app.domain.profile.UserProfileManager;
import app.ui.ProfileImageLoader;
import com.hl.ecosystem.utils.ConnectionStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleProvidesProfileImageLoaderFactory implements Factory<ProfileImageLoader> {
  private final ConnectionStateUseCaseModule module;

  private final Provider<UserProfileManager> managerProvider;

  /**
   * The ConnectionStateManager type is also taken by the deep link handler and resource repository
   * factories. Whether they share one instance depends on the providers passed in.
   */
  private final Provider<ConnectionStateManager> connectionStateManagerProvider;

  public ModuleProvidesProfileImageLoaderFactory(ConnectionStateUseCaseModule module,
      Provider<UserProfileManager> managerProvider,
      Provider<ConnectionStateManager> connectionStateManagerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.connectionStateManagerProvider = connectionStateManagerProvider;
  }

  @Override
  public ProfileImageLoader get() {
    return provideInstance(module, managerProvider.get(), connectionStateManagerProvider.get());
  }

  public static ModuleProvidesProfileImageLoaderFactory create(ConnectionStateUseCaseModule module,
      Provider<UserProfileManager> managerProvider,
      Provider<ConnectionStateManager> connectionStateManagerProvider) {
    return new ModuleProvidesProfileImageLoaderFactory(module, managerProvider, connectionStateManagerProvider);
  }

  public static ProfileImageLoader provideInstance(ConnectionStateUseCaseModule module,
      UserProfileManager manager, ConnectionStateManager connectionStateManager) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideConnectionStateUseCase(manager, connectionStateManager));
  }
}
