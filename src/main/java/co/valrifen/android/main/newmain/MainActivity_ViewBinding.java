/*
 * Connects MainActivity's view fields to views found under a root view and wires a touch handler
 * on the add button. The constructor looks up each view, stores it in the activity and keeps the
 * add button so its listener can be removed later. unbind sets every field to null and detaches
 * that listener. It may run only once per binding.
 */
package co.valrifen.android.main.newmain;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the add button view so that unbind can remove its touch listener.
   */
  private View view2131231812;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the activity window's decor view, so the activity's content must already
    // contain the add button when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainContentView = source.findViewById(R.id.main_content);
    // Optional lookups leave the field null when the id is absent, so these eight fields, and
    // mainContentView, may be null in the activity.
    target.mainRecentLayout = Utils.findOptionalViewAsType(source, R.id.main_recent_btn_overlay, "field 'mainRecentLayout'", LinearLayout.class);
    target.mainRecentIV = Utils.findOptionalViewAsType(source, R.id.main_recent_btn, "field 'mainRecentIV'", ImageView.class);
    target.mainVaultLayout = Utils.findOptionalViewAsType(source, R.id.main_vault_btn_overlay, "field 'mainVaultLayout'", LinearLayout.class);
    target.mainVaultIV = Utils.findOptionalViewAsType(source, R.id.main_vault_btn, "field 'mainVaultIV'", ImageView.class);
    target.mainDevicesLayout = Utils.findOptionalViewAsType(source, R.id.main_devices_btn_overlay, "field 'mainDevicesLayout'", LinearLayout.class);
    target.mainDevicesIV = Utils.findOptionalViewAsType(source, R.id.main_devices_btn, "field 'mainDevicesIV'", ImageView.class);
    target.mainMoreLayout = Utils.findOptionalViewAsType(source, R.id.main_more_btn_overlay, "field 'mainMoreLayout'", LinearLayout.class);
    target.mainMoreIV = Utils.findOptionalViewAsType(source, R.id.main_more_btn, "field 'mainMoreIV'", ImageView.class);
    // The add button is required: a missing id fails at this point instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.main_add_btn, "method 'addItemTouched'");
    target.mainAddIV = Utils.castView(view, R.id.main_add_btn, "field 'mainAddIV'", ImageView.class);
    view2131231812 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Forwards every touch to addItemTouched and returns its boolean result to Android, where
        // true marks the touch as consumed.
        return target.addItemTouched(Utils.castParam(touchedView, "onTouch", 0, "addItemTouched", 0, ImageView.class), event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContentView = null;
    target.mainRecentLayout = null;
    target.mainRecentIV = null;
    target.mainVaultLayout = null;
    target.mainVaultIV = null;
    target.mainDevicesLayout = null;
    target.mainDevicesIV = null;
    target.mainMoreLayout = null;
    target.mainMoreIV = null;
    target.mainAddIV = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the add
    // button would otherwise keep holding.
    view2131231812.setOnTouchListener(null);
    view2131231812 = null;
  }
}
