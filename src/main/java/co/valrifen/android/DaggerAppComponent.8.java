/*
 * Wires three fragment types with their dependencies, each through its own nested subcomponent
 * that lives inside the app component. Each subcomponent keeps one fragment module, and its inject
 * call goes to a private method. That method first sets the base-fragment main-thread handler,
 * then builds a model from the module, then builds a presenter from the model plus shared objects,
 * and then sets the fragment's remaining fields. Shared objects come from the enclosing
 * component's provider fields. Every module result is null-checked, so a provider method that
 * returns null fails with a NullPointerException at injection time.
 */
package co.valrifen.android;
import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.devices.info.DeviceInfoFragment;
import co.valrifen.android.main.devices.info.DeviceInfoFragment_DeviceInfoFragmentModule_ProvideDeviceInfoModelFactory;
import co.valrifen.android.main.devices.info.DeviceInfoFragment_DeviceInfoFragmentModule_ProvideDeviceInfoPresenterFactory;
import co.valrifen.android.main.devices.info.DeviceInfoFragment_MembersInjector;
import co.valrifen.android.main.inbox.create_profile.CreateProfileFragment;
import co.valrifen.android.main.inbox.create_profile.CreateProfileFragment_CreateProfileFragmentModule_ProvideCReateProfileModelFactory;
import co.valrifen.android.main.inbox.create_profile.CreateProfileFragment_CreateProfileFragmentModule_ProvideCreateProfilePresenterFactory;
import co.valrifen.android.main.inbox.create_profile.CreateProfileFragment_MembersInjector;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment_MembersInjector;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment_ProFeaturesFragmentModule_ProvideProFeaturesModelFactory;
import co.valrifen.android.main.profile.billing.ProFeaturesFragment_ProFeaturesFragmentModule_ProvideProFeaturesPresenterFactory;
import co.valrifen.android.main.profile.billing.feature.FeatureFragment;
import co.valrifen.android.main.profile.billing.feature.FeatureFragment_FeatureFragmentModule_ProvideFeatureModelFactory;
import co.valrifen.android.main.profile.billing.feature.FeatureFragment_FeatureFragmentModule_ProvideFeaturePresenterFactory;
import co.valrifen.android.main.profile.billing.feature.FeatureFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.searchimage.SearchImageFragment;
import co.valrifen.android.main.user_items.accounts.searchimage.SearchImageFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.searchimage.SearchImageFragment_SearchImageFragmentModule_ProvideAddAccountsPresenterFactory;
import co.valrifen.android.main.user_items.twofa.detail.settings.TwofaSettingsFragment;
import co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa.EditTwofaFragment;
import co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa.EditTwofaFragment_EditTwofaFragmentModule_ProvideEditTwofaModelFactory;
import co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa.EditTwofaFragment_EditTwofaFragmentModule_ProvideEditTwofaPresenterFactory;
import co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa.EditTwofaFragment_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/*
 * Generated dependency-injection component. The nested component implementations inject
 * fragments with their presenters, models and shared providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Subcomponent for FeatureFragment; it stores only its module and reads every shared object from
   * the enclosing component's providers.
   */
  private final class FeatureFragmentComponentImpl implements FeatureFragment.FeatureFragmentComponent {
    /**
     * Reused on every inject call, but the module methods are invoked again per call, so each
     * injected fragment gets its own model and presenter.
     */
    private final FeatureFragment.FeatureFragmentModule featureFragmentModule;

    private FeatureFragmentComponentImpl(FeatureFragment.FeatureFragmentModule featureFragmentModule) {
      // Rejecting a null module here makes a missing module fail when the subcomponent is created,
      // not on the first injection.
      this.featureFragmentModule = Preconditions.checkNotNull(featureFragmentModule);

    }

    @Override
    public void inject(FeatureFragment fragment) {
      // The returned fragment is discarded; the annotation on the helper marks that as intended.
      injectFeatureFragment(fragment);
    }

    @CanIgnoreReturnValue
    private FeatureFragment injectFeatureFragment(FeatureFragment instance) {
      // Base-class fields are injected before subclass fields, so the handler is already in place
      // when the feature fields are set.
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // Traced inside out: a Realm from its provider goes into the module's feature-model method,
      // and the result is null-checked. Then the module's presenter method gets that model, the
      // analytics model and the event bus, and its result is null-checked and stored on the
      // fragment. The model itself is never set on the fragment and is reachable only through the
      // presenter.
      FeatureFragment_MembersInjector.injectFeaturePresenter(instance, Preconditions.checkNotNull(FeatureFragment_FeatureFragmentModule_ProvideFeaturePresenterFactory.proxyProvideFeaturePresenter(featureFragmentModule, Preconditions.checkNotNull(FeatureFragment_FeatureFragmentModule_ProvideFeatureModelFactory.proxyProvideFeatureModel(featureFragmentModule, provideRealmProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAnalyticsModelProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      // The Realm and analytics model set below come from separate get calls, not the ones passed
      // to the model and presenter above; whether they are the same objects depends on how those
      // providers are scoped.
      PreferenceModel instance2 = providesPreferenceModelProvider.get();
      FeatureFragment_MembersInjector.injectPreferenceModel(instance, instance2);
      FeatureFragment_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
      FeatureFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      FeatureFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      FeatureFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }
  /**
   * Subcomponent for CreateProfileFragment, built the same way as the feature one but with a model
   * that needs more storage objects.
   */
  private final class CreateProfileFragmentComponentImpl implements CreateProfileFragment.CreateProfileFragmentComponent {
    private final CreateProfileFragment.CreateProfileFragmentModule createProfileFragmentModule;

    private CreateProfileFragmentComponentImpl(CreateProfileFragment.CreateProfileFragmentModule createProfileFragmentModule) {
      this.createProfileFragmentModule = Preconditions.checkNotNull(createProfileFragmentModule);

    }

    @Override
    public void inject(CreateProfileFragment fragment) {
      injectCreateProfileFragment(fragment);
    }

    @CanIgnoreReturnValue
    private CreateProfileFragment injectCreateProfileFragment(CreateProfileFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The model is built from a Realm, a DatabaseModel and a RealmConfiguration and then
      // null-checked. The presenter is built from that model, the async-jobs observer and the
      // analytics model, is null-checked too, and becomes the fragment's create-profile presenter.
      CreateProfileFragment_MembersInjector.injectCreateProfilePresenter(instance, Preconditions.checkNotNull(CreateProfileFragment_CreateProfileFragmentModule_ProvideCreateProfilePresenterFactory.proxyProvideCreateProfilePresenter(createProfileFragmentModule, Preconditions.checkNotNull(CreateProfileFragment_CreateProfileFragmentModule_ProvideCReateProfileModelFactory.proxyProvideCReateProfileModel(createProfileFragmentModule, provideRealmProvider.get(), provideDatabaseModelProvider.get(), provideRealmConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      MykiImageLoader instance2 = provideImageLoaderProvider.get();
      CreateProfileFragment_MembersInjector.injectImageLoader(instance, instance2);
      // This Realm is fetched separately from the one handed to the model in the presenter chain
      // above.
      Realm instance3 = provideRealmProvider.get();
      CreateProfileFragment_MembersInjector.injectRealmUi(instance, instance3);
      EventBus instance4 = provideEventBusProvider.get();
      CreateProfileFragment_MembersInjector.injectEventBus(instance, instance4);
      PreferenceModel instance5 = providesPreferenceModelProvider.get();
      CreateProfileFragment_MembersInjector.injectPreferenceModel(instance, instance5);
      // A shared MykiPresenter is injected in addition to the fragment-specific presenter built
      // above; the two are obtained independently.
      MykiPresenter instance6 = provideMykiPresenterProvider.get();
      CreateProfileFragment_MembersInjector.injectMykiPresenter(instance, instance6);
      return instance;
    }
  }
  /**
   * Subcomponent for SearchImageFragment; unlike the other two, its model comes from a direct
   * module method call rather than a factory helper.
   */
  private final class SearchImageFragmentComponentImpl implements SearchImageFragment.SearchImageFragmentComponent {
    private final SearchImageFragment.SearchImageFragmentModule searchImageFragmentModule;

    private SearchImageFragmentComponentImpl(SearchImageFragment.SearchImageFragmentModule searchImageFragmentModule) {
      // Same null rule as the other subcomponents: a missing module fails here instead of at
      // injection.
      this.searchImageFragmentModule = Preconditions.checkNotNull(searchImageFragmentModule);

    }

    @Override
    public void inject(SearchImageFragment fragment) {
      injectSearchImageFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SearchImageFragment injectSearchImageFragment(SearchImageFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // Arguments to the presenter method, in order: async-jobs observer, the null-checked model,
      // analytics model, then socket. The socket provider is called twice, once for the model and
      // once for the presenter. The model is built from socket, Realm, Realm configuration and
      // event bus.
      SearchImageFragment_MembersInjector.injectSearchImagePresenter(instance, Preconditions.checkNotNull(SearchImageFragment_SearchImageFragmentModule_ProvideAddAccountsPresenterFactory.proxyProvideAddAccountsPresenter(searchImageFragmentModule, provideAsyncJobsObserverProvider.get(), Preconditions.checkNotNull(searchImageFragmentModule.provideSearchImageModel(provideSocketProvider.get(), provideRealmProvider.get(), provideRealmConfigurationProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAnalyticsModelProvider.get(), provideSocketProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      // This fragment receives only the image loader and event bus directly; all storage and
      // socket access goes through the presenter.
      SearchImageFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      SearchImageFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }
}
