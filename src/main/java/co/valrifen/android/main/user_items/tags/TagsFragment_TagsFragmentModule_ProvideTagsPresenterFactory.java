/*
 * Supplies TagsPresenter instances to Dagger. It draws a job observer, an event bus, a tags model
 * and an analytics model from their providers and passes them to the tags module's
 * provideTagsPresenter. get() rejects a null result, and create builds the factory for a
 * component. proxyProvideTagsPresenter calls the module directly with given arguments and no null
 * check.
 */
package co.valrifen.android.main.user_items.tags;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TagsFragment_TagsFragmentModule_ProvideTagsPresenterFactory implements Factory<TagsPresenter> {
  private final TagsFragment.TagsFragmentModule module;

  private final Provider<AsyncJobsObserver> asyncJobsObserverProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TagsModel> tagsModelProvider;

  private final Provider<AnalyticsModel> analyticsModelProvider;

  public TagsFragment_TagsFragmentModule_ProvideTagsPresenterFactory(
      TagsFragment.TagsFragmentModule module, Provider<AsyncJobsObserver> asyncJobsObserverProvider,
      Provider<EventBus> eventBusProvider, Provider<TagsModel> tagsModelProvider,
      Provider<AnalyticsModel> analyticsModelProvider) {
    this.module = module;
    this.asyncJobsObserverProvider = asyncJobsObserverProvider;
    this.eventBusProvider = eventBusProvider;
    this.tagsModelProvider = tagsModelProvider;
    this.analyticsModelProvider = analyticsModelProvider;
  }

  @Override
  public TagsPresenter get() {
    // Providers are queried on every call in the module's parameter order, which here matches the
    // constructor's. A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTagsPresenter(asyncJobsObserverProvider.get(), eventBusProvider.get(), tagsModelProvider.get(), analyticsModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagsPresenter> create(TagsFragment.TagsFragmentModule module,
      Provider<AsyncJobsObserver> asyncJobsObserverProvider, Provider<EventBus> eventBusProvider,
      Provider<TagsModel> tagsModelProvider, Provider<AnalyticsModel> analyticsModelProvider) {
    return new TagsFragment_TagsFragmentModule_ProvideTagsPresenterFactory(module, asyncJobsObserverProvider, eventBusProvider, tagsModelProvider, analyticsModelProvider);
  }

  /**
   * Skips providers and the null check alike, so a null from the module reaches the caller.
   */
  public static TagsPresenter proxyProvideTagsPresenter(TagsFragment.TagsFragmentModule instance,
      AsyncJobsObserver asyncJobsObserver, EventBus eventBus, TagsModel tagsModel,
      AnalyticsModel analyticsModel) {
    return instance.provideTagsPresenter(asyncJobsObserver, eventBus, tagsModel, analyticsModel);
  }
}
