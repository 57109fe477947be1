/*
 * Injects dependencies into the splash activity and the splash fragment. The outer component holds
 * the module and the providers for shared objects such as the event bus, analytics, preferences,
 * database, async job observer and main-thread handler. Each inner component class holds one
 * screen module and reads the outer providers to fill that screen's fields. A call to inject
 * passes to a private helper, which sets the fields in a fixed order and builds a new presenter
 * through the screen module's factory on every call.
 */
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

/**
 * The inner component classes read this class's module and provider fields through
 * DaggerAppComponent.this, so each inner instance belongs to one outer instance.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Holds the splash activity module for its whole lifetime and passes it to the presenter
     * factory on each injection.
     */
    private final class SplashActivityComponentImpl implements SplashActivity.SplashActivityComponent {
        private final SplashActivity.SplashActivityModule splashActivityModule;

        private SplashActivityComponentImpl(SplashActivity.SplashActivityModule splashActivityModuleParam) {
            // A null module fails here, when the component is built, rather than later during
            // injection.
            this.splashActivityModule = Preconditions.checkNotNull(splashActivityModuleParam);
        }

        @Override
        public void inject(final SplashActivity activity) {
            // The helper's return value is ignored because callers only need the activity's fields
            // to be filled.
            injectSplashActivity(activity);
        }

        @CanIgnoreReturnValue
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            // The view modifier comes straight from the developer settings module's factory
            // method, called once per injection, not from a provider; a null result throws with
            // the given message.
            SplashActivity_MembersInjector.injectViewModifier(
                    instance,
                    Preconditions.checkNotNull(
                            DeveloperSettingsModule_ProvideMainActivityViewModifierFactory
                                    .proxyProvideMainActivityViewModifier(DaggerAppComponent.this.developerSettingsModule),
                            "Cannot return null from a non-@Nullable @Provides method"));
            // Each get() asks the outer provider again, and whether the same object comes back
            // depends on how that provider is scoped.
            SplashActivity_MembersInjector.injectEventBus(
                    instance, DaggerAppComponent.this.provideEventBusProvider.get());
            SplashActivity_MembersInjector.injectAnalyticsModel(
                    instance, DaggerAppComponent.this.provideAnalyticsModelProvider.get());
            SplashActivity_MembersInjector.injectPreferenceModel(
                    instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
            // The presenter is built last, after the other fields are set. Its factory takes the
            // activity module and four objects fetched from the outer providers at this point. The
            // preference and analytics providers are asked again here, apart from the earlier
            // field injections.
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
            // Returns the same instance it was given, already filled, so the annotation above lets
            // callers drop the result.
            return instance;
        }
    }

    /**
     * Does the same job as the activity component for the splash fragment, with the fragment's own
     * module and presenter factory.
     */
    private final class SplashFragmentComponentImpl implements SplashFragment.SplashFragmentComponent {
        private final SplashFragment.SplashFragmentModule splashFragmentModule;

        private SplashFragmentComponentImpl(SplashFragment.SplashFragmentModule splashFragmentModuleParam) {
            // As with the activity component, a null module fails here rather than at injection
            // time.
            this.splashFragmentModule = Preconditions.checkNotNull(splashFragmentModuleParam);
        }

        @Override
        public void inject(final SplashFragment fragment) {
            injectSplashFragment(fragment);
        }

        @CanIgnoreReturnValue
        private SplashFragment injectSplashFragment(SplashFragment instance) {
            // Sets the base fragment's main-thread handler first, then the splash fragment's own
            // fields below.
            BaseFragment_MembersInjector.injectMainThreadHandler(
                    instance, DaggerAppComponent.this.provideMainThreadHandlerProvider.get());
            // Builds the presenter from the same four dependencies as the activity path, but
            // through the fragment module's factory, and checks the result for null.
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
            // The preference model is set after the presenter, through a separate get() call from
            // the one passed to the presenter factory.
            SplashFragment_MembersInjector.injectPreferenceModel(
                    instance, DaggerAppComponent.this.providesPreferenceModelProvider.get());
            // Returns the fragment it was given so the result can be chained or ignored.
            return instance;
        }
    }
}
