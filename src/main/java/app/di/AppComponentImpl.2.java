/*
 * Builds the app's dependency graph and the activity-level subcomponent that injects
 * PdfViewActivity and the fragments it hosts. When the activity is injected, its subcomponent
 * first creates one Provider per fragment type, and each Provider hands out a new Builder on every
 * get(). These fragment Providers and six Providers from the outer component go into a map keyed
 * by class, which the dispatching injector uses. A Builder's create checks that its fragment is
 * not null and returns a subcomponent. For most fragments, injectMembers writes a view-model
 * factory, a ConnectionStateManager and an EventTracker, taken from outer-component providers,
 * into the fragment through static setter helpers.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import awards.ui.AwardDialogFragment;
import awards.AwardDialogFragmentInjector;
import agent.AgentUtils;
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
import app.content.ViewModelMembersInjector;
import core.EventTracker;
import app.repository.UserSessionRepository;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import app.deviceinfo.DeviceInfo;
import app.ui.ExecutorProvider;
import inject.Provider;
import injection.AddToPlaylistDialogFragmentSubcomponent;
import injection.AppAgreementFragmentSubcomponent;
import injection.AwardDialogFragmentSubcomponent;
import injection.AwardsFragmentSubcomponent;
import injection.BrowseFragmentSubcomponent;
import injection.ContentDetailsFragmentSubcomponent;
import injection.CreatePlaylistFragmentSubcomponent;
import injection.DownloadFragmentSubcomponent;
import injection.EventDetailsFragmentSubcomponent;
import injection.EventsFragmentSubcomponent;
import injection.FAQFragmentSubcomponent;
import injection.HelpFragmentSubcomponent;
import injection.HomeFragmentSubcomponent;
import injection.LoginFragmentSubcomponent;
import injection.NotificationFragmentSubcomponent;
import app.di2.NotificationModule;
import app.di2.PdfViewActivitySubcomponent;
import app.di2.PdfViewFragmentSubcomponent;
import injection.PlayListsFragmentSubcomponent;
import injection.PlaylistFragmentSubcomponent;
import injection.ProfileEditFragmentSubcomponent;
import injection.ProfileFragmentSubcomponent;
import injection.QuestionnaireFragmentSubcomponent;
import injection.RequestViewFragmentSubcomponent;
import app.di2.ScreenSubcomponent;
import injection.SearchFragmentSubcomponent;
import injection.SettingsFragmentSubcomponent;
import injection.ShareContentFragmentSubcomponent;
import app.di2.UserProfileLiveModule;
import app.di2.UserProfileModule;
import internal.MapBuilder;
import internal.Preconditions;
import java.util.Map;
import javax.net.ssl.X509TrustManager;
import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import app.persistence.ContentDao;
import app.contentplay.ContentPlayer;
import app.playlist.AddToPlaylistDialogFragment;
import playlist.AddToPlaylistDialogFragmentInjector;
import playlists2.PlaylistsFragment;
import app.prefs.NetworkStatus;
import profile.ActivityInjectorSetter;
import session.SessionRepository;
import app.state.TinCanManager;
import support.AndroidInjectorSetter;

/**
 * Top-level component. The nested ActivitySubcomponentImpl passes AppComponentImpl.this to the
 * static *ProviderOf helpers, so every activity and fragment injection made from that subcomponent
 * reads from one outer instance and its providers.
 */
public final class AppComponentImpl implements ContentLibInitializer {
    /**
     * Module of type UserProfileModule. It is final, so the same object serves the component for
     * its whole life.
     */
    private final UserProfileModule appModule;

    /**
     * Module of type UserProfileLiveModule, fixed once the component exists.
     */
    private final UserProfileLiveModule activityModule;

    /**
     * Module of type NotificationModule, fixed once the component exists.
     */
    private final NotificationModule serviceModule;

    /**
     * The Application this graph belongs to. The field is final, so it cannot be swapped after
     * construction.
     */
    private final Application application;

    /**
     * First of two DownloadApiService providers; cacheInterceptorProvider2 is the second. They are
     * separate bindings, so check which one a dependent expects before moving it from one to the
     * other.
     */
    private Provider<DownloadApiService> apiServiceProvider;

    /**
     * Supplies the RemoteDataSource.
     */
    private Provider<RemoteDataSource> networkProvider;

