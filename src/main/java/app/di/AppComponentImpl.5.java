/*
 * Connects Android entry points to their dependencies: the root component holds three module
 * instances, the Application and a set of Provider fields. Inner classes build subcomponents for a
 * messaging service, an agreement activity and a player activity. A call starts at a Provider in
 * FragmentSubcomponent, whose get() returns a new builder; the builder's create null-checks the
 * fragment and constructs a subcomponent; that subcomponent's inject calls injectFields.
 * injectFields obtains three values through helper methods that take AppComponentImpl.this and
 * passes them to ViewModelMembersInjector setters, so the shown fragment subcomponents read from
 * the same root-level providers. FragmentSubcomponent's providers must be assigned by initialize,
 * which its constructor runs, before any of them is used.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import app.agent.AgentUtils;
import app.content.ViewModelMembersInjector;
import app.contentplay.ContentPlayer;
import app.deviceinfo.DeviceInfo;
import app.di2.*;
import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import app.notification.MessagingServiceInjector;
import app.persistence.ContentDao;
import app.prefs.NetworkStatus;
import app.repository.UserSessionRepository;
import app.session.SessionRepository;
import app.state.TinCanManager;
import app.ui.ExecutorProvider;
import app.ui.ProfileImageLoader;
import com.hl.ecosystem.content.player.PlayerActivity;
import com.hl.ecosystem.fcm.HleFirebaseMessagingService;
import com.hl.ecosystem.ui.agreement.AgreementActivity;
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
import com.hl.ecosystem.ui.playlist.CreatePlaylistFragment;
import com.hl.ecosystem.ui.playlists.PlayListsFragment;
import com.hl.ecosystem.ui.profile.ProfileFragment;
import com.hl.ecosystem.ui.questionnaire.QuestionnaireFragment;
import com.hl.ecosystem.ui.search.SearchFragment;
import com.hl.ecosystem.utils.ConnectionStateManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;
import java.util.Collections;
import javax.net.ssl.X509TrustManager;

/**
 * Root of the object graph. The module instances and the Application are final and fixed at
 * construction, while every Provider field is one graph entry that the nested classes reach through
 * AppComponentImpl.this. The nested classes are inner, not static, so each instance keeps a
 * reference to this component and cannot be created without one.
 */
public final class AppComponentImpl implements ContentLibInitializer {
    /**
     * The four final fields are assigned once, in the constructor, and never reassigned. The
     * constructor stores each argument as given without a null check, so a null module or
     * Application is kept as null.
     */
    private final UserProfileModule appModule;
    private final UserProfileLiveModule activityModule;
    private final NotificationModule serviceModule;
    private final Application application;

