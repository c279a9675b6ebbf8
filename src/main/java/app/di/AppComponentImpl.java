/*
 * Wires an application-wide Dagger graph by hand and hands its pieces to the app object, five
 * activities, one messaging service and the fragments. AppComponentBuilder takes the Application,
 * creates every module and calls the constructor. The constructor keeps four modules and runs
 * initialize, which assigns all providers in dependency order: HTTP clients and API services, the
 * scoped UserSessionRepository, repositories and use cases, then view model providers gathered
 * behind one scoped ViewModelFactory. init fills the ContentLibSupportApp. Activities, the service
 * and fragments are injected through DispatchingAndroidInjector instances built on one class-keyed
 * map, whose builders create inner subcomponents that read the component's shared providers.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import tincan.AgentUtils;
import agreement.repo.AgreementRepository;
import agreement.ui.AgreementViewModel;
import app.state.TinCanManager;
import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import awards.ui.AwardListViewModel;
import awards.ui.AwardViewModel;
import awards.ui.AwardDialogFragment;
import app.browse.BrowseViewModel;
import com.hl.ecosystem.ContentLibSupportApp;
import com.hl.ecosystem.content.player.PlayerActivity;
import com.hl.ecosystem.data.work.SyncDbWorker;
import com.hl.ecosystem.fcm.HleFirebaseMessagingService;
import com.hl.ecosystem.ui.LoginActivity;
import com.hl.ecosystem.ui.MainActivity;
import com.hl.ecosystem.ui.agreement.AgreementActivity;
import com.hl.ecosystem.ui.agreement.AppAgreementFragment;
import com.hl.ecosystem.ui.awards.AwardsFragment;
import com.hl.ecosystem.ui.browse.BrowseFragment;
import com.hl.ecosystem.ui.contentdetails.ContentDetailsFragment;
import com.hl.ecosystem.ui.download.DownloadFragment;
import com.hl.ecosystem.ui.eventdetails.EventDetailsFragment;
import com.hl.ecosystem.ui.events.EventsFragment;
import com.hl.ecosystem.ui.help.HelpFragment;
import com.hl.ecosystem.ui.help.faq.FAQFragment;
import com.hl.ecosystem.ui.home.HomeFragment;
import com.hl.ecosystem.ui.login.LoginFragment;
import com.hl.ecosystem.ui.notification.NotificationFragment;
import com.hl.ecosystem.ui.pdfview.PDFViewFragment;
import com.hl.ecosystem.ui.pdfview.PdfViewActivity;
import com.hl.ecosystem.ui.playlist.CreatePlaylistFragment;
import com.hl.ecosystem.ui.playlist.PlaylistFragment;
import com.hl.ecosystem.ui.playlists.PlayListsFragment;
import com.hl.ecosystem.ui.profile.ProfileFragment;
import com.hl.ecosystem.ui.profile.edit.ProfileEditFragment;
import com.hl.ecosystem.ui.questionnaire.QuestionnaireFragment;
import com.hl.ecosystem.ui.requestview.RequestViewFragment;
import com.hl.ecosystem.ui.search.SearchFragment;
import com.hl.ecosystem.ui.settings.SettingsFragment;
import com.hl.ecosystem.ui.share.ShareContentFragment;
import com.hl.ecosystem.utils.ConnectionStateManager;
import kotlinx.coroutines.CoroutineScope;
import app.contentdetail.ContentDetailViewModel;
import app.contentdetail.HandlerFactory;
import app.content.LoginActivityInjector;
import app.content.MainActivityInjector;
import app.content.ViewModelMembersInjector;
import app.ui.ExecutorProvider;
import app.ui.ProfileImageLoader;
import usecase.CourseStateSource;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import app.domain.homescreen.DashboardDataSource;
import app.contentplay.ContentPlayer;
import app.domain.profile.ContentSourceImpl;
import app.domain.profile.UserProfileManager;
import app.download.DownloadManager2;
import app.download2.DownloadsViewModel;
import app.network.errors.NetworkErrorSource;
import event.detail.EventDetailViewModel;
import ui.events.EventsViewModel;
import events.source.EventsSource;
import app.help.FaqViewModel;
import app.help.IdentityProvider;
import help.HelpViewModel;
import app.selviza.FiltersUseCase;
import browse.usecase.FolderSource;
import app.home.state.HomeViewModel;
import app.data.ItemSource;
import app.items.ItemsRepository;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;
import app.base.ContentViewModel;
import app.base.MainViewModel;
import metadata.DownloadMetadataSource;
import app.di2.AddToPlaylistDialogFragmentSubcomponent;
import app.di2.AgreementActivitySubcomponent;
import app.di2.ApiClientFactory;
import app.di2.AppAgreementFragmentSubcomponent;
import app.di2.AppContextModule;
import app.di2.ApplicationServiceFactory;
import app.di2.AwardDialogFragmentSubcomponent;
import app.di2.AwardsFragmentSubcomponent;
import app.di2.AwardsNotificationRepositoryFactory;
import app.di2.AwardsServiceFactory;
import app.di2.BindingModule;
import app.di2.BrowseFragmentSubcomponent;
import app.di2.ClientFactory;
import app.di2.ClockAndTrackerModule;
import app.di2.CompositeRepositoryFactory;
import app.di2.ConnectionModule;
import app.di2.ConnectionStateManagerFactory;
import app.di2.ConnectionStateUseCaseModule;
import app.di2.ContentDetailsFragmentSubcomponent;
import app.di2.ContentLinkModule;
import app.di2.ContentModule;
import app.di2.ContentUseCaseModule;
import app.di2.CoreModule;
import app.di2.CourseStateModule;
import app.di2.CreatePlaylistFragmentSubcomponent;
import app.di2.DetailsRepositoryFactory;
import app.di2.DownloadApiServiceFactory;
import app.di2.DownloadFragmentSubcomponent;
import app.di2.DownloadMetadataModule;
import app.di2.DownloadQueueModule;
import app.di2.EditorFactory;
import app.di2.ErrorLiveDataFactory;
import app.di2.EventDetailsFragmentSubcomponent;
import app.di2.EventStoreFactory;
import app.di2.EventsFragmentSubcomponent;
import app.di2.EventsModule;
import app.di2.FAQFragmentSubcomponent;
import app.di2.FeatureFactory;
import app.di2.FiltersUseCaseFactory;
import app.di2.HelpFragmentSubcomponent;
import app.di2.HomeFragmentSubcomponent;
import app.di2.ItemSyncServiceFactory;
import app.di2.LocalDatabaseFactory;
import app.di2.LocalStoreFactory;
import app.di2.LoginActivitySubcomponent;
import app.di2.LoginFragmentSubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.MapperFactory;
import app.di2.MessagingServiceSubcomponent;
import app.di2.ModuleProvidesApiServiceFactory;
import app.di2.ModuleProvidesBadgesSourceFactory;
import app.di2.ModuleProvidesChannelFactory;
import app.di2.ModuleProvidesClockFactory;
import app.di2.ModuleProvidesContextFactory;
import app.di2.ModuleProvidesCourseStateSourceFactory;
import app.di2.ModuleProvidesDeepLinkHandlerFactory;
import app.di2.ModuleProvidesDeviceInfoFactory;
import app.di2.ModuleProvidesDownloadApiServiceFactory;
import app.di2.ModuleProvidesDownloadManagerFactory;
import app.di2.ModuleProvidesDownloadQueueSourceFactory;
import app.di2.ModuleProvidesEventRepositoryFactory;
import app.di2.ModuleProvidesExecutorProviderFactory;
import app.di2.ModuleProvidesItemSourceFactory;
import app.di2.ModuleProvidesNetworkErrorSourceFactory;
import app.di2.ModuleProvidesPlaylistServiceFactory;
import app.di2.ModuleProvidesProfileImageLoaderFactory;
import app.di2.ModuleProvidesResourceActionsFactory;
import app.di2.ModuleProvidesResourceDownloaderFactory;
import app.di2.ModuleProvidesResourceRepositoryFactory;
import app.di2.ModuleProvidesSettingsRepositoryFactory;
import app.di2.ModuleProvidesTinCanManagerFactory;
import app.di2.ModuleProvidesTinCanStoreFactory;
import app.di2.NetworkAndRepositoryModule;
import app.di2.NetworkClientFactory;
import app.di2.NetworkErrorModule;
import app.di2.NetworkStatusFactory;
import app.di2.NotificationFragmentSubcomponent;
import app.di2.NotificationModule;
import app.di2.OrganizationRepositoryFactory;
import app.di2.PdfViewActivitySubcomponent;
import app.di2.PdfViewFragmentSubcomponent;
import app.di2.PlayListsFragmentSubcomponent;
import app.di2.PlayerActivitySubcomponent;
import app.di2.PlaylistFragmentSubcomponent;
import app.di2.PlaylistViewModelFactory;
import app.di2.ProfileEditFragmentSubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.ProgressModule;
import app.di2.QuestionnaireFragmentSubcomponent;
import app.di2.RepoModule;
import app.di2.ReportModule;
import app.di2.ReportRepositoryFactory;
import app.di2.RepositoryFactory;
import app.di2.RepositoryUseCaseBindingModule;
import app.di2.RepositoryUseCaseModule;
import app.di2.RequestViewFragmentSubcomponent;
import app.di2.ScreenSubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.SecureClientFactory;
import app.di2.ServiceFactory;
import app.di2.SessionFactory;
import app.di2.SessionRepositoryFactory;
import app.di2.SettingsFragmentSubcomponent;
import app.di2.ShareContentFragmentSubcomponent;
import app.di2.StoreFactory;
import app.di2.TinCanModule;
import app.di2.TrustManagerFactory;
import app.di2.UseCaseFactory;
import app.di2.UserModule;
import app.di2.UserProfileLiveModule;
import app.di2.UserProfileModule;
import app.di2.UserRepoModule;
import app.di2.UserRepositoryModule;
import app.di2.UserSessionModule;
import app.di2.ViewDataFactory;
import app.di2.ViewModelDependenciesFactory;
import app.di2.WorkManagerModule;
import app.locales.ContentLibInjector;
import app.persistence.ContentDao;
import app.playlist.AddToPlaylistDialogFragment;
import app.notification.NotificationHandler;
import app.data.model.NotificationsViewModel;
import notification.repository.NotificationRepository;
import login.OrganizationRepository;
import orgsettings.OrganizationSettingsViewModel;
import playlist.PlaylistSource;
import app.playlist.AddToPlaylistViewModel;
import playlists2.PlaylistsFragment;
import playlists2.PlaylistsViewModel;
import playlists.PlaylistService;
import app.playlist.ui.PlaylistViewModel;
import app.prefs.AppPreferences;
import prefs.PreferencesViewModel;
import profile.awards.ui.ProfileAwardsViewModel;
import profile.ProfileDownloadViewModel;
import profile.settings.ProfileSettingsViewModel;
import profile.awards.ui.ProfileViewModel;
import app.connection.ConnectionFactory;
import app.connection.QuestionnaireViewModel;
import app.repository.DeepLinkHandler;
import app.repository.EventRepository;
import app.repository.LearningRepository;
import app.repository.PlaylistRepository;
import app.repository.ResourceRepository;
import app.repository.SearchRepository;
import app.repository.UserSessionRepository;
import resource.ResourceSource;
import awards.domain.BadgesSource;
import awards.domain.ResourceActions;
import awards.domain.ResourceDownloader;
import app.search.SearchViewModel;
import xapi.SessionRepository;
import settings.SettingsRepository;
import app.domain.sync.ConfigProvider;
import app.domain.sync.WorkManagerSyncManager;
import app.repository2.TitleRepository;
import app.deviceinfo.DeviceInfo;
import app.domain.journey.TrainerDataSource;
import app.trainer.ui.TrainersViewModel;
import viewmodel.ViewModelFactory;
import app.work.WorkerCreator;
import app.work.WorkerCreatorFactory;

/**
 * Application-level dependency graph. Sets up the providers for the repositories, data
 * sources, view model factories and the activity and service injector factories, and
 * injects the application object.
 */