    /**
     * Supplies a c0_2 that carries the remote Error model, as its type argument shows.
     */
    private Provider<androidx.lifecycle.c0_2<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

    /**
     * Supplies ConnectionStateManager. The similarly named field below supplies ContentDao, not
     * this type.
     */
    private Provider<ConnectionStateManager> connectionStateManagerProvider;

    /**
     * Supplies ContentDao, whatever its name suggests.
     */
    private Provider<ContentDao> connectionStateManager;

    /**
     * Supplies DeviceInfo.
     */
    private Provider<DeviceInfo> analyticsProvider2;

    /**
     * Supplies UserSessionRepository.
     */
    private Provider<UserSessionRepository> dbProvider;

    /**
     * First of two ApiService providers; cacheProvider is the second, kept as a separate binding.
     */
    private Provider<ApiService> bindPreferenceManagerProvider;

    /**
     * Supplies SessionRepository.
     */
    private Provider<SessionRepository> databaseProvider;

    /**
     * Supplies ContentPlayer.
     */
    private Provider<ContentPlayer> bindAnalyticsProvider;

    /**
     * Supplies AgentUtils.
     */
    private Provider<AgentUtils> analyticsProvider3;
    /**
     * Provider form of the Application, for bindings that take it through a Provider instead of
     * the final field.
     */
    private Provider<Application> applicationProvider;

    /**
     * Supplies a Context.
     */
    private Provider<Context> contextProvider;

    /**
     * Supplies NetworkStatus.
     */
    private Provider<NetworkStatus> apiClientProvider;

    /**
     * Supplies TinCanManager.
     */
    private Provider<TinCanManager> analyticsProvider;

    /**
     * Supplies the X509TrustManager.
     */
    private Provider<X509TrustManager> trustManagerProvider;

    /**
     * One of two providers typed xf.z_2; authClientProvider is the other. Each dependent is tied
     * to one specific field.
     */
    private Provider<xf.z_2> mainDispatcherProvider;

    /**
     * Second ApiService provider, distinct from bindPreferenceManagerProvider.
     */
    private Provider<ApiService> cacheProvider;

    /**
     * Supplies HleApiService.
     */
    private Provider<HleApiService> cacheInterceptorProvider;

    /**
     * Second DownloadApiService provider, distinct from apiServiceProvider.
     */
    private Provider<DownloadApiService> cacheInterceptorProvider2;

    /**
     * Second provider typed xf.z_2, kept apart from mainDispatcherProvider.
     */
    private Provider<xf.z_2> authClientProvider;

    /**
     * Supplies ExecutorProvider.
     */
    private Provider<ExecutorProvider> appConfig;

    /**
     * Subcomponent for one PdfViewActivity. Only initialize fills its builder-provider fields, so
     * they stay null until inject has run. activityInjectors reads them, which is why inject calls
     * initialize first.
     */
    private final class ActivitySubcomponentImpl implements PdfViewActivitySubcomponent {
        /**
         * Each builder-provider field below pairs with one fragment class in activityInjectors.
         * The fields are not final because initialize assigns them after construction.
         */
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

        /**
         * Despite its name, this field supplies AddToPlaylistDialogFragment builders.
         */
        private Provider<AddToPlaylistDialogFragmentSubcomponent.Builder> viewerBuilder;

        private Provider<PlayListsFragmentSubcomponent.Builder> playListsBuilder;

        private Provider<CreatePlaylistFragmentSubcomponent.Builder> createPlaylistBuilder;

        /**
         * Despite its name, this field supplies AwardDialogFragment builders.
         */
        private Provider<AwardDialogFragmentSubcomponent.Builder> preferenceBuilder;

        private Provider<SettingsFragmentSubcomponent.Builder> settingsBuilder;

        private Provider<RequestViewFragmentSubcomponent.Builder> requestViewBuilder;

        /**
         * Supplies ScreenSubcomponent builders, which inject playlists2.PlaylistsFragment. Do not
         * confuse it with playListsBuilder, which serves ui.playlists.PlayListsFragment.
         */
        private Provider<ScreenSubcomponent.Builder> screenBuilder;

        private Provider<AppAgreementFragmentSubcomponent.Builder> appAgreementBuilder;

