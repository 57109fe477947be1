package co.valrifen.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import co.valrifen.android.base.api.ApiModule;
import co.valrifen.android.base.api.ApiModule_ProvideMykiPresenterFactory;
import co.valrifen.android.base.api.ApiModule_ProvideSocketFactory;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.api.MykiService_MembersInjector;
import co.valrifen.android.base.database.DatabaseModule;
import co.valrifen.android.base.database.DatabaseModule_ProvideRealmConfigurationFactory;
import co.valrifen.android.base.database.DatabaseModule_ProvideRealmConfigurationFactoryFactory;
import co.valrifen.android.base.database.DatabaseModule_ProvideRealmFactory;
import co.valrifen.android.base.database.RealmConfigurationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion0MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion10MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion11MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion12MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion13MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion14MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion15MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion16MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion17MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion18MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion19MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion1MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion20MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion21MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion22MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion23MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion24MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion25MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion26MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion27MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion28MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion29MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion2MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion30MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion31MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion32MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion33MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion34MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion35MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion3MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion4MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion5MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion6MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion7MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion8MigrationFactory;
import co.valrifen.android.base.database.migration.MigrationsModule_ProvideVersion9MigrationFactory;
import co.valrifen.android.base.database.migration.VersionMigration;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.model.ModelsModule_ProvideAnalyticsModelFactory;
import co.valrifen.android.base.model.ModelsModule_ProvideCommSupportModelFactory;
import co.valrifen.android.base.model.ModelsModule_ProvideCompanyModelFactory;
import co.valrifen.android.base.model.ModelsModule_ProvideDatabaseModelFactory;
import co.valrifen.android.base.model.ModelsModule_ProvideIntermediateDatabaseModelFactory;
import co.valrifen.android.base.model.ModelsModule_ProvideShareModelFactory;
import co.valrifen.android.base.model.ModelsModule_ProvidesPreferenceModelFactory;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.model.SocialAnalyticsModule;
import co.valrifen.android.base.model.SocialAnalyticsModule_ProvideSocialAnalyticsModelFactory;
import co.valrifen.android.base.network.NetworkModule;
import co.valrifen.android.base.network.OkHttpInterceptorsModule;
import co.valrifen.android.base.notifications.NotificationReceiver;
import co.valrifen.android.base.notifications.NotificationReceiver_MembersInjector;
import co.valrifen.android.base.performance.AsyncJobsModule;
import co.valrifen.android.base.performance.AsyncJobsModule_ProvideAsyncJobsObserverFactory;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.developer_settings.DevMetricsProxy;
import co.valrifen.android.developer_settings.DeveloperSettingsComponent;
import co.valrifen.android.developer_settings.DeveloperSettingsModel;
import co.valrifen.android.developer_settings.DeveloperSettingsModule;
import co.valrifen.android.developer_settings.DeveloperSettingsModule_ProvideDevMetricsProxyFactory;
import co.valrifen.android.developer_settings.DeveloperSettingsModule_ProvideLeakCanaryProxyFactory;
import co.valrifen.android.developer_settings.LeakCanaryProxy;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;
import java.util.Map;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * App-wide component. Every binding except developerSettingModel goes through a DoubleCheck
 * provider, so each object is built at most once per component instance, lazily on its first
 * get(), and that first build is synchronized. Two DaggerAppComponent instances would each hold
 * their own Realm, Socket and models.
 */
public final class DaggerAppComponent implements AppComponent {

