/*
 * Sets the screen up in order. onCreate injects both presenters and the other fields through a
 * subcomponent. onViewCreated binds the views, wires the add button and binds this fragment to
 * UserDevicesPresenter and ScanQRPresenter before asking for data; onDestroyView undoes that. The
 * list presenter answers through setDevices and the show methods, the QR presenter through the
 * status methods and onDeviceScanned, and each of these goes through runOnUiThreadIfFragmentAlive.
 */
package co.valrifen.android.main.devices.userdevices;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.SocialAnalyticsModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.main.devices.filldeviceinfo.FillDeviceInfoFragment;
import co.valrifen.android.main.devices.userdevices.list.UserDevicesAdapter;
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
 * The user's own devices: this phone and the others registered to the account, the disconnected
 * ones marked. Another device is added by scanning the QR code it shows; its name is asked for
 * next (FillDeviceInfoFragment), and the list reloads once it is registered.
 */
public class UserDevicesFragment extends BaseFragment implements UserDevicesView, ScanQRView {

    /**
     * Set by the subcomponent in onCreate, so they are ready before onViewCreated uses the
     * presenters.
     */
    @Inject
    UserDevicesPresenter userDevicesPresenter;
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
     * Filled by ButterKnife in onViewCreated and set back to null by the unbinder in
     * onDestroyView.
     */
    @Nullable
    @BindView(R.id.user_devices_empty_ui)
    View emptyUiView;
    @Nullable
    @BindView(R.id.user_devices_content_ui)
    View contentUiView;
    @Nullable
    @BindView(R.id.user_devices_number_of_devices_text_view)
    TextView numberOfDevicesTextView;
    @Nullable
    @BindView(R.id.user_devices_content_recycler)
    RecyclerView contentUiRecyclerView;

    /**
     * Found by hand rather than bound, so onDestroyView clears them itself.
     */
    @Nullable
    private TextView infoView;
    @Nullable
    private TextView statusView;
    @Nullable
    private Unbinder unbinder;
    /**
     * Replaced by a new adapter on each setDevices call and dropped together with the view.
     */
    @Nullable
    private UserDevicesAdapter userDevicesAdapter;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module supplies the model and both presenters; this has to run before onViewCreated,
        // which binds the injected presenters.
        MykiApp.get(getContext()).appComponent().plus(new UserDevicesFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.user_devices_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the recycler is configured below, because contentUiRecyclerView
        // is a bound field.
        unbinder = ButterKnife.bind(this, view);
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        infoView = view.findViewById(R.id.user_devices_info_text_view);
        statusView = view.findViewById(R.id.user_devices_status_text_view);
        // The add button opens the scanner, whose result comes back in onActivityResult.
        view.findViewById(R.id.user_devices_add_button).setOnClickListener(v -> startScanner());
        // Without this, the toolbar's home button would not reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);

        // A vertical, non-reversed list; its adapter is only set later, in setDevices.
        contentUiRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Both presenters get this view before loadData, so the data requested has somewhere to be
        // shown.
        userDevicesPresenter.bindView(this);
        scanQRPresenter.bindView(this);
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The toolbar's up arrow acts like back; the item is still passed to the base class
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            getBaseActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The presenters let go of this view before the bound and hand-found views are cleared.
        // The adapter goes too, and a later setDevices builds a new one.
        userDevicesPresenter.unbindView(this);
        scanQRPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        infoView = null;
        statusView = null;
        userDevicesAdapter = null;
        super.onDestroyView();
    }

    private void startScanner() {
        // Started for this fragment, so ZXing delivers the result to this fragment's
        // onActivityResult. Only QR codes are read, on the app's own capture screen, with no beep
        // and a fixed orientation.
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
        // Everything goes through activityResult, which is also part of the view interface.
        activityResult(requestCode, resultCode, data);
    }

    // ---------------------------------------------------------------------------------------------
    // UserDevicesView

    @Override
    public void loadData() {
        runOnUiThreadIfFragmentAlive(() -> userDevicesPresenter.loadData());
    }

    @Override
    public void setDevices(@NonNull final RealmResults<Device> devices) {
        runOnUiThreadIfFragmentAlive(() -> {
            // A new adapter is built over the given results on every call, rather than the old one
            // being updated.
            userDevicesAdapter = new UserDevicesAdapter(devices, getActivity().getLayoutInflater(),
                    getContext(), preferenceModel);
            contentUiRecyclerView.setAdapter(userDevicesAdapter);
            if (devices.isEmpty()) {
                showEmptyUi();
            } else {
                // showContentUi also notifies the adapter just set and gets the count shown in the
                // header.
                showContentUi(devices.size());
            }
        });
    }