public final class AppComponentImpl implements ContentLibInitializer {
  /**
   * Anonymous provider assigned in initialize; each get() returns a new MainActivityBuilder, and
   * activityInjectorMap files it under MainActivity.class.
   */
  private Provider<MainActivitySubcomponent.Builder> mainActivityBuilderProvider;

  /**
   * Unscoped lambda provider; each get() builds a ProfileViewModel from the SettingsRepository and
   * UserProfileManager fetched at that moment.
   */
  private Provider<ProfileViewModel> profileViewModelProvider;

  /**
   * Each get() returns a new LoginActivityBuilder, filed under LoginActivity.class.
   */
  private Provider<LoginActivitySubcomponent.Builder> loginActivityBuilderProvider;

  /**
   * Built by IdentityProvider.create over the SettingsRepository provider and not wrapped in
   * DoubleCheck here. This is the app.help.FaqViewModel entry; faq.viewmodel.FaqViewModel is a
   * different class with its own map entry.
   */
  private Provider<FaqViewModel> faqViewModelProvider;
  /**
   * Lambda provider that builds a HelpViewModel from the SettingsRepository on each get().
   */
  private Provider<HelpViewModel> helpViewModelProvider;

  /**
   * Each get() returns a new PlayerActivityBuilder, whose subcomponent class is
   * FragmentSubcomponent.
   */
  private Provider<PlayerActivitySubcomponent.Builder> playerActivityBuilderProvider;

  /**
   * Lambda provider; PreferencesViewModel takes only the UserProfileManager.
   */
  private Provider<PreferencesViewModel> preferencesViewModelProvider;

  /**
   * Each get() returns a new AgreementActivityBuilder, filed under AgreementActivity.class.
   */
  private Provider<AgreementActivitySubcomponent.Builder> agreementActivityBuilderProvider;

  /**
   * Holds the provider for app.playlist.ui.PlaylistViewModel, built on the PlaylistService and
   * FiltersUseCase. The app.playlist.PlaylistViewModel is a separate class held in
   * playlistDetailViewModelProvider.
   */
  private Provider<PlaylistViewModel> playlistViewModelProvider;

  /**
   * Each get() returns a new PdfViewActivityBuilder, whose subcomponent class is
   * ActivitySubcomponentImpl.
   */
  private Provider<PdfViewActivitySubcomponent.Builder> pdfViewActivityBuilderProvider;

  /**
   * Scoped app.deeplink.DeepLinkHandler built from BindingModule over the
   * app.repository.DeepLinkHandler in deepLinkHandlerProvider. MainViewModel receives this one.
   */
  private Provider<app.deeplink.DeepLinkHandler> deepLinkRouterProvider;

  /**
   * Each get() returns a new HleFirebaseMessagingServiceBuilder, filed under
   * HleFirebaseMessagingService.class.
   */
  private Provider<MessagingServiceSubcomponent.Builder> messagingBuilderProvider;

  /**
   * Lambda provider. MainViewModel takes the UserProfileManager, sync manager, deep-link router,
   * notification repository and network error source, each fetched at get() time.
   */
  private Provider<MainViewModel> mainViewModelProvider;

  /**
   * Scoped DownloadManager2 built from the Application and the ContentDao. The repository
   * DeepLinkHandler and the learning and resource repositories take it as input.
   */
  private Provider<DownloadManager2> downloadManagerProvider;

  /**
   * ResourceSource built by LocalDatabaseFactory from the resource repository and the
   * TinCanManager; only ContentViewModel reads it.
   */
  private Provider<ResourceSource> resourceSourceProvider;

  /**
   * Scoped app.repository.DeepLinkHandler. Its inputs include downloadManagerProvider, so it is
   * assigned after that field.
   */
  private Provider<DeepLinkHandler> deepLinkHandlerProvider;

  /**
   * Lambda provider for ContentViewModel over the ResourceSource and UserProfileManager.
   */
  private Provider<ContentViewModel> contentViewModelProvider;

  /**
   * Scoped LearningRepository. The trainer, download-queue, folder, title, channel, content-source
   * and dashboard providers are built on it, and so is each SyncDbWorkerFactory.
   */
  private Provider<LearningRepository> learningRepositoryProvider;

  /**
   * Lambda provider; ProfileDownloadViewModel takes only the UserProfileManager.
   */
  private Provider<ProfileDownloadViewModel> profileDownloadViewModelProvider;

  /**
   * Scoped PlaylistRepository built by app.di2.ViewModelFactory. The PlaylistService, the
   * PlaylistSource and each SyncDbWorkerFactory take it.
   */
  private Provider<PlaylistRepository> playlistRepositoryProvider;

  /**
   * PlaylistSource built by MapperFactory over the playlist repository; AddToPlaylistViewModel and
   * PlaylistsViewModel read it.
   */
  private Provider<PlaylistSource> playlistSourceProvider;

  /**
   * Scoped ResourceRepository. The title, resource-actions, badges, resource-downloader and
   * resource-source providers take it, and so does each SyncDbWorkerFactory.
   */
  private Provider<ResourceRepository> resourceRepositoryProvider;

  /**
   * Lambda provider for AddToPlaylistViewModel over the PlaylistSource.
   */
  private Provider<AddToPlaylistViewModel> addToPlaylistViewModelProvider;

  /**
   * Scoped app.repository.EventRepository built by ViewModelDependenciesFactory. The domain event
   * repository, dashboard, notification repository, home item source and events source are built
   * on it, and networkComponent reads it directly.
   */
  private Provider<EventRepository> eventRepositoryProvider;

  /**
   * Lambda provider for playlists2.PlaylistsViewModel over the PlaylistSource, PlaylistService and
   * FiltersUseCase.
   */
  private Provider<PlaylistsViewModel> playlistsViewModelProvider;

  /**
   * Unscoped provider. Each get() builds a new SyncDbWorkerFactory, handing over four repositories
   * as providers but resolving the ContentPlayer right away.
   */
  private Provider<SyncDbWorker.SyncDbWorkerFactory> syncDbWorkerFactoryProvider;

  /**
   * Holds the provider for app.playlist.PlaylistViewModel, built on the PlaylistService alone.
   */
  private Provider<app.playlist.PlaylistViewModel> playlistDetailViewModelProvider;

  /**
   * One-entry map from SyncDbWorker.class to the worker factory provider, read by
   * WorkerCreatorFactory.
   */
  private Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> workerCreatorsMapProvider;

  /**
   * Lambda provider for AwardViewModel over the awards NotificationRepository and the
   * FolderSource.
   */
  private Provider<AwardViewModel> awardViewModelProvider;

  /**
   * Scoped WorkerCreatorFactory; injectContentApp passes it to ContentLibInjector.setLocaleHelper.
   */
  private Provider<WorkerCreatorFactory> workerCreatorFactoryProvider;

  /**
   * The app.home.repo.ItemSource, built over the event repository. It is not the
   * app.data.ItemSource in dataItemSourceProvider. ProfileSettingsViewModel and TrainersViewModel
   * read it.
   */
  private Provider<app.home.repo.ItemSource> itemSourceProvider;

  /**
   * Built by EditorFactory from UserProfileModule and the scoped UserSessionRepository, and not
   * wrapped in DoubleCheck here. Most view model lambdas read it.
   */
  private Provider<UserProfileManager> userProfileManagerProvider;

  /**
   * Lambda provider for ProfileSettingsViewModel over the UserProfileManager and the home
   * ItemSource.
   */
  private Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;

  /**
   * Scoped ProfileImageLoader. Most fragments and the app receive it through setEventBus, and
   * AwardDialogFragment receives it as imageLoader, so all of them hold one instance.
   */
  private Provider<ProfileImageLoader> profileImageLoaderProvider;

  /**
   * Lambda provider for TrainersViewModel over the home ItemSource and the UserProfileManager.
   */
  private Provider<TrainersViewModel> trainersViewModelProvider;

  /**
   * The app.domain.events.EventRepository, wrapped over the app.repository one. EventsViewModel
   * and EventDetailViewModel read it.
   */
  private Provider<app.domain.events.EventRepository> domainEventRepositoryProvider;

  /**
   * Lambda provider that calls UserModule.provideUserUseCase on every get(). A null result fails
   * at once with a NullPointerException from checkNotNullFromProvides.
   */
  private Provider<ItemsRepository> itemsRepositoryProvider;

  /**
   * TrainerDataSource built by EventStoreFactory over the learning repository; HomeViewModel reads
   * it.
   */
  private Provider<TrainerDataSource> trainerDataSourceProvider;

  /**
   * Lambda provider for AgreementViewModel over the UserProfileManager, ItemsRepository and
   * SettingsRepository.
   */
  private Provider<AgreementViewModel> agreementViewModelProvider;

  /**
   * The app.data.ItemSource, built over the learning repository; HomeViewModel reads it.
   */
  private Provider<ItemSource> dataItemSourceProvider;

  /**
   * EventsSource built by UseCaseFactory over the event repository; EventDetailViewModel reads it.
   */
  private Provider<EventsSource> eventsSourceProvider;

  /**
   * Holds the scoped WorkManager that syncManagerProvider is built on.
   */
  private Provider<WorkManager> settingsProvider;

  /**
   * Lambda provider for EventDetailViewModel over the EventsSource and the domain event
   * repository.
   */
  private Provider<EventDetailViewModel> eventDetailViewModelProvider;

  /**
   * WorkManagerSyncManager built by ConfigProvider over the scoped WorkManager; HomeViewModel and
   * MainViewModel take it.
   */
  private Provider<WorkManagerSyncManager> syncManagerProvider;

  /**
   * Class-keyed map of view model providers; the scoped ViewModelFactory reads it once when it is
   * built.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider;

  /**
   * DashboardDataSource built over the learning, event and session repositories; HomeViewModel
   * reads it.
   */
  private Provider<DashboardDataSource> dashboardDataSourceProvider;

  /**
   * Scoped ViewModelFactory. MainActivity, PlayerActivity and the fragments that take a factory
   * all receive this one instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Lambda provider; HomeViewModel takes six inputs, each fetched when get() runs.
   */
  private Provider<HomeViewModel> homeViewModelProvider;

  /**
   * FolderSource built by LocalStoreFactory over the learning repository; BrowseViewModel and
   * AwardViewModel read it.
   */
  private Provider<FolderSource> folderSourceProvider;

  /**
   * FiltersUseCase built from UserProfileModule and the UserSessionRepository. The browse, events,
   * search, downloads, playlist and playlists view models take it.
   */
  private Provider<FiltersUseCase> filtersUseCaseProvider;

  /**
   * Lambda provider for BrowseViewModel over the FolderSource and FiltersUseCase.
   */
  private Provider<BrowseViewModel> browseViewModelProvider;

  /**
   * TitleRepository built by StoreFactory over the learning and resource repositories;
   * ContentDetailViewModel reads it.
   */
  private Provider<TitleRepository> titleRepositoryProvider;

  /**
   * ResourceActions built over the resource repository; ContentDetailViewModel reads it.
   */
  private Provider<ResourceActions> resourceActionsProvider;

  /**
   * PlaylistService built over the playlist repository. The content detail view model, both
   * PlaylistViewModel classes and PlaylistsViewModel read it.
   */
  private Provider<PlaylistService> playlistServiceProvider;

