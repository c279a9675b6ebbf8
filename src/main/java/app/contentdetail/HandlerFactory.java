/*
 * Builds ContentDetailViewModel instances for Dagger from six providers, resolving each one afresh
 * on every get call and handing the results to the view model constructor. create and the
 * constructor take the providers in the same order that newInstance takes the resolved values. The
 * position of each argument, not its name, decides which dependency lands where, so a provider
 * called cacheProvider supplies the TitleRepository and one called settingsProvider supplies the
 * CoroutineScope.
 */
package app.contentdetail;

import agreement.repo.AgreementRepository;
import app.domain.profile.UserProfileManager;
import app.repository2.TitleRepository;
import awards.domain.ResourceActions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import playlists.PlaylistService;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<ContentDetailViewModel> {
  private final Provider<TitleRepository> cacheProvider;
  private final Provider<ResourceActions> clockProvider;
  private final Provider<PlaylistService> contextProvider;
  private final Provider<AgreementRepository> handleProvider;
  private final Provider<UserProfileManager> loggerProvider;
  private final Provider<CoroutineScope> settingsProvider;

  /**
   * Each provider is stored unchanged and not called here, so no dependency is resolved until get
   * runs.
   */
  public HandlerFactory(final Provider<TitleRepository> cacheProvider,
      final Provider<ResourceActions> clockProvider,
      final Provider<PlaylistService> contextProvider,
      final Provider<AgreementRepository> handleProvider,
      final Provider<UserProfileManager> loggerProvider,
      final Provider<CoroutineScope> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.handleProvider = handleProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static HandlerFactory create(final Provider<TitleRepository> request,
      final Provider<ResourceActions> logger, final Provider<PlaylistService> cache,
      final Provider<AgreementRepository> clock, final Provider<UserProfileManager> settings,
      final Provider<CoroutineScope> plugins) {
    return new HandlerFactory(request, logger, cache, clock, settings, plugins);
  }

  public static ContentDetailViewModel newInstance(final TitleRepository request,
      final ResourceActions logger, final PlaylistService cache, final AgreementRepository clock,
      final UserProfileManager settings, final CoroutineScope plugins) {
    return new ContentDetailViewModel(request, logger, cache, clock, settings, plugins);
  }

  @Override
  public ContentDetailViewModel get() {
    // The providers are resolved left to right in the order newInstance declares its parameters,
    // from the TitleRepository first to the CoroutineScope last, and all six are fetched again on
    // every call.
    return newInstance(cacheProvider.get(), clockProvider.get(), contextProvider.get(), handleProvider.get(), loggerProvider.get(), settingsProvider.get());
  }
}
