package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import agent.AgentUtils;
import agreement.repo.AgreementRepository;
import agreement.ui.AgreementViewModel;
import agreementui.AgreementViewModelFactory;
import analytics.AnalyticsTracker;
import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import awards.AwardsRepository;
import awards.ui.AwardListViewModel;
import awardsui.AwardListViewModelFactory;
import awards.ui.AwardViewModel;
import awardsui.AwardViewModelFactory;
import app.browse.BrowseViewModel;
import browse.BrowseViewModelFactory;
import com.hl.ecosystem.ContentLibSupportApp;
import com.hl.ecosystem.content.player.PlayerActivity;
import com.hl.ecosystem.data.work.SyncDbWorker;
import com.hl.ecosystem.data.work.SyncDbWorkerFactory_Factory;
import com.hl.ecosystem.fcm.HleFirebaseMessagingService;
import com.hl.ecosystem.ui.LoginActivity;
import com.hl.ecosystem.ui.MainActivity;
import com.hl.ecosystem.ui.agreement.AgreementActivity;
import com.hl.ecosystem.ui.pdfview.PdfViewActivity;
import com.hl.ecosystem.utils.ConnectionStateManager;
import concurrency.AppScope;
import app.contentdetail.ContentDetailViewModel;
import app.contentdetail.HandlerFactory;
import core.AppConfig;
import app.ui.ProfileImageLoader;
import coursestate.CourseStateSource;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import app.domain.homescreen.DashboardDataSource;
import data.ContentRepository;
import deeplink.DeepLinkRouter;
import app.domain.profile.ContentSourceImpl;
import domain.ContentSourceImplFactory;
import app.domain.profile.UserProfileManager;
import download.DownloadManager;
import app.download2.DownloadsViewModel;
import downloads.DownloadsViewModelFactory;
import app.network.errors.NetworkErrorSource;
import event.detail.EventDetailViewModel;
import eventdetail.EventDetailViewModelFactory;
import ui.events.EventsViewModel;
import eventlist.EventsViewModelFactory;
import events.DomainEventRepository;
import events.source.EventsSource;
import faq.FaqViewModel;
import app.help.IdentityProvider;
import app.selviza.FiltersUseCase;
import browse.usecase.FolderSource;
import app.home.state.HomeViewModel;
import home.HomeViewModelFactory;
import http.HttpClient;
import info.InfoViewModel;
import info.InfoViewModel_Factory;
import injection.ContentLibInjector_MembersInjector;
import items.DataItemSource;
import itemsource.ItemSource;
import app.items.ItemsRepository;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;
import app.base.ContentViewModel;
import mainui.ContentViewModelFactory;
import app.base.MainViewModel;
import mainui.MainViewModelFactory;
import metadata.Channel;
import modules.AgentUtilsFactory;
import app.di2.AgreementActivitySubcomponent;
import modules.AnalyticsTrackerFactory;
import app.di2.ApiClientFactory;
import modules.AppAgreementFragmentSubcomponent;
import modules.AppConfigFactory;
import app.di2.AppContextModule;
import modules.AppScopeFactory;
import app.di2.ApplicationServiceFactory;
import modules.AuthApiServiceFactory;
import modules.AwardsFragmentSubcomponent;
import modules.AwardsRepositoryFactory;
import app.di2.AwardsServiceFactory;
import modules.BadgesSourceFactory;
import app.di2.BindingModule;
import modules.BrowseFragmentSubcomponent;
import modules.ChannelFactory;
import app.di2.ClientFactory;
import app.di2.ClockAndTrackerModule;
import app.di2.CompositeRepositoryFactory;
import app.di2.ConnectionModule;
import app.di2.ConnectionStateManagerFactory;
import app.di2.ConnectionStateUseCaseModule;
import modules.ContentDetailsFragmentSubcomponent;
import app.di2.ContentLinkModule;
import app.di2.ContentModule;
import app.di2.ContentUseCaseModule;
import app.di2.CoreModule;
import app.di2.CourseStateModule;
import modules.CourseStateSourceFactory;
import modules.CreatePlaylistFragmentSubcomponent;
import modules.DashboardDataSourceFactory;
import modules.DataItemSourceFactory;
import modules.DeepLinkHandlerFactory;
import app.di2.DetailsRepositoryFactory;
import modules.DomainEventRepositoryFactory;
import modules.DownloadFragmentSubcomponent;
import modules.DownloadManagerFactory;
import app.di2.DownloadMetadataModule;
import app.di2.DownloadQueueModule;
import app.di2.EditorFactory;
import app.di2.ErrorLiveDataFactory;
import modules.EventDetailsFragmentSubcomponent;
import app.di2.EventStoreFactory;
import modules.EventsFragmentSubcomponent;
import app.di2.EventsModule;
import modules.FAQFragmentSubcomponent;
import app.di2.FeatureFactory;
import modules.FiltersUseCaseFactory;
import modules.HelpFragmentSubcomponent;
import modules.HleApiServiceFactory;
import modules.HomeFragmentSubcomponent;
import modules.ItemSourceFactory;
import app.di2.ItemSyncServiceFactory;
import modules.ItemsRepositoryFactory;
import app.di2.LocalDatabaseFactory;
import app.di2.LocalStoreFactory;
import modules.LoginActivitySubcomponent;
import modules.LoginFragmentSubcomponent;
import modules.MainActivitySubcomponent;
import app.di2.MapperFactory;
import app.di2.MessagingServiceSubcomponent;
import app.di2.ModuleProvidesContextFactory;
import app.di2.NetworkAndRepositoryModule;
import app.di2.NetworkClientFactory;
import app.di2.NetworkErrorModule;
import modules.NetworkErrorSourceFactory;
import app.di2.NetworkStatusFactory;
import modules.NotificationFragmentSubcomponent;
import app.di2.NotificationModule;
import modules.OrganizationRepositoryFactory;
import app.di2.PdfViewActivitySubcomponent;
import app.di2.PdfViewFragmentSubcomponent;
import modules.PlayListsFragmentSubcomponent;
import app.di2.PlayerActivitySubcomponent;
import modules.PlaylistFragmentSubcomponent;
import modules.PlaylistRepositoryFactory;
import modules.PlaylistServiceFactory;
import modules.PreferenceFragmentSubcomponent;
import modules.ProfileEditFragmentSubcomponent;
import modules.ProfileFragmentSubcomponent;
import modules.ProfileImageLoaderFactory;
import app.di2.ProgressModule;
import modules.QuestionnaireFragmentSubcomponent;
import app.di2.RepoModule;
import app.di2.ReportModule;
import app.di2.ReportRepositoryFactory;
import app.di2.RepositoryFactory;
import app.di2.RepositoryUseCaseBindingModule;
import app.di2.RepositoryUseCaseModule;
import modules.RequestViewFragmentSubcomponent;
import modules.ResourceActionsFactory;
import modules.ResourceDownloaderFactory;
import modules.ResourceRepositoryFactory;
import app.di2.ScreenSubcomponent;
import modules.SearchFragmentSubcomponent;
import modules.SecureApiServiceFactory;
import app.di2.SecureClientFactory;
import app.di2.ServiceFactory;
import app.di2.SessionFactory;
import app.di2.SessionRepositoryFactory;
import modules.SettingsFragmentSubcomponent;
import modules.SettingsRepositoryFactory;
import modules.ShareContentFragmentSubcomponent;
import app.di2.StoreFactory;
import app.di2.TinCanModule;
import app.di2.TrustManagerFactory;
import modules.UsageTrackerFactory;
import app.di2.UseCaseFactory;
import app.di2.UserModule;
import app.di2.UserProfileLiveModule;
import app.di2.UserProfileModule;
import app.di2.UserRepoModule;
import app.di2.UserRepositoryModule;
import app.di2.UserSessionModule;
import app.di2.ViewDataFactory;
import app.di2.ViewModelDependenciesFactory;
import modules.ViewerFragmentSubcomponent;
import app.di2.WorkManagerModule;
import network.NetworkClient;
import notification.HleFirebaseMessagingMembersInjector;
import app.notification.NotificationHandler;
import app.data.model.NotificationsViewModel;
import notificationlist.NotificationsViewModelFactory;
import notifications.NotificationRepository;
import login.OrganizationRepository;
import orgsettings.OrganizationSettingsViewModel;
import orgsettings.OrganizationSettingsViewModelFactory;
import playlist.PlaylistSource;
import app.playlist.AddToPlaylistViewModel;
import playlistedit.AddToPlaylistViewModelFactory;
import playlistedit.PlaylistDetailViewModel;
import playlistedit.PlaylistDetailViewModelFactory;
import playlists2.PlaylistsViewModel;
import playlistlist.PlaylistsViewModelFactory;
import playlists.PlaylistService;
import playlistui.PlaylistUiViewModelFactory;
import playlistui.PlaylistViewModel;
import app.prefs.NetworkStatus;
import prefs.PreferencesViewModel;
import prefs.PreferencesViewModelFactory;
import profile.awards.ui.ProfileAwardsViewModel;
import profileawards.ProfileAwardsViewModelFactory;
import profile.ProfileDownloadViewModel;
import profiledownload.ProfileDownloadViewModelFactory;
import profile.settings.ProfileSettingsViewModel;
import profilesettings.ProfileSettingsViewModelFactory;
import profileui.ProfileViewModel;
import profileui.ProfileViewModelFactory;
import app.connection.ConnectionFactory;
import app.connection.QuestionnaireViewModel;
import repository.DeepLinkHandler;
import repository.EventRepository;
import app.repository.LearningRepository;
import app.repository.PlaylistRepository;
import app.repository.ResourceRepository;
import app.repository.SearchRepository;
import repository.UserRepository;
import resource.ResourceSource;
import awards.domain.BadgesSource;
import awards.domain.ResourceActions;
import awards.domain.ResourceDownloader;
import scheduling.WorkScheduler;
import app.search.SearchViewModel;
import search.SearchViewModelFactory;
import session.SessionRepository;
import settings.SettingsRepository;
import app.domain.sync.ConfigProvider;
import app.domain.sync.WorkManagerSyncManager;
import app.repository2.TitleRepository;
import tracking.UsageTracker;
import app.domain.journey.TrainerDataSource;
import app.trainer.ui.TrainersViewModel;
import trainers.TrainersViewModelFactory;
import app.di2.ViewModelFactory;
import viewmodel.ViewModelFactory_Factory;
import app.work.WorkerCreator;
import app.work.WorkerCreatorFactory;
import work.WorkerCreatorFactory_Factory;

