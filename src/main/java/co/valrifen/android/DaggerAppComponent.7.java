package co.valrifen.android;

import static dagger.internal.Preconditions.checkNotNull;

import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.model.ModelsModule_ProvideScanQRModelFactory;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.devices.MainDevicesFragment;
import co.valrifen.android.main.devices.MainDevicesFragment_MainDevicesFragmentModule_ProvideMainDevicesModelFactory;
import co.valrifen.android.main.devices.MainDevicesFragment_MainDevicesFragmentModule_ProvideMainDevicesPresenterFactory;
import co.valrifen.android.main.devices.MainDevicesFragment_MembersInjector;
import co.valrifen.android.main.devices.filldeviceinfo.FillDeviceInfoFragment;
import co.valrifen.android.main.devices.filldeviceinfo.FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoModelFactory;
import co.valrifen.android.main.devices.filldeviceinfo.FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoPresenterFactory;
import co.valrifen.android.main.devices.filldeviceinfo.FillDeviceInfoFragment_MembersInjector;
import co.valrifen.android.main.devices.userdevices.UserDevicesFragment;
import co.valrifen.android.main.devices.userdevices.UserDevicesFragment_MembersInjector;
import co.valrifen.android.main.devices.userdevices.UserDevicesFragment_UserDevicesFragmentModule_ProvideScanQRPresenterFactory;
import co.valrifen.android.main.devices.userdevices.UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesModelFactory;
import co.valrifen.android.main.devices.userdevices.UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesPresenterFactory;
import co.valrifen.android.main.user_items.accounts.searchimage.SearchImageFragment;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsModelFactory;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsPresenterFactory;
import co.valrifen.android.main.user_items.customfields.CustomFieldsFragment_MembersInjector;
import co.valrifen.android.main.user_items.customfields.add.CreateCustomFieldsFragment;
import co.valrifen.android.main.user_items.customfields.add.CreateCustomFieldsFragment_CreateCustomFieldsFragmentModule_ProvideCreateCustomFieldsModelFactory;
import co.valrifen.android.main.user_items.customfields.add.CreateCustomFieldsFragment_CreateCustomFieldsFragmentModule_ProvideCreateCustomFieldsPresenterFactory;
import co.valrifen.android.main.user_items.customfields.add.CreateCustomFieldsFragment_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Generated Dagger application component. Holds the app-wide providers and the fragment
 * subcomponent implementations that inject the device and custom field fragments.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Inner, non-static subcomponent, so it reaches the outer providers directly. Its own module
   * supplies only the fill device info model and presenter.
   */
  private final class FillDeviceInfoFragmentComponentImpl implements
      FillDeviceInfoFragment.FillDeviceInfoFragmentComponent {
    private final FillDeviceInfoFragment.FillDeviceInfoFragmentModule fillDeviceInfoFragmentModule;

    /**
     * Returns the instance it was given, so callers may chain or drop the result.
     */
    @CanIgnoreReturnValue
    private FillDeviceInfoFragment injectFillDeviceInfoFragment(FillDeviceInfoFragment instance) {
      // The base fragment's main thread handler is injected first, ahead of the fragment's own
      // members, in every subcomponent here.
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // Arguments are evaluated left to right, so the model is built and null-checked before the
      // presenter factory runs. A null from either provides method throws NullPointerException
      // with this message during injection instead of leaving a null field. Preference,
      // intermediate database and socket values are requested twice, once for the model and once
      // for the presenter. Whether both get the same object depends on how those bindings are
      // scoped.
      FillDeviceInfoFragment_MembersInjector.injectFillDeviceInfoPresenter(instance, checkNotNull(FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoPresenterFactory.proxyProvideFillDeviceInfoPresenter(fillDeviceInfoFragmentModule, provideEventBusProvider.get(), checkNotNull(FillDeviceInfoFragment_FillDeviceInfoFragmentModule_ProvideFillDeviceInfoModelFactory.proxyProvideFillDeviceInfoModel(fillDeviceInfoFragmentModule, provideRealmConfigurationProvider.get(), provideRealmProvider.get(), provideSocketProvider.get(), providesPreferenceModelProvider.get(), provideDatabaseModelProvider.get(), provideIntermediateDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), providesPreferenceModelProvider.get(), provideIntermediateDatabaseModelProvider.get(), provideSocketProvider.get(), provideMykiPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      FillDeviceInfoFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      FillDeviceInfoFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      FillDeviceInfoFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      FillDeviceInfoFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * Built with its own module per request. It injects two presenters, each with a fresh model from
   * the factories.
   */
  private final class UserDevicesFragmentComponentImpl implements UserDevicesFragment.UserDevicesFragmentComponent {
    private final UserDevicesFragment.UserDevicesFragmentModule userDevicesFragmentModule;

    /**
     * A null module is rejected here, at creation, rather than on the first inject.
     */
    private UserDevicesFragmentComponentImpl(UserDevicesFragment.UserDevicesFragmentModule userDevicesFragmentModuleParam) {
      this.userDevicesFragmentModule = checkNotNull(userDevicesFragmentModuleParam);
    }

    /**
     * Public entry point; delegates so the void interface method can reuse the chaining injector.
     */
    @Override
    public void inject(UserDevicesFragment fragment) {
      injectUserDevicesFragment(fragment);
    }

    @CanIgnoreReturnValue
    private UserDevicesFragment injectUserDevicesFragment(UserDevicesFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The user devices model is created inline and handed only to this presenter. The fragment
      // does not receive the model as a separate field.
      UserDevicesFragment_MembersInjector.injectUserDevicesPresenter(instance, checkNotNull(UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesPresenterFactory.proxyProvideUserDevicesPresenter(userDevicesFragmentModule, checkNotNull(UserDevicesFragment_UserDevicesFragmentModule_ProvideUserDevicesModelFactory.proxyProvideUserDevicesModel(userDevicesFragmentModule, provideSocketProvider.get(), provideRealmProvider.get(), provideRealmConfigurationProvider.get(), providesPreferenceModelProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), providesPreferenceModelProvider.get(), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      // The scan QR model comes from the app-level modelsModule, while the scan QR presenter comes
      // from the fragment module. Changing either module's provides method signature changes the
      // argument order needed here. The factory proxies take parameters positionally, and several
      // share types such as the analytics and database models.
      UserDevicesFragment_MembersInjector.injectScanQRPresenter(instance, checkNotNull(UserDevicesFragment_UserDevicesFragmentModule_ProvideScanQRPresenterFactory.proxyProvideScanQRPresenter(userDevicesFragmentModule, checkNotNull(ModelsModule_ProvideScanQRModelFactory.proxyProvideScanQRModel(modelsModule, provideSocketProvider.get(), provideRealmConfigurationProvider.get(), provideEventBusProvider.get(), provideDatabaseModelProvider.get(), provideAnalyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), providesPreferenceModelProvider.get(), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideDatabaseModelProvider.get(), provideSocialAnalyticsModelProvider.get(), provideEventBusProvider.get(), provideSocketProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      UserDevicesFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      UserDevicesFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      UserDevicesFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      UserDevicesFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern as the other device subcomponents: module checked at construction, presenter and
   * model built on each inject.
   */
  private final class MainDevicesFragmentComponentImpl implements MainDevicesFragment.MainDevicesFragmentComponent {
    private final MainDevicesFragment.MainDevicesFragmentModule mainDevicesFragmentModule;

    private MainDevicesFragmentComponentImpl(MainDevicesFragment.MainDevicesFragmentModule mainDevicesFragmentModuleParam) {
      this.mainDevicesFragmentModule = checkNotNull(mainDevicesFragmentModuleParam);
    }

    @Override
    public void inject(MainDevicesFragment fragment) {
      injectMainDevicesFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MainDevicesFragment injectMainDevicesFragment(MainDevicesFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The event bus and analytics model go both into the model and into the presenter. The
      // presenter also gets the model built in the nested call, so the model factory always runs
      // first.
      MainDevicesFragment_MembersInjector.injectMainDevicesPresenter(instance, checkNotNull(MainDevicesFragment_MainDevicesFragmentModule_ProvideMainDevicesPresenterFactory.proxyProvideMainDevicesPresenter(mainDevicesFragmentModule, provideEventBusProvider.get(), checkNotNull(MainDevicesFragment_MainDevicesFragmentModule_ProvideMainDevicesModelFactory.proxyProvideMainDevicesModel(mainDevicesFragmentModule, provideRealmConfigurationProvider.get(), provideRealmProvider.get(), provideSocketProvider.get(), providesPreferenceModelProvider.get(), provideDatabaseModelProvider.get(), provideEventBusProvider.get(), provideAnalyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideDatabaseModelProvider.get(), provideSocketProvider.get(), providesPreferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      MainDevicesFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      MainDevicesFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      MainDevicesFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      MainDevicesFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * This subcomponent injects no image loader, unlike the device and custom field list fragments.
   */
  private final class CreateCustomFieldsFragmentComponentImpl implements CreateCustomFieldsFragment.CreateCustomFieldsFragmentComponent {
    private final CreateCustomFieldsFragment.CreateCustomFieldsFragmentModule createCustomFieldsFragmentModule;

    private CreateCustomFieldsFragmentComponentImpl(CreateCustomFieldsFragment.CreateCustomFieldsFragmentModule createCustomFieldsFragmentModuleParam) {
      this.createCustomFieldsFragmentModule = checkNotNull(createCustomFieldsFragmentModuleParam);
    }

    @Override
    public void inject(CreateCustomFieldsFragment fragment) {
      injectCreateCustomFieldsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CreateCustomFieldsFragment injectCreateCustomFieldsFragment(
        CreateCustomFieldsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The create custom fields model needs only the Realm and the database model. Its presenter
      // gets no preference model, which is injected into the fragment separately below.
      CreateCustomFieldsFragment_MembersInjector.injectCreateCustomFieldsPresenter(instance, checkNotNull(CreateCustomFieldsFragment_CreateCustomFieldsFragmentModule_ProvideCreateCustomFieldsPresenterFactory.proxyProvideCreateCustomFieldsPresenter(createCustomFieldsFragmentModule, checkNotNull(CreateCustomFieldsFragment_CreateCustomFieldsFragmentModule_ProvideCreateCustomFieldsModelFactory.proxyProvideCreateCustomFieldsModel(createCustomFieldsFragmentModule, provideRealmProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      CreateCustomFieldsFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      CreateCustomFieldsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      CreateCustomFieldsFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      return instance;
    }
  }

  /**
   * Injects the custom fields fragment with a presenter, plus direct fields that include the
   * analytics model.
   */
  private final class CustomFieldsFragmentComponentImpl implements CustomFieldsFragment.CustomFieldsFragmentComponent {
    private final CustomFieldsFragment.CustomFieldsFragmentModule customFieldsFragmentModule;

    private CustomFieldsFragmentComponentImpl(CustomFieldsFragment.CustomFieldsFragmentModule customFieldsFragmentModuleParam) {
      this.customFieldsFragmentModule = checkNotNull(customFieldsFragmentModuleParam);
    }

    @Override
    public void inject(CustomFieldsFragment fragment) {
      injectCustomFieldsFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CustomFieldsFragment injectCustomFieldsFragment(CustomFieldsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The presenter's parameter order differs from the other factories here, with analytics
      // first and the async jobs observer last. Keep it matched to the factory signature, not to
      // neighbouring calls.
      CustomFieldsFragment_MembersInjector.injectCustomFieldsPresenter(instance, checkNotNull(CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsPresenterFactory.proxyProvideCustomFieldsPresenter(customFieldsFragmentModule, checkNotNull(CustomFieldsFragment_CustomFieldsFragmentModule_ProvideCustomFieldsModelFactory.proxyProvideCustomFieldsModel(customFieldsFragmentModule, provideRealmConfigurationProvider.get(), provideRealmProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAnalyticsModelProvider.get(), provideEventBusProvider.get(), providesPreferenceModelProvider.get(), provideAsyncJobsObserverProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      CustomFieldsFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      // Only this fragment also gets the analytics model as a field, besides passing it to the
      // presenter.
      CustomFieldsFragment_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
      CustomFieldsFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      CustomFieldsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      CustomFieldsFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  private final class SearchImageFragmentComponentImpl implements SearchImageFragment.SearchImageFragmentComponent {
    private final SearchImageFragment.SearchImageFragmentModule searchImageFragmentModule;

  }
}
