/*
 * Drives the notifications screen. Loading first starts a background update of timed-out
 * notifications, then hands the model's live Realm results to the bound view and listens on them
 * to switch between empty and content states. The update is tracked as an async job, which is
 * marked finished on success or on error, and errors are also sent to analytics. Its subscription
 * is tied to the view's unbind. The view may be absent at any of these moments, so each view call
 * is guarded by a null check.
 */
package co.valrifen.android.main.inbox.notifications;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import io.realm.RealmResults;

public class NotificationsPresenter extends Presenter<NotificationsView> {

    @NonNull
    private final PresenterConfiguration presenterConfiguration;
    @NonNull
    private final NotificationsModel notificationsModel;
    @NonNull
    private final AsyncJobsObserver asyncJobsObserver;
    @NonNull
    private final AnalyticsModel analyticsModel;

    NotificationsPresenter(@NonNull PresenterConfiguration presenterConfiguration, @NonNull NotificationsModel notificationsModel,
            @NonNull AsyncJobsObserver asyncJobsObserver, @NonNull AnalyticsModel analyticsModel) {
        this.presenterConfiguration = presenterConfiguration;
        this.notificationsModel = notificationsModel;
        this.asyncJobsObserver = asyncJobsObserver;
        this.analyticsModel = analyticsModel;
    }

    /**
     * Starts the timed-out update before reading the results, so any rows the update changes reach
     * the view through the live results and the listener below.
     */
    void loadData() {

        updateData();

        // Rows will update automatically when the data set changes...
        //noinspection ConstantConditions
        final RealmResults<LogItem> notifications = notificationsModel.getNotifications();

        // view() is null when no view is bound, and then this call delivers the results to no
        // view.
        final NotificationsView currentView = view();
        if (currentView != null) {
            currentView.setNotifications(notifications);
        }

        // ...but additionally, they also show/hide the empty ui view automatically.
        //noinspection ConstantConditions
        notifications.addChangeListener((dataInChangeListener, changeSet) -> {
            // The view is looked up again on each change because the listener can fire after the
            // view has been unbound.
            final NotificationsView view = view();
            if (view != null) {
                // The empty or content state is set only here, on a change, and not when loadData
                // itself runs; the count passed is the size of the whole result set.
                if (notifications.isEmpty()) {
                    view.showEmptyUi();
                } else {
                    view.showContentUi(notifications.size());
                }
            }
        });
    }

    private void updateData() {
        // The job is registered before subscribing, so the observer counts it as running for the
        // whole update; both exit paths below finish it.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted("updateData in NotificationsPresenter");
        // The subscription and a FinishAsyncJobSubscription holding the same job are both handed
        // to disposeOnUnbindView, so unbinding the view also covers an update still in flight.
        disposeOnUnbindView(
                notificationsModel.updateTimedOutNotifications()
                                  .subscribeOn(presenterConfiguration.ioScheduler())
                                  .subscribe(() -> asyncJobsObserver.asyncJobFinished(job), error -> {
                                      // A failure is reported and the job is still marked
                                      // finished, so a failed update is not left counted as
                                      // running.
                                      analyticsModel.sendError("NotificationsPresenter.updateData failed", error);
                                      asyncJobsObserver.asyncJobFinished(job);
                                  }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job)
        );
    }

}