/**
 * Application-level dependency graph. Sets up the providers for the repositories, data
 * sources, view model factories and the activity and service injector factories, and
 * injects the application object.
 */
public final class AppComponentImpl implements ContentLibInitializer {
  private Provider<MainActivitySubcomponent.Builder> mainActivityBuilderProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<LoginActivitySubcomponent.Builder> loginActivityBuilderProvider;

  private Provider<FaqViewModel> faqViewModelProvider;

  private Provider<PlayerActivitySubcomponent.Builder> playerActivityBuilderProvider;

  private Provider<PreferencesViewModel> preferencesViewModelProvider;

  private Provider<AgreementActivitySubcomponent.Builder> agreementActivityBuilderProvider;

  private Provider<PlaylistViewModel> playlistViewModelProvider;

  private Provider<PdfViewActivitySubcomponent.Builder> pdfViewActivityBuilderProvider;

  private Provider<DeepLinkRouter> deepLinkRouterProvider;

  private Provider<MessagingServiceSubcomponent.Builder> messagingBuilderProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<DownloadManager> downloadManagerProvider;

  private Provider<ResourceSource> resourceSourceProvider;

  private Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private Provider<ContentViewModel> contentViewModelProvider;

  private Provider<LearningRepository> learningRepositoryProvider;

  private Provider<ProfileDownloadViewModel> profileDownloadViewModelProvider;

