/*
 * Looks up each of the holder's four view fields in the source view by layout ID and stores them
 * on the target; a() later releases them. The target reference is kept until a() runs, and a
 * second call finds it null and throws IllegalStateException, so clearing happens only once.
 */
package co.valrifen.android.main.devices.userdevices.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.c_2;

import co.valrifen.android.R;

public class DisconnectedDeviceViewHolder_ViewBinding implements Unbinder {

  public DisconnectedDeviceViewHolder target;

  public DisconnectedDeviceViewHolder_ViewBinding(DisconnectedDeviceViewHolder target, View source) {
    this.target = target;

    // Plain findViewById with no further check, so deviceView is null if the row lacks that ID.
    target.deviceView = source.findViewById(R.id.device_item_view);
    target.userDeviceItemImage = c_2.c(source, R.id.device_item_image_view, "field 'userDeviceItemImage'", ImageView.class);
    target.deviceItemTitle = c_2.c(source, R.id.device_item_title_text_view, "field 'deviceItemTitle'", TextView.class);
    target.deviceItemTxt = c_2.c(source, R.id.device_item_text_view, "field 'deviceItemTxt'", TextView.class);
  }

  @Override
  public void a() {
    DisconnectedDeviceViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before clearing the fields is what makes a repeated call fail at the
    // check above.
    this.target = null;

    target.userDeviceItemImage = null;
    target.deviceItemTitle = null;
    target.deviceItemTxt = null;
  }
}
