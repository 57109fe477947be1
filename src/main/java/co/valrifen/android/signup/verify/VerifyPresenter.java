/*
 * Submits the phone number for a sign-up code and relays country picks from the picker to the
 * bound view. bindView and unbindView tie the presenter's EventBus registration to the view's
 * lifetime, so onCountryEvent fires only while a view is bound. signUp makes sure the phone's key
 * pair exists, requests the code with the stored device UUID and reports either the registration
 * choice or an error code to the view. Its async job is ended in both callbacks.
 */
package co.valrifen.android.signup.verify;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.security.Heimdallr;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.signup.SignUpApi;
import co.valrifen.android.signup.verify.country_picker.CountryEvent;

import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Sends the phone number to the server, which texts a code to it, and keeps the picked country.
 */
public class VerifyPresenter extends Presenter<VerifyView> {

  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final AnalyticsModel analyticsModel;
  @NonNull private final EventBus eventBus;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final SocialAnalyticsModel socialAnalyticsModel;

  VerifyPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final AnalyticsModel analyticsModel, @NonNull final EventBus eventBus,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final SocialAnalyticsModel socialAnalyticsModel) {
    this.presenterConfiguration = presenterConfiguration;
    this.analyticsModel = analyticsModel;
    this.eventBus = eventBus;
    this.preferenceModel = preferenceModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.socialAnalyticsModel = socialAnalyticsModel;
  }

  @Override
  public void bindView(@NonNull final VerifyView view) {
    Timber.d("Registering Event Bus");
    super.bindView(view);
    // The guard avoids EventBus's exception on a second registration when a view is bound again
    // without an unbind in between.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  @Override
  public void unbindView(@NonNull final VerifyView view) {
    Timber.d("Unregistering Event Bus");
    super.unbindView(view);
    eventBus.unregister(this);
  }

  @Subscribe
  public void onCountryEvent(@NonNull final CountryEvent countryEvent) {
    Timber.i("<--- Event %s", countryEvent.toString());
    // With no view bound, the pick is dropped.
    final VerifyView view = view();
    if (view != null) {
      view.setCountry(countryEvent.countryCode());
    }
  }

  /**
   * Asks the server to text a code to the number (E.164). The phone's key pair is made first if it
   * has none, as the request carries its public key.
   */
  public void signUp(@NonNull final Context context, @NonNull final String phoneNumber,
      @NonNull final String countryCode) {
    final VerifyView view = view();
    if (view != null) {
      view.showLoadingUi();
    }
    final Bundle bundle = new Bundle();
    // The ISO country travels with the submit event as a bundle extra.
    bundle.putString("country", countryCode);
    analyticsModel.sendEvent("PhoneSignupSubmitted", bundle);
    socialAnalyticsModel.sendEvent(SocialAnalyticsModel.FB_PHONE_SIGNUP_SUBMITTED);

    // The background step captures only the application context, not the context passed in.
    final Context appContext = context.getApplicationContext();
    // The device UUID is read here, on the caller's thread, before the chain starts.
    final String deviceUuid = preferenceModel.getDeviceUuid();
    final AsyncJob asyncJob = asyncJobsObserver.asyncJobStarted("signUp in VerifyPresenter");
    // Key generation sits inside fromCallable, so with subscribeOn it runs on the IO scheduler,
    // and a failure there reaches the same error callback as a failed request.
    disposeOnUnbindView(Single.fromCallable(() -> {
              Heimdallr.generateRSAKeyStoreKi(appContext);
              return deviceUuid;
            })
            .flatMap(uuid -> SignUpApi.requestCode(phoneNumber, uuid))
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(reply -> {
              final VerifyView current = view();
              if (current != null) {
                // existing and callNext default to false when missing, and the last string handed
                // on is the ISO country code.
                current.showRegistrationChoice(reply.optBoolean("existing", false),
                    reply.optBoolean("callNext", false), reply.optInt("timeout"), phoneNumber,
                    countryCode);
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              Timber.w(error, "Sign-up request failed");
              final VerifyView current = view();
              if (current != null) {
                // Only a SignUpException's message is passed as an error code; any other failure
                // gives null, which the view shows as the generic error.
                current.showErrorUi(error instanceof SignUpApi.SignUpException
                    ? error.getMessage() : null);
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }
}
