/*
 * Drives the 2FA detail screen. loadData fills the bound view from the model. validateNumber turns
 * the typed number into E.164 and opens the matching share sheet. shareAccount runs the model's
 * two-step share off the main thread and reports the outcome to analytics. Each step reads the
 * current view first and leaves the screen alone when none is bound. Event bus registration
 * follows binding, so activity results and info-page requests reach the view only between bindView
 * and unbindView.
 */
package co.valrifen.android.main.user_items.twofa.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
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

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Presenter of the 2FA detail screen: loads the item with its live code and shares it with a
 * contact. It listens on the EventBus only while a view is bound.
 */
public class TwofaDetailPresenter extends Presenter<TwofaDetailView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final TwofaDetailModel twofaDetailModel;
    @NonNull
    private final ShareModel shareModel;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final Socket socket;

    TwofaDetailPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                         @NonNull final EventBus eventBus,
                         @NonNull final TwofaDetailModel twofaDetailModel,
                         @NonNull final ShareModel shareModel,
                         @NonNull final PreferenceModel preferenceModel,
                         @NonNull final AsyncJobsObserver asyncJobsObserver,
                         @NonNull final AnalyticsModel analyticsModel,
                         @NonNull final Socket socket) {
        this.presenterConfiguration = presenterConfiguration;
        this.eventBus = eventBus;
        this.twofaDetailModel = twofaDetailModel;
        this.shareModel = shareModel;
        this.preferenceModel = preferenceModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.socket = socket;
    }

    @Override
    public void bindView(@NonNull final TwofaDetailView view) {
        Timber.d("Registering Event Bus");
        // The check avoids registering twice, which EventBus rejects with an exception, if
        // bindView runs again without an unbind in between.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        super.bindView(view);
    }

    @Override
    public void unbindView(@NonNull final TwofaDetailView view) {
        Timber.d("Unregistering Event Bus");
        // Stops event delivery before the view is released.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    /**
     * With no thread mode given, this runs on the posting thread. The event is dropped when no
     * view is bound.
     */
    @Subscribe
    public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final TwofaDetailView view = view();
        if (view != null) {
            view.activityResult(event.requestCode(), event.resultCode(), event.data());
        }
    }

    @Subscribe
    public void onGoToInfoPageEvent(@NonNull final GoToInfoPageEvent event) {
        Timber.i("<--- Event %s", event.toString());
        final TwofaDetailView view = view();
        if (view != null) {
            view.goToInfoPage();
        }
    }

    /**
     * Shows the item and starts its live code; an item that is gone sends the user back to the
     * main page. Editing is offered for unarchived items with full rights (privilege 1).
     */
    void loadData(@NonNull final String uuid) {
        final TwofaDetailView view = view();
        if (view == null) {
            return;
        }
        // Reads through realmUi, so loadData must run on the main thread.
        final UserTwofa userTwofa = twofaDetailModel.getTwofaByUUID(uuid);
        final UserItem userItem = userTwofa != null ? userTwofa.getUserItem() : null;
        // Covers both a missing 2FA row and a row whose item link is gone.
        if (userItem == null) {
            Timber.w("2FA item no longer exists in database");
            view.goToMainPage();
            return;
        }
        view.setTitle(userItem.getNickname());
        view.setNickname(userItem.getNickname());
        // An unlinked item shows an empty label.
        view.setlinkedAccount(twofaDetailModel.getLinkedAccountName(userTwofa.getLinkedItemUuid()));
        // With no auth token the live code is not started.
        if (StringUtil.isNotNullOrEmpty(userTwofa.getAuthToken())) {
            view.setTwofa(userTwofa.getAuthToken());
        }
        // For example, an unarchived item with privilege 1 shows the button, while an archived
        // item, or one shared with privilege 2 or 3, hides it.
        view.showEditButton(!userItem.isArchived() && userItem.getPrivilegeId() == 1);
    }

    /**
     * Shares the item with the picked contact; shareOption is the sheet's view or edit choice.
     */
    void shareAccount(@NonNull final String uuid, @NonNull final String nickname,
                      @NonNull final String phone, final int shareOption) {
        // Started before the request, so the observer counts the share as running until one of the
        // callbacks finishes the job.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("shareAccount in TwofaDetailPresenter");
        // Subscribed on the io scheduler, so the request is emitted off the main thread. With no
        // observeOn, both callbacks run on the thread that delivers the server's reply. Disposing
        // the subscription runs the Single's cancellable, which takes the reply listener off the
        // socket.
        disposeOnUnbindView(twofaDetailModel.shareTwofa(uuid, nickname, phone, shareOption)
                .subscribeOn(presenterConfiguration.ioScheduler())
                .subscribe(recipient -> {
                    final Bundle bundle = new Bundle();
                    bundle.putString("source", "app");
                    // The emitted recipient name is not sent; only the fixed source value is.
                    analyticsModel.sendEvent("Shared2fa", bundle);
                    asyncJobsObserver.asyncJobFinished(job);
                }, throwable -> {
                    // Error statuses from the server, a malformed reply and a missing item all
                    // land here. The job is finished on this path too.
                    analyticsModel.sendError("TwofaDetailPresenter.shareAccount failed", throwable);
                    asyncJobsObserver.asyncJobFinished(job);
                }),
            new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    /**
     * Tries the number with the stored country, then "US", then no region; if all fail and it has
     * no leading "+", once more with "+" in front. A number that never parses is reported invalid.
     */
    void validateNumber(@NonNull final String name, @NonNull final String phoneNumber,
                        @NonNull final String uuid, @NonNull final Context context) {
        // Each try throws NumberParseException both for text that cannot be parsed and for a
        // parsed number that is invalid in that region. That exception is what moves the chain on
        // to the next try.
        try {
            _validateNumber(name, phoneNumber, preferenceModel.getCountryCode(), uuid, context);
        } catch (final NumberParseException e1) {
            try {
                _validateNumber(name, phoneNumber, "US", uuid, context);
            } catch (final NumberParseException e2) {
                try {
                    // With no region, libphonenumber accepts only numbers written with a leading
                    // plus.
                    _validateNumber(name, phoneNumber, null, uuid, context);
                } catch (final NumberParseException e3) {
                    // Recursion goes at most one level deep: the retried number starts with "+",
                    // so a second full failure ends in the else branch. For example, 12345 failing
                    // all three tries is retried once as +12345.
                    if (!phoneNumber.startsWith("+")) {
                        validateNumber(name, "+" + phoneNumber, uuid, context);
                    } else {
                        // Only the last exception of the final chain is reported.
                        analyticsModel.sendError("TwofaDetailPresenter.validateNumber failed", e3);
                        final TwofaDetailView view = view();
                        if (view != null) {
                            view.displayInvalidNumber();
                        }
                    }
                }
            }
        }
    }

    /**
     * A valid number goes to the view as E.164, with the sheet that fits whether the item is
     * shared with it already.
     */
    private void _validateNumber(@NonNull final String name, @NonNull final String phoneNumber,
                                 @Nullable final String country, @NonNull final String uuid,
                                 @NonNull final Context context) throws NumberParseException {
        final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        final Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(phoneNumber, country);
        if (!phoneNumberUtil.isValidNumber(phone)) {
            // Turns a number that parses but is invalid into the same exception a parse failure
            // gives, so validateNumber moves on to the next region.
            throw new NumberParseException(NumberParseException.ErrorType.NOT_A_NUMBER,
                String.format("Country Code: %s with number: %s is not a valid phone number",
                    country, phoneNumber));
        }
        // E.164 is a plus, the country code and the national number with no separators, such as
        // +14155552671. This string goes both to the share check and to the view.
        final String e164 = phoneNumberUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.E164);
        final TwofaDetailView view = view();
        if (view != null) {
            // The lookup runs on this thread, and the model opens its own Realm for it.
            if (twofaDetailModel.isTwofaAlreadyShared(uuid, e164)) {
                view.displayBottomSheetAlreadyShared(name, e164);
            } else {
                view.displayBottomSheet(name, e164);
            }
        }
    }
}
