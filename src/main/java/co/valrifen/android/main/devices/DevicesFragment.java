/*
 * Drives the Devices page for two presenters at once. onCreate injects the presenters through a
 * subcomponent; onViewCreated binds the views, attaches both presenters and asks DevicesPresenter
 * for the list, which comes back through setPeripherals, showEmptyUi, showContentUi and
 * displayInfo. Pairing runs from the scanner to onActivityResult, ScanQRPresenter and
 * onDeviceScanned, then back to ScanQRPresenter, whose progress lands in the status line. Every
 * presenter callback wraps its view work in runOnUiThreadIfFragmentAlive, and row taps reach the
 * fragment as DevicesAdapter.Listener calls. onDestroyView detaches the presenters and drops the
 * view references.
 */
package co.valrifen.android.main.devices;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.devices.info.DeviceInfoFragment;
import co.valrifen.android.main.devices.info.DeviceInfoModel;
import co.valrifen.android.main.devices.list.DevicesAdapter;
import co.valrifen.android.main.devices.userdevices.UserDevicesFragment;
import co.valrifen.android.onboarding.scan_qr.CaptureQRActivity;
import co.valrifen.android.onboarding.scan_qr.ScanQRModel;
import co.valrifen.android.onboarding.scan_qr.ScanQRPresenter;
import co.valrifen.android.onboarding.scan_qr.ScanQRView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.socket.client.Socket;


import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The Devices page: the browsers and desktops paired with the account. A new one is paired by
 * scanning the QR code it shows; a paired one can be pinged (it lights up in its colour, so the
 * user can tell which it is), opened for its details or disconnected. The user's own phones are
 * one tap away.
 */
public class DevicesFragment extends BaseFragment implements DevicesView, ScanQRView, DevicesAdapter.Listener {

    /**
     * Set by inject in onCreate; the two presenters come from DevicesFragmentModule, and the other
     * fields from bindings outside it.
     */
    @Inject
    DevicesPresenter devicesPresenter;
    @Inject
    ScanQRPresenter scanQRPresenter;
    @Inject
    MykiImageLoader imageLoader;
    @Inject
    EventBus eventBus;
    @Inject
    Realm realmUi;
    @Inject
    PreferenceModel preferenceModel;

    /**
     * Set by ButterKnife.bind in onViewCreated and set back to null by unbinder.unbind in
     * onDestroyView, so they hold views only between those two calls.
     */
    @Nullable
    @BindView(R.id.devices_empty_ui)
    View emptyUiView;
    @Nullable
    @BindView(R.id.devices_content_ui)
    View contentUiView;
    @Nullable
    @BindView(R.id.devices_number_of_devices_text_view)
    TextView numberOfDevicesTextView;
    @Nullable
    @BindView(R.id.devices_content_recycler)
    RecyclerView contentUiRecyclerView;

