package co.valrifen.android;
import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.RealmConfigurationFactory;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.info.ADInfoFragment;
import co.valrifen.android.main.user_items.accounts.detail.info.ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoModelFactory;
import co.valrifen.android.main.user_items.accounts.detail.info.ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoPresenterFactory;
import co.valrifen.android.main.user_items.accounts.detail.info.ADInfoFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsFragment;
import co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsModelFactory;
import co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsPresenterFactory;
import co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.sharing.ADSharingFragment;
import co.valrifen.android.main.user_items.accounts.detail.sharing.ADSharingFragment_ADSharingFragmentModule_ProvideADSharingModelFactory;
import co.valrifen.android.main.user_items.accounts.detail.sharing.ADSharingFragment_ADSharingFragmentModule_ProvideADSharingPresenterFactory;
import co.valrifen.android.main.user_items.accounts.detail.sharing.ADSharingFragment_MembersInjector;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.info.CDInfoFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.info.CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoModelFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.info.CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.info.CDInfoFragment_MembersInjector;
import co.valrifen.android.main.user_items.credit_cards.detail.sharing.CDSharingFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.sharing.CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingModelFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.sharing.CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.sharing.CDSharingFragment_MembersInjector;
import co.valrifen.android.main.user_items.notes.detail.NoteDetailFragment;
import co.valrifen.android.main.user_items.notes.detail.NoteDetailFragment_MembersInjector;
import co.valrifen.android.main.user_items.notes.detail.NoteDetailFragment_NoteDetailFragmentModule_ProvideNoteDetailModelFactory;
import co.valrifen.android.main.user_items.notes.detail.NoteDetailFragment_NoteDetailFragmentModule_ProvideNoteDetailPresenterFactory;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root component. It holds one Provider per app-wide dependency and builds the per-fragment
 * subcomponents as inner classes. Each subcomponent reads these same provider fields and does not
 * keep copies of its own.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Non-static so it can reach the outer component's providers. One instance wraps a single module
   * object, and every inject call builds a new model and presenter from that module.
   */
  private final class CreditCardDetailInfoFragmentComponentImpl
      implements CDInfoFragment.CreditCardDetailInfoFragmentComponent {
    private final CDInfoFragment.CreditCardDetailInfoFragmentModule
        creditCardDetailInfoFragmentModule;

    private CreditCardDetailInfoFragmentComponentImpl(
        CDInfoFragment.CreditCardDetailInfoFragmentModule creditCardDetailInfoFragmentModule) {
      // Throws a NullPointerException here at construction, so a missing module never shows up
      // later as a null inside a factory call.
      this.creditCardDetailInfoFragmentModule =
          Preconditions.checkNotNull(creditCardDetailInfoFragmentModule);
    }

    @Override
    public void inject(CDInfoFragment cdInfoFragment) {
      injectCDInfoFragment(cdInfoFragment);
    }

    /**
     * Returns the same fragment that was passed in. inject() drops the result, which this
     * annotation permits.
     */
    @CanIgnoreReturnValue
    private CDInfoFragment injectCDInfoFragment(CDInfoFragment instance) {
      // Base-fragment members are injected first, before the subclass's own fields, following the
      // rule that supertype members go in before subtype members.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // The model is built first and passed into the presenter factory, and both calls use the
      // same module instance. Each non-null check throws a NullPointerException with the given
      // message if a provide method returns null. DatabaseModel is requested twice here, once for
      // the model and once for the presenter.
      CDInfoFragment_MembersInjector.injectCdInfoPresenter(
          instance,
          Preconditions.checkNotNull(
              CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoPresenterFactory
                  .proxyProvideCreditCardDetailInfoPresenter(
                      creditCardDetailInfoFragmentModule,
                      provideAnalyticsModelProvider.get(),
                      Preconditions.checkNotNull(
                          CDInfoFragment_CreditCardDetailInfoFragmentModule_ProvideCreditCardDetailInfoModelFactory
                              .proxyProvideCreditCardDetailInfoModel(
                                  creditCardDetailInfoFragmentModule,
                                  provideRealmProvider.get(),
                                  provideDatabaseModelProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideDatabaseModelProvider.get(),
                      provideMykiPresenterProvider.get(),
                      providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Only the fragment receives the event bus. The presenter above takes no event bus argument.
      CDInfoFragment_MembersInjector.injectEventBus(
          instance, provideEventBusProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the card info component, except that the sharing model needs only the Realm and
   * the presenter takes analytics plus that model.
   */
  private final class CreditCardDetailSharingFragmentComponentImpl
      implements CDSharingFragment.CreditCardDetailSharingFragmentComponent {
    private final CDSharingFragment.CreditCardDetailSharingFragmentModule
        creditCardDetailSharingFragmentModule;

    private CreditCardDetailSharingFragmentComponentImpl(
        CDSharingFragment.CreditCardDetailSharingFragmentModule creditCardDetailSharingFragmentModule) {
      this.creditCardDetailSharingFragmentModule =
          Preconditions.checkNotNull(creditCardDetailSharingFragmentModule);
    }

    @Override
    public void inject(CDSharingFragment cdSharingFragment) {
      injectCDSharingFragment(cdSharingFragment);
    }

    @CanIgnoreReturnValue
    private CDSharingFragment injectCDSharingFragment(CDSharingFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      CDSharingFragment_MembersInjector.injectCDSharingPresenter(
          instance,
          Preconditions.checkNotNull(
              CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingPresenterFactory
                  .proxyProvideCreditCardDetailSharingPresenter(
                      creditCardDetailSharingFragmentModule,
                      provideAnalyticsModelProvider.get(),
                      Preconditions.checkNotNull(
                          CDSharingFragment_CreditCardDetailSharingFragmentModule_ProvideCreditCardDetailSharingModelFactory
                              .proxyProvideCreditCardDetailSharingModel(
                                  creditCardDetailSharingFragmentModule, provideRealmProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The image loader and the event bus are fragment fields only, and neither is passed to the
      // sharing presenter.
      CDSharingFragment_MembersInjector.injectImageLoader(
          instance, provideImageLoaderProvider.get());
      CDSharingFragment_MembersInjector.injectEventBus(
          instance, provideEventBusProvider.get());
      return instance;
    }
  }

  /**
   * The note detail model has the widest set of inputs in this file: socket, Realm configuration,
   * Realm, database, preferences and event bus.
   */
  private final class NoteDetailFragmentComponentImpl
      implements NoteDetailFragment.NoteDetailFragmentComponent {
    private final NoteDetailFragment.NoteDetailFragmentModule noteDetailFragmentModule;

    private NoteDetailFragmentComponentImpl(
        NoteDetailFragment.NoteDetailFragmentModule noteDetailFragmentModule) {
      this.noteDetailFragmentModule = Preconditions.checkNotNull(noteDetailFragmentModule);
    }

    @Override
    public void inject(NoteDetailFragment noteDetailFragment) {
      injectNoteDetailFragment(noteDetailFragment);
    }

    @CanIgnoreReturnValue
    private NoteDetailFragment injectNoteDetailFragment(NoteDetailFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // PreferenceModel and DatabaseModel are each requested once for the model and once for the
      // presenter. EventBus is requested for the model, for the presenter and a third time for the
      // fragment field below. These are the same object only if their providers always return one
      // instance.
      NoteDetailFragment_MembersInjector.injectNoteDetailPresenter(
          instance,
          Preconditions.checkNotNull(
              NoteDetailFragment_NoteDetailFragmentModule_ProvideNoteDetailPresenterFactory
                  .proxyProvideNoteDetailPresenter(
                      noteDetailFragmentModule,
                      Preconditions.checkNotNull(
                          NoteDetailFragment_NoteDetailFragmentModule_ProvideNoteDetailModelFactory
                              .proxyProvideNoteDetailModel(
                                  noteDetailFragmentModule,
                                  provideSocketProvider.get(),
                                  provideRealmConfigurationProvider.get(),
                                  provideRealmProvider.get(),
                                  provideDatabaseModelProvider.get(),
                                  providesPreferenceModelProvider.get(),
                                  provideEventBusProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideAsyncJobsObserverProvider.get(),
                      provideAnalyticsModelProvider.get(),
                      providesPreferenceModelProvider.get(),
                      provideEventBusProvider.get(),
                      provideDatabaseModelProvider.get(),
                      provideMykiPresenterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      NoteDetailFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      NoteDetailFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  private final class ADSettingsFragmentComponentImpl
      implements ADSettingsFragment.ADSettingsFragmentComponent {
    private final ADSettingsFragment.ADSettingsFragmentModule aDSettingsFragmentModule;

    private ADSettingsFragmentComponentImpl(
        ADSettingsFragment.ADSettingsFragmentModule aDSettingsFragmentModule) {
      this.aDSettingsFragmentModule = Preconditions.checkNotNull(aDSettingsFragmentModule);
    }

    @Override
    public void inject(ADSettingsFragment aDSettingsFragment) {
      injectADSettingsFragment(aDSettingsFragment);
    }

    @CanIgnoreReturnValue
    private ADSettingsFragment injectADSettingsFragment(ADSettingsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // Unlike the other detail models, this one also receives the RealmConfigurationFactory
      // alongside a RealmConfiguration. The event bus is the presenter's first argument after the
      // module, and it is requested again for the fragment field below.
      ADSettingsFragment_MembersInjector.injectAdSettingsPresenter(
          instance,
          Preconditions.checkNotNull(
              ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsPresenterFactory
                  .proxyProvideADSettingsPresenter(
                      aDSettingsFragmentModule,
                      provideEventBusProvider.get(),
                      Preconditions.checkNotNull(
                          ADSettingsFragment_ADSettingsFragmentModule_ProvideADSettingsModelFactory
                              .proxyProvideADSettingsModel(
                                  aDSettingsFragmentModule,
                                  provideSocketProvider.get(),
                                  provideRealmConfigurationProvider.get(),
                                  provideRealmProvider.get(),
                                  provideDatabaseModelProvider.get(),
                                  provideRealmConfigurationFactoryProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideAsyncJobsObserverProvider.get(),
                      provideAnalyticsModelProvider.get(),
                      providesPreferenceModelProvider.get(),
                      provideMykiPresenterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      ADSettingsFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      ADSettingsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  /**
   * Mirrors the card sharing component: the model is built from the Realm only, and the presenter
   * from analytics and that model.
   */
  private final class ADSharingFragmentComponentImpl
      implements ADSharingFragment.ADSharingFragmentComponent {
    private final ADSharingFragment.ADSharingFragmentModule aDSharingFragmentModule;

    private ADSharingFragmentComponentImpl(
        ADSharingFragment.ADSharingFragmentModule aDSharingFragmentModule) {
      this.aDSharingFragmentModule = Preconditions.checkNotNull(aDSharingFragmentModule);
    }

    @Override
    public void inject(ADSharingFragment aDSharingFragment) {
      injectADSharingFragment(aDSharingFragment);
    }

    @CanIgnoreReturnValue
    private ADSharingFragment injectADSharingFragment(ADSharingFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      ADSharingFragment_MembersInjector.injectAdSharingPresenter(
          instance,
          Preconditions.checkNotNull(
              ADSharingFragment_ADSharingFragmentModule_ProvideADSharingPresenterFactory
                  .proxyProvideADSharingPresenter(
                      aDSharingFragmentModule,
                      provideAnalyticsModelProvider.get(),
                      Preconditions.checkNotNull(
                          ADSharingFragment_ADSharingFragmentModule_ProvideADSharingModelFactory
                              .proxyProvideADSharingModel(
                                  aDSharingFragmentModule, provideRealmProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method")),
              "Cannot return null from a non-@Nullable @Provides method"));
      ADSharingFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      ADSharingFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  /**
   * Same dependency set as the card info component. The model is built from the Realm and the
   * database, and the presenter from analytics, the model, the database, MykiPresenter and
   * preferences.
   */
  private final class ADAccountInfoFragmentComponentImpl
      implements ADInfoFragment.ADAccountInfoFragmentComponent {
    private final ADInfoFragment.ADAccountInfoFragmentModule
        aDAccountInfoFragmentModule;

    private ADAccountInfoFragmentComponentImpl(
        ADInfoFragment.ADAccountInfoFragmentModule aDAccountInfoFragmentModule) {
      this.aDAccountInfoFragmentModule =
          Preconditions.checkNotNull(aDAccountInfoFragmentModule);
    }

    @Override
    public void inject(ADInfoFragment aDInfoFragment) {
      injectADInfoFragment(aDInfoFragment);
    }

    @CanIgnoreReturnValue
    private ADInfoFragment injectADInfoFragment(ADInfoFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      ADInfoFragment_MembersInjector.injectAdInfoPresenter(
          instance,
          Preconditions.checkNotNull(
              ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoPresenterFactory
                  .proxyProvideADAccountInfoPresenter(
                      aDAccountInfoFragmentModule,
                      provideAnalyticsModelProvider.get(),
                      Preconditions.checkNotNull(
                          ADInfoFragment_ADAccountInfoFragmentModule_ProvideADAccountInfoModelFactory
                              .proxyProvideADAccountInfoModel(
                                  aDAccountInfoFragmentModule,
                                  provideRealmProvider.get(),
                                  provideDatabaseModelProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideDatabaseModelProvider.get(),
                      provideMykiPresenterProvider.get(),
                      providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // No image loader is set here, unlike the sharing, settings and note fragments.
      ADInfoFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  private final class CreditCardDetailFragmentComponentImpl
      implements CreditCardDetailFragment.CreditCardDetailFragmentComponent {
    private final CreditCardDetailFragment.CreditCardDetailFragmentModule creditCardDetailFragmentModule;

    /**
     * Same null check on the module as the other subcomponents, so construction fails before any
     * injection if it is null.
     */
    private CreditCardDetailFragmentComponentImpl(CreditCardDetailFragment.CreditCardDetailFragmentModule creditCardDetailFragmentModule) {
      this.creditCardDetailFragmentModule = Preconditions.checkNotNull(creditCardDetailFragmentModule);
    }

    @Override
    public void inject(CreditCardDetailFragment creditCardDetailFragment) {
      injectCreditCardDetailFragment(creditCardDetailFragment);
    }
  }
}