    public static Builder builder() {
        return new Builder();
    }

    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<Socket> provideSocketProvider;
    private Provider<AsyncJobsObserver> provideAsyncJobsObserverProvider;
    private Provider<Realm> provideRealmProvider;
    private Provider<RealmConfiguration> provideRealmConfigurationProvider;
    private Provider<LeakCanaryProxy> provideLeakCanaryProxyProvider;
    private Provider<AnalyticsModel> provideAnalyticsModelProvider;
    private Provider<SocialAnalyticsModel> provideSocialAnalyticsModelProvider;
    private Provider<CommSupportModel> provideCommSupportModelProvider;
    private Provider<PreferenceModel> providesPreferenceModelProvider;
    private DeveloperSettingsModule developerSettingsModule;
    private Provider<DevMetricsProxy> provideDevMetricsProxyProvider;
    private Provider<Context> provideContextProvider;
    private Provider<Map<Integer, Provider<VersionMigration>>> mapOfIntegerAndProviderOfVersionMigrationProvider;
    private Provider<Application> provideApplicationProvider;
    private Provider<EventBus> provideEventBusProvider;
    private Provider<ShareModel> provideShareModelProvider;
    private Provider<DatabaseModel> provideDatabaseModelProvider;
    private Provider<RealmConfigurationFactory> provideRealmConfigurationFactoryProvider;
    private Provider<CompanyModel> provideCompanyModelProvider;
    private Provider<IntermediateDatabaseModel> provideIntermediateDatabaseModelProvider;
    private Provider<MykiPresenter> provideMykiPresenterProvider;
    private Provider<MykiImageLoader> provideImageLoaderProvider;
    private Provider<Handler> provideMainThreadHandlerProvider;
    private ModelsModule modelsModule;

    private DaggerAppComponent(final Builder builder) {
        initialize(builder);
    }

