package co.valrifen.android;

import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.add.AddAccountsFragment;
import co.valrifen.android.main.user_items.accounts.add.AddAccountsFragment_AddAccountsFragmentModule_ProvideAddAccountsPresenterFactory;
import co.valrifen.android.main.user_items.accounts.add.AddAccountsFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.add.detail.AddAccountDetailFragment;
import co.valrifen.android.main.user_items.accounts.add.detail.AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailModelFactory;
import co.valrifen.android.main.user_items.accounts.add.detail.AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailPresenterFactory;
import co.valrifen.android.main.user_items.accounts.add.detail.AddAccountDetailFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsFragment;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.EditAccountFragment;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountModelFactory;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountPresenterFactory;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.EditAccountFragment_MembersInjector;
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailFragment;
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailModelFactory;
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailFragment_MembersInjector;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.CDSettingsFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsModelFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.CDSettingsFragment_MembersInjector;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card.EditCardFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card.EditCardFragment_EditCardFragmentModule_ProvideEditCardModelFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card.EditCardFragment_EditCardFragmentModule_ProvideEditCardPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card.EditCardFragment_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component that builds each fragment's presenter and model and fills its fields. Every
 * nested component reads the provider fields below through DaggerAppComponent.this, so those
 * fields must be assigned before any nested inject call runs, or the first get() throws
 * NullPointerException.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Non-static inner class, so it keeps a reference to the enclosing component and shares its
   * providers. Only the module is held per instance.
   */
  private final class EditCardFragmentComponentImpl
      implements EditCardFragment.EditCardFragmentComponent {
    private final EditCardFragment.EditCardFragmentModule editCardFragmentModule;

    private EditCardFragmentComponentImpl(
        EditCardFragment.EditCardFragmentModule editCardFragmentModuleParam) {

      // A null module fails here, at construction, instead of later inside inject.
      this.editCardFragmentModule = Preconditions.checkNotNull(editCardFragmentModuleParam);
    }

    @Override
    public void inject(EditCardFragment editCardFragment) {
      // Each inject call runs the module's provide methods again. Nothing shown caches the
      // presenter or model between calls.
      injectEditCardFragment(editCardFragment);
    }

    /**
     * The returned instance is the same object that was passed in. inject drops it, and this
     * annotation tells Error Prone that dropping it is intended.
     */
    @CanIgnoreReturnValue
    private EditCardFragment injectEditCardFragment(EditCardFragment instance) {
      // The base-class handler is injected before the subclass fields, so code that runs while the
      // later fields are being set can already rely on it.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The model is built inside the presenter's argument list, so it always exists before the
      // presenter factory runs. Arguments are evaluated left to right, so the provider get() calls
      // happen in the order written here.
      EditCardFragment_MembersInjector.injectEditCardPresenter(
          instance,
          Preconditions.checkNotNull(
              EditCardFragment_EditCardFragmentModule_ProvideEditCardPresenterFactory
                  .proxyProvideEditCardPresenter(
                      editCardFragmentModule,
                      Preconditions.checkNotNull(
                          EditCardFragment_EditCardFragmentModule_ProvideEditCardModelFactory
                              .proxyProvideEditCardModel(
                                  editCardFragmentModule,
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
      // This is a separate get() from any the presenter received. The fragment and presenter share
      // one image loader or event bus only if the provider returns the same instance each time.
      EditCardFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      EditCardFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      return instance;
    }
  }

  private final class EditAccountFragmentComponentImpl
      implements EditAccountFragment.EditAccountFragmentComponent {
    private final EditAccountFragment.EditAccountFragmentModule editAccountFragmentModule;

    private EditAccountFragmentComponentImpl(
        EditAccountFragment.EditAccountFragmentModule editAccountFragmentModuleParam) {

      // A null module fails here, before any inject call.
      this.editAccountFragmentModule = Preconditions.checkNotNull(editAccountFragmentModuleParam);
    }

    @Override
    public void inject(EditAccountFragment editAccountFragment) {
      // Every call builds a fresh model and presenter through the module, then overwrites the
      // fragment's fields.
      injectEditAccountFragment(editAccountFragment);
    }

    @CanIgnoreReturnValue
    private EditAccountFragment injectEditAccountFragment(EditAccountFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      EditAccountFragment_MembersInjector.injectEditAccountPresenter(
          instance,
          Preconditions.checkNotNull(
              EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountPresenterFactory
                  .proxyProvideEditAccountPresenter(
                      editAccountFragmentModule,
                      Preconditions.checkNotNull(
                          EditAccountFragment_EditAccountFragmentModule_ProvideEditAccountModelFactory
                              .proxyProvideEditAccountModel(
                                  editAccountFragmentModule,
                                  DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                                  DaggerAppComponent.this.provideRealmProvider.get(),
                                  DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                                  DaggerAppComponent.this.provideSocketProvider.get(),
                                  DaggerAppComponent.this.provideEventBusProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                      DaggerAppComponent.this.provideSocketProvider.get(),
                      DaggerAppComponent.this.provideEventBusProvider.get(),
                      DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                      DaggerAppComponent.this.provideImageLoaderProvider.get(),
                      DaggerAppComponent.this.provideMykiPresenterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      EditAccountFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      EditAccountFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      // Only this fragment, of those built here, also receives the MykiPresenter directly, in
      // addition to the copy passed to its presenter.
      EditAccountFragment_MembersInjector.injectMykiPresenter(
          instance, DaggerAppComponent.this.provideMykiPresenterProvider.get());
      return instance;
    }
  }

  private final class ADSettingsFragmentComponentImpl
      implements ADSettingsFragment.ADSettingsFragmentComponent {
    private final ADSettingsFragment.ADSettingsFragmentModule aDSettingsFragmentModule;

    private ADSettingsFragmentComponentImpl(
        ADSettingsFragment.ADSettingsFragmentModule aDSettingsFragmentModuleParam) {

      // A null module fails here, before any inject call.
      this.aDSettingsFragmentModule = Preconditions.checkNotNull(aDSettingsFragmentModuleParam);
    }

    @Override
    public void inject(ADSettingsFragment aDSettingsFragment) {
      injectADSettingsFragment(aDSettingsFragment);
    }
  }

  private final class CreditCardSettingsFragmentComponentImpl
      implements CDSettingsFragment.CreditCardSettingsFragmentComponent {
    private final CDSettingsFragment.CreditCardSettingsFragmentModule
        creditCardSettingsFragmentModule;

    private CreditCardSettingsFragmentComponentImpl(
        CDSettingsFragment.CreditCardSettingsFragmentModule creditCardSettingsFragmentModuleParam) {

      // A null module fails here, before any inject call.
      this.creditCardSettingsFragmentModule =
          Preconditions.checkNotNull(creditCardSettingsFragmentModuleParam);
    }

    @Override
    public void inject(CDSettingsFragment cDSettingsFragment) {
      injectCDSettingsFragment(cDSettingsFragment);
    }

    @CanIgnoreReturnValue
    private CDSettingsFragment injectCDSettingsFragment(CDSettingsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The model and presenter come from the module's ProvideADSettings factories, even though
      // this component is for CDSettingsFragment.
      CDSettingsFragment_MembersInjector.injectCdSettingsPresenter(
          instance,
          Preconditions.checkNotNull(
              CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsPresenterFactory
                  .proxyProvideADSettingsPresenter(
                      creditCardSettingsFragmentModule,
                      DaggerAppComponent.this.provideEventBusProvider.get(),
                      Preconditions.checkNotNull(
                          CDSettingsFragment_CreditCardSettingsFragmentModule_ProvideADSettingsModelFactory
                              .proxyProvideADSettingsModel(
                                  creditCardSettingsFragmentModule,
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
      CDSettingsFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      CDSettingsFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      return instance;
    }
  }

  private final class AddAccountDetailFragmentComponentImpl
      implements AddAccountDetailFragment.AddAccountDetailFragmentComponent {
    private final AddAccountDetailFragment.AddAccountDetailFragmentModule
        addAccountDetailFragmentModule;

    private AddAccountDetailFragmentComponentImpl(
        AddAccountDetailFragment.AddAccountDetailFragmentModule addAccountDetailFragmentModuleParam) {

      // A null module fails here, before any inject call.
      this.addAccountDetailFragmentModule =
          Preconditions.checkNotNull(addAccountDetailFragmentModuleParam);
    }

    @Override
    public void inject(AddAccountDetailFragment addAccountDetailFragment) {
      injectAddAccountDetailFragment(addAccountDetailFragment);
    }

    @CanIgnoreReturnValue
    private AddAccountDetailFragment injectAddAccountDetailFragment(
        AddAccountDetailFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The model receives the socket, Realm, Realm configuration, database, event bus and
      // preferences. The presenter receives the built model plus the jobs observer, analytics,
      // event bus, preferences and image loader.
      AddAccountDetailFragment_MembersInjector.injectAddAccountDetailPresenter(
          instance,
          Preconditions.checkNotNull(
              AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailPresenterFactory
                  .proxyProvideAddAccountDetailPresenter(
                      addAccountDetailFragmentModule,
                      Preconditions.checkNotNull(
                          AddAccountDetailFragment_AddAccountDetailFragmentModule_ProvideAddAccountDetailModelFactory
                              .proxyProvideAddAccountDetailModel(
                                  addAccountDetailFragmentModule,
                                  DaggerAppComponent.this.provideSocketProvider.get(),
                                  DaggerAppComponent.this.provideRealmProvider.get(),
                                  DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                                  DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                                  DaggerAppComponent.this.provideEventBusProvider.get(),
                                  DaggerAppComponent.this.providesPreferenceModelProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                      DaggerAppComponent.this.provideEventBusProvider.get(),
                      DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                      DaggerAppComponent.this.provideImageLoaderProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      AddAccountDetailFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      AddAccountDetailFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      // The preference model is set on the fragment as well as on the presenter and model. Each
      // gets its own get() call.
      AddAccountDetailFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      AddAccountDetailFragment_MembersInjector.injectMykiImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      return instance;
    }
  }

  private final class AddCreditCardDetailFragmentComponentImpl
      implements AddCreditCardDetailFragment.AddCreditCardDetailFragmentComponent {
    private final AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule
        addCreditCardDetailFragmentModule;

    private AddCreditCardDetailFragmentComponentImpl(
        AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule
            addCreditCardDetailFragmentModuleParam) {

      // A null module fails here, before any inject call.
      this.addCreditCardDetailFragmentModule =
          Preconditions.checkNotNull(addCreditCardDetailFragmentModuleParam);
    }

    @Override
    public void inject(AddCreditCardDetailFragment addCreditCardDetailFragment) {
      injectAddCreditCardDetailFragment(addCreditCardDetailFragment);
    }

    @CanIgnoreReturnValue
    private AddCreditCardDetailFragment injectAddCreditCardDetailFragment(
        AddCreditCardDetailFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The presenter field is set through injectAddAccountDetailPresenter on the credit card
      // injector. The value still comes from the AddCreditCardDetail presenter factory.
      AddCreditCardDetailFragment_MembersInjector.injectAddAccountDetailPresenter(
          instance,
          Preconditions.checkNotNull(
              AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailPresenterFactory
                  .proxyProvideAddCreditCardDetailPresenter(
                      addCreditCardDetailFragmentModule,
                      Preconditions.checkNotNull(
                          AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailModelFactory
                              .proxyProvideAddCreditCardDetailModel(
                                  addCreditCardDetailFragmentModule,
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
      // No image loader is injected into this fragment, and its presenter receives none either.
      AddCreditCardDetailFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      AddCreditCardDetailFragment_MembersInjector.injectPreferenceModel(
          instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
      return instance;
    }
  }

  private final class AddAccountsFragmentComponentImpl
      implements AddAccountsFragment.AddAccountsFragmentComponent {
    private final AddAccountsFragment.AddAccountsFragmentModule addAccountsFragmentModule;

    private AddAccountsFragmentComponentImpl(
        AddAccountsFragment.AddAccountsFragmentModule addAccountsFragmentModuleParam) {

      // A null module fails here, before any inject call.
      this.addAccountsFragmentModule = Preconditions.checkNotNull(addAccountsFragmentModuleParam);
    }

    @Override
    public void inject(AddAccountsFragment addAccountsFragment) {
      injectAddAccountsFragment(addAccountsFragment);
    }

    @CanIgnoreReturnValue
    private AddAccountsFragment injectAddAccountsFragment(AddAccountsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
      // The jobs observer is fetched before the model is created, because it comes first in the
      // presenter's argument list.
      AddAccountsFragment_MembersInjector.injectAddAccountsPresenter(
          instance,
          Preconditions.checkNotNull(
              AddAccountsFragment_AddAccountsFragmentModule_ProvideAddAccountsPresenterFactory
                  .proxyProvideAddAccountsPresenter(
                      addAccountsFragmentModule,
                      DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                      Preconditions.checkNotNull(
                          addAccountsFragmentModule.provideAddAccountsModel(),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      AddAccountsFragment_MembersInjector.injectImageLoader(
          instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
      return instance;
    }
  }
}