  /**
   * Holds the scoped ExecutorProvider. The ContentDao, the UserSessionRepository, the repository
   * DeepLinkHandler and the network-module repositories take it.
   */
  private Provider<ExecutorProvider> appConfig;

  /**
   * AgreementRepository built by ServiceFactory over the UserSessionRepository; only
   * ContentDetailViewModel reads it.
   */
  private Provider<AgreementRepository> agreementRepositoryProvider;

  /**
   * InstanceFactory around the Application given to the builder; every get() returns that same
   * object.
   */
  private Provider<Application> applicationProvider;

  /**
   * Scoped CoroutineScope built through ModuleProvidesClockFactory from ClockAndTrackerModule.
   */
  private Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Scoped Context derived from the Application provider. The AppPreferences, trust manager,
   * ConnectionStateManager and the learning and resource repositories are built on it.
   */
  private Provider<Context> contextProvider;

  /**
   * ContentDetailViewModel provider built by HandlerFactory from six providers rather than by a
   * lambda in this class.
   */
  private Provider<ContentDetailViewModel> contentDetailViewModelProvider;

  /**
   * Holds the scoped AppPreferences, built from the Context; the ContentDao is built on it.
   */
  private Provider<AppPreferences> apiClientProvider;

  /**
   * Lambda provider for EventsViewModel over the domain event repository and the FiltersUseCase.
   */
  private Provider<EventsViewModel> eventsViewModelProvider;

  /**
   * Holds the scoped TinCanManager. The ContentDao, ContentPlayer, learning and resource
   * repositories and ResourceSource take it.
   */
  private Provider<TinCanManager> analyticsProvider;

  /**
   * OrganizationRepository built over the UserSessionRepository; OrganizationSettingsViewModel
   * reads it.
   */
  private Provider<OrganizationRepository> organizationRepositoryProvider;

  /**
   * Holds the scoped ContentDao; the ConnectionStateManager is in connectionStateManagerProvider.
   * Both OkHttpClients, both session repositories, the download manager, the repository
   * DeepLinkHandler and the network-module repositories are built on it.
   */
  private Provider<ContentDao> connectionStateManager;

  /**
   * NetworkErrorSource built over the shared error LiveData; OrganizationSettingsViewModel and
   * MainViewModel read it.
   */
  private Provider<NetworkErrorSource> networkErrorSourceProvider;

  /**
   * Scoped X509TrustManager built from the Context; SecureClientFactory is its only reader.
   */
  private Provider<X509TrustManager> trustManagerProvider;

  /**
   * Lambda provider for OrganizationSettingsViewModel over the UserProfileManager,
   * OrganizationRepository and NetworkErrorSource.
   */
  private Provider<OrganizationSettingsViewModel> organizationSettingsViewModelProvider;

  /**
   * Holds the scoped OkHttpClient built by SecureClientFactory.
   */
  private Provider<OkHttpClient> mainDispatcherProvider;

  /**
   * Holds a DownloadMetadataSource built over the learning repository; the QuestionnaireViewModel
   * provider takes it.
   */
  private Provider<DownloadMetadataSource> channelProvider;

  /**
   * Holds an ApiService built by DetailsRepositoryFactory on the first client. It is one of the
   * four services merged into networkProvider and a separate instance from the ApiService in
   * contentDataSource.
   */
  private Provider<ApiService> cacheProvider;

  /**
   * QuestionnaireViewModel provider built by ConnectionFactory over the UserProfileManager and the
   * DownloadMetadataSource.
   */
  private Provider<QuestionnaireViewModel> questionnaireViewModelProvider;

  /**
   * Holds the HleApiService on the first client, merged into networkProvider.
   */
  private Provider<HleApiService> cacheInterceptorProvider;

  /**
   * Unscoped provider; each get() wraps the learning repository in a new ContentSourceImpl.
   */
  private Provider<ContentSourceImpl> contentSourceProvider;

  /**
   * Holds a DownloadApiService on the first client; apiServiceProvider holds a second
   * DownloadApiService on the other client.
   */
  private Provider<DownloadApiService> secureApiServiceProvider;

  /**
   * Lambda provider for ProfileAwardsViewModel over the UserProfileManager and a
   * ContentSourceImpl.
   */
  private Provider<ProfileAwardsViewModel> profileAwardsViewModelProvider;

  /**
   * Holds the OkHttpClient built by ClientFactory from the ContentDao alone.
   */
  private Provider<OkHttpClient> authClientProvider;

  /**
   * Scoped SearchRepository. Unlike the other network-module repositories, it gets no
   * UserSessionRepository and no ConnectionStateManager.
   */
  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Holds the DownloadApiService built on the ClientFactory client.
   */
  private Provider<DownloadApiService> apiServiceProvider;

  /**
   * CourseStateSource built over the SearchRepository; SearchViewModel reads it.
   */
  private Provider<CourseStateSource> courseStateSourceProvider;

  /**
   * Holds the scoped RemoteDataSource that combines the four network services.
   */
  private Provider<RemoteDataSource> networkProvider;

  /**
   * Lambda provider for SearchViewModel over the CourseStateSource and the FiltersUseCase.
   */
  private Provider<SearchViewModel> searchViewModelProvider;

  /**
   * Scoped MutableLiveData of the remote Error model. The session, learning, playlist, resource,
   * event and search repositories and the NetworkErrorSource all get this one instance.
   */
  private Provider<MutableLiveData<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

  /**
   * BadgesSource built over the resource repository; DownloadsViewModel reads it.
   */
  private Provider<BadgesSource> badgesSourceProvider;

  /**
   * Scoped ConnectionStateManager built from the Context. The app, MainActivity,
   * AddToPlaylistDialogFragment and the fragments injected through ViewModelMembersInjector
   * receive it.
   */
  private Provider<ConnectionStateManager> connectionStateManagerProvider;

  /**
   * ResourceDownloader built over the resource repository; DownloadsViewModel reads it.
   */
  private Provider<ResourceDownloader> resourceDownloaderProvider;

  /**
   * Holds the scoped DeviceInfo; only the UserSessionRepository takes it.
   */
  private Provider<DeviceInfo> usageTrackerProvider;

  /**
   * Lambda provider for DownloadsViewModel over the BadgesSource, ResourceDownloader,
   * CoroutineScope and FiltersUseCase.
   */
  private Provider<DownloadsViewModel> downloadsViewModelProvider;

  /**
   * Holds the scoped UserSessionRepository.
   */
  private Provider<UserSessionRepository> dbProvider;

  /**
   * The awards.usecase.NotificationRepository, built over the UserSessionRepository. It differs
   * from the notification.repository.NotificationRepository in notificationRepositoryProvider.
   */
  private Provider<awards.usecase.NotificationRepository> awardsNotificationRepositoryProvider;

  /**
   * Second scoped ApiService on the first client, built by ModuleProvidesApiServiceFactory; only
   * the SessionRepository is built on it.
   */
  private Provider<ApiService> contentDataSource;

  /**
   * Lambda provider for AwardListViewModel over the awards NotificationRepository.
   */
  private Provider<AwardListViewModel> awardListViewModelProvider;

  /**
   * Holds the scoped xapi SessionRepository; only the ContentPlayer is built on it.
   */
  private Provider<SessionRepository> databaseProvider;

  /**
   * The notification.repository.NotificationRepository, built by AwardsServiceFactory over the
   * event repository. NotificationsViewModel and MainViewModel read it.
   */
  private Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Holds the scoped ContentPlayer. PlayerActivity, the app and each new SyncDbWorkerFactory
   * receive it.
   */
  private Provider<ContentPlayer> contentRepository;

  /**
   * Lambda provider for NotificationsViewModel over the notification and event repositories.
   */
  private Provider<NotificationsViewModel> notificationsViewModelProvider;

  /**
   * Scoped AgentUtils from TinCanModule; injectContentApp passes it to setAppConfig.
   */
  private Provider<AgentUtils> agentUtilsProvider;

  /**
   * SettingsRepository built over the UserSessionRepository. The profile, FAQ, help and agreement
   * view models read it.
   */
  private Provider<SettingsRepository> settingsRepositoryProvider;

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

  /**
   * Makes builders for PDFViewFragment, not for PdfViewActivity, which has
   * pdfViewActivityBuilderProvider.
   */
  private Provider<PdfViewFragmentSubcomponent.Builder> pdfViewBuilder;

  /**
   * Makes builders for AddToPlaylistDialogFragment.
   */
  private Provider<AddToPlaylistDialogFragmentSubcomponent.Builder> viewerBuilder;

  /**
   * Makes builders for the ui.playlists PlayListsFragment. The playlists2 PlaylistsFragment uses
   * screenBuilder.
   */
  private Provider<PlayListsFragmentSubcomponent.Builder> playListsBuilder;

  private Provider<CreatePlaylistFragmentSubcomponent.Builder> createPlaylistBuilder;

  /**
   * Makes builders for AwardDialogFragment.
   */
  private Provider<AwardDialogFragmentSubcomponent.Builder> preferenceBuilder;

  private Provider<SettingsFragmentSubcomponent.Builder> settingsBuilder;

  private Provider<RequestViewFragmentSubcomponent.Builder> requestViewBuilder;

  /**
   * Makes builders for playlists2.PlaylistsFragment through PlaylistsFragmentSubcomponentBuilder.
   */
  private Provider<ScreenSubcomponent.Builder> screenBuilder;

  private Provider<AppAgreementFragmentSubcomponent.Builder> appAgreementBuilder;

  private Provider<ShareContentFragmentSubcomponent.Builder> shareContentBuilder;

  private Provider<EventDetailsFragmentSubcomponent.Builder> eventDetailsBuilder;

  /**
   * The UserProfileModule, kept so dataSourceComponent can build a UserProfileManager after
   * construction.
   */
  private final UserProfileModule appModule;

  /**
   * The UserProfileLiveModule, passed by workerDependencies to provideNotificationHandler.
   */
  private final UserProfileLiveModule activityModule;

  /**
   * The builder's Application, passed to provideNotificationHandler.
   */
  private final Application application;

  /**
   * The NotificationModule that networkComponent passes to provideNotificationRepository.
   */
  private final NotificationModule serviceModule;

  /**
   * Private, so AppComponentBuilder.build is the only caller, and it passes a fresh module for
   * every parameter.
   */
  private AppComponentImpl(AppContextModule appContextModuleParam, NetworkAndRepositoryModule networkAndRepositoryModuleParam, ClockAndTrackerModule clockAndTrackerModule, RepositoryUseCaseModule repositoryUseCaseModule, NotificationModule notificationModuleParam, UserProfileModule userProfileModuleParam, ProgressModule progressModule, ReportModule reportModule, DownloadQueueModule downloadQueueModule, ContentUseCaseModule contentUseCaseModule, UserSessionModule userSessionModule, DownloadMetadataModule downloadMetadataModule, ContentLinkModule contentLinkModule, TinCanModule tinCanModule, CoreModule coreModule, NetworkErrorModule networkErrorModule, ConnectionModule connectionModule, ConnectionStateUseCaseModule connectionStateUseCaseModule, EventsModule eventsModule, CourseStateModule courseStateModule,
      WorkManagerModule workManagerModule, BindingModule bindingModule, RepositoryUseCaseBindingModule repositoryUseCaseBindingModule, UserRepositoryModule userRepositoryModule, UserRepoModule userRepoModule, RepoModule repoModule, UserModule userModule, ContentModule contentModule, UserProfileLiveModule userProfileLiveModuleParam, Application applicationParam) {
    // These four are stored because methods outside initialize read them after construction; every
    // other module is used only during initialize.
    this.appModule = userProfileModuleParam;
    this.activityModule = userProfileLiveModuleParam;
    this.application = applicationParam;
    this.serviceModule = notificationModuleParam;
    // Runs once, so every provider field is set by the time the constructor returns.
    initialize(appContextModuleParam, networkAndRepositoryModuleParam, clockAndTrackerModule, repositoryUseCaseModule, notificationModuleParam, userProfileModuleParam, progressModule, reportModule, downloadQueueModule, contentUseCaseModule, userSessionModule, downloadMetadataModule, contentLinkModule, tinCanModule, coreModule, networkErrorModule, connectionModule, connectionStateUseCaseModule, eventsModule, courseStateModule, workManagerModule, bindingModule, repositoryUseCaseBindingModule, userRepositoryModule, userRepoModule, repoModule, userModule, contentModule, userProfileLiveModuleParam, applicationParam);
  }

