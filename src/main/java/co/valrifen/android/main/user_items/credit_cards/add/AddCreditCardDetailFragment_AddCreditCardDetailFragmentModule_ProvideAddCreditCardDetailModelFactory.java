/*
 * Dagger factory for the card form's model. It holds the module and six providers. Each get asks
 * every provider once, in the order socket, UI Realm, Realm configuration, database model,
 * preference model and event bus, and passes the values to the module's provide method. create
 * builds a factory from the same arguments, and the static proxy calls the provide method with
 * values the caller already has. Nothing is cached here; whether instances are shared depends on
 * the providers and the module.
 */
package co.valrifen.android.main.user_items.credit_cards.add;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Calls AddCreditCardDetailFragmentModule#provideAddCreditCardDetailModel
 * with values from its providers each time get is called; a null result fails at once instead
 * of being injected.
 */
public final class AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailModelFactory implements Factory<AddCreditCardDetailModel> {
  /**
   * The module whose provide method builds the model on every get.
   */
  private final AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailModelFactory(AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule module, Provider<Socket> socketProvider, Provider<Realm> realmProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<DatabaseModel> databaseModelProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmProvider = realmProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AddCreditCardDetailModel get() {
    // The providers are asked in argument order. Preconditions.checkNotNull throws a
    // NullPointerException with this message if the module returns null, so a null never reaches
    // the fragment.
    return Preconditions.checkNotNull(module.provideAddCreditCardDetailModel(socketProvider.get(), realmProvider.get(), realmConfigurationProvider.get(), databaseModelProvider.get(), preferenceModelProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; callers get it typed as the Factory interface.
   */
  public static Factory<AddCreditCardDetailModel> create(AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule module, Provider<Socket> socketProvider, Provider<Realm> realmProvider, Provider<RealmConfiguration> realmConfigurationProvider, Provider<DatabaseModel> databaseModelProvider, Provider<PreferenceModel> preferenceModelProvider, Provider<EventBus> eventBusProvider) {
    return new AddCreditCardDetailFragment_AddCreditCardDetailFragmentModule_ProvideAddCreditCardDetailModelFactory(module, socketProvider, realmProvider, realmConfigurationProvider, databaseModelProvider, preferenceModelProvider, eventBusProvider);
  }

  /**
   * Calls the provide method directly with given values and, unlike get, performs no null check on
   * the result.
   */
  public static AddCreditCardDetailModel proxyProvideAddCreditCardDetailModel(AddCreditCardDetailFragment.AddCreditCardDetailFragmentModule instance, Socket socket, Realm realm, RealmConfiguration realmConfiguration, DatabaseModel databaseModel, PreferenceModel preferenceModel, EventBus eventBus) {
    return instance.provideAddCreditCardDetailModel(socket, realm, realmConfiguration, databaseModel, preferenceModel, eventBus);
  }
}
