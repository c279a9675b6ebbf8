/*
 * Wires screens, dialogs and a messaging service to shared objects through a two-level set of
 * injectors. AppComponentImpl keeps two modules and the Application; its nested classes reach the
 * outer instance through AppComponentImpl.this. Each Factory class checks its argument is non-null
 * in create and returns a new Impl, and the caller then passes the target to that Impl's inject.
 * Each inject step asks an accessor on the outer component for a value or Provider and hands it to
 * a static setter, so values are fetched when inject runs, not when create runs. For example,
 * create(browseFragment) followed by inject(browseFragment) makes three get() calls, one for each
 * setter, on that fragment.
 */
package app.di;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;
import awards.ui.AwardDialogFragment;
import awards.AwardDialogMembersInjector;
import com.hl.ecosystem.fcm.HleFirebaseMessagingService;
import com.hl.ecosystem.ui.agreement.AgreementActivity;
import com.hl.ecosystem.ui.agreement.AppAgreementFragment;
import com.hl.ecosystem.ui.awards.AwardsFragment;
import com.hl.ecosystem.ui.browse.BrowseFragment;
import com.hl.ecosystem.ui.contentdetails.ContentDetailsFragment;
import com.hl.ecosystem.ui.download.DownloadFragment;
import com.hl.ecosystem.ui.eventdetails.EventDetailsFragment;
import com.hl.ecosystem.ui.help.HelpFragment;
import com.hl.ecosystem.ui.help.faq.FAQFragment;
import com.hl.ecosystem.ui.login.LoginFragment;
import com.hl.ecosystem.ui.notification.NotificationFragment;
import com.hl.ecosystem.ui.pdfview.PDFViewFragment;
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
import common.GenericFragment;
import app.content.ViewModelMembersInjector;
import dagger.internal.Preconditions;
import injection.AddToPlaylistDialogFragmentSubcomponent;
import app.di2.AgreementActivitySubcomponent;
import injection.AppAgreementFragmentSubcomponent;
import injection.AwardDialogFragmentSubcomponent;
import injection.AwardsFragmentSubcomponent;
import injection.BrowseFragmentSubcomponent;
import injection.ContentDetailsFragmentSubcomponent;
import injection.CreatePlaylistFragmentSubcomponent;
import injection.DownloadFragmentSubcomponent;
import injection.EventDetailsFragmentSubcomponent;
import injection.FAQFragmentSubcomponent;
import injection.FirebaseMessagingServiceSubcomponent;
import injection.GenericFragmentSubcomponent;
import injection.HelpFragmentSubcomponent;
import injection.HomeFragmentSubcomponent;
import injection.LoginActivitySubcomponent;
import injection.LoginFragmentSubcomponent;
import injection.NotificationFragmentSubcomponent;
import app.di2.PdfViewFragmentSubcomponent;
import injection.PlayListsFragmentSubcomponent;
import injection.PlaylistFragmentSubcomponent;
import injection.ProfileEditFragmentSubcomponent;
import injection.ProfileFragmentSubcomponent;
import injection.QuestionnaireFragmentSubcomponent;
import injection.RequestViewFragmentSubcomponent;
import injection.SearchFragmentSubcomponent;
import injection.SettingsFragmentSubcomponent;
import injection.ShareContentFragmentSubcomponent;
import app.di2.UserProfileLiveModule;
import app.di2.UserProfileModule;
import javax.inject.Provider;
import notification.MessagingServiceMembers;
import app.persistence.ContentDao;
import app.playlist.AddToPlaylistDialogFragment;
import playlist.AddToPlaylistMembersInjector;
import app.state.TinCanManager;
import app.ui.ProfileImageLoader;

import javax.net.ssl.X509TrustManager;

