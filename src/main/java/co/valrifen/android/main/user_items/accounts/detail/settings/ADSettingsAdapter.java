/*
 * Lists settings items in a RecyclerView, inflating each row from ad_settings_item and letting
 * ADSettingsViewHolder fill it from the item at its position. Data arrives only through setData,
 * which triggers a full refresh.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.R;

import java.util.Collections;
import java.util.List;

class ADSettingsAdapter extends RecyclerView.Adapter<ADSettingsViewHolder> {

    @NonNull private final LayoutInflater layoutInflater;
    /**
     * Starts as an empty list, so the adapter shows zero rows before setData is first called.
     */
    @NonNull private List<ADSettingsItem> settingsItems = Collections.emptyList();

    ADSettingsAdapter(
            @NonNull final LayoutInflater layoutInflater
    ) {
        this.layoutInflater = layoutInflater;
    }

    @Override
    public int getItemCount() {
        return settingsItems.size();
    }

    public void setData(@NonNull List<ADSettingsItem> settingsItems) {
        // The wrapper blocks changes made through this adapter but is a view of the caller's list,
        // so edits the caller makes afterwards still reach it.
        this.settingsItems = Collections.unmodifiableList(settingsItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ADSettingsViewHolder onCreateViewHolder(
            @NonNull final ViewGroup parent,
            final int viewType
    ) {
        final View view = layoutInflater.inflate(R.layout.ad_settings_item, parent, false);
        return new ADSettingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull final ADSettingsViewHolder holder,
            final int position
    ) {
        final ADSettingsItem item = settingsItems.get(position);
        holder.bind(holder.itemView, item);
    }
}
