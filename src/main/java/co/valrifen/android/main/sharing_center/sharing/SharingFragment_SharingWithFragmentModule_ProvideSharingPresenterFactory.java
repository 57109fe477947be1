/*
 * On every get(), the model and the analytics model are pulled from their providers and passed to
 * the module's provideSharingPresenter. Nothing is cached, so each call builds a new presenter.
 * The result is null-checked before it is returned.
 */
package co.valrifen.android.main.sharing_center.sharing;

import co.valrifen.android.base.model.AnalyticsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that builds a SharingPresenter from the module on each get().
 */
public final class SharingFragment_SharingWithFragmentModule_ProvideSharingPresenterFactory
    implements Factory<SharingPresenter> {
  private final SharingFragment.SharingWithFragmentModule module;

  /**
   * Each get() on this provider may itself build a new SharingModel, through the model factory.
   */
  private final Provider<SharingModel> sharingModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public SharingFragment_SharingWithFragmentModule_ProvideSharingPresenterFactory(
      SharingFragment.SharingWithFragmentModule module, Provider<SharingModel> sharingModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.sharingModelProvider = sharingModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public SharingPresenter get() {
    // checkNotNull throws a NullPointerException with this message if the module ever returns
    // null.
    return Preconditions.checkNotNull(
        module.provideSharingPresenter(sharingModelProvider.get(), analyticsModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static factory takes the same arguments as the constructor; the component uses it to
   * obtain the factory.
   */
  public static Factory<SharingPresenter> create(SharingFragment.SharingWithFragmentModule module,
      Provider<SharingModel> sharingModelProvider, Provider<AnalyticsModel> analyticsModelProvider) {
    return new SharingFragment_SharingWithFragmentModule_ProvideSharingPresenterFactory(module,
        sharingModelProvider, analyticsModelProvider);
  }

  /** The model arrives as Object, as in the other generated proxies that take a model. */
  public static SharingPresenter proxyProvideSharingPresenter(
      SharingFragment.SharingWithFragmentModule instance, Object sharingModel,
      AnalyticsModel analyticsModel) {
    // The cast fails with a ClassCastException if the object passed in is not a SharingModel.
    return instance.provideSharingPresenter((SharingModel) sharingModel, analyticsModel);
  }
}
