/*
 * Supplies a NotificationsModel by reading a RealmConfiguration and the UI Realm from their
 * providers and passing both to the fragment module's provideNotificationsModel. get() repeats
 * this whole lookup on every call. The static proxy makes the same module call with values the
 * caller already holds.
 */
package co.valrifen.android.main.inbox.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Dagger factory that builds a NotificationsModel from the module on each get().
 */
public final class NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsModelFactory
    implements Factory<NotificationsModel> {
  private final NotificationsFragment.NotificationsFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmUiProvider;

  public NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsModelFactory(
      NotificationsFragment.NotificationsFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmUiProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmUiProvider = realmUiProvider;
  }

  @Override
  public NotificationsModel get() {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so a caller of get() never receives null. The configuration provider is read before the UI
    // Realm provider.
    return Preconditions.checkNotNull(
        module.provideNotificationsModel(realmConfigurationProvider.get(), realmUiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationsModel> create(
      NotificationsFragment.NotificationsFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmUiProvider) {
    return new NotificationsFragment_NotificationsFragmentModule_ProvideNotificationsModelFactory(
        module, realmConfigurationProvider, realmUiProvider);
  }

  /** Calls the module directly, without the null check of get(). */
  public static NotificationsModel proxyProvideNotificationsModel(
      NotificationsFragment.NotificationsFragmentModule instance,
      RealmConfiguration realmConfiguration, Realm realmUi) {
    return instance.provideNotificationsModel(realmConfiguration, realmUi);
  }
}
