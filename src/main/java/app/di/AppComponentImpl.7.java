/*
 * Wires Android activities, a messaging service and fragments to their dependencies through
 * Dagger's android injection. AppComponentImpl holds one Provider per app-wide dependency. Nested
 * injector classes reach those providers through static accessors that take the enclosing
 * instance, so every injection reads the same component's providers. LoginActivitySubcomponentImpl
 * builds 26 fragment factory providers in its constructor. On each inject it assembles a 32-entry
 * class-to-factory map, wraps it in a DispatchingAndroidInjector and hands that to the activity.
 * Each fragment subcomponent nested in PlayerActivityInjector passes the same three dependencies
 * to BaseFragmentInjector: view-model factory, connection state manager and local storage.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import app.content.BaseFragmentInjector;
import app.content.LoginActivityInjector;
import app.deviceinfo.DeviceInfo;
import app.di2.AddToPlaylistDialogFragmentSubcomponent;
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
import app.di2.LoginActivitySubcomponent;
import app.di2.LoginFragmentSubcomponent;
import app.di2.MessagingServiceSubcomponent;
import app.di2.NotificationFragmentSubcomponent;
import app.di2.NotificationModule;
import app.di2.PdfViewFragmentSubcomponent;
import app.di2.PlayListsFragmentSubcomponent;
import app.di2.PlayerActivitySubcomponent;
import app.di2.PlaylistFragmentSubcomponent;
import app.di2.PlaylistsFragmentSubcomponent;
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
import app.notification.MessagingInjector;
import app.persistence.ContentDao;
import app.persistence.LocalStorage;
import app.pipeline.PipelineQueue;
import app.playlist.AddToPlaylistDialogFragment;
import app.prefs.NetworkStatus;
import app.repository.UserSessionRepository;
import app.state.TinCanManager;
import awards.ui.AwardDialogFragment;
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
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;
import playlists2.PlaylistsFragment;

/**
 * Implements AppComponent as the root of the injection graph. Nested subcomponents never copy
 * these providers; they call static accessors such as viewModelFactoryProviderOf with
 * AppComponentImpl.this, so each value is looked up through the one component instance at
 * injection time.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Each dependency sits behind a javax.inject.Provider, so it is produced or fetched only when
   * get() is called, not when the component is created.
   */
  private Provider<ContentDao> contentDaoProvider;

  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<PipelineQueue> pipelineQueueProvider;

  private Provider<TinCanManager> tinCanManagerProvider;

  private Provider<X509TrustManager> trustManagerProvider;

  private Provider<xf.z_2> httpClientProvider;

  private Provider<DownloadApiService> downloadApiServiceProvider;

  private Provider<HleApiService> hleApiServiceProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * Shares its type with httpClientProvider, so code that needs one of the two clients must pick
   * it by field, not by type.
   */
  private Provider<xf.z_2> authClientProvider;

  /**
   * Same type as apiServiceProvider; the two are told apart only by field, so swapping them would
   * go unnoticed by the compiler.
   */
  private Provider<ApiService> authApiServiceProvider;

  private Provider<RemoteDataSource> remoteDataSourceProvider;

  private Provider<androidx.lifecycle.c0_2<com.hl.ecosystem.data.remote.models.Error>> errorLiveDataProvider;

  private Provider<ConnectionStateManager> connectionStateManagerProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<UserSessionRepository> userSessionRepositoryProvider;

  /**
   * Same type as downloadApiServiceProvider; as with the two ApiService providers, only the field
   * tells them apart.
   */
  private Provider<DownloadApiService> authDownloadApiServiceProvider;

  /**
   * The modules and the Application are held as plain references rather than behind providers.
   */
  private UserProfileModule userProfileModule;

  private UserProfileLiveModule userProfileLiveModule;

  private Application application;

  private NotificationModule notificationModule;

  /**
   * Injects HleFirebaseMessagingService with one value, which notificationHandlerOf returns for
   * the enclosing component.
   */
  private final class HleFirebaseMessagingServiceInjector implements MessagingServiceSubcomponent {

    private HleFirebaseMessagingServiceInjector(HleFirebaseMessagingService service) {
    }

    /**
     * Called only from inject; it fills the service in place and returns that same instance.
     */
    private HleFirebaseMessagingService injectHleFirebaseMessagingService(HleFirebaseMessagingService service) {
      // notificationHandlerOf runs on every call, so each service instance receives whatever it
      // returns at that moment rather than a value fixed when this injector was made.
      MessagingInjector.inject(service, AppComponentImpl.notificationHandlerOf(AppComponentImpl.this));
      return service;
    }

    /**
     * DispatchingAndroidInjector creates a subcomponent through its factory and then calls inject
     * with the same instance; this is that second call.
     */
    @Override
    public void inject(HleFirebaseMessagingService service) {
      injectHleFirebaseMessagingService(service);
    }
  }

  /**
   * Scope for one PlayerActivity. Its nested classes pair a fragment type with injection steps
   * (the Impl classes) or with a way to build them (the Factory classes). All dependencies still
   * come from the enclosing AppComponentImpl.
   */
  private final class PlayerActivityInjector implements PlayerActivitySubcomponent {
    private Provider<HomeFragmentSubcomponent.Factory> homeFragmentFactoryProvider;

    private Provider<BrowseFragmentSubcomponent.Factory> browseFragmentFactoryProvider;

    private Provider<ContentDetailsFragmentSubcomponent.Factory> contentDetailsFragmentFactoryProvider;

    private Provider<NotificationFragmentSubcomponent.Factory> notificationFragmentFactoryProvider;

    private Provider<DownloadFragmentSubcomponent.Factory> downloadFragmentFactoryProvider;

    private Provider<AwardsFragmentSubcomponent.Factory> awardsFragmentFactoryProvider;

    private PlayerActivityInjector(PlayerActivity activity) {
    }

    /**
     * A new instance is created per fragment. It holds no state, so all the work happens in
     * injectCreatePlaylistFragment.
     */
    private final class PlayerCreatePlaylistFragmentSubcomponentImpl implements CreatePlaylistFragmentSubcomponent {
      private PlayerCreatePlaylistFragmentSubcomponentImpl(CreatePlaylistFragment fragment) {
      }

      /**
       * Sets three dependencies on the fragment through BaseFragmentInjector and returns the same
       * fragment; the inject override ignores the return value.
       */
      private CreatePlaylistFragment injectCreatePlaylistFragment(CreatePlaylistFragment fragment) {
        // get() runs now, during injection, not when this subcomponent is built. The cast fixes
        // the type handed to injectViewModelFactory.
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        // Fetched through the enclosing component, so fragments under any activity injector share
        // this provider.
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        // Local storage is set last. Each of the three calls makes its own get() on every inject,
        // so a second inject of the same fragment asks all three providers again.
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(CreatePlaylistFragment fragment) {
        injectCreatePlaylistFragment(fragment);
      }
    }

    /**
     * Builds a subcomponent for PlayListsFragment; the fragment is handed to
     * PlayListsFragmentSubcomponentImpl.
     */
    private final class PlayerPlayListsFragmentSubcomponentFactory implements PlayListsFragmentSubcomponent.Factory {
      @Override
      public PlayListsFragmentSubcomponent create(PlayListsFragment fragment) {
        // Preconditions.checkNotNull throws NullPointerException on a null fragment, so a bad call
        // fails here before any subcomponent exists.
        Preconditions.checkNotNull(fragment);
        // A new subcomponent on every create call; nothing is cached between fragments.
        return new PlayListsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for PDFViewFragment; it hands the fragment to PdfViewFragmentSubcomponentImpl.
     */
    private final class PlayerPdfViewFragmentSubcomponentFactory implements PdfViewFragmentSubcomponent.Factory {
      @Override
      public PdfViewFragmentSubcomponent create(PDFViewFragment fragment) {
        // A null fragment stops here with NullPointerException.
        Preconditions.checkNotNull(fragment);
        return new PdfViewFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same three-step injection applied to FAQFragment. The values come from
     * AppComponentImpl.this; PlayerActivityInjector contributes none of them.
     */
    private final class PlayerFaqFragmentSubcomponentImpl implements FAQFragmentSubcomponent {
      private PlayerFaqFragmentSubcomponentImpl(FAQFragment fragment) {
      }

      /**
       * The ViewModelProvider.Factory, ConnectionStateManager and LocalStorage are each obtained
       * anew from the component on this call.
       */
      private FAQFragment injectFAQFragment(FAQFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(FAQFragment fragment) {
        injectFAQFragment(fragment);
      }
    }

    /**
     * Factory for HelpFragment; it delegates construction to HelpFragmentSubcomponentImpl.
     */
    private final class PlayerHelpFragmentSubcomponentFactory implements HelpFragmentSubcomponent.Factory {
      @Override
      public HelpFragmentSubcomponent create(HelpFragment fragment) {
        // Rejects null with NullPointerException before a subcomponent is built.
        Preconditions.checkNotNull(fragment);
        return new HelpFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Factory for DownloadFragment; it delegates to DownloadFragmentSubcomponentImpl.
     */
    private final class PlayerDownloadFragmentSubcomponentFactory implements DownloadFragmentSubcomponent.Factory {
      @Override
      public DownloadFragmentSubcomponent create(DownloadFragment fragment) {
        // Null fails fast here, as in the other factories.
        Preconditions.checkNotNull(fragment);
        return new DownloadFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Created only by PlayerNotificationFragmentSubcomponentFactory below. The dispatching
     * injector uses it for one inject call and keeps no reference.
     */
    private final class PlayerNotificationFragmentSubcomponentImpl implements NotificationFragmentSubcomponent {
      private PlayerNotificationFragmentSubcomponentImpl(NotificationFragment fragment) {
      }

      /**
       * Three BaseFragmentInjector calls, each with a value pulled from the enclosing component at
       * this moment.
       */
      private NotificationFragment injectNotificationFragment(NotificationFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(NotificationFragment fragment) {
        injectNotificationFragment(fragment);
      }
    }

    /**
     * Pairs with PlayerNotificationFragmentSubcomponentImpl: create checks for null, then builds
     * that Impl.
     */
    private final class PlayerNotificationFragmentSubcomponentFactory implements NotificationFragmentSubcomponent.Factory {
      @Override
      public NotificationFragmentSubcomponent create(NotificationFragment fragment) {
        // Throws NullPointerException for a null fragment, so the Impl never sees null.
        Preconditions.checkNotNull(fragment);
        return new PlayerNotificationFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Injects SearchFragment with the view-model factory, connection state manager and local
     * storage, in that order.
     */
    private final class PlayerSearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
      private PlayerSearchFragmentSubcomponentImpl(SearchFragment fragment) {
      }

      /**
       * Returns the fragment it was given, which is now filled; the caller does not need the
       * result.
       */
      private SearchFragment injectSearchFragment(SearchFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(SearchFragment fragment) {
        injectSearchFragment(fragment);
      }
    }

    /**
     * Builds PlayerSearchFragmentSubcomponentImpl after the null check; one instance per create
     * call.
     */
    private final class PlayerSearchFragmentSubcomponentFactory implements SearchFragmentSubcomponent.Factory {
      @Override
      public SearchFragmentSubcomponent create(SearchFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlayerSearchFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Profile fragment injection. Because the factory checks first, a null fragment never reaches
     * this class.
     */
    private final class PlayerProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
      private PlayerProfileFragmentSubcomponentImpl(ProfileFragment fragment) {
      }

      /**
       * The three values come from AppComponentImpl.this, not from anything kept on this object.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(ProfileFragment fragment) {
        injectProfileFragment(fragment);
      }
    }

    /**
     * Builds PlayerProfileFragmentSubcomponentImpl for each ProfileFragment passed in.
     */
    private final class PlayerProfileFragmentSubcomponentFactory implements ProfileFragmentSubcomponent.Factory {
      @Override
      public ProfileFragmentSubcomponent create(ProfileFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlayerProfileFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Same three dependencies as the other fragment subcomponents here, applied to
     * QuestionnaireFragment.
     */
    private final class PlayerQuestionnaireFragmentSubcomponentImpl implements QuestionnaireFragmentSubcomponent {
      private PlayerQuestionnaireFragmentSubcomponentImpl(QuestionnaireFragment fragment) {
      }

      private QuestionnaireFragment injectQuestionnaireFragment(QuestionnaireFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(QuestionnaireFragment fragment) {
        injectQuestionnaireFragment(fragment);
      }
    }

    /**
     * Builds PlayerQuestionnaireFragmentSubcomponentImpl once the fragment is known to be
     * non-null.
     */
    private final class PlayerQuestionnaireFragmentSubcomponentFactory implements QuestionnaireFragmentSubcomponent.Factory {
      @Override
      public QuestionnaireFragmentSubcomponent create(QuestionnaireFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlayerQuestionnaireFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Login fragment injection inside the player activity's scope; it uses the same component-wide
     * providers as the rest.
     */
    private final class PlayerLoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
      private PlayerLoginFragmentSubcomponentImpl(LoginFragment fragment) {
      }

      private LoginFragment injectLoginFragment(LoginFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(LoginFragment fragment) {
        injectLoginFragment(fragment);
      }
    }

    /**
     * Creates PlayerLoginFragmentSubcomponentImpl; NullPointerException on a null fragment.
     */
    private final class PlayerLoginFragmentSubcomponentFactory implements LoginFragmentSubcomponent.Factory {
      @Override
      public LoginFragmentSubcomponent create(LoginFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlayerLoginFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Events fragment injection; the values are fetched from the component on each inject call.
     */
    private final class PlayerEventsFragmentSubcomponentImpl implements EventsFragmentSubcomponent {
      private PlayerEventsFragmentSubcomponentImpl(EventsFragment fragment) {
      }

      private EventsFragment injectEventsFragment(EventsFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(EventsFragment fragment) {
        injectEventsFragment(fragment);
      }
    }

    /**
     * Builds PlayerEventsFragmentSubcomponentImpl after the null check.
     */
    private final class PlayerEventsFragmentSubcomponentFactory implements EventsFragmentSubcomponent.Factory {
      @Override
      public EventsFragmentSubcomponent create(EventsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlayerEventsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Content details fragment injection; each fragment instance gets its own short-lived
     * subcomponent.
     */
    private final class PlayerContentDetailsFragmentSubcomponentImpl implements ContentDetailsFragmentSubcomponent {
      private PlayerContentDetailsFragmentSubcomponentImpl(ContentDetailsFragment fragment) {
      }

      private ContentDetailsFragment injectContentDetailsFragment(ContentDetailsFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(ContentDetailsFragment fragment) {
        injectContentDetailsFragment(fragment);
      }
    }

    /**
     * A fresh PlayerContentDetailsFragmentSubcomponentImpl per create call.
     */
    private final class PlayerContentDetailsFragmentSubcomponentFactory implements ContentDetailsFragmentSubcomponent.Factory {
      @Override
      public ContentDetailsFragmentSubcomponent create(ContentDetailsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlayerContentDetailsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Browse fragment injection with the same three-step pattern.
     */
    private final class PlayerBrowseFragmentSubcomponentImpl implements BrowseFragmentSubcomponent {
      private PlayerBrowseFragmentSubcomponentImpl(BrowseFragment fragment) {
      }

      private BrowseFragment injectBrowseFragment(BrowseFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(BrowseFragment fragment) {
        injectBrowseFragment(fragment);
      }
    }

    /**
     * Builds PlayerBrowseFragmentSubcomponentImpl; null is rejected first.
     */
    private final class PlayerBrowseFragmentSubcomponentFactory implements BrowseFragmentSubcomponent.Factory {
      @Override
      public BrowseFragmentSubcomponent create(BrowseFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlayerBrowseFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Home fragment injection with the same three-step pattern.
     */
    private final class PlayerHomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
      private PlayerHomeFragmentSubcomponentImpl(HomeFragment fragment) {
      }

      private HomeFragment injectHomeFragment(HomeFragment fragment) {
        BaseFragmentInjector.injectViewModelFactory(fragment,
            (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectConnectionStateManager(fragment,
            (ConnectionStateManager) AppComponentImpl.connectionStateManagerProviderOf(AppComponentImpl.this).get());
        BaseFragmentInjector.injectLocalStorage(fragment,
            (LocalStorage) AppComponentImpl.localStorageProviderOf(AppComponentImpl.this).get());
        return fragment;
      }

      @Override
      public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
      }
    }

    /**
     * Builds PlayerHomeFragmentSubcomponentImpl after checking the fragment is non-null.
     */
    private final class PlayerHomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Factory {
      @Override
      public HomeFragmentSubcomponent create(HomeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PlayerHomeFragmentSubcomponentImpl(fragment);
      }
    }
  }

  /**
   * Makes a fresh PlayerActivityInjector for each activity passed in, so no fragment-level state
   * is shared between two PlayerActivity instances.
   */
  private final class PlayerActivityInjectorFactory implements PlayerActivitySubcomponent.Factory {
    @Override
    public PlayerActivitySubcomponent create(PlayerActivity activity) {
      // A null activity throws NullPointerException here instead of producing an injector for
      // nothing.
      Preconditions.checkNotNull(activity);
      return new PlayerActivityInjector(activity);
    }
  }

  /**
   * Scope for one LoginActivity. Its job is to give the activity a DispatchingAndroidInjector that
   * can resolve the six activity and service types plus 26 fragment types.
   */
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    /**
     * These 26 providers line up one-to-one with the fragment keys in injectorFactories;
     * initialize assigns every one of them.
     */
    private Provider<HomeFragmentSubcomponent.Factory> homeFragmentFactoryProvider;

    private Provider<BrowseFragmentSubcomponent.Factory> browseFragmentFactoryProvider;

    private Provider<ContentDetailsFragmentSubcomponent.Factory> contentDetailsFragmentFactoryProvider;

    private Provider<EventsFragmentSubcomponent.Factory> eventsFragmentFactoryProvider;

    private Provider<LoginFragmentSubcomponent.Factory> loginFragmentFactoryProvider;

    private Provider<QuestionnaireFragmentSubcomponent.Factory> questionnaireFragmentFactoryProvider;

    private Provider<ProfileFragmentSubcomponent.Factory> profileFragmentFactoryProvider;

    private Provider<SearchFragmentSubcomponent.Factory> searchFragmentFactoryProvider;

    private Provider<NotificationFragmentSubcomponent.Factory> notificationFragmentFactoryProvider;

    private Provider<DownloadFragmentSubcomponent.Factory> downloadFragmentFactoryProvider;

    private Provider<AwardsFragmentSubcomponent.Factory> awardsFragmentFactoryProvider;

    private Provider<HelpFragmentSubcomponent.Factory> helpFragmentFactoryProvider;

    private Provider<FAQFragmentSubcomponent.Factory> faqFragmentFactoryProvider;

    private Provider<ProfileEditFragmentSubcomponent.Factory> profileEditFragmentFactoryProvider;

    private Provider<PlaylistFragmentSubcomponent.Factory> playlistFragmentFactoryProvider;

    private Provider<PdfViewFragmentSubcomponent.Factory> pdfViewFragmentFactoryProvider;

    private Provider<AddToPlaylistDialogFragmentSubcomponent.Factory> addToPlaylistDialogFragmentFactoryProvider;

    private Provider<PlayListsFragmentSubcomponent.Factory> playListsFragmentFactoryProvider;

    private Provider<CreatePlaylistFragmentSubcomponent.Factory> createPlaylistFragmentFactoryProvider;

    private Provider<AwardDialogFragmentSubcomponent.Factory> awardDialogFragmentFactoryProvider;

    private Provider<SettingsFragmentSubcomponent.Factory> settingsFragmentFactoryProvider;

    private Provider<RequestViewFragmentSubcomponent.Factory> requestViewFragmentFactoryProvider;

    private Provider<PlaylistsFragmentSubcomponent.Factory> playlistsFragmentFactoryProvider;

    private Provider<AppAgreementFragmentSubcomponent.Factory> appAgreementFragmentFactoryProvider;

    private Provider<ShareContentFragmentSubcomponent.Factory> shareContentFragmentFactoryProvider;

    private Provider<EventDetailsFragmentSubcomponent.Factory> eventDetailsFragmentFactoryProvider;

    /**
     * The constructor is the only caller of initialize, so every field is set before inject or
     * injectorOf can run.
     */
    private LoginActivitySubcomponentImpl(LoginActivity activity) {
      // initialize must come first because injectorFactories reads these fields; running it later
      // would put unset providers into the map.
      initialize(activity);
    }

    /**
     * Each call builds a new DispatchingAndroidInjector over a new map. The second argument is an
     * empty string-keyed map, so only the class-keyed entries are used.
     */
    private DispatchingAndroidInjector<Object> buildInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    }

    /**
     * Each provider below is an anonymous class whose get() builds a new factory object on every
     * call. Two lookups for the same fragment type therefore get distinct factories, and nothing
     * is built until the dispatching injector asks.
     */
    private void initialize(LoginActivity activity) {
      // Returns HomeFragmentSubcomponentFactory, not the PlayerHome variant nested in
      // PlayerActivityInjector.
      homeFragmentFactoryProvider = new Provider<HomeFragmentSubcomponent.Factory>() {
        @Override
        public HomeFragmentSubcomponent.Factory get() {
          return new HomeFragmentSubcomponentFactory();
        }
      };

      browseFragmentFactoryProvider = new Provider<BrowseFragmentSubcomponent.Factory>() {
        @Override
        public BrowseFragmentSubcomponent.Factory get() {
          return new BrowseFragmentSubcomponentFactory();
        }
      };

      contentDetailsFragmentFactoryProvider = new Provider<ContentDetailsFragmentSubcomponent.Factory>() {
        @Override
        public ContentDetailsFragmentSubcomponent.Factory get() {
          return new ContentDetailsFragmentSubcomponentFactory();
        }
      };

      eventsFragmentFactoryProvider = new Provider<EventsFragmentSubcomponent.Factory>() {
        @Override
        public EventsFragmentSubcomponent.Factory get() {
          return new EventsFragmentSubcomponentFactory();
        }
      };

      loginFragmentFactoryProvider = new Provider<LoginFragmentSubcomponent.Factory>() {
        @Override
        public LoginFragmentSubcomponent.Factory get() {
          return new LoginFragmentSubcomponentFactory();
        }
      };

      questionnaireFragmentFactoryProvider = new Provider<QuestionnaireFragmentSubcomponent.Factory>() {
        @Override
        public QuestionnaireFragmentSubcomponent.Factory get() {
          return new QuestionnaireFragmentSubcomponentFactory();
        }
      };

      profileFragmentFactoryProvider = new Provider<ProfileFragmentSubcomponent.Factory>() {
        @Override
        public ProfileFragmentSubcomponent.Factory get() {
          return new ProfileFragmentSubcomponentFactory();
        }
      };

      searchFragmentFactoryProvider = new Provider<SearchFragmentSubcomponent.Factory>() {
        @Override
        public SearchFragmentSubcomponent.Factory get() {
          return new SearchFragmentSubcomponentFactory();
        }
      };

      notificationFragmentFactoryProvider = new Provider<NotificationFragmentSubcomponent.Factory>() {
        @Override
        public NotificationFragmentSubcomponent.Factory get() {
          return new NotificationFragmentSubcomponentFactory();
        }
      };

      downloadFragmentFactoryProvider = new Provider<DownloadFragmentSubcomponent.Factory>() {
        @Override
        public DownloadFragmentSubcomponent.Factory get() {
          return new DownloadFragmentSubcomponentFactory();
        }
      };

      awardsFragmentFactoryProvider = new Provider<AwardsFragmentSubcomponent.Factory>() {
        @Override
        public AwardsFragmentSubcomponent.Factory get() {
          return new AwardsFragmentSubcomponentFactory();
        }
      };

      helpFragmentFactoryProvider = new Provider<HelpFragmentSubcomponent.Factory>() {
        @Override
        public HelpFragmentSubcomponent.Factory get() {
          return new HelpFragmentSubcomponentFactory();
        }
      };

      // The FAQ provider builds FaqFragmentSubcomponentFactory; that class name differs in case
      // from the FAQFragmentSubcomponent interface.
      faqFragmentFactoryProvider = new Provider<FAQFragmentSubcomponent.Factory>() {
        @Override
        public FAQFragmentSubcomponent.Factory get() {
          return new FaqFragmentSubcomponentFactory();
        }
      };

      profileEditFragmentFactoryProvider = new Provider<ProfileEditFragmentSubcomponent.Factory>() {
        @Override
        public ProfileEditFragmentSubcomponent.Factory get() {
          return new ProfileEditFragmentSubcomponentFactory();
        }
      };

      // PlaylistFragment is the singular screen; it is a different key from the two plural
      // fragment types further down.
      playlistFragmentFactoryProvider = new Provider<PlaylistFragmentSubcomponent.Factory>() {
        @Override
        public PlaylistFragmentSubcomponent.Factory get() {
          return new PlaylistFragmentSubcomponentFactory();
        }
      };

      pdfViewFragmentFactoryProvider = new Provider<PdfViewFragmentSubcomponent.Factory>() {
        @Override
        public PdfViewFragmentSubcomponent.Factory get() {
          return new PdfViewFragmentSubcomponentFactory();
        }
      };

      // The two dialog fragments (AddToPlaylistDialogFragment and AwardDialogFragment) go through
      // the same class-keyed lookup as ordinary fragments.
      addToPlaylistDialogFragmentFactoryProvider = new Provider<AddToPlaylistDialogFragmentSubcomponent.Factory>() {
        @Override
        public AddToPlaylistDialogFragmentSubcomponent.Factory get() {
          return new AddToPlaylistDialogFragmentSubcomponentFactory();
        }
      };

      // PlayListsFragment here and PlaylistsFragment below come from different packages and get
      // different factories; mixing them up would bind a fragment to the wrong injector.
      playListsFragmentFactoryProvider = new Provider<PlayListsFragmentSubcomponent.Factory>() {
        @Override
        public PlayListsFragmentSubcomponent.Factory get() {
          return new PlayListsFragmentSubcomponentFactory();
        }
      };

      createPlaylistFragmentFactoryProvider = new Provider<CreatePlaylistFragmentSubcomponent.Factory>() {
        @Override
        public CreatePlaylistFragmentSubcomponent.Factory get() {
          return new CreatePlaylistFragmentSubcomponentFactory();
        }
      };

      awardDialogFragmentFactoryProvider = new Provider<AwardDialogFragmentSubcomponent.Factory>() {
        @Override
        public AwardDialogFragmentSubcomponent.Factory get() {
          return new AwardDialogFragmentSubcomponentFactory();
        }
      };

      settingsFragmentFactoryProvider = new Provider<SettingsFragmentSubcomponent.Factory>() {
        @Override
        public SettingsFragmentSubcomponent.Factory get() {
          return new SettingsFragmentSubcomponentFactory();
        }
      };

      requestViewFragmentFactoryProvider = new Provider<RequestViewFragmentSubcomponent.Factory>() {
        @Override
        public RequestViewFragmentSubcomponent.Factory get() {
          return new RequestViewFragmentSubcomponentFactory();
        }
      };

      // Feeds the PlaylistsFragment key imported from playlists2, which is separate from
      // PlayListsFragment.
      playlistsFragmentFactoryProvider = new Provider<PlaylistsFragmentSubcomponent.Factory>() {
        @Override
        public PlaylistsFragmentSubcomponent.Factory get() {
          return new PlaylistsFragmentSubcomponentFactory();
        }
      };

      appAgreementFragmentFactoryProvider = new Provider<AppAgreementFragmentSubcomponent.Factory>() {
        @Override
        public AppAgreementFragmentSubcomponent.Factory get() {
          return new AppAgreementFragmentSubcomponentFactory();
        }
      };

      shareContentFragmentFactoryProvider = new Provider<ShareContentFragmentSubcomponent.Factory>() {
        @Override
        public ShareContentFragmentSubcomponent.Factory get() {
          return new ShareContentFragmentSubcomponentFactory();
        }
      };

      eventDetailsFragmentFactoryProvider = new Provider<EventDetailsFragmentSubcomponent.Factory>() {
        @Override
        public EventDetailsFragmentSubcomponent.Factory get() {
          return new EventDetailsFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Builds the injector and hands it with the activity to
     * LoginActivityInjector.setAndroidInjector. Since buildInjector runs here, each LoginActivity
     * instance gets its own injector and map.
     */
    private LoginActivity injectActivity(LoginActivity activity) {
      LoginActivityInjector.setAndroidInjector(activity, buildInjector());
      return activity;
    }

    // Injector factories for every activity, service and fragment reachable from the login screen.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
      // The 32 given to newMapBuilder equals the entries. Six activity and service keys come from
      // static accessors on the enclosing component, and 26 fragment keys come from this
      // subcomponent's fields. The raw Provider casts let Provider<X.Factory> fit the map's
      // Provider<AndroidInjector.Factory<?>> value type. Lookup uses the exact class of the
      // instance being injected, so a subclass of a listed type needs its own entry.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32)
          .put(MainActivity.class, AppComponentImpl.mainProviderOf(AppComponentImpl.this))
          .put(LoginActivity.class, AppComponentImpl.loginProviderOf(AppComponentImpl.this))
          .put(PlayerActivity.class, AppComponentImpl.playerProviderOf(AppComponentImpl.this))
          .put(AgreementActivity.class, AppComponentImpl.agreementProviderOf(AppComponentImpl.this))
          .put(PdfViewActivity.class, AppComponentImpl.pdfProviderOf(AppComponentImpl.this))
          .put(HleFirebaseMessagingService.class, AppComponentImpl.messagingProviderOf(AppComponentImpl.this))
          .put(HomeFragment.class, (Provider) homeFragmentFactoryProvider)
          .put(BrowseFragment.class, (Provider) browseFragmentFactoryProvider)
          .put(ContentDetailsFragment.class, (Provider) contentDetailsFragmentFactoryProvider)
          .put(EventsFragment.class, (Provider) eventsFragmentFactoryProvider)
          .put(LoginFragment.class, (Provider) loginFragmentFactoryProvider)
          .put(QuestionnaireFragment.class, (Provider) questionnaireFragmentFactoryProvider)
          .put(ProfileFragment.class, (Provider) profileFragmentFactoryProvider)
          .put(SearchFragment.class, (Provider) searchFragmentFactoryProvider)
          .put(NotificationFragment.class, (Provider) notificationFragmentFactoryProvider)
          .put(DownloadFragment.class, (Provider) downloadFragmentFactoryProvider)
          .put(AwardsFragment.class, (Provider) awardsFragmentFactoryProvider)
          .put(HelpFragment.class, (Provider) helpFragmentFactoryProvider)
          .put(FAQFragment.class, (Provider) faqFragmentFactoryProvider)
          .put(ProfileEditFragment.class, (Provider) profileEditFragmentFactoryProvider)
          .put(PlaylistFragment.class, (Provider) playlistFragmentFactoryProvider)
          .put(PDFViewFragment.class, (Provider) pdfViewFragmentFactoryProvider)
          .put(AddToPlaylistDialogFragment.class, (Provider) addToPlaylistDialogFragmentFactoryProvider)
          .put(PlayListsFragment.class, (Provider) playListsFragmentFactoryProvider)
          .put(CreatePlaylistFragment.class, (Provider) createPlaylistFragmentFactoryProvider)
          .put(AwardDialogFragment.class, (Provider) awardDialogFragmentFactoryProvider)
          .put(SettingsFragment.class, (Provider) settingsFragmentFactoryProvider)
          .put(RequestViewFragment.class, (Provider) requestViewFragmentFactoryProvider)
          .put(PlaylistsFragment.class, (Provider) playlistsFragmentFactoryProvider)
          .put(AppAgreementFragment.class, (Provider) appAgreementFragmentFactoryProvider)
          .put(ShareContentFragment.class, (Provider) shareContentFragmentFactoryProvider)
          .put(EventDetailsFragment.class, (Provider) eventDetailsFragmentFactoryProvider)
          .build();
    }

    /**
     * Delegates to injectActivity, which is the only place here that hands the activity its
     * dispatching injector.
     */
    @Override
    public void inject(LoginActivity activity) {
      injectActivity(activity);
    }

    /**
     * Gives outside code access to buildInjector. Each call returns a new injector over a new map,
     * not the one already set on the activity.
     */
    static DispatchingAndroidInjector injectorOf(LoginActivitySubcomponentImpl subcomponent) {
      return subcomponent.buildInjector();
    }
  }
}
