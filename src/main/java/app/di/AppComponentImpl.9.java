/*
 * Wires dependencies into the app's activities, fragments and messaging service through per-type
 * Dagger subcomponents. A Factory null-checks its argument and returns a subcomponent. That
 * subcomponent's inject method reads values from the outer component's providers, reached via
 * AppComponentImpl.this, and sets them on the target through static injector helpers.
 * MainActivitySubcomponentImpl fills 26 fragment factory providers in its constructor. Each
 * MainActivity injection then builds a class-keyed map of 32 providers, wraps it in a
 * DispatchingAndroidInjector and hands that to the activity. Each fragment subcomponent sets the
 * same three members: a view model factory, a ConnectionStateManager and a ProfileImageLoader.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import app.agent.AgentUtils;
import app.content.MainActivityInjector;
import app.content.ViewModelMembersInjector;
import app.contentplay.ContentPlayer;
import app.deviceinfo.DeviceInfo;
import app.di.bindings.ActivityModule;
import app.di.bindings.AddToPlaylistDialogFragmentSubcomponent;
import app.di.bindings.AppAgreementFragmentSubcomponent;
import app.di.bindings.ApplicationModule;
import app.di.bindings.AwardDialogFragmentSubcomponent;
import app.di.bindings.AwardsFragmentSubcomponent;
import app.di.bindings.BrowseFragmentSubcomponent;
import app.di.bindings.ContentDetailsFragmentSubcomponent;
import app.di.bindings.CreatePlaylistFragmentSubcomponent;
import app.di.bindings.DownloadFragmentSubcomponent;
import app.di.bindings.EventDetailsFragmentSubcomponent;
import app.di.bindings.EventsFragmentSubcomponent;
import app.di.bindings.FAQFragmentSubcomponent;
import app.di.bindings.HelpFragmentSubcomponent;
import app.di.bindings.HleFirebaseMessagingServiceSubcomponent;
import app.di.bindings.HomeFragmentSubcomponent;
import app.di.bindings.LoginActivitySubcomponent;
import app.di.bindings.LoginFragmentSubcomponent;
import app.di.bindings.MainActivitySubcomponent;
import app.di.bindings.NotificationFragmentSubcomponent;
import app.di.PDFViewFragmentSubcomponent;
import app.di.bindings.PlayListsFragmentSubcomponent;
import app.di.bindings.PlaylistFragmentSubcomponent;
import app.di.bindings.PlaylistsScreenSubcomponent;
import app.di.bindings.ProfileEditFragmentSubcomponent;
import app.di.bindings.ProfileFragmentSubcomponent;
import app.di.bindings.QuestionnaireFragmentSubcomponent;
import app.di.bindings.RequestViewFragmentSubcomponent;
import app.di.bindings.SearchFragmentSubcomponent;
import app.di.bindings.ServiceModule;
import app.di.bindings.SettingsFragmentSubcomponent;
import app.di.bindings.ShareContentFragmentSubcomponent;
import app.network.ApiService;
import app.network.DownloadApiService;
import app.network.HleApiService;
import app.network.RemoteDataSource;
import app.notification.NotificationServiceInjector;
import app.persistence.ContentDao;
import app.playlist.AddToPlaylistDialogFragment;
import app.prefs.NetworkStatus;
import app.repository.UserSessionRepository;
import app.session.SessionRepository;
import app.state.TinCanManager;
import app.ui.ExecutorProvider;
import app.ui.ProfileImageLoader;
import awards.ui.AwardDialogFragment;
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

import dagger.internal.Preconditions;
import dagger.internal.MapBuilder;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

import javax.net.ssl.X509TrustManager;

// Dagger component wiring the app's providers with its activity, fragment and service subcomponents.
public final class AppComponentImpl implements ContentLibInitializer {
  /**
   * Go by the declared types, not the field names, to see what each provider supplies. This one
   * yields ExecutorProvider values, connectionStateManager below yields ContentDao, and
   * cacheProvider yields ApiService.
   */
  private Provider<ExecutorProvider> appConfig;

  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<NetworkStatus> apiClientProvider;

  /**
   * The numbered analytics fields each carry a different type: this one TinCanManager,
   * analyticsProvider2 DeviceInfo and analyticsProvider3 AgentUtils.
   */
  private Provider<TinCanManager> analyticsProvider;

  private Provider<ContentDao> connectionStateManager;

  /**
   * Supplies the javax.net.ssl X509TrustManager, the standard interface that decides whether a TLS
   * peer's certificate chain is accepted.
   */
  private Provider<X509TrustManager> trustManagerProvider;

  /**
   * Shares its element type with authClientProvider, so reading one where the other was meant
   * still compiles. Only the field chosen tells the two bindings apart.
   */
  private Provider<xf.z_2> mainDispatcherProvider;

  /**
   * One of two ApiService providers, the other being contentDataSource. As with every same-typed
   * pair here, the compiler cannot catch a swapped read.
   */
  private Provider<ApiService> cacheProvider;

  private Provider<HleApiService> cacheInterceptorProvider;

  /**
   * Holds DownloadApiService values, as apiServiceProvider also does, despite the interceptor
   * wording of its name.
   */
  private Provider<DownloadApiService> cacheInterceptorProvider2;

  private Provider<xf.z_2> authClientProvider;

  private Provider<DownloadApiService> apiServiceProvider;

  private Provider<RemoteDataSource> networkProvider;

  /**
   * The generic argument is spelled out in full, so a change to the Error model's package or name
   * must be mirrored here.
   */
  private Provider<androidx.lifecycle.c0_2<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

  private Provider<ConnectionStateManager> connectionStateManagerProvider;

  private Provider<DeviceInfo> analyticsProvider2;

  /**
   * Supplies UserSessionRepository, a separate type from the SessionRepository supplied by
   * databaseProvider.
   */
  private Provider<UserSessionRepository> dbProvider;

  private Provider<ApiService> contentDataSource;

  private Provider<SessionRepository> databaseProvider;

  private Provider<ContentPlayer> contentRepository;

  private Provider<AgentUtils> analyticsProvider3;

  /**
   * Java requires each final field to be assigned exactly once during construction. These module
   * and application references therefore cannot be replaced after the component exists.
   */
  private final ApplicationModule appModule;

  private final ActivityModule activityModule;

  /**
   * The Application object itself, kept next to applicationProvider, which hands out Application
   * values through a Provider instead.
   */
  private final Application application2;

  private final ServiceModule serviceModule;

  /**
   * Injects the messaging service. As a non-static inner class it carries an implicit reference to
   * its AppComponentImpl, which is what AppComponentImpl.this resolves to.
   */
  private final class HleFirebaseMessagingServiceSubcomponentImpl implements HleFirebaseMessagingServiceSubcomponent {
    /**
     * The service is not kept and the class has no fields. The instance to fill arrives separately
     * through inject.
     */
    private HleFirebaseMessagingServiceSubcomponentImpl(HleFirebaseMessagingService service) {}

    /**
     * Sets one member on the service and returns that same instance so calls can chain. inject
     * discards the return value.
     */
    private HleFirebaseMessagingService injectHleFirebaseMessagingService(
        HleFirebaseMessagingService service) {
      // lifecycleOwnerOf is a static accessor on the outer class that takes the component
      // explicitly. The inner class reads the outer instance's value through it.
      NotificationServiceInjector.injectService(service, AppComponentImpl.lifecycleOwnerOf(AppComponentImpl.this));
      return service;
    }

    @Override
    public void inject(HleFirebaseMessagingService service) {
      injectHleFirebaseMessagingService(service);
    }
  }

  /**
   * Subcomponent created per LoginActivity. It holds six fragment factory provider fields and
   * nests fragment subcomponents and factories. Being inner to an inner class, its members still
   * reach the top component through AppComponentImpl.this.
   */
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private Provider<HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

    private Provider<BrowseFragmentSubcomponent.Factory> browseFragmentSubcomponentFactoryProvider;

    private Provider<ContentDetailsFragmentSubcomponent.Factory> contentDetailsFragmentSubcomponentFactoryProvider;

    private Provider<NotificationFragmentSubcomponent.Factory> notificationFragmentSubcomponentFactoryProvider;

    private Provider<DownloadFragmentSubcomponent.Factory> downloadFragmentSubcomponentFactoryProvider;

    private Provider<AwardsFragmentSubcomponent.Factory> awardsFragmentSubcomponentFactoryProvider;

    /**
     * The LoginActivity argument is not stored. Unlike MainActivitySubcomponentImpl, this
     * constructor calls no initialize step.
     */
    private LoginActivitySubcomponentImpl(LoginActivity activity) {}

    /**
     * Injects CreatePlaylistFragment with the same three members every fragment subcomponent here
     * sets. A change to what fragments receive must be repeated in each such class, since they
     * share no helper.
     */
    private final class CreatePlaylistFragmentSubcomponentImpl implements CreatePlaylistFragmentSubcomponent {
      private CreatePlaylistFragmentSubcomponentImpl(CreatePlaylistFragment fragment) {}

      /**
       * Three setter calls, each calling get() on a provider of the top component at the moment of
       * injection. Whatever that binding returns then is what the fragment keeps.
       */
      private CreatePlaylistFragment injectCreatePlaylistFragment(CreatePlaylistFragment fragment) {
        // The cast is checked at run time. If the provider behind viewModelProviderOf produced
        // another type, a ClassCastException would surface here during fragment setup rather than
        // at compile time.
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        // The value read through analyticsProviderOf is cast to ProfileImageLoader, so that
        // provider must yield a ProfileImageLoader or this line throws ClassCastException.
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(CreatePlaylistFragment fragment) {
        injectCreatePlaylistFragment(fragment);
      }
    }

    private final class FAQFragmentSubcomponentImpl implements FAQFragmentSubcomponent {
      private FAQFragmentSubcomponentImpl(FAQFragment fragment) {}

      /**
       * Same three-step sequence as CreatePlaylistFragment. The fragment object is modified in
       * place and handed back unchanged in identity.
       */
      private FAQFragment injectFAQFragment(FAQFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(FAQFragment fragment) {
        injectFAQFragment(fragment);
      }
    }

    /**
     * Builds a Download fragment subcomponent. The null check runs first, so a null fragment
     * throws before any subcomponent object is allocated.
     */
    private final class DownloadFragmentSubcomponentFactory implements DownloadFragmentSubcomponent.Factory {
      @Override
      public DownloadFragmentSubcomponent create(DownloadFragment fragment) {
        // Dagger's Preconditions.checkNotNull throws NullPointerException on null and otherwise
        // returns its argument, which is ignored here because the fragment is passed on directly.
        Preconditions.checkNotNull(fragment);
        return new DownloadFragmentSubcomponentImpl(fragment);
      }
    }

    private final class EventsFragmentSubcomponentImpl implements EventsFragmentSubcomponent {
      private EventsFragmentSubcomponentImpl(EventsFragment fragment) {}

      /**
       * The connection manager and image loader are cast to their concrete types for the same
       * reason as the view model factory: the static accessors hand back providers whose element
       * type must be restated here.
       */
      private EventsFragment injectEventsFragment(EventsFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(EventsFragment fragment) {
        injectEventsFragment(fragment);
      }
    }

    /**
     * Each create call returns a new subcomponent and nothing is cached, so two EventsFragment
     * instances never share one.
     */
    private final class EventsFragmentSubcomponentFactory implements EventsFragmentSubcomponent.Factory {
      @Override
      public EventsFragmentSubcomponent create(EventsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EventsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ContentDetailsFragmentSubcomponentImpl implements ContentDetailsFragmentSubcomponent {
      private ContentDetailsFragmentSubcomponentImpl(ContentDetailsFragment fragment) {}

      /**
       * ContentDetailsFragment receives nothing beyond the common three members. Any
       * screen-specific dependency it needs has to come from the view model factory.
       */
      private ContentDetailsFragment injectContentDetailsFragment(ContentDetailsFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(ContentDetailsFragment fragment) {
        injectContentDetailsFragment(fragment);
      }
    }

    /**
     * Null-checks and wraps the fragment. With the constructor discarding its argument, the check
     * is the only thing done with the fragment before inject.
     */
    private final class ContentDetailsFragmentSubcomponentFactory implements ContentDetailsFragmentSubcomponent.Factory {
      @Override
      public ContentDetailsFragmentSubcomponent create(ContentDetailsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ContentDetailsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class BrowseFragmentSubcomponentImpl implements BrowseFragmentSubcomponent {
      private BrowseFragmentSubcomponentImpl(BrowseFragment fragment) {}

      /**
       * Browse screen injection. The order of the three setters matches every other fragment
       * subcomponent in the class, keeping them easy to compare line by line.
       */
      private BrowseFragment injectBrowseFragment(BrowseFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(BrowseFragment fragment) {
        injectBrowseFragment(fragment);
      }
    }

    /**
     * Factory for the Browse subcomponent. A fresh subcomponent per create keeps each fragment's
     * injection independent of any earlier one.
     */
    private final class BrowseFragmentSubcomponentFactory implements BrowseFragmentSubcomponent.Factory {
      @Override
      public BrowseFragmentSubcomponent create(BrowseFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new BrowseFragmentSubcomponentImpl(fragment);
      }
    }

    private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
      private HomeFragmentSubcomponentImpl(HomeFragment fragment) {}

      /**
       * HomeFragment injection. The fragment is the same object on return, so callers may keep
       * using their own reference.
       */
      private HomeFragment injectHomeFragment(HomeFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
      }
    }

    /**
     * Factory for the Home subcomponent. A null fragment ends in NullPointerException at create,
     * not later at inject.
     */
    private final class HomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentSubcomponent create(HomeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new HomeFragmentSubcomponentImpl(fragment);
      }
    }
  }

  /**
   * Factory for the LoginActivity subcomponent. It rejects a null activity with
   * NullPointerException, then returns a new LoginActivitySubcomponentImpl on every call.
   */
  private final class LoginActivityBuilder implements LoginActivitySubcomponent.Factory {
    @Override
    public LoginActivitySubcomponent create(LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Subcomponent created per MainActivity, and the only one that sets up fragment dispatch.
   * Besides the view model factory and connection manager, it gives the activity a
   * DispatchingAndroidInjector built from its own binding map.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    /**
     * Twenty-six factory providers, one per fragment class keyed in the map below. initialize
     * assigns them, and the map method is where they are read.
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

    private Provider<FAQFragmentSubcomponent.Factory> fAQFragmentSubcomponentFactoryProvider;

    private Provider<ProfileEditFragmentSubcomponent.Factory> profileEditFragmentSubcomponentFactoryProvider;

    private Provider<PlaylistFragmentSubcomponent.Factory> playlistFragmentSubcomponentFactoryProvider;

    private Provider<PDFViewFragmentSubcomponent.Factory> pdfViewFragmentSubcomponentFactoryProvider;

    private Provider<AddToPlaylistDialogFragmentSubcomponent.Factory> addToPlaylistDialogFragmentSubcomponentFactoryProvider;

    private Provider<PlayListsFragmentSubcomponent.Factory> playListsFragmentSubcomponentFactoryProvider;

    private Provider<CreatePlaylistFragmentSubcomponent.Factory> createPlaylistFragmentSubcomponentFactoryProvider;

    private Provider<AwardDialogFragmentSubcomponent.Factory> awardDialogFragmentSubcomponentFactoryProvider;

    private Provider<SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<RequestViewFragmentSubcomponent.Factory> requestViewFragmentSubcomponentFactoryProvider;

    private Provider<PlaylistsScreenSubcomponent.Factory> playlistsScreenSubcomponentFactoryProvider;

    private Provider<AppAgreementFragmentSubcomponent.Factory> appAgreementFragmentSubcomponentFactoryProvider;

    private Provider<ShareContentFragmentSubcomponent.Factory> shareContentFragmentSubcomponentFactoryProvider;

    private Provider<EventDetailsFragmentSubcomponent.Factory> eventDetailsFragmentSubcomponentFactoryProvider;

    /**
     * initialize has to run here, before anything builds the map. The map reads these provider
     * fields directly, and building it earlier would put null values into it.
     */
    private MainActivitySubcomponentImpl(MainActivity activity) {
      initialize(activity);
    }

    /**
     * Builds a new DispatchingAndroidInjector and a new map on every call. The second argument is
     * the string-keyed binding map, left empty because all bindings here use class keys.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOf() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Assigns all 26 factory providers. Each anonymous Provider constructs a new factory on every
     * get(), so no factory instance is cached or shared between lookups.
     */
    private void initialize(MainActivity activity) {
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
      fAQFragmentSubcomponentFactoryProvider = new Provider<FAQFragmentSubcomponent.Factory>() {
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
      // PDFViewFragmentSubcomponent is imported from app.di, not app.di.bindings like its
      // neighbours. Moving it means updating that import as well.
      pdfViewFragmentSubcomponentFactoryProvider = new Provider<PDFViewFragmentSubcomponent.Factory>() {
        @Override
        public PDFViewFragmentSubcomponent.Factory get() {
          return new PDFViewFragmentSubcomponentFactory();
        }
      };
      // AddToPlaylistDialogFragment lives in app.playlist, a different package from the other
      // playlist screens, but is keyed like any other fragment.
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
      // Serves the playlists2 PlaylistsFragment, which is distinct from PlayListsFragment handled
      // by playListsFragmentSubcomponentFactoryProvider. The two class names differ only in letter
      // case.
      playlistsScreenSubcomponentFactoryProvider = new Provider<PlaylistsScreenSubcomponent.Factory>() {
        @Override
        public PlaylistsScreenSubcomponent.Factory get() {
          return new PlaylistsScreenSubcomponentFactory();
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
      eventDetailsFragmentSubcomponentFactoryProvider = new Provider<EventDetailsFragmentSubcomponent.Factory>() {
        @Override
        public EventDetailsFragmentSubcomponent.Factory get() {
          return new EventDetailsFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Sets three members on the activity: a dispatching injector built from this subcomponent's
     * map, then the shared view model factory and ConnectionStateManager. Unlike the fragments,
     * the activity receives no ProfileImageLoader.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
      // A new injector is built for each injection. Injecting the same activity twice gives it a
      // second injector over an equal but separately built map.
      MainActivityInjector.injectAndroidInjector(activity, dispatchingAndroidInjectorOf());
      MainActivityInjector.injectViewModelFactory(activity, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
      MainActivityInjector.injectConnectionStateManager(activity, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
      return activity;
    }

    /**
     * The first six keys, five activities and the messaging service, come from static accessors on
     * the outer component; the rest use this subcomponent's fields. DispatchingAndroidInjector
     * looks a target up by its exact runtime class, so a subclass of a listed fragment has no
     * binding and injecting it throws IllegalArgumentException.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The 32 matches the number of entries chained below: 6 reached through the outer component
      // plus 26 fragment providers. Keep it in step when a binding is added or removed. The raw
      // (Provider) casts let each typed provider fit the map's value type, so a provider put under
      // the wrong class key is only noticed when that class is injected.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32).put(MainActivity.class, AppComponentImpl.mainProviderOf(AppComponentImpl.this))
          .put(LoginActivity.class, AppComponentImpl.loginProviderOf(AppComponentImpl.this)).put(PlayerActivity.class, AppComponentImpl.playerProviderOf(AppComponentImpl.this))
          .put(AgreementActivity.class, AppComponentImpl.dataProviderOf(AppComponentImpl.this)).put(PdfViewActivity.class, AppComponentImpl.pdfProviderOf(AppComponentImpl.this))
          .put(HleFirebaseMessagingService.class, AppComponentImpl.messagingProviderOf(AppComponentImpl.this)).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider)
          .put(BrowseFragment.class, (Provider) browseFragmentSubcomponentFactoryProvider).put(ContentDetailsFragment.class, (Provider) contentDetailsFragmentSubcomponentFactoryProvider).put(EventsFragment.class, (Provider) eventsFragmentSubcomponentFactoryProvider)
          .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(QuestionnaireFragment.class, (Provider) questionnaireFragmentSubcomponentFactoryProvider).put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider)
          .put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(NotificationFragment.class, (Provider) notificationFragmentSubcomponentFactoryProvider).put(DownloadFragment.class, (Provider) downloadFragmentSubcomponentFactoryProvider)
          .put(AwardsFragment.class, (Provider) awardsFragmentSubcomponentFactoryProvider).put(HelpFragment.class, (Provider) helpFragmentSubcomponentFactoryProvider).put(FAQFragment.class, (Provider) fAQFragmentSubcomponentFactoryProvider)
          .put(ProfileEditFragment.class, (Provider) profileEditFragmentSubcomponentFactoryProvider).put(PlaylistFragment.class, (Provider) playlistFragmentSubcomponentFactoryProvider).put(PDFViewFragment.class, (Provider) pdfViewFragmentSubcomponentFactoryProvider)
          .put(AddToPlaylistDialogFragment.class, (Provider) addToPlaylistDialogFragmentSubcomponentFactoryProvider).put(PlayListsFragment.class, (Provider) playListsFragmentSubcomponentFactoryProvider).put(CreatePlaylistFragment.class, (Provider) createPlaylistFragmentSubcomponentFactoryProvider)
          .put(AwardDialogFragment.class, (Provider) awardDialogFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(RequestViewFragment.class, (Provider) requestViewFragmentSubcomponentFactoryProvider).put(PlaylistsFragment.class, (Provider) playlistsScreenSubcomponentFactoryProvider)
          .put(AppAgreementFragment.class, (Provider) appAgreementFragmentSubcomponentFactoryProvider).put(ShareContentFragment.class, (Provider) shareContentFragmentSubcomponentFactoryProvider).put(EventDetailsFragment.class, (Provider) eventDetailsFragmentSubcomponentFactoryProvider)
          .build();
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * A private nested class's members are reachable anywhere in the top-level class. This static
     * accessor lets AppComponentImpl obtain a dispatching injector for a given subcomponent, and
     * each call builds a new one.
     */
    static DispatchingAndroidInjector androidInjectorOf(MainActivitySubcomponentImpl subcomponent) {
      return subcomponent.dispatchingAndroidInjectorOf();
    }

    private final class EventDetailsFragmentSubcomponentImpl implements EventDetailsFragmentSubcomponent {
      private EventDetailsFragmentSubcomponentImpl(EventDetailsFragment fragment) {}

      /**
       * EventDetailsFragment gets the same three members as EventsFragment. Although the two
       * screens have separate subcomponents and keys, they receive identical dependencies.
       */
      private EventDetailsFragment injectEventDetailsFragment(EventDetailsFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(EventDetailsFragment fragment) {
        injectEventDetailsFragment(fragment);
      }
    }

    /**
     * Factory bound to EventDetailsFragment.class in the map. Each create call yields a new
     * subcomponent after the null check.
     */
    private final class EventDetailsFragmentSubcomponentFactory implements EventDetailsFragmentSubcomponent.Factory {
      @Override
      public EventDetailsFragmentSubcomponent create(EventDetailsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EventDetailsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ShareContentFragmentSubcomponentImpl implements ShareContentFragmentSubcomponent {
      private ShareContentFragmentSubcomponentImpl(ShareContentFragment fragment) {}

      /**
       * Share screen injection. Each provider's get() runs at injection time, not when this
       * subcomponent was created, so values reflect the bindings' state at that moment.
       */
      private ShareContentFragment injectShareContentFragment(ShareContentFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(ShareContentFragment fragment) {
        injectShareContentFragment(fragment);
      }
    }

    /**
     * Factory for the share subcomponent. It throws NullPointerException on a null fragment and
     * otherwise allocates a new subcomponent.
     */
    private final class ShareContentFragmentSubcomponentFactory implements ShareContentFragmentSubcomponent.Factory {
      @Override
      public ShareContentFragmentSubcomponent create(ShareContentFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareContentFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The agreement fragment is keyed separately from its host AgreementActivity. Each is injected
     * by its own subcomponent, and the activity's binding comes from the outer component.
     */
    private final class AppAgreementFragmentSubcomponentImpl implements AppAgreementFragmentSubcomponent {
      private AppAgreementFragmentSubcomponentImpl(AppAgreementFragment fragment) {}

      private AppAgreementFragment injectAppAgreementFragment(AppAgreementFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(AppAgreementFragment fragment) {
        injectAppAgreementFragment(fragment);
      }
    }

    private final class AppAgreementFragmentSubcomponentFactory implements AppAgreementFragmentSubcomponent.Factory {
      @Override
      public AppAgreementFragmentSubcomponent create(AppAgreementFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AppAgreementFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for the playlists2 PlaylistsFragment. Its interface name, PlaylistsScreen, does
     * not match the fragment's, so only the map entry at PlaylistsFragment.class connects the two.
     */
    private final class PlaylistsScreenSubcomponentImpl implements PlaylistsScreenSubcomponent {
      private PlaylistsScreenSubcomponentImpl(PlaylistsFragment fragment) {}

      private PlaylistsFragment injectPlaylistsFragment(PlaylistsFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(PlaylistsFragment fragment) {
        injectPlaylistsFragment(fragment);
      }
    }

    /**
     * Factory for the PlaylistsScreen subcomponent. Its create method takes the playlists2
     * PlaylistsFragment, not PlayListsFragment.
     */
    private final class PlaylistsScreenSubcomponentFactory implements PlaylistsScreenSubcomponent.Factory {
      @Override
      public PlaylistsScreenSubcomponent create(PlaylistsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlaylistsScreenSubcomponentImpl(fragment);
      }
    }

    private final class RequestViewFragmentSubcomponentImpl implements RequestViewFragmentSubcomponent {
      private RequestViewFragmentSubcomponentImpl(RequestViewFragment fragment) {}

      /**
       * RequestViewFragment injection. The fragment is returned as passed in, after its three
       * members are set in the common order.
       */
      private RequestViewFragment injectRequestViewFragment(RequestViewFragment fragment) {
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(RequestViewFragment fragment) {
        injectRequestViewFragment(fragment);
      }
    }

    /**
     * Factory bound to RequestViewFragment.class. It null-checks the fragment, then allocates a
     * new subcomponent on every call.
     */
    private final class RequestViewFragmentSubcomponentFactory implements RequestViewFragmentSubcomponent.Factory {
      @Override
      public RequestViewFragmentSubcomponent create(RequestViewFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new RequestViewFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Subcomponent for SettingsFragment. Like the others, it keeps no fields, so one instance
     * could fill any SettingsFragment passed to inject.
     */
    private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {}

      private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
        // Same view model factory source as every other screen here. Settings-specific view models
        // must be resolvable through that shared factory.
        ViewModelMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.k0_2.a_2) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectConnectionStateManager(fragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
        ViewModelMembersInjector.injectProfileImageLoader(fragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }
    }
  }
}
