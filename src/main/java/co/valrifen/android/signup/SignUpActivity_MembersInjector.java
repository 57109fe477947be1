/*
 * Dagger member injector for SignUpActivity. It holds one Provider per injected field, and
 * injectMembers asks each provider for a value and assigns it straight into the activity's
 * package-private fields, view modifier first, then analytics model. The static inject methods let
 * the same assignment be done one field at a time.
 */
package co.valrifen.android.signup;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.ViewModifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<ViewModifier> viewModifierProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public SignUpActivity_MembersInjector(
      Provider<ViewModifier> viewModifierProvider, Provider<AnalyticsModel> analyticsModelProvider) {
    this.viewModifierProvider = viewModifierProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<ViewModifier> viewModifierProvider, Provider<AnalyticsModel> analyticsModelProvider) {
    return new SignUpActivity_MembersInjector(viewModifierProvider, analyticsModelProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // get is called on every injection, so whether the activity receives a shared or a fresh
    // instance is up to each provider.
    injectViewModifier(instance, viewModifierProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
  }

  public static void injectViewModifier(SignUpActivity instance, ViewModifier viewModifier) {
    instance.viewModifier = viewModifier;
  }

  public static void injectAnalyticsModel(SignUpActivity instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }
}
