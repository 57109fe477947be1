package co.valrifen.android;
import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.clear.ClearOrSignInFragment;
import co.valrifen.android.main.clear.ClearOrSignInFragment_ClearOrSignInFragmentModule_ProvideClearOrSignInPresenterFactory;
import co.valrifen.android.main.clear.ClearOrSignInFragment_MembersInjector;
import co.valrifen.android.main.user_items.identities.IdentitiesFragment;
import co.valrifen.android.main.user_items.identities.add.AddIdentityFragment;
import co.valrifen.android.main.user_items.identities.add.AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityModelFactory;
import co.valrifen.android.main.user_items.identities.add.AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityPresenterFactory;
import co.valrifen.android.main.user_items.identities.add.AddIdentityFragment_MembersInjector;
import co.valrifen.android.main.user_items.identities.detail.IdentityDetailFragment;
import co.valrifen.android.main.user_items.identities.detail.IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailModelFactory;
import co.valrifen.android.main.user_items.identities.detail.IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailPresenterFactory;
import co.valrifen.android.main.user_items.identities.detail.IdentityDetailFragment_MembersInjector;
import co.valrifen.android.main.user_items.identities.detail.info.IdentityInfoFragment;
import co.valrifen.android.main.user_items.identities.detail.info.IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoModelFactory;
import co.valrifen.android.main.user_items.identities.detail.info.IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoPresenterFactory;
import co.valrifen.android.main.user_items.identities.detail.info.IdentityInfoFragment_MembersInjector;
import co.valrifen.android.main.user_items.identities.detail.settings.IdentitySettingsFragment;
import co.valrifen.android.main.user_items.identities.detail.settings.IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsModelFactory;
import co.valrifen.android.main.user_items.identities.detail.settings.IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsPresenterFactory;
import co.valrifen.android.main.user_items.identities.detail.settings.IdentitySettingsFragment_MembersInjector;
import co.valrifen.android.main.user_items.identities.detail.settings.edit.EditIdentityFragment;
import co.valrifen.android.main.user_items.identities.detail.settings.edit.EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityModelFactory;
import co.valrifen.android.main.user_items.identities.detail.settings.edit.EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityPresenterFactory;
import co.valrifen.android.main.user_items.identities.detail.settings.edit.EditIdentityFragment_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component for the identity screens and the clear-or-sign-in screen. Each nested component
 * is a non-static inner class, so it reads the providers through DaggerAppComponent.this rather
 * than holding copies of them.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Its inject method hands off to injectIdentitiesFragment, while the module stored here is never
   * read by this class.
   */
  private final class IdentitiesFragmentComponentImpl
      implements IdentitiesFragment.IdentitiesFragmentComponent {
    private final IdentitiesFragment.IdentitiesFragmentModule identitiesFragmentModule;

    /**
     * A null module fails here, when the component is built, not later during inject.
     */
    private IdentitiesFragmentComponentImpl(IdentitiesFragment.IdentitiesFragmentModule identitiesFragmentModule) {
      this.identitiesFragmentModule = Preconditions.checkNotNull(identitiesFragmentModule);
    }

    @Override
    public void inject(IdentitiesFragment identitiesFragment) {
      injectIdentitiesFragment(identitiesFragment);
    }
  }

  /**
   * Builds an AddIdentity presenter and its model for each inject call. Nothing is cached between
   * calls.
   */
  private final class AddIdentityFragmentComponentImpl
      implements AddIdentityFragment.AddIdentityFragmentComponent {
    private final AddIdentityFragment.AddIdentityFragmentModule addIdentityFragmentModule;

    /**
     * The module is required because both the model factory and the presenter factory take it as
     * their first argument.
     */
    private AddIdentityFragmentComponentImpl(AddIdentityFragment.AddIdentityFragmentModule addIdentityFragmentModule) {
      this.addIdentityFragmentModule = Preconditions.checkNotNull(addIdentityFragmentModule);
    }

    /**
     * Returns the same fragment it was given; the public inject method discards the result.
     */
    @CanIgnoreReturnValue
    private AddIdentityFragment injectAddIdentityFragment(AddIdentityFragment instance) {
      // The main-thread handler from the base fragment is set first. If a later step throws, the
      // fragment keeps this handler but has no presenter.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // Java evaluates arguments left to right, so the model is built and null-checked before the
      // presenter's other dependencies are fetched. A null model or presenter throws
      // NullPointerException with the message below, and nothing is assigned to the fragment.
      AddIdentityFragment_MembersInjector.injectAddIdentityPresenter(
          instance,
          Preconditions.checkNotNull(
              AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityPresenterFactory.proxyProvideAddIdentityPresenter(
                  addIdentityFragmentModule,
                  Preconditions.checkNotNull(
                      AddIdentityFragment_AddIdentityFragmentModule_ProvideAddIdentityModelFactory.proxyProvideAddIdentityModel(
                          addIdentityFragmentModule,
                          DaggerAppComponent.this.provideSocketProvider.get(),
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                          DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                          DaggerAppComponent.this.provideEventBusProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // This is a separate get() from the one passed to the presenter. The fragment and presenter
      // share one EventBus, PreferenceModel or image loader only if the provider returns the same
      // object each time.
      AddIdentityFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      AddIdentityFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      AddIdentityFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      return instance;
    }

    /**
     * Each call rebuilds the presenter. Injecting the same fragment twice replaces its presenter
     * with a new one backed by a new model.
     */
    @Override
    public void inject(AddIdentityFragment addIdentityFragment) {
      injectAddIdentityFragment(addIdentityFragment);
    }
  }

  /**
   * Same pattern as the add-identity component, but the presenter also takes ShareModel and
   * MykiPresenter.
   */
  private final class IdentityDetailFragmentComponentImpl
      implements IdentityDetailFragment.IdentityDetailFragmentComponent {
    private final IdentityDetailFragment.IdentityDetailFragmentModule identityDetailFragmentModule;

    private IdentityDetailFragmentComponentImpl(
        IdentityDetailFragment.IdentityDetailFragmentModule identityDetailFragmentModule) {
      this.identityDetailFragmentModule = Preconditions.checkNotNull(identityDetailFragmentModule);
    }

    @CanIgnoreReturnValue
    private IdentityDetailFragment injectIdentityDetailFragment(IdentityDetailFragment instance) {
      // Set before the presenter is created, so a failure in either factory leaves only this field
      // filled.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // Here the EventBus is fetched before the model is built, because it comes earlier in the
      // argument list. Reordering the factory's parameters changes the order in which providers
      // are called.
      IdentityDetailFragment_MembersInjector.injectIdentityDetailPresenter(
          instance,
          Preconditions.checkNotNull(
              IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailPresenterFactory.proxyProvideIdentityDetailPresenter(
                  identityDetailFragmentModule,
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  Preconditions.checkNotNull(
                      IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailModelFactory.proxyProvideIdentityDetailModel(
                          identityDetailFragmentModule,
                          DaggerAppComponent.this.provideSocketProvider.get(),
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                          DaggerAppComponent.this.provideEventBusProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideShareModelProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideMykiPresenterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // MykiPresenter is fetched twice for this fragment: once above for the presenter and once
      // here for the fragment itself.
      IdentityDetailFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      IdentityDetailFragment_MembersInjector.injectMykiPresenter(
          instance, DaggerAppComponent.this.provideMykiPresenterProvider.get());
      IdentityDetailFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(IdentityDetailFragment identityDetailFragment) {
      injectIdentityDetailFragment(identityDetailFragment);
    }
  }

  /**
   * The info model needs only Realm and DatabaseModel. DatabaseModel is fetched again for the
   * presenter, so both get the same object only if the provider returns one each time.
   */
  private final class IdentityInfoFragmentComponentImpl
      implements IdentityInfoFragment.IdentityInfoFragmentComponent {
    private final IdentityInfoFragment.IdentityInfoFragmentModule identityInfoFragmentModule;

    private IdentityInfoFragmentComponentImpl(IdentityInfoFragment.IdentityInfoFragmentModule identityInfoFragmentModule) {
      this.identityInfoFragmentModule = Preconditions.checkNotNull(identityInfoFragmentModule);
    }

    @CanIgnoreReturnValue
    private IdentityInfoFragment injectIdentityInfoFragment(IdentityInfoFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The analytics model is fetched before the info model is built. A provider failure there
      // stops injection before any Realm is requested.
      IdentityInfoFragment_MembersInjector.injectIdentityInfoPresenter(
          instance,
          Preconditions.checkNotNull(
              IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoPresenterFactory.proxyProvideIdentityInfoPresenter(
                  identityInfoFragmentModule,
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  Preconditions.checkNotNull(
                      IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoModelFactory.proxyProvideIdentityInfoModel(
                          identityInfoFragmentModule,
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                  DaggerAppComponent.this.provideMykiPresenterProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // EventBus is the only field set after the presenter. The presenter here does not take an
      // EventBus itself.
      IdentityInfoFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(IdentityInfoFragment identityInfoFragment) {
      injectIdentityInfoFragment(identityInfoFragment);
    }
  }

  /**
   * The settings model takes Socket, RealmConfiguration, Realm and DatabaseModel. The presenter
   * then adds the shared observers and models on top.
   */
  private final class IdentitySettingsFragmentComponentImpl
      implements IdentitySettingsFragment.IdentitySettingsFragmentComponent {
    private final IdentitySettingsFragment.IdentitySettingsFragmentModule identitySettingsFragmentModule;

    private IdentitySettingsFragmentComponentImpl(
        IdentitySettingsFragment.IdentitySettingsFragmentModule identitySettingsFragmentModule) {
      this.identitySettingsFragmentModule = Preconditions.checkNotNull(identitySettingsFragmentModule);
    }

    @CanIgnoreReturnValue
    private IdentitySettingsFragment injectIdentitySettingsFragment(IdentitySettingsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // Both the model and the presenter are null-checked, each with its own checkNotNull. The
      // outer check only runs if the inner one passes.
      IdentitySettingsFragment_MembersInjector.injectIdentitySettingsPresenter(
          instance,
          Preconditions.checkNotNull(
              IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsPresenterFactory.proxyProvideIdentitySettingsPresenter(
                  identitySettingsFragmentModule,
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  Preconditions.checkNotNull(
                      IdentitySettingsFragment_IdentitySettingsFragmentModule_ProvideIdentitySettingsModelFactory.proxyProvideIdentitySettingsModel(
                          identitySettingsFragmentModule,
                          DaggerAppComponent.this.provideSocketProvider.get(),
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                  DaggerAppComponent.this.provideMykiPresenterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      IdentitySettingsFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      IdentitySettingsFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      return instance;
    }

    @Override
    public void inject(IdentitySettingsFragment identitySettingsFragment) {
      injectIdentitySettingsFragment(identitySettingsFragment);
    }
  }

  /**
   * The edit presenter takes the Socket directly, while its model uses only Realm state and
   * DatabaseModel.
   */
  private final class EditIdentityFragmentComponentImpl
      implements EditIdentityFragment.EditIdentityFragmentComponent {
    private final EditIdentityFragment.EditIdentityFragmentModule editIdentityFragmentModule;

    private EditIdentityFragmentComponentImpl(EditIdentityFragment.EditIdentityFragmentModule editIdentityFragmentModule) {
      this.editIdentityFragmentModule = Preconditions.checkNotNull(editIdentityFragmentModule);
    }

    @CanIgnoreReturnValue
    private EditIdentityFragment injectEditIdentityFragment(EditIdentityFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The model gets RealmConfiguration before Realm, the opposite of the add-identity model's
      // order. This matters only if these providers depend on being called in a particular order.
      EditIdentityFragment_MembersInjector.injectEditIdentityPresenter(
          instance,
          Preconditions.checkNotNull(
              EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityPresenterFactory.proxyProvideEditIdentityPresenter(
                  editIdentityFragmentModule,
                  Preconditions.checkNotNull(
                      EditIdentityFragment_EditIdentityFragmentModule_ProvideEditIdentityModelFactory.proxyProvideEditIdentityModel(
                          editIdentityFragmentModule,
                          DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideSocketProvider.get(),
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                  DaggerAppComponent.this.provideMykiPresenterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The EventBus, PreferenceModel and image loader are set after the presenter exists. A
      // presenter factory that throws leaves these three fields unset.
      EditIdentityFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      EditIdentityFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      EditIdentityFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      return instance;
    }

    @Override
    public void inject(EditIdentityFragment editIdentityFragment) {
      injectEditIdentityFragment(editIdentityFragment);
    }
  }

  /**
   * Unlike the identity components, there is no separate model: the presenter takes every
   * dependency straight from the root providers.
   */
  private final class ClearOrSignInFragmentComponentImpl
      implements ClearOrSignInFragment.ClearOrSignInFragmentComponent {
    private final ClearOrSignInFragment.ClearOrSignInFragmentModule clearOrSignInFragmentModule;

    private ClearOrSignInFragmentComponentImpl(
        ClearOrSignInFragment.ClearOrSignInFragmentModule clearOrSignInFragmentModule) {
      this.clearOrSignInFragmentModule = Preconditions.checkNotNull(clearOrSignInFragmentModule);
    }

    @CanIgnoreReturnValue
    private ClearOrSignInFragment injectClearOrSignInFragment(ClearOrSignInFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // Seven providers are called in argument order. The first one to throw stops the presenter
      // from being built, and leaves the handler as the only field set on the fragment.
      ClearOrSignInFragment_MembersInjector.injectClearOrSignInPresenter(
          instance,
          Preconditions.checkNotNull(
              ClearOrSignInFragment_ClearOrSignInFragmentModule_ProvideClearOrSignInPresenterFactory.proxyProvideClearOrSignInPresenter(
                  clearOrSignInFragmentModule,
                  DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                  DaggerAppComponent.this.provideSocketProvider.get(),
                  DaggerAppComponent.this.provideEventBusProvider.get(),
                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                  DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                  DaggerAppComponent.this.provideCommSupportModelProvider.get(),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The fragment gets its own Socket, PreferenceModel and RealmConfiguration alongside its
      // presenter. Each is a fresh get(), so whether they are the presenter's instances depends on
      // the provider.
      ClearOrSignInFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      ClearOrSignInFragment_MembersInjector.injectSocket(
          instance, DaggerAppComponent.this.provideSocketProvider.get());
      ClearOrSignInFragment_MembersInjector.injectRealmConfiguration(
          instance, DaggerAppComponent.this.provideRealmConfigurationProvider.get());
      return instance;
    }

    /**
     * Every call rebuilds the presenter. Repeating injection on one fragment swaps in a new
     * presenter.
     */
    @Override
    public void inject(ClearOrSignInFragment clearOrSignInFragment) {
      injectClearOrSignInFragment(clearOrSignInFragment);
    }
  }
}
