/*
 * Lists paired peripherals in a RecyclerView directly over a Realm collection. Each bind reads the
 * peripheral at the position, picks its system picture and tinted colour dot, and builds its name
 * and detail lines. Clicks go back through Listener with that peripheral. PeripheralViewHolder
 * finds the views once per row, and they are reused across binds.
 */
package co.valrifen.android.main.devices.list;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Peripheral;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.devices.info.DeviceInfoModel;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * The paired browsers and desktops, over the live results of the UI Realm: each row shows the
 * peripheral's colour, system and name, and offers to ping it or disconnect it; a tap on the row
 * opens its details.
 */
public class DevicesAdapter extends RealmRecyclerViewAdapter<Peripheral, DevicesAdapter.PeripheralViewHolder> {

    /**
     * What the screen does with a row.
     */
    public interface Listener {
        /**
         * Called with the peripheral the row was last bound to, so a row reused for another
         * position reports the new one.
         */
        void onPeripheralClicked(@NonNull Peripheral peripheral);

        void onPingClicked(@NonNull Peripheral peripheral);

        void onDisconnectClicked(@NonNull Peripheral peripheral);
    }

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final Context context;
    @NonNull
    private final Listener listener;

    public DevicesAdapter(@NonNull final OrderedRealmCollection<Peripheral> peripherals,
                          @NonNull final LayoutInflater layoutInflater,
                          @NonNull final Context context,
                          @NonNull final Listener listener) {
        // The list follows changes of the results, so a peripheral paired or removed shows at once.
        super(peripherals, true);
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The picture of the peripheral's system; anything but Mac OS, Windows and Linux gets the
     * default one.
     */
    @DrawableRes
    private static int iconOf(@NonNull final Peripheral peripheral) {
        // "Mac OS" matches only as the whole string, in any case. Windows and Linux match anywhere
        // in the string but only with that exact case, e.g. "Ubuntu Linux" gets the Linux picture.
        final String os = peripheral.getOs();
        if (os.equalsIgnoreCase("Mac OS")) {
            return R.drawable.mac_rounded;
        } else if (os.contains("Windows")) {
            return R.drawable.windows_rounded;
        } else if (os.contains("Linux")) {
            return R.drawable.linux_rounded;
        }
        return R.drawable.default_rounded;
    }

    @NonNull
    @Override
    public PeripheralViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        return new PeripheralViewHolder(layoutInflater.inflate(R.layout.devices_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PeripheralViewHolder holder, final int position) {
        final Peripheral peripheral = getItem(position);
        // getItem gives null when the collection is no longer valid, and the row is then left
        // showing what it had before.
        if (peripheral == null) {
            return;
        }
        holder.iconView.setImageResource(iconOf(peripheral));
        // mutate gives this row its own copy of the circle, so tinting one row does not recolour
        // others sharing the drawable. parseColor only ever receives a colour that colorOf has
        // already parsed, or one from its fixed set.
        holder.colorView.setImageDrawable(ViewUtil.tintMyDrawable(
                ContextCompat.getDrawable(context, R.drawable.circle).mutate(),
                Color.parseColor(DeviceInfoModel.colorOf(peripheral))));
        // The nickname is shown when set; otherwise the platform name is shown.
        holder.nameView.setText(StringUtil.isNotNullOrEmpty(peripheral.getNickname())
                ? peripheral.getNickname() : peripheral.getPlatform());
        final String browser = StringUtil.isNotNullOrEmpty(peripheral.getBrowser())
                ? peripheral.getBrowser() : peripheral.getPlatform();
        // With an OS, the detail line is the string resource filled with browser and OS, e.g. a
        // browser name and "Linux". Without an OS it is just the browser, or the platform when no
        // browser is known.
        holder.detailView.setText(StringUtil.isNotNullOrEmpty(peripheral.getOs())
                ? context.getString(R.string.devices_browser_on_os, browser, peripheral.getOs()) : browser);
        // Listeners are set again on every bind so each one closes over the peripheral now at this
        // position.
        holder.itemView.setOnClickListener(v -> listener.onPeripheralClicked(peripheral));
        holder.pingView.setOnClickListener(v -> listener.onPingClicked(peripheral));
        holder.disconnectView.setOnClickListener(v -> listener.onDisconnectClicked(peripheral));
    }

    static class PeripheralViewHolder extends RecyclerView.ViewHolder {
        @NonNull final ImageView iconView;
        @NonNull final ImageView colorView;
        @NonNull final TextView nameView;
        @NonNull final TextView detailView;
        @NonNull final View pingView;
        @NonNull final View disconnectView;

        /**
         * Lookups happen once when the row is created, not on every bind.
         */
        PeripheralViewHolder(@NonNull final View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.devices_item_icon_image_view);
            colorView = itemView.findViewById(R.id.devices_item_color_image_view);
            nameView = itemView.findViewById(R.id.devices_item_name_text_view);
            detailView = itemView.findViewById(R.id.devices_item_detail_text_view);
            pingView = itemView.findViewById(R.id.devices_item_ping_button);
            disconnectView = itemView.findViewById(R.id.devices_item_disconnect_button);
        }
    }
}
