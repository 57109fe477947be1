/*
 * Builds an IdCardDetailModel for Dagger by drawing a Socket, RealmConfiguration, Realm,
 * PreferenceModel and EventBus from their providers and passing them to the fragment module's
 * provideIdCardDetailModel. The constructor and create only store the module and providers, so no
 * dependency is resolved until get is called. The static proxy method lets a caller invoke the
 * module method directly with ready values, bypassing both the providers and the null check.
 */
package co.valrifen.android.main.user_items.idcards.detail;

import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailModelFactory implements Factory<IdCardDetailModel> {
  /**
   * The module instance whose provide method actually constructs the model.
   */
  private final IdCardDetailFragment.IdCardDetailFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailModelFactory(
      IdCardDetailFragment.IdCardDetailFragmentModule module,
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
  public IdCardDetailModel get() {  
    // Every get call asks each provider again, so whether a model receives fresh or shared
    // dependencies depends on how those providers are scoped. If the module returns null, get
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIdCardDetailModel(
          socketProvider.get(),
          realmConfigurationProvider.get(),
          realmProvider.get(),
          preferenceModelProvider.get(),
          eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IdCardDetailModel> create(
      IdCardDetailFragment.IdCardDetailFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<Realm> realmProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<EventBus> eventBusProvider) {  
    return new IdCardDetailFragment_IdCardDetailFragmentModule_ProvideIdCardDetailModelFactory(module, socketProvider, realmConfigurationProvider, realmProvider, preferenceModelProvider, eventBusProvider);
  }

  public static IdCardDetailModel proxyProvideIdCardDetailModel(
      IdCardDetailFragment.IdCardDetailFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      Realm realm,
      PreferenceModel preferenceModel,
      EventBus eventBus) {  
    // Unlike get, this returns a null from the module unchecked.
    return instance.provideIdCardDetailModel(socket, realmConfiguration, realm, preferenceModel, eventBus);
  }
}
