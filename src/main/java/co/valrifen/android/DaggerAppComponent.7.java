/*
 * Supplies the fragment-level injectors for the device list and custom field creation screens
 * within the app-wide component. Each inner component keeps the fragment module it was built with
 * and reads shared dependencies from the enclosing component's providers. On inject, it first sets
 * the base fragment's main thread handler. It then builds a model from the module, passes that
 * model into the module's presenter method, and finally sets the remaining fields. Each inject
 * call invokes the module's model and presenter methods again, and a null result from either fails
 * right away with the stated message.
 */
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
   * Injects MainDevicesFragment. The stored module is the receiver for both the model and
   * presenter provide methods on every inject call.
   */
  private final class MainDevicesFragmentComponentImpl implements MainDevicesFragment.MainDevicesFragmentComponent {
    private final MainDevicesFragment.MainDevicesFragmentModule mainDevicesFragmentModule;

    private MainDevicesFragmentComponentImpl(MainDevicesFragment.MainDevicesFragmentModule mainDevicesFragmentModuleParam) {
      // The module is null-checked here, once at construction, so an inject call never has to deal
      // with a missing module.
      this.mainDevicesFragmentModule = checkNotNull(mainDevicesFragmentModuleParam);
    }

    @Override
    public void inject(MainDevicesFragment fragment) {
      // The fragment returned by the helper is dropped; callers only need its fields filled.
      injectMainDevicesFragment(fragment);
    }

    /**
     * CanIgnoreReturnValue marks the returned instance as optional to use, which matches inject
     * discarding it.
     */
    @CanIgnoreReturnValue
    private MainDevicesFragment injectMainDevicesFragment(MainDevicesFragment instance) {
      // The handler field belongs to the base fragment type, so it is set through the base
      // injector before any screen-specific fields.
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The model is built first because it is an argument to the presenter. The model takes the
      // Realm configuration, Realm, socket, preference, database, event bus and analytics values.
      // The presenter takes the event bus, model, async jobs observer, analytics, database, socket
      // and preference values. Each get() is a separate provider call, and each checkNotNull turns
      // a null module result into an immediate failure instead of a null field.
      MainDevicesFragment_MembersInjector.injectMainDevicesPresenter(instance, checkNotNull(MainDevicesFragment_MainDevicesFragmentModule_ProvideMainDevicesPresenterFactory.proxyProvideMainDevicesPresenter(mainDevicesFragmentModule, provideEventBusProvider.get(), checkNotNull(MainDevicesFragment_MainDevicesFragmentModule_ProvideMainDevicesModelFactory.proxyProvideMainDevicesModel(mainDevicesFragmentModule, provideRealmConfigurationProvider.get(), provideRealmProvider.get(), provideSocketProvider.get(), providesPreferenceModelProvider.get(), provideDatabaseModelProvider.get(), provideEventBusProvider.get(), provideAnalyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideDatabaseModelProvider.get(), provideSocketProvider.get(), providesPreferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      // These fields come straight from providers, not from the module, so they need no null
      // message.
      MainDevicesFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      MainDevicesFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      MainDevicesFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      // The fragment's Realm field is filled from the same Realm provider that the model above was
      // given.
      MainDevicesFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * Injects CreateCustomFieldsFragment, following the same module-holding pattern as the device
   * component.
   */
  private final class CreateCustomFieldsFragmentComponentImpl implements CreateCustomFieldsFragment.CreateCustomFieldsFragmentComponent {
    private final CreateCustomFieldsFragment.CreateCustomFieldsFragmentModule createCustomFieldsFragmentModule;

    private CreateCustomFieldsFragmentComponentImpl(CreateCustomFieldsFragment.CreateCustomFieldsFragmentModule createCustomFieldsFragmentModuleParam) {
      // A null module is rejected when the component is created, before any injection.
      this.createCustomFieldsFragmentModule = checkNotNull(createCustomFieldsFragmentModuleParam);
    }

    @Override
    public void inject(CreateCustomFieldsFragment fragment) {
      injectCreateCustomFieldsFragment(fragment);
    }

    /**
     * The returned instance lets this helper be chained, though inject ignores it.
     */
    @CanIgnoreReturnValue
    private CreateCustomFieldsFragment injectCreateCustomFieldsFragment(
        CreateCustomFieldsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // This model needs only the Realm and database model. The presenter gets that model plus the
      // async jobs observer, analytics model and event bus. Both results are null-checked in the
      // same way as for the device fragment.
      CreateCustomFieldsFragment_MembersInjector.injectCreateCustomFieldsPresenter(instance, checkNotNull(CreateCustomFieldsFragment_CreateCustomFieldsFragmentModule_ProvideCreateCustomFieldsPresenterFactory.proxyProvideCreateCustomFieldsPresenter(createCustomFieldsFragmentModule, checkNotNull(CreateCustomFieldsFragment_CreateCustomFieldsFragmentModule_ProvideCreateCustomFieldsModelFactory.proxyProvideCreateCustomFieldsModel(createCustomFieldsFragmentModule, provideRealmProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      // These three fields take no module values, so their order here has no effect on the
      // presenter built above.
      CreateCustomFieldsFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      CreateCustomFieldsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      CreateCustomFieldsFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      return instance;
    }
  }

  /**
   * Holds the module for SearchImageFragment in the same way the other fragment components hold
   * theirs.
   */
  private final class SearchImageFragmentComponentImpl implements SearchImageFragment.SearchImageFragmentComponent {
    private final SearchImageFragment.SearchImageFragmentModule searchImageFragmentModule;

  }
}
