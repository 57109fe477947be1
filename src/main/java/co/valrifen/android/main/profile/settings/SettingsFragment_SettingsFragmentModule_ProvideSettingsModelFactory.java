/*
 * Builds a SettingsModel through SettingsFragmentModule from a socket, the preferences and the
 * database model. Each dependency is pulled from its provider at the moment get() runs. A null
 * from the module is turned into a NullPointerException with a fixed message instead of being
 * handed on. The static proxy calls the module directly with objects the caller already holds.
 */
package co.valrifen.android.main.profile.settings;

import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SettingsModel through the settings module on every get().
 */
public final class SettingsFragment_SettingsFragmentModule_ProvideSettingsModelFactory implements Factory<SettingsModel> {
  private final SettingsFragment.SettingsFragmentModule module;

  private final Provider<Socket> socketProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  public SettingsFragment_SettingsFragmentModule_ProvideSettingsModelFactory(
      SettingsFragment.SettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.databaseModelProvider = databaseModelProvider;
  }

  @Override
  public SettingsModel get() {
    // The providers are read in parameter order, socket first. checkNotNull throws at once if
    // provideSettingsModel returns null, since that method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideSettingsModel(
            socketProvider.get(),
            preferenceModelProvider.get(),
            databaseModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsModel> create(
      SettingsFragment.SettingsFragmentModule module,
      Provider<Socket> socketProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<DatabaseModel> databaseModelProvider) {
    return new SettingsFragment_SettingsFragmentModule_ProvideSettingsModelFactory(
        module,
        socketProvider,
        preferenceModelProvider,
        databaseModelProvider);
  }

  /** Proxies {@link SettingsFragment.SettingsFragmentModule#provideSettingsModel}. */
  public static SettingsModel proxyProvideSettingsModel(
      SettingsFragment.SettingsFragmentModule instance,
      Socket socket,
      PreferenceModel preferenceModel,
      DatabaseModel databaseModel) {
    // No providers and no null check here: whatever provideSettingsModel returns is passed back as
    // it is.
    return instance.provideSettingsModel(socket, preferenceModel, databaseModel);
  }
}
