/*
 * Runs a two-step number change for a bound ChangeNumberView. migrate sends the new number and,
 * once the model's request succeeds, keeps it and its country in the volatile pending fields.
 * verify sends that kept number with the typed code; on success it writes the number to
 * PreferenceModel and clears the pending number. resend replays migrate from the same fields, and
 * loadData only shows the stored number. Each request is subscribed on the configuration's io
 * scheduler and handed to disposeOnUnbindView together with a FinishAsyncJobSubscription for its
 * AsyncJob.
 */
package co.valrifen.android.main.profile.change_number;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Moves the account to a new phone number in two steps: the new number is sent and the server
 * texts a code to it; the code typed in confirms the move, after which the new number is stored.
 *
 * Views: {@link ChangeNumberFragment}
 */
public class ChangeNumberPresenter extends Presenter<ChangeNumberView> {

    /**
     * Supplies the io scheduler that both migrate and verify subscribe on.
     */
    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final ChangeNumberModel changeNumberModel;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final SocialAnalyticsModel socialAnalyticsModel;

    /**
     * The number the code was last texted to, null before the first step succeeds.
     */
    @Nullable
    private volatile String pendingPhoneNumber;
    /**
     * The ISO code of the new number's country, stored with the number once the move is confirmed.
     */
    @NonNull
    private volatile String pendingCountryCode = "";

    ChangeNumberPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                          @NonNull final ChangeNumberModel changeNumberModel,
                          @NonNull final PreferenceModel preferenceModel,
                          @NonNull final EventBus eventBus,
                          @NonNull final AsyncJobsObserver asyncJobsObserver,
                          @NonNull final AnalyticsModel analyticsModel,
                          @NonNull final SocialAnalyticsModel socialAnalyticsModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.changeNumberModel = changeNumberModel;
        this.preferenceModel = preferenceModel;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
        this.socialAnalyticsModel = socialAnalyticsModel;
    }

    /**
     * Fills the screen with the number and country code already stored in PreferenceModel, and
     * does nothing when no view is bound.
     */
    void loadData() {
        final ChangeNumberView view = view();
        if (view != null) {
            view.setOldPhoneNumber(preferenceModel.getPhoneNumber(), preferenceModel.getCountryCode());
        }
    }

    /**
     * First step: asks the server to text a code to the new number (in international form, e.g.
     * "+4915123456789") in the country with the ISO code given (e.g. "DE").
     */
    void migrate(@NonNull final String newPhoneNumber, @NonNull final String countryCode) {
        final ChangeNumberView view = view();
        // A null or empty number is refused here with the "invalid_phone_number" key, so no
        // request or async job starts.
        if (StringUtil.isNullOrEmpty(newPhoneNumber)) {
            if (view != null) {
                view.showPhoneNumberError("invalid_phone_number");
            }
            return;
        }
        if (view != null) {
            view.showLoadingUi(true);
        }
        // The job is registered before subscribing and is finished in both the success and the
        // error callback.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("migrate in ChangeNumberPresenter");
        // No observeOn is applied, so the callbacks, including their view calls, may run off the
        // main thread; the pending fields are volatile for that reason.
        disposeOnUnbindView(
                changeNumberModel.migrate(newPhoneNumber)
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(result -> {
                            // The pending values change only after the server accepts a number. If
                            // "+4915123456789" succeeded and a later attempt with another number
                            // fails, pendingPhoneNumber stays "+4915123456789", and resend and
                            // verify keep using it.
                            pendingPhoneNumber = newPhoneNumber;
                            pendingCountryCode = countryCode;
                            // The view is read again rather than reused from before the request,
                            // because it may have been unbound while the request ran.
                            final ChangeNumberView current = view();
                            if (current != null) {
                                current.showLoadingUi(false);
                                current.showVerifyUi(newPhoneNumber);
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }, error -> {
                            // Only the message is logged; the user sees it through reason(), which
                            // turns a missing message into "".
                            Timber.w("Phone number change refused: %s", error.getMessage());
                            final ChangeNumberView current = view();
                            if (current != null) {
                                current.showLoadingUi(false);
                                current.showPhoneNumberError(reason(error));
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    /**
     * Texts a new code to the number of the first step.
     */
    void resend() {
        // The field is copied to a local so the null check and the call use the same value even if
        // a callback changes the field in between. Before the first successful migrate this does
        // nothing.
        final String phoneNumber = pendingPhoneNumber;
        if (phoneNumber != null) {
            migrate(phoneNumber, pendingCountryCode);
        }
    }

    /**
     * Second step: confirms the move with the texted code. On success the new number is stored as
     * the user's number.
     */
    void verify(@NonNull final String code) {
        // This snapshot is also the number stored on success, whatever the field holds by then.
        final String phoneNumber = pendingPhoneNumber;
        final ChangeNumberView view = view();
        // A missing first step and a blank code both give "invalid_code". A code of "   " trims to
        // "" and is refused here, while " 123456 " is sent as "123456".
        if (phoneNumber == null || StringUtil.isNullOrEmpty(code.trim())) {
            if (view != null) {
                view.showCodeError("invalid_code");
            }
            return;
        }
        if (view != null) {
            view.showLoadingUi(true);
        }
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("verify in ChangeNumberPresenter");
        disposeOnUnbindView(
                changeNumberModel.verifyPhoneNumber(phoneNumber, code.trim())
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .subscribe(result -> {
                            // The pending number is cleared first, so after success resend does
                            // nothing and a second verify fails locally with "invalid_code" until
                            // migrate succeeds again.
                            pendingPhoneNumber = null;
                            preferenceModel.setPhoneNumber(phoneNumber);
                            // An empty country code leaves the stored one unchanged; with "DE" the
                            // stored code becomes "DE" alongside the new number.
                            if (!pendingCountryCode.isEmpty()) {
                                preferenceModel.setCountryCode(pendingCountryCode);
                            }
                            analyticsModel.sendEvent("PhoneNumberChanged");
                            final ChangeNumberView current = view();
                            if (current != null) {
                                current.showLoadingUi(false);
                                current.numberChanged(phoneNumber);
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }, error -> {
                            Timber.w("Phone number change not confirmed: %s", error.getMessage());
                            final ChangeNumberView current = view();
                            if (current != null) {
                                current.showLoadingUi(false);
                                current.showCodeError(reason(error));
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    /**
     * Gives the view a non-null reason: a throwable whose message is null or empty maps to "", and
     * any other message passes through as is.
     */
    @NonNull
    private static String reason(@NonNull final Throwable error) {
        return StringUtil.isNullOrEmpty(error.getMessage()) ? "" : error.getMessage();
    }
}
