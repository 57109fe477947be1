/*
 * Drives the ID card detail screen by reading the card from the model, filling the view, and
 * reacting to event-bus events for activity results, revoking a share and opening the info page.
 * Subscription happens in bindView and ends in unbindView, so events are handled only while a view
 * is bound. Background work runs on the configured I/O scheduler. Each job is registered with the
 * async-jobs observer and marked finished on both success and error. Every call to the view first
 * checks that a view is still bound.
 */
package co.valrifen.android.main.user_items.idcards.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.ActivityResultEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.user_items.accounts.detail.events.GoToInfoPageEvent;
import co.valrifen.android.main.user_items.accounts.detail.events.RevokeSharingEvent;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import timber.log.Timber;

public class IdCardDetailPresenter extends Presenter<IdCardDetailView> {

    @NonNull
    private final IdCardDetailModel idCardDetailModel;

    @NonNull
    private final ShareModel shareModel;

    @NonNull
    private final PreferenceModel preferenceModel;

    @NonNull
    private final MykiPresenter mykiPresenter;

    @NonNull
    private final AnalyticsModel analyticsModel;

    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;

    @NonNull
    private final EventBus eventBus;

    @NonNull
    private final PresenterConfiguration presenterConfiguration;

    IdCardDetailPresenter(@NonNull final PresenterConfiguration presenterConfiguration, @NonNull
            final EventBus eventBus, @NonNull final IdCardDetailModel idCardDetailModel, @NonNull
            final ShareModel shareModel, @NonNull final PreferenceModel preferenceModel,
                          @NonNull final AsyncJobsObserver asyncJobsObserver, @NonNull final
                          AnalyticsModel analyticsModel, @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
        this.idCardDetailModel = idCardDetailModel;
        this.shareModel = shareModel;
        this.preferenceModel = preferenceModel;
        this.analyticsModel = analyticsModel;
        this.mykiPresenter = mykiPresenter;
    }

    /**
     * Registers only when not already registered, since EventBus throws if the same subscriber
     * registers twice.
     */
    @Override
    public void bindView(@NonNull final IdCardDetailView idCardDetailView) {
        Timber.d("Registering Event Bus");
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        super.bindView(idCardDetailView);
    }

    @Override
    public void unbindView(@NonNull final IdCardDetailView view) {
        Timber.d("Unregistering Event Bus");
        eventBus.unregister(this);

        super.unbindView(view);
    }

    /**
     * Forwards activity results to the bound view; they are dropped if no view is bound.
     */
    @Subscribe
    public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
        Timber.i("<--- Event %s", event.toString());

