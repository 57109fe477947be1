/*
 * Fills an autofill service's fields with objects taken from the application component's
 * providers. The outer component owns those providers. The nested subcomponent is an inner,
 * non-static class, so it reaches the providers through its enclosing instance and always belongs
 * to exactly one component. A caller passes an existing service to inject, which writes its Realm
 * and preference model through the service's members injector. Nothing here creates the service;
 * injection only populates one that already exists.
 */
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
 * The provider fields that the subcomponent reads, provideRealmProvider and
 * providesPreferenceModelProvider, belong to this outer instance.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Subcomponent for OAutofillService. Because it is an inner class, each instance keeps a
     * reference to the DaggerAppComponent that built it and resolves dependencies from that
     * component's providers.
     */
    private final class OLoginServiceComponentImpl implements OAutofillService.OLoginServiceComponent {
        /**
         * Set once in the constructor and kept for the subcomponent's lifetime.
         */
        private final OAutofillService.OLoginServiceModule oLoginServiceModule;

        private OLoginServiceComponentImpl(OAutofillService.OLoginServiceModule oLoginServiceModule) {
            // Preconditions.checkNotNull throws a NullPointerException on a null module, so a
            // subcomponent cannot be built without one.
            this.oLoginServiceModule = Preconditions.checkNotNull(oLoginServiceModule);
        }

        @Override
        public void inject(OAutofillService service) {
            // Delegates to the private helper and drops the instance it returns, which the
            // CanIgnoreReturnValue annotation permits.
            injectOAutofillService(service);
        }

        @CanIgnoreReturnValue
        private OAutofillService injectOAutofillService(OAutofillService instance) {
            // Each injection asks the provider again, so whether services share one Realm or get a
            // new one depends on how that provider is scoped, not on this code.
            OAutofillService_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
            // The preference model is written the same way, after the Realm.
            OAutofillService_MembersInjector.injectPreferenceModel(
                    instance, providesPreferenceModelProvider.get());
            // Returns the same object it received, now populated, so a caller could chain on the
            // result.
            return instance;
        }
    }
}
