package co.valrifen.android.native_login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Links the autofill service to the app's screens through the event bus: the request to show the
 * account picker, and the account picked there, reach the bound service.
 */
public class NativeLoginPresenter extends Presenter<NativeLoginView> {

  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final EventBus eventBus;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final AnalyticsModel analyticsModel;

  NativeLoginPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final EventBus eventBus, @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel) {
    this.presenterConfiguration = presenterConfiguration;
    this.eventBus = eventBus;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
  }

  @Override
  public void bindView(@NonNull final NativeLoginView view) {
    super.bindView(view);
    // The service may connect again without being destroyed; the bus rejects a second register.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  @Override
  public void unbindView(@NonNull final NativeLoginView view) {
    // Only unregisters when registered, matching the guard in bindView. The bus is left before the
    // view is released.
    if (eventBus.isRegistered(this)) {
      eventBus.unregister(this);
    }
    super.unbindView(view);
  }

  /**
   * Posted once the user asked for the picker and the app is unlocked.
   */
  @Subscribe
  public void onDisplayNLDialogEvent(@NonNull final DisplayNLDialogEvent event) {
    // The event is logged with its own toString().
    Timber.i("<--- Event %s", event.toString());
    final NativeLoginView view = view();
    if (view != null) {
      view.displayBottomDialog();
    }
  }

  /**
   * The account picked in the picker or the search. Missing values are filled as empty text,
   * which the service skips.
   */
  @Subscribe
  public void onFillNLEvent(@NonNull final FillNLEvent event) {
    // FillNLEvent's toString() masks the password and the TOTP secret, so logging it leaves them
    // out.
    Timber.i("<--- Event %s", event.toString());
    final NativeLoginView view = view();
    if (view != null) {
      // The TOTP secret is passed on unchanged; null stays null and means there is no secret.
      view.autoFill(orEmpty(event.url()), orEmpty(event.username()), orEmpty(event.password()),
          event.twoFactAuthToken());
    }
  }

  /**
   * Passes through to analytics; params may be null.
   */
  public void sendEvent(@NonNull final String event, @Nullable final Bundle params) {
    analyticsModel.sendEvent(event, params);
  }

  @NonNull
  private static String orEmpty(@Nullable final String value) {
    // For example, null becomes "" and "abc" stays "abc".
    return value == null ? "" : value;
  }
}
