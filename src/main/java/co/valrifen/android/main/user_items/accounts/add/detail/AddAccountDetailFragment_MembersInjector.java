/*
 * Writes the fragment's @Inject fields from six providers, asking each provider once per
 * injectMembers call. The base fragment's main-thread handler is set first, through the base
 * class's injector; the five fields of this class follow in declaration order. The static inject
 * methods each assign a single field, so a caller with the values at hand can use them one by one.
 * They write the fragment's package-private fields directly, which only works while those fields
 * stay non-private and in this package.
 */
package co.valrifen.android.main.user_items.accounts.add.detail;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the injected fields of AddAccountDetailFragment.
 */
public final class AddAccountDetailFragment_MembersInjector implements MembersInjector<AddAccountDetailFragment> {
  /**
   * Feeds the handler field of the base fragment, not a field of this class.
   */
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<AddAccountDetailPresenter> addAccountDetailPresenterProvider;

  /**
   * Two providers of the same type, one for each image loader field; whether they hand out one
   * object depends on the binding behind them.
   */
  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PreferenceModel> preferenceModelProvider;

  private final Provider<MykiImageLoader> mykiImageLoaderProvider;

  public AddAccountDetailFragment_MembersInjector(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddAccountDetailPresenter> addAccountDetailPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> mykiImageLoaderProvider) {
    // Stored without checks: a null provider fails only on the first injectMembers call.
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.addAccountDetailPresenterProvider = addAccountDetailPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferenceModelProvider = preferenceModelProvider;
    this.mykiImageLoaderProvider = mykiImageLoaderProvider;
  }

  /**
   * Static form of the constructor, with the same arguments in the same order.
   */
  public static MembersInjector<AddAccountDetailFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<AddAccountDetailPresenter> addAccountDetailPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PreferenceModel> preferenceModelProvider,
      Provider<MykiImageLoader> mykiImageLoaderProvider) {
    return new AddAccountDetailFragment_MembersInjector(
        mainThreadHandlerProvider,
        addAccountDetailPresenterProvider,
        imageLoaderProvider,
        eventBusProvider,
        preferenceModelProvider,
        mykiImageLoaderProvider);
  }

  @Override
  public void injectMembers(AddAccountDetailFragment instance) {
    // The base fragment's handler is injected first, then this class's own fields.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // The presenter provider is asked here once per injected fragment, so an unscoped binding
    // gives each fragment its own presenter.
    injectAddAccountDetailPresenter(instance, addAccountDetailPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPreferenceModel(instance, preferenceModelProvider.get());
    injectMykiImageLoader(instance, mykiImageLoaderProvider.get());
  }

  /**
   * Plain assignment with no null check: a null argument leaves the field null.
   */
  public static void injectAddAccountDetailPresenter(AddAccountDetailFragment instance, AddAccountDetailPresenter addAccountDetailPresenter) {
    instance.addAccountDetailPresenter = addAccountDetailPresenter;
  }

  public static void injectImageLoader(AddAccountDetailFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(AddAccountDetailFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPreferenceModel(AddAccountDetailFragment instance, PreferenceModel preferenceModel) {
    instance.preferenceModel = preferenceModel;
  }

  public static void injectMykiImageLoader(AddAccountDetailFragment instance, MykiImageLoader mykiImageLoader) {
    // Same plain assignment for the second image loader field.
    instance.mykiImageLoader = mykiImageLoader;
  }
}
