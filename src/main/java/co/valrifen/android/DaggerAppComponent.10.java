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
 * This holds the app-wide providers. Each nested ComponentImpl adds one fragment's module and
 * wires that fragment from the module and these providers.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * This is an inner class, not static, so it can read the outer component's providers. Each
   * instance wires fragments using the one module passed to its constructor.
   */
  private final class SecurityDashboardFragmentComponentImpl
      implements SecurityDashboardFragment.SecurityDashboardFragmentComponent {

    private final SecurityDashboardFragment.SecurityDashboardFragmentModule securityDashboardFragmentModule;

    private SecurityDashboardFragmentComponentImpl(
        SecurityDashboardFragment.SecurityDashboardFragmentModule securityDashboardFragmentModuleParam) {
      // A null module fails here, when the component is built, rather than at the first injection.
      this.securityDashboardFragmentModule = Preconditions.checkNotNull(securityDashboardFragmentModuleParam);
    }

    @Override
    public void inject(SecurityDashboardFragment securityDashboardFragment) {
      injectSecurityDashboardFragment(securityDashboardFragment);
    }

    @CanIgnoreReturnValue
    private SecurityDashboardFragment injectSecurityDashboardFragment(
        SecurityDashboardFragment instance) {
      // Every inject method here sets the BaseFragment handler first and the fragment's own
      // members after it. Keep that order when adding fields.
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // The accounts model is built inside this argument list, so a new call to its provides
      // method happens on every injection. Java evaluates arguments left to right, so the Realm is
      // fetched before the async jobs observer and the analytics model. Both the model and the
      // presenter pass through checkNotNull, so a null from either provides method throws a
      // NullPointerException here instead of leaving a null field.
      SecurityDashboardFragment_MembersInjector.injectSecurityDashboardPresenter(
          instance,
          Preconditions.checkNotNull(
              SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideSecurityDashboardPresenterFactory
                  .proxyProvideSecurityDashboardPresenter(
                      securityDashboardFragmentModule,
                      Preconditions.checkNotNull(
                          SecurityDashboardFragment_SecurityDashboardFragmentModule_ProvideAccountsModelFactory
                              .proxyProvideAccountsModel(securityDashboardFragmentModule, provideRealmProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideAsyncJobsObserverProvider.get(),
                      provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      SecurityDashboardFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      // This is a separate get() from the one passed to the accounts model. The fragment and the
      // model share one Realm only if that binding is scoped.
      SecurityDashboardFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * This wires a TagsFragment from its per-fragment module and the outer providers.
   */
  private final class TagsFragmentComponentImpl implements TagsFragment.TagsFragmentComponent {

    private final TagsFragment.TagsFragmentModule tagsFragmentModule;

    private TagsFragmentComponentImpl(TagsFragment.TagsFragmentModule tagsFragmentModuleParam) {
      this.tagsFragmentModule = Preconditions.checkNotNull(tagsFragmentModuleParam);
    }

    @Override
    public void inject(TagsFragment tagsFragment) {
      injectTagsFragment(tagsFragment);
    }

    @CanIgnoreReturnValue
    private TagsFragment injectTagsFragment(TagsFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // The tags model takes both the Realm configuration and a Realm. It is created on every
      // injection, after the async jobs observer and event bus are read and before the analytics
      // model.
      TagsFragment_MembersInjector.injectTagsPresenter(
          instance,
          Preconditions.checkNotNull(
              TagsFragment_TagsFragmentModule_ProvideTagsPresenterFactory
                  .proxyProvideTagsPresenter(
                      tagsFragmentModule,
                      provideAsyncJobsObserverProvider.get(),
                      provideEventBusProvider.get(),
                      Preconditions.checkNotNull(
                          TagsFragment_TagsFragmentModule_ProvideTagsModelFactory.proxyProvideTagsModel(
                              tagsFragmentModule,
                              provideRealmConfigurationProvider.get(),
                              provideRealmProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideAnalyticsModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      TagsFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      TagsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      // This Realm comes from its own get() call. It matches the one given to the tags model only
      // if the binding is scoped.
      TagsFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * This wires a RestoreFragment. Its model depends on the shared modelsModule as well as the
   * fragment's own module.
   */
  private final class RestoreFragmentComponentImpl implements RestoreFragment.RestoreFragmentComponent {

    private final RestoreFragment.RestoreFragmentModule restoreFragmentModule;

    private RestoreFragmentComponentImpl(RestoreFragment.RestoreFragmentModule restoreFragmentModuleParam) {
      this.restoreFragmentModule = Preconditions.checkNotNull(restoreFragmentModuleParam);
    }

    @Override
    public void inject(RestoreFragment restoreFragment) {
      injectRestoreFragment(restoreFragment);
    }

    @CanIgnoreReturnValue
    private RestoreFragment injectRestoreFragment(RestoreFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // The restore model comes from a direct call on modelsModule rather than a stored Provider,
      // so every injection builds a new one. The database, preference and MykiPresenter providers
      // are each read twice here, once for the model and once for the presenter. The two values
      // are the same object only when those bindings are scoped.
      RestoreFragment_MembersInjector.injectRestorePresenter(
          instance,
          Preconditions.checkNotNull(
              RestoreFragment_RestoreFragmentModule_ProvideRestorePresenterFactory
                  .proxyProvideRestorePresenter(
                      restoreFragmentModule,
                      Preconditions.checkNotNull(
                          ModelsModule_ProvideRestoreModelFactory.proxyProvideRestoreModel(
                              modelsModule,
                              provideSocketProvider.get(),
                              provideRealmConfigurationProvider.get(),
                              provideDatabaseModelProvider.get(),
                              provideCompanyModelProvider.get(),
                              provideMykiPresenterProvider.get(),
                              providesPreferenceModelProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideDatabaseModelProvider.get(),
                      providesPreferenceModelProvider.get(),
                      provideEventBusProvider.get(),
                      provideAsyncJobsObserverProvider.get(),
                      provideAnalyticsModelProvider.get(),
                      provideMykiPresenterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // These fields are set only after the presenter is built. A failure in either provides
      // method above leaves both fields unset.
      RestoreFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      RestoreFragment_MembersInjector.injectMykiPresenter(instance, provideMykiPresenterProvider.get());
      return instance;
    }
  }

  /**
   * This wires a BackupFragment. Its model depends on the shared modelsModule as well as the
   * fragment's own module.
   */
  private final class BackupFragmentComponentImpl implements BackupFragment.BackupFragmentComponent {

    private final BackupFragment.BackupFragmentModule backupFragmentModule;

    private BackupFragmentComponentImpl(BackupFragment.BackupFragmentModule backupFragmentModuleParam) {
      this.backupFragmentModule = Preconditions.checkNotNull(backupFragmentModuleParam);
    }

    @Override
    public void inject(BackupFragment backupFragment) {
      injectBackupFragment(backupFragment);
    }

    @CanIgnoreReturnValue
    private BackupFragment injectBackupFragment(BackupFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // As with restore, the backup model is made per injection from modelsModule. The socket,
      // Realm configuration, preference and database values are read in that order, before the
      // presenter's own arguments.
      BackupFragment_MembersInjector.injectBackupPresenter(
          instance,
          Preconditions.checkNotNull(
              BackupFragment_BackupFragmentModule_ProvideBackupPresenterFactory
                  .proxyProvideBackupPresenter(
                      backupFragmentModule,
                      Preconditions.checkNotNull(
                          ModelsModule_ProvideBackupModelFactory.proxyProvideBackupModel(
                              modelsModule,
                              provideSocketProvider.get(),
                              provideRealmConfigurationProvider.get(),
                              providesPreferenceModelProvider.get(),
                              provideDatabaseModelProvider.get()),
                          "Cannot return null from a non-@Nullable @Provides method"),
                      provideDatabaseModelProvider.get(),
                      providesPreferenceModelProvider.get(),
                      provideEventBusProvider.get(),
                      provideAsyncJobsObserverProvider.get(),
                      provideAnalyticsModelProvider.get(),
                      provideCompanyModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Apart from the presenter, the event bus is the only member set on this fragment.
      BackupFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  /**
   * This wires a BackupAlertFragment using only the analytics and preference providers.
   */
  private final class BackupAlertFragmentComponentImpl
      implements BackupAlertFragment.BackupAlertFragmentComponent {

    private final BackupAlertFragment.BackupAlertFragmentModule backupAlertFragmentModule;

    private BackupAlertFragmentComponentImpl(
        BackupAlertFragment.BackupAlertFragmentModule backupAlertFragmentModuleParam) {
      this.backupAlertFragmentModule = Preconditions.checkNotNull(backupAlertFragmentModuleParam);
    }

    @Override
    public void inject(BackupAlertFragment dialogFragmentInjector) {
      injectBackupAlertFragment(dialogFragmentInjector);
    }

    @CanIgnoreReturnValue
    private BackupAlertFragment injectBackupAlertFragment(
        BackupAlertFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // This presenter needs no per-fragment model, so just two outer providers feed it, in the
      // order analytics then preferences.
      BackupAlertFragment_MembersInjector.injectBackupAlertPresenter(
          instance,
          Preconditions.checkNotNull(
              BackupAlertFragment_BackupAlertFragmentModule_ProvideBackupAlertPresenterFactory
                  .proxyProvideBackupAlertPresenter(
                      backupAlertFragmentModule,
                      provideAnalyticsModelProvider.get(),
                      providesPreferenceModelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }
  }

  /**
   * This wires a VerifyFragment. Its module must be non-null when the component is built.
   */
  private final class VerifyFragmentComponentImpl implements VerifyFragment.VerifyFragmentComponent {

    private final VerifyFragment.VerifyFragmentModule verifyFragmentModule;

    private VerifyFragmentComponentImpl(
        VerifyFragment.VerifyFragmentModule verifyFragmentModuleParam) {
      this.verifyFragmentModule = Preconditions.checkNotNull(verifyFragmentModuleParam);
    }

    @Override
    public void inject(VerifyFragment verifyFragment) {
      injectVerifyFragment(verifyFragment);
    }
  }

  /**
   * This wires a MyInboxFragment. The fragment gets the most field injections of any class here.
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
      // The preference model is fetched once for the inbox model and once for the presenter, and
      // again for the field below. All three are one object only if the binding is scoped.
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
      // Each field takes a fresh get() from its provider rather than reusing the values handed to
      // the presenter above.
      MyInboxFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      MyInboxFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      MyInboxFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      MyInboxFragment_MembersInjector.injectPreferenceModel(
          instance, providesPreferenceModelProvider.get());
      MyInboxFragment_MembersInjector.injectDatabaseModel(instance, provideDatabaseModelProvider.get());
      MyInboxFragment_MembersInjector.injectMykiPresenter(instance, provideMykiPresenterProvider.get());
      return instance;
    }
  }

  /**
   * This wires a TwofaFragment from its module and the outer providers.
   */
  private final class TwofaFragmentComponentImpl
      implements TwofaFragment.TwofaFragmentComponent {

    private final TwofaFragment.TwofaFragmentModule twofaFragmentModule;

    @CanIgnoreReturnValue
    private TwofaFragment injectTwofaFragment(TwofaFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(
          instance, provideMainThreadHandlerProvider.get());
      // The twofa model is built from a Realm and null-checked before the presenter is created.
      // The presenter is then null-checked with the same message.
      TwofaFragment_MembersInjector.injectTwofasPresenter(
          instance,
          Preconditions.checkNotNull(
              TwofaFragment_TwofaFragmentModule_ProvideTwofaPresenterFactory.proxyProvideTwofaPresenter(
                  twofaFragmentModule,
                  Preconditions.checkNotNull(
                      TwofaFragment_TwofaFragmentModule_ProvideTwofaModelFactory.proxyProvideTwofaModel(
                          twofaFragmentModule, provideRealmProvider.get()),
                      "Cannot return null from a non-@Nullable @Provides method"),
                  provideAnalyticsModelProvider.get(),
                  provideEventBusProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method"));
      // Analytics and the event bus are read again here after the presenter used them. They are
      // the same objects only if those bindings are scoped.
      TwofaFragment_MembersInjector.injectPreferenceModel(
          instance, providesPreferenceModelProvider.get());
      TwofaFragment_MembersInjector.injectAnalyticsModel(
          instance, provideAnalyticsModelProvider.get());
      TwofaFragment_MembersInjector.injectImageLoader(
          instance, provideImageLoaderProvider.get());
      TwofaFragment_MembersInjector.injectEventBus(
          instance, provideEventBusProvider.get());
      // The Realm set on the fragment is fetched separately from the one given to the twofa model.
      TwofaFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }
}
