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
 * Dagger component for the app. Each nested class injects one screen from the providers held here.
 * The nested classes are inner, not static, so they read these fields through the enclosing
 * instance.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Serves the credit card detail screen. Its model needs the socket and both Realm objects,
     * unlike the list screens, whose models take only the Realm.
     */
    private final class CreditCardDetailFragmentComponentImpl
            implements CreditCardDetailFragment.CreditCardDetailFragmentComponent {
        private final CreditCardDetailFragment.CreditCardDetailFragmentModule creditCardDetailFragmentModule;

        private CreditCardDetailFragmentComponentImpl(
                CreditCardDetailFragment.CreditCardDetailFragmentModule creditCardDetailFragmentModule) {
            // Rejects a null module when the component is created, so the failure does not surface
            // later at the first inject call.
            this.creditCardDetailFragmentModule = checkNotNull(creditCardDetailFragmentModule);
        }

        @Override
        public void inject(CreditCardDetailFragment fragment) {
            injectCreditCardDetailFragment(fragment);
        }

        /**
         * The result is discarded by inject; returning the instance only allows chaining.
         */
        @CanIgnoreReturnValue
        private CreditCardDetailFragment injectCreditCardDetailFragment(
                CreditCardDetailFragment instance) {
            // Fields declared on the base fragment are set before the screen's own fields.
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            // The detail model is built inline as an argument, so it exists before the presenter
            // method runs. Both are rebuilt on every inject call and nothing here caches them
            // between fragment instances. A null from either module method throws
            // NullPointerException with the given message, so the fragment never holds a null
            // presenter. The event bus and preference model are fetched once for the model and
            // again for the presenter; the two are the same object only if those providers hand
            // out a shared instance.
            CreditCardDetailFragment_MembersInjector.injectCreditCardDetailPresenter(
                    instance,
                    checkNotNull(
                            CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailPresenterFactory
                                    .proxyProvideCreditCardDetailPresenter(
                                            creditCardDetailFragmentModule,
                                            provideEventBusProvider.get(),
                                            checkNotNull(
                                                    CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailModelFactory
                                                            .proxyProvideCreditCardDetailModel(
                                                                    creditCardDetailFragmentModule,
                                                                    provideSocketProvider.get(),
                                                                    provideRealmConfigurationProvider
                                                                            .get(),
                                                                    provideRealmProvider.get(),
                                                                    providesPreferenceModelProvider
                                                                            .get(),
                                                                    provideEventBusProvider
                                                                            .get()),
                                                    "Cannot return null from a"
                                                            + " non-@Nullable @Provides method"),
                                            provideShareModelProvider.get(),
                                            providesPreferenceModelProvider.get(),
                                            provideAsyncJobsObserverProvider.get(),
                                            provideAnalyticsModelProvider.get(),
                                            provideMykiPresenterProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The MykiPresenter set here comes from a separate get() than the one passed into the
            // detail presenter above.
            CreditCardDetailFragment_MembersInjector.injectImageLoader(
                    instance, provideImageLoaderProvider.get());
            CreditCardDetailFragment_MembersInjector.injectMykiPresenter(
                    instance, provideMykiPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Serves the account detail screen. The wiring mirrors the credit card detail component
     * argument for argument.
     */
    private final class AccountDetailFragmentComponentImpl
            implements AccountDetailFragment.AccountDetailFragmentComponent {
        private final AccountDetailFragment.AccountDetailFragmentModule accountDetailFragmentModule;

        private AccountDetailFragmentComponentImpl(
                AccountDetailFragment.AccountDetailFragmentModule accountDetailFragmentModule) {
            this.accountDetailFragmentModule = checkNotNull(accountDetailFragmentModule);
        }

        @Override
        public void inject(AccountDetailFragment fragment) {
            injectAccountDetailFragment(fragment);
        }

        /**
         * The return value is unused by inject, as in the other components.
         */
        @CanIgnoreReturnValue
        private AccountDetailFragment injectAccountDetailFragment(
                AccountDetailFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            // The model receives socket, Realm configuration, Realm, preferences and event bus.
            // The presenter receives the event bus, the model, then share, preferences, jobs
            // observer, analytics and MykiPresenter. The order must match the module method's
            // parameters.
            AccountDetailFragment_MembersInjector.injectAccountDetailPresenter(
                    instance,
                    checkNotNull(
                            AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailPresenterFactory
                                    .proxyProvideAccountDetailPresenter(
                                            accountDetailFragmentModule,
                                            provideEventBusProvider.get(),
                                            checkNotNull(
                                                    AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailModelFactory
                                                            .proxyProvideAccountDetailModel(
                                                                    accountDetailFragmentModule,
                                                                    provideSocketProvider.get(),
                                                                    provideRealmConfigurationProvider
                                                                            .get(),
                                                                    provideRealmProvider
                                                                            .get(),
                                                                    providesPreferenceModelProvider
                                                                            .get(),
                                                                    provideEventBusProvider
                                                                            .get()),
                                                    "Cannot return null from a"
                                                            + " non-@Nullable @Provides method"),
                                            provideShareModelProvider.get(),
                                            providesPreferenceModelProvider.get(),
                                            provideAsyncJobsObserverProvider.get(),
                                            provideAnalyticsModelProvider.get(),
                                            provideMykiPresenterProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            AccountDetailFragment_MembersInjector.injectImageLoader(
                    instance, provideImageLoaderProvider.get());
            AccountDetailFragment_MembersInjector.injectMykiPresenter(
                    instance, provideMykiPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Serves the notes list. It needs no socket and no Realm configuration.
     */
    private final class NotesFragmentComponentImpl implements NotesFragment.NotesFragmentComponent {
        private final NotesFragment.NotesFragmentModule notesFragmentModule;

        private NotesFragmentComponentImpl(NotesFragment.NotesFragmentModule notesFragmentModule) {
            this.notesFragmentModule = checkNotNull(notesFragmentModule);
        }

        @Override
        public void inject(NotesFragment fragment) {
            injectNotesFragment(fragment);
        }

        /**
         * The return value is unused by inject, as in the other components.
         */
        @CanIgnoreReturnValue
        private NotesFragment injectNotesFragment(NotesFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            // The notes presenter takes only the model and analytics, and the model's sole
            // dependency is the Realm.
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
            // These fields are set after the presenter is built. Anything the presenter needs
            // while it is being constructed must come through its arguments, not through the
            // fragment.
            NotesFragment_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            NotesFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
            // This Realm comes from its own get(), separate from the one handed to the notes
            // model. The fragment and the model share one instance only if the Realm provider
            // returns a shared one.
            NotesFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            return instance;
        }
    }

    /**
     * Serves the credit card list. Its presenter is wired like the notes one, and the fragment
     * additionally receives the image loader.
     */
    private final class CreditCardsFragmentComponentImpl
            implements CreditCardsFragment.CreditCardsFragmentComponent {
        private final CreditCardsFragment.CreditCardsFragmentModule creditCardsFragmentModule;

        private CreditCardsFragmentComponentImpl(
                CreditCardsFragment.CreditCardsFragmentModule creditCardsFragmentModule) {
            this.creditCardsFragmentModule = checkNotNull(creditCardsFragmentModule);
        }

        @Override
        public void inject(CreditCardsFragment fragment) {
            injectCreditCardsFragment(fragment);
        }

        @CanIgnoreReturnValue
        private CreditCardsFragment injectCreditCardsFragment(CreditCardsFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            // A null model or presenter throws with the given message before anything is assigned
            // to the fragment.
            CreditCardsFragment_MembersInjector.injectCreditCardsPresenter(
                    instance,
                    checkNotNull(
                            CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsPresenterFactory
                                    .proxyProvideCreditCardsPresenter(
                                            creditCardsFragmentModule,
                                            checkNotNull(
                                                    CreditCardsFragment_CreditCardsFragmentModule_ProvideCreditCardsModelFactory
                                                            .proxyProvideCreditCardsModel(
                                                                    creditCardsFragmentModule,
                                                                    provideRealmProvider.get()),
                                                    "Cannot return null from a non-@Nullable"
                                                            + " @Provides method"),
                                            provideAnalyticsModelProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            CreditCardsFragment_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            CreditCardsFragment_MembersInjector.injectImageLoader(
                    instance, provideImageLoaderProvider.get());
            CreditCardsFragment_MembersInjector.injectEventBus(
                    instance, provideEventBusProvider.get());
            // This Realm is fetched separately from the one given to the model, as in the notes
            // component.
            CreditCardsFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            return instance;
        }
    }

    /**
     * Serves the accounts list. It differs from the other list screens in passing the event bus to
     * the presenter and analytics to the fragment.
     */
    private final class AccountsFragmentComponentImpl implements AccountsFragment.AccountsFragmentComponent {
        private final AccountsFragment.AccountsFragmentModule accountsFragmentModule;

        private AccountsFragmentComponentImpl(AccountsFragment.AccountsFragmentModule accountsFragmentModule) {
            this.accountsFragmentModule = checkNotNull(accountsFragmentModule);
        }

        @Override
        public void inject(AccountsFragment fragment) {
            injectAccountsFragment(fragment);
        }

        @CanIgnoreReturnValue
        private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            // The event bus comes after analytics here; swapping them would no longer match the
            // presenter method's parameters.
            AccountsFragment_MembersInjector.injectAccountsPresenter(
                    instance,
                    checkNotNull(
                            AccountsFragment_AccountsFragmentModule_ProvideAccountsPresenterFactory
                                    .proxyProvideAccountsPresenter(
                                            accountsFragmentModule,
                                            checkNotNull(
                                                    AccountsFragment_AccountsFragmentModule_ProvideAccountsModelFactory
                                                            .proxyProvideAccountsModel(
                                                                    accountsFragmentModule,
                                                                    provideRealmProvider.get()),
                                                    "Cannot return null from a non-@Nullable"
                                                            + " @Provides method"),
                                            provideAnalyticsModelProvider.get(),
                                            provideEventBusProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            AccountsFragment_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            // Analytics reaches both the presenter and the fragment, each through its own get().
            AccountsFragment_MembersInjector.injectAnalyticsModel(
                    instance, provideAnalyticsModelProvider.get());
            AccountsFragment_MembersInjector.injectImageLoader(
                    instance, provideImageLoaderProvider.get());
            AccountsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
            AccountsFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            return instance;
        }
    }

    /**
     * Serves the main activity. Besides its own module, it reads the developer settings and models
     * modules held by the outer component.
     */
    private final class MA_MainActivityComponentImpl implements MainActivity.MainActivityComponent {
        private final MainActivity.MainActivityModule mainActivityModule;

        private MA_MainActivityComponentImpl(MainActivity.MainActivityModule mainActivityModule) {
            this.mainActivityModule = checkNotNull(mainActivityModule);
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity instance) {
            // The view modifier comes from the developer settings module on the outer component,
            // not from this activity's module. It is checked for null like the other module
            // results.
            co.valrifen.android.main.MainActivity_MembersInjector.injectViewModifier(
                    instance,
                    checkNotNull(
                            DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                                    .proxyProvideMainActivityViewModifier(developerSettingsModule),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Backup and restore models are created inline on every injection, each behind its own
            // null check, before the main presenter method runs. Socket, Realm configuration,
            // preferences, database, company and MykiPresenter are fetched again for those models
            // even though the presenter also takes several of them directly. The thirteen
            // arguments must stay in the module method's order.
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
            // These fields are set only after the main presenter exists, so the presenter cannot
            // rely on them through the activity while it is being built.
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
            co.valrifen.android.main.MainActivity_MembersInjector.injectMykiPresenter(
                    instance, provideMykiPresenterProvider.get());
            // Returning the activity is for chaining only; inject ignores it.
            return instance;
        }
    }
}
