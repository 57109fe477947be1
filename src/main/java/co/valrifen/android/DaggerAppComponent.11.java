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
   * A non-static inner class, so it can exist only alongside an outer DaggerAppComponent whose
   * providers it reads. The module it holds supplies the fragment-specific presenter.
   */
  private final class VerifyFragmentComponentImpl
      implements VerifyFragment.VerifyFragmentComponent {
    private final VerifyFragment.VerifyFragmentModule verifyFragmentModule;

    private VerifyFragmentComponentImpl(VerifyFragment.VerifyFragmentModule verifyFragmentModule) {
      // A null module fails here with a NullPointerException when the component is created, rather
      // than later inside inject.
      this.verifyFragmentModule = Preconditions.checkNotNull(verifyFragmentModule);
    }

    /**
     * Delegates to the private injector and discards the returned instance. Callers get no signal
     * of partial injection other than an exception.
     */
    @Override
    public void inject(VerifyFragment fragment) {
      injectVerifyFragment(fragment);
    }

    /**
     * Returns the same instance it was given, which is why the return value may be ignored. Every
     * field is written in place on that instance.
     */
    @CanIgnoreReturnValue
    private VerifyFragment injectVerifyFragment(VerifyFragment instance) {
      // The handler is set before the presenter is built. If a provider or factory below throws,
      // the fragment keeps this handler while every later field stays unset, so a failed injection
      // leaves the instance partly filled.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // Each provider get() here is a separate call from the one used for the field injections
      // below. The event bus and preference model passed to the presenter match the fragment's own
      // fields only if those providers hand out a single shared instance.
      VerifyFragment_MembersInjector.injectVerifyPresenter(
          instance,
          Preconditions.checkNotNull(
              VerifyFragment_VerifyFragmentModule_ProvideVerifyPresenterFactory
                  .proxyProvideVerifyPresenter(
                      verifyFragmentModule,
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                      DaggerAppComponent.this.provideEventBusProvider.get(),
                      DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideSocialAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The fields below are injected after the presenter. A null result from the presenter
      // factory stops the method before these are reached.
      VerifyFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      VerifyFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      VerifyFragment_MembersInjector.injectDatabaseModel(
          instance, DaggerAppComponent.this.provideDatabaseModelProvider.get());
      return instance;
    }
  }

  /**
   * Builds a fresh accounts model and presenter on every inject call, since none of the results
   * are stored in this component.
   */
  private final class SearchAccountsFragmentComponentImpl
      implements SearchAccountsFragment.SearchAccountsFragmentComponent {
    private final SearchAccountsFragment.SearchAccountsFragmentModule searchAccountsFragmentModule;

    private SearchAccountsFragmentComponentImpl(
        SearchAccountsFragment.SearchAccountsFragmentModule searchAccountsFragmentModule) {
      // Rejects a null module at construction, before any presenter factory could receive it.
      this.searchAccountsFragmentModule = Preconditions.checkNotNull(searchAccountsFragmentModule);
    }

    @Override
    public void inject(SearchAccountsFragment fragment) {
      injectSearchAccountsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SearchAccountsFragment injectSearchAccountsFragment(SearchAccountsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The accounts model is built first, from a Realm obtained here, and handed straight to the
      // presenter. The fragment never holds the model itself, and its realmUi field comes from a
      // second provider call further down.
      SearchAccountsFragment_MembersInjector.injectAccountsPresenter(
          instance,
          Preconditions.checkNotNull(
              SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsPresenterFactory
                  .proxyProvideAccountsPresenter(
                      searchAccountsFragmentModule,
                      Preconditions.checkNotNull(
                          SearchAccountsFragment_SearchAccountsFragmentModule_ProvideAccountsModelFactory
                              .proxyProvideAccountsModel(
                                  searchAccountsFragmentModule,
                                  DaggerAppComponent.this.provideRealmProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                      DaggerAppComponent.this.provideEventBusProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      SearchAccountsFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      SearchAccountsFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      SearchAccountsFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      SearchAccountsFragment_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      return instance;
    }
  }


  /**
   * Component for the autofill service. Its injection order starts with the presenter because
   * there is no base-class field to set first.
   */
  private final class NativeLoginServiceComponentImpl
      implements NativeAutofillService.NativeLoginServiceComponent {
    private final NativeAutofillService.NativeLoginServiceModule nativeLoginServiceModule;

    private NativeLoginServiceComponentImpl(
        NativeAutofillService.NativeLoginServiceModule nativeLoginServiceModule) {
      this.nativeLoginServiceModule = Preconditions.checkNotNull(nativeLoginServiceModule);
    }

    @Override
    public void inject(NativeAutofillService instance) {
      injectNativeAutofillService(instance);
    }

    @CanIgnoreReturnValue
    private NativeAutofillService injectNativeAutofillService(NativeAutofillService instance) {
      // Unlike the fragment components, this service gets no main-thread handler. Only the
      // presenter, image loader, event bus, realmUi and preference model are set.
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
      NativeAutofillService_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      NativeAutofillService_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      NativeAutofillService_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      NativeAutofillService_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      return instance;
    }
  }


  /**
   * Each inject call creates a new history model and presenter. Calling inject twice on one
   * fragment replaces the earlier presenter with a new one.
   */
  private final class HistoryFragmentComponentImpl
      implements HistoryFragment.HistoryFragmentComponent {
    private final HistoryFragment.HistoryFragmentModule historyFragmentModule;

    private HistoryFragmentComponentImpl(HistoryFragment.HistoryFragmentModule historyFragmentModule) {
      this.historyFragmentModule = Preconditions.checkNotNull(historyFragmentModule);
    }

    @Override
    public void inject(HistoryFragment fragment) {
      injectHistoryFragment(fragment);
    }

    @CanIgnoreReturnValue
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // As with the accounts screen, the history model exists only inside the presenter.
      // provideRealmProvider.get() is called twice per injection, once for the model and once for
      // realmUi.
      HistoryFragment_MembersInjector.injectHistoryPresenter(
          instance,
          Preconditions.checkNotNull(
              HistoryFragment_HistoryFragmentModule_ProvideHistoryPresenterFactory
                  .proxyProvideHistoryPresenter(
                      historyFragmentModule,
                      Preconditions.checkNotNull(
                          HistoryFragment_HistoryFragmentModule_ProvideHistoryModelFactory
                              .proxyProvideHistoryModel(
                                  historyFragmentModule,
                                  DaggerAppComponent.this.provideRealmProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      HistoryFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      HistoryFragment_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      return instance;
    }
  }


  /**
   * Same lifecycle as the history component: a new model and presenter on every inject call,
   * nothing cached here.
   */
  private final class NotificationsFragmentComponentImpl
      implements NotificationsFragment.NotificationsFragmentComponent {
    private final NotificationsFragment.NotificationsFragmentModule notificationsFragmentModule;

    private NotificationsFragmentComponentImpl(
        NotificationsFragment.NotificationsFragmentModule notificationsFragmentModule) {
      this.notificationsFragmentModule = Preconditions.checkNotNull(notificationsFragmentModule);
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The notifications model is the only model here that takes both a RealmConfiguration and a
      // Realm. Keep the argument order as shown, since the factory proxies take them positionally.
      NotificationsFragment_MembersInjector.injectNotificationsPresenter(
          instance,
          Preconditions.checkNotNull(
              NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsPresenterFactory
                  .proxyProvideNotificationsPresenter(
                      notificationsFragmentModule,
                      Preconditions.checkNotNull(
                          NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsModelFactory
                              .proxyProvideNotificationsModel(
                                  notificationsFragmentModule,
                                  DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                                  DaggerAppComponent.this.provideRealmProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      NotificationsFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      NotificationsFragment_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      NotificationsFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      return instance;
    }
  }


  /**
   * The settings model needs the socket, preference model and database model, so all three
   * providers must be ready before this runs.
   */
  private final class SettingsFragmentComponentImpl
      implements SettingsFragment.SettingsFragmentComponent {
    private final SettingsFragment.SettingsFragmentModule settingsFragmentModule;

    private SettingsFragmentComponentImpl(
        SettingsFragment.SettingsFragmentModule settingsFragmentModule) {
      this.settingsFragmentModule = Preconditions.checkNotNull(settingsFragmentModule);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The preference model reaches the presenter twice, once inside the settings model and once
      // directly. Each path makes its own get() call.
      SettingsFragment_MembersInjector.injectSettingsPresenter(
          instance,
          Preconditions.checkNotNull(
              SettingsFragment_SettingsFragmentModule_ProvideSettingsPresenterFactory
                  .proxyProvideSettingsPresenter(
                      settingsFragmentModule,
                      Preconditions.checkNotNull(
                          SettingsFragment_SettingsFragmentModule_ProvideSettingsModelFactory
                              .proxyProvideSettingsModel(
                                  settingsFragmentModule,
                                  DaggerAppComponent.this.provideSocketProvider.get(),
                                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                                  DaggerAppComponent.this.provideDatabaseModelProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                      DaggerAppComponent.this.provideCommSupportModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The image loader is the only field set after the presenter. A failure in either the model
      // or presenter factory leaves it unset while the handler is already injected.
      SettingsFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      return instance;
    }
  }


  /**
   * The change-number presenter takes five component-level dependencies besides its model, which
   * makes it the widest constructor among these components.
   */
  private final class ChangeNumberFragmentComponentImpl
      implements ChangeNumberFragment.ChangeNumberFragmentComponent {
    private final ChangeNumberFragment.ChangeNumberFragmentModule changeNumberFragmentModule;

    private ChangeNumberFragmentComponentImpl(
        ChangeNumberFragment.ChangeNumberFragmentModule changeNumberFragmentModule) {
      this.changeNumberFragmentModule = Preconditions.checkNotNull(changeNumberFragmentModule);
    }

    @Override
    public void inject(ChangeNumberFragment fragment) {
      injectChangeNumberFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ChangeNumberFragment injectChangeNumberFragment(ChangeNumberFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The change-number model takes the socket and a RealmConfiguration rather than a Realm
      // instance. The presenter is the only consumer of that model.
      ChangeNumberFragment_MembersInjector.injectChangeNumberPresenter(
          instance,
          Preconditions.checkNotNull(
              ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberPresenterFactory
                  .proxyProvideChangeNumberPresenter(
                      changeNumberFragmentModule,
                      Preconditions.checkNotNull(
                          ChangeNumberFragment_ChangeNumberFragmentModule_ProvideChangeNumberModelFactory
                              .proxyProvideChangeNumberModel(
                                  changeNumberFragmentModule,
                                  DaggerAppComponent.this.provideSocketProvider.get(),
                                  DaggerAppComponent.this.provideRealmConfigurationProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                      DaggerAppComponent.this.provideEventBusProvider.get(),
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                      DaggerAppComponent.this.provideSocialAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The event bus is injected into the field after a separate get() was already passed to the
      // presenter.
      ChangeNumberFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      return instance;
    }
  }


  /**
   * The simplest component: the presenter depends only on the module and the analytics model, and
   * no other fragment field is set besides the base handler.
   */
  private final class PermissionsFragmentComponentImpl
      implements PermissionsFragment.PermissionsFragmentComponent {
    private final PermissionsFragment.PermissionsFragmentModule permissionsFragmentModule;

    private PermissionsFragmentComponentImpl(
        PermissionsFragment.PermissionsFragmentModule permissionsFragmentModule) {
      this.permissionsFragmentModule = Preconditions.checkNotNull(permissionsFragmentModule);
    }

    @Override
    public void inject(PermissionsFragment fragment) {
      injectPermissionsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private PermissionsFragment injectPermissionsFragment(PermissionsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The null check turns a null presenter into a NullPointerException with the stated message,
      // instead of leaving the field null.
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
   * Holds its module like the other components. The constructor rejects null the same way.
   */
  private final class SetupPinCodeFragmentComponentImpl
      implements SetupPinCodeFragment.SetupPinCodeFragmentComponent {
    private final SetupPinCodeFragment.SetupPinCodeFragmentModule setupPinCodeFragmentModule;

    private SetupPinCodeFragmentComponentImpl(
        SetupPinCodeFragment.SetupPinCodeFragmentModule setupPinCodeFragmentModule) {
      this.setupPinCodeFragmentModule = Preconditions.checkNotNull(setupPinCodeFragmentModule);
    }

    @Override
    public void inject(SetupPinCodeFragment fragment) {
      injectSetupPinCodeFragment(fragment);
    }

  }
}
