/*
 * Dagger members injector for CreatePinCodeFragment. injectMembers first fills the base class's
 * main-thread handler through BaseFragment's own injector. It then sets analyticsModel. Each
 * provider is asked once per call.
 */
package co.valrifen.android.onboarding.create_pin_code;

import android.os.Handler;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePinCodeFragment_MembersInjector implements MembersInjector<CreatePinCodeFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public CreatePinCodeFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  public static MembersInjector<CreatePinCodeFragment> create(
      Provider<Handler> mainThreadHandlerProvider, Provider<AnalyticsModel> analyticsModelProvider) {
    return new CreatePinCodeFragment_MembersInjector(mainThreadHandlerProvider, analyticsModelProvider);
  }

  @Override
  public void injectMembers(CreatePinCodeFragment instance) {
    // The inherited member is filled through the base class injector's static method, because that
    // field belongs to BaseFragment. Base class members are injected before the subclass's own.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
  }

  public static void injectAnalyticsModel(CreatePinCodeFragment instance,
      AnalyticsModel analyticsModel) {
    // A direct field write that needs package access. That is why the injector shares the
    // fragment's package.
    instance.analyticsModel = analyticsModel;
  }
}