        final IdCardDetailView mainView = view();
        if (mainView != null) {
            mainView.activityResult(event.requestCode(), event.resultCode(), event.data());
        }
    }

    /**
     * The card lookup runs on the I/O scheduler and uses a detached copy, because a live realmUi
     * object can't cross threads. If the card was deleted meanwhile, the screen returns to the
     * main page instead of showing the revoke prompt.
     */
    @Subscribe
    public void onRevokeSharingEvent(@NonNull final RevokeSharingEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("onRevokeSharingEvent in " +
                "CreditCardDetailPresenter");
        disposeOnUnbindView(Single.fromCallable(() -> idCardDetailModel.getIdCardCopyByUUID(event.uuid()))
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(idCard -> {
                            final IdCardDetailView idCardDetailView = view();
                            if (idCardDetailView != null) {
                                if (idCard != null) {
                                    idCardDetailView.revokeSharing(event.share(), idCard);
                                } else {
                                    Timber.w("Account no longer exists in database");

                                    idCardDetailView.goToMainPage();
                                }
                            }

                            asyncJobsObserver.asyncJobFinished(job);
                        }, throwable -> {
                            analyticsModel.sendError("CreditCardDetailPresenter" +
                                            ".onRevokeSharingEvent failed",
                                    throwable);
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    @Subscribe
    public void onGoToInfoPageEvent(@NonNull final GoToInfoPageEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final IdCardDetailView idCardDetailView = view();
        if (idCardDetailView != null) {
            idCardDetailView.goToInfoPage();
        }
    }

    /**
     * Reads the live card through the UI-thread Realm, so it must be called on the UI thread. A
     * missing card, or a card without a user item, sends the view back to the main page.
     */
    void loadData(@NonNull final String uuid) {
        final UserIdCard idCard = idCardDetailModel.getIdCardByUUID(uuid);

        if (idCard != null) {
            final UserItem item = idCard.getUserItem();
            if (item != null) {
                // A local personal card is re-announced through the event bus each time it loads.
                if (item.isLocal() && item.getProfile() != null && item.getProfile().isPersonal()) {
                    try {
                        // A failure to build the JSON is only reported to analytics; the view is
                        // still filled in below.
                        idCardDetailModel.syncIdCard(idCard);
                    }
                    catch (final JSONException exception) {
                        analyticsModel.sendError("CreditCardDetailPresenter.syncCard " +
                                "failed", exception);
                    }
                }
                final IdCardDetailView idCardDetailView = view();
                if (idCardDetailView != null) {
                    idCardDetailView.setIdCardInfo(idCard.getIdType(), idCard.getUserItem()
                                    .getNickname(), idCard.getIdIssuanceDate(),
                            idCard.getIdExpirationDate(), idCard.getIdCountry(),
                            idCard.getIdImage(), idCard.getIdImages());

                    // Example: an unarchived item with privilege id 1 shows the edit button; an
                    // archived item, or one with privilege id 2, hides it.
                    idCardDetailView.showEditButton(!item.isArchived() && item
                            .getPrivilegeId() == 1);
                }
            } else {
                Timber.w("Card no longer exists in database");
                final IdCardDetailView idCardDetailView = view();
                if (idCardDetailView != null) {
                    idCardDetailView.goToMainPage();
                }
            }

        } else {
            Timber.w("Card no longer exists in database");
            final IdCardDetailView idCardDetailView = view();
            if (idCardDetailView != null) {
                idCardDetailView.goToMainPage();
            }
        }
    }

    /**
     * Reads the card through the UI-thread Realm and hands its nickname, type and name, together
     * with the fixed value 21 and the share type, to performPeerConnect.
     */
    void shareIdCard(@NonNull final String uuid, @NonNull final String url, @NonNull final
    String phoneNumber, @NonNull final int shareType) {
        final UserIdCard idCard = idCardDetailModel.getIdCardByUUID(uuid);
        mykiPresenter.performPeerConnect(
                uuid,
                phoneNumber,
                idCard.getUserItem().getNickname(),
                idCard.getIdType(),
                21, idCard.getIdName(), shareType
        );
    }

    /**
     * Runs the socket revoke on the I/O scheduler. Success needs no view update here, and failures
     * are only sent to analytics; both paths mark the async job finished.
     */
    void revokeAccount(final int shareId) {
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("revokeAccount in " +
                "CreditCardDetailPresenter");
        disposeOnUnbindView(idCardDetailModel.revokeIdCard(shareId)
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(status -> {
                            asyncJobsObserver.asyncJobFinished(job);
                        }, throwable -> {
                            analyticsModel.sendError("CreditCardDetailPresenter" +
                                            ".revokeAccount failed",
                                    throwable);
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    /**
     * Tries to parse the number with the saved country code, then with US, then with no region,
     * which only accepts numbers written with a leading plus. If all three fail and the number has
     * no plus, the whole chain runs again with a plus prefixed. A number that already starts with
     * a plus ends in displayInvalidNumber, so the recursion goes at most one level deep.
     */
    void validateNumber(@NonNull final String name, @NonNull final String phoneNumber,
                        @NonNull final String uuid, @NonNull final Context context) {
        final String country = preferenceModel.getCountryCode();
        try {
            _validateNumber(name, phoneNumber, country, uuid, context);
        }
        catch (final NumberParseException exception1) {
            try {
                _validateNumber(name, phoneNumber, "US", uuid, context);
            }
            catch (final NumberParseException exception2) {
                try {
                    _validateNumber(name, phoneNumber, null, uuid, context);
                }
                catch (final NumberParseException exception3) {
                    // Example: an input of 12025550100 that fails all three regions is retried
                    // once as +12025550100; if that also fails, the error is reported and the
                    // invalid-number message is shown.
                    if (!phoneNumber.startsWith("+")) {
                        validateNumber(name, "+" + phoneNumber, uuid, context);
                    }
                    else {
                        analyticsModel.sendError("IDCardDetailPresenter" +
                                        ".validateNumber failed",
                                exception3);

                        final IdCardDetailView idCardDetailView = view();
                        if (idCardDetailView != null) {
                            idCardDetailView.displayInvalidNumber();
                        }
                    }
                }
            }
        }
    }

    /**
     * A number that parses but is not valid is also turned into a NumberParseException, so the
     * caller's fallback chain treats it like unparseable input. A valid number is formatted as
     * E.164 before the already-shared check, so the model's exact string comparison sees one form.
     * The view then gets either the already-shared bottom sheet or the normal one.
     */
    private void _validateNumber(@NonNull final String name, @NonNull final String phoneNumber,
                                 @Nullable final String country, @NonNull final String uuid, @NonNull final
                                 Context context)
            throws NumberParseException {
        final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        final Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(phoneNumber, country);
        if (phoneNumberUtil.isValidNumber(phone)) {
            final String E164Number = phoneNumberUtil.format(phone,
                    PhoneNumberUtil.PhoneNumberFormat.E164);
            final boolean alreadyShared = idCardDetailModel.isAccountAlreadyShared(uuid,
                    E164Number);
            if (alreadyShared) {
                final IdCardDetailView view = view();
                if (view != null) {
                    view.displayBottomSheetAlreadyShared(name, E164Number);
                }
            } else {
                final IdCardDetailView view = view();
                if (view != null) {
                    view.displayBottomSheet(name, E164Number);
                }
            }
        }
        else {
            throw new NumberParseException(NumberParseException.ErrorType
                    .NOT_A_NUMBER, String.format("Country Code: %s with number: %s is not a valid phone number", country, phoneNumber));
        }


    }
}