    @Override
    public void showEmptyUi() {
        runOnUiThreadIfFragmentAlive(() -> {
            emptyUiView.setVisibility(View.VISIBLE);
            contentUiView.setVisibility(View.GONE);
        });
    }

    /**
     * Explains how another device is added.
     */
    @Override
    public void displayInfo() {
        runOnUiThreadIfFragmentAlive(() -> infoView.setVisibility(View.VISIBLE));
    }

    @Override
    public void showContentUi(final int deviceSize) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Null before the first setDevices and after onDestroyView.
            if (userDevicesAdapter != null) {
                userDevicesAdapter.notifyDataSetChanged();
            }
            // The plural resource picks its form from the count and also formats the count in,
            // e.g. 1 gives the singular text and 3 the plural text with 3.
            numberOfDevicesTextView.setText(getResources().getQuantityString(
                    R.plurals.user_devices_number_of_devices, deviceSize, deviceSize));
            emptyUiView.setVisibility(View.GONE);
            contentUiView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The scanner's result goes to the QR presenter, which reads the device from it.
     */
    @Override
    public void activityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        // ZXing gives null when the request code is not its own scan request; such results go to
        // the fragment's default handling instead.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // getContents is null when the scan was cancelled, and that null is passed on as it is.
        scanQRPresenter.onQRCodeScanned(result.getContents());
    }

    // ---------------------------------------------------------------------------------------------
    // ScanQRView

    /**
     * A device's code was read: its name is asked for before it is registered.
     */
    @Override
    public void onDeviceScanned(@NonNull final String publicKi, @NonNull final JSONObject deviceDetails) {
        // Nothing is registered here; the key and JSON details are only handed to the next
        // fragment.
        runOnUiThreadIfFragmentAlive(() -> goToFragment(FillDeviceInfoFragment.newInstance(publicKi, deviceDetails)));
    }

    @Override
    public void showInvalidQRCodeUi() {
        // An unreadable code, pairing in progress, success and failure all share the one status
        // line, each replacing the previous text.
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
        // Every failure shows the same text; the throwable itself is not shown.
        runOnUiThreadIfFragmentAlive(() -> showStatus(getString(R.string.scan_qr_failed)));
    }

    /**
     * Touches statusView directly, so it is only called from inside the UI-thread wrappers above.
     */
    private void showStatus(@NonNull final String status) {
        statusView.setText(status);
        statusView.setVisibility(View.VISIBLE);
    }

    /**
     * Subcomponent of the app component, created in onCreate with a new module each time the
     * fragment is created.
     */
    @Subcomponent(modules = UserDevicesFragmentModule.class)
    public interface UserDevicesFragmentComponent {

        void inject(@NonNull final UserDevicesFragment fragment);
    }

    @dagger.Module
    public static class UserDevicesFragmentModule {

        /**
         * The providers carry no scope, so each injection gets new objects; the model is built
         * from the app's socket and Realm objects.
         */
        @Provides
        @NonNull
        UserDevicesModel provideUserDevicesModel(@NonNull final Socket socket,
                                                 @NonNull final Realm realmUi,
                                                 @NonNull final RealmConfiguration realmConfiguration,
                                                 @NonNull final PreferenceModel preferenceModel,
                                                 @NonNull final DatabaseModel databaseModel) {
            return new UserDevicesModel(socket, realmUi, realmConfiguration, preferenceModel, databaseModel);
        }

        @Provides
        @NonNull
        UserDevicesPresenter provideUserDevicesPresenter(@NonNull final UserDevicesModel userDevicesModel,
                                                         @NonNull final PreferenceModel preferenceModel,
                                                         @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                         @NonNull final AnalyticsModel analyticsModel,
                                                         @NonNull final EventBus eventBus) {
            // Each presenter gets its own configuration with RxJava's io and computation
            // schedulers.
            return new UserDevicesPresenter(PresenterConfiguration.builder()
                                                                  .ioScheduler(Schedulers.io())
                                                                  .computationScheduler(Schedulers.computation())
                                                                  .build(),
                                            userDevicesModel,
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
            // The QR presenter also gets the socket, alongside the database and analytics models.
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
