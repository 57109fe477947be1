/*
 * Turns each Device of a Realm collection into one row with a title, a subtitle, an icon and an
 * opacity. The title falls back from the name to the platform. The subtitle is the system, which
 * falls back from the OS to the platform, plus a state label when the device is this phone or is
 * disconnected. The constructor's second argument keeps the rows in step with the collection, so
 * nothing here refreshes the list by hand.
 */
package co.valrifen.android.main.devices.userdevices.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * The user's own devices, over the live results of the UI Realm: name and system of each, with
 * this phone and the disconnected ones marked.
 */
public class UserDevicesAdapter extends RealmRecyclerViewAdapter<Device, UserDevicesAdapter.DeviceViewHolder> {

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final Context context;
    @NonNull
    private final PreferenceModel preferenceModel;

    public UserDevicesAdapter(@NonNull final OrderedRealmCollection<Device> devices,
                              @NonNull final LayoutInflater layoutInflater,
                              @NonNull final Context context,
                              @NonNull final PreferenceModel preferenceModel) {
        // Passing true turns on the Realm adapter's auto-update: it listens to the collection and
        // notifies the RecyclerView of inserts, changes and removals while it is attached.
        super(devices, true);
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.preferenceModel = preferenceModel;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The parent is passed so the layout params from the XML apply; attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new DeviceViewHolder(layoutInflater.inflate(R.layout.user_devices_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DeviceViewHolder holder, final int position) {
        final Device device = getItem(position);
        // The Realm adapter's getItem returns null when its data is no longer valid; the row is
        // then left as it was last bound.
        if (device == null) {
            return;
        }
        // A null or empty name shows the platform instead, e.g. name "" with platform "P" gives
        // the title "P".
        holder.titleView.setText(StringUtil.isNotNullOrEmpty(device.getName())
                ? device.getName() : device.getPlatform());
        final String system = StringUtil.isNotNullOrEmpty(device.getOs()) ? device.getOs() : device.getPlatform();
        final String state;
        // The uuid is null-checked before equals so a device without one cannot throw; a null
        // stored uuid just makes equals false. This branch comes first, so a disconnected current
        // phone is labelled as this phone but still gets the disconnected icon and dimming below.
        if (device.getUuid() != null && device.getUuid().equals(preferenceModel.getDeviceUuid())) {
            state = context.getString(R.string.user_devices_this_phone);
        } else if (device.isDisconnected()) {
            state = context.getString(R.string.user_devices_disconnected);
        } else {
            state = null;
        }
        // With a state the format string receives (system, state); without one the subtitle is the
        // bare system.
        holder.textView.setText(state != null
                ? context.getString(R.string.user_devices_system_and_state, system, state) : system);
        holder.imageView.setImageResource(device.isDisconnected()
                ? R.drawable.ic_device_disconnected : R.drawable.ic_device);
        // Both branches set alpha because holders are recycled: a row dimmed for a disconnected
        // device would stay half transparent after being rebound to a connected one.
        holder.itemView.setAlpha(device.isDisconnected() ? 0.5f : 1f);
    }

    /**
     * Holds the three child views, looked up once per inflated row, so each bind reuses them
     * instead of searching the tree again.
     */
    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        @NonNull final ImageView imageView;
        @NonNull final TextView titleView;
        @NonNull final TextView textView;

        DeviceViewHolder(@NonNull final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.device_item_image_view);
            titleView = itemView.findViewById(R.id.device_item_title_text_view);
            textView = itemView.findViewById(R.id.device_item_text_view);
        }
    }
}
