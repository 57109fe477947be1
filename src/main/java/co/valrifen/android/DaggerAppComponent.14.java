/*
 * Injects a note detail fragment's dependencies through a subcomponent that holds the fragment's
 * own module and reads the enclosing component's providers. On each injection the module first
 * builds a note detail model from the socket, Realm configuration, Realm, database, preference and
 * event bus providers. That model then goes, with the async job observer, analytics, preferences,
 * event bus, database and presenter providers, into the module's presenter method. The result is
 * set on the fragment together with a main thread handler, image loader and event bus.
 */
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
 * Holds the application-wide providers that the nested note detail component reads each time it
 * fills a fragment.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Declared as a non-static inner class so its injection method can call the enclosing
   * component's provider fields directly, without copying them.
   */
  private final class NoteDetailFragmentComponentImpl
      implements NoteDetailFragment.NoteDetailFragmentComponent {
    /**
     * Kept for the component's lifetime, and both the model and presenter provider methods receive
     * it on every injection, so one component instance reuses the same module across fragments.
     */
    private final NoteDetailFragment.NoteDetailFragmentModule noteDetailFragmentModule;

    /**
     * Rejects a null module here, with a NullPointerException, so a missing module surfaces when
     * the subcomponent is created rather than later inside inject.
     */
    private NoteDetailFragmentComponentImpl(
        NoteDetailFragment.NoteDetailFragmentModule noteDetailFragmentModule) {
      this.noteDetailFragmentModule = Preconditions.checkNotNull(noteDetailFragmentModule);
    }

    /**
     * Public entry point; it drops the returned instance because the fragment is filled in place.
     */
    @Override
    public void inject(NoteDetailFragment noteDetailFragment) {
      injectNoteDetailFragment(noteDetailFragment);
    }

    /**
     * Returns the same fragment it was given, so callers may chain on it or ignore the result.
     */
    @CanIgnoreReturnValue
    private NoteDetailFragment injectNoteDetailFragment(NoteDetailFragment instance) {
      // Fills the handler field declared on the base fragment, before the fragment-specific fields
      // below.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // The model is created first and passed straight into the presenter method, so each
      // injection yields a new model and presenter from the module. Preferences, database and
      // event bus are fetched with separate get calls for the model and the presenter. The two
      // share one instance only if those providers return the same object each time. A null from
      // either module method throws a NullPointerException with the message shown, instead of
      // leaving the field empty.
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
      // Set after the presenter; the image loader comes straight from its provider with no null
      // check here.
      NoteDetailFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      // This event bus is a third get on the same provider in this method, separate from the ones
      // handed to the model and the presenter.
      NoteDetailFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      // Hands back the argument itself, now fully populated.
      return instance;
    }
  }
}
