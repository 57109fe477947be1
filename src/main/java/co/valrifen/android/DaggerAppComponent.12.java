package co.valrifen.android;
import static dagger.internal.Preconditions.checkNotNull;

import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.model.ModelsModule_ProvideScanQRModelFactory;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.devices.DevicesFragment;
import co.valrifen.android.main.devices.DevicesFragment_DevicesFragmentModule_ProvideDevicesModelFactory;
import co.valrifen.android.main.devices.DevicesFragment_DevicesFragmentModule_ProvideDevicesPresenterFactory;
import co.valrifen.android.main.devices.DevicesFragment_DevicesFragmentModule_ProvideScanQRPresenterFactory;
import co.valrifen.android.main.devices.DevicesFragment_MembersInjector;
import co.valrifen.android.main.profile.ProfileFragment;
import co.valrifen.android.main.profile.ProfileFragment_MembersInjector;
import co.valrifen.android.main.profile.ProfileFragment_ProfileFragmentModule_ProvideProfileModelFactory;
import co.valrifen.android.main.profile.ProfileFragment_ProfileFragmentModule_ProvideProfilePresenterFactory;
import co.valrifen.android.main.profile.pin_code.SetupPinCodeFragment;
import co.valrifen.android.main.profile.pin_code.SetupPinCodeFragment_MembersInjector;
import co.valrifen.android.main.profile.pin_code.SetupPinCodeFragment_SetupPinCodeFragmentModule_ProvideAccountsPresenterFactory;
import co.valrifen.android.main.sharing_center.SharingCenterFragment;
import co.valrifen.android.main.sharing_center.SharingCenterFragment_MembersInjector;
import co.valrifen.android.main.sharing_center.SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingModelFactory;
import co.valrifen.android.main.sharing_center.SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingPresenterFactory;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment_MembersInjector;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment_SharingWithFragmentModule_ProvideSharingModelFactory;
import co.valrifen.android.main.sharing_center.sharing.SharingFragment_SharingWithFragmentModule_ProvideSharingPresenterFactory;
import co.valrifen.android.main.user_items.UserItemsFragment;
import co.valrifen.android.main.user_items.UserItemsFragment_MembersInjector;
import co.valrifen.android.main.user_items.UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsModelFactory;
import co.valrifen.android.main.user_items.UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailFragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component. Each fragment subcomponent below is a non-static inner class, so it reads the
 * providers held here through DaggerAppComponent.this and shares them instead of holding its own
 * copies.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Injects DevicesFragment. Each inject call builds a new devices model and presenter and a new
   * scan-QR model and presenter, because the module methods are called directly and nothing is
   * cached here.
   */
  private final class DevicesFragmentComponentImpl
      implements DevicesFragment.DevicesFragmentComponent {
    private final DevicesFragment.DevicesFragmentModule devicesFragmentModule;

    /**
     * A null module is rejected when the subcomponent is built, not later at inject time.
     */
    private DevicesFragmentComponentImpl(DevicesFragment.DevicesFragmentModule devicesFragmentModule) {
      this.devicesFragmentModule = checkNotNull(devicesFragmentModule);
    }

    @Override
    public void inject(DevicesFragment devicesFragment) {
      injectDevicesFragment(devicesFragment);
    }

    /**
     * Returns the same instance it was given. Callers such as inject may ignore the result.
     */
    @CanIgnoreReturnValue
    private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
      // Superclass members are injected before the fragment's own members, so the main-thread
      // handler is set before any presenter is injected.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The model is built and null-checked first, then passed to the presenter factory. If a
      // provide method returns null, the NullPointerException names the non-@Nullable provide
      // method rather than failing later inside the presenter. Arguments are positional and must
      // follow the provide method's parameter order.
      DevicesFragment_MembersInjector.injectDevicesPresenter(
          instance,
          checkNotNull(
              DevicesFragment_DevicesFragmentModule_ProvideDevicesPresenterFactory.proxyProvideDevicesPresenter(
                  devicesFragmentModule,
                  checkNotNull(
                      DevicesFragment_DevicesFragmentModule_ProvideDevicesModelFactory.proxyProvideDevicesModel(
                          devicesFragmentModule,
                          DaggerAppComponent.this.provideSocketProvider.get(),
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideEventBusProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The scan-QR model comes from the app-level ModelsModule, while its presenter comes from
      // the fragment's own module. Both steps are null-checked the same way as the devices
      // presenter.
      DevicesFragment_MembersInjector.injectScanQRPresenter(
          instance,
          checkNotNull(
              DevicesFragment_DevicesFragmentModule_ProvideScanQRPresenterFactory.proxyProvideScanQRPresenter(
                  devicesFragmentModule,
                  checkNotNull(
                      ModelsModule_ProvideScanQRModelFactory.proxyProvideScanQRModel(
                          modelsModule,
                          DaggerAppComponent.this.provideSocketProvider.get(),
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                          DaggerAppComponent.this.provideEventBusProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                          DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                  DaggerAppComponent.this.provideSocialAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  DaggerAppComponent.this.provideSocketProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      DevicesFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      DevicesFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      // Realm instances are confined to the thread that opened them. The realmUi value is only
      // usable on the thread this injection ran on.
      DevicesFragment_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      DevicesFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      return instance;
    }
  }

  /**
   * Injects ProfileFragment. Each inject call creates a new profile model and presenter from the
   * held module.
   */
  private final class ProfileFragmentComponentImpl
      implements ProfileFragment.ProfileFragmentComponent {
    private final ProfileFragment.ProfileFragmentModule profileFragmentModule;

    private ProfileFragmentComponentImpl(ProfileFragment.ProfileFragmentModule profileFragmentModule) {
      this.profileFragmentModule = checkNotNull(profileFragmentModule);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @CanIgnoreReturnValue
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The profile model needs CompanyModel and PreferenceModel in addition to the socket and
      // database. The presenter also takes CommSupportModel, which no other fragment here
      // receives.
      ProfileFragment_MembersInjector.injectProfilePresenter(
          instance,
          checkNotNull(
              ProfileFragment_ProfileFragmentModule_ProvideProfilePresenterFactory.proxyProvideProfilePresenter(
                  profileFragmentModule,
                  checkNotNull(
                      ProfileFragment_ProfileFragmentModule_ProvideProfileModelFactory.proxyProvideProfileModel(
                          profileFragmentModule,
                          DaggerAppComponent.this.provideSocketProvider.get(),
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                          DaggerAppComponent.this.provideCompanyModelProvider.get(),
                          DaggerAppComponent.this.providesPreferenceModelProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideCommSupportModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      ProfileFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      ProfileFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      ProfileFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      return instance;
    }
  }

  /**
   * Injects SetupPinCodeFragment. Its presenter takes no separate model, only the jobs observer,
   * analytics and preferences.
   */
  private final class SetupPinCodeFragmentComponentImpl
      implements SetupPinCodeFragment.SetupPinCodeFragmentComponent {
    private final SetupPinCodeFragment.SetupPinCodeFragmentModule setupPinCodeFragmentModule;

    @CanIgnoreReturnValue
    private SetupPinCodeFragment injectSetupPinCodeFragment(SetupPinCodeFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The factory method is named for an accounts presenter, but its result is injected as the
      // setup-pin-code presenter. A null result throws before the field is set.
      SetupPinCodeFragment_MembersInjector.injectSetupPinCodePresenter(
          instance,
          checkNotNull(
              SetupPinCodeFragment_SetupPinCodeFragmentModule_ProvideAccountsPresenterFactory.proxyProvideAccountsPresenter(
                  setupPinCodeFragmentModule,
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      SetupPinCodeFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      return instance;
    }
  }

  /**
   * Injects SharingFragment through its SharingWith module. A new sharing model and presenter are
   * built on each inject call.
   */
  private final class SharingWithFragmentComponentImpl
      implements SharingFragment.SharingWithFragmentComponent {
    private final SharingFragment.SharingWithFragmentModule sharingWithFragmentModule;

    private SharingWithFragmentComponentImpl(SharingFragment.SharingWithFragmentModule sharingWithFragmentModule) {
      this.sharingWithFragmentModule = checkNotNull(sharingWithFragmentModule);
    }

    @Override
    public void inject(SharingFragment sharingFragment) {
      injectSharingFragment(sharingFragment);
    }

    @CanIgnoreReturnValue
    private SharingFragment injectSharingFragment(SharingFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // Unlike the sharing-center model, this sharing model is built from a Realm instance rather
      // than a RealmConfiguration. It is null-checked before the presenter is built.
      SharingFragment_MembersInjector.injectSharingWithPresenter(
          instance,
          checkNotNull(
              SharingFragment_SharingWithFragmentModule_ProvideSharingPresenterFactory.proxyProvideSharingPresenter(
                  sharingWithFragmentModule,
                  checkNotNull(
                      SharingFragment_SharingWithFragmentModule_ProvideSharingModelFactory.proxyProvideSharingModel(
                          sharingWithFragmentModule,
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.provideShareModelProvider.get(),
                          DaggerAppComponent.this.providesPreferenceModelProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      SharingFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      SharingFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      SharingFragment_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      SharingFragment_MembersInjector.injectDatabaseModel(
          instance, DaggerAppComponent.this.provideDatabaseModelProvider.get());
      return instance;
    }
  }

  /**
   * Injects SharingCenterFragment. Each inject call builds a new sharing-center model and
   * presenter.
   */
  private final class SharingCenterFragmentComponentImpl
      implements SharingCenterFragment.SharingCenterFragmentComponent {
    private final SharingCenterFragment.SharingCenterFragmentModule sharingCenterFragmentModule;

    private SharingCenterFragmentComponentImpl(
        SharingCenterFragment.SharingCenterFragmentModule sharingCenterFragmentModule) {
      this.sharingCenterFragmentModule = checkNotNull(sharingCenterFragmentModule);
    }

    @Override
    public void inject(SharingCenterFragment sharingCenterFragment) {
      injectSharingCenterFragment(sharingCenterFragment);
    }

    @CanIgnoreReturnValue
    private SharingCenterFragment injectSharingCenterFragment(SharingCenterFragment instance) {
      // The handler still goes in first as a superclass member. This fragment's own fields are
      // then set in a different order from the other fragments, and none of them depends on
      // another field of the instance.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      SharingCenterFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      SharingCenterFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      // MykiPresenter is passed into both the model and the presenter and is also injected
      // directly below. The presenter takes the event bus and jobs observer before the model, so
      // argument positions differ from the other presenters.
      SharingCenterFragment_MembersInjector.injectSharingCenterPresenter(
          instance,
          checkNotNull(
              SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingPresenterFactory.proxyProvideSharingPresenter(
                  sharingCenterFragmentModule,
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  checkNotNull(
                      SharingCenterFragment_SharingCenterFragmentModule_ProvideSharingModelFactory.proxyProvideSharingModel(
                          sharingCenterFragmentModule,
                          DaggerAppComponent.this.provideSocketProvider.get(),
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                          DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                          DaggerAppComponent.this.provideMykiPresenterProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideMykiPresenterProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Same thread-confinement rule for realmUi as in DevicesFragment.
      SharingCenterFragment_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      SharingCenterFragment_MembersInjector.injectMykiPresenter(
          instance, DaggerAppComponent.this.provideMykiPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Injects UserItemsFragment. Each inject call builds a new user-items model and presenter from
   * the held module.
   */
  private final class UserItemsFragmentComponentImpl
      implements UserItemsFragment.UserItemsFragmentComponent {
    private final UserItemsFragment.UserItemsFragmentModule userItemsFragmentModule;

    private UserItemsFragmentComponentImpl(UserItemsFragment.UserItemsFragmentModule userItemsFragmentModule) {
      this.userItemsFragmentModule = checkNotNull(userItemsFragmentModule);
    }

    @Override
    public void inject(UserItemsFragment userItemsFragment) {
      injectUserItemsFragment(userItemsFragment);
    }

    @CanIgnoreReturnValue
    private UserItemsFragment injectUserItemsFragment(UserItemsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The model receives both a RealmConfiguration and a Realm instance. The presenter takes the
      // event bus first, then the null-checked model.
      UserItemsFragment_MembersInjector.injectUserItemsPresenter(
          instance,
          checkNotNull(
              UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsPresenterFactory.proxyProvideUserItemsPresenter(
                  userItemsFragmentModule,
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  checkNotNull(
                      UserItemsFragment_UserItemsFragmentModule_ProvideUserItemsModelFactory.proxyProvideUserItemsModel(
                          userItemsFragmentModule,
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.provideSocketProvider.get(),
                          DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                          DaggerAppComponent.this.provideMykiPresenterProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                  DaggerAppComponent.this.provideMykiPresenterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      UserItemsFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      UserItemsFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      UserItemsFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      UserItemsFragment_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * Holds the add-credit-card-detail fragment module for this subcomponent.
   */
  private final class AddCreditCardDetailFragmentComponentImpl
      implements AddCreditCardDetailFragment.AddCreditCardDetailFragmentComponent {
    private final AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule addCreditCardDetailFragmentModule;
  }
}
