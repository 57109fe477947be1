/*
 * Connects UserDevicesFragment's view fields to views in an inflated layout and clears them again.
 * The constructor looks up four views by id in source. unbind nulls those fields and the stored
 * target, and a second unbind throws.
 */
package co.valrifen.android.main.devices.userdevices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class UserDevicesFragment_ViewBinding implements Unbinder {
  private UserDevicesFragment target;

  @UiThread
  public UserDevicesFragment_ViewBinding(UserDevicesFragment target, View source) {
    this.target = target;

    // findViewById returns null when the id is missing, so emptyUiView and contentUiView can be
    // null without an error.
    target.emptyUiView = source.findViewById(R.id.user_devices_empty_ui);
    target.contentUiView = source.findViewById(R.id.user_devices_content_ui);
    // findOptionalViewAsType leaves the field null when the id is absent, and checks the found
    // view against the requested class.
    target.numberOfDevicesTextView = Utils.findOptionalViewAsType(source, R.id.user_devices_number_of_devices_text_view, "field 'numberOfDevicesTextView'", TextView.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.user_devices_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDevicesFragment target = this.target;
    // target is cleared below, so calling unbind a second time lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyUiView = null;
    target.contentUiView = null;
    target.numberOfDevicesTextView = null;
    target.contentUiRecyclerView = null;
  }
}
