/*
 * Members injector that fills ADSharingFragment's injected fields. injectMembers first sets the
 * main-thread Handler through BaseFragment's injector, then the presenter, the image loader and
 * the event bus, each taken from its own provider at injection time. The static inject methods
 * write straight to the package-visible fields, which is why they live in the fragment's package.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ADSharingFragment_MembersInjector implements MembersInjector<ADSharingFragment> {

    private final Provider<Handler> mainThreadHandlerProvider;

    private final Provider<ADSharingPresenter> adSharingPresenterProvider;

    private final Provider<MykiImageLoader> imageLoaderProvider;

    private final Provider<EventBus> eventBusProvider;

    public ADSharingFragment_MembersInjector(final Provider<Handler> mainThreadHandlerProvider,
            final Provider<ADSharingPresenter> adSharingPresenterProvider,
            final Provider<MykiImageLoader> imageLoaderProvider,
            final Provider<EventBus> eventBusProvider) {
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.adSharingPresenterProvider = adSharingPresenterProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static constructor used during wiring; it only stores the providers and resolves nothing
     * until injectMembers runs.
     */
    public static MembersInjector<ADSharingFragment> create(
            final Provider<Handler> mainThreadHandlerProvider,
            final Provider<ADSharingPresenter> adSharingPresenterProvider,
            final Provider<MykiImageLoader> imageLoaderProvider,
            final Provider<EventBus> eventBusProvider) {
        return new ADSharingFragment_MembersInjector(mainThreadHandlerProvider, adSharingPresenterProvider,
                imageLoaderProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(final ADSharingFragment instance) {
        // The Handler field belongs to BaseFragment, so that class's injector is reused rather
        // than setting the field here.
        BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
        // Each provider is asked for a value once per injectMembers call.
        injectAdSharingPresenter(instance, adSharingPresenterProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }

    public static void injectAdSharingPresenter(final ADSharingFragment instance,
            final Object adSharingPresenter) {
        // Takes Object and casts, so a value of any other type fails with ClassCastException.
        instance.adSharingPresenter = (ADSharingPresenter) adSharingPresenter;
    }

    public static void injectImageLoader(final ADSharingFragment instance,
            final MykiImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectEventBus(final ADSharingFragment instance,
            final EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
