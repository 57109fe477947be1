/*
 * Sets the preference model field on an already-built RegistrationIntentService. A Provider is
 * captured at construction, and each injectMembers call asks it for a value and writes that value
 * straight into the field.
 */
package co.valrifen.android.base.notifications;

import co.valrifen.android.base.model.PreferenceModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector
    implements MembersInjector<RegistrationIntentService> {
  private final Provider<PreferenceModel> preferenceModelProvider;

  public RegistrationIntentService_MembersInjector(
      Provider<PreferenceModel> preferenceModelProvider) {
    this.preferenceModelProvider = preferenceModelProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(
      Provider<PreferenceModel> preferenceModelProvider) {
    return new RegistrationIntentService_MembersInjector(preferenceModelProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    // get() runs on every call, so whether injected services share one PreferenceModel depends on
    // how the provider is scoped.
    injectPreferenceModel(instance, preferenceModelProvider.get());
  }

  public static void injectPreferenceModel(
      RegistrationIntentService instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }
}
