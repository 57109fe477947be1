/*
 * Fills the injected fields of an IntroFragment from three providers it keeps from construction.
 * injectMembers asks each provider for a value at the moment it is called and hands that value to
 * a static setter, so a setter can also be called alone with a value already in hand. Nothing is
 * cached, so injecting twice asks every provider twice.
 */
package co.valrifen.android.signup.intro;

import android.os.Handler;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for IntroFragment, with the handler field of BaseFragment first.
 * It assigns the fields directly, so they cannot be private.
 */
public final class IntroFragment_MembersInjector
    implements MembersInjector<IntroFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  /**
   * Only stores the providers. None of them is asked for a value until injectMembers runs.
   */
  public IntroFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.analyticsModelProvider = analyticsModelProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<IntroFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new IntroFragment_MembersInjector(
        mainThreadHandlerProvider,
        analyticsModelProvider,
        preferenceModelProvider);
  }

  @Override
  public void injectMembers(IntroFragment instance) {
    // The base class field is set before the fragment's own two. No setter reads another field, so
    // the order only follows the class hierarchy.
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    injectAnalyticsModel(instance, analyticsModelProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  /**
   * Assigns the given value as it is, with no null check. A null passed in is stored as null.
   */
  public static void injectAnalyticsModel(
      IntroFragment instance, AnalyticsModel analyticsModel) {
    instance.analyticsModel = analyticsModel;
  }

  public static void injectPreferenceModel(
      IntroFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}

