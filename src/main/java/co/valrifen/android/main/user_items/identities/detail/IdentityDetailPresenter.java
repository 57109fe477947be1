/*
 * Drives the identity detail screen. It loads an identity by uuid through IdentityDetailModel,
 * passes its nickname, address lines and country to the bound IdentityDetailView, and decides
 * whether the edit button shows. bindView registers the presenter on the EventBus and unbindView
 * unregisters it, so the @Subscribe handlers receive events only while a view is bound; a
 * GoToInfoPageEvent becomes a call to the view's goToInfoPage. Every view call first checks view()
 * for null and is skipped when no view is attached.
 */
package co.valrifen.android.main.user_items.identities.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.ActivityResultEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.user_items.accounts.detail.events.GoToInfoPageEvent;
import co.valrifen.android.main.user_items.accounts.detail.events.RevokeSharingEvent;

import io.michaelrocks.libphonenumber.android.NumberParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import timber.log.Timber;

public class IdentityDetailPresenter extends Presenter<IdentityDetailView> {
    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;
    @NonNull private final EventBus eventBus;
    @NonNull private final IdentityDetailModel identityDetailModel;
    @NonNull private final ShareModel shareModel;
    @NonNull private final PreferenceModel preferenceModel;
    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final MykiPresenter mykiPresenter;

    IdentityDetailPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                            @NonNull final EventBus eventBus,
                            @NonNull final IdentityDetailModel identityDetailModel,
                            @NonNull final ShareModel shareModel,
                            @NonNull final PreferenceModel preferenceModel,
                            @NonNull final AsyncJobsObserver asyncJobsObserver,
                            @NonNull final AnalyticsModel analyticsModel,
                            @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
        this.identityDetailModel = identityDetailModel;
        this.shareModel = shareModel;
        this.preferenceModel = preferenceModel;
        this.analyticsModel = analyticsModel;
        this.mykiPresenter = mykiPresenter;
    }

    @Override
    public void bindView(@NonNull final IdentityDetailView view) {
        Timber.d("Registering Event Bus");
        // EventBus throws if the same subscriber registers twice, so the check lets bindView run
        // again without a matching unbindView in between.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull final IdentityDetailView view) {
        Timber.d("Unregistering Event Bus");
        // Unregistering happens before the base class detaches the view, so no bus event reaches
        // the handlers during or after the detach.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    /**
     * With no thread mode given, EventBus calls these handlers on whichever thread posted the
     * event.
     */
    @Subscribe
    public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final IdentityDetailView view = view();
    }

    @Subscribe
    public void onRevokeSharingEvent(@NonNull final RevokeSharingEvent event) {
        Timber.i("<--- Event %s", event.toString());
    }

    @Subscribe
    public void onGoToInfoPageEvent(@NonNull final GoToInfoPageEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final IdentityDetailView view = view();

        // view() is null when no view is bound, and the navigation is then dropped.
        if(view != null) {
            view.goToInfoPage();
        }
    }

    /**
     * Uses the managed, UI-thread lookup, so it must run on the UI thread. A missing identity and
     * an identity without a UserItem both send the view to the main page.
     */
    void loadData(@NonNull final String uuid) {
        final UserIdentities identities = identityDetailModel.getIdentityByUUID(uuid);

        if (identities != null) {
            final UserItem item = identities.getUserItem();

            if (item != null) {
                // Only local items on a personal profile are synced.
                if (item.isLocal() && item.getProfile() != null && item.getProfile().isPersonal()) {
                    Log.i("-----ppppp", "isLocal = true");

                    try {
                        // syncIdentity posts its event before the view update below. A JSON
                        // failure is reported to analytics and does not stop the screen from being
                        // filled.
                        identityDetailModel.syncIdentity(identities);
                    } catch (JSONException e) {
                        analyticsModel.sendError("CreditCardDetailPresenter.syncCard failed", e);
                    }
                }

                final IdentityDetailView view = view();
                if (view != null) {
                    view.setIdentityInfo(item.getNickname(), identities.getFirstAddressLine(),identities.getSecondAddressLine(), identities.getCountry());
                    // The edit button shows only when both conditions hold. For example, an
                    // archived item with privilege id 1 hides it, and so does an active item with
                    // privilege id 2.
                    view.showEditButton(!item.isArchived() && item.getPrivilegeId() == 1);
                }
            } else {
                Timber.w("Card no longer exists in database");
                final IdentityDetailView view = view();

                if (view != null) {
                    view.goToMainPage();
                }
            }
        } else {
            Timber.w("Card no longer exists in database");
            final IdentityDetailView view = view();

            if (view != null) {
                view.goToMainPage();
            }
        }
    }

    void revokeAccount(final int identityId) {

    }

    void validateNumber(@NonNull final String number, @NonNull final String countryCode) {

    }

    private void _validateNumber(@NonNull final String number,
                                @NonNull final String countryCode,
                                @Nullable final String country) throws NumberParseException {

    }

    void shareIdCard(@NonNull final String uuid,
                     @NonNull final String email,
                     @NonNull final String recipient,
                     @NonNull final int type) {

    }
}
