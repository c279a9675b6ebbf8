/*
 * Wires Android activities, a messaging service and fragments to their dependencies through
 * Dagger's android injection. Each screen class is keyed to a Provider of an
 * AndroidInjector.Factory. The factory's create rejects a null instance and returns a small
 * injector, whose inject call pushes values into the instance through static members-injector
 * setters. Inner classes reach the outer component's Provider fields through
 * AppComponentImpl.this, and FragmentSubcomponent serves PlayerActivity with its own builder
 * Providers for fragments. Most fragment injectors set the same three members, a
 * ViewModelProvider.Factory, a ConnectionStateManager and a ProfileImageLoader passed as the event
 * bus, and create alone sets nothing on the instance until inject is called.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import awards.ui.AwardDialogFragment;
import app.awards.AwardDialogMembersInjector;
import app.content.ViewModelMembersInjector;
import app.contentplay.ContentPlayer;
import app.contentplay.PlayerMembersInjector;
import app.deviceinfo.DeviceInfo;
import app.di2.AddToPlaylistDialogFragmentSubcomponent;
import app.di2.AgreementActivitySubcomponent;
import app.di2.AppAgreementFragmentSubcomponent;
import app.di2.AwardDialogFragmentSubcomponent;
import app.di2.AwardsFragmentSubcomponent;
import app.di2.BrowseFragmentSubcomponent;
import app.di2.ContentDetailsFragmentSubcomponent;
import app.di2.CreatePlaylistFragmentSubcomponent;
import app.di2.DownloadFragmentSubcomponent;
import app.di2.EventDetailsFragmentSubcomponent;
import app.di2.EventsFragmentSubcomponent;
import app.di2.FAQFragmentSubcomponent;
import app.di2.HelpFragmentSubcomponent;
import app.di2.HomeFragmentSubcomponent;
import app.di2.LoginFragmentSubcomponent;
import app.di2.MessagingServiceSubcomponent;
import app.di2.NotificationFragmentSubcomponent;
import app.di2.NotificationModule;
import app.di2.PdfViewFragmentSubcomponent;
import app.di2.PlayListsFragmentSubcomponent;
import app.di2.PlayerActivitySubcomponent;
import app.di2.PlaylistFragmentSubcomponent;
import app.di2.ProfileEditFragmentSubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.QuestionnaireFragmentSubcomponent;
import app.di2.RequestViewFragmentSubcomponent;
import app.di2.ScreenSubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.SettingsFragmentSubcomponent;
import app.di2.ShareContentFragmentSubcomponent;
import app.di2.UserProfileLiveModule;
import app.di2.UserProfileModule;
import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import app.notification.HleFirebaseMessagingServiceMembersInjector;
import app.persistence.ContentDao;
import app.playlist.AddToPlaylistDialogFragment;
import app.playlist.AddToPlaylistMembersInjector;
import app.prefs.NetworkStatus;
import app.repository.UserSessionRepository;
import app.session.SessionRepository;
import app.state.TinCanManager;
import app.ui.ExecutorProvider;
import app.ui.ProfileImageLoader;
import app.util.SupportFragmentMembersInjector;
import app.utils.AgentUtils;
import playlists2.PlaylistsFragment;
import com.hl.ecosystem.content.player.PlayerActivity;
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

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Every inner class here is non-static, so each injector it creates keeps a hidden reference to
 * this component and reads providers from it on every inject call rather than copying values at
 * creation.
 */
