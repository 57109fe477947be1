/*
 * Supplies the app's dependency graph by handing out a subcomponent for the autofill login service
 * and by filling the injectable fields of services and fragments that reach it already
 * constructed. Each private inject method takes such an instance, pulls one value from each
 * relevant Provider field at call time, and passes it to the matching static MembersInjector
 * helper. It then returns that same instance. Fragment injections set the base-class main-thread
 * Handler first and only then the subclass's own members. The Provider fields are the shared state
 * that every inject method draws from.
 */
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
 * Declared final, so its wiring cannot be changed by subclassing, and callers reach the graph only
 * through the AppComponent interface it implements.
 */
public final class DaggerAppComponent implements AppComponent {

  @Override
  public OAutofillService.OLoginServiceComponent plus(OAutofillService.OLoginServiceModule oLoginServiceModule) {
    return new OLoginServiceComponentImpl(oLoginServiceModule);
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
    MykiFcmListenerService_MembersInjector.injectDatabaseModel(instance, provideDatabaseModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private MobileLoginFragment injectMobileLoginFragment(MobileLoginFragment instance) {
    // MobileLoginFragment receives nothing of its own here, so only the Handler from the base
    // fragment's injector is set.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private InboxFragment injectInboxFragment(InboxFragment instance) {
    // InboxFragment gets the same single base-class Handler injection as the mobile login
    // fragment. A fragment-specific field would need another injector call placed after this one.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AppAutoLoginInfoFragment injectAppAutoLoginInfoFragment(AppAutoLoginInfoFragment instance) {
    // The base-class Handler is injected before the subclass's analytics model and event bus,
    // following the class hierarchy from parent to child.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    AppAutoLoginInfoFragment_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
    AppAutoLoginInfoFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private AppAutoLoginActionFragment injectAppAutoLoginActionFragment(AppAutoLoginActionFragment instance) {
    // The wiring matches the info fragment above, but the analytics model and event bus go through
    // the action fragment's own injector class, because each subclass's members are set by a
    // helper named for that subclass.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
    AppAutoLoginActionFragment_MembersInjector.injectAnalyticsModel(instance,
            provideAnalyticsModelProvider.get());
    AppAutoLoginActionFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }
}
