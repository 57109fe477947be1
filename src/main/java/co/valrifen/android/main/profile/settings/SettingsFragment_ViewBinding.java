/*
 * Connects a SettingsFragment to the widgets of its layout and later releases them. The
 * constructor looks up each widget by resource id under the source view and stores it on the
 * fragment's fields. It also attaches debounced click listeners to the delete-account and
 * screenshot buttons, which call onDeleteAccount and onAllowScreenshots on the fragment. unbind
 * reverses this by nulling every field it set and removing both listeners, and it may run only
 * once per binding.
 */
package co.valrifen.android.main.profile.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class SettingsFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment. unbind sets this to null, which is how a second unbind call is detected.
     */
    private SettingsFragment target;

    /**
     * The delete-account button, kept so unbind can remove its click listener.
     */
    private View view2131232150;

    /**
     * The screenshot button, kept for the same reason.
     */
    private View view2131232155;

    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        // Optional lookups leave the field null when the layout lacks the id, so the fragment must
        // null-check these views before use.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.deviceTypeView = Utils.findOptionalViewAsType(source, R.id.settings_device_type_text_view, "field 'deviceTypeView'", TextView.class);
        target.deviceVersionView = Utils.findOptionalViewAsType(source, R.id.settings_device_version_text_view, "field 'deviceVersionView'", TextView.class);
        target.useIdView = Utils.findOptionalViewAsType(source, R.id.settings_userid_text_view, "field 'useIdView'", TextView.class);
        target.batteryLevelView = Utils.findOptionalViewAsType(source, R.id.settings_battery_level_text_view, "field 'batteryLevelView'", TextView.class);
        target.carrierNameView = Utils.findOptionalViewAsType(source, R.id.settings_carrier_name_text_view, "field 'carrierNameView'", TextView.class);
        target.wifiSSIdView = Utils.findOptionalViewAsType(source, R.id.settings_wifi_ssid_text_view, "field 'wifiSSIdView'", TextView.class);
        target.wifiTitleView = Utils.findOptionalViewAsType(source, R.id.settings_wifi_ssid_title_view, "field 'wifiTitleView'", TextView.class);
        // Read as a plain View through findViewById, so no type is checked and the field is null
        // when the id is absent.
        target.wifiView = source.findViewById(R.id.settings_wifi_ssid_view);
        target.buildVersionView = Utils.findOptionalViewAsType(source, R.id.settings_build_version_text_view, "field 'buildVersionView'", TextView.class);
        target.versionView = Utils.findOptionalViewAsType(source, R.id.settings_version_text_view, "field 'versionView'", TextView.class);
        target.screenshotsStatusView = Utils.findOptionalViewAsType(source, R.id.settings_screenshot_status_text_view, "field 'screenshotsStatusView'", TextView.class);
        // Unlike the fields above, the button is required: the lookup fails if the layout lacks
        // it, and the message names the method that needed it.
        view = Utils.findRequiredView(source, R.id.settings_delete_account_btn, "method 'onDeleteAccount'");
        view2131232150 = view;
        // The debouncing listener filters out rapid repeat clicks, so one burst of taps starts at
        // most one account deletion.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_screenshot_btn, "method 'onAllowScreenshots'");
        view2131232155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllowScreenshots();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        // A second unbind call fails here instead of touching a fragment that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.deviceTypeView = null;
        target.deviceVersionView = null;
        target.useIdView = null;
        target.batteryLevelView = null;
        target.carrierNameView = null;
        target.wifiSSIdView = null;
        target.wifiTitleView = null;
        target.wifiView = null;
        target.buildVersionView = null;
        target.versionView = null;
        target.screenshotsStatusView = null;

        // The anonymous listeners capture the fragment, so removing them stops the buttons from
        // keeping it reachable after unbind.
        view2131232150.setOnClickListener(null);
        view2131232150 = null;
        view2131232155.setOnClickListener(null);
        view2131232155 = null;
    }
}