  private Provider<PlaylistRepository> playlistRepositoryProvider;

  private Provider<PlaylistSource> playlistSourceProvider;

  private Provider<ResourceRepository> resourceRepositoryProvider;

  private Provider<AddToPlaylistViewModel> addToPlaylistViewModelProvider;

  private Provider<EventRepository> eventRepositoryProvider;

  private Provider<PlaylistsViewModel> playlistsViewModelProvider;

  private Provider<SyncDbWorker.Factory> syncDbWorkerFactoryProvider;

  private Provider<PlaylistDetailViewModel> playlistDetailViewModelProvider;

  private Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> workerCreatorsMapProvider;

  private Provider<AwardViewModel> awardViewModelProvider;

  private Provider<WorkerCreatorFactory> workerCreatorFactoryProvider;

  private Provider<ItemSource> itemSourceProvider;

  private Provider<UserProfileManager> userProfileManagerProvider;

  private Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;

  private Provider<ProfileImageLoader> profileImageLoaderProvider;

  private Provider<TrainersViewModel> trainersViewModelProvider;

  private Provider<DomainEventRepository> domainEventRepositoryProvider;

  private Provider<ItemsRepository> itemsRepositoryProvider;

  private Provider<TrainerDataSource> trainerDataSourceProvider;

  private Provider<AgreementViewModel> agreementViewModelProvider;

  private Provider<DataItemSource> dataItemSourceProvider;

  private Provider<EventsSource> eventsSourceProvider;

  private Provider<WorkScheduler> settingsProvider;

  private Provider<EventDetailViewModel> eventDetailViewModelProvider;

  private Provider<WorkManagerSyncManager> syncManagerProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

  private Provider<DashboardDataSource> dashboardDataSourceProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<FolderSource> folderSourceProvider;

  private Provider<FiltersUseCase> filtersUseCaseProvider;

  private Provider<BrowseViewModel> browseViewModelProvider;

  private Provider<TitleRepository> titleRepositoryProvider;

  private Provider<ResourceActions> resourceActionsProvider;

  private Provider<PlaylistService> playlistServiceProvider;

  private Provider<AppConfig> appConfig;

  private Provider<AgreementRepository> agreementRepositoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppScope> coroutineScopeProvider;

  private Provider<Context> contextProvider;

  private Provider<ContentDetailViewModel> contentDetailViewModelProvider;

  private Provider<NetworkStatus> apiClientProvider;

  private Provider<EventsViewModel> eventsViewModelProvider;

  private Provider<AnalyticsTracker> analyticsProvider;

  private Provider<OrganizationRepository> organizationRepositoryProvider;

  private Provider<NetworkClient> connectionStateManager;

  private Provider<NetworkErrorSource> networkErrorSourceProvider;

  private Provider<X509TrustManager> trustManagerProvider;

  private Provider<OrganizationSettingsViewModel> organizationSettingsViewModelProvider;

  private Provider<HttpClient> mainDispatcherProvider;

  private Provider<Channel> channelProvider;

  private Provider<HleApiService> cacheProvider;

  private Provider<QuestionnaireViewModel> questionnaireViewModelProvider;

  private Provider<DownloadApiService> cacheInterceptorProvider;

  private Provider<ContentSourceImpl> contentSourceProvider;

  private Provider<ApiService> secureApiServiceProvider;

  private Provider<ProfileAwardsViewModel> profileAwardsViewModelProvider;

  private Provider<HttpClient> authClientProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<CourseStateSource> courseStateSourceProvider;

  private Provider<RemoteDataSource> networkProvider;

  private Provider<SearchViewModel> searchViewModelProvider;

  private Provider<MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

  private Provider<BadgesSource> badgesSourceProvider;

  private Provider<ConnectionStateManager> connectionStateManagerProvider;

  private Provider<ResourceDownloader> resourceDownloaderProvider;

  private Provider<UsageTracker> usageTrackerProvider;

  private Provider<DownloadsViewModel> downloadsViewModelProvider;

  private Provider<UserRepository> dbProvider;

  private Provider<AwardsRepository> awardsNotificationRepositoryProvider;

  private Provider<HleApiService> contentDataSource;

  private Provider<AwardListViewModel> awardListViewModelProvider;

  private Provider<SessionRepository> databaseProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<ContentRepository> contentRepository;

  private Provider<NotificationsViewModel> notificationsViewModelProvider;

  private Provider<AgentUtils> agentUtilsProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private final UserProfileModule appModule;

  private final UserProfileLiveModule activityModule;

  private final Application application;

  private final NotificationModule serviceModule;

  /**
   * The UserProfileModule, UserProfileLiveModule, Application and NotificationModule are kept in
   * fields because the helper methods use them after initialize returns. The remaining modules are
   * only used to build providers and are not retained.
   */
  private AppComponentImpl(AppContextModule appContextModuleParam, NetworkAndRepositoryModule networkAndRepositoryModuleParam, ClockAndTrackerModule clockAndTrackerModule, RepositoryUseCaseModule repositoryUseCaseModule, NotificationModule notificationModuleParam, UserProfileModule userProfileModuleParam, ProgressModule progressModule, ReportModule reportModule, DownloadQueueModule downloadQueueModule, ContentUseCaseModule contentUseCaseModule, UserSessionModule userSessionModule, DownloadMetadataModule downloadMetadataModule, ContentLinkModule contentLinkModule, TinCanModule tinCanModule, CoreModule coreModule, NetworkErrorModule networkErrorModule, ConnectionModule connectionModule, ConnectionStateUseCaseModule connectionStateUseCaseModule, EventsModule eventsModule, CourseStateModule courseStateModule,
      WorkManagerModule workManagerModule, BindingModule bindingModule, RepositoryUseCaseBindingModule repositoryUseCaseBindingModule, UserRepositoryModule userRepositoryModule, UserRepoModule userRepoModule, RepoModule repoModule, UserModule userModule, ContentModule contentModule, UserProfileLiveModule userProfileLiveModuleParam, Application applicationParam) {
    this.appModule = userProfileModuleParam;
    this.activityModule = userProfileLiveModuleParam;
    this.application = applicationParam;
    this.serviceModule = notificationModuleParam;
    initialize(appContextModuleParam, networkAndRepositoryModuleParam, clockAndTrackerModule, repositoryUseCaseModule, notificationModuleParam, userProfileModuleParam, progressModule, reportModule, downloadQueueModule, contentUseCaseModule, userSessionModule, downloadMetadataModule, contentLinkModule, tinCanModule, coreModule, networkErrorModule, connectionModule, connectionStateUseCaseModule, eventsModule, courseStateModule, workManagerModule, bindingModule, repositoryUseCaseBindingModule, userRepositoryModule, userRepoModule, repoModule, userModule, contentModule, userProfileLiveModuleParam, applicationParam);
  }

