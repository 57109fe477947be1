package co.valrifen.android.base.model;

import android.app.Application;
import android.support.annotation.NonNull;

import timber.log.Timber;

/**
 * The in-app customer support session (the support chat the user reaches from the app).
 *
 * <p>Local stand-in: the support service is not part of this build and nothing is sent over the
 * network. The model keeps whether a support session is open for this app's user, and logout ends
 * it, as the account screens expect when an account is closed.
 */
public class CommSupportModel {

  @NonNull
  private final Application application;

  @NonNull
  private final PreferenceModel preferenceModel;

  /** The user the support session belongs to; null when no session is open. */
  private String sessionUserUuid;

  public CommSupportModel(@NonNull final Application application,
      @NonNull final PreferenceModel preferenceModel) {
    this.application = application;
    this.preferenceModel = preferenceModel;
    final String userUuid = preferenceModel.getUserUuid();
    // An empty stored uuid means no user is signed in, so no session starts out open.
    this.sessionUserUuid = userUuid.isEmpty() ? null : userUuid;
  }

  /**
   * Ends the support session of the current user, so nothing said there stays tied to this
   * device. Calling it without an open session does nothing.
   */
  public synchronized void logout() {
    // The method is synchronized, so two concurrent logouts cannot both pass this check and log
    // the close twice.
    if (sessionUserUuid == null) {
      return;
    }
    Timber.i("Support session of %s closed on %s", sessionUserUuid,
        application.getPackageName());
    // Cleared only after logging, which still needs the uuid; a second call then returns early.
    sessionUserUuid = null;
  }
}
