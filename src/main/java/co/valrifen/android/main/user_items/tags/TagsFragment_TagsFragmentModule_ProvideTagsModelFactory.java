/*
 * Supplies TagsModel to the graph: get reads the Realm configuration and Realm from their
 * providers and calls the module's provideTagsModel on each call, with no caching here, so each
 * call returns the new model that method builds.
 */
package co.valrifen.android.main.user_items.tags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class TagsFragment_TagsFragmentModule_ProvideTagsModelFactory implements Factory<TagsModel> {
  private final TagsFragment.TagsFragmentModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  private final Provider<Realm> realmProvider;

  public TagsFragment_TagsFragmentModule_ProvideTagsModelFactory(TagsFragment.TagsFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public TagsModel get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideTagsModel(realmConfigurationProvider.get(), realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagsModel> create(TagsFragment.TagsFragmentModule module,
      Provider<RealmConfiguration> realmConfigurationProvider, Provider<Realm> realmProvider) {
    return new TagsFragment_TagsFragmentModule_ProvideTagsModelFactory(module, realmConfigurationProvider, realmProvider);
  }

  /**
   * Calls the module directly with the given values, skipping the providers and the null check.
   */
  public static TagsModel proxyProvideTagsModel(TagsFragment.TagsFragmentModule instance,
      RealmConfiguration realmConfiguration, Realm realm) {
    return instance.provideTagsModel(realmConfiguration, realm);
  }
}