  /**
   * This is the only way to obtain the component, because the constructor is private.
   */
  public static ContentLibInitializer.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * A new injector and a new activity map are built on each call, but the builder providers inside
   * are the shared fields. The class-keyed map holds the six activity and service entries, and the
   * string-keyed map is always empty.
   */
  private DispatchingAndroidInjector<Object> dispatchingInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Nothing here is cached. Each call builds a NotificationHandler over a fresh UserProfileManager
   * and NotificationRepository. Only the scoped dbProvider and eventRepositoryProvider values
   * behind them are shared.
   */
  private NotificationHandler workerDependencies() {
    return ApplicationServiceFactory.provideNotificationHandler(activityModule, application, dataSourceComponent(), networkComponent());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule appContextModuleParam,
      final NetworkAndRepositoryModule networkAndRepositoryModuleParam,
      final ClockAndTrackerModule clockAndTrackerModule,
      final RepositoryUseCaseModule repositoryUseCaseModule,
      final NotificationModule notificationModuleParam,
      final UserProfileModule userProfileModuleParam, final ProgressModule progressModule,
      final ReportModule reportModule, final DownloadQueueModule downloadQueueModule,
      final ContentUseCaseModule contentUseCaseModule, final UserSessionModule userSessionModule,
      final DownloadMetadataModule downloadMetadataModule,
      final ContentLinkModule contentLinkModule, final TinCanModule tinCanModule,
      final CoreModule coreModule, final NetworkErrorModule networkErrorModule,
      final ConnectionModule connectionModule,
      final ConnectionStateUseCaseModule connectionStateUseCaseModule,
      final EventsModule eventsModule, final CourseStateModule courseStateModule,
      final WorkManagerModule workManagerModule,
      final BindingModule bindingModule,
      final RepositoryUseCaseBindingModule repositoryUseCaseBindingModule,
      final UserRepositoryModule userRepositoryModule, final UserRepoModule userRepoModule,
      final RepoModule repoModule, final UserModule userModule, final ContentModule contentModule,
      final UserProfileLiveModule userProfileLiveModuleParam,
      final Application applicationParam) {
    // DoubleCheck.provider makes the wrapped factory run at most once, on the first get(), with
    // locking so concurrent callers share one instance. Providers assigned without DoubleCheck
    // build a new value on every get(). Adding or removing the wrapper therefore changes whether
    // dependents share state.
    this.appConfig = DoubleCheck.provider(AppConfigFactory.create(appContextModuleParam));
    // Applicationprovider and contextProvider are assigned inside this argument expression, so
    // they are set before NetworkStatusFactory.create runs and before the next line reads
    // applicationProvider. Every statement in initialize reads provider fields at the moment it
    // runs. Moving a statement above the one that assigns a field it uses would pass null into the
    // factory, and the failure would only show on the first get(). InstanceFactory rejects a null
    // Application here.
    this.apiClientProvider = DoubleCheck.provider(NetworkStatusFactory.create(networkAndRepositoryModuleParam, this.contextProvider = DoubleCheck.provider(ModuleProvidesContextFactory.create(appContextModuleParam, this.applicationProvider = InstanceFactory.create(applicationParam)))));
    this.analyticsProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(tinCanModule, applicationProvider));
    this.connectionStateManager = DoubleCheck.provider(NetworkClientFactory.create(networkAndRepositoryModuleParam, appConfig, applicationProvider, apiClientProvider, analyticsProvider));
    this.trustManagerProvider = DoubleCheck.provider(TrustManagerFactory.create(networkAndRepositoryModuleParam, contextProvider));
    // This HttpClient, built from the NetworkClient and the X509TrustManager, is the one client
    // behind cacheProvider, cacheInterceptorProvider, secureApiServiceProvider and
    // contentDataSource. Changing it changes all four services.
    this.mainDispatcherProvider = DoubleCheck.provider(SecureClientFactory.create(networkAndRepositoryModuleParam, connectionStateManager, trustManagerProvider));
    this.cacheProvider = DoubleCheck.provider(DetailsRepositoryFactory.create(networkAndRepositoryModuleParam, mainDispatcherProvider));
    this.cacheInterceptorProvider = DoubleCheck.provider(RepositoryFactory.create(networkAndRepositoryModuleParam, mainDispatcherProvider));
    this.secureApiServiceProvider = DoubleCheck.provider(SecureApiServiceFactory.create(networkAndRepositoryModuleParam, mainDispatcherProvider));
    // This is a second HttpClient built without the trust manager. Only apiServiceProvider on the
    // next line is built on it.
    this.authClientProvider = DoubleCheck.provider(ClientFactory.create(networkAndRepositoryModuleParam, connectionStateManager));
    this.apiServiceProvider = DoubleCheck.provider(AuthApiServiceFactory.create(networkAndRepositoryModuleParam, authClientProvider));
    // This combines the four API services into one RemoteDataSource. It must come after all four
    // are assigned.
    this.networkProvider = DoubleCheck.provider(CompositeRepositoryFactory.create(networkAndRepositoryModuleParam, cacheProvider, cacheInterceptorProvider, secureApiServiceProvider, apiServiceProvider));
    // This is a single scoped MutableLiveData. The repositories below and
    // networkErrorSourceProvider all receive this same instance, so an error posted through any of
    // them reaches every observer of the others.
    this.errorLiveDataProvider = DoubleCheck.provider(ErrorLiveDataFactory.create(networkAndRepositoryModuleParam));
    this.connectionStateManagerProvider = DoubleCheck.provider(ConnectionStateManagerFactory.create(connectionModule, contextProvider));
    this.usageTrackerProvider = DoubleCheck.provider(UsageTrackerFactory.create(networkAndRepositoryModuleParam, applicationProvider));
    // This is the scoped UserRepository that most repositories, use cases and modules below take
    // as input. It needs the network, config, error, connection and usage providers assigned above
    // it.
    this.dbProvider = DoubleCheck.provider(ViewDataFactory.create(networkAndRepositoryModuleParam, connectionStateManager, networkProvider, appConfig, errorLiveDataProvider, connectionStateManagerProvider, usageTrackerProvider));
    this.contentDataSource = DoubleCheck.provider(HleApiServiceFactory.create(networkAndRepositoryModuleParam, mainDispatcherProvider));
    // This needs contentDataSource, which is assigned on the line above.
    this.databaseProvider = DoubleCheck.provider(SessionRepositoryFactory.create(coreModule, contentDataSource, connectionStateManager));
    this.contentRepository = DoubleCheck.provider(ApiClientFactory.create(coreModule, applicationProvider, connectionStateManager, analyticsProvider, connectionStateManagerProvider, databaseProvider));
    this.agentUtilsProvider = DoubleCheck.provider(AgentUtilsFactory.create(tinCanModule, applicationProvider));
    // Each get() returns a new builder, so every MainActivity gets its own subcomponent. The same
    // holds for the other activity and service builder providers below. They are inner-class
    // instances and keep a reference to this component.
    this.mainActivityBuilderProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainActivityBuilder();
      }
    };
    this.loginActivityBuilderProvider = new Provider<LoginActivitySubcomponent.Builder>() {
      @Override
      public LoginActivitySubcomponent.Builder get() {
        return new LoginActivityBuilder();
      }
    };
    this.playerActivityBuilderProvider = new Provider<PlayerActivitySubcomponent.Builder>() {
      @Override
      public PlayerActivitySubcomponent.Builder get() {
        return new PlayerActivityBuilder();
      }
    };
    this.agreementActivityBuilderProvider = new Provider<AgreementActivitySubcomponent.Builder>() {
      @Override
      public AgreementActivitySubcomponent.Builder get() {
        return new AgreementActivityBuilder();
      }
    };
    this.pdfViewActivityBuilderProvider = new Provider<PdfViewActivitySubcomponent.Builder>() {
      @Override
      public PdfViewActivitySubcomponent.Builder get() {
        return new PdfViewActivityBuilder();
      }
    };
    this.messagingBuilderProvider = new Provider<MessagingServiceSubcomponent.Builder>() {
      @Override
      public MessagingServiceSubcomponent.Builder get() {
        return new HleFirebaseMessagingServiceBuilder();
      }
    };
    this.downloadManagerProvider = DoubleCheck.provider(DownloadManagerFactory.create(networkAndRepositoryModuleParam, applicationProvider, connectionStateManager));
    this.deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkHandlerFactory.create(networkAndRepositoryModuleParam, connectionStateManager, appConfig, networkProvider, downloadManagerProvider, connectionStateManagerProvider));
    // This LearningRepository is scoped and feeds the sync worker, home, browse, content, channel
    // and trainer sources. It needs deepLinkHandlerProvider, which is assigned on the line above.
    this.learningRepositoryProvider = DoubleCheck.provider(ItemSyncServiceFactory.create(networkAndRepositoryModuleParam, contextProvider, connectionStateManager, networkProvider, appConfig, downloadManagerProvider, analyticsProvider, connectionStateManagerProvider, dbProvider, errorLiveDataProvider, deepLinkHandlerProvider));
    this.playlistRepositoryProvider = DoubleCheck.provider(PlaylistRepositoryFactory.create(networkAndRepositoryModuleParam, connectionStateManager, networkProvider, appConfig, errorLiveDataProvider, connectionStateManagerProvider, dbProvider));
    this.resourceRepositoryProvider = DoubleCheck.provider(ResourceRepositoryFactory.create(networkAndRepositoryModuleParam, contextProvider, connectionStateManager, networkProvider, appConfig, downloadManagerProvider, analyticsProvider, connectionStateManagerProvider, dbProvider, errorLiveDataProvider));
    this.eventRepositoryProvider = DoubleCheck.provider(ViewModelDependenciesFactory.create(networkAndRepositoryModuleParam, connectionStateManager, networkProvider, appConfig, errorLiveDataProvider, connectionStateManagerProvider, dbProvider));
    // This provider is not scoped. It captures the scoped repository providers, not their values,
    // so nothing is built until a worker factory is requested.
    this.syncDbWorkerFactoryProvider = SyncDbWorkerFactory_Factory.create(learningRepositoryProvider, dbProvider, playlistRepositoryProvider, resourceRepositoryProvider, eventRepositoryProvider, contentRepository);
    // The map is sized for one entry, and SyncDbWorker is its only key. The raw Provider cast is
    // unchecked, which is why initialize suppresses the warning. The factory is scoped, but the
    // SyncDbWorker.Factory provider behind it is not, so each lookup gets a new factory.
    this.workerCreatorFactoryProvider = DoubleCheck.provider(WorkerCreatorFactory_Factory.create(this.workerCreatorsMapProvider = MapProviderFactory.<Class<? extends ListenableWorker>, WorkerCreator>builder(1)
        .put(SyncDbWorker.class, (Provider) syncDbWorkerFactoryProvider).build()));
    // userProfileManagerProvider is assigned inside this call and is not wrapped in DoubleCheck.
    // This graph adds no caching to it, so each get() calls into EditorFactory again. Most view
    // model providers below depend on it, so it must stay ahead of them.
    this.profileImageLoaderProvider = DoubleCheck.provider(ProfileImageLoaderFactory.create(connectionStateUseCaseModule, this.userProfileManagerProvider = EditorFactory.create(userProfileModuleParam, dbProvider), connectionStateManagerProvider));
    this.domainEventRepositoryProvider = DomainEventRepositoryFactory.create(repositoryUseCaseModule, eventRepositoryProvider);
    this.trainerDataSourceProvider = EventStoreFactory.create(progressModule, learningRepositoryProvider);
    this.dataItemSourceProvider = DataItemSourceFactory.create(downloadQueueModule, learningRepositoryProvider);
    // settingsProvider is assigned inside the argument and is scoped, so every sync manager built
    // by the unscoped syncManagerProvider shares one WorkScheduler.
    this.syncManagerProvider = ConfigProvider.create(this.settingsProvider = DoubleCheck.provider(SessionFactory.create(workManagerModule)));
    this.dashboardDataSourceProvider = DashboardDataSourceFactory.create(eventsModule, learningRepositoryProvider, eventRepositoryProvider, dbProvider);
    // syncManagerProvider is passed through a raw cast, so its type is not checked here.
    this.homeViewModelProvider = HomeViewModelFactory.create(userProfileManagerProvider, domainEventRepositoryProvider, trainerDataSourceProvider, dataItemSourceProvider, (Provider) syncManagerProvider, dashboardDataSourceProvider);
    this.folderSourceProvider = LocalStoreFactory.create(contentUseCaseModule, learningRepositoryProvider);
    this.filtersUseCaseProvider = FiltersUseCaseFactory.create(userProfileModuleParam, dbProvider);
    this.browseViewModelProvider = BrowseViewModelFactory.create(folderSourceProvider, filtersUseCaseProvider);
    this.titleRepositoryProvider = StoreFactory.create(contentLinkModule, learningRepositoryProvider, resourceRepositoryProvider);
    this.resourceActionsProvider = ResourceActionsFactory.create(clockAndTrackerModule, resourceRepositoryProvider);
    this.playlistServiceProvider = PlaylistServiceFactory.create(reportModule, playlistRepositoryProvider);
    this.agreementRepositoryProvider = ServiceFactory.create(repositoryUseCaseBindingModule, dbProvider);
    // This is one AppScope for the whole graph. contentDetailViewModelProvider and
    // downloadsViewModelProvider both receive this same instance.
    this.coroutineScopeProvider = DoubleCheck.provider(AppScopeFactory.create(clockAndTrackerModule));
    this.contentDetailViewModelProvider = HandlerFactory.create(titleRepositoryProvider, resourceActionsProvider, playlistServiceProvider, agreementRepositoryProvider, userProfileManagerProvider, coroutineScopeProvider);
    this.eventsViewModelProvider = EventsViewModelFactory.create(domainEventRepositoryProvider, filtersUseCaseProvider);
    this.organizationRepositoryProvider = OrganizationRepositoryFactory.create(userSessionModule, dbProvider);
    this.networkErrorSourceProvider = NetworkErrorSourceFactory.create(networkErrorModule, errorLiveDataProvider);
    this.organizationSettingsViewModelProvider = OrganizationSettingsViewModelFactory.create(userProfileManagerProvider, organizationRepositoryProvider, networkErrorSourceProvider);
    this.channelProvider = ChannelFactory.create(downloadMetadataModule, learningRepositoryProvider);
    this.questionnaireViewModelProvider = ConnectionFactory.create(userProfileManagerProvider, channelProvider);
    this.contentSourceProvider = ContentSourceImplFactory.create(learningRepositoryProvider);
    this.profileAwardsViewModelProvider = ProfileAwardsViewModelFactory.create(userProfileManagerProvider, (Provider) contentSourceProvider);
    // This is scoped, so the course state source and search view model share one SearchRepository.
    this.searchRepositoryProvider = DoubleCheck.provider(ReportRepositoryFactory.create(networkAndRepositoryModuleParam, connectionStateManager, networkProvider, appConfig, errorLiveDataProvider));
    this.courseStateSourceProvider = CourseStateSourceFactory.create(courseStateModule, searchRepositoryProvider);
    this.searchViewModelProvider = SearchViewModelFactory.create(courseStateSourceProvider, filtersUseCaseProvider);
    this.badgesSourceProvider = BadgesSourceFactory.create(clockAndTrackerModule, resourceRepositoryProvider);
    this.resourceDownloaderProvider = ResourceDownloaderFactory.create(clockAndTrackerModule, resourceRepositoryProvider);
    this.downloadsViewModelProvider = DownloadsViewModelFactory.create(badgesSourceProvider, resourceDownloaderProvider, coroutineScopeProvider, filtersUseCaseProvider);
    this.awardsNotificationRepositoryProvider = AwardsRepositoryFactory.create(userRepositoryModule, dbProvider);
    this.awardListViewModelProvider = AwardListViewModelFactory.create(awardsNotificationRepositoryProvider);
    this.notificationRepositoryProvider = AwardsServiceFactory.create(notificationModuleParam, eventRepositoryProvider);
    this.notificationsViewModelProvider = NotificationsViewModelFactory.create(notificationRepositoryProvider, domainEventRepositoryProvider);
    this.settingsRepositoryProvider = SettingsRepositoryFactory.create(userRepoModule, dbProvider);
    this.profileViewModelProvider = ProfileViewModelFactory.create(settingsRepositoryProvider, userProfileManagerProvider);
    this.faqViewModelProvider = IdentityProvider.create(settingsRepositoryProvider);
    this.preferencesViewModelProvider = PreferencesViewModelFactory.create(userProfileManagerProvider);
    this.playlistViewModelProvider = PlaylistUiViewModelFactory.create(playlistServiceProvider, filtersUseCaseProvider);
    // This is scoped over deepLinkHandlerProvider, so one DeepLinkRouter is shared by all
    // MainViewModel instances.
    this.deepLinkRouterProvider = DoubleCheck.provider(FeatureFactory.create(bindingModule, deepLinkHandlerProvider));
    this.mainViewModelProvider = MainViewModelFactory.create(userProfileManagerProvider, (Provider) syncManagerProvider, deepLinkRouterProvider, notificationRepositoryProvider, networkErrorSourceProvider);
    this.resourceSourceProvider = LocalDatabaseFactory.create(coreModule, resourceRepositoryProvider, analyticsProvider);
    this.contentViewModelProvider = ContentViewModelFactory.create(resourceSourceProvider, userProfileManagerProvider);
    this.profileDownloadViewModelProvider = ProfileDownloadViewModelFactory.create(userProfileManagerProvider);
    this.playlistSourceProvider = MapperFactory.create(reportModule, playlistRepositoryProvider);
    this.addToPlaylistViewModelProvider = AddToPlaylistViewModelFactory.create(playlistSourceProvider);
    this.playlistsViewModelProvider = PlaylistsViewModelFactory.create(playlistSourceProvider, playlistServiceProvider, filtersUseCaseProvider);
    this.playlistDetailViewModelProvider = PlaylistDetailViewModelFactory.create(playlistServiceProvider);
    this.awardViewModelProvider = AwardViewModelFactory.create(awardsNotificationRepositoryProvider, folderSourceProvider);
    this.itemSourceProvider = ItemSourceFactory.create(repoModule, eventRepositoryProvider);
    this.profileSettingsViewModelProvider = ProfileSettingsViewModelFactory.create(userProfileManagerProvider, itemSourceProvider);
    this.trainersViewModelProvider = TrainersViewModelFactory.create(itemSourceProvider, userProfileManagerProvider);
    this.itemsRepositoryProvider = ItemsRepositoryFactory.create(userModule, dbProvider);
    this.agreementViewModelProvider = AgreementViewModelFactory.create(userProfileManagerProvider, itemsRepositoryProvider, settingsRepositoryProvider);
    this.eventsSourceProvider = UseCaseFactory.create(contentModule, eventRepositoryProvider);
    this.eventDetailViewModelProvider = EventDetailViewModelFactory.create(eventsSourceProvider, domainEventRepositoryProvider);
    // The size hint of 27 matches the number of put calls below. Keep the two equal when a view
    // model is added or removed. Only the ViewModelFactory is scoped. Every entry is an unscoped
    // provider, so each get() on an entry builds a new view model. InfoViewModel is built with no
    // dependencies.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.viewModelsMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(27)
        .put(HomeViewModel.class, (Provider) homeViewModelProvider)
        .put(BrowseViewModel.class, (Provider) browseViewModelProvider)
        .put(ContentDetailViewModel.class, (Provider) contentDetailViewModelProvider)
        .put(EventsViewModel.class, (Provider) eventsViewModelProvider)
        .put(OrganizationSettingsViewModel.class, (Provider) organizationSettingsViewModelProvider)
        .put(QuestionnaireViewModel.class, (Provider) questionnaireViewModelProvider)
        .put(ProfileAwardsViewModel.class, (Provider) profileAwardsViewModelProvider)
        .put(SearchViewModel.class, (Provider) searchViewModelProvider)
        .put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider)
        .put(AwardListViewModel.class, (Provider) awardListViewModelProvider)
        .put(NotificationsViewModel.class, (Provider) notificationsViewModelProvider)
        .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
        .put(FaqViewModel.class, (Provider) faqViewModelProvider)
        .put(PreferencesViewModel.class, (Provider) preferencesViewModelProvider)
        .put(PlaylistViewModel.class, (Provider) playlistViewModelProvider)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(ContentViewModel.class, (Provider) contentViewModelProvider)
        .put(ProfileDownloadViewModel.class, (Provider) profileDownloadViewModelProvider)
        .put(AddToPlaylistViewModel.class, (Provider) addToPlaylistViewModelProvider)
        .put(PlaylistsViewModel.class, (Provider) playlistsViewModelProvider)
        .put(PlaylistDetailViewModel.class, (Provider) playlistDetailViewModelProvider)
        .put(AwardViewModel.class, (Provider) awardViewModelProvider)
        .put(ProfileSettingsViewModel.class, (Provider) profileSettingsViewModelProvider)
        .put(TrainersViewModel.class, (Provider) trainersViewModelProvider)
        .put(AgreementViewModel.class, (Provider) agreementViewModelProvider)
        .put(InfoViewModel.class, (Provider) InfoViewModel_Factory.create())
        .put(EventDetailViewModel.class, (Provider) eventDetailViewModelProvider).build()));
  }

  /**
   * Most values injected here are scoped, and the get() calls create them now if nothing has yet.
   * contentRepository.get() alone builds the NetworkClient, analytics, connection state and
   * session chain on the calling thread. The UserProfileManager and the AndroidInjector are built
   * fresh for this call.
   */
  private ContentLibSupportApp injectContentApp(ContentLibSupportApp app) {
    ContentLibInjector_MembersInjector.injectUserProfileManager(app, dataSourceComponent());
    ContentLibInjector_MembersInjector.injectDataSource(app, contentRepository.get());
    ContentLibInjector_MembersInjector.injectAgentUtils(app, agentUtilsProvider.get());
    ContentLibInjector_MembersInjector.injectAndroidInjector(app, dispatchingInjector());
    ContentLibInjector_MembersInjector.injectConnectionStateManager(app, connectionStateManagerProvider.get());
    ContentLibInjector_MembersInjector.injectWorkerFactory(app, workerCreatorFactoryProvider.get());
    ContentLibInjector_MembersInjector.injectProfileImageLoader(app, profileImageLoaderProvider.get());
    return app;
  }

  /**
   * The size hint of 6 matches the entries below. The keys are activity and service classes. Each
   * value is the shared provider that makes a new builder per get().
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
        .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivityBuilderProvider)
        .put(PlayerActivity.class, (Provider) playerActivityBuilderProvider)
        .put(AgreementActivity.class, (Provider) agreementActivityBuilderProvider)
        .put(PdfViewActivity.class, (Provider) pdfViewActivityBuilderProvider)
        .put(HleFirebaseMessagingService.class, (Provider) messagingBuilderProvider).build();
  }

  /**
   * This calls the module directly instead of going through notificationRepositoryProvider. The
   * input is the same scoped EventRepository, and each call produces a new result.
   */
  private NotificationRepository networkComponent() {
    return AwardsServiceFactory.provideNotificationRepository(serviceModule, eventRepositoryProvider.get());
  }

  /**
   * This calls the module directly instead of going through userProfileManagerProvider. It is
   * built on the same scoped UserRepository, and each call returns a new result.
   */
  private UserProfileManager dataSourceComponent() {
    return EditorFactory.provideUserProfileManager(appModule, dbProvider.get());
  }

  /**
   * This only fills the app's injected members. Calling it again injects newly built unscoped
   * values, while the scoped ones stay the same.
   */
  @Override
  public void init(ContentLibSupportApp app) {
    injectContentApp(app);
  }

  /**
   * The builders below all reject a null instance with checkNotNull before building anything.
   */
  private final class AgreementActivityBuilder implements AgreementActivitySubcomponent.Builder {
    @Override
    public AgreementActivitySubcomponent create(AgreementActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AgreementSubcomponentImpl(instance);
    }
  }

  private final class LoginActivityBuilder implements LoginActivitySubcomponent.Builder {
    @Override
    public LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(instance);
    }
  }

  private final class MainActivityBuilder implements MainActivitySubcomponent.Builder {
    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  /**
   * A PdfViewActivity gets an ActivitySubcomponentImpl.
   */
  private final class PdfViewActivityBuilder implements PdfViewActivitySubcomponent.Builder {
    @Override
    public PdfViewActivitySubcomponent create(PdfViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ActivitySubcomponentImpl(instance);
    }
  }

  private final class HleFirebaseMessagingServiceBuilder implements MessagingServiceSubcomponent.Builder {
    @Override
    public MessagingServiceSubcomponent create(HleFirebaseMessagingService instance) {
      Preconditions.checkNotNull(instance);
      return new HleFirebaseMessagingServiceInjector(instance);
    }
  }

  /**
   * A PlayerActivity gets a FragmentSubcomponent.
   */
  private final class PlayerActivityBuilder implements PlayerActivitySubcomponent.Builder {
    @Override
    public PlayerActivitySubcomponent create(PlayerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FragmentSubcomponent(instance);
    }
  }

  /**
   * The constructor keeps nothing, so the instance is only used when injectMembers runs.
   */
  private final class HleFirebaseMessagingServiceInjector implements MessagingServiceSubcomponent {
    private HleFirebaseMessagingServiceInjector(HleFirebaseMessagingService instance) {

    }

    /**
     * Each injection gets a newly built NotificationHandler from workerDependencies.
     */
    private HleFirebaseMessagingService injectService(HleFirebaseMessagingService instance) {
      HleFirebaseMessagingMembersInjector.injectMembers(instance, workerDependencies());
      return instance;
    }

    @Override
    public void injectMembers(HleFirebaseMessagingService arg0) {
      injectService(arg0);
    }
  }

  /**
   * This is the subcomponent for PdfViewActivity. It holds a builder provider for each of its
   * fragment screens, and initialize sets them when the subcomponent is built.
   */
  private final class ActivitySubcomponentImpl implements PdfViewActivitySubcomponent {
    private Provider<HomeFragmentSubcomponent.Builder> homeBuilder;

    private Provider<BrowseFragmentSubcomponent.Builder> browseBuilder;

    private Provider<ContentDetailsFragmentSubcomponent.Builder> contentDetailsBuilder;

    private Provider<EventsFragmentSubcomponent.Builder> eventsBuilder;

    private Provider<LoginFragmentSubcomponent.Builder> loginBuilder;

    private Provider<QuestionnaireFragmentSubcomponent.Builder> questionnaireBuilder;

    private Provider<ProfileFragmentSubcomponent.Builder> profileBuilder;

    private Provider<SearchFragmentSubcomponent.Builder> searchBuilder;

    private Provider<NotificationFragmentSubcomponent.Builder> notificationBuilder;

    private Provider<DownloadFragmentSubcomponent.Builder> downloadBuilder;

    private Provider<AwardsFragmentSubcomponent.Builder> awardsBuilder;

    private Provider<HelpFragmentSubcomponent.Builder> helpBuilder;

    private Provider<FAQFragmentSubcomponent.Builder> faqBuilder;

    private Provider<ProfileEditFragmentSubcomponent.Builder> profileEditBuilder;

    private Provider<PlaylistFragmentSubcomponent.Builder> playlistBuilder;

    private Provider<PdfViewFragmentSubcomponent.Builder> pdfViewBuilder;

    private Provider<ViewerFragmentSubcomponent.Builder> viewerBuilder;

    private Provider<PlayListsFragmentSubcomponent.Builder> playListsBuilder;

    private Provider<CreatePlaylistFragmentSubcomponent.Builder> createPlaylistBuilder;

    private Provider<PreferenceFragmentSubcomponent.Builder> preferenceBuilder;

    private Provider<SettingsFragmentSubcomponent.Builder> settingsBuilder;

    private Provider<RequestViewFragmentSubcomponent.Builder> requestViewBuilder;

    private Provider<ScreenSubcomponent.Builder> screenBuilder;

    private Provider<AppAgreementFragmentSubcomponent.Builder> appAgreementBuilder;

    private Provider<ShareContentFragmentSubcomponent.Builder> shareContentBuilder;

    private Provider<EventDetailsFragmentSubcomponent.Builder> eventDetailsBuilder;

    private ActivitySubcomponentImpl(PdfViewActivity instance) {
      initialize(instance);
    }

    /**
     * Each call builds a new injector whose string-keyed map is always empty.
     */
    private DispatchingAndroidInjector<Object> injectorForPdf() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectors(), Collections.emptyMap());
    }
  }
}
