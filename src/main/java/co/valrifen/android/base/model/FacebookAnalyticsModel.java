package co.valrifen.android.base.model;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import timber.log.Timber;

/**
 * The social (app events) analytics behind {@link SocialAnalyticsModel}.
 *
 * <p>Local stand-in: the Facebook SDK and its network service are not part of this build. This
 * class only logs the events, and only after init(true) and while the user has opted in to
 * anonymous data. It sends nothing anywhere.
 */
public class FacebookAnalyticsModel implements SocialAnalyticsModel {

  @NonNull
  private final Application application;

  @NonNull
  private final PreferenceModel preferenceModel;

  /**
   * Volatile so a call to init on one thread is seen by sendEvent on another without locking.
   */
  private volatile boolean enabled;

  public FacebookAnalyticsModel(@NonNull final Application application,
      @NonNull final PreferenceModel preferenceModel) {
    this.application = application;
    this.preferenceModel = preferenceModel;
  }

  @Override
  public void init(final boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void sendEvent(@NonNull final String event) {
    // Events without data pass the same two gates, with an empty Bundle.
    sendEvent(event, new Bundle());
  }

  @Override
  public void sendEvent(@NonNull final String event, @NonNull final Bundle data) {
    // Both gates are checked on every event, so turning the opt-in off stops logging at once
    // without calling init again.
    if (!enabled || !preferenceModel.isAnonymousDataOptIn()) {
      return;
    }
    Timber.tag("SocialAnalytics").i("%s %s (%s)", event, data, application.getPackageName());
  }
}
