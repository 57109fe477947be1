/*
 * Fills the dependencies of two fragments and one activity. Each nested component keeps the module
 * handed to its constructor and, when inject runs, sets the target's fields from the enclosing
 * component's provider fields. A presenter comes from its factory's proxy method, called with the
 * module and several shared values. For the two fragments that also have a model, the model
 * factory runs first, inside the presenter call's argument list. Every factory result passes
 * through Preconditions.checkNotNull, so a null stops injection with a NullPointerException,
 * leaving earlier fields set and later ones unset.
 */
package co.valrifen.android;

import android.content.Context;
import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.devices.filldeviceinfo.FillDeviceInfoFragment;
import co.valrifen.android.main.devices.userdevices.edit.EditDeviceInfoFragment;
import co.valrifen.android.main.devices.userdevices.edit.EditDeviceInfoFragment_EditDeviceInfoFragmentModule_ProvideEditDeviceInfoModelFactory;
import co.valrifen.android.main.devices.userdevices.edit.EditDeviceInfoFragment_EditDeviceInfoFragmentModule_ProvideEditDeviceInfoPresenterFactory;
import co.valrifen.android.main.devices.userdevices.edit.EditDeviceInfoFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.websites.WebsitesFragment;
import co.valrifen.android.main.user_items.accounts.detail.websites.WebsitesFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.websites.WebsitesFragment_WebsitesFragmentModule_ProvideWebsitesModelFactory;
import co.valrifen.android.main.user_items.accounts.detail.websites.WebsitesFragment_WebsitesFragmentModule_ProvideWebsitesPresenterFactory;
import co.valrifen.android.main.user_items.idcards.IdCardsFragment;
import co.valrifen.android.main.user_items.idcards.IdCardsFragment_IdCardsFragmentModule_ProvideIdCardsModelFactory;
import co.valrifen.android.main.user_items.idcards.IdCardsFragment_IdCardsFragmentModule_ProvideIdCardsPresenterFactory;
import co.valrifen.android.main.user_items.idcards.IdCardsFragment_MembersInjector;
import co.valrifen.android.main.user_items.idcards.add.AddIdCardFragment;
import co.valrifen.android.main.user_items.idcards.add.AddIdCardFragment_AddIdCardFragmentModule_ProvideAddIdCardModelFactory;
import co.valrifen.android.main.user_items.idcards.add.AddIdCardFragment_AddIdCardFragmentModule_ProvideAddIdCardPresenterFactory;
import co.valrifen.android.main.user_items.idcards.add.AddIdCardFragment_MembersInjector;
import co.valrifen.android.splash.chooseregistration.ChooseRegistrationActivity;
import co.valrifen.android.splash.chooseregistration.ChooseRegistrationActivity_ChooseRegistrationModule_ProvideChooseRegistrationPresenterFactory;
import co.valrifen.android.splash.chooseregistration.ChooseRegistrationActivity_MembersInjector;
import co.valrifen.android.splash.chooseregistration.scantorestore.ScanToRestoreAccountFragment;
import co.valrifen.android.splash.chooseregistration.scantorestore.ScanToRestoreAccountFragment_MembersInjector;
import co.valrifen.android.splash.chooseregistration.scantorestore.ScanToRestoreAccountFragment_ScanToRestoreAccountFragmentModule_ProvideScanToRestoreAccountPresenterFactory;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

// Nested per-fragment and per-activity injectors: each one builds its presenter and model
// anew on every injection from the component's provider fields.
public final class DaggerAppComponent implements AppComponent {

