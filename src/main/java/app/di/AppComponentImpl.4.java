/*
 * Sets up dependency injection with dagger.android for AgreementActivity and every fragment or
 * dialog it can host. The outer component holds the modules, the application and the
 * application-wide provider fields. Its nested activity subcomponent builds one provider per
 * fragment type in its constructor, then joins them with the outer component's activity and
 * service factories in a 32-entry map keyed by class. To inject a fragment, the dispatching
 * injector looks up the fragment's class in that map and takes a new factory from the provider.
 * The factory's create method null-checks the fragment and returns a subcomponent, whose inject
 * method sets members fetched from the outer component's providers.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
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

import agreement.ui.AgreementInjector;
import app.content.ViewModelMembersInjector;
import app.contentplay.ContentPlayer;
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
import app.di2.NotificationFragmentSubcomponent;
import app.di2.NotificationModule;
import app.di2.OptionsFragmentSubcomponent;
import app.di2.PdfViewFragmentSubcomponent;
import app.di2.PlayListsFragmentSubcomponent;
import app.di2.PlaylistFragmentSubcomponent;
import app.di2.ProfileEditFragmentSubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.QuestionnaireFragmentSubcomponent;
import app.di2.RequestViewFragmentSubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.SettingsFragmentSubcomponent;
import app.di2.ShareContentFragmentSubcomponent;
import app.di2.UserProfileLiveModule;
import app.di2.UserProfileModule;
import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import app.options.OptionsFragment;
import app.persistence.ContentDao;
import app.playlist.AddToPlaylistDialogFragment;
import app.playlist.AddToPlaylistInjector;
import app.repository.UserSessionRepository;
import app.session.SessionRepository;
import app.utils.AgentUtils;
import awards.ui.AwardDialogFragment;
import awards.ui.AwardDialogInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Top-level component that keeps the modules, the application and the application-wide provider
 * fields. Its non-static nested classes capture AppComponentImpl.this, so every activity and
 * fragment subcomponent made from it draws on this one instance's bindings instead of building its
 * own. Nested code reaches those bindings through static accessors that take the component as
 * their argument, such as viewModelFactoryProviderOf and connectionStateManagerProviderOf.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Each binding field is a javax.inject.Provider rather than a value. A consumer calls get()
     * when it needs the object, and the provider alone decides whether that call returns a shared
     * instance or a new one. Changing a binding's scope therefore changes what injected classes
     * receive without touching the injection code below.
     */
    private Provider<ee.b_2> coreProvider;
    private Provider<Application> applicationProvider;
    private Provider<Context> contextProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<g3.k_2> loaderProvider;
    private Provider<SessionRepository> sessionRepositoryProvider;
    private Provider<X509TrustManager> trustManagerProvider;
    private Provider<xf.z_2> httpClientProvider;
    private Provider<HleApiService> hleApiServiceProvider;
    private Provider<DownloadApiService> downloadApiServiceProvider;
    private Provider<ApiService> apiServiceProvider;
    /**
     * secondaryHttpClientProvider has the same element type as httpClientProvider. Likewise
     * secondaryApiServiceProvider matches apiServiceProvider, and secondaryHleApiServiceProvider
     * matches hleApiServiceProvider. Nothing in the types tells the two fields of a pair apart, so
     * code that hands one to a consumer picks it by field name, and swapping the two would still
     * compile.
     */
    private Provider<xf.z_2> secondaryHttpClientProvider;
    private Provider<ApiService> secondaryApiServiceProvider;
    private Provider<RemoteDataSource> remoteDataSourceProvider;
    private Provider<androidx.lifecycle.c0_2<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;
    private Provider<ConnectionStateManager> connectionStateManagerProvider;
    private Provider<AgentUtils> agentUtilsProvider;
    private Provider<UserSessionRepository> userSessionRepositoryProvider;
    private Provider<HleApiService> secondaryHleApiServiceProvider;
    private Provider<ContentDao> contentDaoProvider;
    private Provider<ContentPlayer> contentPlayerProvider;
    private Provider<z1.d_2> schedulerProvider;
    /**
     * The three modules and the application are final and assigned only in the constructor. They
     * stay the same for the component's whole lifetime, so any binding derived from them always
     * sees the same instances.
     */
    private final UserProfileModule appModule;
    private final NotificationModule serviceModule;
    private final Application application;
    private final UserProfileLiveModule activityModule;

    /**
     * Parameters arrive as appModule, activityModule, serviceModule, application, which is not the
     * order the fields are declared in, so callers must follow this signature rather than the
     * field list. The constructor only stores its arguments; it builds no providers and injects
     * nothing.
     */
    public AppComponentImpl(UserProfileModule appModule, UserProfileLiveModule activityModule,
            NotificationModule serviceModule, Application application) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.serviceModule = serviceModule;
        this.application = application;
    }

    /**
     * Subcomponent built around one AgreementActivity. It owns a provider for each fragment or
     * dialog type that may be injected while hosted by this activity. It combines them with the
     * outer component's activity and service factories into the class-keyed dispatch map. The
     * fragment subcomponents are inner classes of it, so they can reach both this subcomponent's
     * injector and AppComponentImpl.this.
     */
    private final class AgreementActivitySubcomponentImpl implements AgreementActivitySubcomponent {
        /**
         * Twenty-six factory providers, one per fragment or dialog class. Each is assigned once in
         * initialize and afterwards only read, when
         * mapOfClassOfAndProviderOfAndroidInjectorFactory puts it into the dispatch map under the
         * matching class key.
         */
        private Provider<HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;
        private Provider<BrowseFragmentSubcomponent.Factory> browseFragmentSubcomponentFactoryProvider;
        private Provider<ContentDetailsFragmentSubcomponent.Factory> contentDetailsFragmentSubcomponentFactoryProvider;
        private Provider<EventsFragmentSubcomponent.Factory> eventsFragmentSubcomponentFactoryProvider;
        private Provider<LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;
        private Provider<QuestionnaireFragmentSubcomponent.Factory> questionnaireFragmentSubcomponentFactoryProvider;
        private Provider<ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;
        private Provider<SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;
        private Provider<NotificationFragmentSubcomponent.Factory> notificationFragmentSubcomponentFactoryProvider;
        private Provider<DownloadFragmentSubcomponent.Factory> downloadFragmentSubcomponentFactoryProvider;
        private Provider<AwardsFragmentSubcomponent.Factory> awardsFragmentSubcomponentFactoryProvider;
        private Provider<HelpFragmentSubcomponent.Factory> helpFragmentSubcomponentFactoryProvider;
        private Provider<FAQFragmentSubcomponent.Factory> faqFragmentSubcomponentFactoryProvider;
        private Provider<ProfileEditFragmentSubcomponent.Factory> profileEditFragmentSubcomponentFactoryProvider;
        private Provider<PlaylistFragmentSubcomponent.Factory> playlistFragmentSubcomponentFactoryProvider;
        private Provider<PdfViewFragmentSubcomponent.Factory> pdfViewFragmentSubcomponentFactoryProvider;
        private Provider<AddToPlaylistDialogFragmentSubcomponent.Factory> addToPlaylistDialogFragmentSubcomponentFactoryProvider;
        private Provider<PlayListsFragmentSubcomponent.Factory> playListsFragmentSubcomponentFactoryProvider;
        private Provider<CreatePlaylistFragmentSubcomponent.Factory> createPlaylistFragmentSubcomponentFactoryProvider;
        private Provider<AwardDialogFragmentSubcomponent.Factory> awardDialogFragmentSubcomponentFactoryProvider;
        private Provider<SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;
        private Provider<RequestViewFragmentSubcomponent.Factory> requestViewFragmentSubcomponentFactoryProvider;
        private Provider<OptionsFragmentSubcomponent.Factory> optionsFragmentSubcomponentFactoryProvider;
        private Provider<AppAgreementFragmentSubcomponent.Factory> appAgreementFragmentSubcomponentFactoryProvider;
        private Provider<ShareContentFragmentSubcomponent.Factory> shareContentFragmentSubcomponentFactoryProvider;
        private Provider<EventDetailsFragmentSubcomponent.Factory> eventDetailsFragmentSubcomponentFactoryProvider;

        /**
         * The activity is forwarded to initialize but never kept in a field, so this subcomponent
         * holds no reference to it. The provider wiring done here must be complete before any
         * fragment injection looks up the map, which is why it runs in the constructor.
         */
        private AgreementActivitySubcomponentImpl(AgreementActivity activity) {
            initialize(activity);
        }

        // Each provider hands out a fresh factory for the fragment subcomponent it stands for.
        private void initialize(AgreementActivity activity) {
            // The anonymous Provider objects defer construction: a factory is created only when
            // the dispatcher calls get() for a fragment of that type. Fragment types that are
            // never injected cost only this small provider object.
            homeFragmentSubcomponentFactoryProvider = new Provider<HomeFragmentSubcomponent.Factory>() {
                @Override
                public HomeFragmentSubcomponent.Factory get() {
                    return new HomeFragmentSubcomponentFactory();
                }
            };
            browseFragmentSubcomponentFactoryProvider = new Provider<BrowseFragmentSubcomponent.Factory>() {
                @Override
                public BrowseFragmentSubcomponent.Factory get() {
                    return new BrowseFragmentSubcomponentFactory();
                }
            };
            contentDetailsFragmentSubcomponentFactoryProvider = new Provider<ContentDetailsFragmentSubcomponent.Factory>() {
                @Override
                public ContentDetailsFragmentSubcomponent.Factory get() {
                    return new ContentDetailsFragmentSubcomponentFactory();
                }
            };
            eventsFragmentSubcomponentFactoryProvider = new Provider<EventsFragmentSubcomponent.Factory>() {
                @Override
                public EventsFragmentSubcomponent.Factory get() {
                    return new EventsFragmentSubcomponentFactory();
                }
            };
            loginFragmentSubcomponentFactoryProvider = new Provider<LoginFragmentSubcomponent.Factory>() {
                @Override
                public LoginFragmentSubcomponent.Factory get() {
                    return new LoginFragmentSubcomponentFactory();
                }
            };
            questionnaireFragmentSubcomponentFactoryProvider = new Provider<QuestionnaireFragmentSubcomponent.Factory>() {
                @Override
                public QuestionnaireFragmentSubcomponent.Factory get() {
                    return new QuestionnaireFragmentSubcomponentFactory();
                }
            };
            profileFragmentSubcomponentFactoryProvider = new Provider<ProfileFragmentSubcomponent.Factory>() {
                @Override
                public ProfileFragmentSubcomponent.Factory get() {
                    return new ProfileFragmentSubcomponentFactory();
                }
            };
            searchFragmentSubcomponentFactoryProvider = new Provider<SearchFragmentSubcomponent.Factory>() {
                @Override
                public SearchFragmentSubcomponent.Factory get() {
                    return new SearchFragmentSubcomponentFactory();
                }
            };
            notificationFragmentSubcomponentFactoryProvider = new Provider<NotificationFragmentSubcomponent.Factory>() {
                @Override
                public NotificationFragmentSubcomponent.Factory get() {
                    return new NotificationFragmentSubcomponentFactory();
                }
            };
            downloadFragmentSubcomponentFactoryProvider = new Provider<DownloadFragmentSubcomponent.Factory>() {
                @Override
                public DownloadFragmentSubcomponent.Factory get() {
                    return new DownloadFragmentSubcomponentFactory();
                }
            };
            awardsFragmentSubcomponentFactoryProvider = new Provider<AwardsFragmentSubcomponent.Factory>() {
                @Override
                public AwardsFragmentSubcomponent.Factory get() {
                    return new AwardsFragmentSubcomponentFactory();
                }
            };
            helpFragmentSubcomponentFactoryProvider = new Provider<HelpFragmentSubcomponent.Factory>() {
                @Override
                public HelpFragmentSubcomponent.Factory get() {
                    return new HelpFragmentSubcomponentFactory();
                }
            };
            faqFragmentSubcomponentFactoryProvider = new Provider<FAQFragmentSubcomponent.Factory>() {
                @Override
                public FAQFragmentSubcomponent.Factory get() {
                    return new FAQFragmentSubcomponentFactory();
                }
            };
            profileEditFragmentSubcomponentFactoryProvider = new Provider<ProfileEditFragmentSubcomponent.Factory>() {
                @Override
                public ProfileEditFragmentSubcomponent.Factory get() {
                    return new ProfileEditFragmentSubcomponentFactory();
                }
            };
            playlistFragmentSubcomponentFactoryProvider = new Provider<PlaylistFragmentSubcomponent.Factory>() {
                @Override
                public PlaylistFragmentSubcomponent.Factory get() {
                    return new PlaylistFragmentSubcomponentFactory();
                }
            };
            pdfViewFragmentSubcomponentFactoryProvider = new Provider<PdfViewFragmentSubcomponent.Factory>() {
                @Override
                public PdfViewFragmentSubcomponent.Factory get() {
                    return new PdfViewFragmentSubcomponentFactory();
                }
            };
            // The dispatcher matches the exact runtime class, so a dialog fragment needs its own
            // provider and map entry like any other fragment. Registering a parent class would not
            // cover it.
            addToPlaylistDialogFragmentSubcomponentFactoryProvider = new Provider<AddToPlaylistDialogFragmentSubcomponent.Factory>() {
                @Override
                public AddToPlaylistDialogFragmentSubcomponent.Factory get() {
                    return new AddToPlaylistDialogFragmentSubcomponentFactory();
                }
            };
            playListsFragmentSubcomponentFactoryProvider = new Provider<PlayListsFragmentSubcomponent.Factory>() {
                @Override
                public PlayListsFragmentSubcomponent.Factory get() {
                    return new PlayListsFragmentSubcomponentFactory();
                }
            };
            createPlaylistFragmentSubcomponentFactoryProvider = new Provider<CreatePlaylistFragmentSubcomponent.Factory>() {
                @Override
                public CreatePlaylistFragmentSubcomponent.Factory get() {
                    return new CreatePlaylistFragmentSubcomponentFactory();
                }
            };
            awardDialogFragmentSubcomponentFactoryProvider = new Provider<AwardDialogFragmentSubcomponent.Factory>() {
                @Override
                public AwardDialogFragmentSubcomponent.Factory get() {
                    return new AwardDialogFragmentSubcomponentFactory();
                }
            };
            settingsFragmentSubcomponentFactoryProvider = new Provider<SettingsFragmentSubcomponent.Factory>() {
                @Override
                public SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory();
                }
            };
            requestViewFragmentSubcomponentFactoryProvider = new Provider<RequestViewFragmentSubcomponent.Factory>() {
                @Override
                public RequestViewFragmentSubcomponent.Factory get() {
                    return new RequestViewFragmentSubcomponentFactory();
                }
            };
            optionsFragmentSubcomponentFactoryProvider = new Provider<OptionsFragmentSubcomponent.Factory>() {
                @Override
                public OptionsFragmentSubcomponent.Factory get() {
                    return new OptionsFragmentSubcomponentFactory();
                }
            };
            appAgreementFragmentSubcomponentFactoryProvider = new Provider<AppAgreementFragmentSubcomponent.Factory>() {
                @Override
                public AppAgreementFragmentSubcomponent.Factory get() {
                    return new AppAgreementFragmentSubcomponentFactory();
                }
            };
            shareContentFragmentSubcomponentFactoryProvider = new Provider<ShareContentFragmentSubcomponent.Factory>() {
                @Override
                public ShareContentFragmentSubcomponent.Factory get() {
                    return new ShareContentFragmentSubcomponentFactory();
                }
            };
            // EventDetails is the last provider wired here. Any provider added here also needs a
            // put call in the map under its fragment class; otherwise its get() is never reached
            // and the dispatcher treats that fragment class as unbound.
            eventDetailsFragmentSubcomponentFactoryProvider = new Provider<EventDetailsFragmentSubcomponent.Factory>() {
                @Override
                public EventDetailsFragmentSubcomponent.Factory get() {
                    return new EventDetailsFragmentSubcomponentFactory();
                }
            };
        }

        /**
         * Passes the activity the DispatchingAndroidInjector returned by androidInjector(),
         * through AgreementInjector's static setter. Fragments attached to the activity that look
         * up their host's injector are routed through the map below. The returned activity is
         * ignored by inject.
         */
        private AgreementActivity injectAgreementActivity(AgreementActivity activity) {
            AgreementInjector.injectAndroidInjector(activity, androidInjector());
            return activity;
        }

        // Activities and the service come from the application component, fragments from this subcomponent.
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactory() {
            // Presized for exactly 32 entries: six activity and service keys plus twenty-six
            // fragment and dialog providers. The number is only a capacity hint, so a new key
            // still works if it is not raised. Generics are invariant, so a Provider of one
            // subcomponent factory is not a Provider of AndroidInjector.Factory; the raw
            // (Provider) casts let each fragment provider in. That type check moves to runtime,
            // when the dispatcher calls get() and uses the result as an AndroidInjector.Factory.
            // Keys are exact classes, so a subclass of a listed fragment has no entry.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32).put(MainActivity.class, AppComponentImpl.mainProviderOf(AppComponentImpl.this))
                    .put(LoginActivity.class, AppComponentImpl.loginProviderOf(AppComponentImpl.this)).put(PlayerActivity.class, AppComponentImpl.playerProviderOf(AppComponentImpl.this))
                    .put(AgreementActivity.class, AppComponentImpl.dataProviderOf(AppComponentImpl.this)).put(PdfViewActivity.class, AppComponentImpl.pdfProviderOf(AppComponentImpl.this))
                    .put(HleFirebaseMessagingService.class, AppComponentImpl.messagingProviderOf(AppComponentImpl.this)).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider)
                    .put(BrowseFragment.class, (Provider) browseFragmentSubcomponentFactoryProvider).put(ContentDetailsFragment.class, (Provider) contentDetailsFragmentSubcomponentFactoryProvider).put(EventsFragment.class, (Provider) eventsFragmentSubcomponentFactoryProvider)
                    .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(QuestionnaireFragment.class, (Provider) questionnaireFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(NotificationFragment.class, (Provider) notificationFragmentSubcomponentFactoryProvider).put(DownloadFragment.class, (Provider) downloadFragmentSubcomponentFactoryProvider)
                    .put(AwardsFragment.class, (Provider) awardsFragmentSubcomponentFactoryProvider).put(HelpFragment.class, (Provider) helpFragmentSubcomponentFactoryProvider).put(FAQFragment.class, (Provider) faqFragmentSubcomponentFactoryProvider)
                    .put(ProfileEditFragment.class, (Provider) profileEditFragmentSubcomponentFactoryProvider).put(PlaylistFragment.class, (Provider) playlistFragmentSubcomponentFactoryProvider).put(PDFViewFragment.class, (Provider) pdfViewFragmentSubcomponentFactoryProvider)
                    .put(AddToPlaylistDialogFragment.class, (Provider) addToPlaylistDialogFragmentSubcomponentFactoryProvider).put(PlayListsFragment.class, (Provider) playListsFragmentSubcomponentFactoryProvider).put(CreatePlaylistFragment.class, (Provider) createPlaylistFragmentSubcomponentFactoryProvider)
                    .put(AwardDialogFragment.class, (Provider) awardDialogFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(RequestViewFragment.class, (Provider) requestViewFragmentSubcomponentFactoryProvider).put(OptionsFragment.class, (Provider) optionsFragmentSubcomponentFactoryProvider)
                    .put(AppAgreementFragment.class, (Provider) appAgreementFragmentSubcomponentFactoryProvider).put(ShareContentFragment.class, (Provider) shareContentFragmentSubcomponentFactoryProvider).put(EventDetailsFragment.class, (Provider) eventDetailsFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * Called with the activity once this subcomponent exists for it. It only delegates to
         * injectAgreementActivity, so any new activity member has to be set there.
         */
        @Override
        public void inject(AgreementActivity activity) {
            injectAgreementActivity(activity);
        }

        /**
         * Static bridge that lets code inside the nested subcomponents obtain this subcomponent's
         * dispatching injector. The add-to-playlist dialog uses it so that injection requests made
         * through the dialog also go through this subcomponent's map.
         */
        static DispatchingAndroidInjector androidInjectorOf(AgreementActivitySubcomponentImpl subcomponent) {
            return subcomponent.androidInjector();
        }

        /**
         * Subcomponent for one EventDetailsFragment. The dispatcher looks up
         * EventDetailsFragment.class and calls get() on
         * eventDetailsFragmentSubcomponentFactoryProvider for a new factory. create checks that
         * the fragment is non-null and returns this class, and inject then sets three members on
         * the fragment.
         */
        private final class EventDetailsFragmentSubcomponentImpl implements EventDetailsFragmentSubcomponent {
            /**
             * The fragment passed in is discarded; the same fragment comes back through inject.
             * The subcomponent therefore keeps no state and can be dropped as soon as injection
             * returns.
             */
            private EventDetailsFragmentSubcomponentImpl(EventDetailsFragment fragment) {}

            /**
             * Sets the view-model factory, then the connection-state manager, then the utilities
             * object, each through a static setter on ViewModelMembersInjector. Each value comes
             * from a fresh get() call at injection time, so whether two fragments share an
             * instance depends only on how the outer provider is scoped.
             */
            private EventDetailsFragment injectEventDetailsFragment(EventDetailsFragment fragment) {
                // The cast narrows the provider's result to the type the setter takes. Casts are
                // checked at runtime, so a mismatched binding surfaces as a ClassCastException
                // during injection rather than at build time.
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(EventDetailsFragment fragment) {
                injectEventDetailsFragment(fragment);
            }
        }

        /**
         * Stateless factory: it has no fields, so the new instance each provider get() hands out
         * differs from others only by identity. create builds a new subcomponent for every
         * fragment injected.
         */
        private final class EventDetailsFragmentSubcomponentFactory implements EventDetailsFragmentSubcomponent.Factory {
            @Override
            public EventDetailsFragmentSubcomponent create(EventDetailsFragment fragment) {
                // A null fragment throws NullPointerException here, before any subcomponent is
                // built, so no setter is reached with a null target.
                Preconditions.checkNotNull(fragment);
                return new EventDetailsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for ShareContentFragment, with the same three-member injection as the
         * event-details one; the fragment argument is again not kept.
         */
        private final class ShareContentFragmentSubcomponentImpl implements ShareContentFragmentSubcomponent {
            private ShareContentFragmentSubcomponentImpl(ShareContentFragment fragment) {}

            /**
             * All three values are pulled from the outer component through AppComponentImpl.this,
             * so this subcomponent adds no bindings of its own and reads none of the activity
             * subcomponent's fields.
             */
            private ShareContentFragment injectShareContentFragment(ShareContentFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(ShareContentFragment fragment) {
                injectShareContentFragment(fragment);
            }
        }

        /**
         * create is reached only through the get() of
         * shareContentFragmentSubcomponentFactoryProvider. The null check rejects a missing
         * fragment before the subcomponent exists.
         */
        private final class ShareContentFragmentSubcomponentFactory implements ShareContentFragmentSubcomponent.Factory {
            @Override
            public ShareContentFragmentSubcomponent create(ShareContentFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ShareContentFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for AppAgreementFragment, registered in the map under
         * AppAgreementFragment.class. It depends only on the outer component's providers, not on
         * any provider held by the AgreementActivity subcomponent.
         */
        private final class AppAgreementFragmentSubcomponentImpl implements AppAgreementFragmentSubcomponent {
            private AppAgreementFragmentSubcomponentImpl(AppAgreementFragment fragment) {}

            /**
             * Three fetches and three setter calls run in sequence. If any provider's get()
             * throws, the exception propagates out of inject and the fragment keeps only the
             * members set before the failure.
             */
            private AppAgreementFragment injectAppAgreementFragment(AppAgreementFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(AppAgreementFragment fragment) {
                injectAppAgreementFragment(fragment);
            }
        }

        /**
         * One of the twenty-six factories; it holds nothing and returns a new
         * AppAgreementFragmentSubcomponentImpl per call.
         */
        private final class AppAgreementFragmentSubcomponentFactory implements AppAgreementFragmentSubcomponent.Factory {
            @Override
            public AppAgreementFragmentSubcomponent create(AppAgreementFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AppAgreementFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * OptionsFragment comes from a different package than the other fragments. It is still
         * injected with the same three members through ViewModelMembersInjector, so that helper's
         * setters accept it as well.
         */
        private final class OptionsFragmentSubcomponentImpl implements OptionsFragmentSubcomponent {
            private OptionsFragmentSubcomponentImpl(OptionsFragment fragment) {}

            /**
             * The get() calls happen per injection, so injecting two OptionsFragment instances
             * makes two requests to each outer provider.
             */
            private OptionsFragment injectOptionsFragment(OptionsFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(OptionsFragment fragment) {
                injectOptionsFragment(fragment);
            }
        }

        /**
         * Reached through optionsFragmentSubcomponentFactoryProvider. create checks for null and
         * then builds a subcomponent that does not keep its argument.
         */
        private final class OptionsFragmentSubcomponentFactory implements OptionsFragmentSubcomponent.Factory {
            @Override
            public OptionsFragmentSubcomponent create(OptionsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new OptionsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for RequestViewFragment with the standard three-member injection. Changing
         * what this fragment receives means changing the setters called in its inject method or
         * the outer providers they read.
         */
        private final class RequestViewFragmentSubcomponentImpl implements RequestViewFragmentSubcomponent {
            private RequestViewFragmentSubcomponentImpl(RequestViewFragment fragment) {}

            /**
             * The returned fragment is the same object that was passed in; inject below discards
             * it.
             */
            private RequestViewFragment injectRequestViewFragment(RequestViewFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(RequestViewFragment fragment) {
                injectRequestViewFragment(fragment);
            }
        }

        /**
         * Created once per RequestViewFragment injection, since the provider returns a new factory
         * and the factory a new subcomponent on every call.
         */
        private final class RequestViewFragmentSubcomponentFactory implements RequestViewFragmentSubcomponent.Factory {
            @Override
            public RequestViewFragmentSubcomponent create(RequestViewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new RequestViewFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for SettingsFragment, injected exactly like the other
         * ViewModelMembersInjector fragments. A member meant for all of them has to be added to
         * every such inject method, this one included.
         */
        private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
            private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {}

            private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(SettingsFragment fragment) {
                injectSettingsFragment(fragment);
            }
        }

        /**
         * Same null check and construction as the other fragment factories, keyed in the map by
         * SettingsFragment.class.
         */
        private final class SettingsFragmentSubcomponentFactory implements SettingsFragmentSubcomponent.Factory {
            @Override
            public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SettingsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for AwardDialogFragment, which differs from most entries here. It receives
         * only the utilities object and the view-model factory, through AwardDialogInjector, and
         * no connection-state manager.
         */
        private final class AwardDialogFragmentSubcomponentImpl implements AwardDialogFragmentSubcomponent {
            private AwardDialogFragmentSubcomponentImpl(AwardDialogFragment dialog) {}

            /**
             * Utilities are set before the view-model factory, the reverse of the
             * ViewModelMembersInjector fragments. Because these are separate calls, if the
             * utilities provider throws, the view-model factory is never set.
             */
            private AwardDialogFragment injectAwardDialogFragment(AwardDialogFragment dialog) {
                AwardDialogInjector.injectUtils(dialog, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                AwardDialogInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                return dialog;
            }

            @Override
            public void inject(AwardDialogFragment dialog) {
                injectAwardDialogFragment(dialog);
            }
        }

        /**
         * Built on demand by awardDialogFragmentSubcomponentFactoryProvider; the null check
         * applies to the dialog just as it does to fragments.
         */
        private final class AwardDialogFragmentSubcomponentFactory implements AwardDialogFragmentSubcomponent.Factory {
            @Override
            public AwardDialogFragmentSubcomponent create(AwardDialogFragment dialog) {
                Preconditions.checkNotNull(dialog);
                return new AwardDialogFragmentSubcomponentImpl(dialog);
            }
        }

        /**
         * Subcomponent for CreatePlaylistFragment using the standard three setters. The
         * neighbouring PlayListsFragment subcomponent sets none.
         */
        private final class CreatePlaylistFragmentSubcomponentImpl implements CreatePlaylistFragmentSubcomponent {
            private CreatePlaylistFragmentSubcomponentImpl(CreatePlaylistFragment fragment) {}

            /**
             * Each of the three values is looked up again for every CreatePlaylistFragment
             * injected; nothing is cached in this subcomponent between calls.
             */
            private CreatePlaylistFragment injectCreatePlaylistFragment(CreatePlaylistFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(CreatePlaylistFragment fragment) {
                injectCreatePlaylistFragment(fragment);
            }
        }

        private final class CreatePlaylistFragmentSubcomponentFactory implements CreatePlaylistFragmentSubcomponent.Factory {
            @Override
            public CreatePlaylistFragmentSubcomponent create(CreatePlaylistFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CreatePlaylistFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for PlayListsFragment. Its inject method has an empty body, so dispatching
         * injection to this fragment succeeds but sets none of its members. Its map entry means
         * the dispatcher still finds a factory for the class instead of rejecting it.
         */
        private final class PlayListsFragmentSubcomponentImpl implements PlayListsFragmentSubcomponent {
            private PlayListsFragmentSubcomponentImpl(PlayListsFragment fragment) {}

            @Override
            public void inject(PlayListsFragment fragment) {}
        }

        /**
         * create still rejects a null fragment, even though the resulting subcomponent sets
         * nothing on it.
         */
        private final class PlayListsFragmentSubcomponentFactory implements PlayListsFragmentSubcomponent.Factory {
            @Override
            public PlayListsFragmentSubcomponent create(PlayListsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PlayListsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for AddToPlaylistDialogFragment. It is the only entry here that also
         * receives this activity subcomponent's dispatching injector, alongside the view-model
         * factory and connection-state manager. It gets no utilities object.
         */
        private final class AddToPlaylistDialogFragmentSubcomponentImpl implements AddToPlaylistDialogFragmentSubcomponent {
            private AddToPlaylistDialogFragmentSubcomponentImpl(AddToPlaylistDialogFragment dialog) {}

            /**
             * The injector is handed over first, obtained through the static androidInjectorOf
             * bridge because the call is made from inside a nested class. The other two members
             * come from the outer component.
             */
            private AddToPlaylistDialogFragment injectAddToPlaylistDialogFragment(AddToPlaylistDialogFragment dialog) {
                cf.c_2.a(dialog, AgreementActivitySubcomponentImpl.androidInjectorOf(AgreementActivitySubcomponentImpl.this));
                // These setters live on AddToPlaylistInjector, not ViewModelMembersInjector, so
                // changes to what ViewModelMembersInjector sets have no effect on this dialog.
                AddToPlaylistInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                AddToPlaylistInjector.injectConnectionStateManager(dialog, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                return dialog;
            }

            @Override
            public void inject(AddToPlaylistDialogFragment dialog) {
                injectAddToPlaylistDialogFragment(dialog);
            }
        }

        /**
         * Reached through addToPlaylistDialogFragmentSubcomponentFactoryProvider; a null dialog
         * fails the check before the subcomponent is built.
         */
        private final class AddToPlaylistDialogFragmentSubcomponentFactory implements AddToPlaylistDialogFragmentSubcomponent.Factory {
            @Override
            public AddToPlaylistDialogFragmentSubcomponent create(AddToPlaylistDialogFragment dialog) {
                Preconditions.checkNotNull(dialog);
                return new AddToPlaylistDialogFragmentSubcomponentImpl(dialog);
            }
        }

        /**
         * The subcomponent type is spelled PdfView while the fragment class is PDFViewFragment.
         * The map pairs PDFViewFragment.class with pdfViewFragmentSubcomponentFactoryProvider, and
         * the dispatcher matches that class key, not the subcomponent's name. PdfViewActivity is a
         * separate key supplied by the outer component.
         */
        private final class PdfViewFragmentSubcomponentImpl implements PdfViewFragmentSubcomponent {
            private PdfViewFragmentSubcomponentImpl(PDFViewFragment fragment) {}

            /**
             * Standard three-member injection; the fragment is returned unchanged apart from the
             * three setter calls.
             */
            private PDFViewFragment injectPDFViewFragment(PDFViewFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(PDFViewFragment fragment) {
                injectPDFViewFragment(fragment);
            }
        }

        /**
         * Creates a new PdfViewFragmentSubcomponentImpl for each PDFViewFragment after the null
         * check.
         */
        private final class PdfViewFragmentSubcomponentFactory implements PdfViewFragmentSubcomponent.Factory {
            @Override
            public PdfViewFragmentSubcomponent create(PDFViewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PdfViewFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * PlaylistFragment and PlayListsFragment are separate classes with separate keys and
         * providers. Only PlaylistFragment's subcomponent sets members, the standard three.
         */
        private final class PlaylistFragmentSubcomponentImpl implements PlaylistFragmentSubcomponent {
            private PlaylistFragmentSubcomponentImpl(PlaylistFragment fragment) {}

            /**
             * The values come from the same outer providers as every other
             * ViewModelMembersInjector fragment, so a change to one of those bindings reaches this
             * fragment as well.
             */
            private PlaylistFragment injectPlaylistFragment(PlaylistFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(PlaylistFragment fragment) {
                injectPlaylistFragment(fragment);
            }
        }

        /**
         * Reached only through playlistFragmentSubcomponentFactoryProvider's get(), which returns
         * a new factory each time.
         */
        private final class PlaylistFragmentSubcomponentFactory implements PlaylistFragmentSubcomponent.Factory {
            @Override
            public PlaylistFragmentSubcomponent create(PlaylistFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PlaylistFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for ProfileEditFragment, separate from the profile fragment's own. Either
         * fragment can be given different members by editing only its own inject method.
         */
        private final class ProfileEditFragmentSubcomponentImpl implements ProfileEditFragmentSubcomponent {
            private ProfileEditFragmentSubcomponentImpl(ProfileEditFragment fragment) {}

            /**
             * Standard order: view-model factory, connection-state manager, utilities, each
             * fetched at the moment of injection.
             */
            private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(ProfileEditFragment fragment) {
                injectProfileEditFragment(fragment);
            }
        }

        /**
         * Null check, then a new ProfileEditFragmentSubcomponentImpl per injected fragment.
         */
        private final class ProfileEditFragmentSubcomponentFactory implements ProfileEditFragmentSubcomponent.Factory {
            @Override
            public ProfileEditFragmentSubcomponent create(ProfileEditFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ProfileEditFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Subcomponent for FAQFragment, the last nested subcomponent in this activity's set; it
         * follows the standard three-member injection.
         */
        private final class FAQFragmentSubcomponentImpl implements FAQFragmentSubcomponent {
            private FAQFragmentSubcomponentImpl(FAQFragment fragment) {}

            /**
             * Like its siblings, it reads every value through AppComponentImpl.this, so it works
             * only while the outer component that created this activity subcomponent is in use.
             */
            private FAQFragment injectFAQFragment(FAQFragment fragment) {
                ViewModelMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.injectUtils(fragment, (ee.k_2) AppComponentImpl.utilsProviderOf(AppComponentImpl.this).get());
                return fragment;
            }

            @Override
            public void inject(FAQFragment fragment) {
                injectFAQFragment(fragment);
            }
        }

        /**
         * Like every factory above, it is created only when the get() of
         * faqFragmentSubcomponentFactoryProvider runs, and it returns a new subcomponent per
         * FAQFragment.
         */
        private final class FAQFragmentSubcomponentFactory implements FAQFragmentSubcomponent.Factory {
            @Override
            public FAQFragmentSubcomponent create(FAQFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new FAQFragmentSubcomponentImpl(fragment);
            }
        }
    }
}
