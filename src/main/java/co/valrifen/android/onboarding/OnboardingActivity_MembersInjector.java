/*
 * Dagger members injector for OnboardingActivity. injectMembers takes one ViewModifier from the
 * provider and hands it to the static injectViewModifier, which writes the activity's
 * package-visible field. Other generated code can also call that static method directly.
 */
package co.valrifen.android.onboarding;

import co.valrifen.android.base.ui.ViewModifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<ViewModifier> viewModifierProvider;

  public OnboardingActivity_MembersInjector(Provider<ViewModifier> viewModifierProvider) {
    this.viewModifierProvider = viewModifierProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<ViewModifier> viewModifierProvider) {
    return new OnboardingActivity_MembersInjector(viewModifierProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The provider is asked once per injectMembers call, so whether each activity gets a shared or
    // a new modifier depends on how the provider is scoped.
    injectViewModifier(instance, viewModifierProvider.get());
  }

  public static void injectViewModifier(OnboardingActivity instance,
      ViewModifier viewModifier) {
    instance.viewModifier = viewModifier;
  }
}