    /**
     * Looked up with findViewById rather than ButterKnife, so onDestroyView clears them itself.
     */
    @Nullable
    private TextView pairInfoView;
    @Nullable
    private TextView statusView;
    @Nullable
    private Unbinder unbinder;
    /**
     * Made in setPeripherals and replaced by each later call; it is null until the first list
     * arrives, which is why the show methods check it.
     */
    @Nullable
    private DevicesAdapter devicesAdapter;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which uses both presenters; plus builds the subcomponent
        // from the application's component, and inject fills the fields above.
        MykiApp.get(getContext()).appComponent().plus(new DevicesFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false: the fragment returns the view and the fragment manager adds it to
        // the container.
        return inflater.inflate(R.layout.devices_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        pairInfoView = view.findViewById(R.id.devices_pair_info_text_view);
        statusView = view.findViewById(R.id.devices_status_text_view);
        view.findViewById(R.id.devices_pair_button).setOnClickListener(v -> startScanner());
        view.findViewById(R.id.devices_my_devices_button)
                .setOnClickListener(v -> goToFragment(new UserDevicesFragment()));

        contentUiRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Both presenters are attached before loadData, so the answers it triggers find a view to
        // update.
        devicesPresenter.bindView(this);
        scanQRPresenter.bindView(this);
        // Asks the server for the paired peripherals; the list follows the stored ones meanwhile.
        devicesPresenter.loadData();
    }

    @Override
    public void onDestroyView() {
        // The presenters are detached first, so no presenter holds this fragment while the bound
        // views are being cleared.
        devicesPresenter.unbindView(this);
        scanQRPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        pairInfoView = null;
        statusView = null;
        devicesAdapter = null;
        super.onDestroyView();
    }

    private void startScanner() {
        // forSupportFragment makes the scan result come back to this fragment's onActivityResult;
        // the scan uses CaptureQRActivity, reads QR codes only, makes no beep and keeps one
        // orientation.
        IntentIntegrator.forSupportFragment(this)
                .setCaptureActivity(CaptureQRActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt(getString(R.string.scan_qr_prompt))
                .setBeepEnabled(false)
                .setOrientationLocked(true)
                .initiateScan();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // Delegates to activityResult, which does the routing.
        activityResult(requestCode, resultCode, data);
    }

    /**
     * The scanner's result goes to the pairing presenter; anything else to the normal handling.
     */
    @Override
    public void activityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // parseActivityResult returns null when requestCode is not the scanner's, so only scanner
        // results pass; a cancelled scan still gets through and reaches the presenter with null
        // contents.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        scanQRPresenter.onQRCodeScanned(result.getContents());
    }

    // ---------------------------------------------------------------------------------------------
    // DevicesView

    @Override
    public void showEmptyUi() {
        // The adapter is told of the change even though the list is about to be hidden, so it
        // matches the data when it is shown again.
        runOnUiThreadIfFragmentAlive(() -> {
            if (devicesAdapter != null) {
                devicesAdapter.notifyDataSetChanged();
            }
            emptyUiView.setVisibility(View.VISIBLE);
            contentUiView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showContentUi(final int numberOfPeripherals) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (devicesAdapter != null) {
                devicesAdapter.notifyDataSetChanged();
            }
            // The count picks the plural form and also fills in the number: 1 gives the singular
            // text, and 3 gives the plural text with 3 in it.
            numberOfDevicesTextView.setText(getResources().getQuantityString(
                    R.plurals.devices_number_of_devices, numberOfPeripherals, numberOfPeripherals));
            // The pairing explanation is hidden once something is paired; displayInfo is the only
            // place in this class that shows it.
            pairInfoView.setVisibility(View.GONE);
            emptyUiView.setVisibility(View.GONE);
            contentUiView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setPeripherals(@NonNull final RealmResults<Peripheral> peripherals) {
        runOnUiThreadIfFragmentAlive(() -> {
            // A fresh adapter wraps the given RealmResults on each call and replaces the previous
            // one on the list.
            devicesAdapter = new DevicesAdapter(peripherals, getActivity().getLayoutInflater(),
                    getContext(), this);
            contentUiRecyclerView.setAdapter(devicesAdapter);
            // The size picks the screen: an empty result shows the empty page, and 4 peripherals
            // show the list headed by a count of 4.
            if (peripherals.isEmpty()) {
                showEmptyUi();
            } else {
                showContentUi(peripherals.size());
            }
        });
    }

    /**
     * With nothing paired yet, explains how a browser or desktop is paired.
     */
    @Override
    public void displayInfo() {
        runOnUiThreadIfFragmentAlive(() -> pairInfoView.setVisibility(View.VISIBLE));
    }

    // ---------------------------------------------------------------------------------------------
    // Rows

    @Override
    public void onPeripheralClicked(@NonNull final Peripheral peripheral) {
        // The details page is keyed by the peripheral's auth key, so a row without one does not
        // open.
        if (StringUtil.isNotNullOrEmpty(peripheral.getAuthKi())) {
            goToFragment(DeviceInfoFragment.newInstance(peripheral.getAuthKi()));
        }
    }

    /**
     * The peripheral shows its colour, so the user can tell which browser or desktop it is.
     */
    @Override
    public void onPingClicked(@NonNull final Peripheral peripheral) {
        // DeviceInfoModel computes the colour from the peripheral; the toast is shown straight
        // away and does not wait for the ping to reach the device.
        devicesPresenter.triggerExtensionNotifier(peripheral.getAuthKi(), DeviceInfoModel.colorOf(peripheral));
        Toast.makeText(getContext(), getString(R.string.devices_ping_sent, name(peripheral)),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisconnectClicked(@NonNull final Peripheral peripheral) {
        // The auth key is read when the dialog opens, and the positive button passes that value to
        // deAuthExtension; the negative button only closes the dialog.
        final String authKi = peripheral.getAuthKi();
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.devices_disconnect_title, name(peripheral)))
                .setMessage(R.string.devices_disconnect_message)
                .setPositiveButton(R.string.disconnect, (dialog, which) -> devicesPresenter.deAuthExtension(authKi))
                .setNegativeButton(R.string.negative_button_text, null)
                .show();
    }

    @NonNull
    private static String name(@NonNull final Peripheral peripheral) {
        // Prefers the nickname; a null or empty nickname falls back to the platform, so a
        // peripheral nicknamed "" is shown by its platform.
        return StringUtil.isNotNullOrEmpty(peripheral.getNickname())
                ? peripheral.getNickname() : peripheral.getPlatform();
    }

    // ---------------------------------------------------------------------------------------------
    // ScanQRView

    @Override
    public void onDeviceScanned(@NonNull final String publicKi, @NonNull final JSONObject deviceDetails) {
        // optString takes each fallback when its key is missing: {"platform": "desktop"} with no
        // name gives "desktop", and an object with none of the three keys gives an empty name.
        final String name = deviceDetails.optString("name",
                deviceDetails.optString("platform", deviceDetails.optString("os", "")));
        scanQRPresenter.pairDevice(publicKi, deviceDetails, name);
    }

    @Override
    public void showInvalidQRCodeUi() {
        // All four pairing states share the one status line, so each message replaces the previous
        // one.
        runOnUiThreadIfFragmentAlive(() -> showStatus(getString(R.string.scan_qr_invalid)));
    }

    @Override
    public void showLoadingUi() {
        runOnUiThreadIfFragmentAlive(() -> showStatus(getString(R.string.scan_qr_pairing)));
    }

    @Override
    public void onDevicePaired() {
        runOnUiThreadIfFragmentAlive(() -> showStatus(getString(R.string.scan_qr_paired)));
    }

    @Override
    public void showErrorUi(@NonNull final Throwable throwable) {
        // The throwable is not shown; every failure gets the same text.
        runOnUiThreadIfFragmentAlive(() -> showStatus(getString(R.string.scan_qr_failed)));
    }

    /**
     * Touches views, so it must run on the main thread; every caller in this class reaches it
     * through runOnUiThreadIfFragmentAlive.
     */
    private void showStatus(@NonNull final String status) {
        statusView.setText(status);
        statusView.setVisibility(View.VISIBLE);
    }

    @Subcomponent(modules = DevicesFragmentModule.class)
    public interface DevicesFragmentComponent {

        void inject(@NonNull final DevicesFragment fragment);
    }

    /**
     * Its methods carry no scope, so each injection builds new presenters and a new DevicesModel.
     */
    @dagger.Module
    public static class DevicesFragmentModule {

        @Provides
        @NonNull
        DevicesModel provideDevicesModel(@NonNull final Socket socket,
                                         @NonNull final Realm realmUi,
                                         @NonNull final RealmConfiguration realmConfiguration) {
            return new DevicesModel(socket, realmUi, realmConfiguration);
        }

        @Provides
        @NonNull
        DevicesPresenter provideDevicesPresenter(@NonNull final DevicesModel devicesModel,
                                                 @NonNull final PreferenceModel preferenceModel,
                                                 @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                 @NonNull final AnalyticsModel analyticsModel,
                                                 @NonNull final EventBus eventBus) {
            // Each presenter gets its own PresenterConfiguration, built on RxJava's shared io and
            // computation schedulers.
            return new DevicesPresenter(PresenterConfiguration.builder()
                                                              .ioScheduler(Schedulers.io())
                                                              .computationScheduler(Schedulers.computation())
                                                              .build(),
                                        devicesModel,
                                        preferenceModel,
                                        asyncJobsObserver,
                                        analyticsModel,
                                        eventBus);
        }

        @Provides
        @NonNull
        ScanQRPresenter provideScanQRPresenter(@NonNull final ScanQRModel scanQRModel,
                                               @NonNull final PreferenceModel preferenceModel,
                                               @NonNull final AsyncJobsObserver asyncJobsObserver,
                                               @NonNull final AnalyticsModel analyticsModel,
                                               @NonNull final DatabaseModel databaseModel,
                                               @NonNull final SocialAnalyticsModel socialAnalyticsModel,
                                               @NonNull final EventBus eventBus,
                                               @NonNull final Socket socket) {
            // ScanQRModel is not bound in this module, so it comes from outside the subcomponent.
            return new ScanQRPresenter(PresenterConfiguration.builder()
                                                             .ioScheduler(Schedulers.io())
                                                             .computationScheduler(Schedulers.computation())
                                                             .build(),
                                       scanQRModel,
                                       preferenceModel,
                                       asyncJobsObserver,
                                       analyticsModel,
                                       databaseModel,
                                       socialAnalyticsModel,
                                       eventBus,
                                       socket);
        }
    }
}
