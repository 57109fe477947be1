/*
 * Fills the injectable fields of an EditTwofaFragment from four providers: the main thread
 * Handler, the presenter, the image loader and the EventBus. injectMembers sets the Handler
 * through BaseFragment_MembersInjector, which handles that inherited field. It then assigns the
 * three fields declared on the fragment itself through the static helpers below, which can also be
 * called one at a time.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditTwofaFragment_MembersInjector implements MembersInjector<EditTwofaFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<EditTwofaPresenter> editTwofaPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  public EditTwofaFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<EditTwofaPresenter> editTwofaPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.editTwofaPresenterProvider = editTwofaPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<EditTwofaFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<EditTwofaPresenter> editTwofaPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider) {
    return new EditTwofaFragment_MembersInjector(
        mainThreadHandlerProvider, editTwofaPresenterProvider, imageLoaderProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(EditTwofaFragment instance) {
    // The inherited handler is set first, then the fragment's own fields. Each provider is queried
    // once per injectMembers call, so injecting twice may hand the fragment a different presenter.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    injectEditTwofaPresenter(instance, editTwofaPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEditTwofaPresenter(
      EditTwofaFragment instance, EditTwofaPresenter editTwofaPresenter) {
    // Plain field assignment: the field must be visible within the package, and a null argument is
    // stored as is.
    instance.editTwofaPresenter = editTwofaPresenter;
  }

  public static void injectImageLoader(EditTwofaFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(EditTwofaFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
