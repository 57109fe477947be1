/*
 * Wraps IdentityDetailFragmentModule.provideIdentityDetailModel as a Dagger Factory. The
 * constructor, or create, stores the module and one Provider per argument; get then pulls a value
 * from each provider and passes them to the module method. get rejects a null result, while
 * proxyProvideIdentityDetailModel calls the module directly with caller-supplied values and no
 * null check.
 */
package co.valrifen.android.main.user_items.identities.detail;

import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailModelFactory implements Factory<IdentityDetailModel> {
  private final IdentityDetailFragment.IdentityDetailFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailModelFactory(
      IdentityDetailFragment.IdentityDetailFragmentModule module, Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider,
      Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each get asks every provider once, in parameter order, and calls the module again, so repeated
   * calls build separate models.
   */
  @Override
  public IdentityDetailModel get() {
    // A null from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideIdentityDetailModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            realmProvider.get(),
            preferenceModelProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same module and providers.
   */
  public static Factory<IdentityDetailModel> create(
      IdentityDetailFragment.IdentityDetailFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new IdentityDetailFragment_IdentityDetailFragmentModule_ProvideIdentityDetailModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        realmProvider,
        preferenceModelProvider,
        eventBusProvider);
  }

  /**
   * Bypasses the providers and the null check; the caller supplies each value directly.
   */
  public static IdentityDetailModel proxyProvideIdentityDetailModel(
      IdentityDetailFragment.IdentityDetailFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      Realm realm,
      PreferenceModel preferenceModel,
      EventBus eventBus) {
    return instance.provideIdentityDetailModel(
        socket,
        realmConfiguration,
        realm,
        preferenceModel,
        eventBus);
  }
}
