/*
 * Nested subcomponent implementations inside DaggerAppComponent fill the fields of an autofill
 * service, a permissions fragment and a PIN setup fragment. Each one is built with a module and
 * null-checks it once, and its inject method passes the target to a private helper. The helpers
 * read dependencies from the outer component's provider fields through DaggerAppComponent.this and
 * set them with the generated members injectors. Presenters come from module factory proxies on
 * each injection. The outer providers must be ready before any inject call.
 */
package co.valrifen.android;

import android.os.Handler;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.inbox.history.HistoryFragment;
import co.valrifen.android.main.inbox.history.HistoryFragment_HistoryFragmentModule_ProvideHistoryModelFactory;
import co.valrifen.android.main.inbox.history.HistoryFragment_HistoryFragmentModule_ProvideHistoryPresenterFactory;
import co.valrifen.android.main.inbox.history.HistoryFragment_MembersInjector;
import co.valrifen.android.main.inbox.notifications.NotificationsFragment;
import co.valrifen.android.main.inbox.notifications.NotificationsFragment_MembersInjector;
import co.valrifen.android.main.inbox.notifications.NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsModelFactory;
import co.valrifen.android.main.inbox.notifications.NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsPresenterFactory;
import co.valrifen.android.main.profile.change_number.ChangeNumberFragment;
import co.valrifen.android.main.profile.change_number.ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberModelFactory;
import co.valrifen.android.main.profile.change_number.ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberPresenterFactory;
import co.valrifen.android.main.profile.change_number.ChangeNumberFragment_MembersInjector;
import co.valrifen.android.main.profile.permissions.PermissionsFragment;
import co.valrifen.android.main.profile.permissions.PermissionsFragment_MembersInjector;
import co.valrifen.android.main.profile.permissions.PermissionsFragment_PermissionsFragmentModule_ProvidePermissionsPresenterFactory;
import co.valrifen.android.main.profile.pin_code.SetupPinCodeFragment;
import co.valrifen.android.main.profile.settings.SettingsFragment;
import co.valrifen.android.main.profile.settings.SettingsFragment_MembersInjector;
import co.valrifen.android.main.profile.settings.SettingsFragment_SettingsFragmentModule_ProvideSettingsModelFactory;
import co.valrifen.android.main.profile.settings.SettingsFragment_SettingsFragmentModule_ProvideSettingsPresenterFactory;
import co.valrifen.android.native_login.NativeAutofillService;
import co.valrifen.android.native_login.NativeAutofillService_MembersInjector;
import co.valrifen.android.native_login.NativeAutofillService_NativeLoginServiceModule_ProvideNativeLoginPresenterFactory;
import co.valrifen.android.native_login.search_accounts.SearchAccountsFragment;
import co.valrifen.android.native_login.search_accounts.SearchAccountsFragment_MembersInjector;
import co.valrifen.android.native_login.search_accounts.SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsModelFactory;
import co.valrifen.android.native_login.search_accounts.SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsPresenterFactory;
import co.valrifen.android.signup.verify.VerifyFragment;
import co.valrifen.android.signup.verify.VerifyFragment_MembersInjector;
import co.valrifen.android.signup.verify.VerifyFragment_VerifyFragmentModule_ProvideVerifyPresenterFactory;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Generated dependency-injection component. The nested component implementations push shared
 * dependencies into individual fragments and services.
 */
public final class DaggerAppComponent implements AppComponent {


