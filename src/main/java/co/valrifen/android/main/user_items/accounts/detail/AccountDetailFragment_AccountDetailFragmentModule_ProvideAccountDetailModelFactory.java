/*
 * Supplies AccountDetailModel instances to Dagger by calling
 * AccountDetailFragmentModule.provideAccountDetailModel. Its five inputs are a socket, a Realm
 * configuration, a Realm, preference storage and an event bus. Each get pulls a value from all
 * five providers in that order, so any sharing of instances is decided by those providers, not
 * here. The result is checked for null because the module method is not marked as allowed to
 * return null.
 */
package co.valrifen.android.main.user_items.accounts.detail;

import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailModelFactory
    implements Factory<AccountDetailModel> {
  /**
   * Module instance whose provide method builds the model; apart from it the factory holds only
   * providers.
   */
  private final AccountDetailFragment.AccountDetailFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailModelFactory(
      AccountDetailFragment.AccountDetailFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AccountDetailModel get() {
    // A null from the module method throws NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        module.provideAccountDetailModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            realmProvider.get(),
            preferenceModelProvider.get(),
            eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the given module and providers in a new factory; no provider is called until get.
   */
  public static Factory<AccountDetailModel> create(
      AccountDetailFragment.AccountDetailFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {
    return new AccountDetailFragment_AccountDetailFragmentModule_ProvideAccountDetailModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        realmProvider,
        preferenceModelProvider,
        eventBusProvider);
  }

  /** Proxies {@link AccountDetailFragment.AccountDetailFragmentModule#provideAccountDetailModel(Socket, RealmConfiguration, Realm, PreferenceModel, EventBus)}. */
  public static AccountDetailModel proxyProvideAccountDetailModel(
      AccountDetailFragment.AccountDetailFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      Realm realm,
      PreferenceModel preferenceModel,
      EventBus eventBus) {
    // Calls the module method directly with values the caller already has, skipping both the
    // providers and the null check done in get.
    return instance.provideAccountDetailModel(
        socket, realmConfiguration, realm, preferenceModel, eventBus);
  }
}
