/*
 * Fills the @Inject fields of a HistoryFragment from four providers. The main-thread Handler
 * declared by BaseFragment is set through BaseFragment's own injector. The presenter, image loader
 * and Realm are then written straight into the fragment's fields. Every injectMembers call asks
 * the providers again, so any unscoped dependency is new for each fragment.
 */
package co.valrifen.android.main.inbox.history;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<Handler> mainThreadHandlerProvider;

  private final Provider<HistoryPresenter> historyPresenterProvider;

  private final Provider<MykiImageLoader> imageLoaderProvider;

  private final Provider<Realm> realmUiProvider;

  public HistoryFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
      Provider<HistoryPresenter> historyPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider, Provider<Realm> realmUiProvider) {
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.historyPresenterProvider = historyPresenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.realmUiProvider = realmUiProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<Handler> mainThreadHandlerProvider,
      Provider<HistoryPresenter> historyPresenterProvider,
      Provider<MykiImageLoader> imageLoaderProvider, Provider<Realm> realmUiProvider) {
    return new HistoryFragment_MembersInjector(mainThreadHandlerProvider,
        historyPresenterProvider, imageLoaderProvider, realmUiProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // The base class field goes through BaseFragment_MembersInjector, which keeps the write to
    // that field with the code that knows about it.
    BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
    // The order of these three writes does not matter to each other; each reads its own provider
    // once.
    injectHistoryPresenter(instance, historyPresenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectRealmUi(instance, realmUiProvider.get());
  }

  public static void injectHistoryPresenter(HistoryFragment instance,
      HistoryPresenter historyPresenter) {
    instance.historyPresenter = historyPresenter;
  }

  public static void injectImageLoader(HistoryFragment instance, MykiImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRealmUi(HistoryFragment instance, Realm realmUi) {
    instance.realmUi = realmUi;
  }
}