  /**
   * Inner, not static, so it can read the outer component's provider fields. The module it holds
   * is used only to create the login presenter.
   */
  private final class NativeLoginServiceComponentImpl
      implements NativeAutofillService.NativeLoginServiceComponent {
    /**
     * Kept for the life of this subcomponent and passed to the presenter factory on every inject
     * call.
     */
    private final NativeAutofillService.NativeLoginServiceModule nativeLoginServiceModule;

    private NativeLoginServiceComponentImpl(
        NativeAutofillService.NativeLoginServiceModule nativeLoginServiceModule) {
      // Throws NullPointerException at construction when no module is given, so the factory call
      // later never receives a null module.
      this.nativeLoginServiceModule = Preconditions.checkNotNull(nativeLoginServiceModule);
    }

    @Override
    public void inject(NativeAutofillService instance) {
      // The helper's return value is dropped because the fields are set on the passed instance
      // itself.
      injectNativeAutofillService(instance);
    }

    @CanIgnoreReturnValue
    private NativeAutofillService injectNativeAutofillService(NativeAutofillService instance) {
      // A new presenter is requested on each inject from the module plus the event bus, async jobs
      // observer and analytics model. If the provides method returns null, checkNotNull throws
      // NullPointerException with this message instead of leaving the field null.
      NativeAutofillService_MembersInjector.injectNativeLoginPresenter(
          instance,
          Preconditions.checkNotNull(
              NativeAutofillService_NativeLoginServiceModule_ProvideNativeLoginPresenterFactory
                  .proxyProvideNativeLoginPresenter(
                      nativeLoginServiceModule,
                      DaggerAppComponent.this.provideEventBusProvider.get(),
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The image loader is taken straight from the outer provider, with no module involved.
      NativeAutofillService_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      // The event bus provider is read a second time here. Whether the service and its presenter
      // share one bus depends on how that provider scopes its value.
      NativeAutofillService_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      // The Realm from the outer provider is stored in the service's realmUi field.
      NativeAutofillService_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      NativeAutofillService_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      // Returning the instance lets a caller chain on it. CanIgnoreReturnValue lets inject drop
      // the result without a warning.
      return instance;
    }
  }


  /**
   * Subcomponent for PermissionsFragment. Its module is needed only to build the permissions
   * presenter.
   */
  private final class PermissionsFragmentComponentImpl
      implements PermissionsFragment.PermissionsFragmentComponent {
    private final PermissionsFragment.PermissionsFragmentModule permissionsFragmentModule;

    private PermissionsFragmentComponentImpl(
        PermissionsFragment.PermissionsFragmentModule permissionsFragmentModule) {
      // Rejects a null module when the subcomponent is created rather than at injection time.
      this.permissionsFragmentModule = Preconditions.checkNotNull(permissionsFragmentModule);
    }

    @Override
    public void inject(PermissionsFragment fragment) {
      injectPermissionsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PermissionsFragment injectPermissionsFragment(PermissionsFragment instance) {
      // The main thread handler declared for BaseFragment is set first. Then the fields specific
      // to this fragment are filled.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The presenter needs only the module and the analytics model. A null result from the
      // provides method throws NullPointerException with this message.
      PermissionsFragment_MembersInjector.injectPermissionsPresenter(
          instance,
          Preconditions.checkNotNull(
              PermissionsFragment_PermissionsFragmentModule_ProvidePermissionsPresenterFactory
                  .proxyProvidePermissionsPresenter(
                      permissionsFragmentModule,
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * Subcomponent for SetupPinCodeFragment. It holds the module passed in at creation for use
   * during injection.
   */
  private final class SetupPinCodeFragmentComponentImpl
      implements SetupPinCodeFragment.SetupPinCodeFragmentComponent {
    private final SetupPinCodeFragment.SetupPinCodeFragmentModule setupPinCodeFragmentModule;

    private SetupPinCodeFragmentComponentImpl(
        SetupPinCodeFragment.SetupPinCodeFragmentModule setupPinCodeFragmentModule) {
      // Same fail-fast null check as the other subcomponents, so a missing module is caught when
      // the subcomponent is built.
      this.setupPinCodeFragmentModule = Preconditions.checkNotNull(setupPinCodeFragmentModule);
    }

    @Override
    public void inject(SetupPinCodeFragment fragment) {
      // Injection is handed to the private helper, and its result is ignored as in the other
      // subcomponents.
      injectSetupPinCodeFragment(fragment);
    }

  }
}
