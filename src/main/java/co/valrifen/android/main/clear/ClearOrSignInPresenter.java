/*
 * Wipes the account from the device on the io scheduler and then hands over to the view. The
 * socket is disconnected first, then the database and preferences are wiped and the support
 * session is logged out, in that order. On success the bound view, if any, is told to log the user
 * out; on failure only an analytics error is sent and the view stays as it is. The work is
 * registered with AsyncJobsObserver, and its disposable is passed to disposeOnUnbindView.
 */
package co.valrifen.android.main.clear;

import android.support.annotation.NonNull;

import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import io.reactivex.Completable;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Clears the app for a user who can't or won't sign in again: the vault, the settings and the
 * support session are wiped and the socket closed, then the view drops the app's data.
 */
public class ClearOrSignInPresenter extends Presenter<ClearOrSignInView> {

  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final Socket socket;
  @NonNull private final EventBus eventBus;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final DatabaseModel databaseModel;
  @NonNull private final CommSupportModel commSupportModel;
  @NonNull private final AnalyticsModel analyticsModel;

  ClearOrSignInPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final AsyncJobsObserver asyncJobsObserver, @NonNull final Socket socket,
      @NonNull final EventBus eventBus, @NonNull final PreferenceModel preferenceModel,
      @NonNull final DatabaseModel databaseModel, @NonNull final CommSupportModel commSupportModel,
      @NonNull final AnalyticsModel analyticsModel) {
    this.presenterConfiguration = presenterConfiguration;
    this.asyncJobsObserver = asyncJobsObserver;
    this.socket = socket;
    this.eventBus = eventBus;
    this.preferenceModel = preferenceModel;
    this.databaseModel = databaseModel;
    this.commSupportModel = commSupportModel;
    this.analyticsModel = analyticsModel;
  }

  public void clearApp() {
    analyticsModel.sendEvent("ClearApp");
    final AsyncJob asyncJob =
        asyncJobsObserver.asyncJobStarted("clearApp in ClearOrSignInPresenter");
    // The four calls run one after another in one action; if one throws, the later ones are
    // skipped and the error callback runs, so the data may be left partly wiped.
    disposeOnUnbindView(Completable.fromAction(() -> {
              socket.disconnect();
              databaseModel.wipeAllData();
              preferenceModel.wipeAllData();
              commSupportModel.logout();
            })
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(() -> {
              Timber.d("App data wiped");
              // view() is null once the view is unbound; the job is finished either way.
              final ClearOrSignInView view = view();
              if (view != null) {
                view.logUserOut();
              }
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }, error -> {
              // Each callback ends the async job itself, so the job is finished once, whichever
              // way the work ends.
              analyticsModel.sendError("ClearOrSignInPresenter.clearApp failed", error);
              asyncJobsObserver.asyncJobFinished(asyncJob);
            }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }
}
