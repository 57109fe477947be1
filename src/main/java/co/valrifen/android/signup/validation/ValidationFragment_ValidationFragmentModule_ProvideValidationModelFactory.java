/*
 * Builds a ValidationModel by asking five providers for the socket, event bus, Realm
 * configuration, preference model and database model, then passing them to the module's
 * provideValidationModel. get() makes this call with a null check on the result.
 * proxyProvideValidationModel makes the same call with values already in hand and no check. create
 * and the constructor only store the module and the providers.
 */
package co.valrifen.android.signup.validation;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for ValidationFragment.ValidationFragmentModule#provideValidationModel;
 * every get() builds a new instance.
 */
public final class ValidationFragment_ValidationFragmentModule_ProvideValidationModelFactory
    implements Factory<ValidationModel> {
  /**
   * The module whose provides method does the building. Apart from these references, the factory
   * holds no state.
   */
  private final ValidationFragment.ValidationFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  /**
   * Nothing is asked of the providers here. All the work starts in get().
   */
  public ValidationFragment_ValidationFragmentModule_ProvideValidationModelFactory(
      ValidationFragment.ValidationFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public ValidationModel get() {
    // Each dependency provider is asked once per get(), in the order of the module method's
    // parameters. If the module method returns null, checkNotNull throws a NullPointerException
    // with the message below instead of handing null to whatever is being injected.
    return Preconditions.checkNotNull(
        module.provideValidationModel(
            socketProvider.get(),
            eventBusProvider.get(),
            realmConfigurationProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the result as a Factory.
   */
  public static Factory<ValidationModel> create(
      ValidationFragment.ValidationFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> eventBusProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new ValidationFragment_ValidationFragmentModule_ProvideValidationModelFactory(
        module,
        socketProvider,
        eventBusProvider,
        realmConfigurationProvider,
        preferenceModelProvider,
        databaseModelProvider);
  }

  /** Proxies {@link ValidationFragment.ValidationFragmentModule#provideValidationModel}. */
  public static ValidationModel proxyProvideValidationModel(
      ValidationFragment.ValidationFragmentModule instance,
      Socket socket,
      EventBus eventBus,
      RealmConfiguration realmConfiguration,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel) {
    // Returns whatever the module gives, null included, because this path skips the check made in
    // get().
    return instance.provideValidationModel(
        socket,
        eventBus,
        realmConfiguration,
        preferenceModel,
        databaseModel);
  }
}

