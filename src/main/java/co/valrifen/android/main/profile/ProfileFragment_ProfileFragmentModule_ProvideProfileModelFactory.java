/*
 * Produces ProfileModel instances for the profile fragment's dependency graph by delegating to the
 * module's provideProfileModel. The factory keeps the module and five providers. On each get() it
 * pulls a Socket, a RealmConfiguration, a DatabaseModel, a CompanyModel and a PreferenceModel,
 * passes them in that order and rejects a null result. The static proxy calls the same module
 * method with values supplied directly, skipping both the providers and the null check.
 */
package co.valrifen.android.main.profile;

import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new ProfileModel through the profile module on every get().
 */
public final class ProfileFragment_ProfileFragmentModule_ProvideProfileModelFactory implements Factory<ProfileModel> {
  /**
   * The module whose provideProfileModel does the actual construction; this factory only gathers
   * its arguments.
   */
  private final ProfileFragment.ProfileFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<CompanyModel> companyModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public ProfileFragment_ProfileFragmentModule_ProvideProfileModelFactory(
      ProfileFragment.ProfileFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.companyModelProvider = companyModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  /**
   * The providers are read in argument order before the module method runs. A null from the module
   * makes checkNotNull throw a NullPointerException with the message below instead of returning.
   */
  @Override
  public ProfileModel get() {
    return Preconditions.checkNotNull(
        module.provideProfileModel(
            socketProvider.get(),
            realmConfigurationProvider.get(),
            databaseModelProvider.get(),
            companyModelProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; the module and providers are kept as given, without
   * checks.
   */
  public static Factory<ProfileModel> create(
      ProfileFragment.ProfileFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<RealmConfiguration> realmConfigurationProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<CompanyModel> companyModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ProfileFragment_ProfileFragmentModule_ProvideProfileModelFactory(
        module,
        socketProvider,
        realmConfigurationProvider,
        databaseModelProvider,
        companyModelProvider,
        preferenceModelProvider);
  }

  /** Proxies {@link ProfileFragment.ProfileFragmentModule#provideProfileModel}. */
  public static ProfileModel proxyProvideProfileModel(
      ProfileFragment.ProfileFragmentModule instance,
      Socket socket,
      RealmConfiguration realmConfiguration,
      DatabaseModel databaseModel,
      CompanyModel companyModel,
      PreferenceModel preferenceModel) {
    // Unlike get(), a null returned by the module passes straight through to the caller here.
    return instance.provideProfileModel(socket, realmConfiguration, databaseModel, companyModel, preferenceModel);
  }
}