  /**
   * This is a non-static inner class, so it reads the outer component's providers through
   * DaggerAppComponent.this. An instance cannot exist without that enclosing DaggerAppComponent.
   */
  private final class WebsitesFragmentComponentImpl
      implements WebsitesFragment.WebsitesFragmentComponent {
    /**
     * The same module object is passed to both the model and the presenter factory proxies on
     * every injection, for as long as this component lives.
     */
    private final WebsitesFragment.WebsitesFragmentModule websitesFragmentModule;

    /**
     * Only DaggerAppComponent code can call this private constructor. A null module fails here
     * with a NullPointerException rather than later inside inject.
     */
    private WebsitesFragmentComponentImpl(
        WebsitesFragment.WebsitesFragmentModule websitesFragmentModuleParam) {
      this.websitesFragmentModule = Preconditions.checkNotNull(websitesFragmentModuleParam);
    }

    @Override
    public void inject(WebsitesFragment websitesFragment) {
      // The returned fragment is dropped, because its fields are filled in place.
      injectWebsitesFragment(websitesFragment);
    }

    /**
     * The Error Prone annotation marks the returned instance as safe to ignore, which inject does.
     */
    @CanIgnoreReturnValue
    private WebsitesFragment injectWebsitesFragment(WebsitesFragment instance) {
      // The base-class field is set first, so the handler is already in place if a later null
      // check throws.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // Java evaluates arguments left to right and inside out. So the Realm and database model are
      // fetched and the websites model is built and null-checked before the analytics and event
      // bus providers are read. Only then does the presenter factory run.
      WebsitesFragment_MembersInjector.injectWebsitesPresenter(
          instance,
          Preconditions.checkNotNull(
              WebsitesFragment_WebsitesFragmentModule_ProvideWebsitesPresenterFactory.proxyProvideWebsitesPresenter(
                  websitesFragmentModule,
                  Preconditions.checkNotNull(
                      WebsitesFragment_WebsitesFragmentModule_ProvideWebsitesModelFactory.proxyProvideWebsitesModel(
                          websitesFragmentModule,
                          DaggerAppComponent.this.provideRealmProvider.get(),
                          DaggerAppComponent.this.provideDatabaseModelProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                  DaggerAppComponent.this.provideEventBusProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      WebsitesFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      // The event bus provider is queried a second time in this injection. The fragment and its
      // presenter share one bus only if that provider returns the same instance on each get.
      WebsitesFragment_MembersInjector.injectEventBus(instance, DaggerAppComponent.this.provideEventBusProvider.get());
      // The Realm provider was already read for the model. The fragment's realmUi is the model's
      // Realm only if the provider hands back the same object.
      WebsitesFragment_MembersInjector.injectRealmUi(instance, DaggerAppComponent.this.provideRealmProvider.get());
      WebsitesFragment_MembersInjector.injectSocket(instance, DaggerAppComponent.this.provideSocketProvider.get());
      return instance;
    }
  }

  /**
   * The activity follows the same pattern without a model factory. Its presenter takes the module
   * plus seven shared values directly.
   */
  private final class ChooseRegistrationComponentImpl
      implements ChooseRegistrationActivity.ChooseRegistrationComponent {
    private final ChooseRegistrationActivity.ChooseRegistrationModule chooseRegistrationModule;

    private ChooseRegistrationComponentImpl(
        ChooseRegistrationActivity.ChooseRegistrationModule chooseRegistrationModuleParam) {
      this.chooseRegistrationModule = Preconditions.checkNotNull(chooseRegistrationModuleParam);
    }

    @Override
    public void inject(ChooseRegistrationActivity chooseRegistrationActivity) {
      injectChooseRegistrationActivity(chooseRegistrationActivity);
    }

    @CanIgnoreReturnValue
    private ChooseRegistrationActivity injectChooseRegistrationActivity(
        ChooseRegistrationActivity instance) {
      // Unlike the two fragments, this target gets no BaseFragment handler. The preference model
      // is set before the presenter is built, so it is already on the activity if the presenter
      // check throws.
      ChooseRegistrationActivity_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      // The argument order must match the factory proxy's parameters: job observer, socket, event
      // bus, preferences, database, context, analytics. Swapping two values of different types
      // would not compile, but the order is fixed by the factory.
      ChooseRegistrationActivity_MembersInjector.injectChooseRegistrationPresenter(
          instance,
          Preconditions.checkNotNull(
              ChooseRegistrationActivity_ChooseRegistrationModule_ProvideChooseRegistrationPresenterFactory
                  .proxyProvideChooseRegistrationPresenter(
                      chooseRegistrationModule,
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideSocketProvider.get(),
                      DaggerAppComponent.this.provideEventBusProvider.get(),
                      DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                      DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                      DaggerAppComponent.this.provideContextProvider.get(),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * This is the heaviest of the three injectors. The presenter takes six shared values, a freshly
   * built model and two more values. After that the fragment receives six further fields.
   */
  private final class EditDeviceInfoFragmentComponentImpl
      implements EditDeviceInfoFragment.EditDeviceInfoFragmentComponent {
    private final EditDeviceInfoFragment.EditDeviceInfoFragmentModule editDeviceInfoFragmentModule;

    private EditDeviceInfoFragmentComponentImpl(
        EditDeviceInfoFragment.EditDeviceInfoFragmentModule editDeviceInfoFragmentModuleParam) {
      this.editDeviceInfoFragmentModule = Preconditions.checkNotNull(editDeviceInfoFragmentModuleParam);
    }

    @Override
    public void inject(EditDeviceInfoFragment editDeviceInfoFragment) {
      injectEditDeviceInfoFragment(editDeviceInfoFragment);
    }

    @CanIgnoreReturnValue
    private EditDeviceInfoFragment injectEditDeviceInfoFragment(EditDeviceInfoFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The model is built in the middle of the argument list, after the context provider is read
      // and before analytics and comm support are. The model itself takes socket, Realm, Realm
      // configuration, preferences, database and event bus. As a result, one injection reads the
      // socket, event bus and preference providers three times each: for the presenter, for the
      // model and for the fragment field.
      EditDeviceInfoFragment_MembersInjector.injectEditDeviceInfoPresenter(
          instance,
          Preconditions.checkNotNull(
              EditDeviceInfoFragment_EditDeviceInfoFragmentModule_ProvideEditDeviceInfoPresenterFactory
                  .proxyProvideEditDeviceInfoPresenter(
                      editDeviceInfoFragmentModule,
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideSocketProvider.get(),
                      DaggerAppComponent.this.provideEventBusProvider.get(),
                      DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                      DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                      DaggerAppComponent.this.provideContextProvider.get(),
                      Preconditions.checkNotNull(
                          EditDeviceInfoFragment_EditDeviceInfoFragmentModule_ProvideEditDeviceInfoModelFactory
                              .proxyProvideEditDeviceInfoModel(
                                  editDeviceInfoFragmentModule,
                                  DaggerAppComponent.this.provideSocketProvider.get(),
                                  DaggerAppComponent.this.provideRealmProvider.get(),
                                  DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                                  DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                                  DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                                  DaggerAppComponent.this.provideEventBusProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                      DaggerAppComponent.this.provideCommSupportModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // These remaining fields are set only after the presenter is injected. If either null check
      // above throws, the image loader through the MykiPresenter stay unset on the fragment.
      EditDeviceInfoFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      EditDeviceInfoFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      EditDeviceInfoFragment_MembersInjector.injectRealmUi(
          instance, DaggerAppComponent.this.provideRealmProvider.get());
      // The socket provider is read here for the third time in this injection. Sharing one socket
      // with the presenter and model depends on that provider returning the same instance each
      // time.
      EditDeviceInfoFragment_MembersInjector.injectSocket(
          instance, DaggerAppComponent.this.provideSocketProvider.get());
      EditDeviceInfoFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      // Besides its own edit-device presenter, the fragment also receives the component-wide
      // MykiPresenter from a separate provider. It is the last field set, after all the others
      // have succeeded.
      EditDeviceInfoFragment_MembersInjector.injectMykiPresenter(
          instance, DaggerAppComponent.this.provideMykiPresenterProvider.get());
      return instance;
    }
  }
}
