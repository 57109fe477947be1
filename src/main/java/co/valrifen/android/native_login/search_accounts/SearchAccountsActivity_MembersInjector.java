/*
 * Fills the three injected fields of SearchAccountsActivity: the view modifier, the event bus and
 * the preferences. injectMembers takes one value from each provider, in that order, and hands it
 * to a static setter that writes the package-visible field directly. The setters can also be
 * called on their own with a value already at hand. Injection has to happen before any of these
 * fields is read.
 */
package co.valrifen.android.native_login.search_accounts;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.ViewModifier;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchAccountsActivity_MembersInjector
    implements MembersInjector<SearchAccountsActivity> {
  private final Provider<ViewModifier> viewModifierProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public SearchAccountsActivity_MembersInjector(
      Provider<ViewModifier> viewModifierProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.viewModifierProvider = viewModifierProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<SearchAccountsActivity> create(
      Provider<ViewModifier> viewModifierProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new SearchAccountsActivity_MembersInjector(
        viewModifierProvider, eventBusProvider, preferenceModelProvider);
  }

  @Override
  public void injectMembers(SearchAccountsActivity instance) {
    // Each get() asks its provider for a value at injection time; whether that value is shared
    // depends on how the provider was bound.
    injectViewModifier(instance, viewModifierProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  public static void injectViewModifier(SearchAccountsActivity instance,
      ViewModifier viewModifier) {
    instance.viewModifier = viewModifier;
  }

  public static void injectEventBus(SearchAccountsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(SearchAccountsActivity instance,
      PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