        private Provider<ShareContentFragmentSubcomponent.Builder> shareContentBuilder;

        private Provider<EventDetailsFragmentSubcomponent.Builder> eventDetailsBuilder;

        // Sets up the providers that create a fresh factory for each fragment subcomponent.
        private void initialize(PdfViewActivity activity) {
            // Each anonymous Provider returns a new Builder on every get(). The Builder classes
            // hold no fields, so two fragment injections never share builder state.
            homeBuilder = new Provider<HomeFragmentSubcomponent.Builder>() {
                @Override
                public HomeFragmentSubcomponent.Builder get() {
                    return new HomeSubcomponentBuilder();
                }
            };
            browseBuilder = new Provider<BrowseFragmentSubcomponent.Builder>() {
                @Override
                public BrowseFragmentSubcomponent.Builder get() {
                    return new BrowseSubcomponentBuilder();
                }
            };
            contentDetailsBuilder = new Provider<ContentDetailsFragmentSubcomponent.Builder>() {
                @Override
                public ContentDetailsFragmentSubcomponent.Builder get() {
                    return new ContentDetailsSubcomponentBuilder();
                }
            };
            eventsBuilder = new Provider<EventsFragmentSubcomponent.Builder>() {
                @Override
                public EventsFragmentSubcomponent.Builder get() {
                    return new EventsSubcomponentBuilder();
                }
            };
            loginBuilder = new Provider<LoginFragmentSubcomponent.Builder>() {
                @Override
                public LoginFragmentSubcomponent.Builder get() {
                    return new LoginSubcomponentBuilder();
                }
            };
            questionnaireBuilder = new Provider<QuestionnaireFragmentSubcomponent.Builder>() {
                @Override
                public QuestionnaireFragmentSubcomponent.Builder get() {
                    return new QuestionnaireSubcomponentBuilder();
                }
            };
            profileBuilder = new Provider<ProfileFragmentSubcomponent.Builder>() {
                @Override
                public ProfileFragmentSubcomponent.Builder get() {
                    return new ProfileSubcomponentBuilder();
                }
            };
            searchBuilder = new Provider<SearchFragmentSubcomponent.Builder>() {
                @Override
                public SearchFragmentSubcomponent.Builder get() {
                    return new SearchSubcomponentBuilder();
                }
            };
            notificationBuilder = new Provider<NotificationFragmentSubcomponent.Builder>() {
                @Override
                public NotificationFragmentSubcomponent.Builder get() {
                    return new NotificationSubcomponentBuilder();
                }
            };
            downloadBuilder = new Provider<DownloadFragmentSubcomponent.Builder>() {
                @Override
                public DownloadFragmentSubcomponent.Builder get() {
                    return new DownloadSubcomponentBuilder();
                }
            };
            awardsBuilder = new Provider<AwardsFragmentSubcomponent.Builder>() {
                @Override
                public AwardsFragmentSubcomponent.Builder get() {
                    return new AwardsSubcomponentBuilder();
                }
            };
            helpBuilder = new Provider<HelpFragmentSubcomponent.Builder>() {
                @Override
                public HelpFragmentSubcomponent.Builder get() {
                    return new HelpSubcomponentBuilder();
                }
            };
            faqBuilder = new Provider<FAQFragmentSubcomponent.Builder>() {
                @Override
                public FAQFragmentSubcomponent.Builder get() {
                    return new FAQSubcomponentBuilder();
                }
            };
            profileEditBuilder = new Provider<ProfileEditFragmentSubcomponent.Builder>() {
                @Override
                public ProfileEditFragmentSubcomponent.Builder get() {
                    return new ProfileEditFragmentSubcomponentBuilder();
                }
            };
            // PlaylistFragment (singular) uses this provider. The two plural playlist fragments
            // use playListsBuilder and screenBuilder.
            playlistBuilder = new Provider<PlaylistFragmentSubcomponent.Builder>() {
                @Override
                public PlaylistFragmentSubcomponent.Builder get() {
                    return new PlaylistFragmentSubcomponentBuilder();
                }
            };
            pdfViewBuilder = new Provider<PdfViewFragmentSubcomponent.Builder>() {
                @Override
                public PdfViewFragmentSubcomponent.Builder get() {
                    return new PDFViewSubcomponentBuilder();
                }
            };
            viewerBuilder = new Provider<AddToPlaylistDialogFragmentSubcomponent.Builder>() {
                @Override
                public AddToPlaylistDialogFragmentSubcomponent.Builder get() {
                    return new AddToPlaylistDialogFragmentSubcomponentBuilder();
                }
            };
            playListsBuilder = new Provider<PlayListsFragmentSubcomponent.Builder>() {
                @Override
                public PlayListsFragmentSubcomponent.Builder get() {
                    return new PlayListsSubcomponentBuilder();
                }
            };
            createPlaylistBuilder = new Provider<CreatePlaylistFragmentSubcomponent.Builder>() {
                @Override
                public CreatePlaylistFragmentSubcomponent.Builder get() {
                    return new CreatePlaylistSubcomponentBuilder();
                }
            };
            preferenceBuilder = new Provider<AwardDialogFragmentSubcomponent.Builder>() {
                @Override
                public AwardDialogFragmentSubcomponent.Builder get() {
                    return new AwardDialogFragmentSubcomponentBuilder();
                }
            };
            settingsBuilder = new Provider<SettingsFragmentSubcomponent.Builder>() {
                @Override
                public SettingsFragmentSubcomponent.Builder get() {
                    return new SettingsFragmentSubcomponentBuilder();
                }
            };
            requestViewBuilder = new Provider<RequestViewFragmentSubcomponent.Builder>() {
                @Override
                public RequestViewFragmentSubcomponent.Builder get() {
                    return new RequestViewFragmentSubcomponentBuilder();
                }
            };
            // The Builder created here serves PlaylistsFragment from the playlists2 package, as
            // the map in activityInjectors shows.
            screenBuilder = new Provider<ScreenSubcomponent.Builder>() {
                @Override
                public ScreenSubcomponent.Builder get() {
                    return new ScreenSubcomponentBuilder();
                }
            };
            appAgreementBuilder = new Provider<AppAgreementFragmentSubcomponent.Builder>() {
                @Override
                public AppAgreementFragmentSubcomponent.Builder get() {
                    return new AppAgreementFragmentSubcomponentBuilder();
                }
            };
            shareContentBuilder = new Provider<ShareContentFragmentSubcomponent.Builder>() {
                @Override
                public ShareContentFragmentSubcomponent.Builder get() {
                    return new ShareContentFragmentSubcomponentBuilder();
                }
            };
            // Last of the 26 fragment providers. Adding a fragment type takes a new field, a
            // Provider assigned here, a put in activityInjectors, and a Builder/Impl pair below.
            eventDetailsBuilder = new Provider<EventDetailsFragmentSubcomponent.Builder>() {
                @Override
                public EventDetailsFragmentSubcomponent.Builder get() {
                    return new EventDetailsFragmentBuilder();
                }
            };
        }

