package co.valrifen.android;
import android.os.Handler;
import co.valrifen.android.base.api.ApiModule;
import co.valrifen.android.base.database.DatabaseModule;
import co.valrifen.android.base.database.migration.MigrationsModule;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.ModelsModule;
import co.valrifen.android.base.model.ModelsModule_ProvideScanQRModelFactory;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.model.SocialAnalyticsModule;
import co.valrifen.android.base.network.NetworkModule;
import co.valrifen.android.base.network.OkHttpInterceptorsModule;
import co.valrifen.android.base.performance.AsyncJobsModule;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.developer_settings.DeveloperSettingsComponent;
import co.valrifen.android.developer_settings.DeveloperSettingsModule;
import co.valrifen.android.developer_settings.DeveloperSettingsModule_ProvideMainActivityViewModifierFactory;
import co.valrifen.android.lock_screen.LockScreenFragment;
import co.valrifen.android.lock_screen.LockScreenFragment_LockScreenFragmentModule_ProvideLockScreenPresenterFactory;
import co.valrifen.android.lock_screen.LockScreenFragment_MembersInjector;
import co.valrifen.android.onboarding.scan_qr.ScanQRFragment;
import co.valrifen.android.onboarding.scan_qr.ScanQRFragment_MembersInjector;
import co.valrifen.android.onboarding.scan_qr.ScanQRFragment_ScanQRFragmentModule_ProvideScanQRPresenterFactory;
import co.valrifen.android.signup.validation.ValidationFragment;
import co.valrifen.android.signup.validation.ValidationFragment_MembersInjector;
import co.valrifen.android.signup.validation.ValidationFragment_ValidationFragmentModule_ProvideValidationModelFactory;
import co.valrifen.android.signup.validation.ValidationFragment_ValidationFragmentModule_ProvideValidationPresenterFactory;
import co.valrifen.android.splash.SplashActivity;
import co.valrifen.android.splash.SplashActivity_MembersInjector;
import co.valrifen.android.splash.SplashActivity_SplashActivityModule_ProvideSplashPresenterFactory;
import co.valrifen.android.splash.SplashFragment;
import co.valrifen.android.splash.SplashFragment_MembersInjector;
import co.valrifen.android.splash.SplashFragment_SplashFragmentModule_ProvideSplashPresenterFactory;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerAppComponent implements AppComponent {

    /**
     * Non-static inner class: each activity-level component needs its enclosing DaggerAppComponent
     * to reach the app-wide providers and modules.
     */
    private final class SplashActivityComponentImpl implements SplashActivity.SplashActivityComponent {
        private final SplashActivity.SplashActivityModule splashActivityModule;

        /**
         * A null module is rejected here, so injectSplashActivity can rely on splashActivityModule
         * being set.
         */
        private SplashActivityComponentImpl(SplashActivity.SplashActivityModule splashActivityModuleParam) {
            this.splashActivityModule = Preconditions.checkNotNull(splashActivityModuleParam);
        }

        /**
         * Delegates to the private injector; the returned instance is ignored because the activity
         * is filled in place.
         */
        @Override
        public void inject(final SplashActivity activity) {
            injectSplashActivity(activity);
        }

        @CanIgnoreReturnValue
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            // The view modifier is obtained by calling the developerSettingsModule provider method
            // directly on each injection, not through a cached Provider. A null result throws
            // NullPointerException here.
            SplashActivity_MembersInjector.injectViewModifier(
                    instance,
                    Preconditions.checkNotNull(
                            DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                                    .proxyProvideMainActivityViewModifier(DaggerAppComponent.this.developerSettingsModule),
                            "Cannot return null from a non-@Nullable @Provides method"));
            SplashActivity_MembersInjector.injectEventBus(
                    instance, DaggerAppComponent.this.provideEventBusProvider.get());
            SplashActivity_MembersInjector.injectAnalyticsModel(
                    instance, DaggerAppComponent.this.provideAnalyticsModelProvider.get());
            // This preference model is fetched apart from the one passed to the presenter below.
            // Both refer to the same object only when the provider returns a shared instance.
            SplashActivity_MembersInjector.injectPreferenceModel(
                    instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
            // The presenter gets splashActivityModule plus four shared dependencies, in the order
            // the factory expects. Reordering arguments of the same type would compile but swap
            // them silently.
            SplashActivity_MembersInjector.injectSplashPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            SplashActivity_SplashActivityModule_ProvideSplashPresenterFactory
                                    .proxyProvideSplashPresenter(
                                            splashActivityModule,
                                            DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                                            DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                                            DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                                            DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            return instance;
        }
    }

    /**
     * Holds one SplashFragmentModule for the life of this component; each injection reuses it to
     * build a new presenter.
     */
    private final class SplashFragmentComponentImpl implements SplashFragment.SplashFragmentComponent {
        private final SplashFragment.SplashFragmentModule splashFragmentModule;

        private SplashFragmentComponentImpl(SplashFragment.SplashFragmentModule splashFragmentModuleParam) {
            this.splashFragmentModule = Preconditions.checkNotNull(splashFragmentModuleParam);
        }

        @Override
        public void inject(final SplashFragment fragment) {
            injectSplashFragment(fragment);
        }

        @CanIgnoreReturnValue
        private SplashFragment injectSplashFragment(SplashFragment instance) {
            // BaseFragment's handler is injected before the subclass members, so the supertype
            // field is already set when the presenter and other fields are assigned.
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
            SplashFragment_MembersInjector.injectSplashPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            SplashFragment_SplashFragmentModule_ProvideSplashPresenterFactory
                                    .proxyProvideSplashPresenter(
                                            splashFragmentModule,
                                            DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                                            DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                                            DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                                            DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Injected after the presenter; the presenter gets its own fetch of the preference
            // model from the same provider.
            SplashFragment_MembersInjector.injectPreferenceModel(
                    instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
            return instance;
        }
    }

    /**
     * Same structure as the splash components, but the presenter also needs a validation model
     * built from the fragment's own module.
     */
    private final class ValidationFragmentComponentImpl implements ValidationFragment.ValidationFragmentComponent {
        private final ValidationFragment.ValidationFragmentModule validationFragmentModule;

        private ValidationFragmentComponentImpl(ValidationFragment.ValidationFragmentModule validationFragmentModuleParam) {
            this.validationFragmentModule = Preconditions.checkNotNull(validationFragmentModuleParam);
        }

        @Override
        public void inject(final ValidationFragment fragment) {
            injectValidationFragment(fragment);
        }

        @CanIgnoreReturnValue
        private ValidationFragment injectValidationFragment(ValidationFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
            // The validation model is built inline, once per injection, from
            // validationFragmentModule. It is not kept in a Provider field, so it is never shared
            // between injections here. Its null check runs before the presenter factory is called,
            // so a null model fails at this point and not inside the presenter.
            ValidationFragment_MembersInjector.injectValidationPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            ValidationFragment_ValidationFragmentModule_ProvideValidationPresenterFactory
                                    .proxyProvideValidationPresenter(
                                            validationFragmentModule,
                                            DaggerAppComponent.this.provideEventBusProvider.get(),
                                            Preconditions.checkNotNull(
                                                    ValidationFragment_ValidationFragmentModule_ProvideValidationModelFactory
                                                            .proxyProvideValidationModel(
                                                                    validationFragmentModule,
                                                                    DaggerAppComponent.this.provideSocketProvider.get(),
                                                                    DaggerAppComponent.this.provideEventBusProvider.get(),
                                                                    DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                                                                    DaggerAppComponent.this.providesPreferenceModelProvider.get()),
                                                    "Cannot return null from a non-@Nullable @Provides method"),
                                            DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                                            DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                                            DaggerAppComponent.this.provideSocialAnalyticsModelProvider.get(),
                                            DaggerAppComponent.this.providesPreferenceModelProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Set after the presenter, through a separate fetch from the preference provider.
            ValidationFragment_MembersInjector.injectPreferenceModel(
                    instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
            return instance;
        }
    }

    /**
     * Combines a fragment-scoped module for the presenter with the app-wide modelsModule for the
     * model.
     */
    private final class ScanQRFragmentComponentImpl implements ScanQRFragment.ScanQRFragmentComponent {
        private final ScanQRFragment.ScanQRFragmentModule scanQRFragmentModule;

        private ScanQRFragmentComponentImpl(ScanQRFragment.ScanQRFragmentModule scanQRFragmentModuleParam) {
            this.scanQRFragmentModule = Preconditions.checkNotNull(scanQRFragmentModuleParam);
        }

        @Override
        public void inject(final ScanQRFragment fragment) {
            injectScanQRFragment(fragment);
        }

        @CanIgnoreReturnValue
        private ScanQRFragment injectScanQRFragment(ScanQRFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
            // The ScanQR model comes from the component-wide modelsModule, not from
            // scanQRFragmentModule. Its provider method runs again on every injection. Socket,
            // database, analytics and event bus are each fetched twice, once for the model and
            // once for the presenter. The two copies are the same object only if those providers
            // hand out a shared instance.
            ScanQRFragment_MembersInjector.injectScanQRPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            ScanQRFragment_ScanQRFragmentModule_ProvideScanQRPresenterFactory
                                    .proxyProvideScanQRPresenter(
                                            scanQRFragmentModule,
                                            Preconditions.checkNotNull(
                                                    ModelsModule_ProvideScanQRModelFactory
                                                            .proxyProvideScanQRModel(
                                                                    DaggerAppComponent.this.modelsModule,
                                                                    DaggerAppComponent.this.provideSocketProvider.get(),
                                                                    DaggerAppComponent.this.provideRealmConfigurationProvider.get(),
                                                                    DaggerAppComponent.this.provideEventBusProvider.get(),
                                                                    DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                                                                    DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
                                                    "Cannot return null from a non-@Nullable @Provides method"),
                                            DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                                            DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                                            DaggerAppComponent.this.provideAnalyticsModelProvider.get(),
                                            DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                                            DaggerAppComponent.this.provideSocialAnalyticsModelProvider.get(),
                                            DaggerAppComponent.this.provideEventBusProvider.get(),
                                            DaggerAppComponent.this.provideSocketProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // The image loader and analytics model are injected after the presenter; the fragment
            // receives them directly as well as through the presenter.
            ScanQRFragment_MembersInjector.injectImageLoader(
                    instance, DaggerAppComponent.this.provideImageLoaderProvider.get());
            ScanQRFragment_MembersInjector.injectAnalyticsModel(
                    instance, DaggerAppComponent.this.provideAnalyticsModelProvider.get());
            return instance;
        }
    }

    /**
     * Same pattern as the splash fragment: handler, then presenter, then event bus.
     */
    private final class LockScreenFragmentComponentImpl implements LockScreenFragment.LockScreenFragmentComponent {
        private final LockScreenFragment.LockScreenFragmentModule lockScreenFragmentModule;

        private LockScreenFragmentComponentImpl(LockScreenFragment.LockScreenFragmentModule lockScreenFragmentModuleParam) {
            this.lockScreenFragmentModule = Preconditions.checkNotNull(lockScreenFragmentModuleParam);
        }

        @Override
        public void inject(final LockScreenFragment fragment) {
            injectLockScreenFragment(fragment);
        }

        @CanIgnoreReturnValue
        private LockScreenFragment injectLockScreenFragment(LockScreenFragment instance) {
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
            // A null presenter from lockScreenFragmentModule stops injection here, before the
            // event bus is set.
            LockScreenFragment_MembersInjector.injectLockScreenPresenter(
                    instance,
                    Preconditions.checkNotNull(
                            LockScreenFragment_LockScreenFragmentModule_ProvideLockScreenPresenterFactory
                                    .proxyProvideLockScreenPresenter(
                                            lockScreenFragmentModule,
                                            DaggerAppComponent.this.provideDatabaseModelProvider.get(),
                                            DaggerAppComponent.this.providesPreferenceModelProvider.get(),
                                            DaggerAppComponent.this.provideAsyncJobsObserverProvider.get(),
                                            DaggerAppComponent.this.provideAnalyticsModelProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method"));
            LockScreenFragment_MembersInjector.injectEventBus(
                    instance, DaggerAppComponent.this.provideEventBusProvider.get());
            return instance;
        }
    }
}