/**
 * Root component; its inner classes are non-static, so each Impl and Factory holds a reference to
 * the AppComponentImpl that built it and reads that instance's providers. Two components would
 * therefore hand out values from their own providers, not a shared set.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Provider for ContentDao objects; not final, so it can be assigned after construction rather
     * than in the constructor.
     */
    private Provider<ContentDao> contentDaoProvider;

    /**
     * Provider typed to TinCanManager; like the other provider fields it is mutable and is not set
     * by the constructor.
     */
    private Provider<TinCanManager> analyticsProvider;

    /**
     * Provider for an X509TrustManager; not final and not touched by the constructor.
     */
    private Provider<X509TrustManager> trustManagerProvider;

    /**
     * Module instance fixed at construction; being final, the same module object serves this
     * component for its whole life.
     */
    private final UserProfileModule appModule;

    /**
     * Second module instance, also fixed for the component's life; it is never replaced after the
     * constructor runs.
     */
    private final UserProfileLiveModule activityModule;

    /**
     * Application handed in at construction, kept final so every nested class sees the same
     * instance.
     */
    private final Application application;

    /**
     * Stores the three arguments exactly as given. Unlike the Factory create methods below, it
     * makes no null check, so a null module or Application is accepted here.
     */
    public AppComponentImpl(UserProfileModule appModule, UserProfileLiveModule activityModule,
            Application application) {
        // Field assignments only; nothing else is built in the constructor, so the provider fields
        // above remain unset by it.
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.application = application;
    }

    /**
     * Injects the messaging service with one value. The constructor ignores its argument, so the
     * service that matters is the one passed to inject, not the one given at construction.
     */
    private final class HleFirebaseMessagingServiceSubcomponentImpl implements FirebaseMessagingServiceSubcomponent {
        private HleFirebaseMessagingServiceSubcomponentImpl(HleFirebaseMessagingService service) {
        }

        /**
         * Returns the same service it received, so the return value is the argument itself; inject
         * below discards it.
         */
        private HleFirebaseMessagingService injectHleFirebaseMessagingService(HleFirebaseMessagingService service) {
            // lifecycleOwnerOf is given the outer component and its result goes straight to
            // setNotificationHandler with no get() call here, unlike the fragment injectors, which
            // call get() on what the accessors return.
            MessagingServiceMembers.setNotificationHandler(service, AppComponentImpl.lifecycleOwnerOf(AppComponentImpl.this));
            return service;
        }

        /**
         * Public entry point; it delegates to the helper above and returns nothing.
         */
        @Override
        public void inject(HleFirebaseMessagingService service) {
            injectHleFirebaseMessagingService(service);
        }
    }

    /**
     * Builds the agreement-activity subcomponent; one create call yields one new
     * AgreementActivitySubcomponentImpl.
     */
    private final class AgreementActivitySubcomponentFactory implements AgreementActivitySubcomponent.Factory {
        @Override
        public AgreementActivitySubcomponent create(AgreementActivity activity) {
            // Preconditions.checkNotNull throws NullPointerException for a null activity, so no
            // subcomponent is built for null.
            Preconditions.checkNotNull(activity);
            // A fresh Impl per call; two create calls with the same activity still return two
            // distinct objects.
            return new AgreementActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Subcomponent for the login activity; it nests the fragment subcomponents, so each nested
     * class can reach both this instance (LoginActivitySubcomponentImpl.this) and the outer
     * component (AppComponentImpl.this).
     */
    private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
        /**
         * Provider fields holding Factory objects: a caller gets a Factory from the provider and
         * then calls create with the fragment. None of the six is final.
         */
        private Provider<HomeFragmentSubcomponent.Factory> homeBuilderProvider;

        private Provider<BrowseFragmentSubcomponent.Factory> browseBuilderProvider;

        private Provider<ContentDetailsFragmentSubcomponent.Factory> contentDetailsBuilderProvider;

        private Provider<NotificationFragmentSubcomponent.Factory> notificationBuilderProvider;

        private Provider<DownloadFragmentSubcomponent.Factory> downloadBuilderProvider;

        private Provider<AwardsFragmentSubcomponent.Factory> awardsBuilderProvider;

        /**
         * Injects ContentDetailsFragment with three values, all taken from the outer component;
         * the constructor does not keep its argument.
         */
        private final class ContentDetailsFragmentSubcomponentImpl implements ContentDetailsFragmentSubcomponent {
            private ContentDetailsFragmentSubcomponentImpl(ContentDetailsFragment contentDetailsFragment) {
            }

            /**
             * Calls three setters in turn and returns the same fragment. Each setter triggers its
             * own get() call, so whether fragments share an object depends on how the provider
             * hands out values.
             */
            private ContentDetailsFragment injectContentDetailsFragment(ContentDetailsFragment contentDetailsFragment) {
                // The cast must match what the provider yields; a mismatch throws
                // ClassCastException here, at inject time, not at compile time.
                ViewModelMembersInjector.setViewModelFactory(contentDetailsFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                // The connection state manager comes from the outer component's
                // connectionProviderOf accessor, fetched anew on this call.
                ViewModelMembersInjector.setConnectionStateManager(contentDetailsFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                // The value from analyticsProviderOf is cast to ProfileImageLoader before
                // setEventBus receives it; changing either side's type breaks this cast at
                // runtime.
                ViewModelMembersInjector.setEventBus(contentDetailsFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return contentDetailsFragment;
            }

            /**
             * Void entry point; the typed helper's return value is dropped here.
             */
            @Override
            public void inject(ContentDetailsFragment contentDetailsFragment) {
                injectContentDetailsFragment(contentDetailsFragment);
            }
        }

        /**
         * Factory for the content-details subcomponent; it keeps no state, so one factory can
         * serve any number of fragments.
         */
        private final class ContentDetailsFragmentSubcomponentFactory implements ContentDetailsFragmentSubcomponent.Factory {
            @Override
            public ContentDetailsFragmentSubcomponent create(ContentDetailsFragment instance) {
                // A null fragment makes checkNotNull throw NullPointerException before any Impl is
                // built.
                Preconditions.checkNotNull(instance);
                return new ContentDetailsFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects BrowseFragment with the same three values, in the same order, as the
         * content-details subcomponent.
         */
        private final class BrowseFragmentSubcomponentImpl implements BrowseFragmentSubcomponent {
            private BrowseFragmentSubcomponentImpl(BrowseFragment browseFragment) {
            }

            /**
             * Sets the view model factory, then the connection state manager, then the value from
             * analyticsProviderOf, and returns the fragment it was given.
             */
            private BrowseFragment injectBrowseFragment(BrowseFragment browseFragment) {
                // A fresh get() call on the outer component's view model provider; nothing is
                // cached in this Impl between inject calls.
                ViewModelMembersInjector.setViewModelFactory(browseFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(browseFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                // Same cast to ProfileImageLoader as the other fragment injectors; the setter
                // takes it as its last argument.
                ViewModelMembersInjector.setEventBus(browseFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return browseFragment;
            }

            /**
             * Public entry point; after create, the caller passes the browse fragment here to have
             * its fields filled.
             */
            @Override
            public void inject(BrowseFragment browseFragment) {
                injectBrowseFragment(browseFragment);
            }
        }

        /**
         * Injects EventDetailsFragment; the constructor argument is unused, so the fragment given
         * to inject is the only one touched.
         */
        private final class EventDetailsFragmentSubcomponentImpl implements EventDetailsFragmentSubcomponent {
            private EventDetailsFragmentSubcomponentImpl(EventDetailsFragment eventDetailsFragment) {
            }

            /**
             * Three setter calls, three provider get() calls; a failure in an earlier call stops
             * the later setters, leaving the fragment partly filled.
             */
            private EventDetailsFragment injectEventDetailsFragment(EventDetailsFragment eventDetailsFragment) {
                ViewModelMembersInjector.setViewModelFactory(eventDetailsFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(eventDetailsFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(eventDetailsFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return eventDetailsFragment;
            }

            @Override
            public void inject(EventDetailsFragment eventDetailsFragment) {
                injectEventDetailsFragment(eventDetailsFragment);
            }
        }

        /**
         * Checks non-null and returns a new Impl; no caching, so each call allocates.
         */
        private final class EventDetailsFragmentSubcomponentFactory implements EventDetailsFragmentSubcomponent.Factory {
            @Override
            public EventDetailsFragmentSubcomponent create(EventDetailsFragment instance) {
                Preconditions.checkNotNull(instance);
                return new EventDetailsFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects ShareContentFragment with the view model factory, connection state manager and
         * analytics-sourced value.
         */
        private final class ShareContentFragmentSubcomponentImpl implements ShareContentFragmentSubcomponent {
            private ShareContentFragmentSubcomponentImpl(ShareContentFragment shareContentFragment) {
            }

            /**
             * Returns the fragment it received so the helper's result equals its argument; inject
             * drops it.
             */
            private ShareContentFragment injectShareContentFragment(ShareContentFragment shareContentFragment) {
                ViewModelMembersInjector.setViewModelFactory(shareContentFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(shareContentFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(shareContentFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return shareContentFragment;
            }

            @Override
            public void inject(ShareContentFragment shareContentFragment) {
                injectShareContentFragment(shareContentFragment);
            }
        }

        /**
         * Factory for the share subcomponent; null input ends in NullPointerException from
         * checkNotNull.
         */
        private final class ShareContentFragmentSubcomponentFactory implements ShareContentFragmentSubcomponent.Factory {
            @Override
            public ShareContentFragmentSubcomponent create(ShareContentFragment instance) {
                Preconditions.checkNotNull(instance);
                return new ShareContentFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects AppAgreementFragment through ViewModelMembersInjector, just as the other
         * fragment subcomponents do; it does not use the agreement activity's subcomponent.
         */
        private final class AppAgreementFragmentSubcomponentImpl implements AppAgreementFragmentSubcomponent {
            private AppAgreementFragmentSubcomponentImpl(AppAgreementFragment agreementFragment) {
            }

            /**
             * Reads each value from the outer component through its static accessors, passing
             * AppComponentImpl.this as the argument each time.
             */
            private AppAgreementFragment injectAppAgreementFragment(AppAgreementFragment agreementFragment) {
                ViewModelMembersInjector.setViewModelFactory(agreementFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(agreementFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(agreementFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return agreementFragment;
            }

            @Override
            public void inject(AppAgreementFragment agreementFragment) {
                injectAppAgreementFragment(agreementFragment);
            }
        }

        /**
         * Stateless factory; the only work is the null check and one allocation.
         */
        private final class AppAgreementFragmentSubcomponentFactory implements AppAgreementFragmentSubcomponent.Factory {
            @Override
            public AppAgreementFragmentSubcomponent create(AppAgreementFragment instance) {
                Preconditions.checkNotNull(instance);
                return new AppAgreementFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects GenericFragment; any GenericFragment passed to inject gets all three fields set.
         */
        private final class GenericFragmentSubcomponentImpl implements GenericFragmentSubcomponent {
            private GenericFragmentSubcomponentImpl(GenericFragment genericFragment) {
            }

            /**
             * Three setter calls in fixed order, then the same fragment is returned.
             */
            private GenericFragment injectGenericFragment(GenericFragment genericFragment) {
                ViewModelMembersInjector.setViewModelFactory(genericFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(genericFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(genericFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return genericFragment;
            }

            @Override
            public void inject(GenericFragment genericFragment) {
                injectGenericFragment(genericFragment);
            }
        }

        /**
         * Builds GenericFragmentSubcomponentImpl after rejecting null.
         */
        private final class GenericFragmentSubcomponentFactory implements GenericFragmentSubcomponent.Factory {
            @Override
            public GenericFragmentSubcomponent create(GenericFragment instance) {
                Preconditions.checkNotNull(instance);
                return new GenericFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects RequestViewFragment with the three shared values.
         */
        private final class RequestViewFragmentSubcomponentImpl implements RequestViewFragmentSubcomponent {
            private RequestViewFragmentSubcomponentImpl(RequestViewFragment requestViewFragment) {
            }

            /**
             * Each value is fetched at this call, so a provider swap between two inject calls
             * would give the two fragments different objects.
             */
            private RequestViewFragment injectRequestViewFragment(RequestViewFragment requestViewFragment) {
                ViewModelMembersInjector.setViewModelFactory(requestViewFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(requestViewFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(requestViewFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return requestViewFragment;
            }

            @Override
            public void inject(RequestViewFragment requestViewFragment) {
                injectRequestViewFragment(requestViewFragment);
            }
        }

        /**
         * Null check, then a new Impl; the instance is not stored by the Impl it builds.
         */
        private final class RequestViewFragmentSubcomponentFactory implements RequestViewFragmentSubcomponent.Factory {
            @Override
            public RequestViewFragmentSubcomponent create(RequestViewFragment instance) {
                Preconditions.checkNotNull(instance);
                return new RequestViewFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects SettingsFragment with the same three shared values.
         */
        private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
            private SettingsFragmentSubcomponentImpl(SettingsFragment settingsFragment) {
            }

            /**
             * Runs the three setters and returns its argument unchanged apart from the injected
             * fields.
             */
            private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
                ViewModelMembersInjector.setViewModelFactory(settingsFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(settingsFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(settingsFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return settingsFragment;
            }

            @Override
            public void inject(SettingsFragment settingsFragment) {
                injectSettingsFragment(settingsFragment);
            }
        }

        /**
         * Factory for the settings subcomponent; null input throws NullPointerException.
         */
        private final class SettingsFragmentSubcomponentFactory implements SettingsFragmentSubcomponent.Factory {
            @Override
            public SettingsFragmentSubcomponent create(SettingsFragment instance) {
                Preconditions.checkNotNull(instance);
                return new SettingsFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects AwardDialogFragment through AwardDialogMembersInjector, not
         * ViewModelMembersInjector, and sets only two values; no connection state manager is set.
         */
        private final class AwardDialogFragmentSubcomponentImpl implements AwardDialogFragmentSubcomponent {
            private AwardDialogFragmentSubcomponentImpl(AwardDialogFragment dialogFragment) {
            }

            /**
             * Sets the ProfileImageLoader before the view model factory, the reverse of the
             * fragment injectors' order, where the view model factory comes first.
             */
            private AwardDialogFragment injectAwardDialogFragment(AwardDialogFragment dialogFragment) {
                // The analytics-sourced value goes to setProfileImageLoader here, cast to
                // ProfileImageLoader as in the other injectors.
                AwardDialogMembersInjector.setProfileImageLoader(dialogFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                // Fetches the view model factory afresh for each dialog injected.
                AwardDialogMembersInjector.setViewModelFactory(dialogFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                return dialogFragment;
            }

            @Override
            public void inject(AwardDialogFragment dialogFragment) {
                injectAwardDialogFragment(dialogFragment);
            }
        }

        /**
         * Factory for the award dialog subcomponent; it rejects null and allocates one Impl per
         * call.
         */
        private final class AwardDialogFragmentSubcomponentFactory implements AwardDialogFragmentSubcomponent.Factory {
            @Override
            public AwardDialogFragmentSubcomponent create(AwardDialogFragment instance) {
                Preconditions.checkNotNull(instance);
                return new AwardDialogFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects CreatePlaylistFragment with the three shared values.
         */
        private final class CreatePlaylistFragmentSubcomponentImpl implements CreatePlaylistFragmentSubcomponent {
            private CreatePlaylistFragmentSubcomponentImpl(CreatePlaylistFragment createPlaylistFragment) {
            }

            /**
             * Three setters in fixed order; returns the fragment it was given.
             */
            private CreatePlaylistFragment injectCreatePlaylistFragment(CreatePlaylistFragment createPlaylistFragment) {
                ViewModelMembersInjector.setViewModelFactory(createPlaylistFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(createPlaylistFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(createPlaylistFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return createPlaylistFragment;
            }

            @Override
            public void inject(CreatePlaylistFragment createPlaylistFragment) {
                injectCreatePlaylistFragment(createPlaylistFragment);
            }
        }

        /**
         * Null check, then a new CreatePlaylistFragmentSubcomponentImpl.
         */
        private final class CreatePlaylistFragmentSubcomponentFactory implements CreatePlaylistFragmentSubcomponent.Factory {
            @Override
            public CreatePlaylistFragmentSubcomponent create(CreatePlaylistFragment instance) {
                Preconditions.checkNotNull(instance);
                return new CreatePlaylistFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Its inject body does nothing, so for this fragment the create and inject pair only
         * performs create's null check.
         */
        private final class PlayListsFragmentSubcomponentImpl implements PlayListsFragmentSubcomponent {
            private PlayListsFragmentSubcomponentImpl(PlayListsFragment playListsFragment) {
            }

            // PlayListsFragment has no injected members.
            @Override
            public void inject(PlayListsFragment playListsFragment) {
            }
        }

        /**
         * Still rejects null in create, even though the resulting Impl sets nothing.
         */
        private final class PlayListsFragmentSubcomponentFactory implements PlayListsFragmentSubcomponent.Factory {
            @Override
            public PlayListsFragmentSubcomponent create(PlayListsFragment instance) {
                Preconditions.checkNotNull(instance);
                return new PlayListsFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects AddToPlaylistDialogFragment in three steps; it is the one injector here that
         * also passes the enclosing login subcomponent.
         */
        private final class AddToPlaylistDialogFragmentSubcomponentImpl implements AddToPlaylistDialogFragmentSubcomponent {
            private AddToPlaylistDialogFragmentSubcomponentImpl(AddToPlaylistDialogFragment dialogFragment) {
            }

            /**
             * Order of steps: the cf.c_2.a call first, then the view model factory, then the
             * connection state manager; no analytics-sourced value is set for this dialog.
             */
            private AddToPlaylistDialogFragment injectAddToPlaylistDialogFragment(AddToPlaylistDialogFragment dialogFragment) {
                // Receives the dialog and the result of injectorOf applied to the enclosing
                // LoginActivitySubcomponentImpl, not the outer component.
                cf.c_2.a(dialogFragment, LoginActivitySubcomponentImpl.injectorOf(LoginActivitySubcomponentImpl.this));
                // Uses AddToPlaylistMembersInjector rather than ViewModelMembersInjector; the
                // value is the same kind the fragments receive.
                AddToPlaylistMembersInjector.setViewModelFactory(dialogFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                // Sets the connection state manager fetched from the outer component at this call.
                AddToPlaylistMembersInjector.setConnectionStateManager(dialogFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                return dialogFragment;
            }

            @Override
            public void inject(AddToPlaylistDialogFragment dialogFragment) {
                injectAddToPlaylistDialogFragment(dialogFragment);
            }
        }

        /**
         * Factory for the add-to-playlist dialog; null input throws NullPointerException before
         * anything is built.
         */
        private final class AddToPlaylistDialogFragmentSubcomponentFactory implements AddToPlaylistDialogFragmentSubcomponent.Factory {
            @Override
            public AddToPlaylistDialogFragmentSubcomponent create(AddToPlaylistDialogFragment instance) {
                Preconditions.checkNotNull(instance);
                return new AddToPlaylistDialogFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Implements PdfViewFragmentSubcomponent from app.di2 while injecting PDFViewFragment; the
         * two spellings differ and both must stay as written to compile.
         */
        private final class PDFViewFragmentSubcomponentImpl implements PdfViewFragmentSubcomponent {
            private PDFViewFragmentSubcomponentImpl(PDFViewFragment pDFViewFragment) {
            }

            /**
             * Same three setters as the other fragments, in the same order.
             */
            private PDFViewFragment injectPDFViewFragment(PDFViewFragment pDFViewFragment) {
                ViewModelMembersInjector.setViewModelFactory(pDFViewFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(pDFViewFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(pDFViewFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return pDFViewFragment;
            }

            @Override
            public void inject(PDFViewFragment pDFViewFragment) {
                injectPDFViewFragment(pDFViewFragment);
            }
        }

        /**
         * The factory's return type is PdfViewFragmentSubcomponent, matching the interface, while
         * the argument type is PDFViewFragment.
         */
        private final class PDFViewFragmentSubcomponentFactory implements PdfViewFragmentSubcomponent.Factory {
            @Override
            public PdfViewFragmentSubcomponent create(PDFViewFragment instance) {
                Preconditions.checkNotNull(instance);
                return new PDFViewFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects PlaylistFragment, the single-playlist screen type, distinct from
         * PlayListsFragment, whose inject is empty.
         */
        private final class PlaylistFragmentSubcomponentImpl implements PlaylistFragmentSubcomponent {
            private PlaylistFragmentSubcomponentImpl(PlaylistFragment playlistFragment) {
            }

            /**
             * Three setter calls, one get() each, then returns its argument.
             */
            private PlaylistFragment injectPlaylistFragment(PlaylistFragment playlistFragment) {
                ViewModelMembersInjector.setViewModelFactory(playlistFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(playlistFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(playlistFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return playlistFragment;
            }

            @Override
            public void inject(PlaylistFragment playlistFragment) {
                injectPlaylistFragment(playlistFragment);
            }
        }

        /**
         * Null check and a new Impl; no state kept between calls.
         */
        private final class PlaylistFragmentSubcomponentFactory implements PlaylistFragmentSubcomponent.Factory {
            @Override
            public PlaylistFragmentSubcomponent create(PlaylistFragment instance) {
                Preconditions.checkNotNull(instance);
                return new PlaylistFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects ProfileEditFragment with the three shared values.
         */
        private final class ProfileEditFragmentSubcomponentImpl implements ProfileEditFragmentSubcomponent {
            private ProfileEditFragmentSubcomponentImpl(ProfileEditFragment profileEditFragment) {
            }

            /**
             * Sets the view model factory, connection state manager and analytics-sourced value,
             * in that order.
             */
            private ProfileEditFragment injectProfileEditFragment(ProfileEditFragment profileEditFragment) {
                ViewModelMembersInjector.setViewModelFactory(profileEditFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(profileEditFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(profileEditFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return profileEditFragment;
            }

            @Override
            public void inject(ProfileEditFragment profileEditFragment) {
                injectProfileEditFragment(profileEditFragment);
            }
        }

        /**
         * Factory for the profile-edit subcomponent; create throws on null.
         */
        private final class ProfileEditFragmentSubcomponentFactory implements ProfileEditFragmentSubcomponent.Factory {
            @Override
            public ProfileEditFragmentSubcomponent create(ProfileEditFragment instance) {
                Preconditions.checkNotNull(instance);
                return new ProfileEditFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects FAQFragment; the parameter name faQFragment is kept as it stands.
         */
        private final class FAQFragmentSubcomponentImpl implements FAQFragmentSubcomponent {
            private FAQFragmentSubcomponentImpl(FAQFragment faQFragment) {
            }

            /**
             * Returns the fragment after three setters; each fetches its value at call time.
             */
            private FAQFragment injectFAQFragment(FAQFragment faQFragment) {
                ViewModelMembersInjector.setViewModelFactory(faQFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(faQFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(faQFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return faQFragment;
            }

            @Override
            public void inject(FAQFragment faQFragment) {
                injectFAQFragment(faQFragment);
            }
        }

        /**
         * Rejects null, then allocates the FAQ Impl.
         */
        private final class FAQFragmentSubcomponentFactory implements FAQFragmentSubcomponent.Factory {
            @Override
            public FAQFragmentSubcomponent create(FAQFragment instance) {
                Preconditions.checkNotNull(instance);
                return new FAQFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects HelpFragment with the same three shared values as the FAQ screen.
         */
        private final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent {
            private HelpFragmentSubcomponentImpl(HelpFragment helpFragment) {
            }

            /**
             * Fixed three-step sequence; an exception in any step leaves the later fields unset.
             */
            private HelpFragment injectHelpFragment(HelpFragment helpFragment) {
                ViewModelMembersInjector.setViewModelFactory(helpFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(helpFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(helpFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return helpFragment;
            }

            @Override
            public void inject(HelpFragment helpFragment) {
                injectHelpFragment(helpFragment);
            }
        }

        /**
         * Null check and one new Impl per create call.
         */
        private final class HelpFragmentSubcomponentFactory implements HelpFragmentSubcomponent.Factory {
            @Override
            public HelpFragmentSubcomponent create(HelpFragment instance) {
                Preconditions.checkNotNull(instance);
                return new HelpFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects AwardsFragment through ViewModelMembersInjector with three values, unlike the
         * award dialog above, which gets two through its own injector.
         */
        private final class AwardsFragmentSubcomponentImpl implements AwardsFragmentSubcomponent {
            private AwardsFragmentSubcomponentImpl(AwardsFragment awardsFragment) {
            }

            /**
             * Three setters in fixed order, then returns the fragment.
             */
            private AwardsFragment injectAwardsFragment(AwardsFragment awardsFragment) {
                ViewModelMembersInjector.setViewModelFactory(awardsFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(awardsFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(awardsFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return awardsFragment;
            }

            @Override
            public void inject(AwardsFragment awardsFragment) {
                injectAwardsFragment(awardsFragment);
            }
        }

        /**
         * Factory for the awards subcomponent; create throws NullPointerException on null.
         */
        private final class AwardsFragmentSubcomponentFactory implements AwardsFragmentSubcomponent.Factory {
            @Override
            public AwardsFragmentSubcomponent create(AwardsFragment instance) {
                Preconditions.checkNotNull(instance);
                return new AwardsFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects DownloadFragment with the three shared values.
         */
        private final class DownloadFragmentSubcomponentImpl implements DownloadFragmentSubcomponent {
            private DownloadFragmentSubcomponentImpl(DownloadFragment downloadFragment) {
            }

            /**
             * Each call fetches fresh values from the outer component's providers.
             */
            private DownloadFragment injectDownloadFragment(DownloadFragment downloadFragment) {
                ViewModelMembersInjector.setViewModelFactory(downloadFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(downloadFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(downloadFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return downloadFragment;
            }

            @Override
            public void inject(DownloadFragment downloadFragment) {
                injectDownloadFragment(downloadFragment);
            }
        }

        /**
         * Named a Builder but implements the Factory interface; like the classes named Factory, it
         * checks for null and returns a new Impl.
         */
        private final class DownloadFragmentSubcomponentBuilder implements DownloadFragmentSubcomponent.Factory {
            @Override
            public DownloadFragmentSubcomponent create(DownloadFragment instance) {
                Preconditions.checkNotNull(instance);
                return new DownloadFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects NotificationFragment with the three shared values.
         */
        private final class NotificationFragmentSubcomponentImpl implements NotificationFragmentSubcomponent {
            private NotificationFragmentSubcomponentImpl(NotificationFragment notificationFragment) {
            }

            /**
             * Same three-setter order as the other fragment injectors; returns its argument.
             */
            private NotificationFragment injectNotificationFragment(NotificationFragment notificationFragment) {
                ViewModelMembersInjector.setViewModelFactory(notificationFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(notificationFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(notificationFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return notificationFragment;
            }

            @Override
            public void inject(NotificationFragment notificationFragment) {
                injectNotificationFragment(notificationFragment);
            }
        }

        /**
         * Also named a Builder while implementing Factory; it behaves the same as the Factory
         * classes.
         */
        private final class NotificationFragmentSubcomponentBuilder implements NotificationFragmentSubcomponent.Factory {
            @Override
            public NotificationFragmentSubcomponent create(NotificationFragment instance) {
                Preconditions.checkNotNull(instance);
                return new NotificationFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects SearchFragment with the three shared values.
         */
        private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
            private SearchFragmentSubcomponentImpl(SearchFragment searchFragment) {
            }

            /**
             * Three setters, each with its own get() call at inject time.
             */
            private SearchFragment injectSearchFragment(SearchFragment searchFragment) {
                ViewModelMembersInjector.setViewModelFactory(searchFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(searchFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(searchFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return searchFragment;
            }

            @Override
            public void inject(SearchFragment searchFragment) {
                injectSearchFragment(searchFragment);
            }
        }

        /**
         * Factory for the search subcomponent; create throws on null.
         */
        private final class SearchFragmentSubcomponentFactory implements SearchFragmentSubcomponent.Factory {
            @Override
            public SearchFragmentSubcomponent create(SearchFragment instance) {
                Preconditions.checkNotNull(instance);
                return new SearchFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects ProfileFragment; its editing screen has its own subcomponent above.
         */
        private final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
            private ProfileFragmentSubcomponentImpl(ProfileFragment profileFragment) {
            }

            /**
             * Fixed order of three setters; returns the same fragment.
             */
            private ProfileFragment injectProfileFragment(ProfileFragment profileFragment) {
                ViewModelMembersInjector.setViewModelFactory(profileFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(profileFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(profileFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return profileFragment;
            }

            @Override
            public void inject(ProfileFragment profileFragment) {
                injectProfileFragment(profileFragment);
            }
        }

        /**
         * Null check, then a new ProfileFragmentSubcomponentImpl.
         */
        private final class ProfileFragmentSubcomponentFactory implements ProfileFragmentSubcomponent.Factory {
            @Override
            public ProfileFragmentSubcomponent create(ProfileFragment instance) {
                Preconditions.checkNotNull(instance);
                return new ProfileFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects QuestionnaireFragment with the three shared values.
         */
        private final class QuestionnaireFragmentSubcomponentImpl implements QuestionnaireFragmentSubcomponent {
            private QuestionnaireFragmentSubcomponentImpl(QuestionnaireFragment questionnaireFragment) {
            }

            /**
             * Three setter calls, then returns the fragment it received.
             */
            private QuestionnaireFragment injectQuestionnaireFragment(QuestionnaireFragment questionnaireFragment) {
                ViewModelMembersInjector.setViewModelFactory(questionnaireFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(questionnaireFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(questionnaireFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return questionnaireFragment;
            }

            @Override
            public void inject(QuestionnaireFragment questionnaireFragment) {
                injectQuestionnaireFragment(questionnaireFragment);
            }
        }

        /**
         * Factory for the questionnaire subcomponent; create throws NullPointerException on null.
         */
        private final class QuestionnaireFragmentSubcomponentFactory implements QuestionnaireFragmentSubcomponent.Factory {
            @Override
            public QuestionnaireFragmentSubcomponent create(QuestionnaireFragment instance) {
                Preconditions.checkNotNull(instance);
                return new QuestionnaireFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects LoginFragment, nested like the others inside the login-activity subcomponent,
         * though its steps read only the outer component.
         */
        private final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
            private LoginFragmentSubcomponentImpl(LoginFragment loginFragment) {
            }

            /**
             * Three setters in the usual order; each value is fetched when this runs.
             */
            private LoginFragment injectLoginFragment(LoginFragment loginFragment) {
                ViewModelMembersInjector.setViewModelFactory(loginFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setConnectionStateManager(loginFragment, (ConnectionStateManager) AppComponentImpl.connectionProviderOf(AppComponentImpl.this).get());
                ViewModelMembersInjector.setEventBus(loginFragment, (ProfileImageLoader) AppComponentImpl.analyticsProviderOf(AppComponentImpl.this).get());
                return loginFragment;
            }

            @Override
            public void inject(LoginFragment loginFragment) {
                injectLoginFragment(loginFragment);
            }
        }

        /**
         * Last factory: null check, then one new LoginFragmentSubcomponentImpl per call.
         */
        private final class LoginFragmentSubcomponentFactory implements LoginFragmentSubcomponent.Factory {
            @Override
            public LoginFragmentSubcomponent create(LoginFragment instance) {
                Preconditions.checkNotNull(instance);
                return new LoginFragmentSubcomponentImpl(instance);
            }
        }
    }
}
