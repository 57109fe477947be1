/*
 * Supplies concrete injectors for two screens, one for the backup alert dialog and one for the
 * inbox list. Each implementation keeps the module it was built with and reads every shared
 * dependency from the enclosing component's provider fields. A call to inject runs a private
 * helper that fills the fragment in a fixed order. The inherited main-thread handler comes first,
 * then the fragment's own presenter, and for the inbox the remaining fields follow. Presenters are
 * built anew on each injection by the module's provides methods, and a null result throws at once.
 */
package co.valrifen.android;
import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.model.ModelsModule_ProvideBackupModelFactory;
import co.valrifen.android.base.model.ModelsModule_ProvideRestoreModelFactory;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.inbox.MyInboxFragment;
import co.valrifen.android.main.inbox.MyInboxFragment_MembersInjector;
import co.valrifen.android.main.inbox.MyInboxFragment_MyInboxFragmentModule_ProvideInboxModelFactory;
import co.valrifen.android.main.inbox.MyInboxFragment_MyInboxFragmentModule_ProvideMyInboxPresenterFactory;
import co.valrifen.android.main.profile.backup.BackupFragment;
import co.valrifen.android.main.profile.backup.BackupFragment_BackupFragmentModule_ProvideBackupPresenterFactory;
import co.valrifen.android.main.profile.backup.BackupFragment_MembersInjector;
import co.valrifen.android.main.profile.backup.alert.BackupAlertFragment;
import co.valrifen.android.main.profile.backup.alert.BackupAlertFragment_BackupAlertFragmentModule_ProvideBackupAlertPresenterFactory;
import co.valrifen.android.main.profile.backup.alert.BackupAlertFragment_MembersInjector;
import co.valrifen.android.main.profile.restore.RestoreFragment;
import co.valrifen.android.main.profile.restore.RestoreFragment_MembersInjector;
import co.valrifen.android.main.profile.restore.RestoreFragment_RestoreFragmentModule_ProvideRestorePresenterFactory;
import co.valrifen.android.main.profile.securitydashboard.SecurityDashboardFragment;
import co.valrifen.android.main.profile.securitydashboard.SecurityDashboardFragment_MembersInjector;
import co.valrifen.android.main.profile.securitydashboard.SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideAccountsModelFactory;
import co.valrifen.android.main.profile.securitydashboard.SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideSecurityDashboardPresenterFactory;
import co.valrifen.android.main.user_items.tags.TagsFragment;
import co.valrifen.android.main.user_items.tags.TagsFragment_MembersInjector;
import co.valrifen.android.main.user_items.tags.TagsFragment_TagsFragmentModule_ProvideTagsModelFactory;
import co.valrifen.android.main.user_items.tags.TagsFragment_TagsFragmentModule_ProvideTagsPresenterFactory;
import co.valrifen.android.main.user_items.twofa.TwofaFragment;
import co.valrifen.android.main.user_items.twofa.TwofaFragment_MembersInjector;
import co.valrifen.android.main.user_items.twofa.TwofaFragment_TwofaFragmentModule_ProvideTwofaModelFactory;
import co.valrifen.android.main.user_items.twofa.TwofaFragment_TwofaFragmentModule_ProvideTwofaPresenterFactory;
import co.valrifen.android.signup.verify.VerifyFragment;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Nested implementations are inner, not static, so they can use this component's provider fields
 * directly.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Exists per dialog instance; the only state it owns is the module, which the presenter factory
   * needs on every injection.
   */
  private final class BackupAlertFragmentComponentImpl
      implements BackupAlertFragment.BackupAlertFragmentComponent {

    private final BackupAlertFragment.BackupAlertFragmentModule backupAlertFragmentModule;

    private BackupAlertFragmentComponentImpl(
        BackupAlertFragment.BackupAlertFragmentModule backupAlertFragmentModuleParam) {
      // A null module fails here, when the subcomponent is created, rather than later inside
      // inject where the cause would be harder to trace.
      this.backupAlertFragmentModule = Preconditions.checkNotNull(backupAlertFragmentModuleParam);
    }

    @Override
    public void inject(BackupAlertFragment dialogFragmentInjector) {
      // The helper's return value is discarded; the fragment passed in is filled in place.
      injectBackupAlertFragment(dialogFragmentInjector);
    }

    @CanIgnoreReturnValue
    private BackupAlertFragment injectBackupAlertFragment(
        BackupAlertFragment instance) {
      // Fields of the shared base fragment are set before subclass fields, so the presenter
      // assignment below runs on an instance whose handler is already present.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // Builds a new presenter from the module, the analytics model and the preference model; if
      // the provides method yields null, checkNotNull throws a NullPointerException carrying the
      // message below instead of leaving the field null.
      BackupAlertFragment_MembersInjector.injectBackupAlertPresenter(
          instance,
          Preconditions.checkNotNull(
              BackupAlertFragment_BackupAlertFragmentModule_ProvideBackupAlertPresenterFactory
                  .proxyProvideBackupAlertPresenter(
                      backupAlertFragmentModule,
                      provideAnalyticsModelProvider.get(),
                      providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Returns the same instance only for chaining; callers may ignore it.
      return instance;
    }
  }

  /**
   * Same structure as the backup alert component, but the inbox presenter needs a model that is
   * itself built from this module.
   */
  private final class MyInboxFragmentComponentImpl implements MyInboxFragment.MyInboxFragmentComponent {

    private final MyInboxFragment.MyInboxFragmentModule myInboxFragmentModule;

    private MyInboxFragmentComponentImpl(
        MyInboxFragment.MyInboxFragmentModule myInboxFragmentModuleParam) {
      this.myInboxFragmentModule = Preconditions.checkNotNull(myInboxFragmentModuleParam);
    }

    @Override
    public void inject(MyInboxFragment myInboxFragment) {
      injectMyInboxFragment(myInboxFragment);
    }

    @CanIgnoreReturnValue
    private MyInboxFragment injectMyInboxFragment(MyInboxFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // Evaluation runs inside out: the inbox model is built from the Realm configuration, Realm
      // and preferences and null-checked. Only then is the presenter built with that model plus
      // the jobs observer, analytics, event bus and preferences. A null from either provides
      // method stops injection before any later field is set.
      MyInboxFragment_MembersInjector.injectMyInboxPresenter(
          instance,
          Preconditions.checkNotNull(
              MyInboxFragment_MyInboxFragmentModule_ProvideMyInboxPresenterFactory
                  .proxyProvideMyInboxPresenter(
                      myInboxFragmentModule,
                      Preconditions.checkNotNull(
                          MyInboxFragment_MyInboxFragmentModule_ProvideInboxModelFactory.proxyProvideInboxModel(
                              myInboxFragmentModule,
                              provideRealmConfigurationProvider.get(),
                              provideRealmProvider.get(),
                              providesPreferenceModelProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideAsyncJobsObserverProvider.get(),
                      provideAnalyticsModelProvider.get(),
                      provideEventBusProvider.get(),
                      providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // The remaining fields are assigned only after the presenter succeeds, so a failed presenter
      // build leaves these unset as well.
      MyInboxFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      // Realm is asked for again here; whether this matches the instance given to the inbox model
      // depends on that provider's scoping.
      MyInboxFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      MyInboxFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      MyInboxFragment_MembersInjector.injectPreferenceModel(
          instance, providesPreferenceModelProvider.get());
      MyInboxFragment_MembersInjector.injectDatabaseModel(instance, provideDatabaseModelProvider.get());
      // The last dependency assigned; after this the fragment holds every injected field.
      MyInboxFragment_MembersInjector.injectMykiPresenter(instance, provideMykiPresenterProvider.get());
      // Like the backup helper, hands back the argument itself so the call can be chained.
      return instance;
    }
  }
}
