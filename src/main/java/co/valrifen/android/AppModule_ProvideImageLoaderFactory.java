/*
 * Dagger Factory for the image loader. Every get() makes the module build a new GlideImageLoader,
 * so there is one shared loader only if the component caches this factory; a null fails the check
 * with the quoted message.
 */
package co.valrifen.android;

import co.valrifen.android.base.model.MykiImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideImageLoaderFactory implements Factory<MykiImageLoader> {
  private final AppModule module;

  public AppModule_ProvideImageLoaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MykiImageLoader get() {
    return Preconditions.checkNotNull(
        module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MykiImageLoader> create(AppModule module) {
    return new AppModule_ProvideImageLoaderFactory(module);
  }
}
