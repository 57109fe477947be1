/*
 * Shows device and app details read straight from system services, lets the user flip the
 * screenshot permission, and closes the account after a confirmation. The presenter is injected in
 * onCreate. In onViewCreated the fragment binds its views, fills the device rows, binds itself to
 * the presenter and then asks it to load data for the server address. The presenter answers
 * through the SettingsView methods. The screenshot state lives in one field, written when a status
 * is shown and read when the user taps. Teardown runs in reverse order: the presenter lets go of
 * the fragment before the bound views are released.
 */
package co.valrifen.android.main.profile.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.LauncherActivity;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.ApiModule;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Device and app information (device type and version, user id, battery, carrier, Wi-Fi, build and
 * version), the screenshot permission, and closing the account, after which the app starts over.
 */
public class SettingsFragment extends BaseFragment implements SettingsView {

    /**
     * Set by the injection in onCreate, before showDeviceInfo asks it for the user id.
     */
    @Inject
    SettingsPresenter settingsPresenter;
    @Inject
    MykiImageLoader imageLoader;

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.settings_device_type_text_view)
    TextView deviceTypeView;
    @Nullable
    @BindView(R.id.settings_device_version_text_view)
    TextView deviceVersionView;
    @Nullable
    @BindView(R.id.settings_userid_text_view)
    TextView useIdView;
    @Nullable
    @BindView(R.id.settings_battery_level_text_view)
    TextView batteryLevelView;
    @Nullable
    @BindView(R.id.settings_carrier_name_text_view)
    TextView carrierNameView;
    @Nullable
    @BindView(R.id.settings_wifi_ssid_text_view)
    TextView wifiSSIdView;
    @Nullable
    @BindView(R.id.settings_wifi_ssid_title_view)
    TextView wifiTitleView;
    /**
     * The whole Wi-Fi row, including its title; showDeviceInfo hides or shows it as one unit.
     */
    @Nullable
    @BindView(R.id.settings_wifi_ssid_view)
    View wifiView;
    @Nullable
    @BindView(R.id.settings_build_version_text_view)
    TextView buildVersionView;
    @Nullable
    @BindView(R.id.settings_version_text_view)
    TextView versionView;
    @Nullable
    @BindView(R.id.settings_screenshot_status_text_view)
    TextView screenshotsStatusView;

    /**
     * Set in onViewCreated and used in onDestroyView, so the bound view fields refer to live views
     * only while the fragment's view exists.
     */
    @Nullable
    private Unbinder unbinder;

    /**
     * The screenshot permission as last shown; a tap asks for the opposite.
     */
    private boolean screenshotsAllowed;

    @OnClick(R.id.settings_delete_account_btn)
    void onDeleteAccount() {
        // Closing the account wipes this phone and the server account, so it is confirmed first.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.settings_delete_account_title)
                .setMessage(R.string.settings_delete_account_message)
                .setPositiveButton(R.string.settings_delete_account_confirm,
                        (dialog, which) -> settingsPresenter.onDeleteAccount())
                .setNegativeButton(R.string.negative_button_text, null)
                .show();
    }

    @OnClick(R.id.settings_screenshot_btn)
    void onAllowScreenshots() {
        // Asks for the opposite of what is shown. The field changes only in setScreenshotStatus,
        // so two taps before that runs both ask for the same value.
        settingsPresenter.onScreenshotsEnabled(!screenshotsAllowed);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated, because both showDeviceInfo and
        // onViewCreated call the presenter. The module's provides methods carry no scope, so each
        // injection builds a new presenter and model.
        MykiApp.get(getContext()).appComponent().plus(new SettingsFragmentModule()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because showDeviceInfo writes to them straight away.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);

        showDeviceInfo();
        // The fragment is bound before loadData so the presenter's answers have a view to reach.
        settingsPresenter.bindView(this);
        settingsPresenter.loadData(ApiModule.serverAddress());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back key; super is still called afterwards.
            getBaseActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, so no callback reaches views that unbind() then
        // releases.
        settingsPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Fills the information rows from the system services; a value the phone does not give is
     * shown as "unknown".
     */
    private void showDeviceInfo() {
        final Context context = getContext();
        deviceTypeView.setText(StringUtil.formatName(Build.MANUFACTURER, Build.MODEL));
        deviceVersionView.setText(getString(R.string.settings_android_version, Build.VERSION.RELEASE));
        useIdView.setText(String.valueOf(settingsPresenter.getUserID()));

        final BatteryManager batteryManager =
                (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // With no battery service the level is -1. Any negative level shows the unknown text,
        // while a level of 57 is shown as "57%".
        final int battery = batteryManager != null
                ? batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) : -1;
        batteryLevelView.setText(battery >= 0
                ? String.format(Locale.getDefault(), "%d%%", battery) : getString(R.string.settings_unknown));

        final TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String carrier = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : null;
        // A null or empty operator name shows the unknown text.
        carrierNameView.setText(StringUtil.isNotNullOrEmpty(carrier) ? carrier : getString(R.string.settings_unknown));

        // The Wi-Fi row shows only while the phone is on a Wi-Fi network.
        final WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        // A network id of -1 means no Wi-Fi network is joined. The SSID comes wrapped in double
        // quotes, which are removed, so "\"Home\"" becomes Home.
        final String ssid = wifiInfo != null && wifiInfo.getNetworkId() != -1
                ? wifiInfo.getSSID().replace("\"", "") : null;
        // The row also hides when the SSID is found within WifiManager.UNKNOWN_SSID, the text the
        // system reports when the name can't be read.
        if (StringUtil.isNotNullOrEmpty(ssid) && !WifiManager.UNKNOWN_SSID.contains(ssid)) {
            wifiSSIdView.setText(ssid);
            wifiView.setVisibility(View.VISIBLE);
        } else {
            wifiView.setVisibility(View.GONE);
        }

        try {
            final PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is an int and is shown as its decimal text; versionName is shown as it
            // comes.
            buildVersionView.setText(String.valueOf(packageInfo.versionCode));
            versionView.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, the error is logged and both version rows
            // show the unknown text instead of staying empty.
            Timber.e(e, "The app's own package is not found");
            buildVersionView.setText(R.string.settings_unknown);
            versionView.setText(R.string.settings_unknown);
        }
    }

    /**
     * The settings layout has no user picture, so the address of the picture is only logged.
     */
    @Override
    public void setImageUrl(@NonNull final String mYkiAndroidMediaServerUrl) {
        Timber.d("User picture at %s", mYkiAndroidMediaServerUrl);
    }

    /**
     * The account is gone: the app starts again from the launcher, which leads to sign-up.
     */
    @Override
    public void restartApp() {
        runOnUiThreadIfFragmentAlive(() -> {
            final Intent intent = new Intent(getContext(), LauncherActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity of the task, so back can't return to
            // screens of the closed account; finish() then ends this activity as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        });
    }

    /**
     * Shows the stored permission and applies it to the window: while screenshots are not allowed
     * the screen is marked secure, so it can't be captured or shown in the recent apps.
     */
    @Override
    public void setScreenshotStatus(final boolean allow) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The field is updated together with the text and the window flag, so the next tap
            // asks for the opposite of what is now shown.
            screenshotsAllowed = allow;
            screenshotsStatusView.setText(allow ? R.string.settings_screenshots_allowed
                    : R.string.settings_screenshots_blocked);
            final Window window = getActivity().getWindow();
            if (allow) {
                // FLAG_SECURE is set on the activity's window, so it covers every screen shown in
                // that activity, not only this fragment, until cleared.
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }

    /**
     * Reached through appComponent().plus(...) in onCreate; its one job is to inject this
     * fragment.
     */
    @Subcomponent(modules = SettingsFragmentModule.class)
    public interface SettingsFragmentComponent {

        void inject(@NonNull final SettingsFragment fragment);
    }

    /**
     * Supplies the settings model and presenter. Neither provides method has a scope, so every
     * injection gets new instances of both.
     */
    @dagger.Module
    public static class SettingsFragmentModule {

        @Provides
        @NonNull
        SettingsModel provideSettingsModel(@NonNull final Socket socket,
                                           @NonNull final PreferenceModel preferenceModel,
                                           @NonNull final DatabaseModel databaseModel) {
            return new SettingsModel(socket, preferenceModel, databaseModel);
        }

        @Provides
        @NonNull
        SettingsPresenter provideSettingsPresenter(@NonNull final SettingsModel settingsModel,
                                                   @NonNull final PreferenceModel preferenceModel,
                                                   @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                   @NonNull final AnalyticsModel analyticsModel,
                                                   @NonNull final CommSupportModel commSupportModel) {
            // A configuration is built here on each call, carrying RxJava's io scheduler for
            // blocking work and its computation scheduler for CPU work.
            return new SettingsPresenter(PresenterConfiguration.builder()
                                                               .ioScheduler(Schedulers.io())
                                                               .computationScheduler(Schedulers.computation())
                                                               .build(),
                                         settingsModel,
                                         preferenceModel,
                                         asyncJobsObserver,
                                         analyticsModel,
                                         commSupportModel);
        }
    }
}
