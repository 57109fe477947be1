/*
 * Binds a DeviceInfoFragment to its layout when constructed and undoes that in unbind. The
 * constructor fills the fragment's view fields and attaches listeners that call back into the
 * fragment. The two clickable views are also kept here so unbind can detach those listeners, and
 * unbind may run only once per binding.
 */
package co.valrifen.android.main.devices.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valrifen.android.R;

/**
 * ButterKnife binding for DeviceInfoFragment: looks up the peripheral's views, wires the edit and
 * disconnect buttons (the disconnect button also gets the press animation through its touch
 * listener), and clears everything on unbind.
 */
public class DeviceInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here marks a binding that was already
   * undone.
   */
  private DeviceInfoFragment target;

  /**
   * Kept only so unbind can remove the listener, since the target's own field is cleared there as
   * well.
   */
  private View editClickView;

  private View disconnectClickView;

  @UiThread
  public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout has no view with that id, so the
    // fragment has to check these fields; the quoted text only names the field in error messages.
    target.iconView = Utils.findOptionalViewAsType(source, R.id.device_detail_icon_image_view, "field 'iconView'", ImageView.class);
    target.imgCircle = Utils.findOptionalViewAsType(source, R.id.device_detail_icon_image_view_circle, "field 'imgCircle'", ImageView.class);
    target.enableBackup = Utils.findOptionalViewAsType(source, R.id.ad_device_info_backup_enable_view, "field 'enableBackup'", CardView.class);
    target.trustedCardView = Utils.findOptionalViewAsType(source, R.id.ad_device_info_trusted_view, "field 'trustedCardView'", CardView.class);
    target.nicknameTV = Utils.findOptionalViewAsType(source, R.id.ad_device_info_nickname_text_view, "field 'nicknameTV'", EditText.class);
    target.connectedFromTV = Utils.findOptionalViewAsType(source, R.id.ad_device_info_connected_text_view, "field 'connectedFromTV'", TextView.class);
    target.deviceConnectedTV = Utils.findOptionalViewAsType(source, R.id.ad_device_info_backup_enable_text_view, "field 'deviceConnectedTV'", TextView.class);
    target.trustedTV = Utils.findOptionalViewAsType(source, R.id.ad_device_info_trusted_text_view, "field 'trustedTV'", TextView.class);
    target.lastBackupTV = Utils.findOptionalViewAsType(source, R.id.ad_device_info_last_backup_text_view, "field 'lastBackupTV'", TextView.class);
    // Views with a handler are required: the handler must have its view.
    view = Utils.findRequiredView(source, R.id.device_detail_edit_btn, "field 'editDoneBtn' and method 'onEditDonePressed'");
    // castView fails with the quoted description when the view found is not a Button, so a change
    // of view type in the layout breaks binding at once rather than later.
    target.editDoneBtn = Utils.castView(view, R.id.device_detail_edit_btn, "field 'editDoneBtn'", Button.class);
    editClickView = view;
    // The debouncing listener drops any click that arrives before the main thread has run the
    // re-enabling step posted by the previous one, so a quick double tap calls onEditDonePressed
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditDonePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_disconnect_btn, "field 'disconnectBtn', method 'onDisconnect', and method 'onOverlayTouch'");
    target.disconnectBtn = Utils.castView(view, R.id.ad_disconnect_btn, "field 'disconnectBtn'", Button.class);
    disconnectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnect();
      }
    });
    // The touch handler returns false, so the click above still follows the press.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onOverlayTouch(p0, p1);
      }
    });
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.device_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.device_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.imgCircle = null;
    target.enableBackup = null;
    target.trustedCardView = null;
    target.nicknameTV = null;
    target.connectedFromTV = null;
    target.deviceConnectedTV = null;
    target.trustedTV = null;
    target.lastBackupTV = null;
    target.editDoneBtn = null;
    target.disconnectBtn = null;
    target.toolbar = null;
    target.appBarLayout = null;

    // The anonymous listeners capture the fragment, so they are removed here to stop the views
    // from holding it after unbind.
    editClickView.setOnClickListener(null);
    editClickView = null;
    disconnectClickView.setOnClickListener(null);
    // The disconnect view carries both a click and a touch listener, so both are cleared.
    disconnectClickView.setOnTouchListener(null);
    disconnectClickView = null;
  }
}
