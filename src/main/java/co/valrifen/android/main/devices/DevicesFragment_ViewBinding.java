/*
 * Binds the devices fragment's views from an inflated layout and clears them again on unbind. The
 * constructor looks up four views by id, two as plain views and two typed as TextView and
 * RecyclerView. unbind() nulls all four fields and fails if it is called a second time.
 */
package co.valrifen.android.main.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valrifen.android.R;

public class DevicesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value means the bindings are already cleared.
   */
  private DevicesFragment target;

  @UiThread
  public DevicesFragment_ViewBinding(DevicesFragment target, View source) {
    this.target = target;

    // findViewById returns null when the id is missing, so these two fields may be null if the
    // layout lacks the id.
    target.emptyUiView = source.findViewById(R.id.devices_empty_ui);
    target.contentUiView = source.findViewById(R.id.devices_content_ui);
    // Optional lookups: a missing view leaves the field null, but a view of the wrong type throws
    // with the quoted field name in the message.
    target.numberOfDevicesTextView = Utils.findOptionalViewAsType(source, R.id.devices_number_of_devices_text_view, "field 'numberOfDevicesTextView'", TextView.class);
    target.contentUiRecyclerView = Utils.findOptionalViewAsType(source, R.id.devices_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesFragment target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer holds on to the
    // fragment.
    this.target = null;

    target.emptyUiView = null;
    target.contentUiView = null;
    target.numberOfDevicesTextView = null;
    target.contentUiRecyclerView = null;
  }
}
