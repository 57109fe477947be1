/*
 * Injects an EditCardFragment's fields. The main thread handler goes in first through the base
 * fragment's injector, then the presenter, image loader and event bus by direct assignment. Each
 * injectMembers call pulls a value from every provider again.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card;

import android.os.Handler;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injectable fields of EditCardFragment after the platform has created it, the base
 * class's handler first.
 */
public final class EditCardFragment_MembersInjector implements MembersInjector<EditCardFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<EditCardPresenter> editCardPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public EditCardFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider, Provider<EditCardPresenter> editCardPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.editCardPresenterProvider = editCardPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<EditCardFragment> create(Provider<Handler> mainThreadHandlerProvider, Provider<EditCardPresenter> editCardPresenterProvider, Provider<MykiImageLoader> imageLoaderProvider, Provider<EventBus> eventBusProvider) {
    return new EditCardFragment_MembersInjector(mainThreadHandlerProvider, editCardPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(EditCardFragment instance) {
    // The base-class field is filled first; the three fields after it do not depend on each other.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectEditCardPresenter(instance, editCardPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field with no checks, so the field must stay visible to this class in the same
   * package. The static form lets a single field be set without building an injector.
   */
  public static void injectEditCardPresenter(EditCardFragment instance, EditCardPresenter editCardPresenter) {
    instance.editCardPresenter = editCardPresenter;
  }

  public static void injectImageLoader(EditCardFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(EditCardFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
