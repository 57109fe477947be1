/*
 * Drives the card detail screen: it loads the card into the view, checks and formats a phone
 * number before sharing, and starts share and revoke requests. Bus events for activity results,
 * revoke requests and the info page reach it only while a view is bound, since bindView registers
 * it and unbindView unregisters it. Background work subscribes on the configured io scheduler with
 * no observeOn, so its callbacks run on that scheduler rather than the UI thread. Each request is
 * paired with an AsyncJob that is finished in both its success and error handler, and its
 * subscription is handed to disposeOnUnbindView. Every call into the view is guarded by a null
 * check of view().
 */
package co.valrifen.android.main.user_items.credit_cards.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.UserCreditCard;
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
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.events.GoToInfoPageEvent;
import co.valrifen.android.main.user_items.accounts.detail.events.RevokeSharingEvent;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.reactivex.Single;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Shows one card on the detail screen, and shares it with a phone contact or ends a share.
 */
public class CreditCardDetailPresenter extends Presenter<CreditCardDetailView> {

    /**
     * Supplies the io scheduler that every request here subscribes on.
     */
    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final CreditCardDetailModel creditCardDetailModel;
    /**
     * Its shareCard emits the card type that shareAccount logs.
     */
    @NonNull
    private final ShareModel shareModel;
    /**
     * Gives the country code tried first when reading a number.
     */
    @NonNull
    private final PreferenceModel preferenceModel;
    /**
     * Every job started here is finished in both the success and the error callback.
     */
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final MykiPresenter mykiPresenter;

    CreditCardDetailPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
            @NonNull final EventBus eventBus,
            @NonNull final CreditCardDetailModel creditCardDetailModel,
            @NonNull final ShareModel shareModel, @NonNull final PreferenceModel preferenceModel,
            @NonNull final AsyncJobsObserver asyncJobsObserver,
            @NonNull final AnalyticsModel analyticsModel,
            @NonNull final MykiPresenter mykiPresenter) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.creditCardDetailModel = creditCardDetailModel;
        this.shareModel = shareModel;
        this.preferenceModel = preferenceModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.mykiPresenter = mykiPresenter;
    }

    @Override
    public void bindView(@NonNull final CreditCardDetailView view) {
        Timber.d("Registering Event Bus");
        // EventBus rejects a second registration of the same subscriber, so a repeated bind is
        // guarded.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull final CreditCardDetailView view) {
        Timber.d("Unregistering Event Bus");
        // From here on no bus event reaches the presenter until the next bind.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    @Subscribe
    public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final CreditCardDetailView view = view();
        if (view != null) {
            view.activityResult(event.requestCode(), event.resultCode(), event.data());
        }
    }

    /**
     * A row of the sharing tab asks to end its share: the screen asks the user first, with a
     * detached copy of the card.
     */
    @Subscribe
    public void onRevokeSharingEvent(@NonNull final RevokeSharingEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final AsyncJob job =
                asyncJobsObserver.asyncJobStarted("onRevokeSharingEvent in CreditCardDetailPresenter");
        // The copy is read on the io scheduler and the callbacks stay on that thread, so the
        // view's revokeSharing and goToMainPage are called off the UI thread.
        disposeOnUnbindView(Single.fromCallable(() -> creditCardDetailModel.getCardCopyByUUID(event.uuid()))
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(card -> {
                            final CreditCardDetailView view = view();
                            if (view != null) {
                                // A share object takes precedence; without one the view gets the
                                // bare share id.
                                if (event.share() != null) {
                                    view.revokeSharing(event.share(), card);
                                } else {
                                    view.revokeSharing(event.shareId(), card);
                                }
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }, throwable -> {
                            // fromCallable fails with a null card: the card is gone.
                            Timber.w(throwable, "Card no longer exists in database");
                            final CreditCardDetailView view = view();
                            if (view != null) {
                                view.goToMainPage();
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    @Subscribe
    public void onGoToInfoPageEvent(@NonNull final GoToInfoPageEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final CreditCardDetailView view = view();
        if (view != null) {
            view.goToInfoPage();
        }
    }

    /**
     * Shows the card whose item has this uuid; leaves for the main page when there is none.
     * Editing is offered for an unarchived card the user owns (privilege 1).
     */
    void loadData(@NonNull final String uuid) {
        // This reads the UI-thread Realm, so loadData must be called on the UI thread.
        final UserCreditCard card = creditCardDetailModel.getCardByUUID(uuid);
        final UserItem item = card != null ? card.getUserItem() : null;
        final CreditCardDetailView view = view();
        if (item == null) {
            Timber.w("Card no longer exists in database");
            if (view != null) {
                view.goToMainPage();
            }
            return;
        }
        // Only a local item in a personal profile is announced, and that happens on every load; a
        // JSON failure is reported and the card is still shown.
        if (item.isLocal() && item.getProfile() != null && item.getProfile().isPersonal()) {
            try {
                creditCardDetailModel.syncCard(card);
            } catch (final JSONException exception) {
                analyticsModel.sendError("CreditCardDetailPresenter.syncCard failed", exception);
            }
        }
        if (view != null) {
            view.setCardName(item.getNickname());
            view.setCardholderName(card.getNameOnCard());
            view.setCardNumber(card.getCardNumber());
            final String month = card.getExpirationMonth();
            final String year = card.getExpirationYear();
            // The year is cut to its last two characters only when it is longer than two. Example:
            // month 07 with year 2025 gives EXP. 07/25, and year 25 stays 25. A null or empty part
            // shows as -, as in EXP. -/25.
            view.setExpDate(String.format(Locale.ENGLISH, "EXP. %s/%s",
                    StringUtil.isNotNullOrEmpty(month) ? month : "-",
                    StringUtil.isNullOrEmpty(year) ? "-"
                            : year.length() > 2 ? year.substring(2) : year));
            view.setupCardColorAndIcon(card.getCardType());
            view.showEditButton(!item.isArchived() && item.getPrivilegeId() == 1);
        }
    }

    /**
     * Sends the card to the user with this phone number through the server; the recipient's name
     * is kept with the share.
     */
    void shareAccount(@NonNull final String uuid, @NonNull final String recipientName,
            @NonNull final String phoneNumber, final int shareType) {
        final AsyncJob job =
                asyncJobsObserver.asyncJobStarted("shareAccount in CreditCardDetailPresenter");
        // The value emitted on success is the card type, which is logged together with the share
        // type; shareType is used only for this analytics event.
        disposeOnUnbindView(shareModel.shareCard(uuid, recipientName, phoneNumber)
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(cardType -> {
                            final Bundle bundle = new Bundle();
                            bundle.putString("source", "app");
                            bundle.putString("cardType", cardType);
                            bundle.putInt("shareType", shareType);
                            analyticsModel.sendEvent("SharedCC", bundle);
                            asyncJobsObserver.asyncJobFinished(job);
                        }, throwable -> {
                            analyticsModel.sendError("CreditCardDetailPresenter.shareAccount failed",
                                    throwable);
                            final CreditCardDetailView view = view();
                            // Only a failure whose message is exactly user_not_found reaches the
                            // view, shown as an invalid number; any other failure is reported and
                            // the screen gets no sign of it.
                            if (view != null && "user_not_found".equals(throwable.getMessage())) {
                                view.displayInvalidNumber();
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    void revokeAccount(final int shareId) {
        final AsyncJob job =
                asyncJobsObserver.asyncJobStarted("revokeAccount in CreditCardDetailPresenter");
        // The emitted status is ignored; a failure is only reported to analytics and the view is
        // not told.
        disposeOnUnbindView(creditCardDetailModel.revokeCard(shareId)
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(status -> asyncJobsObserver.asyncJobFinished(job),
                                throwable -> {
                                    analyticsModel.sendError(
                                            "CreditCardDetailPresenter.revokeAccount failed",
                                            throwable);
                                    asyncJobsObserver.asyncJobFinished(job);
                                }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    /**
     * Reads the number with the user's country, then as a US number, then with no region; a
     * number that fails all three is retried once with a leading "+" before it is called invalid.
     */
    void validateNumber(@NonNull final String name, @NonNull final String phoneNumber,
            @NonNull final String uuid, @NonNull final Context context) {
        // Each fallback runs only when the previous attempt threw, whether parsing failed or the
        // parsed number was not valid.
        try {
            _validateNumber(name, phoneNumber, preferenceModel.getCountryCode(), uuid, context);
        } catch (final NumberParseException exception1) {
            try {
                _validateNumber(name, phoneNumber, "US", uuid, context);
            } catch (final NumberParseException exception2) {
                try {
                    _validateNumber(name, phoneNumber, null, uuid, context);
                } catch (final NumberParseException exception3) {
                    // libphonenumber needs a leading + to parse a number with no region, so the
                    // number is retried with one. The retried string starts with +, so the
                    // recursion goes at most one level deep. Example: 5550100 failing every region
                    // becomes +5550100; if that fails as well, it now starts with + and the error
                    // is reported.
                    if (!phoneNumber.startsWith("+")) {
                        validateNumber(name, "+" + phoneNumber, uuid, context);
                    } else {
                        analyticsModel.sendError("CreditCardDetailPresenter.validateNumber failed",
                                exception3);
                        final CreditCardDetailView view = view();
                        if (view != null) {
                            view.displayInvalidNumber();
                        }
                    }
                }
            }
        }
    }

    private void _validateNumber(@NonNull final String name, @NonNull final String phoneNumber,
            @Nullable final String country, @NonNull final String uuid,
            @NonNull final Context context) throws NumberParseException {
        // A new PhoneNumberUtil is created for every attempt.
        final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        final Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(phoneNumber, country);
        // A number that parses but is not valid is turned into a NumberParseException, so
        // validateNumber moves on to the next region.
        if (!phoneNumberUtil.isValidNumber(phone)) {
            throw new NumberParseException(NumberParseException.ErrorType.NOT_A_NUMBER,
                    String.format("Country Code: %s with number: %s is not a valid phone number",
                            country, phoneNumber));
        }
        // E.164 form, a plus followed by digits with no spaces, is what isCardAlreadyShared
        // compares and what both bottom sheets receive.
        final String e164Number =
                phoneNumberUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.E164);
        final CreditCardDetailView view = view();
        if (view != null) {
            // This Realm lookup runs on the caller's thread and only when a view is bound.
            if (creditCardDetailModel.isCardAlreadyShared(uuid, e164Number)) {
                view.displayBottomSheetAlreadyShared(name, e164Number);
            } else {
                view.displayBottomSheet(name, e164Number);
            }
        }
    }
}
