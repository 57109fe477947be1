/*
 * Feeds CreditCardDetailModel into the dependency graph for the credit card detail screen. The
 * module's provide method does the building, and this class only gathers its five arguments from
 * providers. The static create and proxy methods let callers make the factory or call the module
 * directly.
 */
package co.valrifen.android.main.user_items.credit_cards.detail;

import co.valrifen.android.base.model.PreferenceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Calls CreditCardDetailFragmentModule#provideCreditCardDetailModel
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailModelFactory implements Factory<CreditCardDetailModel> {
  /**
   * The module instance whose provideCreditCardDetailModel builds the model; apart from it and the
   * providers the factory holds no state.
   */
  private final CreditCardDetailFragment.CreditCardDetailFragmentModule module;

  /**
   * One provider per argument of the provide method, in the order it takes them.
   */
  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailModelFactory(CreditCardDetailFragment.CreditCardDetailFragmentModule module, Provider<Socket> socketProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CreditCardDetailModel get() {
    // Each provider's get is called anew on every call, so whether the Socket, Realm and the rest
    // are shared or fresh depends on how those providers are scoped.
    return Preconditions.checkNotNull(module.provideCreditCardDetailModel(socketProvider.get(), realmConfigurationProvider.get(), realmProvider.get(), preferenceModelProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory from a module and its five providers; no provider is called until get.
   */
  public static Factory<CreditCardDetailModel> create(CreditCardDetailFragment.CreditCardDetailFragmentModule module, Provider<Socket> socketProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider) {
    return new CreditCardDetailFragment_CreditCardDetailFragmentModule_ProvideCreditCardDetailModelFactory(module, socketProvider, realmConfigurationProvider, realmProvider, preferenceModelProvider, eventBusProvider);
  }

  /**
   * Calls the module with ready values, bypassing both the providers and the null check that get
   * applies.
   */
  public static CreditCardDetailModel proxyProvideCreditCardDetailModel(CreditCardDetailFragment.CreditCardDetailFragmentModule instance, Socket socket, RealmConfiguration realmConfiguration, Realm realm, PreferenceModel preferenceModel, EventBus eventBus) {
    return instance.provideCreditCardDetailModel(socket, realmConfiguration, realm, preferenceModel, eventBus);
  }
}
