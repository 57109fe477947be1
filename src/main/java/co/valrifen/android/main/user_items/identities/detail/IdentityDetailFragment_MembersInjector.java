/*
 * Fills an IdentityDetailFragment's dependency fields from five providers. The constructor and the
 * static create factory only store the providers. injectMembers takes one value from each provider
 * and writes it into the fragment: the main-thread Handler goes through
 * BaseFragment_MembersInjector, and the other four go through this class's static inject methods.
 * Those static setters can also be called alone to set a single field. Each injectMembers call
 * runs get() on every provider again, so how each provider is scoped decides whether the fragment
 * gets a shared or a new instance.
 */
package co.valrifen.android.main.user_items.identities.detail;

import android.os.Handler;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdentityDetailFragment_MembersInjector
        implements MembersInjector<IdentityDetailFragment> {
    /**
     * Providers are kept instead of values, so each injection asks for its objects at the moment
     * it runs.
     */
    private final Provider<Handler> mainThreadHandlerProvider;

    private final Provider<IdentityDetailPresenter> identityDetailPresenterProvider;

    private final Provider<MykiImageLoader> imageLoaderProvider;

    private final Provider<MykiPresenter> mykiPresenterProvider;

    private final Provider<EventBus> eventBusProvider;

    public IdentityDetailFragment_MembersInjector(
            Provider<Handler> mainThreadHandlerProvider,
            Provider<IdentityDetailPresenter> identityDetailPresenterProvider,
            Provider<MykiImageLoader> imageLoaderProvider,
            Provider<MykiPresenter> mykiPresenterProvider, Provider<EventBus> eventBusProvider) {
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.identityDetailPresenterProvider = identityDetailPresenterProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.mykiPresenterProvider = mykiPresenterProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<IdentityDetailFragment> create(
            Provider<Handler> mainThreadHandlerProvider,
            Provider<IdentityDetailPresenter> identityDetailPresenterProvider,
            Provider<MykiImageLoader> imageLoaderProvider,
            Provider<MykiPresenter> mykiPresenterProvider, Provider<EventBus> eventBusProvider) {
        return new IdentityDetailFragment_MembersInjector(
                mainThreadHandlerProvider,
                identityDetailPresenterProvider,
                imageLoaderProvider,
                mykiPresenterProvider,
                eventBusProvider);
    }

    @Override
    public void injectMembers(IdentityDetailFragment instance) {
        // The handler field belongs to the base fragment, so it is set through the base class's
        // own injector rather than assigned here.
        BaseFragment_MembersInjector.injectMainThreadHandler(
                instance, mainThreadHandlerProvider.get());
        injectIdentityDetailPresenter(instance, identityDetailPresenterProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectMykiPresenter(instance, mykiPresenterProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }

    public static void injectIdentityDetailPresenter(
            IdentityDetailFragment instance, IdentityDetailPresenter identityDetailPresenter) {
        // This is a direct field write from another class, so the fragment's field must be at
        // least package-visible; making it private would break this line.
        instance.identityDetailPresenter = identityDetailPresenter;
    }

    public static void injectImageLoader(
            IdentityDetailFragment instance, MykiImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectMykiPresenter(
            IdentityDetailFragment instance, MykiPresenter mykiPresenter) {
        instance.mykiPresenter = mykiPresenter;
    }

    public static void injectEventBus(IdentityDetailFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
