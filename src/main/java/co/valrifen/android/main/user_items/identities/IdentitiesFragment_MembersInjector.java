/*
 * Fills an IdentitiesFragment's injected fields from six providers. injectMembers first sets the
 * main-thread Handler through the base fragment's injector. It then assigns the presenter,
 * preferences, image loader, event bus and Realm, resolving each provider once per call. The
 * static inject methods write the fragment's package-private fields directly, which is why those
 * fields cannot be private.
 */
package co.valrifen.android.main.user_items.identities;

import android.os.Handler;

import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IdentitiesFragment_MembersInjector implements MembersInjector<IdentitiesFragment> {
    /**
     * Feeds the Handler field declared on BaseFragment, not a field of IdentitiesFragment itself.
     */
    private final Provider<Handler> mainThreadHandlerProvider;

    private final Provider<IdentitiesPresenter> identitiesPresenterProvider;

    private final Provider<PreferenceModel> preferenceModelProvider;

    private final Provider<MykiImageLoader> imageLoaderProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<Realm> realmUiProvider;

    public IdentitiesFragment_MembersInjector(Provider<Handler> mainThreadHandlerProvider,
                                              Provider<IdentitiesPresenter> identitiesPresenterProvider,
                                              Provider<PreferenceModel> preferenceModelProvider,
                                              Provider<MykiImageLoader> imageLoaderProvider,
                                              Provider<EventBus> eventBusProvider,
                                              Provider<Realm> realmUiProvider) {
        this.mainThreadHandlerProvider = mainThreadHandlerProvider;
        this.identitiesPresenterProvider = identitiesPresenterProvider;
        this.preferenceModelProvider = preferenceModelProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventBusProvider = eventBusProvider;
        this.realmUiProvider = realmUiProvider;
    }

    /**
     * Static entry point that takes the providers in the same order as the constructor.
     */
    public static MembersInjector<IdentitiesFragment> create(
            Provider<Handler> mainThreadHandlerProvider,
            Provider<IdentitiesPresenter> identitiesPresenterProvider,
            Provider<PreferenceModel> preferenceModelProvider,
            Provider<MykiImageLoader> imageLoaderProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Realm> realmUiProvider) {
        return new IdentitiesFragment_MembersInjector(mainThreadHandlerProvider,
                identitiesPresenterProvider,
                preferenceModelProvider,
                imageLoaderProvider,
                eventBusProvider,
                realmUiProvider);
    }

    @Override
    public void injectMembers(IdentitiesFragment instance) {
        // The base class field is set first, and the remaining assignments do not depend on each
        // other.
        BaseFragment_MembersInjector.injectMainThreadHandler(instance, mainThreadHandlerProvider.get());
        // Every provider is queried again on each injectMembers call, so injecting the same
        // fragment twice replaces all six fields.
        injectIdentitiesPresenter(instance, identitiesPresenterProvider.get());
        injectPreferenceModel(instance, preferenceModelProvider.get());
        injectImageLoader(instance, imageLoaderProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectRealmUi(instance, realmUiProvider.get());
    }

    /**
     * Each static injector is a plain field assignment with no null check, so a null from a
     * provider is stored as it is.
     */
    public static void injectIdentitiesPresenter(IdentitiesFragment instance,
                                                 IdentitiesPresenter identitiesPresenter) {
        instance.identitiesPresenter = identitiesPresenter;
    }

    public static void injectPreferenceModel(IdentitiesFragment instance,
                                             PreferenceModel preferenceModel) {
        instance.preferenceModel = preferenceModel;
    }

    public static void injectImageLoader(IdentitiesFragment instance,
                                         MykiImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectEventBus(IdentitiesFragment instance,
                                      EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * The fragment later queries this Realm for profiles and hands it to the adapter.
     */
    public static void injectRealmUi(IdentitiesFragment instance,
                                     Realm realmUi) {
        instance.realmUi = realmUi;
    }
}
