/*
 * Drives the add-device screen. It runs the model's registration on the io scheduler, then
 * subscribes to and syncs the new device, posts a device-added event and moves the view to the
 * device list. Each run is tracked as an async job that is finished on success or on error, and
 * the subscription is handed to disposeOnUnbindView. Analytics and event-bus posts are also
 * available as separate public methods.
 */
package co.valrifen.android.main.devices.filldeviceinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.events.DeviceAddedEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class FillDeviceInfoPresenter extends Presenter<FillDeviceInfoView> {

  /* @formatter:off */
  @NonNull private final PresenterConfiguration presenterConfiguration;
  @NonNull private final EventBus            eventBus;
  @NonNull private final AsyncJobsObserver   asyncJobsObserver;
  @NonNull private final FillDeviceInfoModel fillDeviceInfoModel;
  @NonNull private final AnalyticsModel analyticsModel;
  @NonNull private final IntermediateDatabaseModel intermediateDatabaseModel;
  @NonNull private final Socket                    socket;
  @NonNull private final PreferenceModel preferenceModel;
  @NonNull private final MykiPresenter mykiPresenter;
  /* @formatter:on */

  FillDeviceInfoPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                          @NonNull final EventBus eventBus,
                          @NonNull final FillDeviceInfoModel fillDeviceInfoModel,
                          @NonNull final AsyncJobsObserver asyncJobsObserver,
                          @NonNull final AnalyticsModel analyticsModel,
                          @NonNull final PreferenceModel preferenceModel,
                          @NonNull final IntermediateDatabaseModel intermediateDatabaseModel,
                          @NonNull final Socket socket, @NonNull final MykiPresenter mykiPresenter) {
    this.presenterConfiguration = presenterConfiguration;
    this.eventBus = eventBus;
    this.asyncJobsObserver = asyncJobsObserver;
    this.fillDeviceInfoModel = fillDeviceInfoModel;
    this.analyticsModel = analyticsModel;
    this.intermediateDatabaseModel = intermediateDatabaseModel;
    this.socket = socket;
    this.preferenceModel = preferenceModel;
    this.mykiPresenter = mykiPresenter;
  }

  /***
   * Binds the respective view
   * @param v instance of view FillDeviceInfoView
   */
  @Override
  public void bindView(@NonNull final FillDeviceInfoView v) {
    Timber.d("Registering Event Bus");
    super.bindView(v);
  }


  /***
   * unbinds the respective view
   * @param v instance of view FillDeviceInfoView
   */
  @Override
  public void unbindView(@NonNull final FillDeviceInfoView v) {
    Timber.d("Unregistering Event Bus");
    super.unbindView(v);
    eventBus.unregister(this);
  }

  /**
   * Sends the event ConfiguredNewDevice to analyticsModel
   */
  public void sendAnalyticEventConfigureNewDevice() {
    final Bundle analyticData = new Bundle();
    // Sent with an empty bundle, so only the event name carries information.
    analyticsModel.sendEvent("ConfiguredNewDevice", analyticData);
  }

  /**
   * Registers the device, then subscribes to and syncs it
   */
  public void addDevice(final @NonNull String encryptedKi, final @NonNull JSONObject deviceDetails,final @NonNull String name) {
    // The job is started before subscribing, so it covers the whole registration, including the
    // wait for the socket reply.
    final AsyncJob asyncJob = asyncJobsObserver.asyncJobStarted("onAddDevice in ScanQRPresenter");
    // The same job is also given to FinishAsyncJobSubscription alongside the subscription.
    disposeOnUnbindView(fillDeviceInfoModel.addDevice(encryptedKi, deviceDetails, name)
        .subscribeOn(presenterConfiguration.ioScheduler())
        .subscribe(value -> {
          // There is no observeOn, so this runs on whichever thread signals success, which is the
          // socket listener's. The view is read once here and is null if it has been unbound.
          final FillDeviceInfoView view = this.view();
          final OperationScope scope = new OperationScope(preferenceModel.getUserUuid(), "PERSONAL");
          // Subscribe and sync run even without a bound view, so the device is set up whether or
          // not the screen is still showing. Both use the new device's uuid in the user's personal
          // scope.
          mykiPresenter.performSubscribe(scope, deviceDetails.optString("uuid"));
          mykiPresenter.performSync(scope,Long.MAX_VALUE,0L, deviceDetails.optString("uuid", ""));
          // Posting the event and navigating need a bound view, so both are skipped when it is
          // gone.
          if (view != null) {
            sendAddDeviceEvent();
            view.goToDevicesPage();
          }
          // The job is finished in both callbacks, so it does not stay open whichever way the
          // Single ends.
          asyncJobsObserver.asyncJobFinished(asyncJob);
        }, e -> {
          showErrorUi(e);
          asyncJobsObserver.asyncJobFinished(asyncJob);
        }),
        new FinishAsyncJobSubscription(asyncJobsObserver, asyncJob));
  }

  /**
   * The error is logged but nothing is shown yet.
   */
  private void showErrorUi(@NonNull final Throwable e) {
    Timber.e(e, "Adding device failed");
    final FillDeviceInfoView view = view();
     //todo error handling
  }

  /***
   * sends the event DeviceAddedEvent to eventBus
   */
  public void sendAddDeviceEvent() {
    // The event is built with no fields, so subscribers react to its type alone.
    final DeviceAddedEvent deviceInfoEvent = DeviceAddedEvent.builder()
        .build();
    Timber.d("---> Event %s", deviceInfoEvent.toString());
    eventBus.post(deviceInfoEvent);
  }
}
