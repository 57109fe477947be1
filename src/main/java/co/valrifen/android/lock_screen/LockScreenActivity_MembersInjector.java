/*
 * Dagger members injector for LockScreenActivity: it holds one provider per injected field and, on
 * injectMembers, asks each for a value and writes it straight into the activity's package-visible
 * fields.
 */
package co.valrifen.android.lock_screen;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.ViewModifier;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class LockScreenActivity_MembersInjector implements MembersInjector<LockScreenActivity> {
  private final Provider<ViewModifier> viewModifierProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public LockScreenActivity_MembersInjector(
      Provider<ViewModifier> viewModifierProvider, Provider<PreferenceModel> preferenceModelProvider) {  
    this.viewModifierProvider = viewModifierProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<LockScreenActivity> create(
      Provider<ViewModifier> viewModifierProvider, Provider<PreferenceModel> preferenceModelProvider) {
    return new LockScreenActivity_MembersInjector(viewModifierProvider, preferenceModelProvider);
  }

  /**
   * Fetches from each provider on every call, view modifier first, then preference model.
   */
  @Override
  public void injectMembers(LockScreenActivity instance) {  
    injectViewModifier(instance, viewModifierProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  /**
   * Static setters let other generated code fill a single field without building an injector; they
   * assign with no null check.
   */
  public static void injectViewModifier(LockScreenActivity instance, ViewModifier viewModifier) {
    instance.viewModifier = viewModifier;
  }

  public static void injectPreferenceModel(LockScreenActivity instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