    /**
     * Order is a rule here. Each factory's create call captures the current value of the provider
     * fields passed to it, so a field must be assigned before any statement that passes it. For
     * example, providesPreferenceModelProvider must come before the analytics, realm configuration
     * and every model factory. Moving the realm configuration line above it would hand that
     * factory a null provider, and that only fails later, on first get().
     */
    private void initialize(final Builder builder) {
        // These are wrapped, not built. No module method runs during initialize, so an exception
        // from a provides method shows up at the first accessor or injection that needs it, not at
        // build().
        provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));
        provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        // Migrations keyed by schema version 0 through 35. builder(36) sizes the map for these 36
        // entries. A new version needs both a put with the next key and a matching count. Keys are
        // what the realm configuration side looks migrations up by, so a gap or duplicate key
        // changes which migration runs for a version.
        mapOfIntegerAndProviderOfVersionMigrationProvider = MapProviderFactory.<Integer, VersionMigration>builder(36)
            .put(0, MigrationsModule_ProvideVersion0MigrationFactory.create())
            .put(1, MigrationsModule_ProvideVersion1MigrationFactory.create())
            .put(2, MigrationsModule_ProvideVersion2MigrationFactory.create())
            .put(3, MigrationsModule_ProvideVersion3MigrationFactory.create())
            .put(4, MigrationsModule_ProvideVersion4MigrationFactory.create())
            .put(5, MigrationsModule_ProvideVersion5MigrationFactory.create())
            .put(6, MigrationsModule_ProvideVersion6MigrationFactory.create())
            .put(7, MigrationsModule_ProvideVersion7MigrationFactory.create())
            .put(8, MigrationsModule_ProvideVersion8MigrationFactory.create())
            .put(9, MigrationsModule_ProvideVersion9MigrationFactory.create())
            .put(10, MigrationsModule_ProvideVersion10MigrationFactory.create())
            .put(11, MigrationsModule_ProvideVersion11MigrationFactory.create())
            .put(12, MigrationsModule_ProvideVersion12MigrationFactory.create())
            .put(13, MigrationsModule_ProvideVersion13MigrationFactory.create())
            .put(14, MigrationsModule_ProvideVersion14MigrationFactory.create())
            .put(15, MigrationsModule_ProvideVersion15MigrationFactory.create())
            .put(16, MigrationsModule_ProvideVersion16MigrationFactory.create())
            .put(17, MigrationsModule_ProvideVersion17MigrationFactory.create())
            .put(18, MigrationsModule_ProvideVersion18MigrationFactory.create())
            .put(19, MigrationsModule_ProvideVersion19MigrationFactory.create())
            .put(20, MigrationsModule_ProvideVersion20MigrationFactory.create())
            .put(21, MigrationsModule_ProvideVersion21MigrationFactory.create())
            .put(22, MigrationsModule_ProvideVersion22MigrationFactory.create())
            .put(23, MigrationsModule_ProvideVersion23MigrationFactory.create())
            .put(24, MigrationsModule_ProvideVersion24MigrationFactory.create())
            .put(25, MigrationsModule_ProvideVersion25MigrationFactory.create())
            .put(26, MigrationsModule_ProvideVersion26MigrationFactory.create())
            .put(27, MigrationsModule_ProvideVersion27MigrationFactory.create())
            .put(28, MigrationsModule_ProvideVersion28MigrationFactory.create())
            .put(29, MigrationsModule_ProvideVersion29MigrationFactory.create())
            .put(30, MigrationsModule_ProvideVersion30MigrationFactory.create())
            .put(31, MigrationsModule_ProvideVersion31MigrationFactory.create())
            .put(32, MigrationsModule_ProvideVersion32MigrationFactory.create())
            .put(33, MigrationsModule_ProvideVersion33MigrationFactory.create())
            .put(34, MigrationsModule_ProvideVersion34MigrationFactory.create())
            .put(35, MigrationsModule_ProvideVersion35MigrationFactory.create()).build();
        // Preferences sit under almost every model below. They need only SharedPreferences, which
        // is why they come right after it.
        providesPreferenceModelProvider = DoubleCheck.provider(ModelsModule_ProvidesPreferenceModelFactory.create(builder.modelsModule, provideSharedPreferencesProvider));
        provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
        provideAnalyticsModelProvider = DoubleCheck.provider(ModelsModule_ProvideAnalyticsModelFactory.create(builder.modelsModule, provideApplicationProvider, providesPreferenceModelProvider));
        // The realm configuration needs the migration map, preferences and analytics. Analytics in
        // turn needs the application and preferences, so all four must already be assigned.
        provideRealmConfigurationProvider = DoubleCheck.provider(DatabaseModule_ProvideRealmConfigurationFactory.create(builder.databaseModule, mapOfIntegerAndProviderOfVersionMigrationProvider, providesPreferenceModelProvider, provideAnalyticsModelProvider));
        // The socket depends on the realm configuration, so it cannot move above it.
        provideSocketProvider = DoubleCheck.provider(ApiModule_ProvideSocketFactory.create(builder.apiModule, provideContextProvider, provideRealmConfigurationProvider));
        provideAsyncJobsObserverProvider = DoubleCheck.provider(AsyncJobsModule_ProvideAsyncJobsObserverFactory.create(builder.asyncJobsModule));
        provideRealmProvider = DoubleCheck.provider(DatabaseModule_ProvideRealmFactory.create(builder.databaseModule, provideRealmConfigurationProvider));
        provideLeakCanaryProxyProvider = DoubleCheck.provider(DeveloperSettingsModule_ProvideLeakCanaryProxyFactory.create(builder.developerSettingsModule));
        provideSocialAnalyticsModelProvider = DoubleCheck.provider(SocialAnalyticsModule_ProvideSocialAnalyticsModelFactory.create(builder.socialAnalyticsModule, provideApplicationProvider, providesPreferenceModelProvider));
        provideCommSupportModelProvider = DoubleCheck.provider(ModelsModule_ProvideCommSupportModelFactory.create(builder.modelsModule, provideApplicationProvider, providesPreferenceModelProvider));
        // Kept as a field because developerSettingModel calls the module directly on every request
        // instead of through a provider.
        developerSettingsModule = builder.developerSettingsModule;
        provideDevMetricsProxyProvider = DoubleCheck.provider(DeveloperSettingsModule_ProvideDevMetricsProxyFactory.create(builder.developerSettingsModule));
        provideEventBusProvider = DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(builder.appModule));
        // Share model needs socket, realm configuration and preferences. The database model after
        // it also takes this share model, so the two keep this relative order.
        provideShareModelProvider = DoubleCheck.provider(ModelsModule_ProvideShareModelFactory.create(builder.modelsModule, provideSocketProvider, provideRealmConfigurationProvider, providesPreferenceModelProvider));
        provideDatabaseModelProvider = DoubleCheck.provider(ModelsModule_ProvideDatabaseModelFactory.create(builder.modelsModule, provideRealmConfigurationProvider, providesPreferenceModelProvider, provideShareModelProvider, provideSocketProvider));
        // This shares the same migration map instance with the realm configuration, so both see
        // identical version keys.
        provideRealmConfigurationFactoryProvider = DoubleCheck.provider(DatabaseModule_ProvideRealmConfigurationFactoryFactory.create(builder.databaseModule, mapOfIntegerAndProviderOfVersionMigrationProvider, providesPreferenceModelProvider));
        // Company model needs the realm configuration factory just above. The intermediate
        // database model after it needs both the database and company models.
        provideCompanyModelProvider = DoubleCheck.provider(ModelsModule_ProvideCompanyModelFactory.create(builder.modelsModule, provideRealmConfigurationProvider, provideRealmConfigurationFactoryProvider, provideSocketProvider, providesPreferenceModelProvider));
        provideIntermediateDatabaseModelProvider = DoubleCheck.provider(ModelsModule_ProvideIntermediateDatabaseModelFactory.create(builder.modelsModule, provideRealmConfigurationProvider, provideRealmConfigurationFactoryProvider, provideSocketProvider, providesPreferenceModelProvider, provideDatabaseModelProvider, provideCompanyModelProvider, provideEventBusProvider));
        // The presenter takes eleven providers, and all of them must be assigned above this line.
        // Its DoubleCheck wrapper means every dependency is resolved only when the presenter is
        // first requested.
        provideMykiPresenterProvider = DoubleCheck.provider(ApiModule_ProvideMykiPresenterFactory.create(builder.apiModule, provideSocketProvider, provideEventBusProvider, provideContextProvider, providesPreferenceModelProvider, provideShareModelProvider, provideDatabaseModelProvider, provideCompanyModelProvider, provideAnalyticsModelProvider, provideAsyncJobsObserverProvider, provideIntermediateDatabaseModelProvider, provideCommSupportModelProvider));
        provideImageLoaderProvider = DoubleCheck.provider(AppModule_ProvideImageLoaderFactory.create(builder.appModule));
        provideMainThreadHandlerProvider = DoubleCheck.provider(AppModule_ProvideMainThreadHandlerFactory.create(builder.appModule));
        modelsModule = builder.modelsModule;
    }

    /**
     * Accessors below return the single cached instance for this component. Repeated calls return
     * the same object, not a new one.
     */
    @Override
    public SharedPreferences sharedPreferences() {
        return provideSharedPreferencesProvider.get();
    }

    @Override
    public Socket socket() {
        return provideSocketProvider.get();
    }

    @Override
    public AsyncJobsObserver asyncJobsObserver() {
        return provideAsyncJobsObserverProvider.get();
    }

    /**
     * Every caller gets the same Realm, opened on whichever thread first calls realm() or first
     * injects something needing it. Realm ties an instance to the thread that opened it.
     */
    @Override
    public Realm realm() {
        return provideRealmProvider.get();
    }

    @Override
    public RealmConfiguration realmConfiguration() {
        return provideRealmConfigurationProvider.get();
    }

    @Override
    public LeakCanaryProxy leakCanaryProxy() {
        return provideLeakCanaryProxyProvider.get();
    }

    @Override
    public AnalyticsModel analyticsModel() {
        return provideAnalyticsModelProvider.get();
    }

    @Override
    public SocialAnalyticsModel socialAnalyticsModel() {
        return provideSocialAnalyticsModelProvider.get();
    }

    @Override
    public CommSupportModel commSupportModel() {
        return provideCommSupportModelProvider.get();
    }

    @Override
    public PreferenceModel preferenceModel() {
        return providesPreferenceModelProvider.get();
    }

    /**
     * This is not memoized. Each call runs the module's provides method again, so results need not
     * be the same object. A null result throws NullPointerException with the given message instead
     * of being returned.
     */
    @Override
    public DeveloperSettingsModel developerSettingModel() {
        return Preconditions.checkNotNull(developerSettingsModule.provideDeveloperSettingsModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DevMetricsProxy devMetricsProxy() {
        return provideDevMetricsProxyProvider.get();
    }

    /**
     * Overloads are picked by the argument's static type at compile time. A subclass passed as one
     * of these parameter types is injected only with that type's members.
     */
    @Override
    public void inject(final MykiService service) {
        injectMykiService(service);
    }

    @Override
    public void inject(final NotificationReceiver receiver) {
        injectNotificationReceiver(receiver);
    }

    /**
     * Returns a fresh subcomponent on each call, and nothing is cached. It reads the provider
     * fields of this component, so singletons obtained through it are the parent's instances.
     */
    @Override
    public DeveloperSettingsComponent plusDeveloperSettingsComponent() {
        return new DeveloperSettingsComponentImpl();
    }

    /**
     * This is a non-static inner class so it can reach the parent's provider fields. Any live
     * instance keeps this whole component, and every singleton it has built, reachable.
     */
    private final class DeveloperSettingsComponentImpl implements DeveloperSettingsComponent {

    }

  /**
   * The same instance that was passed in is returned, so callers may ignore the result.
   */
  @CanIgnoreReturnValue
  private MykiService injectMykiService(MykiService instance) {
    // The presenter and image loader are fetched on each call to this method. Whether the service
    // gets shared instances depends on how those providers are scoped.
    MykiService_MembersInjector.injectMykiPresenter(instance, provideMykiPresenterProvider.get());
    MykiService_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private NotificationReceiver injectNotificationReceiver(NotificationReceiver instance) {
    NotificationReceiver_MembersInjector.injectMykiPresenter(instance, provideMykiPresenterProvider.get());
    NotificationReceiver_MembersInjector.injectPreferenceModel(instance,
            providesPreferenceModelProvider.get());
    // The same event bus provider is also used by the search screen, the auto-login fragments and
    // the subcomponents, so a scoped bus would link these receivers together.
    NotificationReceiver_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

    /**
     * Collects modules before the component is created. A setter called more than once keeps the
     * last value.
     */
    public static final class Builder {
        private ApiModule apiModule;
        private AppModule appModule;
        private AsyncJobsModule asyncJobsModule;
        private DatabaseModule databaseModule;
        private DeveloperSettingsModule developerSettingsModule;
        private ModelsModule modelsModule;
        private SocialAnalyticsModule socialAnalyticsModule;

        /**
         * Private, so instances come only from inside DaggerAppComponent.
         */
        private Builder() {
        }

        /**
         * appModule and apiModule have no default and must be set before this call, or it throws
         * IllegalStateException. appModule is checked first, so when both are missing the message
         * names AppModule. Every other module left unset gets a new instance built with its
         * no-argument constructor.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (modelsModule == null) {
                modelsModule = new ModelsModule();
            }
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            if (apiModule == null) {
                throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
            }
            if (asyncJobsModule == null) {
                asyncJobsModule = new AsyncJobsModule();
            }
            if (developerSettingsModule == null) {
                developerSettingsModule = new DeveloperSettingsModule();
            }
            if (socialAnalyticsModule == null) {
                socialAnalyticsModule = new SocialAnalyticsModule();
            }
            // Reached only when every module field is non-null, so the component never sees a null
            // module.
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule module) {
            // Null is rejected at once with NullPointerException, not deferred to build().
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        // Module is not used by the component; only checked for null.
        @Deprecated
        public Builder networkModule(NetworkModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder apiModule(ApiModule module) {
            // Required: build() throws if this is never called.
            apiModule = Preconditions.checkNotNull(module);
            return this;
        }

        // Module is not used by the component; only checked for null.
        @Deprecated
        public Builder migrationsModule(MigrationsModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder databaseModule(DatabaseModule module) {
            // Optional: build() falls back to a default DatabaseModule when this is not called.
            databaseModule = Preconditions.checkNotNull(module);
            return this;
        }

        // Module is not used by the component; only checked for null.
        @Deprecated
        public Builder okHttpInterceptorsModule(OkHttpInterceptorsModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder asyncJobsModule(AsyncJobsModule module) {
            // Optional; a default AsyncJobsModule is created in build() if unset.
            asyncJobsModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder developerSettingsModule(DeveloperSettingsModule module) {
            // Optional; the module passed here is the one whose view modifier method runs on every
            // splash activity injection.
            developerSettingsModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder modelsModule(ModelsModule module) {
            // Optional; the module passed here builds the ScanQR model on every ScanQR injection.
            modelsModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder socialAnalyticsModule(SocialAnalyticsModule module) {
            // Optional; replaced by a default SocialAnalyticsModule in build() when unset.
            socialAnalyticsModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
