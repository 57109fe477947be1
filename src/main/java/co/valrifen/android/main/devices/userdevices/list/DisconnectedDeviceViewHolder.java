/*
 * Holds the views of one disconnected-device row in a RecyclerView list, plus a Context from its
 * creator; the four view fields carry layout IDs and are public so code outside the class can
 * assign them.
 */
package co.valrifen.android.main.devices.userdevices.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;

/**
 * ViewHolder for a disconnected device in the user's device list.
 */
public class DisconnectedDeviceViewHolder extends RecyclerView.b0 {

    @BindView(R.id.device_item_view)
    public View deviceView;

    @BindView(R.id.device_item_image_view)
    public ImageView userDeviceItemImage;

    @BindView(R.id.device_item_title_text_view)
    public TextView deviceItemTitle;

    @BindView(R.id.device_item_text_view)
    public TextView deviceItemTxt;

    /**
     * Final, so the holder keeps the same Context for its whole life.
     */
    public final Context context;

    public DisconnectedDeviceViewHolder(View v, Context context) {
        super(v);
        this.context = context;

        // super(v) must run first, as Java requires, and context is stored before this call so it
        // is already set while the call runs.
        ButterKnife.a(this, v);
    }
}