        /**
         * Gives the activity the dispatching injector returned by androidInjector(). Fragments
         * attached to the activity are later injected through it. The same instance is returned.
         */
        private PdfViewActivity injectPdfViewActivity(PdfViewActivity instance) {
            ActivityInjectorSetter.injectAndroidInjector(instance, androidInjector());
            return instance;
        }

        /**
         * Builds the class-to-factory map. Six entries come from outer-component helpers
         * (MainActivity, LoginActivity, PlayerActivity, AgreementActivity, PdfViewActivity,
         * HleFirebaseMessagingService) and 26 come from this subcomponent's builder fields: 6 + 26
         * = 32, the size passed to newMapBuilder. Each call builds a new map from the current
         * field values, so it must run after initialize, or the fragment entries would be read
         * while still null.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
            // The raw (Provider) casts let Providers of specific Builder types sit under the
            // wildcard value type. PlaylistsFragment and PlayListsFragment are distinct class
            // keys, mapped to screenBuilder and playListsBuilder.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32).put(MainActivity.class, mainProviderOf(AppComponentImpl.this)).put(LoginActivity.class, loginProviderOf(AppComponentImpl.this))
                    .put(PlayerActivity.class, playerProviderOf(AppComponentImpl.this)).put(AgreementActivity.class, dataProviderOf(AppComponentImpl.this)).put(PdfViewActivity.class, pdfProviderOf(AppComponentImpl.this))
                    .put(HleFirebaseMessagingService.class, messagingProviderOf(AppComponentImpl.this)).put(HomeFragment.class, (Provider) homeBuilder).put(BrowseFragment.class, (Provider) browseBuilder)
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
         * Entry point called with the activity itself. It sets up the builder providers, then
         * hands the rest of the work to injectPdfViewActivity.
         */
        @Override
        public void inject(PdfViewActivity activity) {
            // Runs first so that the builder fields read by activityInjectors are assigned before
            // injectPdfViewActivity hands the activity its injector. Calling inject again replaces
            // every builder provider with a new one.
            initialize(activity);
            // The returned activity is ignored. Injection works by writing into the object passed
            // in.
            injectPdfViewActivity(activity);
        }

