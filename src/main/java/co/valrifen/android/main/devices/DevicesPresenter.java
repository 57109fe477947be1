/*
 * Presenter for the devices screen that links the view to DevicesModel, preferences, analytics and
 * the event bus. Binding a view registers the presenter on the event bus, so activity results
 * posted there reach the view, and unbinding removes it. loadData shows the stored peripherals and
 * keeps the empty and content states in line with later changes. The two remote actions each
 * record an async job that is marked finished on success, on error and through a subscription
 * handed to disposeOnUnbindView.
 */
package co.valrifen.android.main.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.events.ActivityResultEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import io.realm.RealmResults;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class DevicesPresenter extends Presenter<DevicesView> {
  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final DevicesModel devicesModel;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final AsyncJobsObserver asyncJobsObserver;
  @NonNull private final AnalyticsModel analyticsModel;
  @NonNull private final EventBus eventBus;

  public DevicesPresenter(
      @NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final DevicesModel devicesModel,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final EventBus eventBus) {
    this.presenterConfiguration = presenterConfiguration;
    this.devicesModel = devicesModel;
    this.preferenceModel = preferenceModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.eventBus = eventBus;
  }

  /**
   * Registration is guarded so that binding twice without an unbind does not register the
   * presenter twice.
   */
  @Override
  public void bindView(@NonNull final DevicesView view) {
    Timber.d("Registering Event Bus");
    super.bindView(view);
    if (!eventBus.isRegistered(this)) eventBus.register(this);
  }

  /**
   * Unregisters on every unbind so the bus does not keep posting events to this presenter after
   * the view is gone.
   */
  @Override
  public void unbindView(@NonNull final DevicesView view) {
    Timber.d("Unregistering Event Bus");
    super.unbindView(view);
    eventBus.unregister(this);
  }

  /**
   * Called through the event bus while the presenter is registered; the event is dropped when no
   * view is bound.
   */
  @Subscribe
  public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
    Timber.i("<--- Event %s", event.toString());

    final DevicesView devicesView = view();
    if (devicesView != null) {
      devicesView.activityResult(event.requestCode(), event.resultCode(), event.data());
    }
  }

  /**
   * Must run on the UI thread because getConnectedPeripherals reads the UI Realm; each call also
   * sends a fresh peripherals request.
   */
  void loadData() {
    final RealmResults<Peripheral> connectedPeripherals =
        devicesModel.getConnectedPeripherals();

    final boolean showPairExtensionInfo = preferenceModel.getShowPairExtensionInfo();

    final DevicesView devicesView = view();
    if (devicesView != null) {
      devicesView.setPeripherals(connectedPeripherals);

      // The pairing info is shown only on first load, when there are no peripherals and the
      // preference allows it.
      if (connectedPeripherals.isEmpty() && showPairExtensionInfo) {
        devicesView.displayInfo();
      }
    }

    // Each call adds a listener to its own results. On every change it switches between the empty
    // UI and the content UI with the current count, for example 3 peripherals gives
    // showContentUi(3).
    connectedPeripherals.addChangeListener(
        (devices, changeSet) -> {
          final DevicesView view = view();
          if (view != null) {
            if (connectedPeripherals.isEmpty()) {
              view.showEmptyUi();
            } else {
              view.showContentUi(connectedPeripherals.size());
            }
          }
        });
  }

  /**
   * Starts the colorId request on the io scheduler; success and error both finish the job, and
   * errors are also reported to analytics.
   */
  public void triggerExtensionNotifier(final String ki, final String color) {
    final AsyncJob job =
        asyncJobsObserver.asyncJobStarted("triggerExtensionNotifier in DevicesPresenter");
    disposeOnUnbindView(
        devicesModel
            .triggerExtensionNotifier(ki, color)
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(
                result -> asyncJobsObserver.asyncJobFinished(job),
                error -> {
                  analyticsModel.sendError("DevicesPresenter.triggerExtensionNotifier failed", error);
                  asyncJobsObserver.asyncJobFinished(job);
                }),
        new FinishAsyncJobSubscription(asyncJobsObserver, job));

    // The analytics event is sent right away with an empty bundle, whatever the outcome of the
    // request.
    final Bundle bundle = new Bundle();
    analyticsModel.sendEvent("PeripheralInfoPage", bundle);
  }

  /**
   * Sends the deauth request, then reports a DisconnectedExtension event with the peripheral's
   * details and finishes the job.
   */
  public void deAuthExtension(@NonNull final String ki) {
    final AsyncJob job =
        asyncJobsObserver.asyncJobStarted("deAuthExtension in DevicesPresenter");
    disposeOnUnbindView(
        devicesModel
            .deAuthExtension(ki)
            .subscribeOn(presenterConfiguration.ioScheduler())
            .subscribe(
                () -> {
                  // With no observeOn, this runs on the io thread, which is why the lookup opens
                  // its own Realm rather than using the UI one.
                  final Peripheral peripheral = devicesModel.getPeripheralByAuthKi(ki);
                  // When no stored peripheral has this key, no event is sent but the job still
                  // finishes.
                  if (peripheral != null) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("osType", peripheral.getOs());
                    bundle.putString("browserType", peripheral.getBrowser());
                    bundle.putString("browserVersion", peripheral.getBrowserVersion());
                    bundle.putString("extensionVersion", peripheral.getExtensionVersion());
                    // Device time in milliseconds at the moment the completion callback runs.
                    bundle.putLong("localTime", Calendar.getInstance().getTimeInMillis());

                    analyticsModel.sendEvent("DisconnectedExtension", bundle);
                  }
                  asyncJobsObserver.asyncJobFinished(job);
                },
                error -> {
                  analyticsModel.sendError("DevicesPresenter.deAuthExtension failed", error);
                  asyncJobsObserver.asyncJobFinished(job);
                }),
        new FinishAsyncJobSubscription(asyncJobsObserver, job));
  }
}