  /**
   * Each call returns a new builder. setApplication must be called before build, or build throws.
   */
  public static ContentLibInitializer.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new injector and a new 32-entry map on every call; the string-keyed map is empty, so
   * only the class-keyed entries count.
   */
  private DispatchingAndroidInjector<Object> dispatchingInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
  }

  /**
   * Builds a new NotificationHandler on each call, from a new UserProfileManager and a
   * NotificationRepository built on the scoped event repository.
   */
  private NotificationHandler workerDependencies() {
    return ApplicationServiceFactory.provideNotificationHandler(activityModule, application, dataSourceComponent(), networkComponent());
  }

  /**
   * Factory create calls capture the provider objects passed to them, so every field used as an
   * argument must already be assigned higher up, or a null is captured. Lambdas read fields only
   * when get() runs and are free of that order. The unchecked suppression covers the raw Provider
   * casts in the map builders.
   */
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
    // Assigned first because the ContentDao, the UserSessionRepository and the repositories all
    // take the ExecutorProvider.
    this.appConfig = DoubleCheck.provider(ModuleProvidesExecutorProviderFactory.create(appContextModuleParam));
    // The assignments nest from the inside out: applicationProvider first, then contextProvider,
    // then the AppPreferences. Later lines read the first two fields, so they must be set here.
    this.apiClientProvider = DoubleCheck.provider(NetworkStatusFactory.create(networkAndRepositoryModuleParam, this.contextProvider = DoubleCheck.provider(ModuleProvidesContextFactory.create(appContextModuleParam, this.applicationProvider = InstanceFactory.create(applicationParam)))));
    // TinCanManager built from the Application; it must be set before the ContentDao on the next
    // line.
    this.analyticsProvider = DoubleCheck.provider(ModuleProvidesTinCanManagerFactory.create(tinCanModule, applicationProvider));
    // Both OkHttpClients take this ContentDao, so it must be set before them. It needs the
    // ExecutorProvider, Application, AppPreferences and TinCanManager from the lines above.
    this.connectionStateManager = DoubleCheck.provider(NetworkClientFactory.create(networkAndRepositoryModuleParam, appConfig, applicationProvider, apiClientProvider, analyticsProvider));
    // Built from the Context and needed by SecureClientFactory below.
    this.trustManagerProvider = DoubleCheck.provider(TrustManagerFactory.create(networkAndRepositoryModuleParam, contextProvider));
    // This OkHttpClient, built from the ContentDao and the X509TrustManager, is the one client
    // behind cacheProvider, cacheInterceptorProvider, secureApiServiceProvider and
    // contentDataSource. Changing it changes all four services.
    this.mainDispatcherProvider = DoubleCheck.provider(SecureClientFactory.create(networkAndRepositoryModuleParam, connectionStateManager, trustManagerProvider));
    // An ApiService on the first client.
    this.cacheProvider = DoubleCheck.provider(DetailsRepositoryFactory.create(networkAndRepositoryModuleParam, mainDispatcherProvider));
    // The HleApiService on the first client.
    this.cacheInterceptorProvider = DoubleCheck.provider(RepositoryFactory.create(networkAndRepositoryModuleParam, mainDispatcherProvider));
    // The first of two DownloadApiService instances.
    this.secureApiServiceProvider = DoubleCheck.provider(ModuleProvidesDownloadApiServiceFactory.create(networkAndRepositoryModuleParam, mainDispatcherProvider));
    // This is a second OkHttpClient built without the trust manager. Only apiServiceProvider on the
    // next line is built on it.
    this.authClientProvider = DoubleCheck.provider(ClientFactory.create(networkAndRepositoryModuleParam, connectionStateManager));
    // The second DownloadApiService, on the ClientFactory client.
    this.apiServiceProvider = DoubleCheck.provider(DownloadApiServiceFactory.create(networkAndRepositoryModuleParam, authClientProvider));
    // secureApiServiceProvider and apiServiceProvider have the same type, so swapping their
    // positions still compiles but changes which client serves each role.
    this.networkProvider = DoubleCheck.provider(CompositeRepositoryFactory.create(networkAndRepositoryModuleParam, cacheProvider, cacheInterceptorProvider, secureApiServiceProvider, apiServiceProvider));
    // One error LiveData for the whole graph, built by the network module from no other provider.
    this.errorLiveDataProvider = DoubleCheck.provider(ErrorLiveDataFactory.create(networkAndRepositoryModuleParam));
    // ConnectionStateManager built from ConnectionModule and the Context.
    this.connectionStateManagerProvider = DoubleCheck.provider(ConnectionStateManagerFactory.create(connectionModule, contextProvider));
    // DeviceInfo built from the Application; only the next UserSessionRepository uses it.
    this.usageTrackerProvider = DoubleCheck.provider(ModuleProvidesDeviceInfoFactory.create(networkAndRepositoryModuleParam, applicationProvider));
    // This is the scoped UserSessionRepository that most repositories, use cases and modules below take
    // as input. It needs the network, config, error, connection and usage providers assigned above
    // it.
    this.dbProvider = DoubleCheck.provider(ViewDataFactory.create(networkAndRepositoryModuleParam, connectionStateManager, networkProvider, appConfig, errorLiveDataProvider, connectionStateManagerProvider, usageTrackerProvider));
    // A separate DoubleCheck, so this ApiService is a distinct instance from cacheProvider even
    // though both sit on the same client.
    this.contentDataSource = DoubleCheck.provider(ModuleProvidesApiServiceFactory.create(networkAndRepositoryModuleParam, mainDispatcherProvider));
    // SessionRepository built on that ApiService and the ContentDao.
    this.databaseProvider = DoubleCheck.provider(SessionRepositoryFactory.create(coreModule, contentDataSource, connectionStateManager));
    // Building the ContentPlayer pulls in the Application, ContentDao, TinCanManager,
    // ConnectionStateManager and SessionRepository.
    this.contentRepository = DoubleCheck.provider(ApiClientFactory.create(coreModule, applicationProvider, connectionStateManager, analyticsProvider, connectionStateManagerProvider, databaseProvider));
    // AgentUtils built from TinCanModule and the Application.
    this.agentUtilsProvider = DoubleCheck.provider(ModuleProvidesTinCanStoreFactory.create(tinCanModule, applicationProvider));
    // The six activity and service builder providers are anonymous classes that read no fields, so
    // their position in this method does not matter.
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
    // Every get() returns a new fragment builder, so no builder state is shared between two
    // fragments of the same type. All of these fields must be assigned before
    // activityInjectorMap() runs. Otherwise every fragment entry in the map is built around a null
    // provider.
    this.homeBuilder = new Provider<HomeFragmentSubcomponent.Builder>() {
      @Override
      public HomeFragmentSubcomponent.Builder get() {
        return new HomeFragmentSubcomponentBuilder();
      }
    };
    this.browseBuilder = new Provider<BrowseFragmentSubcomponent.Builder>() {
      @Override
      public BrowseFragmentSubcomponent.Builder get() {
        return new BrowseFragmentSubcomponentBuilder();
      }
    };
    this.contentDetailsBuilder = new Provider<ContentDetailsFragmentSubcomponent.Builder>() {
      @Override
      public ContentDetailsFragmentSubcomponent.Builder get() {
        return new ContentDetailsFragmentSubcomponentBuilder();
      }
    };
    this.eventsBuilder = new Provider<EventsFragmentSubcomponent.Builder>() {
      @Override
      public EventsFragmentSubcomponent.Builder get() {
        return new EventsFragmentSubcomponentBuilder();
      }
    };
    this.loginBuilder = new Provider<LoginFragmentSubcomponent.Builder>() {
      @Override
      public LoginFragmentSubcomponent.Builder get() {
        return new LoginFragmentSubcomponentBuilder();
      }
    };
    this.questionnaireBuilder = new Provider<QuestionnaireFragmentSubcomponent.Builder>() {
      @Override
      public QuestionnaireFragmentSubcomponent.Builder get() {
        return new QuestionnaireFragmentSubcomponentBuilder();
      }
    };
    this.profileBuilder = new Provider<ProfileFragmentSubcomponent.Builder>() {
      @Override
      public ProfileFragmentSubcomponent.Builder get() {
        return new ProfileFragmentSubcomponentBuilder();
      }
    };
    this.searchBuilder = new Provider<SearchFragmentSubcomponent.Builder>() {
      @Override
      public SearchFragmentSubcomponent.Builder get() {
        return new SearchFragmentSubcomponentBuilder();
      }
    };
    this.notificationBuilder = new Provider<NotificationFragmentSubcomponent.Builder>() {
      @Override
      public NotificationFragmentSubcomponent.Builder get() {
        return new NotificationFragmentSubcomponentBuilder();
      }
    };
    this.downloadBuilder = new Provider<DownloadFragmentSubcomponent.Builder>() {
      @Override
      public DownloadFragmentSubcomponent.Builder get() {
        return new DownloadFragmentSubcomponentBuilder();
      }
    };
    this.awardsBuilder = new Provider<AwardsFragmentSubcomponent.Builder>() {
      @Override
      public AwardsFragmentSubcomponent.Builder get() {
        return new AwardsFragmentSubcomponentBuilder();
      }
    };
    this.helpBuilder = new Provider<HelpFragmentSubcomponent.Builder>() {
      @Override
      public HelpFragmentSubcomponent.Builder get() {
        return new HelpFragmentSubcomponentBuilder();
      }
    };
    this.faqBuilder = new Provider<FAQFragmentSubcomponent.Builder>() {
      @Override
      public FAQFragmentSubcomponent.Builder get() {
        return new FAQFragmentSubcomponentBuilder();
      }
    };
    this.profileEditBuilder = new Provider<ProfileEditFragmentSubcomponent.Builder>() {
      @Override
      public ProfileEditFragmentSubcomponent.Builder get() {
        return new ProfileEditFragmentSubcomponentBuilder();
      }
    };
    this.playlistBuilder = new Provider<PlaylistFragmentSubcomponent.Builder>() {
      @Override
      public PlaylistFragmentSubcomponent.Builder get() {
        return new PlaylistFragmentSubcomponentBuilder();
      }
    };
    this.pdfViewBuilder = new Provider<PdfViewFragmentSubcomponent.Builder>() {
      @Override
      public PdfViewFragmentSubcomponent.Builder get() {
        return new PDFViewFragmentSubcomponentBuilder();
      }
    };
    this.viewerBuilder = new Provider<AddToPlaylistDialogFragmentSubcomponent.Builder>() {
      @Override
      public AddToPlaylistDialogFragmentSubcomponent.Builder get() {
        return new AddToPlaylistDialogFragmentSubcomponentBuilder();
      }
    };
    this.playListsBuilder = new Provider<PlayListsFragmentSubcomponent.Builder>() {
      @Override
      public PlayListsFragmentSubcomponent.Builder get() {
        return new PlayListsFragmentSubcomponentBuilder();
      }
    };
    this.createPlaylistBuilder = new Provider<CreatePlaylistFragmentSubcomponent.Builder>() {
      @Override
      public CreatePlaylistFragmentSubcomponent.Builder get() {
        return new CreatePlaylistFragmentSubcomponentBuilder();
      }
    };
    this.preferenceBuilder = new Provider<AwardDialogFragmentSubcomponent.Builder>() {
      @Override
      public AwardDialogFragmentSubcomponent.Builder get() {
        return new AwardDialogFragmentSubcomponentBuilder();
      }
    };
    this.settingsBuilder = new Provider<SettingsFragmentSubcomponent.Builder>() {
      @Override
      public SettingsFragmentSubcomponent.Builder get() {
        return new SettingsFragmentSubcomponentBuilder();
      }
    };
    this.requestViewBuilder = new Provider<RequestViewFragmentSubcomponent.Builder>() {
      @Override
      public RequestViewFragmentSubcomponent.Builder get() {
        return new RequestViewFragmentSubcomponentBuilder();
      }
    };
    // Returns the builder for playlists2.PlaylistsFragment under the ScreenSubcomponent type.
    this.screenBuilder = new Provider<ScreenSubcomponent.Builder>() {
      @Override
      public ScreenSubcomponent.Builder get() {
        return new PlaylistsFragmentSubcomponentBuilder();
      }
    };
    this.appAgreementBuilder = new Provider<AppAgreementFragmentSubcomponent.Builder>() {
      @Override
      public AppAgreementFragmentSubcomponent.Builder get() {
        return new AppAgreementFragmentSubcomponentBuilder();
      }
    };
    this.shareContentBuilder = new Provider<ShareContentFragmentSubcomponent.Builder>() {
      @Override
      public ShareContentFragmentSubcomponent.Builder get() {
        return new ShareContentFragmentSubcomponentBuilder();
      }
    };
    this.eventDetailsBuilder = new Provider<EventDetailsFragmentSubcomponent.Builder>() {
      @Override
      public EventDetailsFragmentSubcomponent.Builder get() {
        return new EventDetailsFragmentSubcomponentBuilder();
      }
    };
    // Must be set before the repository DeepLinkHandler and the learning and resource
    // repositories, which take it.
    this.downloadManagerProvider = DoubleCheck.provider(ModuleProvidesDownloadManagerFactory.create(networkAndRepositoryModuleParam, applicationProvider, connectionStateManager));
    // Takes the ContentDao, ExecutorProvider, RemoteDataSource, DownloadManager2 and
    // ConnectionStateManager.
    this.deepLinkHandlerProvider = DoubleCheck.provider(ModuleProvidesDeepLinkHandlerFactory.create(networkAndRepositoryModuleParam, connectionStateManager, appConfig, networkProvider, downloadManagerProvider, connectionStateManagerProvider));
    // Takes eleven arguments, including the UserSessionRepository and the DeepLinkHandler, so it
    // comes after both.
    this.learningRepositoryProvider = DoubleCheck.provider(ItemSyncServiceFactory.create(networkAndRepositoryModuleParam, contextProvider, connectionStateManager, networkProvider, appConfig, downloadManagerProvider, analyticsProvider, connectionStateManagerProvider, dbProvider, errorLiveDataProvider, deepLinkHandlerProvider));
    // Written in full because the simple name ViewModelFactory refers to the imported
    // viewmodel.ViewModelFactory. It produces the PlaylistRepository.
    this.playlistRepositoryProvider = DoubleCheck.provider(app.di2.ViewModelFactory.create(networkAndRepositoryModuleParam, connectionStateManager, networkProvider, appConfig, errorLiveDataProvider, connectionStateManagerProvider, dbProvider));
    // Built from the same inputs as the learning repository, except the DeepLinkHandler.
    this.resourceRepositoryProvider = DoubleCheck.provider(ModuleProvidesResourceRepositoryFactory.create(networkAndRepositoryModuleParam, contextProvider, connectionStateManager, networkProvider, appConfig, downloadManagerProvider, analyticsProvider, connectionStateManagerProvider, dbProvider, errorLiveDataProvider));
    // Built from the same seven inputs as the playlist repository.
    this.eventRepositoryProvider = DoubleCheck.provider(ViewModelDependenciesFactory.create(networkAndRepositoryModuleParam, connectionStateManager, networkProvider, appConfig, errorLiveDataProvider, connectionStateManagerProvider, dbProvider));
    // The lambda reads the repository fields when it runs. contentRepository.get() is called each
    // time a SyncDbWorkerFactory is built, not when this line runs.
    this.syncDbWorkerFactoryProvider = () -> new SyncDbWorker.SyncDbWorkerFactory(learningRepositoryProvider, dbProvider, playlistRepositoryProvider, resourceRepositoryProvider, eventRepositoryProvider, contentRepository.get());
    // The raw cast is needed because a Provider of SyncDbWorkerFactory is not a Provider of
    // WorkerCreator under Java generics.
    this.workerCreatorsMapProvider = MapProviderFactory.<Class<? extends ListenableWorker>, WorkerCreator>builder(1)
        .put(SyncDbWorker.class, (Provider) syncDbWorkerFactoryProvider).build();
    // Scoped, so the map provider is read once when the WorkerCreatorFactory is first requested.
    this.workerCreatorFactoryProvider = DoubleCheck.provider(() -> new WorkerCreatorFactory(workerCreatorsMapProvider.get()));
    // userProfileManagerProvider is assigned inside the argument and is not wrapped in
    // DoubleCheck. The scoped ProfileImageLoader is built from it and from the
    // ConnectionStateManager.
    this.profileImageLoaderProvider = DoubleCheck.provider(ModuleProvidesProfileImageLoaderFactory.create(connectionStateUseCaseModule, this.userProfileManagerProvider = EditorFactory.create(userProfileModuleParam, dbProvider), connectionStateManagerProvider));
    // Not scoped here; it wraps the scoped app.repository EventRepository.
    this.domainEventRepositoryProvider = ModuleProvidesEventRepositoryFactory.create(repositoryUseCaseModule, eventRepositoryProvider);
    // TrainerDataSource from ProgressModule over the learning repository.
    this.trainerDataSourceProvider = EventStoreFactory.create(progressModule, learningRepositoryProvider);
    // app.data.ItemSource from DownloadQueueModule over the learning repository.
    this.dataItemSourceProvider = ModuleProvidesDownloadQueueSourceFactory.create(downloadQueueModule, learningRepositoryProvider);
    // settingsProvider is assigned inside the argument and is scoped, so every sync manager built
    // by the unscoped syncManagerProvider shares one WorkManager.
    this.syncManagerProvider = ConfigProvider.create(this.settingsProvider = DoubleCheck.provider(SessionFactory.create(workManagerModule)));
    // DashboardDataSource from EventsModule over the learning, event and session repositories.
    this.dashboardDataSourceProvider = PlaylistViewModelFactory.create(eventsModule, learningRepositoryProvider, eventRepositoryProvider, dbProvider);
    // Each get() builds a new HomeViewModel and fetches its six inputs at that moment. Scoped
    // inputs come back the same each time; the others may be new.
    this.homeViewModelProvider = () -> new HomeViewModel(userProfileManagerProvider.get(), eventRepositoryProvider.get(), trainerDataSourceProvider.get(), dataItemSourceProvider.get(), syncManagerProvider.get(), dashboardDataSourceProvider.get());
    // FolderSource from ContentUseCaseModule over the learning repository.
    this.folderSourceProvider = LocalStoreFactory.create(contentUseCaseModule, learningRepositoryProvider);
    // FiltersUseCase from the same UserProfileModule that dataSourceComponent uses, over the
    // UserSessionRepository.
    this.filtersUseCaseProvider = FiltersUseCaseFactory.create(userProfileModuleParam, dbProvider);
    // Lambda; BrowseViewModel takes a FolderSource and a FiltersUseCase.
    this.browseViewModelProvider = () -> new BrowseViewModel(folderSourceProvider.get(), filtersUseCaseProvider.get());
    // TitleRepository from ContentLinkModule over the learning and resource repositories.
    this.titleRepositoryProvider = StoreFactory.create(contentLinkModule, learningRepositoryProvider, resourceRepositoryProvider);
    this.resourceActionsProvider = ModuleProvidesResourceActionsFactory.create(clockAndTrackerModule, resourceRepositoryProvider);
    // PlaylistService from ReportModule over the playlist repository.
    this.playlistServiceProvider = ModuleProvidesPlaylistServiceFactory.create(reportModule, playlistRepositoryProvider);
    // AgreementRepository from RepositoryUseCaseBindingModule over the UserSessionRepository.
    this.agreementRepositoryProvider = ServiceFactory.create(repositoryUseCaseBindingModule, dbProvider);
    // This is one CoroutineScope for the whole graph. contentDetailViewModelProvider and
    // downloadsViewModelProvider both receive this same instance.
    this.coroutineScopeProvider = DoubleCheck.provider(ModuleProvidesClockFactory.create(clockAndTrackerModule));
    // The content detail provider comes from HandlerFactory rather than a lambda, and its six
    // inputs include the shared CoroutineScope.
    this.contentDetailViewModelProvider = HandlerFactory.create(titleRepositoryProvider, resourceActionsProvider, playlistServiceProvider, agreementRepositoryProvider, userProfileManagerProvider, coroutineScopeProvider);
    this.eventsViewModelProvider = () -> new EventsViewModel(domainEventRepositoryProvider.get(), filtersUseCaseProvider.get());
    // OrganizationRepository from UserSessionModule over the UserSessionRepository.
    this.organizationRepositoryProvider = OrganizationRepositoryFactory.create(userSessionModule, dbProvider);
    // Wraps the one error LiveData assigned earlier.
    this.networkErrorSourceProvider = ModuleProvidesNetworkErrorSourceFactory.create(networkErrorModule, errorLiveDataProvider);
    this.organizationSettingsViewModelProvider = () -> new OrganizationSettingsViewModel(userProfileManagerProvider.get(), organizationRepositoryProvider.get(), networkErrorSourceProvider.get());
    // DownloadMetadataSource from DownloadMetadataModule over the learning repository.
    this.channelProvider = ModuleProvidesChannelFactory.create(downloadMetadataModule, learningRepositoryProvider);
    // QuestionnaireViewModel provider from ConnectionFactory, built on the UserProfileManager and
    // the DownloadMetadataSource.
    this.questionnaireViewModelProvider = ConnectionFactory.create(userProfileManagerProvider, channelProvider);
    this.contentSourceProvider = () -> new ContentSourceImpl(learningRepositoryProvider.get());
    // Each get() also builds a new ContentSourceImpl through contentSourceProvider.
    this.profileAwardsViewModelProvider = () -> new ProfileAwardsViewModel(userProfileManagerProvider.get(), contentSourceProvider.get());
    // Scoped SearchRepository built from only the network module, ContentDao, RemoteDataSource,
    // ExecutorProvider and error LiveData.
    this.searchRepositoryProvider = DoubleCheck.provider(ReportRepositoryFactory.create(networkAndRepositoryModuleParam, connectionStateManager, networkProvider, appConfig, errorLiveDataProvider));
    // CourseStateSource from CourseStateModule over the SearchRepository.
    this.courseStateSourceProvider = ModuleProvidesCourseStateSourceFactory.create(courseStateModule, searchRepositoryProvider);
    this.searchViewModelProvider = () -> new SearchViewModel(courseStateSourceProvider.get(), filtersUseCaseProvider.get());
    this.badgesSourceProvider = ModuleProvidesBadgesSourceFactory.create(clockAndTrackerModule, resourceRepositoryProvider);
    this.resourceDownloaderProvider = ModuleProvidesResourceDownloaderFactory.create(clockAndTrackerModule, resourceRepositoryProvider);
    // DownloadsViewModel takes the same scoped CoroutineScope as the content detail view model.
    this.downloadsViewModelProvider = () -> new DownloadsViewModel(badgesSourceProvider.get(), resourceDownloaderProvider.get(), coroutineScopeProvider.get(), filtersUseCaseProvider.get());
    // Awards NotificationRepository from UserRepositoryModule over the UserSessionRepository.
    this.awardsNotificationRepositoryProvider = AwardsNotificationRepositoryFactory.create(userRepositoryModule, dbProvider);
    this.awardListViewModelProvider = () -> new AwardListViewModel(awardsNotificationRepositoryProvider.get());
    // The NotificationModule passed here is the same one networkComponent uses later.
    this.notificationRepositoryProvider = AwardsServiceFactory.create(notificationModuleParam, eventRepositoryProvider);
    this.notificationsViewModelProvider = () -> new NotificationsViewModel(notificationRepositoryProvider.get(), eventRepositoryProvider.get());
    // SettingsRepository from UserRepoModule over the UserSessionRepository.
    this.settingsRepositoryProvider = ModuleProvidesSettingsRepositoryFactory.create(userRepoModule, dbProvider);
    this.profileViewModelProvider = () -> new ProfileViewModel(settingsRepositoryProvider.get(), userProfileManagerProvider.get());
    // The FAQ view model provider comes from IdentityProvider over the SettingsRepository.
    this.faqViewModelProvider = IdentityProvider.create(settingsRepositoryProvider);
    this.helpViewModelProvider = () -> new HelpViewModel(settingsRepositoryProvider.get());
    this.preferencesViewModelProvider = () -> new PreferencesViewModel(userProfileManagerProvider.get());
    this.playlistViewModelProvider = () -> new PlaylistViewModel(playlistServiceProvider.get(), filtersUseCaseProvider.get());
    // Scoped app.deeplink.DeepLinkHandler wrapped around the repository DeepLinkHandler.
    this.deepLinkRouterProvider = DoubleCheck.provider(FeatureFactory.create(bindingModule, deepLinkHandlerProvider));
    // MainViewModel is the only view model here that takes the deep-link router and the
    // NetworkErrorSource together.
    this.mainViewModelProvider = () -> new MainViewModel(userProfileManagerProvider.get(), syncManagerProvider.get(), deepLinkRouterProvider.get(), notificationRepositoryProvider.get(), networkErrorSourceProvider.get());
    // ResourceSource from CoreModule over the resource repository and the TinCanManager.
    this.resourceSourceProvider = LocalDatabaseFactory.create(coreModule, resourceRepositoryProvider, analyticsProvider);
    this.contentViewModelProvider = () -> new ContentViewModel(resourceSourceProvider.get(), userProfileManagerProvider.get());
    this.profileDownloadViewModelProvider = () -> new ProfileDownloadViewModel(userProfileManagerProvider.get());
    // PlaylistSource from ReportModule over the playlist repository.
    this.playlistSourceProvider = MapperFactory.create(reportModule, playlistRepositoryProvider);
    this.addToPlaylistViewModelProvider = () -> new AddToPlaylistViewModel(playlistSourceProvider.get());
    this.playlistsViewModelProvider = () -> new PlaylistsViewModel(playlistSourceProvider.get(), playlistServiceProvider.get(), filtersUseCaseProvider.get());
    // Written in full because the simple name PlaylistViewModel refers to the imported
    // app.playlist.ui class.
    this.playlistDetailViewModelProvider = () -> new app.playlist.PlaylistViewModel(playlistServiceProvider.get());
    this.awardViewModelProvider = () -> new AwardViewModel(awardsNotificationRepositoryProvider.get(), folderSourceProvider.get());
    // app.home.repo.ItemSource from RepoModule over the event repository.
    this.itemSourceProvider = ModuleProvidesItemSourceFactory.create(repoModule, eventRepositoryProvider);
    this.profileSettingsViewModelProvider = () -> new ProfileSettingsViewModel(userProfileManagerProvider.get(), itemSourceProvider.get());
    this.trainersViewModelProvider = () -> new TrainersViewModel(itemSourceProvider.get(), userProfileManagerProvider.get());
    // userModule is the final parameter captured by the lambda, so the module method runs again on
    // every get().
    this.itemsRepositoryProvider = () -> Preconditions.checkNotNullFromProvides(userModule.provideUserUseCase(dbProvider.get()));
    this.agreementViewModelProvider = () -> new AgreementViewModel(userProfileManagerProvider.get(), itemsRepositoryProvider.get(), settingsRepositoryProvider.get());
    // EventsSource from ContentModule over the event repository.
    this.eventsSourceProvider = UseCaseFactory.create(contentModule, eventRepositoryProvider);
    this.eventDetailViewModelProvider = () -> new EventDetailViewModel(eventsSourceProvider.get(), domainEventRepositoryProvider.get());
    // The size hint of 28 matches the number of put calls below. Keep the two equal when a view
    // model is added or removed. Only the ViewModelFactory is scoped. Every entry is an unscoped
    // provider, so each get() on an entry builds a new view model. The share screen's FaqViewModel is built with no
    // dependencies.
    this.viewModelsMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(28)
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
        .put(HelpViewModel.class, (Provider) helpViewModelProvider)
        .put(PreferencesViewModel.class, (Provider) preferencesViewModelProvider)
        .put(PlaylistViewModel.class, (Provider) playlistViewModelProvider)
        .put(MainViewModel.class, (Provider) mainViewModelProvider)
        .put(ContentViewModel.class, (Provider) contentViewModelProvider)
        .put(ProfileDownloadViewModel.class, (Provider) profileDownloadViewModelProvider)
        .put(AddToPlaylistViewModel.class, (Provider) addToPlaylistViewModelProvider)
        .put(PlaylistsViewModel.class, (Provider) playlistsViewModelProvider)
        .put(app.playlist.PlaylistViewModel.class, (Provider) playlistDetailViewModelProvider)
        .put(AwardViewModel.class, (Provider) awardViewModelProvider)
        .put(ProfileSettingsViewModel.class, (Provider) profileSettingsViewModelProvider)
        .put(TrainersViewModel.class, (Provider) trainersViewModelProvider)
        .put(AgreementViewModel.class, (Provider) agreementViewModelProvider)
        .put(faq.viewmodel.FaqViewModel.class, (Provider) (Provider<faq.viewmodel.FaqViewModel>) faq.viewmodel.FaqViewModel::new)
        .put(EventDetailViewModel.class, (Provider) eventDetailViewModelProvider).build();
    // Scoped; the map is read once, when the factory is first requested.
    this.viewModelFactoryProvider = DoubleCheck.provider(() -> new ViewModelFactory(viewModelsMapProvider.get()));
  }

  /**
   * Most values injected here are scoped, and the get() calls create them now if nothing has yet.
   * contentRepository.get() alone builds the ContentDao, TinCan manager, connection state and
   * session chain on the calling thread. The UserProfileManager and the AndroidInjector are built
   * fresh for this call.
   */
  private ContentLibSupportApp injectContentApp(ContentLibSupportApp app) {
    // The session manager slot receives a new UserProfileManager from dataSourceComponent, not one
    // from userProfileManagerProvider.
    ContentLibInjector.setSessionManager(app, dataSourceComponent());
    ContentLibInjector.setDataSource(app, contentRepository.get());
    // The AgentUtils instance is what setAppConfig receives.
    ContentLibInjector.setAppConfig(app, agentUtilsProvider.get());
    // A new DispatchingAndroidInjector built on the 32-entry map.
    ContentLibInjector.setAndroidInjector(app, dispatchingInjector());
    ContentLibInjector.setConnectionStateManager(app, connectionStateManagerProvider.get());
    // setLocaleHelper receives the scoped WorkerCreatorFactory.
    ContentLibInjector.setLocaleHelper(app, workerCreatorFactoryProvider.get());
    // Passes the same ProfileImageLoader instance that fragments receive through setEventBus.
    ContentLibInjector.setEventBus(app, profileImageLoaderProvider.get());
    return app;
  }

  /**
   * The size hint of 32 matches the entries below: six activity and service entries, and 26
   * fragment entries (6 + 26 = 32). Each value is the shared provider that makes a new builder per
   * get(). Every activity's injector and the application's are built on this one map, so a fragment
   * is injected the same way whichever activity hosts it. Each key must be the exact runtime class
   * that asks for injection; a wrong pairing only shows up when that class is injected.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorMap() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32)
        .put(MainActivity.class, (Provider) mainActivityBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivityBuilderProvider)
        .put(PlayerActivity.class, (Provider) playerActivityBuilderProvider)
        .put(AgreementActivity.class, (Provider) agreementActivityBuilderProvider)
        .put(PdfViewActivity.class, (Provider) pdfViewActivityBuilderProvider)
        .put(HleFirebaseMessagingService.class, (Provider) messagingBuilderProvider)
        .put(HomeFragment.class, (Provider) homeBuilder).put(BrowseFragment.class, (Provider) browseBuilder)
        .put(ContentDetailsFragment.class, (Provider) contentDetailsBuilder).put(EventsFragment.class, (Provider) eventsBuilder).put(LoginFragment.class, (Provider) loginBuilder)
        .put(QuestionnaireFragment.class, (Provider) questionnaireBuilder).put(ProfileFragment.class, (Provider) profileBuilder).put(SearchFragment.class, (Provider) searchBuilder)
        .put(NotificationFragment.class, (Provider) notificationBuilder).put(DownloadFragment.class, (Provider) downloadBuilder).put(AwardsFragment.class, (Provider) awardsBuilder)
        .put(HelpFragment.class, (Provider) helpBuilder).put(FAQFragment.class, (Provider) faqBuilder).put(ProfileEditFragment.class, (Provider) profileEditBuilder)
        .put(PlaylistFragment.class, (Provider) playlistBuilder).put(PDFViewFragment.class, (Provider) pdfViewBuilder).put(AddToPlaylistDialogFragment.class, (Provider) viewerBuilder)
        .put(PlayListsFragment.class, (Provider) playListsBuilder).put(CreatePlaylistFragment.class, (Provider) createPlaylistBuilder).put(AwardDialogFragment.class, (Provider) preferenceBuilder)
        .put(SettingsFragment.class, (Provider) settingsBuilder).put(RequestViewFragment.class, (Provider) requestViewBuilder).put(PlaylistsFragment.class, (Provider) screenBuilder)
        .put(AppAgreementFragment.class, (Provider) appAgreementBuilder).put(ShareContentFragment.class, (Provider) shareContentBuilder).put(EventDetailsFragment.class, (Provider) eventDetailsBuilder).build();
  }

  /**
   * Calls the module directly on each use rather than going through
   * notificationRepositoryProvider, with the scoped event repository as input.
   */
  private NotificationRepository networkComponent() {
    return AwardsServiceFactory.provideNotificationRepository(serviceModule, eventRepositoryProvider.get());
  }

  /**
   * This calls the module directly instead of going through userProfileManagerProvider. It is
   * built on the same scoped UserSessionRepository, and each call returns a new result.
   */
  private UserProfileManager dataSourceComponent() {
    return EditorFactory.provideUserProfileManager(appModule, dbProvider.get());
  }

  /**
   * Public entry point. Everything the app receives is resolved on the calling thread during this
   * call.
   */
  @Override
  public void init(ContentLibSupportApp app) {
    injectContentApp(app);
  }

  /**
   * Builder for AgreementActivity that returns a new subcomponent for each activity.
   */
  private final class AgreementActivityBuilder implements AgreementActivitySubcomponent.Builder {
    @Override
    public AgreementActivitySubcomponent create(AgreementActivity instance) {
      // A null activity fails here with a NullPointerException before any subcomponent is made.
      Preconditions.checkNotNull(instance);
      return new AgreementSubcomponentImpl(instance);
    }
  }

  /**
   * Builder for LoginActivity that returns a new subcomponent for each activity.
   */
  private final class LoginActivityBuilder implements LoginActivitySubcomponent.Builder {
    @Override
    public LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Builder for MainActivity that returns a new subcomponent for each activity.
   */
  private final class MainActivityBuilder implements MainActivitySubcomponent.Builder {
    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Builder for PdfViewActivity; its subcomponent class is ActivitySubcomponentImpl.
   */
  private final class PdfViewActivityBuilder implements PdfViewActivitySubcomponent.Builder {
    @Override
    public PdfViewActivitySubcomponent create(PdfViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ActivitySubcomponentImpl(instance);
    }
  }

  /**
   * Builder for the messaging service that returns a new HleFirebaseMessagingServiceInjector for
   * each service instance.
   */
  private final class HleFirebaseMessagingServiceBuilder implements MessagingServiceSubcomponent.Builder {
    @Override
    public MessagingServiceSubcomponent create(HleFirebaseMessagingService instance) {
      Preconditions.checkNotNull(instance);
      return new HleFirebaseMessagingServiceInjector(instance);
    }
  }

  /**
   * Builder for PlayerActivity; its subcomponent class is FragmentSubcomponent.
   */
  private final class PlayerActivityBuilder implements PlayerActivitySubcomponent.Builder {
    @Override
    public PlayerActivitySubcomponent create(PlayerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FragmentSubcomponent(instance);
    }
  }

  /**
   * The constructor keeps nothing, so the instance is only used when inject runs.
   */
  private final class HleFirebaseMessagingServiceInjector implements MessagingServiceSubcomponent {
    private HleFirebaseMessagingServiceInjector(HleFirebaseMessagingService instance) {

    }

    /**
     * Each injection gives the service a new NotificationHandler from workerDependencies.
     */
    private HleFirebaseMessagingService injectService(HleFirebaseMessagingService instance) {
      instance.notificationHandler = workerDependencies();
      return instance;
    }

    @Override
    public void inject(HleFirebaseMessagingService arg0) {
      injectService(arg0);
    }
  }

  /**
   * Subcomponent for PdfViewActivity. Its activity gets the dispatching injector built on the
   * component's map, so the fragments it hosts are resolved there.
   */
  private final class ActivitySubcomponentImpl implements PdfViewActivitySubcomponent {
    private ActivitySubcomponentImpl(PdfViewActivity instance) {
    }

    /**
     * Same construction as dispatchingInjector: a new map and injector on each call.
     */
    private DispatchingAndroidInjector<Object> injectorForPdf() {
      return DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), Collections.emptyMap());
    }

    private PdfViewActivity injectPdfViewActivity(PdfViewActivity instance) {
      instance.dispatchingAndroidInjector = injectorForPdf();
      return instance;
    }

    @Override
    public void inject(PdfViewActivity activity) {
      injectPdfViewActivity(activity);
    }
  }

  /**
   * Subcomponent for AgreementActivity; it only gives the activity its injector.
   */
  private final class AgreementSubcomponentImpl implements AgreementActivitySubcomponent {
    private AgreementSubcomponentImpl(AgreementActivity activity) {
    }

    @Override
    public void inject(AgreementActivity activity) {
      // Set as a field directly, unlike LoginActivity and MainActivity, which go through injector
      // helper classes.
      activity.dispatchingAndroidInjector = dispatchingInjector();
    }
  }

  /**
   * Subcomponent for LoginActivity; it only gives the activity its injector.
   */
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {
    }

    @Override
    public void inject(LoginActivity activity) {
      // The static helper LoginActivityInjector sets the injector; this activity gets no view
      // model factory.
      LoginActivityInjector.setAndroidInjector(activity, dispatchingInjector());
    }
  }

  /**
   * Subcomponent for MainActivity: its injector, the shared view-model factory and the connection
   * state manager.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {
    }

    private MainActivity injectMainActivity(MainActivity activity) {
      // A new injector on the shared map, so fragments hosted here resolve through the same 32
      // entries.
      MainActivityInjector.setAndroidInjector(activity, dispatchingInjector());
      // The same scoped ViewModelFactory instance the fragments receive.
      MainActivityInjector.setViewModelFactory(activity, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      // The same scoped ConnectionStateManager the fragments and the app receive.
      MainActivityInjector.setConnectionStateManager(activity, connectionStateManagerProvider.get());
      return activity;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  /**
   * Subcomponent for PlayerActivity: its injector, the shared view-model factory and the scoped
   * ContentPlayer.
   */
  private final class FragmentSubcomponent implements PlayerActivitySubcomponent {
    private FragmentSubcomponent(PlayerActivity activity) {
    }

    private PlayerActivity injectPlayerActivity(PlayerActivity activity) {
      // A new injector on the shared map.
      activity.dispatchingAndroidInjector = dispatchingInjector();
      // The same scoped ViewModelFactory that MainActivity receives.
      activity.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
      // The scoped ContentPlayer, the same instance given to the app and to each
      // SyncDbWorkerFactory.
      activity.contentManger = contentRepository.get();
      return activity;
    }

    @Override
    public void inject(PlayerActivity activity) {
      injectPlayerActivity(activity);
    }
  }

  /**
   * Subcomponent for HomeFragment, reached through homeBuilder. It sets the scoped
   * ViewModelFactory, ConnectionStateManager and ProfileImageLoader through
   * ViewModelMembersInjector.
   */
  private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment fragment) {
    }

    private HomeFragment injectFragment(HomeFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null HomeFragment, then returns a new HomeFragmentSubcomponentImpl.
   */
  private final class HomeFragmentSubcomponentBuilder implements HomeFragmentSubcomponent.Builder {
    @Override
    public HomeFragmentSubcomponent create(HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for BrowseFragment, reached through browseBuilder; it sets the same three scoped
   * values as the home fragment.
   */
  private final class BrowseFragmentSubcomponentImpl implements BrowseFragmentSubcomponent {
    private BrowseFragmentSubcomponentImpl(BrowseFragment fragment) {
    }

    private BrowseFragment injectFragment(BrowseFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(BrowseFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null BrowseFragment, then returns a new subcomponent.
   */
  private final class BrowseFragmentSubcomponentBuilder implements BrowseFragmentSubcomponent.Builder {
    @Override
    public BrowseFragmentSubcomponent create(BrowseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BrowseFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for ContentDetailsFragment, reached through contentDetailsBuilder; it sets the
   * shared factory, connection manager and image loader.
   */
  private final class ContentDetailsFragmentSubcomponentImpl implements ContentDetailsFragmentSubcomponent {
    private ContentDetailsFragmentSubcomponentImpl(ContentDetailsFragment fragment) {
    }

    private ContentDetailsFragment injectFragment(ContentDetailsFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(ContentDetailsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null ContentDetailsFragment, then returns a new subcomponent.
   */
  private final class ContentDetailsFragmentSubcomponentBuilder implements ContentDetailsFragmentSubcomponent.Builder {
    @Override
    public ContentDetailsFragmentSubcomponent create(ContentDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContentDetailsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for EventsFragment, reached through eventsBuilder; it sets the same three scoped
   * values.
   */
  private final class EventsFragmentSubcomponentImpl implements EventsFragmentSubcomponent {
    private EventsFragmentSubcomponentImpl(EventsFragment fragment) {
    }

    private EventsFragment injectFragment(EventsFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(EventsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null EventsFragment, then returns a new subcomponent.
   */
  private final class EventsFragmentSubcomponentBuilder implements EventsFragmentSubcomponent.Builder {
    @Override
    public EventsFragmentSubcomponent create(EventsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EventsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for LoginFragment, reached through loginBuilder; it sets the shared factory,
   * connection manager and image loader.
   */
  private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment fragment) {
    }

    private LoginFragment injectFragment(LoginFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null LoginFragment, then returns a new subcomponent.
   */
  private final class LoginFragmentSubcomponentBuilder implements LoginFragmentSubcomponent.Builder {
    @Override
    public LoginFragmentSubcomponent create(LoginFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LoginFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for QuestionnaireFragment, reached through questionnaireBuilder; it sets the same
   * three scoped values.
   */
  private final class QuestionnaireFragmentSubcomponentImpl implements QuestionnaireFragmentSubcomponent {
    private QuestionnaireFragmentSubcomponentImpl(QuestionnaireFragment fragment) {
    }

    private QuestionnaireFragment injectFragment(QuestionnaireFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(QuestionnaireFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null QuestionnaireFragment, then returns a new subcomponent.
   */
  private final class QuestionnaireFragmentSubcomponentBuilder implements QuestionnaireFragmentSubcomponent.Builder {
    @Override
    public QuestionnaireFragmentSubcomponent create(QuestionnaireFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new QuestionnaireFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for ProfileFragment, reached through profileBuilder; it sets the shared factory,
   * connection manager and image loader.
   */
  private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment fragment) {
    }

    private ProfileFragment injectFragment(ProfileFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null ProfileFragment, then returns a new subcomponent.
   */
  private final class ProfileFragmentSubcomponentBuilder implements ProfileFragmentSubcomponent.Builder {
    @Override
    public ProfileFragmentSubcomponent create(ProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for SearchFragment, reached through searchBuilder; it sets the same three scoped
   * values.
   */
  private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    private SearchFragmentSubcomponentImpl(SearchFragment fragment) {
    }

    private SearchFragment injectFragment(SearchFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null SearchFragment, then returns a new subcomponent.
   */
  private final class SearchFragmentSubcomponentBuilder implements SearchFragmentSubcomponent.Builder {
    @Override
    public SearchFragmentSubcomponent create(SearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SearchFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for NotificationFragment, reached through notificationBuilder; it sets the shared
   * factory, connection manager and image loader.
   */
  private final class NotificationFragmentSubcomponentImpl implements NotificationFragmentSubcomponent {
    private NotificationFragmentSubcomponentImpl(NotificationFragment fragment) {
    }

    private NotificationFragment injectFragment(NotificationFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null NotificationFragment, then returns a new subcomponent.
   */
  private final class NotificationFragmentSubcomponentBuilder implements NotificationFragmentSubcomponent.Builder {
    @Override
    public NotificationFragmentSubcomponent create(NotificationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NotificationFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for DownloadFragment, reached through downloadBuilder; it sets the same three
   * scoped values.
   */
  private final class DownloadFragmentSubcomponentImpl implements DownloadFragmentSubcomponent {
    private DownloadFragmentSubcomponentImpl(DownloadFragment fragment) {
    }

    private DownloadFragment injectFragment(DownloadFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(DownloadFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null DownloadFragment, then returns a new subcomponent.
   */
  private final class DownloadFragmentSubcomponentBuilder implements DownloadFragmentSubcomponent.Builder {
    @Override
    public DownloadFragmentSubcomponent create(DownloadFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DownloadFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for AwardsFragment, reached through awardsBuilder; it sets the shared factory,
   * connection manager and image loader.
   */
  private final class AwardsFragmentSubcomponentImpl implements AwardsFragmentSubcomponent {
    private AwardsFragmentSubcomponentImpl(AwardsFragment fragment) {
    }

    private AwardsFragment injectFragment(AwardsFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(AwardsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null AwardsFragment, then returns a new subcomponent.
   */
  private final class AwardsFragmentSubcomponentBuilder implements AwardsFragmentSubcomponent.Builder {
    @Override
    public AwardsFragmentSubcomponent create(AwardsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AwardsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for HelpFragment, reached through helpBuilder; it sets the same three scoped
   * values.
   */
  private final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent {
    private HelpFragmentSubcomponentImpl(HelpFragment fragment) {
    }

    private HelpFragment injectFragment(HelpFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(HelpFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null HelpFragment, then returns a new subcomponent.
   */
  private final class HelpFragmentSubcomponentBuilder implements HelpFragmentSubcomponent.Builder {
    @Override
    public HelpFragmentSubcomponent create(HelpFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HelpFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for FAQFragment, reached through faqBuilder; it sets the shared factory,
   * connection manager and image loader.
   */
  private final class FAQFragmentSubcomponentImpl implements FAQFragmentSubcomponent {
    private FAQFragmentSubcomponentImpl(FAQFragment fragment) {
    }

    private FAQFragment injectFragment(FAQFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(FAQFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null FAQFragment, then returns a new subcomponent.
   */
  private final class FAQFragmentSubcomponentBuilder implements FAQFragmentSubcomponent.Builder {
    @Override
    public FAQFragmentSubcomponent create(FAQFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FAQFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for ProfileEditFragment, reached through profileEditBuilder; it sets the same
   * three scoped values.
   */
  private final class ProfileEditFragmentSubcomponentImpl implements ProfileEditFragmentSubcomponent {
    private ProfileEditFragmentSubcomponentImpl(ProfileEditFragment fragment) {
    }

    private ProfileEditFragment injectFragment(ProfileEditFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileEditFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null ProfileEditFragment, then returns a new subcomponent.
   */
  private final class ProfileEditFragmentSubcomponentBuilder implements ProfileEditFragmentSubcomponent.Builder {
    @Override
    public ProfileEditFragmentSubcomponent create(ProfileEditFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileEditFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PlaylistFragment, reached through playlistBuilder; it sets the shared
   * factory, connection manager and image loader.
   */
  private final class PlaylistFragmentSubcomponentImpl implements PlaylistFragmentSubcomponent {
    private PlaylistFragmentSubcomponentImpl(PlaylistFragment fragment) {
    }

    private PlaylistFragment injectFragment(PlaylistFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(PlaylistFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null PlaylistFragment, then returns a new subcomponent.
   */
  private final class PlaylistFragmentSubcomponentBuilder implements PlaylistFragmentSubcomponent.Builder {
    @Override
    public PlaylistFragmentSubcomponent create(PlaylistFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlaylistFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for PDFViewFragment, reached through pdfViewBuilder; it sets the same three
   * scoped values.
   */
  private final class PDFViewFragmentSubcomponentImpl implements PdfViewFragmentSubcomponent {
    private PDFViewFragmentSubcomponentImpl(PDFViewFragment fragment) {
    }

    private PDFViewFragment injectFragment(PDFViewFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(PDFViewFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null PDFViewFragment, then returns a new subcomponent.
   */
  private final class PDFViewFragmentSubcomponentBuilder implements PdfViewFragmentSubcomponent.Builder {
    @Override
    public PdfViewFragmentSubcomponent create(PDFViewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PDFViewFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for AddToPlaylistDialogFragment, reached through viewerBuilder. It sets fields
   * directly and gives no image loader.
   */
  private final class AddToPlaylistDialogFragmentSubcomponentImpl implements AddToPlaylistDialogFragmentSubcomponent {
    private AddToPlaylistDialogFragmentSubcomponentImpl(AddToPlaylistDialogFragment fragment) {
    }

    private AddToPlaylistDialogFragment injectFragment(AddToPlaylistDialogFragment instance) {
      // The same scoped ViewModelFactory the other fragments receive.
      instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
      instance.connectionStateManager = connectionStateManagerProvider.get();
      return instance;
    }

    @Override
    public void inject(AddToPlaylistDialogFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null AddToPlaylistDialogFragment, then returns a new subcomponent.
   */
  private final class AddToPlaylistDialogFragmentSubcomponentBuilder implements AddToPlaylistDialogFragmentSubcomponent.Builder {
    @Override
    public AddToPlaylistDialogFragmentSubcomponent create(AddToPlaylistDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AddToPlaylistDialogFragmentSubcomponentImpl(fragment);
    }
  }

  private final class PlayListsFragmentSubcomponentImpl implements PlayListsFragmentSubcomponent {
    private PlayListsFragmentSubcomponentImpl(PlayListsFragment fragment) {
    }

    private PlayListsFragment injectFragment(PlayListsFragment instance) {
      return instance;
    }

    @Override
    public void inject(PlayListsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Builder for the ui.playlists PlayListsFragment, reached through playListsBuilder.
   */
  private final class PlayListsFragmentSubcomponentBuilder implements PlayListsFragmentSubcomponent.Builder {
    @Override
    public PlayListsFragmentSubcomponent create(PlayListsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlayListsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for CreatePlaylistFragment, reached through createPlaylistBuilder; it sets the
   * shared factory, connection manager and image loader.
   */
  private final class CreatePlaylistFragmentSubcomponentImpl implements CreatePlaylistFragmentSubcomponent {
    private CreatePlaylistFragmentSubcomponentImpl(CreatePlaylistFragment fragment) {
    }

    private CreatePlaylistFragment injectFragment(CreatePlaylistFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(CreatePlaylistFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null CreatePlaylistFragment, then returns a new subcomponent.
   */
  private final class CreatePlaylistFragmentSubcomponentBuilder implements CreatePlaylistFragmentSubcomponent.Builder {
    @Override
    public CreatePlaylistFragmentSubcomponent create(CreatePlaylistFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CreatePlaylistFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for AwardDialogFragment, reached through preferenceBuilder. It sets fields
   * directly, and the ConnectionStateManager is not among them.
   */
  private final class AwardDialogFragmentSubcomponentImpl implements AwardDialogFragmentSubcomponent {
    private AwardDialogFragmentSubcomponentImpl(AwardDialogFragment fragment) {
    }

    private AwardDialogFragment injectFragment(AwardDialogFragment instance) {
      // The scoped ProfileImageLoader, the same instance other fragments get through setEventBus.
      instance.imageLoader = profileImageLoaderProvider.get();
      instance.viewModelFactory = (ViewModelProvider.Factory) viewModelFactoryProvider.get();
      return instance;
    }

    @Override
    public void inject(AwardDialogFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null AwardDialogFragment, then returns a new subcomponent.
   */
  private final class AwardDialogFragmentSubcomponentBuilder implements AwardDialogFragmentSubcomponent.Builder {
    @Override
    public AwardDialogFragmentSubcomponent create(AwardDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AwardDialogFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for SettingsFragment, reached through settingsBuilder; it sets the same three
   * scoped values.
   */
  private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {
    }

    private SettingsFragment injectFragment(SettingsFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null SettingsFragment, then returns a new subcomponent.
   */
  private final class SettingsFragmentSubcomponentBuilder implements SettingsFragmentSubcomponent.Builder {
    @Override
    public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for RequestViewFragment, reached through requestViewBuilder; it sets the shared
   * factory, connection manager and image loader.
   */
  private final class RequestViewFragmentSubcomponentImpl implements RequestViewFragmentSubcomponent {
    private RequestViewFragmentSubcomponentImpl(RequestViewFragment fragment) {
    }

    private RequestViewFragment injectFragment(RequestViewFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(RequestViewFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null RequestViewFragment, then returns a new subcomponent.
   */
  private final class RequestViewFragmentSubcomponentBuilder implements RequestViewFragmentSubcomponent.Builder {
    @Override
    public RequestViewFragmentSubcomponent create(RequestViewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RequestViewFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for playlists2.PlaylistsFragment, typed as ScreenSubcomponent and reached through
   * screenBuilder; it sets the same three scoped values.
   */
  private final class PlaylistsFragmentSubcomponentImpl implements ScreenSubcomponent {
    private PlaylistsFragmentSubcomponentImpl(PlaylistsFragment fragment) {
    }

    private PlaylistsFragment injectFragment(PlaylistsFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(PlaylistsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null PlaylistsFragment, then returns a new ScreenSubcomponent.
   */
  private final class PlaylistsFragmentSubcomponentBuilder implements ScreenSubcomponent.Builder {
    @Override
    public ScreenSubcomponent create(PlaylistsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PlaylistsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for AppAgreementFragment, reached through appAgreementBuilder; it sets the shared
   * factory, connection manager and image loader.
   */
  private final class AppAgreementFragmentSubcomponentImpl implements AppAgreementFragmentSubcomponent {
    private AppAgreementFragmentSubcomponentImpl(AppAgreementFragment fragment) {
    }

    private AppAgreementFragment injectFragment(AppAgreementFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(AppAgreementFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null AppAgreementFragment, then returns a new subcomponent.
   */
  private final class AppAgreementFragmentSubcomponentBuilder implements AppAgreementFragmentSubcomponent.Builder {
    @Override
    public AppAgreementFragmentSubcomponent create(AppAgreementFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AppAgreementFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for ShareContentFragment, reached through shareContentBuilder; it sets the same
   * three scoped values.
   */
  private final class ShareContentFragmentSubcomponentImpl implements ShareContentFragmentSubcomponent {
    private ShareContentFragmentSubcomponentImpl(ShareContentFragment fragment) {
    }

    private ShareContentFragment injectFragment(ShareContentFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(ShareContentFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null ShareContentFragment, then returns a new subcomponent.
   */
  private final class ShareContentFragmentSubcomponentBuilder implements ShareContentFragmentSubcomponent.Builder {
    @Override
    public ShareContentFragmentSubcomponent create(ShareContentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ShareContentFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for EventDetailsFragment, reached through eventDetailsBuilder; it sets the shared
   * factory, connection manager and image loader.
   */
  private final class EventDetailsFragmentSubcomponentImpl implements EventDetailsFragmentSubcomponent {
    private EventDetailsFragmentSubcomponentImpl(EventDetailsFragment fragment) {
    }

    private EventDetailsFragment injectFragment(EventDetailsFragment instance) {
      ViewModelMembersInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) viewModelFactoryProvider.get());
      ViewModelMembersInjector.setConnectionStateManager(instance, connectionStateManagerProvider.get());
      ViewModelMembersInjector.setEventBus(instance, profileImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(EventDetailsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Rejects a null EventDetailsFragment, then returns a new subcomponent.
   */
  private final class EventDetailsFragmentSubcomponentBuilder implements EventDetailsFragmentSubcomponent.Builder {
    @Override
    public EventDetailsFragmentSubcomponent create(EventDetailsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EventDetailsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Collects the Application and builds the component with a fresh instance of every module.
   */
  private static final class AppComponentBuilder implements ContentLibInitializer.Builder {
    /**
     * Stays null until setApplication is called; build checks it.
     */
    private Application application;

    @Override
    public ContentLibInitializer.Builder setApplication(Application application) {
      // A null Application fails here with a NullPointerException rather than later in build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ContentLibInitializer build() {
      // Throws IllegalStateException if setApplication was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build creates new modules and a new component, so two builds give two graphs whose
      // scoped singletons are not shared.
      return new AppComponentImpl(new AppContextModule(), new NetworkAndRepositoryModule(), new ClockAndTrackerModule(), new RepositoryUseCaseModule(), new NotificationModule(), new UserProfileModule(), new ProgressModule(), new ReportModule(), new DownloadQueueModule(), new ContentUseCaseModule(), new UserSessionModule(), new DownloadMetadataModule(), new ContentLinkModule(), new TinCanModule(), new CoreModule(), new NetworkErrorModule(), new ConnectionModule(), new ConnectionStateUseCaseModule(), new EventsModule(), new CourseStateModule(),
          new WorkManagerModule(), new BindingModule(), new RepositoryUseCaseBindingModule(), new UserRepositoryModule(), new UserRepoModule(), new RepoModule(), new UserModule(), new ContentModule(), new UserProfileLiveModule(), application);
    }
  }
}
