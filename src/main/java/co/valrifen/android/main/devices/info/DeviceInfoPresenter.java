package co.valrifen.android.main.devices.info;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.other.FinishAsyncJobSubscription;
import co.valrifen.android.base.performance.AsyncJob;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.Presenter;
import co.valrifen.android.base.ui.PresenterConfiguration;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Drives the peripheral detail screen: shows the peripheral, renames it, turns secure backup and
 * trust on or off, and disconnects it. After each change the peripheral is shown again as stored.
 *
 * Views: {@link DeviceInfoFragment}
 */
public class DeviceInfoPresenter extends Presenter<DeviceInfoView> {

    @NonNull private final PresenterConfiguration presenterConfiguration;
    @NonNull private final AnalyticsModel analyticsModel;
    @NonNull private final DeviceInfoModel deviceInfoModel;
    @NonNull private final EventBus eventBus;
    @NonNull private final AsyncJobsObserver asyncJobsObserver;

    /**
     * The auth key of the peripheral shown, set by loadData.
     */
    private String authKi;

    DeviceInfoPresenter(@NonNull final PresenterConfiguration presenterConfiguration,
                        @NonNull final AnalyticsModel analyticsModel,
                        @NonNull final DeviceInfoModel deviceInfoModel,
                        @NonNull final EventBus eventBus,
                        @NonNull final AsyncJobsObserver asyncJobsObserver) {
        this.presenterConfiguration = presenterConfiguration;
        this.analyticsModel = analyticsModel;
        this.deviceInfoModel = deviceInfoModel;
        this.eventBus = eventBus;
        this.asyncJobsObserver = asyncJobsObserver;
    }

    /**
     * Shows the peripheral holding the auth key; when there is none the screen closes.
     */
    @UiThread
    void loadData(@NonNull final String authKi) {
        // Stored before the view check, so reload still knows the peripheral when the view was
        // absent.
        this.authKi = authKi;
        final DeviceInfoView view = view();
        if (view == null) {
            return;
        }
        // This reads the UI Realm, hence @UiThread here and observeOn(mainThread) in run.
        final Peripheral peripheral = deviceInfoModel.getPeripheral(authKi);
        if (peripheral != null) {
            view.setPeripheral(peripheral);
        } else {
            view.goToMainPage();
        }
    }

    /**
     * Renames the peripheral; a blank name is not stored and the old one is shown again.
     */
    void changeNickname(@NonNull final String nickname, @NonNull final String authKi) {
        // Surrounding spaces are dropped before storing. A name of only spaces, such as "  ",
        // stores nothing and the old name is shown again.
        final String name = nickname.trim();
        if (name.isEmpty()) {
            reload();
            return;
        }
        analyticsModel.sendEvent("RenamedPeripheral");
        run("changeNickname", deviceInfoModel.changeNickname(name, authKi), false);
    }

    void deAuthExtension(@NonNull final String authKi) {
        analyticsModel.sendEvent("DisconnectedExtension", new Bundle());
        // leave is true because the peripheral is deleted, so on success the screen closes instead
        // of reloading.
        run("deAuthExtension", deviceInfoModel.deAuthExtension(authKi), true);
    }

    /**
     * Turns backing up to the peripheral on, or off when it is on.
     */
    void sendEventEnableSecureBckp(@NonNull final String identifier) {
        analyticsModel.sendEvent("SecureBackupToggled");
        run("sendEventEnableSecureBckp", deviceInfoModel.toggleSecureBackup(identifier), false);
    }

    /**
     * Marks the peripheral as trusted, or no longer trusted.
     */
    void sendEventTrustedPeripheral(@NonNull final String identifier) {
        analyticsModel.sendEvent("TrustedPeripheralToggled");
        run("sendEventTrustedPeripheral", deviceInfoModel.toggleTrusted(identifier), false);
    }

    /**
     * Runs the change off the main thread, then shows the peripheral again (or leaves the screen).
     */
    private void run(@NonNull final String name, @NonNull final Completable change, final boolean leave) {
        // Every path finishes the job: both callbacks call asyncJobFinished.
        final AsyncJob job = asyncJobsObserver.asyncJobStarted(name + " in DeviceInfoPresenter");
        disposeOnUnbindView(change
                        .subscribeOn(presenterConfiguration.ioScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            if (leave) {
                                final DeviceInfoView view = view();
                                if (view != null) {
                                    view.goToMainPage();
                                }
                            } else {
                                reload();
                            }
                            asyncJobsObserver.asyncJobFinished(job);
                        }, error -> {
                            Timber.e(error, "%s failed", name);
                            analyticsModel.sendError("DeviceInfoPresenter." + name + " failed", error);
                            // After a failure the stored state is shown, which can already hold
                            // the local half of a rename.
                            reload();
                            asyncJobsObserver.asyncJobFinished(job);
                        }),
                new FinishAsyncJobSubscription(asyncJobsObserver, job));
    }

    private void reload() {
        // Null until loadData has run; until then there is nothing to reload.
        if (authKi != null) {
            loadData(authKi);
        }
    }
}
