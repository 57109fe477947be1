package co.valrifen.android;
import android.os.Handler;

import co.valrifen.android.autofill.MykiAutoFillLockScreenActivity;
import co.valrifen.android.autofill.MykiAutoFillLockScreenActivity_MembersInjector;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.api.MykiService_MembersInjector;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.notifications.MykiFcmListenerService;
import co.valrifen.android.base.notifications.MykiFcmListenerService_MembersInjector;
import co.valrifen.android.base.notifications.NotificationReceiver;
import co.valrifen.android.base.notifications.NotificationReceiver_MembersInjector;
import co.valrifen.android.base.notifications.RegistrationIntentService;
import co.valrifen.android.base.notifications.RegistrationIntentService_MembersInjector;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.developer_settings.DeveloperSettingsModule;
import co.valrifen.android.developer_settings.DeveloperSettingsModule_ProvideMainActivityViewModifierFactory;
import co.valrifen.android.lock_screen.LockScreenActivity;
import co.valrifen.android.lock_screen.LockScreenActivity_MembersInjector;
import co.valrifen.android.main.inbox.InboxFragment;
import co.valrifen.android.main.newmain.recent.RecentFragment;
import co.valrifen.android.main.newmain.recent.RecentFragment_MembersInjector;
import co.valrifen.android.main.newmain.recent.RecentFragment_RecentFragmentModule_ProvideRecentModelFactory;
import co.valrifen.android.main.newmain.recent.RecentFragment_RecentFragmentModule_ProvideRecentPresenterFactory;
import co.valrifen.android.main.profile.privacycenter.PrivacyCenterFragment;
import co.valrifen.android.main.profile.privacycenter.anonymousdata.AnonymousDataFragment;
import co.valrifen.android.main.user_items.accounts.detail.mobile_login.MobileLoginFragment;
import co.valrifen.android.native_login.AppAutoLoginActionFragment;
import co.valrifen.android.native_login.AppAutoLoginActionFragment_MembersInjector;
import co.valrifen.android.native_login.AppAutoLoginInfoFragment;
import co.valrifen.android.native_login.AppAutoLoginInfoFragment_MembersInjector;
import co.valrifen.android.native_login.LegacyAutofillService;
import co.valrifen.android.native_login.LegacyAutofillService_LegacyAutofillServiceModule_ProvideNativeLoginPresenterFactory;
import co.valrifen.android.native_login.LegacyAutofillService_MembersInjector;
import co.valrifen.android.native_login.dialog.LegacyDialogFrameActivity;
import co.valrifen.android.native_login.dialog.LegacyDialogFrameActivity_LegacyDialogFrameActivityModule_ProvideLegacyDialogFrameActivityPresenterFactory;
import co.valrifen.android.native_login.dialog.LegacyDialogFrameActivity_MembersInjector;
import co.valrifen.android.native_login.search_accounts.SearchAccountsActivity;
import co.valrifen.android.native_login.search_accounts.SearchAccountsActivity_MembersInjector;
import co.valrifen.android.oautofill.OAutofillService;
import co.valrifen.android.onboarding.OnboardingActivity;
import co.valrifen.android.onboarding.OnboardingActivity_MembersInjector;
import co.valrifen.android.onboarding.create_pin_code.CreatePinCodeFragment;
import co.valrifen.android.onboarding.create_pin_code.CreatePinCodeFragment_MembersInjector;
import co.valrifen.android.onboarding.scan_qr.Capture2faQRActivity;
import co.valrifen.android.onboarding.scan_qr.Capture2faQRActivity_MembersInjector;
import co.valrifen.android.onboarding.scan_qr.CaptureQRActivity;
import co.valrifen.android.onboarding.scan_qr.CaptureQRActivity_MembersInjector;
import co.valrifen.android.onboarding.scan_qr.ExtensionFragment;
import co.valrifen.android.onboarding.scan_qr.ExtensionFragment_MembersInjector;
import co.valrifen.android.signup.SignUpActivity;
import co.valrifen.android.signup.SignUpActivity_MembersInjector;
import co.valrifen.android.signup.intro.IntroFragment;
import co.valrifen.android.signup.intro.IntroFragment_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * This is the Dagger component for the app. Every provider field and the module field must be
 * assigned before any plus or inject method runs, because each method uses them with no null
 * check.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Each call returns a new subcomponent with no caching, so state held by the module is not
   * shared between two plus calls.
   */
  @Override
  public PrivacyCenterFragment.PrivacyCenterFragmentComponent plus(
      PrivacyCenterFragment.PrivacyCenterFragmentModule privacyCenterFragmentModule) {
    return new PrivacyCenterFragmentComponentImpl(privacyCenterFragmentModule);
  }

  @Override
  public AnonymousDataFragment.AnonymousDataFragmentComponent plus(
      AnonymousDataFragment.AnonymousDataFragmentModule anonymousDataFragmentModule) {
    return new AnonymousDataFragmentComponentImpl(anonymousDataFragmentModule);
  }

  @Override
  public OAutofillService.OLoginServiceComponent plus(OAutofillService.OLoginServiceModule oLoginServiceModule) {
    return new OLoginServiceComponentImpl(oLoginServiceModule);
  }

  @Override
  public co.valrifen.android.main.newmain.MainActivity.MainActivityComponent plus(
      co.valrifen.android.main.newmain.MainActivity.MainActivityModule mainActivityModule) {
    // The MainActivity types are named with their full package, which keeps them apart from any
    // other class called MainActivity.
    return new MA2_MainActivityComponentImpl(mainActivityModule);
  }

  @Override
  public RecentFragment.RecentFragmentComponent plus(RecentFragment.RecentFragmentModule recentFragmentModule) {
    return new RecentFragmentComponentImpl(recentFragmentModule);
  }

  @Override
  public LegacyDialogFrameActivity.LegacyDialogFrameActivityComponent plus(
      LegacyDialogFrameActivity.LegacyDialogFrameActivityModule legacyDialogFrameActivityModule) {
    return new LegacyDialogFrameActivityComponentImpl(legacyDialogFrameActivityModule);
  }

  @Override
  public LegacyAutofillService.LegacyAutofillServiceComponent plus(
      LegacyAutofillService.LegacyAutofillServiceModule legacyAutofillServiceModule) {
    return new LegacyAutofillServiceComponentImpl(legacyAutofillServiceModule);
  }

  @CanIgnoreReturnValue
  private RegistrationIntentService injectRegistrationIntentService(RegistrationIntentService instance) {
    RegistrationIntentService_MembersInjector.injectPreferenceModel(instance,
            providesPreferenceModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MykiFcmListenerService injectMykiFcmListenerService(MykiFcmListenerService instance) {
    MykiFcmListenerService_MembersInjector.injectMykiPresenter(instance, provideMykiPresenterProvider.get());
    MykiFcmListenerService_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
    MykiFcmListenerService_MembersInjector.injectPreferenceModel(instance,
            providesPreferenceModelProvider.get());
    // The database model is set last. The same applies to all four fields: the fetches are
    // independent, and each one goes to its own provider.
    MykiFcmListenerService_MembersInjector.injectDatabaseModel(instance, provideDatabaseModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // a bad binding fails while the activity is being injected instead of later when the field is
    // used.
    SignUpActivity_MembersInjector.injectViewModifier(
            instance,
            Preconditions.checkNotNull(
                DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                    .proxyProvideMainActivityViewModifier(developerSettingsModule),
                "Cannot return null from a non-@Nullable @Provides method"));
    SignUpActivity_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    OnboardingActivity_MembersInjector.injectViewModifier(
            instance,
            Preconditions.checkNotNull(
                DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                    .proxyProvideMainActivityViewModifier(developerSettingsModule),
                "Cannot return null from a non-@Nullable @Provides method"));
    return instance;
  }

  @CanIgnoreReturnValue
  private LockScreenActivity injectLockScreenActivity(LockScreenActivity instance) {
    LockScreenActivity_MembersInjector.injectViewModifier(
            instance,
            Preconditions.checkNotNull(
                DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                    .proxyProvideMainActivityViewModifier(developerSettingsModule),
                "Cannot return null from a non-@Nullable @Provides method"));
    LockScreenActivity_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MobileLoginFragment injectMobileLoginFragment(MobileLoginFragment instance) {
    // The main-thread Handler is set through the BaseFragment injector, so every fragment that
    // extends BaseFragment gets it first, before its own members.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private CreatePinCodeFragment injectCreatePinCodeFragment(CreatePinCodeFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    CreatePinCodeFragment_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ExtensionFragment injectExtensionFragment(ExtensionFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    ExtensionFragment_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private CaptureQRActivity injectCaptureQRActivity(CaptureQRActivity instance) {
    CaptureQRActivity_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private Capture2faQRActivity injectCapture2faQRActivity(Capture2faQRActivity instance) {
    Capture2faQRActivity_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private InboxFragment injectInboxFragment(InboxFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SearchAccountsActivity injectSearchAccountsActivity(SearchAccountsActivity instance) {
    SearchAccountsActivity_MembersInjector.injectViewModifier(
            instance,
            Preconditions.checkNotNull(
                DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                    .proxyProvideMainActivityViewModifier(developerSettingsModule),
                "Cannot return null from a non-@Nullable @Provides method"));
    SearchAccountsActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    SearchAccountsActivity_MembersInjector.injectPreferenceModel(instance,
            providesPreferenceModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AppAutoLoginInfoFragment injectAppAutoLoginInfoFragment(AppAutoLoginInfoFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    AppAutoLoginInfoFragment_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
    AppAutoLoginInfoFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AppAutoLoginActionFragment injectAppAutoLoginActionFragment(AppAutoLoginActionFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    AppAutoLoginActionFragment_MembersInjector.injectAnalyticsModel(instance,
            provideAnalyticsModelProvider.get());
    AppAutoLoginActionFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private IntroFragment injectIntroFragment(IntroFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    IntroFragment_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
    IntroFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MykiAutoFillLockScreenActivity injectMykiAutoFillLockScreenActivity(
      MykiAutoFillLockScreenActivity instance) {
    MykiAutoFillLockScreenActivity_MembersInjector.injectViewModifier(
            instance,
            Preconditions.checkNotNull(
                DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                    .proxyProvideMainActivityViewModifier(developerSettingsModule),
                "Cannot return null from a non-@Nullable @Provides method"));
    // The Realm, image loader and analytics model are fetched from shared providers. The view
    // modifier comes straight from the developer settings module.
    MykiAutoFillLockScreenActivity_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
    MykiAutoFillLockScreenActivity_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
    MykiAutoFillLockScreenActivity_MembersInjector.injectAnalyticsModel(instance,
            provideAnalyticsModelProvider.get());
    return instance;
  }

  /**
   * This is an inner, non-static class so the subcomponent can read the parent's providers
   * directly. Only the module is held per instance; everything else is shared with the enclosing
   * component.
   */
  private final class RecentFragmentComponentImpl implements RecentFragment.RecentFragmentComponent {
    private final RecentFragment.RecentFragmentModule recentFragmentModule;

    private RecentFragmentComponentImpl(RecentFragment.RecentFragmentModule recentFragmentModule) {
      // A null module is rejected here, so the failure shows up when plus is called rather than at
      // the first inject.
      this.recentFragmentModule = Preconditions.checkNotNull(recentFragmentModule);
    }

    @Override
    public void inject(RecentFragment recentFragment) {
      injectRecentFragment(recentFragment);
    }

    @CanIgnoreReturnValue
    private RecentFragment injectRecentFragment(RecentFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance,
              provideMainThreadHandlerProvider.get());
      // The recent model is built inline as an argument to the presenter factory, so each inject
      // call builds a new model and presenter. Java evaluates arguments left to right, so the
      // event bus is fetched first, then the model with all its dependencies, then the remaining
      // presenter arguments.
      RecentFragment_MembersInjector.injectRecentPresenter(
              instance,
              Preconditions.checkNotNull(
                  RecentFragment_RecentFragmentModule_ProvideRecentPresenterFactory
                      .proxyProvideRecentPresenter(
                      recentFragmentModule,
                      provideEventBusProvider.get(),
                      Preconditions.checkNotNull(
                          RecentFragment_RecentFragmentModule_ProvideRecentModelFactory
                              .proxyProvideRecentModel(
                                  recentFragmentModule,
                                  provideRealmConfigurationProvider.get(),
                                  provideRealmProvider.get(),
                                  provideSocketProvider.get(),
                                  providesPreferenceModelProvider.get(),
                                  provideDatabaseModelProvider.get(),
                                  provideMykiPresenterProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideAsyncJobsObserverProvider.get(),
                      provideAnalyticsModelProvider.get(),
                      providesPreferenceModelProvider.get(),
                      provideMykiPresenterProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"));
      RecentFragment_MembersInjector.injectPreferenceModel(
              instance, providesPreferenceModelProvider.get());
      RecentFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      RecentFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      // If this provider opens a Realm, the instance belongs to the thread that calls inject,
      // because Realm objects can only be used on the thread that created them. Inject on the
      // thread that will read realmUi.
      RecentFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * This subcomponent holds only its module. Every other dependency comes from the enclosing
   * component's providers.
   */
  private final class LegacyDialogFrameActivityComponentImpl
      implements LegacyDialogFrameActivity.LegacyDialogFrameActivityComponent {
    private final LegacyDialogFrameActivity.LegacyDialogFrameActivityModule legacyDialogFrameActivityModule;

    private LegacyDialogFrameActivityComponentImpl(
        LegacyDialogFrameActivity.LegacyDialogFrameActivityModule legacyDialogFrameActivityModule) {
      // A null module is refused at construction, so plus fails immediately for a missing module.
      this.legacyDialogFrameActivityModule = Preconditions.checkNotNull(legacyDialogFrameActivityModule);
    }

    @Override
    public void inject(LegacyDialogFrameActivity legacyDialogFrameActivity) {
      injectLegacyDialogFrameActivity(legacyDialogFrameActivity);
    }

    @CanIgnoreReturnValue
    private LegacyDialogFrameActivity injectLegacyDialogFrameActivity(
        LegacyDialogFrameActivity instance) {
      // The dialog presenter gets its own fetch of the preference model and event bus. The
      // activity gets separate fetches of the same two types just below.
      LegacyDialogFrameActivity_MembersInjector.injectLegacyDialogFramePresenter(
              instance,
              Preconditions.checkNotNull(
                  LegacyDialogFrameActivity_LegacyDialogFrameActivityModule_ProvideLegacyDialogFrameActivityPresenterFactory
                      .proxyProvideLegacyDialogFrameActivityPresenter(
                          legacyDialogFrameActivityModule,
                          providesPreferenceModelProvider.get(),
                          provideEventBusProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"));
      LegacyDialogFrameActivity_MembersInjector.injectPreferenceModel(instance,
              providesPreferenceModelProvider.get());
      LegacyDialogFrameActivity_MembersInjector.injectMykiImageLoader(instance,
              provideImageLoaderProvider.get());
      LegacyDialogFrameActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      LegacyDialogFrameActivity_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * Like the other subcomponents, this one reads the parent's providers and keeps only its own
   * module.
   */
  private final class LegacyAutofillServiceComponentImpl
      implements LegacyAutofillService.LegacyAutofillServiceComponent {
    /**
     * The module is only used to build the native login presenter during injection.
     */
    private final LegacyAutofillService.LegacyAutofillServiceModule legacyAutofillServiceModule;

    private LegacyAutofillServiceComponentImpl(
        LegacyAutofillService.LegacyAutofillServiceModule legacyAutofillServiceModule) {
      // A null module is refused here, before any inject call can reach the presenter factory.
      this.legacyAutofillServiceModule = Preconditions.checkNotNull(legacyAutofillServiceModule);
    }

    @Override
    public void inject(LegacyAutofillService legacyAutofillService) {
      injectLegacyAutofillService(legacyAutofillService);
    }

    @CanIgnoreReturnValue
    private LegacyAutofillService injectLegacyAutofillService(LegacyAutofillService instance) {
      // The presenter factory is called on every inject, so injecting the same service twice
      // replaces its presenter with a new one. Any previous presenter is simply dropped.
      LegacyAutofillService_MembersInjector.injectNativeLoginPresenter(
              instance,
              Preconditions.checkNotNull(
                  LegacyAutofillService_LegacyAutofillServiceModule_ProvideNativeLoginPresenterFactory
                      .proxyProvideNativeLoginPresenter(
                          legacyAutofillServiceModule,
                          provideEventBusProvider.get(),
                          provideAsyncJobsObserverProvider.get(),
                          provideAnalyticsModelProvider.get()),
                  "Cannot return null from a non-@Nullable @Provides method"));
      LegacyAutofillService_MembersInjector.injectImageLoader(instance,
              provideImageLoaderProvider.get());
      LegacyAutofillService_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      LegacyAutofillService_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      LegacyAutofillService_MembersInjector.injectPreferenceModel(instance,
              providesPreferenceModelProvider.get());
      return instance;
    }
  }
}
