/*
 * Drives the user-devices screen. It loads the user's devices from UserDevicesModel into the view
 * and keeps the view's empty or content state in step with later changes to those results. Between
 * bindView and unbindView it listens on the EventBus. There it forwards activity results to the
 * view and asks the view to reload when a device is added. Each view callback first checks that a
 * view is still bound.
 */
package co.valrifen.android.main.devices.userdevices;

import android.support.annotation.NonNull;
import android.util.Log;

import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.events.ActivityResultEvent;
import co.valrifen.android.base.events.DeviceAddedEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class UserDevicesPresenter extends Presenter <UserDevicesView> {

  @NonNull private final PresenterConfiguration presenterConfiguration;

  @NonNull private final UserDevicesModel userDevicesModel;

  @NonNull private final PreferenceModel preferenceModel;

  @NonNull private final AsyncJobsObserver asyncJobsObserver;

  @NonNull private final AnalyticsModel analyticsModel;

  @NonNull private final EventBus eventBus;

  public UserDevicesPresenter(
      @NonNull final PresenterConfiguration presenterConfiguration,
      @NonNull final UserDevicesModel userDevicesModel,
      @NonNull final PreferenceModel preferenceModel,
      @NonNull final AsyncJobsObserver asyncJobsObserver,
      @NonNull final AnalyticsModel analyticsModel,
      @NonNull final EventBus eventBus) {
    this.presenterConfiguration = presenterConfiguration;
    this.userDevicesModel = userDevicesModel;
    this.preferenceModel = preferenceModel;
    this.asyncJobsObserver = asyncJobsObserver;
    this.analyticsModel = analyticsModel;
    this.eventBus = eventBus;
  }

  @Override
  public void bindView(@NonNull UserDevicesView view) {
    Timber.d("Registering Event Bus");
    super.bindView(view);
    // EventBus throws when an already-registered subscriber registers again. This check lets
    // bindView run repeatedly without a matching unbindView.
    if(!eventBus.isRegistered(this)) {
      this.eventBus.register(this);
    }
  }

  @Override
  public void unbindView(@NonNull UserDevicesView view) {
    Timber.d("Unregistering Event Bus");
    super.unbindView(view);
    // After this, neither subscriber method is called until the next bindView.
    eventBus.unregister(this);
  }

  @Subscribe
  public void onActivityResultEvent(@NonNull final ActivityResultEvent event) {
    Timber.i("<--- Event %s", event.toString());
    // view() is null once unbound, and events that arrive then are dropped.
    final UserDevicesView view = view();
    if (view == null) {
      return;
    }

    view.activityResult(event.requestCode(), event.resultCode(), event.data());
  }

  void loadData() {
    final RealmResults<Device> userDevices = userDevicesModel.getUserDevices();
    Log.d("subunsub", "size" + userDevices.size());
    final UserDevicesView view = this.view();
    if (view != null) {
      view.setDevices(userDevices);
      // displayInfo is shown only when the first load is empty. Later changes go through the
      // listener below.
      if (userDevices.isEmpty()) {
        view.displayInfo();
      }
    }

    // Realm calls this whenever the results change. Empty results switch the view to its empty UI;
    // otherwise the count goes to showContentUi, for example 3 devices gives showContentUi(3).
    // Each loadData call attaches one listener to the new RealmResults it gets.
    userDevices.addChangeListener((collection, changeSet) -> {
      final UserDevicesView currentView = view();
      if (currentView != null) {
        if (userDevices.isEmpty()) {
          currentView.showEmptyUi();
        } else {
          Log.d("subunsub", "size" + userDevices.size());
          currentView.showContentUi(userDevices.size());
        }
      }
    });
  }

  @Subscribe
  public void onDeviceAddedEvent(@NonNull final DeviceAddedEvent event) {
    Timber.i("<--- Event %s", event.toString());
    final UserDevicesView view = view();
    if (view == null) {
      return;
    }
    // Reloading is left to the view rather than calling loadData here.
    view.loadData();
  }
}
