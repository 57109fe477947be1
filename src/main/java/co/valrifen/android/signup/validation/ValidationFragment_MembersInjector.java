/*
 * Fills the three injected fields of a ValidationFragment: the handler of its base class, the
 * presenter and the preference model. injectMembers asks each provider at call time and passes the
 * value to a static setter, so a setter can also be called alone with a value already in hand.
 * Nothing is kept between calls, so injecting twice asks every provider twice.
 */
package co.valrifen.android.signup.validation;

import android.os.Handler;

import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ValidationFragment, with the handler field of BaseFragment first.
 * It assigns the fields directly, so they cannot be private.
 */
public final class ValidationFragment_MembersInjector
    implements MembersInjector<ValidationFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<ValidationPresenter> validationPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  /**
   * Keeps the providers without asking any of them for a value yet.
   */
  public ValidationFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ValidationPresenter> validationPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.validationPresenterProvider = validationPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<ValidationFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<ValidationPresenter> validationPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    return new ValidationFragment_MembersInjector(
        mainThreadHandlerProvider,
        validationPresenterProvider,
        preferenceModelProvider);
  }

  @Override
  public void injectMembers(ValidationFragment instance) {
    BaseFragment_MembersInjector.injectMainThreadHandler(
        instance, mainThreadHandlerProvider.get());
    // The fragment's own fields are set after the base class field. No setter reads another field,
    // so the order changes nothing.
    injectValidationPresenter(instance, validationPresenterProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  public static void injectValidationPresenter(
      ValidationFragment instance, ValidationPresenter validationPresenter) {
    // Assigns the value unchecked. A null from the provider is stored as null.
    instance.validationPresenter = validationPresenter;
  }

  public static void injectPreferenceModel(
      ValidationFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}

