/*
 * Builds the app's dependency graph and injects Android classes from it. The outer component
 * stores its modules and the Application, and it holds Provider fields for shared services. Nested
 * subcomponents reach those services through static accessors that take the enclosing instance. A
 * screen is injected in two calls: builder.create(instance) rejects null and returns a fresh
 * subcomponent, then injectMembers(instance) writes a view-model factory, a ConnectionStateManager
 * and an EventBus into the fragment through ViewModelMembersInjector. The messaging service
 * instead receives one notification handler, and the agreement activity's subcomponent sets itself
 * up in its constructor and hands out a DispatchingAndroidInjector.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import app.agent.AgentUtils;
import app.content.ViewModelMembersInjector;
import app.contentplay.ContentPlayer;
import app.deviceinfo.DeviceInfo;
import app.di2.AppAgreementFragmentSubcomponent;
import app.di2.AgreementActivitySubcomponent;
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
import app.di.PDFViewFragmentSubcomponent;
import app.di2.PdfViewActivitySubcomponent;
import app.di2.PlayListsFragmentSubcomponent;
import app.di2.PlaylistFragmentSubcomponent;
import app.di2.ProfileEditFragmentSubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.QuestionnaireFragmentSubcomponent;
import app.di2.RequestViewFragmentSubcomponent;
import app.di2.ResourceCategoryFragmentSubcomponent;
import app.di2.ResourceDetailFragmentSubcomponent;
import app.di2.ScreenSubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.SettingsFragmentSubcomponent;
import app.di2.ShareContentFragmentSubcomponent;
import app.di2.UserProfileLiveModule;
import app.di2.UserProfileModule;
import app.events.EventBus;
import app.events.EventHub;
import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import app.notification.MessagingServiceInjector;
import app.persistence.ContentDao;
import app.prefs.PreferenceStore;
import app.repository.UserSessionRepository;
import app.session.SessionRepository;
import app.state.TinCanManager;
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
import com.hl.ecosystem.ui.pdfview.PdfViewActivity;
import com.hl.ecosystem.ui.playlist.CreatePlaylistFragment;
import com.hl.ecosystem.ui.playlists.PlayListsFragment;
import com.hl.ecosystem.ui.profile.ProfileFragment;
import com.hl.ecosystem.ui.questionnaire.QuestionnaireFragment;
import com.hl.ecosystem.ui.search.SearchFragment;
import com.hl.ecosystem.utils.ConnectionStateManager;

import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;

import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Root component; it implements ContentLibInitializer. Every nested class is a non-static inner
 * class, so inside any of them, however deeply nested, AppComponentImpl.this resolves to this root
 * instance, and each injection passes that instance to the static accessors it calls.
 */
public final class AppComponentImpl implements ContentLibInitializer {
    /**
     * The constructor assigns none of these Provider fields; they are not final, so they can be
     * assigned after construction.
     */
    private Provider<EventHub> eventHubProvider;
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<PreferenceStore> preferenceStoreProvider;
    /**
     * Supplies TinCanManager. analyticsProvider2 and analyticsProvider3 supply DeviceInfo and
     * AgentUtils, so the shared name prefix does not tell you the type.
     */
    private Provider<TinCanManager> analyticsProvider;
    /**
     * Despite its name, this supplies ContentDao; the ConnectionStateManager supplier is
     * connectionStateManagerProvider.
     */
    private Provider<ContentDao> connectionStateManager;
    private Provider<X509TrustManager> trustManagerProvider;
    /**
     * mainDispatcherProvider and authClientProvider have the same element type, so the compiler
     * cannot catch one being wired where the other was meant; match them by field name when
     * changing the wiring.
     */
    private Provider<xf.z_2> mainDispatcherProvider;
    /**
     * ApiService has two suppliers here (cacheProvider and contentDataSource), and so does
     * DownloadApiService (cacheInterceptorProvider2 and apiServiceProvider); swapping same-typed
     * suppliers still compiles, so check any change against the field names.
     */
    private Provider<ApiService> cacheProvider;
    private Provider<HleApiService> cacheInterceptorProvider;
    private Provider<DownloadApiService> cacheInterceptorProvider2;
    private Provider<xf.z_2> authClientProvider;
    private Provider<DownloadApiService> apiServiceProvider;
    private Provider<RemoteDataSource> networkProvider;
    /**
     * Supplier of a generic value parameterized by the remote models' Error type.
     */
    private Provider<androidx.lifecycle.c0_2<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;
    private Provider<ConnectionStateManager> connectionStateManagerProvider;
    private Provider<DeviceInfo> analyticsProvider2;
    private Provider<UserSessionRepository> dbProvider;
    private Provider<ApiService> contentDataSource;
    private Provider<SessionRepository> databaseProvider;
    private Provider<ContentPlayer> contentRepository;
    private Provider<AgentUtils> analyticsProvider3;

