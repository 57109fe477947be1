/*
 * Fills in the dependencies of the notes screen and the main activity. Each nested component keeps
 * one screen-specific module and, being an inner class, draws shared objects such as the event
 * bus, preferences, Realm and the database models from the enclosing component's provider fields.
 * A caller builds a component with a non-null module and then calls inject, which hands the target
 * to a private method that sets its fields one by one through the members-injector helpers.
 * Presenters and their models are built on every injection by calling provide methods directly,
 * and each result is null-checked before it is stored.
 */
package co.valrifen.android;
import static dagger.internal.Preconditions.checkNotNull;

import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.model.ModelsModule_ProvideBackupModelFactory;
import co.valrifen.android.base.model.ModelsModule_ProvideRestoreModelFactory;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.developer_settings.DeveloperSettingsModule;
import co.valrifen.android.developer_settings.DeveloperSettingsModule_ProvideMainActivityViewModifierFactory;
import co.valrifen.android.main.MainActivity;
import co.valrifen.android.main.user_items.accounts.AccountsFragment;
import co.valrifen.android.main.user_items.accounts.AccountsFragment_AccountsFragmentModule_ProvideAccountsModelFactory;
import co.valrifen.android.main.user_items.accounts.AccountsFragment_AccountsFragmentModule_ProvideAccountsPresenterFactory;
import co.valrifen.android.main.user_items.accounts.AccountsFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailFragment;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailModelFactory;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailPresenterFactory;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailFragment_MembersInjector;
import co.valrifen.android.main.user_items.credit_cards.CreditCardsFragment;
import co.valrifen.android.main.user_items.credit_cards.CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsModelFactory;
import co.valrifen.android.main.user_items.credit_cards.CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.CreditCardsFragment_MembersInjector;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailModelFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailPresenterFactory;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment_MembersInjector;
import co.valrifen.android.main.user_items.notes.NotesFragment;
import co.valrifen.android.main.user_items.notes.NotesFragment_MembersInjector;
import co.valrifen.android.main.user_items.notes.NotesFragment_NotesFragmentModule_ProvideNotesModelFactory;
import co.valrifen.android.main.user_items.notes.NotesFragment_NotesFragmentModule_ProvideNotesPresenterFactory;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AppComponent and owns the provider fields and the developerSettingsModule and
 * modelsModule fields that the nested components read. Because those components are private
 * non-static inner classes, they can only be created from inside an instance of this class.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Subcomponent for NotesFragment: screen-specific objects come from its own module, and
     * everything shared comes from the enclosing component.
     */
    private final class NotesFragmentComponentImpl implements NotesFragment.NotesFragmentComponent {
        /**
         * Passed to both the notes model and the notes presenter provide methods on every inject
         * call.
         */
        private final NotesFragment.NotesFragmentModule notesFragmentModule;

        private NotesFragmentComponentImpl(NotesFragment.NotesFragmentModule notesFragmentModule) {
            // A null module fails here with a NullPointerException, at construction, not later
            // during the first inject.
            this.notesFragmentModule = checkNotNull(notesFragmentModule);
        }

        @Override
        public void inject(NotesFragment fragment) {
            // The returned instance is discarded, because the fragment passed in is filled in
            // place.
            injectNotesFragment(fragment);
        }

        /**
         * Returns the same fragment it was given; the annotation tells Error Prone that callers
         * may ignore that value.
         */
        @CanIgnoreReturnValue
        private NotesFragment injectNotesFragment(NotesFragment instance) {
            // The base-class field is set first, so the handler is already in place before any
            // NotesFragment-specific field is assigned.
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            // Builds inside out: a Realm from provideRealmProvider goes with the module into the
            // notes model, and that model plus the analytics model go into the presenter. If
            // either provide method returns null, checkNotNull throws a NullPointerException with
            // this message, and the presenter field is never set.
            NotesFragment_MembersInjector.injectNotesPresenter(
                    instance,
                    checkNotNull(
                            NotesFragment_NotesFragmentModule_ProvideNotesPresenterFactory
                                    .proxyProvideNotesPresenter(
                                            notesFragmentModule,
                                            checkNotNull(
                                                    NotesFragment_NotesFragmentModule_ProvideNotesModelFactory
                                                            .proxyProvideNotesModel(
                                                                    notesFragmentModule,
                                                                    provideRealmProvider.get()),
                                                    "Cannot return null from a non-@Nullable"
                                                            + " @Provides method"),
                                            provideAnalyticsModelProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Fetched separately from the providers, so this value matches anything the presenter
            // holds only if the provider hands out a shared instance.
            NotesFragment_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            NotesFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
            // A second get on provideRealmProvider, separate from the one that built the notes
            // model, so the fragment and its model share a Realm only if that provider returns the
            // same one each time.
            NotesFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            return instance;
        }
    }

    /**
     * Subcomponent for MainActivity. It mixes its own module with the enclosing component's
     * developerSettingsModule, modelsModule and providers.
     */
    private final class MA_MainActivityComponentImpl implements MainActivity.MainActivityComponent {
        /**
         * Used only for the main presenter. The view modifier and the backup and restore models
         * come from the enclosing component's modules.
         */
        private final MainActivity.MainActivityModule mainActivityModule;

        private MA_MainActivityComponentImpl(MainActivity.MainActivityModule mainActivityModule) {
            // Rejects a null module at construction with a NullPointerException.
            this.mainActivityModule = checkNotNull(mainActivityModule);
        }

        @Override
        public void inject(MainActivity activity) {
            // Fills the activity in place and drops the returned reference.
            injectMainActivity(activity);
        }

        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity instance) {
            // The view modifier comes from the enclosing component's developerSettingsModule, so
            // every MainActivity subcomponent asks that same module object for it.
            co.valrifen.android.main.MainActivity_MembersInjector.injectViewModifier(
                    instance,
                    checkNotNull(
                            DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                                    .proxyProvideMainActivityViewModifier(developerSettingsModule),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Java evaluates the arguments left to right, so the socket, event bus and other
            // providers are called in the order listed, and the backup model is built before the
            // restore model. Both of those are built inline from modelsModule on each inject, and
            // each is null-checked before the presenter is made. The socket and database providers
            // are each asked several times in one call, so the presenter and the two models share
            // objects only if those providers return a shared instance.
            co.valrifen.android.main.MainActivity_MembersInjector.injectMainPresenter(
                    instance,
                    checkNotNull(
                            co.valrifen.android.main.MainActivity_MainActivityModule_ProvideMainPresenterFactory
                                    .proxyProvideMainPresenter(
                                            mainActivityModule,
                                            provideAsyncJobsObserverProvider.get(),
                                            provideSocketProvider.get(),
                                            provideEventBusProvider.get(),
                                            providesPreferenceModelProvider.get(),
                                            provideDatabaseModelProvider.get(),
                                            provideCommSupportModelProvider.get(),
                                            provideShareModelProvider.get(),
                                            provideAnalyticsModelProvider.get(),
                                            provideCompanyModelProvider.get(),
                                            checkNotNull(
                                                    ModelsModule_ProvideBackupModelFactory
                                                            .proxyProvideBackupModel(
                                                                    modelsModule,
                                                                    provideSocketProvider.get(),
                                                                    provideRealmConfigurationProvider
                                                                            .get(),
                                                                    providesPreferenceModelProvider
                                                                            .get(),
                                                                    provideDatabaseModelProvider.get()),
                                                    "Cannot return null from a non-@Nullable"
                                                            + " @Provides method"),
                                            checkNotNull(
                                                    ModelsModule_ProvideRestoreModelFactory
                                                            .proxyProvideRestoreModel(
                                                                    modelsModule,
                                                                    provideSocketProvider.get(),
                                                                    provideRealmConfigurationProvider
                                                                            .get(),
                                                                    provideDatabaseModelProvider.get(),
                                                                    provideCompanyModelProvider.get(),
                                                                    provideMykiPresenterProvider.get(),
                                                                    providesPreferenceModelProvider
                                                                            .get()),
                                                    "Cannot return null from a non-@Nullable"
                                                            + " @Provides method"),
                                            provideIntermediateDatabaseModelProvider.get(),
                                            provideMykiPresenterProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The remaining fields reuse providers already passed to the presenter. Each is a
            // fresh get, so the activity and its presenter hold the same object only when that
            // provider returns one shared instance.
            co.valrifen.android.main.MainActivity_MembersInjector.injectEventBus(
                    instance, provideEventBusProvider.get());
            co.valrifen.android.main.MainActivity_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            co.valrifen.android.main.MainActivity_MembersInjector.injectDatabaseModel(
                    instance, provideDatabaseModelProvider.get());
            co.valrifen.android.main.MainActivity_MembersInjector.injectIntermediateDatabaseModel(
                    instance, provideIntermediateDatabaseModelProvider.get());
            co.valrifen.android.main.MainActivity_MembersInjector.injectAnalyticsModel(
                    instance, provideAnalyticsModelProvider.get());
            co.valrifen.android.main.MainActivity_MembersInjector.injectImageLoader(
                    instance, provideImageLoaderProvider.get());
            // The Myki presenter is fetched again here after being fetched twice for the main
            // presenter and the restore model.
            co.valrifen.android.main.MainActivity_MembersInjector.injectMykiPresenter(
                    instance, provideMykiPresenterProvider.get());
            // Returning the instance only serves callers that want to chain. inject ignores it.
            return instance;
        }
    }
}