        /**
         * Static route to this subcomponent's androidInjector().
         * AddToPlaylistDialogFragmentSubcomponentImpl uses it so the dialog gets the same
         * dispatching injector as the activity.
         */
        static DispatchingAndroidInjector androidInjectorOf(ActivitySubcomponentImpl subcomponent) {
            return subcomponent.androidInjector();
        }

        /**
         * Injects EventDetailsFragment. The constructor keeps no reference to the fragment, so
         * this subcomponent holds no per-fragment state; the fragment is touched only in
         * injectMembers.
         */
        private final class EventDetailsFragmentSubcomponentImpl implements EventDetailsFragmentSubcomponent {
            private EventDetailsFragmentSubcomponentImpl(EventDetailsFragment fragment) {
            }

            /**
             * Each get() call goes to an outer-component provider at injection time. Whether two
             * fragments receive the same object depends on how that provider is bound, not on this
             * class.
             */
            private EventDetailsFragment injectFragment(EventDetailsFragment instance) {
                // The cast turns the provider's result into the type setViewModelFactory takes. A
                // provider bound to another type would fail here at runtime with
                // ClassCastException.
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(EventDetailsFragment fragment) {
                // The result of injectFragment is dropped, because all its work is done on the
                // fragment passed in.
                injectFragment(fragment);
            }
        }