    /**
     * Arguments map by position to appModule, activityModule, serviceModule and application. Only
     * these four fields are assigned here; none of the Provider fields below is touched.
     */
    public AppComponentImpl(UserProfileModule appModule, UserProfileLiveModule activityModule,
            NotificationModule serviceModule, Application application) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.serviceModule = serviceModule;
        this.application = application;
    }

    /**
     * Provider of the Android Context. Callers go through get() instead of holding a Context
     * reference in this class.
     */
    private Provider<Context> contextProvider;


    /**
     * Yields NetworkStatus values; go by the declared type when choosing a provider, not by the
     * field name.
     */
    private Provider<NetworkStatus> apiClientProvider;


    /**
     * Provider of TinCanManager. Together with analyticsProvider2 and analyticsProvider3, this is
     * one of three fields with similar names but different types: TinCanManager, DeviceInfo and
     * AgentUtils.
     */
    private Provider<TinCanManager> analyticsProvider;


    /**
     * This field is a Provider of ContentDao. The ConnectionStateManager provider is
     * connectionStateManagerProvider, further down.
     */
    private Provider<ContentDao> connectionStateManager;


    /**
     * Provider of an X509TrustManager, the standard JSSE interface used to decide whether server
     * certificate chains are accepted.
     */
    private Provider<X509TrustManager> trustManagerProvider;


    /**
     * mainDispatcherProvider and authClientProvider share the type xf.z_2, so the type alone does
     * not tell them apart and a lookup has to pick the field by name.
     */
    private Provider<xf.z_2> mainDispatcherProvider;


    /**
     * cacheProvider and contentDataSource are both Provider<ApiService>. They are two separate
     * fields, so the code does not show whether their get() calls return the same object.
     */
    private Provider<ApiService> cacheProvider;


    /**
     * The only Provider of HleApiService in this class.
     */
    private Provider<HleApiService> cacheInterceptorProvider;


    /**
     * cacheInterceptorProvider2 and apiServiceProvider are both typed to DownloadApiService, so
     * the same type is reachable through two fields.
     */
    private Provider<DownloadApiService> cacheInterceptorProvider2;


    private Provider<xf.z_2> authClientProvider;


    private Provider<DownloadApiService> apiServiceProvider;


    /**
     * Provider of RemoteDataSource.
     */
    private Provider<RemoteDataSource> networkProvider;


    /**
     * Provider of an androidx.lifecycle.c0_2 parameterized with the remote Error model class from
     * com.hl.ecosystem.data.remote.models.
     */
    private Provider<androidx.lifecycle.c0_2<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;


    /**
     * Its type, ConnectionStateManager, is the type that each fragment's injectFields casts its
     * second value to before calling setConnectionStateManager.
     */
    private Provider<ConnectionStateManager> connectionStateManagerProvider;


    private Provider<DeviceInfo> analyticsProvider2;


    /**
     * UserSessionRepository and SessionRepository (databaseProvider below) are separate types with
     * separate providers.
     */
    private Provider<UserSessionRepository> dbProvider;


    private Provider<ApiService> contentDataSource;


    private Provider<SessionRepository> databaseProvider;


    /**
     * Provider of ContentPlayer.
     */
    private Provider<ContentPlayer> contentRepository;


    private Provider<AgentUtils> analyticsProvider3;

    /**
     * Provider of ExecutorProvider.
     */
    private Provider<ExecutorProvider> appConfig;

    /**
     * Provider of the Application. It sits beside the final application field, which holds the
     * instance passed to the constructor.
     */
    private Provider<Application> applicationProvider;


    /**
     * Subcomponent for the Firebase messaging service. It has no fields, so one instance can
     * inject any number of services.
     */
    private final class MessagingServiceSubcomponentImpl implements HleFirebaseMessagingServiceSubcomponent {
        /**
         * The service passed at creation is not stored; the service to fill is the one passed to
         * inject.
         */
        private MessagingServiceSubcomponentImpl(HleFirebaseMessagingService service) {
        }

        /**
         * Sets the notification handler to the value that lifecycleOwnerOf computes for this root
         * component, then returns the same service object so the call can be chained.
         */
        private HleFirebaseMessagingService injectFields(HleFirebaseMessagingService service) {
            MessagingServiceInjector.injectNotificationHandler(service, lifecycleOwnerOf(AppComponentImpl.this));
            return service;
        }

        /**
         * The reference returned by injectFields is dropped, because the service is changed in
         * place.
         */
        @Override
        public void inject(HleFirebaseMessagingService service) {
            injectFields(service);
        }
    }


    /**
     * Subcomponent for AgreementActivity. Its fragment builders and subcomponents are inner
     * classes nested inside it, so creating any of them needs an AgreementSubcomponentImpl
     * instance as well as the root component.
     */
    private final class AgreementSubcomponentImpl implements AgreementActivitySubcomponent {
        /**
         * This field is typed to the Home fragment builder even though its name refers to FAQ; go
         * by the type when wiring it.
         */
        private Provider<HomeFragmentSubcomponent.Builder> faqFactory;

        /**
         * The remaining builder providers are typed one per fragment: browse, content details,
         * notification, download and awards.
         */
        private Provider<BrowseFragmentSubcomponent.Builder> browseFragmentBuilder;

        private Provider<ContentDetailsFragmentSubcomponent.Builder> contentDetailsFragmentBuilder;

        private Provider<NotificationFragmentSubcomponent.Builder> notificationFragmentBuilder;

        private Provider<DownloadFragmentSubcomponent.Builder> downloadFragmentBuilder;

        private Provider<AwardsFragmentSubcomponent.Builder> awardsFragmentBuilder;

        /**
         * The activity argument is not kept; each fragment is wired by the nested classes.
         */
        private AgreementSubcomponentImpl(AgreementActivity activity) {
        }

        /**
         * Every create call builds a new subcomponent and caches nothing, so two fragments of the
         * same type never share one. The fragment goes to Preconditions.checkNotNull before the subcomponent is
         * constructed, and all builders below keep that order.
         */
        private final class HomeSubcomponentBuilder implements HomeFragmentSubcomponent.Builder {
            @Override
            public HomeFragmentSubcomponent create(HomeFragment homeFragment) {
                Preconditions.checkNotNull(homeFragment);
                return new HomeSubcomponentImpl(homeFragment);
            }
        }


        /**
         * Holds no per-fragment state, so each inject call fetches fresh values from the root's
         * providers, and injecting the same fragment twice calls get() twice on each.
         */
        private final class HomeSubcomponentImpl implements HomeFragmentSubcomponent {
            /**
             * The fragment passed at creation is dropped; inject must be called with the fragment
             * that is to be filled.
             */
            private HomeSubcomponentImpl(HomeFragment homeFragment) {


            }


            /**
             * Delegates to injectFields and ignores its return value, since the fragment is
             * changed in place.
             */
            @Override
            public void inject(HomeFragment homeFragment) {
                injectFields(homeFragment);
            }


            /**
             * Fills three members in a fixed order: the view model factory, the connection state
             * manager, then the value set through setEventBus. Each value comes from a helper that
             * is given AppComponentImpl.this.
             */
            private HomeFragment injectFields(HomeFragment homeFragment) {
                // The get() result is cast to androidx.lifecycle.k0_2.a_2. If the provider yields
                // another type, the cast throws ClassCastException and the two setters after it
                // never run.
                ViewModelMembersInjector.setViewModelFactory(homeFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                // The cast target matches the type of the root's connectionStateManagerProvider
                // field.
                ViewModelMembersInjector.setConnectionStateManager(homeFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                // setEventBus receives a ProfileImageLoader taken from analyticsProviderOf. What
                // the fragment gets is set by that value's type, not by the setter's name.
                ViewModelMembersInjector.setEventBus(homeFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                // Returns the argument itself, not a copy.
                return homeFragment;
            }


        }


        /**
         * Served by browseFragmentBuilder in FragmentSubcomponent, which makes a new one of these
         * on each get().
         */
        private final class BrowseSubcomponentBuilder implements BrowseFragmentSubcomponent.Builder {
            @Override
            public BrowseFragmentSubcomponent create(BrowseFragment browseFragment) {
                Preconditions.checkNotNull(browseFragment);
                return new BrowseSubcomponentImpl(browseFragment);
            }
        }


        /**
         * Like the Home subcomponent, it keeps no fields, so creating one per fragment costs only
         * the object itself.
         */
        private final class BrowseSubcomponentImpl implements BrowseFragmentSubcomponent {
            private BrowseSubcomponentImpl(BrowseFragment browseFragment) {


            }


            @Override
            public void inject(BrowseFragment browseFragment) {
                injectFields(browseFragment);
            }


            /**
             * The same three setters run in the same order as for HomeFragment, so the browse
             * screen draws its view model factory, connection state manager and ProfileImageLoader
             * from the same root helpers.
             */
            private BrowseFragment injectFields(BrowseFragment browseFragment) {
                ViewModelMembersInjector.setViewModelFactory(browseFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(browseFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(browseFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return browseFragment;
            }


        }


        /**
         * A null ContentDetailsFragment stops at checkNotNull with a NullPointerException, before
         * a ContentDetailsSubcomponentImpl is built.
         */
        private final class ContentDetailsSubcomponentBuilder implements ContentDetailsFragmentSubcomponent.Builder {
            @Override
            public ContentDetailsFragmentSubcomponent create(ContentDetailsFragment contentDetailsFragment) {
                Preconditions.checkNotNull(contentDetailsFragment);
                return new ContentDetailsSubcomponentImpl(contentDetailsFragment);
            }
        }


        /**
         * Built fresh by each create; the fragment reference given to its constructor is
         * discarded.
         */
        private final class ContentDetailsSubcomponentImpl implements ContentDetailsFragmentSubcomponent {
            private ContentDetailsSubcomponentImpl(ContentDetailsFragment contentDetailsFragment) {


            }


            @Override
            public void inject(ContentDetailsFragment contentDetailsFragment) {
                injectFields(contentDetailsFragment);
            }


            /**
             * All three lookups are given the root component, not this activity subcomponent, so
             * details screens created under different activities reach the same providers.
             */
            private ContentDetailsFragment injectFields(ContentDetailsFragment contentDetailsFragment) {
                ViewModelMembersInjector.setViewModelFactory(contentDetailsFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(contentDetailsFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(contentDetailsFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return contentDetailsFragment;
            }


        }


        /**
         * Served by eventsFragmentBuilder in FragmentSubcomponent.
         */
        private final class EventsSubcomponentBuilder implements EventsFragmentSubcomponent.Builder {
            @Override
            public EventsFragmentSubcomponent create(EventsFragment eventsFragment) {
                Preconditions.checkNotNull(eventsFragment);
                return new EventsSubcomponentImpl(eventsFragment);
            }
        }


        private final class EventsSubcomponentImpl implements EventsFragmentSubcomponent {
            private EventsSubcomponentImpl(EventsFragment eventsFragment) {


            }


            @Override
            public void inject(EventsFragment eventsFragment) {
                injectFields(eventsFragment);
            }


            /**
             * If viewModelProviderOf returns null, the get() call throws a NullPointerException
             * before any member of the events fragment is set.
             */
            private EventsFragment injectFields(EventsFragment eventsFragment) {
                ViewModelMembersInjector.setViewModelFactory(eventsFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(eventsFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(eventsFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return eventsFragment;
            }


        }


        /**
         * Served by loginFragmentBuilder; a null login fragment throws at checkNotNull.
         */
        private final class LoginSubcomponentBuilder implements LoginFragmentSubcomponent.Builder {
            @Override
            public LoginFragmentSubcomponent create(LoginFragment loginFragment) {
                Preconditions.checkNotNull(loginFragment);
                return new LoginSubcomponentImpl(loginFragment);
            }
        }


        private final class LoginSubcomponentImpl implements LoginFragmentSubcomponent {
            private LoginSubcomponentImpl(LoginFragment loginFragment) {


            }


            @Override
            public void inject(LoginFragment loginFragment) {
                injectFields(loginFragment);
            }


            /**
             * The login screen gets the same three members as the other screens; nothing in this
             * method reads any login or session state.
             */
            private LoginFragment injectFields(LoginFragment loginFragment) {
                ViewModelMembersInjector.setViewModelFactory(loginFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(loginFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(loginFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return loginFragment;
            }


        }


        /**
         * Served by questionnaireFragmentBuilder in FragmentSubcomponent.
         */
        private final class QuestionnaireSubcomponentBuilder implements QuestionnaireFragmentSubcomponent.Builder {
            @Override
            public QuestionnaireFragmentSubcomponent create(QuestionnaireFragment questionnaireFragment) {
                Preconditions.checkNotNull(questionnaireFragment);
                return new QuestionnaireSubcomponentImpl(questionnaireFragment);
            }
        }


        private final class QuestionnaireSubcomponentImpl implements QuestionnaireFragmentSubcomponent {
            private QuestionnaireSubcomponentImpl(QuestionnaireFragment questionnaireFragment) {


            }


            @Override
            public void inject(QuestionnaireFragment questionnaireFragment) {
                injectFields(questionnaireFragment);
            }


            /**
             * If the ConnectionStateManager cast fails, the view model factory has already been
             * set on the fragment, but the event bus value has not.
             */
            private QuestionnaireFragment injectFields(QuestionnaireFragment questionnaireFragment) {
                ViewModelMembersInjector.setViewModelFactory(questionnaireFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(questionnaireFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(questionnaireFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return questionnaireFragment;
            }


        }


        /**
         * Served by profileFragmentBuilder. The profile edit screen has its own builder,
         * ProfileEditInjectorFactory.
         */
        private final class ProfileSubcomponentBuilder implements ProfileFragmentSubcomponent.Builder {
            @Override
            public ProfileFragmentSubcomponent create(ProfileFragment profileFragment) {
                Preconditions.checkNotNull(profileFragment);
                return new ProfileSubcomponentImpl(profileFragment);
            }
        }


        private final class ProfileSubcomponentImpl implements ProfileFragmentSubcomponent {
            private ProfileSubcomponentImpl(ProfileFragment profileFragment) {


            }


            @Override
            public void inject(ProfileFragment profileFragment) {
                injectFields(profileFragment);
            }


            /**
             * The profile fragment's setEventBus value is the ProfileImageLoader from
             * analyticsProviderOf, like every other screen wired in this class.
             */
            private ProfileFragment injectFields(ProfileFragment profileFragment) {
                ViewModelMembersInjector.setViewModelFactory(profileFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(profileFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(profileFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return profileFragment;
            }


        }


        /**
         * Served by searchFragmentBuilder in FragmentSubcomponent.
         */
        private final class SearchSubcomponentBuilder implements SearchFragmentSubcomponent.Builder {
            @Override
            public SearchFragmentSubcomponent create(SearchFragment searchFragment) {
                Preconditions.checkNotNull(searchFragment);
                return new SearchSubcomponentImpl(searchFragment);
            }
        }


        private final class SearchSubcomponentImpl implements SearchFragmentSubcomponent {
            private SearchSubcomponentImpl(SearchFragment searchFragment) {


            }


            @Override
            public void inject(SearchFragment searchFragment) {
                injectFields(searchFragment);
            }


            /**
             * Each search fragment instance is filled on its own inject call; nothing set here is
             * stored on the subcomponent, so values set on one fragment do not reach another.
             */
            private SearchFragment injectFields(SearchFragment searchFragment) {
                ViewModelMembersInjector.setViewModelFactory(searchFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(searchFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(searchFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return searchFragment;
            }


        }


        /**
         * Served by notificationFragmentBuilder. This screen is separate from the messaging
         * service, which has its own subcomponent above.
         */
        private final class NotificationSubcomponentBuilder implements NotificationFragmentSubcomponent.Builder {
            @Override
            public NotificationFragmentSubcomponent create(NotificationFragment notificationFragment) {
                Preconditions.checkNotNull(notificationFragment);
                return new NotificationSubcomponentImpl(notificationFragment);
            }
        }


        private final class NotificationSubcomponentImpl implements NotificationFragmentSubcomponent {
            private NotificationSubcomponentImpl(NotificationFragment notificationFragment) {


            }


            @Override
            public void inject(NotificationFragment notificationFragment) {
                injectFields(notificationFragment);
            }


            /**
             * Wires the notification screen the same way as the other fragments. It does not use
             * lifecycleOwnerOf, the helper the messaging service subcomponent uses.
             */
            private NotificationFragment injectFields(NotificationFragment notificationFragment) {
                ViewModelMembersInjector.setViewModelFactory(notificationFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(notificationFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(notificationFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return notificationFragment;
            }


        }


        /**
         * Served by downloadFragmentBuilder in FragmentSubcomponent.
         */
        private final class DownloadSubcomponentBuilder implements DownloadFragmentSubcomponent.Builder {
            @Override
            public DownloadFragmentSubcomponent create(DownloadFragment downloadFragment) {
                Preconditions.checkNotNull(downloadFragment);
                return new DownloadSubcomponentImpl(downloadFragment);
            }
        }


        private final class DownloadSubcomponentImpl implements DownloadFragmentSubcomponent {
            private DownloadSubcomponentImpl(DownloadFragment downloadFragment) {


            }


            @Override
            public void inject(DownloadFragment downloadFragment) {
                injectFields(downloadFragment);
            }


            /**
             * The download screen gets no DownloadApiService here; only the three shared members
             * are set.
             */
            private DownloadFragment injectFields(DownloadFragment downloadFragment) {
                ViewModelMembersInjector.setViewModelFactory(downloadFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(downloadFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(downloadFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return downloadFragment;
            }


        }


        /**
         * Served by awardsFragmentBuilder in FragmentSubcomponent.
         */
        private final class AwardsSubcomponentBuilder implements AwardsFragmentSubcomponent.Builder {
            @Override
            public AwardsFragmentSubcomponent create(AwardsFragment awardsFragment) {
                Preconditions.checkNotNull(awardsFragment);
                return new AwardsSubcomponentImpl(awardsFragment);
            }
        }


        private final class AwardsSubcomponentImpl implements AwardsFragmentSubcomponent {
            private AwardsSubcomponentImpl(AwardsFragment awardsFragment) {


            }


            @Override
            public void inject(AwardsFragment awardsFragment) {
                injectFields(awardsFragment);
            }


            /**
             * The three helper calls run in the same order on every injection, so a failure in a
             * later one leaves the earlier members of the awards fragment already set.
             */
            private AwardsFragment injectFields(AwardsFragment awardsFragment) {
                ViewModelMembersInjector.setViewModelFactory(awardsFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(awardsFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(awardsFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return awardsFragment;
            }
        }


        /**
         * Instances come from eventDetailsFragmentBuilder's get() in FragmentSubcomponent. A null
         * fragment throws before EventDetailsSubcomponentImpl is constructed.
         */
        private final class EventDetailsSubcomponentBuilder implements EventDetailsFragmentSubcomponent.Builder {
            @Override
            public EventDetailsFragmentSubcomponent create(EventDetailsFragment eventDetailsFragment) {
                Preconditions.checkNotNull(eventDetailsFragment);
                return new EventDetailsSubcomponentImpl(eventDetailsFragment);
            }
        }


        /**
         * Here injectFields is declared before inject; the order of members in the class does not
         * change what inject does.
         */
        private final class CreatePlaylistSubcomponentImpl implements CreatePlaylistFragmentSubcomponent {
            private CreatePlaylistSubcomponentImpl(CreatePlaylistFragment createPlaylistFragment) {


            }


            /**
             * Sets the same three members in the same order as the other fragment subcomponents,
             * then returns the fragment it was given.
             */
            private CreatePlaylistFragment injectFields(CreatePlaylistFragment createPlaylistFragment) {
                ViewModelMembersInjector.setViewModelFactory(createPlaylistFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(createPlaylistFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(createPlaylistFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return createPlaylistFragment;
            }


            /**
             * The create-playlist fragment is filled in place; callers need no return value.
             */
            @Override
            public void inject(CreatePlaylistFragment createPlaylistFragment) {
                injectFields(createPlaylistFragment);
            }
        }


        /**
         * Served by createPlaylistFragmentBuilder, which makes a new builder on each get().
         */
        private final class CreatePlaylistSubcomponentBuilder implements CreatePlaylistFragmentSubcomponent.Builder {
            @Override
            public CreatePlaylistFragmentSubcomponent create(CreatePlaylistFragment createPlaylistFragment) {
                Preconditions.checkNotNull(createPlaylistFragment);
                return new CreatePlaylistSubcomponentImpl(createPlaylistFragment);
            }
        }


        /**
         * Served by playListsFragmentBuilder. It builds the subcomponent for the list of
         * playlists, separate from the create-playlist screen and from the PlaylistInjectorFactory
         * builder.
         */
        private final class PlayListsSubcomponentBuilder implements PlayListsFragmentSubcomponent.Builder {
            @Override
            public PlayListsFragmentSubcomponent create(PlayListsFragment playListsFragment) {
                Preconditions.checkNotNull(playListsFragment);
                return new PlayListsSubcomponentImpl(playListsFragment);
            }
        }


        /**
         * The builder type is spelled PdfView while the fragment class is PDFViewFragment;
         * pdfViewFragmentBuilder returns one of these for each get().
         */
        private final class PdfViewSubcomponentBuilder implements PdfViewFragmentSubcomponent.Builder {
            @Override
            public PdfViewFragmentSubcomponent create(PDFViewFragment pdfViewFragment) {
                Preconditions.checkNotNull(pdfViewFragment);
                return new PdfViewSubcomponentImpl(pdfViewFragment);
            }
        }


        /**
         * Subcomponent for FAQFragment. It is reached through faqFragmentBuilder, not through the
         * faqFactory field, which is typed to the Home builder.
         */
        private final class FaqSubcomponentImpl implements FAQFragmentSubcomponent {
            private FaqSubcomponentImpl(FAQFragment faqFragment) {


            }


            /**
             * The FAQ fragment gets the three shared members in the fixed order; the returned
             * object is the same FAQFragment that was passed in.
             */
            private FAQFragment injectFields(FAQFragment faqFragment) {
                ViewModelMembersInjector.setViewModelFactory(faqFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(faqFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(faqFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return faqFragment;
            }


            @Override
            public void inject(FAQFragment faqFragment) {
                injectFields(faqFragment);
            }
        }


        /**
         * Served by faqFragmentBuilder in FragmentSubcomponent.
         */
        private final class FaqSubcomponentBuilder implements FAQFragmentSubcomponent.Builder {
            @Override
            public FAQFragmentSubcomponent create(FAQFragment faqFragment) {
                Preconditions.checkNotNull(faqFragment);
                return new FaqSubcomponentImpl(faqFragment);
            }
        }


        /**
         * Subcomponent for HelpFragment; like the FAQ subcomponent, it holds no fields.
         */
        private final class HelpSubcomponentImpl implements HelpFragmentSubcomponent {
            private HelpSubcomponentImpl(HelpFragment helpFragment) {


            }


            /**
             * Each help fragment injection calls get() on all three providers again, with no
             * caching here.
             */
            private HelpFragment injectFields(HelpFragment helpFragment) {
                ViewModelMembersInjector.setViewModelFactory(helpFragment, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(helpFragment, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(helpFragment, (ProfileImageLoader) analyticsProviderOf(AppComponentImpl.this).get());
                return helpFragment;
            }


            @Override
            public void inject(HelpFragment helpFragment) {
                injectFields(helpFragment);
            }
        }


        /**
         * Served by helpFragmentBuilder; a null HelpFragment throws at checkNotNull.
         */
        private final class HelpSubcomponentBuilder implements HelpFragmentSubcomponent.Builder {
            @Override
            public HelpFragmentSubcomponent create(HelpFragment helpFragment) {
                Preconditions.checkNotNull(helpFragment);
                return new HelpSubcomponentImpl(helpFragment);
            }
        }
    }


    /**
     * Root-level builder for the activity subcomponent. Two create calls give two separate
     * AgreementSubcomponentImpl objects.
     */
    private final class AgreementSubcomponentBuilder implements AgreementActivitySubcomponent.Builder {
        @Override
        public AgreementActivitySubcomponent create(AgreementActivity activity) {
            // A null activity throws a NullPointerException here, so no subcomponent is built for
            // it.
            Preconditions.checkNotNull(activity);
            return new AgreementSubcomponentImpl(activity);
        }
    }


    /**
     * Subcomponent for PlayerActivity, whatever its name suggests. It holds one Provider field for
     * each fragment builder type, and initialize assigns all of them.
     */
    private final class FragmentSubcomponent implements PlayerActivitySubcomponent {
        /**
         * These fields are null until initialize runs. The constructor calls it before returning,
         * so the fields are set before any other method of this class can run.
         */
        private Provider<HomeFragmentSubcomponent.Builder> homeFragmentBuilder;
        private Provider<BrowseFragmentSubcomponent.Builder> browseFragmentBuilder;
        private Provider<ContentDetailsFragmentSubcomponent.Builder> contentDetailsFragmentBuilder;
        private Provider<EventsFragmentSubcomponent.Builder> eventsFragmentBuilder;
        private Provider<LoginFragmentSubcomponent.Builder> loginFragmentBuilder;
        private Provider<QuestionnaireFragmentSubcomponent.Builder> questionnaireFragmentBuilder;
        private Provider<ProfileFragmentSubcomponent.Builder> profileFragmentBuilder;
        private Provider<SearchFragmentSubcomponent.Builder> searchFragmentBuilder;
        private Provider<NotificationFragmentSubcomponent.Builder> notificationFragmentBuilder;
        private Provider<DownloadFragmentSubcomponent.Builder> downloadFragmentBuilder;
        private Provider<AwardsFragmentSubcomponent.Builder> awardsFragmentBuilder;
        private Provider<HelpFragmentSubcomponent.Builder> helpFragmentBuilder;
        private Provider<FAQFragmentSubcomponent.Builder> faqFragmentBuilder;
        private Provider<ProfileEditFragmentSubcomponent.Builder> profileEditFragmentBuilder;
        private Provider<PlaylistFragmentSubcomponent.Builder> playlistFragmentBuilder;
        private Provider<PdfViewFragmentSubcomponent.Builder> pdfViewFragmentBuilder;
        /**
         * Provider for the RdSubcomponent builder; initialize makes its get() return a
         * PlayerScreenInjectorFactory.
         */
        private Provider<RdSubcomponent.Builder> rdBuilder;
        private Provider<PlayListsFragmentSubcomponent.Builder> playListsFragmentBuilder;
        private Provider<CreatePlaylistFragmentSubcomponent.Builder> createPlaylistFragmentBuilder;
        /**
         * Provider for the RcSubcomponent builder; initialize makes its get() return a
         * PreferenceFragmentSubcomponentBuilder.
         */
        private Provider<RcSubcomponent.Builder> rcBuilder;
        private Provider<SettingsFragmentSubcomponent.Builder> settingsFragmentBuilder;
        private Provider<RequestViewFragmentSubcomponent.Builder> requestViewFragmentBuilder;
        private Provider<ScreenSubcomponent.Builder> screenBuilder;
        private Provider<AppAgreementFragmentSubcomponent.Builder> appAgreementFragmentBuilder;
        private Provider<ShareContentFragmentSubcomponent.Builder> shareContentFragmentBuilder;
        private Provider<EventDetailsFragmentSubcomponent.Builder> eventDetailsFragmentBuilder;

        /**
         * Passes the activity straight to initialize, which does not read it.
         */
        private FragmentSubcomponent(PlayerActivity playerActivity) {

            this.initialize(playerActivity);
        }

        /**
         * Passes the result of injectorFactoryMap() and an empty map to dagger.android.b_2.a.
         * Nothing is cached, so each call runs injectorFactoryMap() again.
         */
        private DispatchingAndroidInjector<Object> androidInjector() {
            return dagger.android.b_2.a(injectorFactoryMap(), Collections.emptyMap());
        }

        // Each provider hands out a new builder for the fragment subcomponent it stands for.
        private void initialize(PlayerActivity playerActivity) {
            // Each anonymous Provider delays building its builder until get() is called, so these
            // assignments create no builders and do not depend on one another's order.
            this.homeFragmentBuilder = new Provider<HomeFragmentSubcomponent.Builder>() {
                @Override
                public HomeFragmentSubcomponent.Builder get() {
                    return new HomeSubcomponentBuilder();
                }
            };

            this.browseFragmentBuilder = new Provider<BrowseFragmentSubcomponent.Builder>() {
                @Override
                public BrowseFragmentSubcomponent.Builder get() {
                    return new BrowseSubcomponentBuilder();
                }
            };

            this.contentDetailsFragmentBuilder = new Provider<ContentDetailsFragmentSubcomponent.Builder>() {
                @Override
                public ContentDetailsFragmentSubcomponent.Builder get() {
                    return new ContentDetailsSubcomponentBuilder();
                }
            };

            this.eventsFragmentBuilder = new Provider<EventsFragmentSubcomponent.Builder>() {
                @Override
                public EventsFragmentSubcomponent.Builder get() {
                    return new EventsSubcomponentBuilder();
                }
            };

            this.loginFragmentBuilder = new Provider<LoginFragmentSubcomponent.Builder>() {
                @Override
                public LoginFragmentSubcomponent.Builder get() {
                    return new LoginSubcomponentBuilder();
                }
            };

            this.questionnaireFragmentBuilder = new Provider<QuestionnaireFragmentSubcomponent.Builder>() {
                @Override
                public QuestionnaireFragmentSubcomponent.Builder get() {
                    return new QuestionnaireSubcomponentBuilder();
                }
            };

            this.profileFragmentBuilder = new Provider<ProfileFragmentSubcomponent.Builder>() {
                @Override
                public ProfileFragmentSubcomponent.Builder get() {
                    return new ProfileSubcomponentBuilder();
                }
            };

            this.searchFragmentBuilder = new Provider<SearchFragmentSubcomponent.Builder>() {
                @Override
                public SearchFragmentSubcomponent.Builder get() {
                    return new SearchSubcomponentBuilder();
                }
            };

            this.notificationFragmentBuilder = new Provider<NotificationFragmentSubcomponent.Builder>() {
                @Override
                public NotificationFragmentSubcomponent.Builder get() {
                    return new NotificationSubcomponentBuilder();
                }
            };

            this.downloadFragmentBuilder = new Provider<DownloadFragmentSubcomponent.Builder>() {
                @Override
                public DownloadFragmentSubcomponent.Builder get() {
                    return new DownloadSubcomponentBuilder();
                }
            };

            this.awardsFragmentBuilder = new Provider<AwardsFragmentSubcomponent.Builder>() {
                @Override
                public AwardsFragmentSubcomponent.Builder get() {
                    return new AwardsSubcomponentBuilder();
                }
            };

            this.helpFragmentBuilder = new Provider<HelpFragmentSubcomponent.Builder>() {
                @Override
                public HelpFragmentSubcomponent.Builder get() {
                    return new HelpSubcomponentBuilder();
                }
            };

            this.faqFragmentBuilder = new Provider<FAQFragmentSubcomponent.Builder>() {
                @Override
                public FAQFragmentSubcomponent.Builder get() {
                    return new FaqSubcomponentBuilder();
                }
            };

            // Profile edit, playlist, settings, request view, screen, app agreement and share
            // content are served by classes named InjectorFactory, but each still implements the
            // Builder interface that its provider's type requires.
            this.profileEditFragmentBuilder = new Provider<ProfileEditFragmentSubcomponent.Builder>() {
                @Override
                public ProfileEditFragmentSubcomponent.Builder get() {
                    return new ProfileEditInjectorFactory();
                }
            };

            this.playlistFragmentBuilder = new Provider<PlaylistFragmentSubcomponent.Builder>() {
                @Override
                public PlaylistFragmentSubcomponent.Builder get() {
                    return new PlaylistInjectorFactory();
                }
            };

            this.pdfViewFragmentBuilder = new Provider<PdfViewFragmentSubcomponent.Builder>() {
                @Override
                public PdfViewFragmentSubcomponent.Builder get() {
                    return new PdfViewSubcomponentBuilder();
                }
            };

            // The class that serves the Rd builder is fixed inside this get(); to use a different
            // class, edit this method.
            this.rdBuilder = new Provider<RdSubcomponent.Builder>() {
                @Override
                public RdSubcomponent.Builder get() {
                    return new PlayerScreenInjectorFactory();
                }
            };

            this.playListsFragmentBuilder = new Provider<PlayListsFragmentSubcomponent.Builder>() {
                @Override
                public PlayListsFragmentSubcomponent.Builder get() {
                    return new PlayListsSubcomponentBuilder();
                }
            };

            this.createPlaylistFragmentBuilder = new Provider<CreatePlaylistFragmentSubcomponent.Builder>() {
                @Override
                public CreatePlaylistFragmentSubcomponent.Builder get() {
                    return new CreatePlaylistSubcomponentBuilder();
                }
            };

            // The Rc builder comes from a class named for a preference fragment; go by the
            // provider's type, RcSubcomponent.Builder.
            this.rcBuilder = new Provider<RcSubcomponent.Builder>() {
                @Override
                public RcSubcomponent.Builder get() {
                    return new PreferenceFragmentSubcomponentBuilder();
                }
            };

            this.settingsFragmentBuilder = new Provider<SettingsFragmentSubcomponent.Builder>() {
                @Override
                public SettingsFragmentSubcomponent.Builder get() {
                    return new SettingsInjectorFactory();
                }
            };

            this.requestViewFragmentBuilder = new Provider<RequestViewFragmentSubcomponent.Builder>() {
                @Override
                public RequestViewFragmentSubcomponent.Builder get() {
                    return new RequestViewInjectorFactory();
                }
            };

            this.screenBuilder = new Provider<ScreenSubcomponent.Builder>() {
                @Override
                public ScreenSubcomponent.Builder get() {
                    return new ScreenInjectorFactory();
                }
            };

            this.appAgreementFragmentBuilder = new Provider<AppAgreementFragmentSubcomponent.Builder>() {
                @Override
                public AppAgreementFragmentSubcomponent.Builder get() {
                    return new AppAgreementInjectorFactory();
                }
            };
            this.shareContentFragmentBuilder = new Provider<ShareContentFragmentSubcomponent.Builder>() {
                @Override
                public ShareContentFragmentSubcomponent.Builder get() {
                    return new ShareContentInjectorFactory();
                }
            };

            // The last provider assigned: eventDetailsFragmentBuilder returns an
            // EventDetailsSubcomponentBuilder, whose create null-checks the fragment.
            this.eventDetailsFragmentBuilder = new Provider<EventDetailsFragmentSubcomponent.Builder>() {
                @Override
                public EventDetailsFragmentSubcomponent.Builder get() {
                    return new EventDetailsSubcomponentBuilder();
                }
            };

        }


    }


}
