package app.help;

import dagger.internal.Factory;
import javax.inject.Provider;
import settings.SettingsRepository;

/**
 * Creates a fresh FaqViewModel on each get(), reading the repository from the provider at that
 * moment.
 */
public final class IdentityProvider implements Factory<FaqViewModel> {
  private final Provider<SettingsRepository> provider;

  public IdentityProvider(Provider<SettingsRepository> paramProvider) {
    this.provider = paramProvider;
  }

  public static IdentityProvider create(Provider<SettingsRepository> paramProvider) {
    return new IdentityProvider(paramProvider);
  }

  public static FaqViewModel wrap(SettingsRepository paramSettingsRepository) {
    return new FaqViewModel(paramSettingsRepository);
  }

  public FaqViewModel get() {
    return wrap(this.provider.get());
  }
}