public final class AppComponentImpl implements ContentLibInitializer {
    /**
     * Module references are stored exactly as passed to the constructor; nothing checks them for
     * null, so a null module is kept as null.
     */
    private final UserProfileModule userProfileModule;
    private final UserProfileLiveModule userProfileLiveModule;
    /**
     * The constructor below leaves every Provider field unassigned, so each must be assigned
     * before any injector reads through it; reading an unset field throws NullPointerException.
     */
    private Provider<ExecutorProvider> executorProviderProvider;
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<NetworkStatus> networkStatusProvider;
    private Provider<TinCanManager> tinCanManagerProvider;
    private Provider<ContentDao> contentDaoProvider;
    private Provider<X509TrustManager> trustManagerProvider;
    /**
     * This field and otherClientProvider share one type, as do the two ApiService and the two
     * DownloadApiService Providers, so each binding is told apart only by its field and a change
     * must pick the intended field.
     */
    private Provider<xf.z_2> clientProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<HleApiService> hleApiServiceProvider;
    private Provider<DownloadApiService> downloadApiServiceProvider;
    private Provider<xf.z_2> otherClientProvider;
    private Provider<DownloadApiService> otherDownloadApiServiceProvider;
    private Provider<RemoteDataSource> remoteDataSourceProvider;
    private Provider<androidx.lifecycle.c0_2<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;
    private Provider<ConnectionStateManager> connectionStateManagerProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<UserSessionRepository> userSessionRepositoryProvider;
    private Provider<ApiService> otherApiServiceProvider;
    private Provider<SessionRepository> sessionRepositoryProvider;
    private Provider<ContentPlayer> contentPlayerProvider;
    private Provider<AgentUtils> agentUtilsProvider;
    private final Application application;
    private final NotificationModule notificationModule;

    /**
     * Stores the three modules and the Application without checking or copying them; no Provider
     * is created at this point.
     */
    public AppComponentImpl(UserProfileModule userProfileModule, UserProfileLiveModule userProfileLiveModule,
            NotificationModule notificationModule, Application application) {
        this.userProfileModule = userProfileModule;
        this.userProfileLiveModule = userProfileLiveModule;
        this.notificationModule = notificationModule;
        this.application = application;
    }

    /**
     * Injector for the messaging service; its constructor takes the service only to satisfy the
     * factory call and keeps no state, so injectMembers works on whatever service it is handed.
     */
    private final class HleFirebaseMessagingServiceInjector implements MessagingServiceSubcomponent {

        private HleFirebaseMessagingServiceInjector(HleFirebaseMessagingService service) {
        }

        private HleFirebaseMessagingService injectMembers(HleFirebaseMessagingService service) {
            // The notification handler comes straight from lifecycleOwnerOf on the outer
            // component, not from a Provider get(), so its value is whatever that call returns
            // when inject runs.
            HleFirebaseMessagingServiceMembersInjector.injectNotificationHandler(service, lifecycleOwnerOf(AppComponentImpl.this));
            return service;
        }

        @Override
        public void inject(HleFirebaseMessagingService service) {
            // injectMembers returns the service, but that result is dropped because the
            // interface's inject method is void.
            this.injectMembers(service);
        }
    }

    /**
     * Factory for the messaging-service injector; each create call yields a new injector instance,
     * and the injector's only shared state is the enclosing component.
     */
    private final class HleFirebaseMessagingServiceBuilder implements MessagingServiceSubcomponent.Builder {

        @Override
        public MessagingServiceSubcomponent create(HleFirebaseMessagingService service) {
            // Preconditions.checkNotNull throws NullPointerException on a null service, so a null
            // never reaches the injector.
            Preconditions.checkNotNull(service);
            return new HleFirebaseMessagingServiceInjector(service);
        }
    }

    /**
     * Builds a new AgreementSubcomponentImpl for each activity passed in, after the same null
     * check the other factories use.
     */
    private final class AgreementActivityBuilder implements AgreementActivitySubcomponent.Builder {

