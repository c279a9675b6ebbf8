/*
 * Dagger factory for FaqViewModel: get() takes a SettingsRepository from the injected provider and
 * hands it to wrap, which builds a new view model on every call, so no instance is kept between
 * calls.
 */
package app.help;

import dagger.internal.Factory;
import javax.inject.Provider;
import settings.SettingsRepository;

public final class IdentityProvider implements Factory<FaqViewModel> {
  private final Provider<SettingsRepository> provider;

  public IdentityProvider(Provider<SettingsRepository> provider) {
    this.provider = provider;
  }

  public static IdentityProvider create(Provider<SettingsRepository> provider) {
    return new IdentityProvider(provider);
  }

  public static FaqViewModel wrap(SettingsRepository settingsRepository) {
    return new FaqViewModel(settingsRepository);
  }

  public FaqViewModel get() {
    return wrap(this.provider.get());
  }
}
