package co.valrifen.android;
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
import co.valrifen.android.main.clear.ClearOrSignInFragment;
import co.valrifen.android.main.newmain.MainActivity_MainActivityModule_ProvideMainPresenterFactory;
import co.valrifen.android.main.newmain.MainActivity_MembersInjector;
import co.valrifen.android.main.profile.backupcenter.BackupCenterFragment;
import co.valrifen.android.main.profile.backupcenter.BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterModelFactory;
import co.valrifen.android.main.profile.backupcenter.BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterPresenterFactory;
import co.valrifen.android.main.profile.backupcenter.BackupCenterFragment_MembersInjector;
import co.valrifen.android.main.profile.privacycenter.PrivacyCenterFragment;
import co.valrifen.android.main.profile.privacycenter.PrivacyCenterFragment_MembersInjector;
import co.valrifen.android.main.profile.privacycenter.PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterModelFactory;
import co.valrifen.android.main.profile.privacycenter.PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterPresenterFactory;
import co.valrifen.android.main.profile.privacycenter.anonymousdata.AnonymousDataFragment;
import co.valrifen.android.main.profile.privacycenter.anonymousdata.AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataModelFactory;
import co.valrifen.android.main.profile.privacycenter.anonymousdata.AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataPresenterFactory;
import co.valrifen.android.main.profile.privacycenter.anonymousdata.AnonymousDataFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.passhistory.PasswordHistoryFragment;
import co.valrifen.android.main.user_items.accounts.detail.passhistory.PasswordHistoryFragment_MembersInjector;
import co.valrifen.android.main.user_items.accounts.detail.passhistory.PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryModelFactory;
import co.valrifen.android.main.user_items.accounts.detail.passhistory.PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryPresenterFactory;
import co.valrifen.android.oautofill.OAutofillService;
import co.valrifen.android.oautofill.OAutofillService_MembersInjector;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Root Dagger component. Each private inner class below implements one subcomponent interface. The
 * inner classes are non-static, so every subcomponent reads this object's provider fields, and all
 * screens share the app-level bindings.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Injects the MainActivity in the newmain package. The MainActivity imported at the top of the
     * file is a different type, in the main package.
     */
    private final class MA2_MainActivityComponentImpl
            implements co.valrifen.android.main.newmain.MainActivity.MainActivityComponent {
        private final co.valrifen.android.main.newmain.MainActivity.MainActivityModule mainActivityModule;

        private MA2_MainActivityComponentImpl(
                co.valrifen.android.main.newmain.MainActivity.MainActivityModule mainActivityModule) {
            // A null module fails here, at construction, rather than later inside a provide call.
            this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
        }

        @Override
        public void inject(co.valrifen.android.main.newmain.MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * inject() ignores the returned instance; the annotation marks that as intended.
         */
        @CanIgnoreReturnValue
        private co.valrifen.android.main.newmain.MainActivity injectMainActivity(
                co.valrifen.android.main.newmain.MainActivity instance) {
            // The view modifier comes from calling the module directly, not from a stored
            // provider. The module's own method therefore decides on every injection whether the
            // object is new or reused.
            MainActivity_MembersInjector.injectViewModifier(
                    instance,
                    Preconditions.checkNotNull(
                            DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                                    .proxyProvideMainActivityViewModifier(developerSettingsModule),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The Java arguments are evaluated left to right, so the providers are asked in the
            // order written. One injection asks the socket provider 3 times (presenter, backup
            // model, restore model). It asks the preference and database providers 4 times each
            // (those three plus the field injection) and the MykiPresenter provider 3 times.
            // Unless those bindings are scoped, the presenter, its backup and restore models and
            // the activity fields can end up with different objects.
            MainActivity_MembersInjector.injectMainPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            MainActivity_MainActivityModule_ProvideMainPresenterFactory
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
                                            Preconditions.checkNotNull(
                                                    ModelsModule_ProvideBackupModelFactory
                                                            .proxyProvideBackupModel(
                                                                    modelsModule,
                                                                    provideSocketProvider.get(),
                                                                    provideRealmConfigurationProvider
                                                                            .get(),
                                                                    providesPreferenceModelProvider
                                                                            .get(),
                                                                    provideDatabaseModelProvider
                                                                            .get()),
                                                    "Cannot return null from a"
                                                            + " non-@Nullable @Provides method"),
                                            Preconditions.checkNotNull(
                                                    ModelsModule_ProvideRestoreModelFactory
                                                            .proxyProvideRestoreModel(
                                                                    modelsModule,
                                                                    provideSocketProvider.get(),
                                                                    provideRealmConfigurationProvider
                                                                            .get(),
                                                                    provideDatabaseModelProvider
                                                                            .get(),
                                                                    provideCompanyModelProvider
                                                                            .get(),
                                                                    provideMykiPresenterProvider
                                                                            .get(),
                                                                    providesPreferenceModelProvider
                                                                            .get()),
                                                    "Cannot return null from a"
                                                            + " non-@Nullable @Provides method"),
                                            provideIntermediateDatabaseModelProvider.get(),
                                            provideMykiPresenterProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The field injections run after the presenter is built. Any of them that reads a
            // scoped binding gets the same object the presenter received.
            MainActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
            MainActivity_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            MainActivity_MembersInjector.injectDatabaseModel(
                    instance, provideDatabaseModelProvider.get());
            MainActivity_MembersInjector.injectIntermediateDatabaseModel(
                    instance, provideIntermediateDatabaseModelProvider.get());
            MainActivity_MembersInjector.injectAnalyticsModel(
                    instance, provideAnalyticsModelProvider.get());
            MainActivity_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
            // This is the third MykiPresenter request in this method, after the restore model and
            // the presenter argument.
            MainActivity_MembersInjector.injectMykiPresenter(
                    instance, provideMykiPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Subcomponent for the autofill service. It injects only the Realm and the preference model;
     * the module it stores plays no part in injection.
     */
    private final class OLoginServiceComponentImpl implements OAutofillService.OLoginServiceComponent {
        private final OAutofillService.OLoginServiceModule oLoginServiceModule;

        private OLoginServiceComponentImpl(OAutofillService.OLoginServiceModule oLoginServiceModule) {
            // Throws on a null module, as the other subcomponents do.
            this.oLoginServiceModule = Preconditions.checkNotNull(oLoginServiceModule);
        }

        @Override
        public void inject(OAutofillService service) {
            injectOAutofillService(service);
        }

        /**
         * Field injection only. Nothing is built through the module, so the service gets exactly
         * what the app-level providers return.
         */
        @CanIgnoreReturnValue
        private OAutofillService injectOAutofillService(OAutofillService instance) {
            // A Realm instance may only be used on the thread that obtained it. This call must
            // therefore run on the thread the service will use the Realm from.
            OAutofillService_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            OAutofillService_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            return instance;
        }
    }

    /**
     * The three fragment subcomponents below are built the same way: base-class field first, then
     * a presenter built around an inline model, then the fragment's own fields. A change to one
     * usually needs the same change in the other two.
     */
    private final class AnonymousDataFragmentComponentImpl
            implements AnonymousDataFragment.AnonymousDataFragmentComponent {
        private final AnonymousDataFragment.AnonymousDataFragmentModule anonymousDataFragmentModule;

        private AnonymousDataFragmentComponentImpl(
                AnonymousDataFragment.AnonymousDataFragmentModule anonymousDataFragmentModule) {
            this.anonymousDataFragmentModule = Preconditions.checkNotNull(anonymousDataFragmentModule);
        }

        @Override
        public void inject(AnonymousDataFragment fragment) {
            injectAnonymousDataFragment(fragment);
        }

        /**
         * The order follows Dagger's rule of injecting supertype members before subtype members.
         * The base fragment's handler is therefore set before any field declared on the fragment
         * itself.
         */
        @CanIgnoreReturnValue
        private AnonymousDataFragment injectAnonymousDataFragment(AnonymousDataFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            // The model is created inline and handed only to the presenter; the fragment never
            // holds a reference to it. The inner check fails first, so a null model is reported
            // before the presenter provide method runs.
            AnonymousDataFragment_MembersInjector.injectAnonymousDataPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataPresenterFactory
                                    .proxyProvideAnonymousDataPresenter(
                                            anonymousDataFragmentModule,
                                            Preconditions.checkNotNull(
                                                    AnonymousDataFragment_AnonymousDataFragmentModule_ProvideAnonymousDataModelFactory
                                                            .proxyProvideAnonymousDataModel(
                                                                    anonymousDataFragmentModule,
                                                                    provideRealmProvider.get(),
                                                                    provideDatabaseModelProvider
                                                                            .get()),
                                                    "Cannot return null from a"
                                                            + " non-@Nullable @Provides method"),
                                            provideAnalyticsModelProvider.get(),
                                            provideEventBusProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            AnonymousDataFragment_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            AnonymousDataFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
            // This is the second Realm request in this injection; the first went into the model.
            // With an unscoped provider the fragment and its model hold separate Realm instances,
            // and each is tied to the thread it was obtained on.
            AnonymousDataFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            return instance;
        }
    }

    /**
     * Same wiring as the anonymous data fragment: handler, presenter built on a Realm-and-database
     * model, then the preference model, event bus and Realm fields.
     */
    private final class PrivacyCenterFragmentComponentImpl
            implements PrivacyCenterFragment.PrivacyCenterFragmentComponent {
        private final PrivacyCenterFragment.PrivacyCenterFragmentModule privacyCenterFragmentModule;

        private PrivacyCenterFragmentComponentImpl(
                PrivacyCenterFragment.PrivacyCenterFragmentModule privacyCenterFragmentModule) {
            this.privacyCenterFragmentModule = Preconditions.checkNotNull(privacyCenterFragmentModule);
        }

        @Override
        public void inject(PrivacyCenterFragment fragment) {
            injectPrivacyCenterFragment(fragment);
        }

        @CanIgnoreReturnValue
        private PrivacyCenterFragment injectPrivacyCenterFragment(PrivacyCenterFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            PrivacyCenterFragment_MembersInjector.injectPrivacyCenterPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterPresenterFactory
                                    .proxyProvidePrivacyCenterPresenter(
                                            privacyCenterFragmentModule,
                                            Preconditions.checkNotNull(
                                                    PrivacyCenterFragment_PrivacyCenterFragmentModule_ProvidePrivacyCenterModelFactory
                                                            .proxyProvidePrivacyCenterModel(
                                                                    privacyCenterFragmentModule,
                                                                    provideRealmProvider.get(),
                                                                    provideDatabaseModelProvider
                                                                            .get()),
                                                    "Cannot return null from a"
                                                            + " non-@Nullable @Provides method"),
                                            provideAnalyticsModelProvider.get(),
                                            provideEventBusProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            PrivacyCenterFragment_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            PrivacyCenterFragment_MembersInjector.injectEventBus(
                    instance, provideEventBusProvider.get());
            PrivacyCenterFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            return instance;
        }
    }

    /**
     * Same wiring again, for password history. The model takes the Realm and database model, and
     * the presenter adds the analytics model and event bus.
     */
    private final class PasswordHistoryFragmentComponentImpl
            implements PasswordHistoryFragment.PasswordHistoryFragmentComponent {
        private final PasswordHistoryFragment.PasswordHistoryFragmentModule passwordHistoryFragmentModule;

        private PasswordHistoryFragmentComponentImpl(
                PasswordHistoryFragment.PasswordHistoryFragmentModule passwordHistoryFragmentModule) {
            this.passwordHistoryFragmentModule = Preconditions.checkNotNull(passwordHistoryFragmentModule);
        }

        @Override
        public void inject(PasswordHistoryFragment fragment) {
            injectPasswordHistoryFragment(fragment);
        }

        @CanIgnoreReturnValue
        private PasswordHistoryFragment injectPasswordHistoryFragment(PasswordHistoryFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            PasswordHistoryFragment_MembersInjector.injectPasswordHistoryPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryPresenterFactory
                                    .proxyProvidePasswordHistoryPresenter(
                                            passwordHistoryFragmentModule,
                                            Preconditions.checkNotNull(
                                                    PasswordHistoryFragment_PasswordHistoryFragmentModule_ProvidePasswordHistoryModelFactory
                                                            .proxyProvidePasswordHistoryModel(
                                                                    passwordHistoryFragmentModule,
                                                                    provideRealmProvider.get(),
                                                                    provideDatabaseModelProvider
                                                                            .get()),
                                                    "Cannot return null from a"
                                                            + " non-@Nullable @Provides method"),
                                            provideAnalyticsModelProvider.get(),
                                            provideEventBusProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            PasswordHistoryFragment_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            PasswordHistoryFragment_MembersInjector.injectEventBus(
                    instance, provideEventBusProvider.get());
            PasswordHistoryFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            return instance;
        }
    }

    /**
     * Unlike the other fragments, the backup center model is built from the socket, Realm
     * configuration, database, company and preference bindings rather than from a Realm instance.
     * The fragment also receives no Realm field.
     */
    private final class BackupCenterFragmentComponentImpl
            implements BackupCenterFragment.BackupCenterFragmentComponent {
        private final BackupCenterFragment.BackupCenterFragmentModule backupCenterFragmentModule;

        private BackupCenterFragmentComponentImpl(
                BackupCenterFragment.BackupCenterFragmentModule backupCenterFragmentModule) {
            this.backupCenterFragmentModule = Preconditions.checkNotNull(backupCenterFragmentModule);
        }

        @Override
        public void inject(BackupCenterFragment fragment) {
            injectBackupCenterFragment(fragment);
        }

        @CanIgnoreReturnValue
        private BackupCenterFragment injectBackupCenterFragment(BackupCenterFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, provideMainThreadHandlerProvider.get());
            // The preference provider is asked 3 times here: inside the model, as a direct
            // presenter argument, and for the fragment field. The presenter and its model share
            // one preference object only if that binding is scoped.
            BackupCenterFragment_MembersInjector.injectBackupCenterPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterPresenterFactory
                                    .proxyProvideBackupCenterPresenter(
                                            backupCenterFragmentModule,
                                            Preconditions.checkNotNull(
                                                    BackupCenterFragment_BackupCenterFragmentModule_ProvideBackupCenterModelFactory
                                                            .proxyProvideBackupCenterModel(
                                                                    backupCenterFragmentModule,
                                                                    provideSocketProvider.get(),
                                                                    provideRealmConfigurationProvider
                                                                            .get(),
                                                                    provideDatabaseModelProvider
                                                                            .get(),
                                                                    provideCompanyModelProvider
                                                                            .get(),
                                                                    providesPreferenceModelProvider
                                                                            .get()),
                                                    "Cannot return null from a"
                                                            + " non-@Nullable @Provides method"),
                                            providesPreferenceModelProvider.get(),
                                            provideAsyncJobsObserverProvider.get(),
                                            provideAnalyticsModelProvider.get(),
                                            provideCommSupportModelProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The event bus and preference fields are set after the presenter is built. The
            // base-class handler was set before it.
            BackupCenterFragment_MembersInjector.injectEventBus(
                    instance, provideEventBusProvider.get());
            BackupCenterFragment_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            return instance;
        }
    }

    /**
     * Stores its module under the same non-null rule as the other subcomponents; inject()
     * delegates to injectClearOrSignInFragment.
     */
    private final class ClearOrSignInFragmentComponentImpl
            implements ClearOrSignInFragment.ClearOrSignInFragmentComponent {
        private final ClearOrSignInFragment.ClearOrSignInFragmentModule clearOrSignInFragmentModule;

        private ClearOrSignInFragmentComponentImpl(
                ClearOrSignInFragment.ClearOrSignInFragmentModule clearOrSignInFragmentModule) {
            this.clearOrSignInFragmentModule = Preconditions.checkNotNull(clearOrSignInFragmentModule);
        }

        @Override
        public void inject(ClearOrSignInFragment fragment) {
            injectClearOrSignInFragment(fragment);
        }
    }
}
