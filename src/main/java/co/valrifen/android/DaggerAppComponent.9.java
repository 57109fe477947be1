package co.valrifen.android;
import android.os.Handler;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import co.valrifen.android.main.user_items.twofa.TwofaFragment;
import co.valrifen.android.main.user_items.twofa.add.AddTwofaFragment;
import co.valrifen.android.main.user_items.twofa.add.AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaModelFactory;
import co.valrifen.android.main.user_items.twofa.add.AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaPresenterFactory;
import co.valrifen.android.main.user_items.twofa.add.AddTwofaFragment_MembersInjector;
import co.valrifen.android.main.user_items.twofa.add.linkaccount.LinkAccountFragment;
import co.valrifen.android.main.user_items.twofa.add.linkaccount.LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsModelFactory;
import co.valrifen.android.main.user_items.twofa.add.linkaccount.LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsPresenterFactory;
import co.valrifen.android.main.user_items.twofa.add.linkaccount.LinkAccountFragment_MembersInjector;
import co.valrifen.android.main.user_items.twofa.detail.TwofaDetailFragment;
import co.valrifen.android.main.user_items.twofa.detail.TwofaDetailFragment_MembersInjector;
import co.valrifen.android.main.user_items.twofa.detail.TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailModelFactory;
import co.valrifen.android.main.user_items.twofa.detail.TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailPresenterFactory;
import co.valrifen.android.main.user_items.twofa.detail.info.TwofaInfoFragment;
import co.valrifen.android.main.user_items.twofa.detail.info.TwofaInfoFragment_MembersInjector;
import co.valrifen.android.main.user_items.twofa.detail.info.TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoModelFactory;
import co.valrifen.android.main.user_items.twofa.detail.info.TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoPresenterFactory;
import co.valrifen.android.main.user_items.twofa.detail.settings.TwofaSettingsFragment;
import co.valrifen.android.main.user_items.twofa.detail.settings.TwofaSettingsFragment_MembersInjector;
import co.valrifen.android.main.user_items.twofa.detail.settings.TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsModelFactory;
import co.valrifen.android.main.user_items.twofa.detail.settings.TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsPresenterFactory;
import co.valrifen.android.main.user_items.twofa.detail.sharing.TwofaSharingFragment;
import co.valrifen.android.main.user_items.twofa.detail.sharing.TwofaSharingFragment_MembersInjector;
import co.valrifen.android.main.user_items.twofa.detail.sharing.TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingModelFactory;
import co.valrifen.android.main.user_items.twofa.detail.sharing.TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingPresenterFactory;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one provider per shared binding. The non-static inner component classes below read these
 * fields whenever inject runs, so every field must be assigned before any fragment is injected. A
 * field that is still null fails with a NullPointerException on get().
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * A per-screen component that wraps one TwofaSettingsFragmentModule. Because it is an inner
   * class, it draws every other dependency from the enclosing component's providers.
   */
  private final class TwofaSettingsFragmentComponentImpl implements TwofaSettingsFragment.TwofaSettingsFragmentComponent {
    private final TwofaSettingsFragment.TwofaSettingsFragmentModule twofaSettingsFragmentModule;

    private TwofaSettingsFragmentComponentImpl(TwofaSettingsFragment.TwofaSettingsFragmentModule twofaSettingsFragmentModuleParam) {
      // The module is required. A null throws here, at construction, rather than later when the
      // presenter is built.
      this.twofaSettingsFragmentModule = Preconditions.checkNotNull(twofaSettingsFragmentModuleParam);
    }

    @Override
    public void inject(TwofaSettingsFragment settingsFragment) {
      // The returned fragment is discarded. Injection works by mutating the instance that was
      // passed in.
      injectTwofaSettingsFragment(settingsFragment);
    }

    /**
     * Returns the same instance so the call can be chained. The annotation lets callers ignore
     * that return value.
     */
    @CanIgnoreReturnValue
    private TwofaSettingsFragment injectTwofaSettingsFragment(TwofaSettingsFragment instance) {
      // Every fragment here first gets the base-class main-thread handler, and only then its own
      // presenter and fields.
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The model is built inside the presenter call, so it exists only as a presenter argument
      // and is never stored on the fragment. Java evaluates arguments left to right, so the event
      // bus is fetched before the model and the remaining providers after it.
      TwofaSettingsFragment_MembersInjector.injectTwofaSettingsPresenter(instance, Preconditions.checkNotNull(TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsPresenterFactory.proxyProvideTwofaSettingsPresenter(twofaSettingsFragmentModule, provideEventBusProvider.get(), Preconditions.checkNotNull(TwofaSettingsFragment_TwofaSettingsFragmentModule_ProvideTwofaSettingsModelFactory.proxyProvideTwofaSettingsModel(twofaSettingsFragmentModule, provideSocketProvider.get(), provideRealmConfigurationProvider.get(), provideRealmProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), providesPreferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      // The image loader and event bus go onto the fragment after the presenter is set. Each comes
      // from its own get() call, separate from the ones made for the presenter.
      TwofaSettingsFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      TwofaSettingsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern as the settings component, using a TwofaSharingFragmentModule.
   */
  private final class TwofaSharingFragmentComponentImpl implements TwofaSharingFragment.TwofaSharingFragmentComponent {
    private final TwofaSharingFragment.TwofaSharingFragmentModule twofaSharingFragmentModule;

    private TwofaSharingFragmentComponentImpl(TwofaSharingFragment.TwofaSharingFragmentModule twofaSharingFragmentModuleParam) {
      this.twofaSharingFragmentModule = Preconditions.checkNotNull(twofaSharingFragmentModuleParam);
    }

    @Override
    public void inject(TwofaSharingFragment twofaSharingFragment) {
      injectTwofaSharingFragment(twofaSharingFragment);
    }

    @CanIgnoreReturnValue
    private TwofaSharingFragment injectTwofaSharingFragment(TwofaSharingFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // Despite its name, injectAdSharingPresenter receives the presenter built from the twofa
      // sharing factories. The sharing model depends on the realm alone.
      TwofaSharingFragment_MembersInjector.injectAdSharingPresenter(instance, Preconditions.checkNotNull(TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingPresenterFactory.proxyProvideTwofaSharingPresenter(twofaSharingFragmentModule, provideAnalyticsModelProvider.get(), Preconditions.checkNotNull(TwofaSharingFragment_TwofaSharingFragmentModule_ProvideTwofaSharingModelFactory.proxyProvideTwofaSharingModel(twofaSharingFragmentModule, provideRealmProvider.get()), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"));
      TwofaSharingFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      TwofaSharingFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern, using a TwofaInfoFragmentModule. Its presenter takes the most shared models of
   * these screens, including the MykiPresenter.
   */
  private final class TwofaInfoFragmentComponentImpl implements TwofaInfoFragment.TwofaInfoFragmentComponent {
    private final TwofaInfoFragment.TwofaInfoFragmentModule twofaInfoFragmentModule;

    private TwofaInfoFragmentComponentImpl(TwofaInfoFragment.TwofaInfoFragmentModule twofaInfoFragmentModuleParam) {
      this.twofaInfoFragmentModule = Preconditions.checkNotNull(twofaInfoFragmentModuleParam);
    }

    @Override
    public void inject(TwofaInfoFragment twofaInfoFragment) {
      injectTwofaInfoFragment(twofaInfoFragment);
    }

    @CanIgnoreReturnValue
    private TwofaInfoFragment injectTwofaInfoFragment(TwofaInfoFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The database model goes both to the info model and to the presenter, through two get()
      // calls.
      TwofaInfoFragment_MembersInjector.injectTwofaInfoPresenter(instance, Preconditions.checkNotNull(TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoPresenterFactory.proxyProvideTwofaInfoPresenter(twofaInfoFragmentModule, provideAnalyticsModelProvider.get(), Preconditions.checkNotNull(TwofaInfoFragment_TwofaInfoFragmentModule_ProvideTwofaInfoModelFactory.proxyProvideTwofaInfoModel(twofaInfoFragmentModule, provideRealmProvider.get(), provideDatabaseModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideEventBusProvider.get(), provideDatabaseModelProvider.get(), provideMykiPresenterProvider.get(), providesPreferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      TwofaInfoFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      TwofaInfoFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern, using a TwofaDetailFragmentModule. Only the image loader is injected onto this
   * fragment after the presenter.
   */
  private final class TwofaDetailFragmentComponentImpl implements TwofaDetailFragment.TwofaDetailFragmentComponent {
    private final TwofaDetailFragment.TwofaDetailFragmentModule twofaDetailFragmentModule;

    private TwofaDetailFragmentComponentImpl(TwofaDetailFragment.TwofaDetailFragmentModule twofaDetailFragmentModuleParam) {
      this.twofaDetailFragmentModule = Preconditions.checkNotNull(twofaDetailFragmentModuleParam);
    }

    @Override
    public void inject(TwofaDetailFragment twofaDetailFragment) {
      injectTwofaDetailFragment(twofaDetailFragment);
    }

    @CanIgnoreReturnValue
    private TwofaDetailFragment injectTwofaDetailFragment(TwofaDetailFragment instance) {
      // The detail presenter also receives the share model, which no other screen here uses.
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The socket, event bus and preference providers are each called twice here, once for the
      // model and once for the presenter. Whether both calls return the same object depends on how
      // that provider is bound, not on this line.
      TwofaDetailFragment_MembersInjector.injectTwofaDetailPresenter(instance, Preconditions.checkNotNull(TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailPresenterFactory.proxyProvideTwofaDetailPresenter(twofaDetailFragmentModule, provideEventBusProvider.get(), Preconditions.checkNotNull(TwofaDetailFragment_TwofaDetailFragmentModule_ProvideTwofaDetailModelFactory.proxyProvideTwofaDetailModel(twofaDetailFragmentModule, provideSocketProvider.get(), provideRealmConfigurationProvider.get(), provideRealmProvider.get(), providesPreferenceModelProvider.get(), provideDatabaseModelProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideShareModelProvider.get(), providesPreferenceModelProvider.get(), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideSocketProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      TwofaDetailFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern, using a LinkAccountFragmentModule. This fragment also gets the preference model,
   * analytics and a realm directly, alongside its presenter.
   */
  private final class LinkAccountFragmentComponentImpl implements LinkAccountFragment.LinkAccountFragmentComponent {
    private final LinkAccountFragment.LinkAccountFragmentModule linkAccountFragmentModule;

    private LinkAccountFragmentComponentImpl(LinkAccountFragment.LinkAccountFragmentModule linkAccountFragmentModuleParam) {
      this.linkAccountFragmentModule = Preconditions.checkNotNull(linkAccountFragmentModuleParam);
    }

    @Override
    public void inject(LinkAccountFragment linkAccountFragment) {
      injectLinkAccountFragment(linkAccountFragment);
    }

    @CanIgnoreReturnValue
    private LinkAccountFragment injectLinkAccountFragment(LinkAccountFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The accounts model takes only the realm. Analytics and the event bus go to the presenter,
      // and analytics is also injected straight into the fragment below.
      LinkAccountFragment_MembersInjector.injectAccountsPresenter(instance, Preconditions.checkNotNull(LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsPresenterFactory.proxyProvideAccountsPresenter(linkAccountFragmentModule, Preconditions.checkNotNull(LinkAccountFragment_LinkAccountFragmentModule_ProvideAccountsModelFactory.proxyProvideAccountsModel(linkAccountFragmentModule, provideRealmProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAnalyticsModelProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      LinkAccountFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      LinkAccountFragment_MembersInjector.injectAnalyticsModel(instance, provideAnalyticsModelProvider.get());
      LinkAccountFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      LinkAccountFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      // This realm is a separate get() call from the one passed to the accounts model above. The
      // fragment and the model share an instance only if that provider returns the same one each
      // time.
      LinkAccountFragment_MembersInjector.injectRealmUi(instance, provideRealmProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern, using an AddTwofaFragmentModule.
   */
  private final class AddTwofaFragmentComponentImpl implements AddTwofaFragment.AddTwofaFragmentComponent {
    private final AddTwofaFragment.AddTwofaFragmentModule addTwofaFragmentModule;

    private AddTwofaFragmentComponentImpl(AddTwofaFragment.AddTwofaFragmentModule addTwofaFragmentModuleParam) {
      this.addTwofaFragmentModule = Preconditions.checkNotNull(addTwofaFragmentModuleParam);
    }

    @Override
    public void inject(AddTwofaFragment addTwofaFragment) {
      injectAddTwofaFragment(addTwofaFragment);
    }

    @CanIgnoreReturnValue
    private AddTwofaFragment injectAddTwofaFragment(AddTwofaFragment instance) {
      BaseFragment_MembersInjector.injectMainThreadHandler(instance, provideMainThreadHandlerProvider.get());
      // The add model needs both the realm and its configuration, passed in that argument order,
      // which differs from the settings and detail models.
      AddTwofaFragment_MembersInjector.injectAddTwofaPresenter(instance, Preconditions.checkNotNull(AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaPresenterFactory.proxyProvideAddTwofaPresenter(addTwofaFragmentModule, Preconditions.checkNotNull(AddTwofaFragment_AddTwofaFragmentModule_ProvideAddTwofaModelFactory.proxyProvideAddTwofaModel(addTwofaFragmentModule, provideSocketProvider.get(), provideRealmProvider.get(), provideRealmConfigurationProvider.get(), provideDatabaseModelProvider.get(), providesPreferenceModelProvider.get(), provideEventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method"), provideAsyncJobsObserverProvider.get(), provideAnalyticsModelProvider.get(), provideEventBusProvider.get(), providesPreferenceModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
      AddTwofaFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      AddTwofaFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      AddTwofaFragment_MembersInjector.injectPreferenceModel(instance, providesPreferenceModelProvider.get());
      return instance;
    }
  }

  /**
   * Wraps a TwofaFragmentModule. The constructor rejects a null module in the same way as the
   * other components.
   */
  private final class TwofaFragmentComponentImpl implements TwofaFragment.TwofaFragmentComponent {
    private final TwofaFragment.TwofaFragmentModule twofaFragmentModule;

    private TwofaFragmentComponentImpl(TwofaFragment.TwofaFragmentModule twofaFragmentModuleParam) {
      this.twofaFragmentModule = Preconditions.checkNotNull(twofaFragmentModuleParam);
    }

    @Override
    public void inject(TwofaFragment twofaFragment) {
      injectTwofaFragment(twofaFragment);
    }
  }
}
