/*
 * Builds an IdentityInfoPresenter on request by resolving five dependencies from their providers
 * and passing them, in the module method's parameter order, to provideIdentityInfoPresenter. The
 * model comes from its own provider, which can be the model factory in this package, so each
 * presenter may receive a freshly built model. A null result from the module is rejected with a
 * NullPointerException carrying the message shown. create is a static shortcut for the
 * constructor, and the proxy calls the module directly with values the caller supplies.
 */
package co.valrifen.android.main.user_items.identities.detail.info;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.main.user_items.identities.detail.info.IdentityInfoFragment.IdentityInfoFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoPresenterFactory
    implements Factory<IdentityInfoPresenter> {
  private final IdentityInfoFragmentModule module;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  private final Provider<IdentityInfoModel> identityInfoModelProvider;

  private final Provider<DatabaseModel> databaseModelProvider;

  private final Provider<MykiPresenter> mykiPresenterProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  public IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoPresenterFactory(
      IdentityInfoFragmentModule module,
      Provider<AnalyticsModel> analyticsModelProvider,
      Provider<IdentityInfoModel> identityInfoModelProvider,
      Provider<DatabaseModel> databaseModelProvider,
      Provider<MykiPresenter> mykiPresenterProvider,
      Provider<PreferenceModel> preferenceModelProvider) {
    this.module = module;
    this.analyticsModelProvider = analyticsModelProvider;
    this.identityInfoModelProvider = identityInfoModelProvider;
    this.databaseModelProvider = databaseModelProvider;
    this.mykiPresenterProvider = mykiPresenterProvider;
    this.preferenceModelProvider = preferenceModelProvider;
  }

  @Override
  public IdentityInfoPresenter get() {
    // Argument order must match the module method exactly: analytics, identity model, database,
    // MykiPresenter, preferences. Reordering providers of different types would not compile, but
    // the order still has to follow the signature.
    return Preconditions.checkNotNull(
        module.provideIdentityInfoPresenter(
            analyticsModelProvider.get(),
            identityInfoModelProvider.get(),
            databaseModelProvider.get(),
            mykiPresenterProvider.get(),
            preferenceModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; it takes the same arguments in the same order.
   */
  public static Factory<IdentityInfoPresenter>
      create(
          IdentityInfoFragmentModule module,
          Provider<AnalyticsModel> analyticsModelProvider,
          Provider<IdentityInfoModel> identityInfoModelProvider,
          Provider<DatabaseModel> databaseModelProvider,
          Provider<MykiPresenter> mykiPresenterProvider,
          Provider<PreferenceModel> preferenceModelProvider) {
    return new IdentityInfoFragment_IdentityInfoFragmentModule_ProvideIdentityInfoPresenterFactory(
        module,
        analyticsModelProvider,
        identityInfoModelProvider,
        databaseModelProvider,
        mykiPresenterProvider,
        preferenceModelProvider);
  }

  /**
   * Proxies {@link IdentityInfoFragmentModule#provideIdentityInfoPresenter(AnalyticsModel,
   * IdentityInfoModel, DatabaseModel, MykiPresenter, PreferenceModel)}.
   */
  public static IdentityInfoPresenter proxyProvideIdentityInfoPresenter(
      IdentityInfoFragmentModule instance,
      AnalyticsModel analyticsModel,
      IdentityInfoModel identityInfoModel,
      DatabaseModel databaseModel,
      MykiPresenter mykiPresenter,
      PreferenceModel preferenceModel) {
    // Skips the providers and the null check, so any value the caller passes, null included,
    // reaches the module as is.
    return instance.provideIdentityInfoPresenter(
        analyticsModel, identityInfoModel, databaseModel, mykiPresenter, preferenceModel);
  }
}
