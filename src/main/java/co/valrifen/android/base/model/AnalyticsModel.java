package co.valrifen.android.base.model;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import timber.log.Timber;

/**
 * The app's own analytics: named events with optional parameters, and non-fatal errors.
 *
 * <p>Local stand-in: the analytics service this fed is not part of this build, so nothing is sent
 * over the network. Events are written to the log, and only while the user has opted in to
 * anonymous data (the privacy center's switch); errors are always logged, since they stay on the
 * device.
 */
public class AnalyticsModel {

  @NonNull
  private final Application application;

  @NonNull
  private final PreferenceModel preferenceModel;

  public AnalyticsModel(@NonNull final Application application,
      @NonNull final PreferenceModel preferenceModel) {
    this.application = application;
    this.preferenceModel = preferenceModel;
  }

  public void sendEvent(@NonNull final String event) {
    sendEvent(event, null);
  }

  /**
   * Records the event with its parameters when the user has opted in; otherwise drops it.
   */
  public void sendEvent(@NonNull final String event, @Nullable final Bundle params) {
    // Read on every call, so turning the opt-in switch off stops the very next event without
    // rebuilding this model.
    if (!preferenceModel.isAnonymousDataOptIn()) {
      return;
    }
    Timber.tag("Analytics").i("%s %s (%s)", event, describe(params),
        application.getPackageName());
  }

  /**
   * Records a non-fatal error with where it happened.
   */
  public void sendError(@NonNull final String message, @Nullable final Throwable error) {
    // No opt-in check, unlike sendEvent; a null error logs only the message.
    Timber.tag("Analytics").e(error, "%s", message);
  }

  @NonNull
  private static String describe(@Nullable final Bundle params) {
    // null and an empty Bundle both print as {}.
    if (params == null || params.isEmpty()) {
      return "{}";
    }
    final StringBuilder text = new StringBuilder("{");
    for (final String key : params.keySet()) {
      // Length above 1 means an entry is already written, so the separator goes between entries:
      // a=1 and b=2 give {a=1, b=2}, in keySet order.
      if (text.length() > 1) {
        text.append(", ");
      }
      text.append(key).append('=').append(params.get(key));
    }
    return text.append('}').toString();
  }
}