    /**
     * The four final fields are set exactly once, in the constructor, and hold the modules and
     * Application this component was built from.
     */
    private final UserProfileLiveModule activityModule;
    private final UserProfileModule appModule;
    private final Application application;
    private final NotificationModule serviceModule;

    /**
     * The parameter order (UserProfileModule, UserProfileLiveModule, NotificationModule,
     * Application) differs from the field declaration order, so callers must follow this
     * signature. Unlike the builders' create methods, this constructor makes no null check on its
     * arguments.
     */
    public AppComponentImpl(UserProfileModule appModule, UserProfileLiveModule activityModule,
            NotificationModule serviceModule, Application application) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.serviceModule = serviceModule;
        this.application = application;
    }

    /**
     * Injects the Firebase messaging service. It needs only the notification handler from the root
     * component, so it sets no view-model factory, connection manager or event bus, unlike the
     * fragment subcomponents.
     */
    private final class HleFirebaseMessagingServiceInjector implements MessagingServiceSubcomponent {
        /**
         * The service passed here is not stored; injection touches only the instance later given
         * to injectMembers.
         */
        private HleFirebaseMessagingServiceInjector(
                HleFirebaseMessagingService hleFirebaseMessagingService) {
        }

        /**
         * Entry point required by MessagingServiceSubcomponent; it discards the service that
         * injectService returns.
         */
        @Override
        public void injectMembers(HleFirebaseMessagingService service) {
            injectService(service);
        }

        private HleFirebaseMessagingService injectService(HleFirebaseMessagingService service) {
            // AppComponentImpl.this names the root component whose providers back the handler;
            // notificationHandlerOf is static, so that instance has to be passed to it explicitly.
            MessagingServiceInjector.injectMembers(service, AppComponentImpl.notificationHandlerOf(AppComponentImpl.this));
            return service;
        }
    }

    /**
     * Subcomponent for PdfViewActivity. It owns the fragment builders and fragment subcomponents
     * below; each of them reaches shared services through the root component rather than through
     * this object.
     */
    private final class ActivitySubcomponentImpl implements PdfViewActivitySubcomponent {
        /**
         * Builder suppliers for six fragment types; the constructor assigns none of them.
         */
        private Provider<HomeFragmentSubcomponent.Builder> homeBuilder;

        private Provider<BrowseFragmentSubcomponent.Builder> browseBuilder;

        private Provider<ContentDetailsFragmentSubcomponent.Builder> contentDetailsBuilder;

        private Provider<NotificationFragmentSubcomponent.Builder> notificationBuilder;

        private Provider<DownloadFragmentSubcomponent.Builder> downloadBuilder;

        private Provider<AwardsFragmentSubcomponent.Builder> awardsBuilder;

        /**
         * Takes the activity only to match the create signature of
         * PdfViewActivitySubcomponent.Builder; it keeps no reference to it.
         */
        private ActivitySubcomponentImpl(PdfViewActivity pdfViewActivity) {
        }

        /**
         * Every builder follows the same two steps. First, checkNotNull throws
         * NullPointerException for a null fragment, so no subcomponent is built for null. Then a
         * new subcomponent is returned, so two create calls for the same fragment give two
         * separate objects.
         */
        private final class HomeFragmentSubcomponentBuilder implements HomeFragmentSubcomponent.Builder {
            @Override
            public HomeFragmentSubcomponent create(HomeFragment homeFragment) {
                // Rejecting null here means a HomeFragmentSubcomponentImpl is constructed only for
                // a non-null fragment, even though its constructor then drops that fragment.
                checkNotNull(homeFragment);
                return new HomeFragmentSubcomponentImpl(homeFragment);
            }
        }

        /**
         * Browse builder; the subcomponent it returns injects whatever BrowseFragment is later
         * passed to injectMembers, which need not be the one given to create.
         */
        private final class BrowseFragmentSubcomponentBuilder implements BrowseFragmentSubcomponent.Builder {
            @Override
            public BrowseFragmentSubcomponent create(BrowseFragment browseFragment) {
                checkNotNull(browseFragment);
                return new BrowseFragmentSubcomponentImpl(browseFragment);
            }
        }

        /**
         * Content-details builder; same null check and fresh instance per call.
         */
        private final class ContentDetailsFragmentSubcomponentBuilder implements ContentDetailsFragmentSubcomponent.Builder {
            @Override
            public ContentDetailsFragmentSubcomponent create(ContentDetailsFragment contentDetailsFragment) {
                checkNotNull(contentDetailsFragment);
                return new ContentDetailsFragmentSubcomponentImpl(contentDetailsFragment);
            }
        }

        /**
         * Notification builder; the subcomponent it returns wires the notification screen exactly
         * like the other fragment screens, not like the messaging service.
         */
        private final class NotificationFragmentSubcomponentBuilder implements NotificationFragmentSubcomponent.Builder {
            @Override
            public NotificationFragmentSubcomponent create(NotificationFragment notificationFragment) {
                checkNotNull(notificationFragment);
                return new NotificationFragmentSubcomponentImpl(notificationFragment);
            }
        }

        /**
         * Download builder; returns a new DownloadFragmentSubcomponentImpl for a non-null
         * fragment.
         */
        private final class DownloadFragmentSubcomponentBuilder implements DownloadFragmentSubcomponent.Builder {
            @Override
            public DownloadFragmentSubcomponent create(DownloadFragment downloadFragment) {
                checkNotNull(downloadFragment);
                return new DownloadFragmentSubcomponentImpl(downloadFragment);
            }
        }

        /**
         * Awards builder; same pattern as the others.
         */
        private final class AwardsFragmentSubcomponentBuilder implements AwardsFragmentSubcomponent.Builder {
            @Override
            public AwardsFragmentSubcomponent create(AwardsFragment awardsFragment) {
                checkNotNull(awardsFragment);
                return new AwardsFragmentSubcomponentImpl(awardsFragment);
            }
        }

        /**
         * Help builder; its subcomponent takes the view-model factory from the same accessor that
         * home and browse use.
         */
        private final class HelpFragmentSubcomponentBuilder implements HelpFragmentSubcomponent.Builder {
            @Override
            public HelpFragmentSubcomponent create(HelpFragment helpFragment) {
                checkNotNull(helpFragment);
                return new HelpFragmentSubcomponentImpl(helpFragment);
            }
        }

        /**
         * FAQ builder; it pairs with FAQFragmentSubcomponentImpl further down.
         */
        private final class FAQSubcomponentBuilder implements FAQFragmentSubcomponent.Builder {
            @Override
            public FAQFragmentSubcomponent create(FAQFragment faqFragment) {
                checkNotNull(faqFragment);
                return new FAQFragmentSubcomponentImpl(faqFragment);
            }
        }

        /**
         * PDF-view builder. PDFViewFragmentSubcomponent is the one fragment subcomponent interface
         * here imported from app.di rather than app.di2.
         */
        private final class PDFViewSubcomponentBuilder implements PDFViewFragmentSubcomponent.Builder {
            @Override
            public PDFViewFragmentSubcomponent create(PDFViewFragment pdfViewFragment) {
                checkNotNull(pdfViewFragment);
                return new PDFViewFragmentSubcomponentImpl(pdfViewFragment);
            }
        }

        /**
         * Playlists builder; it creates the subcomponent for the list screen, which is separate
         * from the create-playlist screen.
         */
        private final class PlayListsSubcomponentBuilder implements PlayListsFragmentSubcomponent.Builder {
            @Override
            public PlayListsFragmentSubcomponent create(PlayListsFragment playListsFragment) {
                checkNotNull(playListsFragment);
                return new PlayListsFragmentSubcomponentImpl(playListsFragment);
            }
        }

        /**
         * Create-playlist builder; null check, then a new CreatePlaylistFragmentSubcomponentImpl.
         */
        private final class CreatePlaylistSubcomponentBuilder implements CreatePlaylistFragmentSubcomponent.Builder {
            @Override
            public CreatePlaylistFragmentSubcomponent create(CreatePlaylistFragment createPlaylistFragment) {
                checkNotNull(createPlaylistFragment);
                return new CreatePlaylistFragmentSubcomponentImpl(createPlaylistFragment);
            }
        }

        /**
         * Search builder; it follows the same pattern.
         */
        private final class SearchSubcomponentBuilder implements SearchFragmentSubcomponent.Builder {
            @Override
            public SearchFragmentSubcomponent create(SearchFragment searchFragment) {
                checkNotNull(searchFragment);
                return new SearchFragmentSubcomponentImpl(searchFragment);
            }
        }

        /**
         * Profile builder; it returns the view subcomponent, which is separate from the
         * profile-edit builder supplier held by the agreement subcomponent.
         */
        private final class ProfileSubcomponentBuilder implements ProfileFragmentSubcomponent.Builder {
            @Override
            public ProfileFragmentSubcomponent create(ProfileFragment profileFragment) {
                checkNotNull(profileFragment);
                return new ProfileFragmentSubcomponentImpl(profileFragment);
            }
        }

        /**
         * Questionnaire builder; null-checks, then constructs.
         */
        private final class QuestionnaireSubcomponentBuilder implements QuestionnaireFragmentSubcomponent.Builder {
            @Override
            public QuestionnaireFragmentSubcomponent create(QuestionnaireFragment questionnaireFragment) {
                checkNotNull(questionnaireFragment);
                return new QuestionnaireFragmentSubcomponentImpl(questionnaireFragment);
            }
        }

        /**
         * Login builder; null-checks, then constructs.
         */
        private final class LoginSubcomponentBuilder implements LoginFragmentSubcomponent.Builder {
            @Override
            public LoginFragmentSubcomponent create(LoginFragment loginFragment) {
                checkNotNull(loginFragment);
                return new LoginFragmentSubcomponentImpl(loginFragment);
            }
        }

        /**
         * Events builder; it pairs with EventsFragmentSubcomponentImpl just below.
         */
        private final class EventsSubcomponentBuilder implements EventsFragmentSubcomponent.Builder {
            @Override
            public EventsFragmentSubcomponent create(EventsFragment eventsFragment) {
                checkNotNull(eventsFragment);
                return new EventsFragmentSubcomponentImpl(eventsFragment);
            }
        }

        /**
         * Event-details builder; it creates the subcomponent for the details screen, which is
         * separate from the events list.
         */
        private final class EventDetailsFragmentSubcomponentBuilder implements EventDetailsFragmentSubcomponent.Builder {
            @Override
            public EventDetailsFragmentSubcomponent create(EventDetailsFragment eventDetailsFragment) {
                checkNotNull(eventDetailsFragment);
                return new EventDetailsFragmentSubcomponentImpl(eventDetailsFragment);
            }
        }

        /**
         * Traced for one fragment: create(eventsFragment) passes the null check and returns this
         * object, then injectMembers(eventsFragment) calls injectEventsFragment, which makes three
         * accessor lookups and three get() calls. Injecting two events fragments therefore makes
         * six get() calls, because nothing is cached in this class.
         */
        private final class EventsFragmentSubcomponentImpl implements EventsFragmentSubcomponent {
            @Override
            public void injectMembers(EventsFragment eventsFragment) {
                injectEventsFragment(eventsFragment);
            }

            private EventsFragment injectEventsFragment(EventsFragment eventsFragment) {
                // The cast happens at run time, so if the supplier yields anything other than a
                // ViewModelProvider.Factory, injection fails with ClassCastException rather than
                // at compile time.
                ViewModelMembersInjector.setViewModelFactory(eventsFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                // connectionProviderOf's supplier result is cast to ConnectionStateManager before
                // the setter receives it.
                ViewModelMembersInjector.setConnectionStateManager(eventsFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                // The accessor is named for analytics, but its result is cast to EventBus, and
                // that is what the fragment receives.
                ViewModelMembersInjector.setEventBus(eventsFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                // Returned only to allow chaining; injectMembers ignores it.
                return eventsFragment;
            }

            /**
             * The fragment argument is dropped, so the subcomponent holds no fragment reference
             * between create and injectMembers.
             */
            private EventsFragmentSubcomponentImpl(EventsFragment eventsFragment) {
            }
        }

        /**
         * Login subcomponent. It writes the same three members in the same order as every fragment
         * subcomponent here: factory, connection manager, event bus.
         */
        private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
            @Override
            public void injectMembers(LoginFragment loginFragment) {
                injectLoginFragment(loginFragment);
            }

            /**
             * Each lookup goes through the root component's static accessors, so a login fragment
             * shares its suppliers with every other screen.
             */
            private LoginFragment injectLoginFragment(LoginFragment loginFragment) {
                ViewModelMembersInjector.setViewModelFactory(loginFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(loginFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(loginFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return loginFragment;
            }

            private LoginFragmentSubcomponentImpl(LoginFragment loginFragment) {
            }
        }

        /**
         * Questionnaire subcomponent. Whether two questionnaire fragments get the same factory
         * object depends on the supplier behind viewModelProviderOf, not on this class, which
         * calls get() again on every injection.
         */
        private final class QuestionnaireFragmentSubcomponentImpl implements QuestionnaireFragmentSubcomponent {
            @Override
            public void injectMembers(QuestionnaireFragment questionnaireFragment) {
                injectQuestionnaireFragment(questionnaireFragment);
            }

            private QuestionnaireFragment injectQuestionnaireFragment(QuestionnaireFragment questionnaireFragment) {
                ViewModelMembersInjector.setViewModelFactory(questionnaireFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(questionnaireFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(questionnaireFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return questionnaireFragment;
            }

            private QuestionnaireFragmentSubcomponentImpl(QuestionnaireFragment questionnaireFragment) {
            }
        }

        /**
         * Profile subcomponent; it has no fields, so injectMembers can be called for several
         * ProfileFragment instances one after another.
         */
        private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
            @Override
            public void injectMembers(ProfileFragment profileFragment) {
                injectProfileFragment(profileFragment);
            }

            private ProfileFragment injectProfileFragment(ProfileFragment profileFragment) {
                ViewModelMembersInjector.setViewModelFactory(profileFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(profileFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(profileFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return profileFragment;
            }

            private ProfileFragmentSubcomponentImpl(ProfileFragment profileFragment) {
            }
        }

        /**
         * Search subcomponent; SearchSubcomponentBuilder makes a new, field-less instance per
         * create call.
         */
        private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
            @Override
            public void injectMembers(SearchFragment searchFragment) {
                injectSearchFragment(searchFragment);
            }

            private SearchFragment injectSearchFragment(SearchFragment searchFragment) {
                ViewModelMembersInjector.setViewModelFactory(searchFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(searchFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(searchFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return searchFragment;
            }

            private SearchFragmentSubcomponentImpl(SearchFragment searchFragment) {
            }
        }

        /**
         * Create-playlist subcomponent; besides its own view-model factory lookup, it gets the
         * same three members as the playlists list screen.
         */
        private final class CreatePlaylistFragmentSubcomponentImpl implements CreatePlaylistFragmentSubcomponent {
            @Override
            public void injectMembers(CreatePlaylistFragment createPlaylistFragment) {
                injectCreatePlaylistFragment(createPlaylistFragment);
            }

            /**
             * A null createPlaylistFragment is not checked here; the only null check happens in
             * the builder's create, on the argument given there.
             */
            private CreatePlaylistFragment injectCreatePlaylistFragment(CreatePlaylistFragment createPlaylistFragment) {
                ViewModelMembersInjector.setViewModelFactory(createPlaylistFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(createPlaylistFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(createPlaylistFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return createPlaylistFragment;
            }

            private CreatePlaylistFragmentSubcomponentImpl(CreatePlaylistFragment createPlaylistFragment) {
            }
        }

        /**
         * FAQ subcomponent; FAQSubcomponentBuilder is its only creator here.
         */
        private final class FAQFragmentSubcomponentImpl implements FAQFragmentSubcomponent {
            @Override
            public void injectMembers(FAQFragment faqFragment) {
                injectFAQFragment(faqFragment);
            }

            private FAQFragment injectFAQFragment(FAQFragment faqFragment) {
                ViewModelMembersInjector.setViewModelFactory(faqFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(faqFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(faqFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return faqFragment;
            }

            private FAQFragmentSubcomponentImpl(FAQFragment faqFragment) {
            }
        }

        /**
         * Help subcomponent; it is injected the same way as FAQ, with no help-specific member.
         */
        private final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent {
            @Override
            public void injectMembers(HelpFragment helpFragment) {
                injectHelpFragment(helpFragment);
            }

            private HelpFragment injectHelpFragment(HelpFragment helpFragment) {
                ViewModelMembersInjector.setViewModelFactory(helpFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(helpFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(helpFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return helpFragment;
            }

            private HelpFragmentSubcomponentImpl(HelpFragment helpFragment) {
            }
        }

        /**
         * Awards subcomponent; it pairs with AwardsFragmentSubcomponentBuilder and with the
         * awardsBuilder supplier field.
         */
        private final class AwardsFragmentSubcomponentImpl implements AwardsFragmentSubcomponent {
            @Override
            public void injectMembers(AwardsFragment awardsFragment) {
                injectAwardsFragment(awardsFragment);
            }

            private AwardsFragment injectAwardsFragment(AwardsFragment awardsFragment) {
                ViewModelMembersInjector.setViewModelFactory(awardsFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(awardsFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(awardsFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return awardsFragment;
            }

            private AwardsFragmentSubcomponentImpl(AwardsFragment awardsFragment) {
            }
        }

        /**
         * Download subcomponent; it gets the connection manager through the same accessor as the
         * other screens and nothing download-specific.
         */
        private final class DownloadFragmentSubcomponentImpl implements DownloadFragmentSubcomponent {
            @Override
            public void injectMembers(DownloadFragment downloadFragment) {
                injectDownloadFragment(downloadFragment);
            }

            private DownloadFragment injectDownloadFragment(DownloadFragment downloadFragment) {
                ViewModelMembersInjector.setViewModelFactory(downloadFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(downloadFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(downloadFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return downloadFragment;
            }

            private DownloadFragmentSubcomponentImpl(DownloadFragment downloadFragment) {
            }
        }

        /**
         * Notification-screen subcomponent. It uses the three fragment setters and not
         * MessagingServiceInjector, which only the messaging service uses.
         */
        private final class NotificationFragmentSubcomponentImpl implements NotificationFragmentSubcomponent {
            @Override
            public void injectMembers(NotificationFragment notificationFragment) {
                injectNotificationFragment(notificationFragment);
            }

            private NotificationFragment injectNotificationFragment(NotificationFragment notificationFragment) {
                ViewModelMembersInjector.setViewModelFactory(notificationFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(notificationFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(notificationFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return notificationFragment;
            }

            private NotificationFragmentSubcomponentImpl(NotificationFragment notificationFragment) {
            }
        }

        /**
         * Content-details subcomponent; it is created by
         * ContentDetailsFragmentSubcomponentBuilder, and its builder supplier is held by the
         * contentDetailsBuilder field.
         */
        private final class ContentDetailsFragmentSubcomponentImpl implements ContentDetailsFragmentSubcomponent {
            @Override
            public void injectMembers(ContentDetailsFragment contentDetailsFragment) {
                injectContentDetailsFragment(contentDetailsFragment);
            }

            private ContentDetailsFragment injectContentDetailsFragment(ContentDetailsFragment contentDetailsFragment) {
                ViewModelMembersInjector.setViewModelFactory(contentDetailsFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(contentDetailsFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(contentDetailsFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return contentDetailsFragment;
            }

            private ContentDetailsFragmentSubcomponentImpl(ContentDetailsFragment contentDetailsFragment) {
            }
        }

        /**
         * Browse subcomponent; same three-member injection.
         */
        private final class BrowseFragmentSubcomponentImpl implements BrowseFragmentSubcomponent {
            @Override
            public void injectMembers(BrowseFragment browseFragment) {
                injectBrowseFragment(browseFragment);
            }

            private BrowseFragment injectBrowseFragment(BrowseFragment browseFragment) {
                ViewModelMembersInjector.setViewModelFactory(browseFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(browseFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(browseFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return browseFragment;
            }

            private BrowseFragmentSubcomponentImpl(BrowseFragment browseFragment) {
            }
        }

        /**
         * Home subcomponent, the counterpart of the homeBuilder supplier and
         * HomeFragmentSubcomponentBuilder.
         */
        private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
            @Override
            public void injectMembers(HomeFragment homeFragment) {
                injectHomeFragment(homeFragment);
            }

            /**
             * The three setter calls depend on no earlier step within this method except the
             * fragment argument, and they always run in this order.
             */
            private HomeFragment injectHomeFragment(HomeFragment homeFragment) {
                ViewModelMembersInjector.setViewModelFactory(homeFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(homeFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(homeFragment, (EventBus) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return homeFragment;
            }

            private HomeFragmentSubcomponentImpl(HomeFragment homeFragment) {
            }
        }

    }

    /**
     * Root-level builder for the PDF-view activity: create null-checks the activity and returns a
     * new ActivitySubcomponentImpl, whose inner builders then produce the fragment subcomponents.
     */
    private final class PdfViewActivityBuilder implements PdfViewActivitySubcomponent.Builder {
        @Override
        public PdfViewActivitySubcomponent create(PdfViewActivity pdfViewActivity) {
            // Throws NullPointerException on a null activity before any subcomponent exists.
            checkNotNull(pdfViewActivity);
            return new ActivitySubcomponentImpl(pdfViewActivity);
        }
    }

    /**
     * Subcomponent for AgreementActivity. Unlike ActivitySubcomponentImpl, it runs initialize from
     * its constructor and provides a DispatchingAndroidInjector. It also holds builder suppliers
     * for more screens, including profile edit, settings, resource, request, share and app
     * agreement.
     */
    private final class AgreementSubcomponentImpl implements AgreementActivitySubcomponent {
        /**
         * Named faqFactory, but it supplies the HomeFragmentSubcomponent builder; the FAQ builder
         * supplier is faqFragmentBuilder.
         */
        private Provider<HomeFragmentSubcomponent.Builder> faqFactory;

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

        private Provider<PDFViewFragmentSubcomponent.Builder> pdfViewFragmentBuilder;

        private Provider<ResourceDetailFragmentSubcomponent.Builder> resourceDetailFragmentBuilder;

        private Provider<PlayListsFragmentSubcomponent.Builder> playListsFragmentBuilder;

        private Provider<CreatePlaylistFragmentSubcomponent.Builder> createPlaylistFragmentBuilder;

        private Provider<ResourceCategoryFragmentSubcomponent.Builder> resourceCategoryFragmentBuilder;

        private Provider<SettingsFragmentSubcomponent.Builder> settingsFragmentBuilder;

        private Provider<RequestViewFragmentSubcomponent.Builder> requestViewFragmentBuilder;

        /**
         * The one builder supplier here whose type is ScreenSubcomponent rather than a
         * fragment-named subcomponent.
         */
        private Provider<ScreenSubcomponent.Builder> screenSubcomponentBuilder;

        private Provider<AppAgreementFragmentSubcomponent.Builder> appAgreementFragmentBuilder;

        private Provider<ShareContentFragmentSubcomponent.Builder> shareContentFragmentBuilder;

        private Provider<EventDetailsFragmentSubcomponent.Builder> eventDetailsFragmentBuilder;

        /**
         * initialize runs before the constructor returns, so any field it assigns is set before
         * androidInjector can be called on this object.
         */
        private AgreementSubcomponentImpl(AgreementActivity agreementActivity) {
            initialize(agreementActivity);
        }

        /**
         * Builds a new DispatchingAndroidInjector on each call. It passes the map returned by
         * fragmentInjectorMap() as the first argument and Collections.emptyMap(), an immutable map
         * with no entries, as the second.
         */
        private DispatchingAndroidInjector<Object> androidInjector() {
            return dagger.android.b_2.a(fragmentInjectorMap(), Collections.emptyMap());
        }

    }

}