        /**
         * Factory reached through the eventDetailsBuilder provider. It keeps no state between
         * create calls.
         */
        private final class EventDetailsFragmentBuilder implements EventDetailsFragmentSubcomponent.Builder {
            @Override
            public EventDetailsFragmentSubcomponent create(EventDetailsFragment fragment) {
                // A null fragment is checked here, before any subcomponent is built.
                Preconditions.checkNotNull(fragment);
                return new EventDetailsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects ShareContentFragment with the same three dependencies, in the same order, as the
         * EventDetailsFragment subcomponent.
         */
        private final class ShareContentFragmentSubcomponentImpl implements ShareContentFragmentSubcomponent {
            private ShareContentFragmentSubcomponentImpl(ShareContentFragment fragment) {
            }

            private ShareContentFragment injectFragment(ShareContentFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(ShareContentFragment fragment) {
                injectFragment(fragment);
            }
        }

        private final class ShareContentFragmentSubcomponentBuilder implements ShareContentFragmentSubcomponent.Builder {
            @Override
            public ShareContentFragmentSubcomponent create(ShareContentFragment fragment) {
                // Null check before construction, as in every Builder here.
                Preconditions.checkNotNull(fragment);
                return new ShareContentFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects AppAgreementFragment with the view-model factory, ConnectionStateManager and
         * EventTracker taken from the outer component.
         */
        private final class AppAgreementFragmentSubcomponentImpl implements AppAgreementFragmentSubcomponent {
            private AppAgreementFragmentSubcomponentImpl(AppAgreementFragment fragment) {
            }

            private AppAgreementFragment injectFragment(AppAgreementFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(AppAgreementFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Served through appAgreementBuilder. It returns a new subcomponent on each create.
         */
        private final class AppAgreementFragmentSubcomponentBuilder implements AppAgreementFragmentSubcomponent.Builder {
            @Override
            public AppAgreementFragmentSubcomponent create(AppAgreementFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AppAgreementFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * The name says Screen, but this subcomponent injects playlists2.PlaylistsFragment with
         * the usual three dependencies.
         */
        private final class ScreenSubcomponentImpl implements ScreenSubcomponent {
            private ScreenSubcomponentImpl(PlaylistsFragment fragment) {
            }

            private PlaylistsFragment injectFragment(PlaylistsFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(PlaylistsFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * create takes a PlaylistsFragment, which matches the key that screenBuilder is stored
         * under in activityInjectors.
         */
        private final class ScreenSubcomponentBuilder implements ScreenSubcomponent.Builder {
            @Override
            public ScreenSubcomponent create(PlaylistsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ScreenSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects RequestViewFragment with the shared view-model factory, ConnectionStateManager
         * and EventTracker setters.
         */
        private final class RequestViewFragmentSubcomponentImpl implements RequestViewFragmentSubcomponent {
            private RequestViewFragmentSubcomponentImpl(RequestViewFragment fragment) {
            }

            private RequestViewFragment injectFragment(RequestViewFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(RequestViewFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Served through requestViewBuilder. The fragment must not be null.
         */
        private final class RequestViewFragmentSubcomponentBuilder implements RequestViewFragmentSubcomponent.Builder {
            @Override
            public RequestViewFragmentSubcomponent create(RequestViewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new RequestViewFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects SettingsFragment in the same three-step pattern as the other
         * ViewModelMembersInjector users.
         */
        private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
            private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {
            }

            private SettingsFragment injectFragment(SettingsFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(SettingsFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Served through settingsBuilder, with a new subcomponent for each create.
         */
        private final class SettingsFragmentSubcomponentBuilder implements SettingsFragmentSubcomponent.Builder {
            @Override
            public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new SettingsFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * AwardDialogFragment gets only two dependencies, through AwardDialogFragmentInjector
         * instead of ViewModelMembersInjector, and receives no ConnectionStateManager.
         */
        private final class AwardDialogFragmentSubcomponentImpl implements AwardDialogFragmentSubcomponent {
            private AwardDialogFragmentSubcomponentImpl(AwardDialogFragment fragment) {
            }

            private AwardDialogFragment injectFragment(AwardDialogFragment instance) {
                // The event tracker is set before the view-model factory, the reverse of the order
                // used by the ViewModelMembersInjector fragments.
                AwardDialogFragmentInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                AwardDialogFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(AwardDialogFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Reached through preferenceBuilder, whatever that field's name suggests.
         */
        private final class AwardDialogFragmentSubcomponentBuilder implements AwardDialogFragmentSubcomponent.Builder {
            @Override
            public AwardDialogFragmentSubcomponent create(AwardDialogFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AwardDialogFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects CreatePlaylistFragment with the usual view-model factory, ConnectionStateManager
         * and EventTracker.
         */
        private final class CreatePlaylistSubcomponentImpl implements CreatePlaylistFragmentSubcomponent {
            private CreatePlaylistSubcomponentImpl(CreatePlaylistFragment fragment) {
            }

            private CreatePlaylistFragment injectFragment(CreatePlaylistFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(CreatePlaylistFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Served through createPlaylistBuilder. It checks for null and then builds the
         * subcomponent.
         */
        private final class CreatePlaylistSubcomponentBuilder implements CreatePlaylistFragmentSubcomponent.Builder {
            @Override
            public CreatePlaylistFragmentSubcomponent create(CreatePlaylistFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new CreatePlaylistSubcomponentImpl(fragment);
            }
        }

        /**
         * Serves ui.playlists.PlayListsFragment, a different class from
         * playlists2.PlaylistsFragment, which ScreenSubcomponentImpl handles. Its injectMembers
         * sets no fields on the fragment.
         */
        private final class PlayListsSubcomponentImpl implements PlayListsFragmentSubcomponent {
            private PlayListsSubcomponentImpl(PlayListsFragment fragment) {
            }

            @Override
            public void injectMembers(PlayListsFragment fragment) {
            }
        }

        /**
         * Served through playListsBuilder. It checks the fragment for null like the other
         * Builders.
         */
        private final class PlayListsSubcomponentBuilder implements PlayListsFragmentSubcomponent.Builder {
            @Override
            public PlayListsFragmentSubcomponent create(PlayListsFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PlayListsSubcomponentImpl(fragment);
            }
        }

        /**
         * The dialog receives the activity subcomponent's dispatching injector, so anything it
         * injects goes through the same class-keyed map. It gets a view-model factory and a
         * ConnectionStateManager, but no EventTracker.
         */
        private final class AddToPlaylistDialogFragmentSubcomponentImpl implements AddToPlaylistDialogFragmentSubcomponent {
            private AddToPlaylistDialogFragmentSubcomponentImpl(AddToPlaylistDialogFragment fragment) {
            }

            private AddToPlaylistDialogFragment injectFragment(AddToPlaylistDialogFragment instance) {
                // ActivitySubcomponentImpl.this is the enclosing activity subcomponent, so the
                // injector comes from the same subcomponent whose viewerBuilder created this
                // dialog's Builder.
                AndroidInjectorSetter.injectAndroidInjector(instance, ActivitySubcomponentImpl.androidInjectorOf(ActivitySubcomponentImpl.this));
                AddToPlaylistDialogFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                AddToPlaylistDialogFragmentInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(AddToPlaylistDialogFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Served through viewerBuilder. A null dialog fragment is checked before construction.
         */
        private final class AddToPlaylistDialogFragmentSubcomponentBuilder implements AddToPlaylistDialogFragmentSubcomponent.Builder {
            @Override
            public AddToPlaylistDialogFragmentSubcomponent create(AddToPlaylistDialogFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new AddToPlaylistDialogFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Serves PDFViewFragment. The PdfViewActivity entry in the map comes instead from
         * pdfProviderOf in the outer component.
         */
        private final class PDFViewSubcomponentImpl implements PdfViewFragmentSubcomponent {
            private PDFViewSubcomponentImpl(PDFViewFragment fragment) {
            }

            private PDFViewFragment injectFragment(PDFViewFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(PDFViewFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Served through pdfViewBuilder. create takes the fragment class, not the activity.
         */
        private final class PDFViewSubcomponentBuilder implements PdfViewFragmentSubcomponent.Builder {
            @Override
            public PdfViewFragmentSubcomponent create(PDFViewFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PDFViewSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects PlaylistFragment with the same three dependencies as the other
         * ViewModelMembersInjector fragments.
         */
        private final class PlaylistFragmentSubcomponentImpl implements PlaylistFragmentSubcomponent {
            private PlaylistFragmentSubcomponentImpl(PlaylistFragment fragment) {
            }

            private PlaylistFragment injectFragment(PlaylistFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(PlaylistFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Served through playlistBuilder, which is keyed by PlaylistFragment.class.
         */
        private final class PlaylistFragmentSubcomponentBuilder implements PlaylistFragmentSubcomponent.Builder {
            @Override
            public PlaylistFragmentSubcomponent create(PlaylistFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new PlaylistFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects ProfileEditFragment in the usual three-step way: view-model factory,
         * ConnectionStateManager, then EventTracker.
         */
        private final class ProfileEditFragmentSubcomponentImpl implements ProfileEditFragmentSubcomponent {
            private ProfileEditFragmentSubcomponentImpl(ProfileEditFragment fragment) {
            }

            private ProfileEditFragment injectFragment(ProfileEditFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(ProfileEditFragment fragment) {
                injectFragment(fragment);
            }
        }

        /**
         * Served through profileEditBuilder, with a new subcomponent for each create.
         */
        private final class ProfileEditFragmentSubcomponentBuilder implements ProfileEditFragmentSubcomponent.Builder {
            @Override
            public ProfileEditFragmentSubcomponent create(ProfileEditFragment fragment) {
                Preconditions.checkNotNull(fragment);
                return new ProfileEditFragmentSubcomponentImpl(fragment);
            }
        }

        /**
         * Injects FAQFragment with the same three outer-component dependencies. faqBuilder's
         * Provider returns a new FAQSubcomponentBuilder each time it is asked.
         */
        private final class FAQSubcomponentImpl implements FAQFragmentSubcomponent {
            private FAQSubcomponentImpl(FAQFragment fragment) {
            }

            private FAQFragment injectFragment(FAQFragment instance) {
                ViewModelMembersInjector.setViewModelFactory(instance, (androidx.lifecycle.k0_2.a_2) viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(instance, (ConnectionStateManager) connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(instance, (EventTracker) analyticsProviderOf(AppComponentImpl.this).get());
                return instance;
            }

            @Override
            public void injectMembers(FAQFragment fragment) {
                injectFragment(fragment);
            }
        }

    }

}