        @Override
        public AgreementActivitySubcomponent create(AgreementActivity activity) {
            Preconditions.checkNotNull(activity);
            return new AgreementSubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for PlayerActivity: it injects the activity itself and owns one builder
     * Provider per fragment type, which injectorFactoryMap exposes next to the outer component's
     * activity and service factories.
     */
    private final class FragmentSubcomponent implements PlayerActivitySubcomponent {
        /**
         * Each Provider in this group is the map value for exactly one fragment class in
         * injectorFactoryMap, which is the only place the shown code reads them.
         */
        private Provider<HomeFragmentSubcomponent.Builder> homeFragmentBuilderProvider;
        private Provider<BrowseFragmentSubcomponent.Builder> browseFragmentBuilderProvider;
        private Provider<ContentDetailsFragmentSubcomponent.Builder> contentDetailsFragmentBuilderProvider;
        private Provider<EventsFragmentSubcomponent.Builder> eventsFragmentBuilderProvider;
        private Provider<LoginFragmentSubcomponent.Builder> loginFragmentBuilderProvider;
        private Provider<QuestionnaireFragmentSubcomponent.Builder> questionnaireFragmentBuilderProvider;
        private Provider<ProfileFragmentSubcomponent.Builder> profileFragmentBuilderProvider;
        private Provider<SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;
        private Provider<NotificationFragmentSubcomponent.Builder> notificationFragmentBuilderProvider;
        private Provider<DownloadFragmentSubcomponent.Builder> downloadFragmentBuilderProvider;
        private Provider<AwardsFragmentSubcomponent.Builder> awardsFragmentBuilderProvider;
        private Provider<HelpFragmentSubcomponent.Builder> helpFragmentBuilderProvider;
        private Provider<FAQFragmentSubcomponent.Builder> faqFragmentBuilderProvider;
        private Provider<ProfileEditFragmentSubcomponent.Builder> profileEditFragmentBuilderProvider;
        private Provider<PlaylistFragmentSubcomponent.Builder> playlistFragmentBuilderProvider;
        private Provider<PdfViewFragmentSubcomponent.Builder> pdfViewFragmentBuilderProvider;
        private Provider<AddToPlaylistDialogFragmentSubcomponent.Builder> addToPlaylistDialogFragmentBuilderProvider;
        private Provider<PlayListsFragmentSubcomponent.Builder> playListsFragmentBuilderProvider;
        private Provider<CreatePlaylistFragmentSubcomponent.Builder> createPlaylistFragmentBuilderProvider;
        private Provider<AwardDialogFragmentSubcomponent.Builder> awardDialogFragmentBuilderProvider;
        private Provider<SettingsFragmentSubcomponent.Builder> settingsFragmentBuilderProvider;
        private Provider<RequestViewFragmentSubcomponent.Builder> requestViewFragmentBuilderProvider;
        /**
         * This Provider is keyed to PlaylistsFragment from the playlists2 package, a different
         * class from the PlayListsFragment served by playListsFragmentBuilderProvider above.
         */
        private Provider<ScreenSubcomponent.Builder> screenBuilderProvider;
        private Provider<AppAgreementFragmentSubcomponent.Builder> appAgreementFragmentBuilderProvider;
        private Provider<ShareContentFragmentSubcomponent.Builder> shareContentFragmentBuilderProvider;
        private Provider<EventDetailsFragmentSubcomponent.Builder> eventDetailsFragmentBuilderProvider;

        /**
         * Factory for ContentDetailsFragment injectors; a null fragment fails the check before any
         * injector is built.
         */
        private final class ContentDetailsFragmentBuilder implements ContentDetailsFragmentSubcomponent.Builder {

            @Override
            public ContentDetailsFragmentSubcomponent create(ContentDetailsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ContentDetailsFragmentInjector(fragment);
            }
        }

        /**
         * Sets three members on the activity in order: this subcomponent's own android injector, a
         * view model factory from the outer component, and a content player from the outer
         * component; both outer values are fetched with get() on every call.
         */
        private PlayerActivity injectPlayerActivity(PlayerActivity activity) {
            PlayerMembersInjector.setAndroidInjector(activity, this.androidInjector());
            PlayerMembersInjector.setViewModelFactory(activity, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
            // The get() result is cast to ContentPlayer, so the provider returned by
            // sessionProviderOf must yield a ContentPlayer or the cast throws ClassCastException
            // during injection.
            PlayerMembersInjector.setContentPlayer(activity, (ContentPlayer) AppComponentImpl.sessionProviderOf(AppComponentImpl.this).get());
            return activity;
        }

        // Injector factories keyed by the activity, service or fragment class they inject.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
            // Sized for the 32 entries put below, six activities and a service from the outer
            // component plus 26 fragments from this subcomponent; a new map is built on every
            // call, and a class not listed finds no factory. Each raw (Provider) cast is needed
            // because Java generics are invariant: a Provider of a specific subcomponent Builder
            // is not a Provider of AndroidInjector.Factory, even when the Builder implements that
            // factory.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32)
                    .put(MainActivity.class, AppComponentImpl.mainProviderOf(AppComponentImpl.this))
                    .put(LoginActivity.class, AppComponentImpl.loginProviderOf(AppComponentImpl.this))
                    .put(PlayerActivity.class, AppComponentImpl.playerProviderOf(AppComponentImpl.this))
                    .put(AgreementActivity.class, AppComponentImpl.dataProviderOf(AppComponentImpl.this))
                    .put(PdfViewActivity.class, AppComponentImpl.pdfProviderOf(AppComponentImpl.this))
                    .put(HleFirebaseMessagingService.class, AppComponentImpl.messagingProviderOf(AppComponentImpl.this))

                    .put(HomeFragment.class, (Provider) this.homeFragmentBuilderProvider)
                    .put(BrowseFragment.class, (Provider) this.browseFragmentBuilderProvider)
                    .put(ContentDetailsFragment.class, (Provider) this.contentDetailsFragmentBuilderProvider)
                    .put(EventsFragment.class, (Provider) this.eventsFragmentBuilderProvider)
                    .put(LoginFragment.class, (Provider) this.loginFragmentBuilderProvider)
                    .put(QuestionnaireFragment.class, (Provider) this.questionnaireFragmentBuilderProvider)
                    .put(ProfileFragment.class, (Provider) this.profileFragmentBuilderProvider)
                    .put(SearchFragment.class, (Provider) this.searchFragmentBuilderProvider)
                    .put(NotificationFragment.class, (Provider) this.notificationFragmentBuilderProvider)
                    .put(DownloadFragment.class, (Provider) this.downloadFragmentBuilderProvider)
                    .put(AwardsFragment.class, (Provider) this.awardsFragmentBuilderProvider)
                    .put(HelpFragment.class, (Provider) this.helpFragmentBuilderProvider)
                    .put(FAQFragment.class, (Provider) this.faqFragmentBuilderProvider)
                    .put(ProfileEditFragment.class, (Provider) this.profileEditFragmentBuilderProvider)
                    .put(PlaylistFragment.class, (Provider) this.playlistFragmentBuilderProvider)
                    .put(PDFViewFragment.class, (Provider) this.pdfViewFragmentBuilderProvider)
                    .put(AddToPlaylistDialogFragment.class, (Provider) this.addToPlaylistDialogFragmentBuilderProvider)
                    .put(PlayListsFragment.class, (Provider) this.playListsFragmentBuilderProvider)
                    .put(CreatePlaylistFragment.class, (Provider) this.createPlaylistFragmentBuilderProvider)
                    .put(AwardDialogFragment.class, (Provider) this.awardDialogFragmentBuilderProvider)
                    .put(SettingsFragment.class, (Provider) this.settingsFragmentBuilderProvider)
                    .put(RequestViewFragment.class, (Provider) this.requestViewFragmentBuilderProvider)
                    .put(PlaylistsFragment.class, (Provider) this.screenBuilderProvider)
                    .put(AppAgreementFragment.class, (Provider) this.appAgreementFragmentBuilderProvider)
                    .put(ShareContentFragment.class, (Provider) this.shareContentFragmentBuilderProvider)
                    .put(EventDetailsFragment.class, (Provider) this.eventDetailsFragmentBuilderProvider)
                    .build();
        }

        @Override
        public void inject(PlayerActivity playerActivity) {
            injectPlayerActivity(playerActivity);
        }

        /**
         * Injects an EventDetailsFragment with the three shared members; the constructor drops its
         * argument, so the injector holds no per-fragment state.
         */
        private final class EventDetailsInjector implements EventDetailsFragmentSubcomponent {

            private EventDetailsInjector(EventDetailsFragment fragment) {
            }

            private EventDetailsFragment injectMembers(EventDetailsFragment fragment) {
                // Each get() runs when inject is called, so the fragment receives the values the
                // outer providers yield at that moment, not at the time the injector was created.
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                // The event-bus value is cast to ProfileImageLoader; a provider yielding another
                // type would throw ClassCastException at this line during injection.
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(EventDetailsFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Each create call returns a fresh EventDetailsInjector; two fragments never share an
         * injector instance through this factory.
         */
        private final class EventDetailsInjectorFactory implements EventDetailsFragmentSubcomponent.Builder {

            @Override
            public EventDetailsFragmentSubcomponent create(EventDetailsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new EventDetailsInjector(fragment);
            }
        }

        /**
         * Sets the same three members as EventDetailsInjector; these injectors share no helper, so
         * changing one fragment's dependencies means editing its own injectMembers.
         */
        private final class ShareContentInjector implements ShareContentFragmentSubcomponent {

            private ShareContentInjector(ShareContentFragment fragment) {
            }

            /**
             * Order of the three setters matches the other fragment injectors: view model factory
             * first, then connection state manager, then event bus.
             */
            private ShareContentFragment injectMembers(ShareContentFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(ShareContentFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Null-checks the fragment before building its injector; the check runs in create, so
         * inject itself never sees a null from this path.
         */
        private final class ShareContentInjectorFactory implements ShareContentFragmentSubcomponent.Builder {

            @Override
            public ShareContentFragmentSubcomponent create(ShareContentFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ShareContentInjector(fragment);
            }
        }

        /**
         * Injects an AppAgreementFragment; these values reach the fragment only when inject is
         * called, not when the factory creates the injector.
         */
        private final class AppAgreementInjector implements AppAgreementFragmentSubcomponent {

            private AppAgreementInjector(AppAgreementFragment fragment) {
            }

            private AppAgreementFragment injectMembers(AppAgreementFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(AppAgreementFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for AppAgreementFragment injectors, returned for that key through
         * appAgreementFragmentBuilderProvider.
         */
        private final class AppAgreementInjectorFactory implements AppAgreementFragmentSubcomponent.Builder {

            @Override
            public AppAgreementFragmentSubcomponent create(AppAgreementFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AppAgreementInjector(fragment);
            }
        }

        /**
         * Injects PlaylistsFragment from the playlists2 package through ScreenSubcomponent, giving
         * it the same three members as the app's own fragments.
         */
        private final class ThirdPartyFragmentInjector implements ScreenSubcomponent {

            private ThirdPartyFragmentInjector(PlaylistsFragment fragment) {
            }

            /**
             * All three values are read from the outer component through AppComponentImpl.this,
             * because this class sits two levels deep inside FragmentSubcomponent.
             */
            private PlaylistsFragment injectMembers(PlaylistsFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(PlaylistsFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for the playlists2 PlaylistsFragment injector; it backs screenBuilderProvider's
         * entry in injectorFactoryMap.
         */
        private final class ThirdPartyFragmentInjectorFactory implements ScreenSubcomponent.Builder {

            @Override
            public ScreenSubcomponent create(PlaylistsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ThirdPartyFragmentInjector(fragment);
            }
        }

        /**
         * Injects a RequestViewFragment with the view model factory, connection state manager and
         * event bus, each fetched anew on every inject call.
         */
        private final class RequestViewInjector implements RequestViewFragmentSubcomponent {

            private RequestViewInjector(RequestViewFragment fragment) {
            }

            private RequestViewFragment injectMembers(RequestViewFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(RequestViewFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Null-checks the fragment, then returns a new RequestViewInjector; the injector keeps
         * nothing from the argument.
         */
        private final class RequestViewInjectorFactory implements RequestViewFragmentSubcomponent.Builder {

            @Override
            public RequestViewFragmentSubcomponent create(RequestViewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new RequestViewInjector(fragment);
            }
        }

        /**
         * Injects a SettingsFragment with the same three members as the other fragment injectors
         * in this subcomponent.
         */
        private final class SettingsInjector implements SettingsFragmentSubcomponent {

            private SettingsInjector(SettingsFragment fragment) {
            }

            /**
             * If the outer viewModelProviderOf provider is unusable, the first setter fails and
             * the other two members stay unset, since no step here catches errors.
             */
            private SettingsFragment injectMembers(SettingsFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(SettingsFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for SettingsFragment injectors; each call yields a separate, stateless injector.
         */
        private final class SettingsInjectorFactory implements SettingsFragmentSubcomponent.Builder {

            @Override
            public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SettingsInjector(fragment);
            }
        }

        /**
         * AwardDialogFragment receives only two members, through AwardDialogMembersInjector rather
         * than ViewModelMembersInjector, and gets no ConnectionStateManager.
         */
        private final class SupportFragmentInjector implements AwardDialogFragmentSubcomponent {

            private SupportFragmentInjector(AwardDialogFragment fragment) {
            }

            /**
             * Here the event bus is set before the view model factory, the reverse of the
             * ViewModelMembersInjector-based fragments.
             */
            private AwardDialogFragment injectMembers(AwardDialogFragment fragment) {
                AwardDialogMembersInjector.setEventBus(fragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                AwardDialogMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) viewModelProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(AwardDialogFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for AwardDialogFragment injectors, keyed in the map through
         * awardDialogFragmentBuilderProvider.
         */
        private final class SupportFragmentInjectorFactory implements AwardDialogFragmentSubcomponent.Builder {

            @Override
            public AwardDialogFragmentSubcomponent create(AwardDialogFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SupportFragmentInjector(fragment);
            }
        }

        /**
         * Injects a CreatePlaylistFragment with the three shared members fetched from the outer
         * component on each call.
         */
        private final class CreatePlaylistInjector implements CreatePlaylistFragmentSubcomponent {

            private CreatePlaylistInjector(CreatePlaylistFragment fragment) {
            }

            private CreatePlaylistFragment injectMembers(CreatePlaylistFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(CreatePlaylistFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Each create call null-checks and returns a fresh CreatePlaylistInjector.
         */
        private final class CreatePlaylistInjectorFactory implements CreatePlaylistFragmentSubcomponent.Builder {

            @Override
            public CreatePlaylistFragmentSubcomponent create(CreatePlaylistFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CreatePlaylistInjector(fragment);
            }
        }

        /**
         * Both the constructor and inject ignore the fragment, so injecting a PlayListsFragment
         * leaves it unchanged; only the builder's null check has any effect.
         */
        private final class PlayListsInjector implements PlayListsFragmentSubcomponent {

            private PlayListsInjector(PlayListsFragment fragment) {
            }

            @Override
            public void inject(PlayListsFragment fragment) {
                // This fragment has no injected members.
            }
        }

        /**
         * Still registered under PlayListsFragment in injectorFactoryMap, so a lookup for that
         * class succeeds even though inject does nothing.
         */
        private final class PlayListsFragmentBuilder implements PlayListsFragmentSubcomponent.Builder {

            @Override
            public PlayListsFragmentSubcomponent create(PlayListsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PlayListsInjector(fragment);
            }
        }

        /**
         * AddToPlaylistDialogFragment gets a child injector plus a view model factory and a
         * connection state manager, and no event bus.
         */
        private final class DetailFragmentInjector implements AddToPlaylistDialogFragmentSubcomponent {

            private DetailFragmentInjector(AddToPlaylistDialogFragment dialogFragment) {
            }

            private AddToPlaylistDialogFragment injectMembers(AddToPlaylistDialogFragment dialogFragment) {
                // FragmentSubcomponent.this is named explicitly because the call sits inside a
                // nested injector; the child injector comes from the enclosing subcomponent, not
                // from the outer component.
                SupportFragmentMembersInjector.injectChildInjector(dialogFragment, FragmentSubcomponent.this.androidInjector());
                AddToPlaylistMembersInjector.setViewModelFactory(dialogFragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                AddToPlaylistMembersInjector.setConnectionStateManager(dialogFragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                return dialogFragment;
            }

            @Override
            public void inject(AddToPlaylistDialogFragment dialogFragment) {
                this.injectMembers(dialogFragment);
            }
        }

        /**
         * Factory for the add-to-playlist dialog's injector; a null dialog fragment throws
         * NullPointerException before the injector exists.
         */
        private final class DetailFragmentInjectorFactory implements AddToPlaylistDialogFragmentSubcomponent.Builder {

            @Override
            public AddToPlaylistDialogFragmentSubcomponent create(AddToPlaylistDialogFragment dialogFragment) {
                Preconditions.checkNotNull(dialogFragment);
                return new DetailFragmentInjector(dialogFragment);
            }
        }

        /**
         * Injects a PDFViewFragment with the three shared members, read from the outer component's
         * providers at inject time.
         */
        private final class PdfViewInjector implements PdfViewFragmentSubcomponent {

            private PdfViewInjector(PDFViewFragment fragment) {
            }

            private PDFViewFragment injectMembers(PDFViewFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(PDFViewFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for PDFViewFragment injectors, the value behind pdfViewFragmentBuilderProvider's
         * key.
         */
        private final class PdfViewFragmentBuilder implements PdfViewFragmentSubcomponent.Builder {

            @Override
            public PdfViewFragmentSubcomponent create(PDFViewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PdfViewInjector(fragment);
            }
        }

        /**
         * Injects a PlaylistFragment with the same three members as the other
         * ViewModelMembersInjector-based fragments.
         */
        private final class PlaylistInjector implements PlaylistFragmentSubcomponent {

            private PlaylistInjector(PlaylistFragment fragment) {
            }

            private PlaylistFragment injectMembers(PlaylistFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(PlaylistFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Null-checks the fragment and returns a new PlaylistInjector per call.
         */
        private final class PlaylistInjectorFactory implements PlaylistFragmentSubcomponent.Builder {

            @Override
            public PlaylistFragmentSubcomponent create(PlaylistFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PlaylistInjector(fragment);
            }
        }

        /**
         * Injects a ProfileEditFragment; the three values come from the outer component, so every
         * fragment injected here draws on the same providers.
         */
        private final class ProfileEditInjector implements ProfileEditFragmentSubcomponent {

            private ProfileEditInjector(ProfileEditFragment fragment) {
            }

            private ProfileEditFragment injectMembers(ProfileEditFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(ProfileEditFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for ProfileEditFragment injectors; the fragment is checked for null but not
         * kept.
         */
        private final class ProfileEditInjectorFactory implements ProfileEditFragmentSubcomponent.Builder {

            @Override
            public ProfileEditFragmentSubcomponent create(ProfileEditFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ProfileEditInjector(fragment);
            }
        }

        /**
         * Injects a FAQFragment with the view model factory, connection state manager and event
         * bus.
         */
        private final class FAQFragmentInjector implements FAQFragmentSubcomponent {

            private FAQFragmentInjector(FAQFragment fragment) {
            }

            private FAQFragment injectMembers(FAQFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(FAQFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for FAQFragment injectors, backing faqFragmentBuilderProvider's map entry.
         */
        private final class FaqInjectorFactory implements FAQFragmentSubcomponent.Builder {

            @Override
            public FAQFragmentSubcomponent create(FAQFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new FAQFragmentInjector(fragment);
            }
        }

        /**
         * Injects a HelpFragment with the three shared members, fetched by get() on each inject
         * call.
         */
        private final class HelpInjector implements HelpFragmentSubcomponent {

            private HelpInjector(HelpFragment fragment) {
            }

            private HelpFragment injectMembers(HelpFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(HelpFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Each create call null-checks and returns a fresh HelpInjector.
         */
        private final class HelpFragmentBuilder implements HelpFragmentSubcomponent.Builder {

            @Override
            public HelpFragmentSubcomponent create(HelpFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new HelpInjector(fragment);
            }
        }

        /**
         * Injects an AwardsFragment with the same three members; the award dialog uses a separate
         * injector with a different member set.
         */
        private final class AwardsInjector implements AwardsFragmentSubcomponent {

            private AwardsInjector(AwardsFragment fragment) {
            }

            private AwardsFragment injectMembers(AwardsFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(AwardsFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for AwardsFragment injectors; a null fragment throws NullPointerException here.
         */
        private final class AwardsInjectorFactory implements AwardsFragmentSubcomponent.Builder {

            @Override
            public AwardsFragmentSubcomponent create(AwardsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AwardsInjector(fragment);
            }
        }

        /**
         * Injects a DownloadFragment with the view model factory, connection state manager and
         * event bus from the outer component.
         */
        private final class DownloadInjector implements DownloadFragmentSubcomponent {

            private DownloadInjector(DownloadFragment fragment) {
            }

            private DownloadFragment injectMembers(DownloadFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(DownloadFragment fragment) {
                this.injectMembers(fragment);
            }
        }

        /**
         * Factory for DownloadFragment injectors, keyed through downloadFragmentBuilderProvider.
         */
        private final class DownloadFragmentBuilder implements DownloadFragmentSubcomponent.Builder {

            @Override
            public DownloadFragmentSubcomponent create(DownloadFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new DownloadInjector(fragment);
            }
        }

        /**
         * Injects a NotificationFragment with the three shared members; its helper is named
         * injectFragment, but it does the same work as injectMembers in the sibling injectors.
         */
        private final class NotificationFragmentInjector implements NotificationFragmentSubcomponent {

            private NotificationFragmentInjector(NotificationFragment fragment) {
            }

            private NotificationFragment injectFragment(NotificationFragment fragment) {
                ViewModelMembersInjector.setViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory)viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(fragment, (ConnectionStateManager)connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(fragment, (ProfileImageLoader)analyticsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(NotificationFragment fragment) {
                // The fragment returned by injectFragment is dropped because inject is void; the
                // members are already set on the passed instance.
                this.injectFragment(fragment);
            }
        }

    }
}
