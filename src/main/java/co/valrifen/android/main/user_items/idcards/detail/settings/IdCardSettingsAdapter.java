/*
 * RecyclerView adapter that inflates one row view per settings item and hands each item to its
 * view holder for binding. The list starts empty and is replaced as a whole by setData, which
 * triggers a full refresh.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;

import java.util.Collections;
import java.util.List;

public class IdCardSettingsAdapter extends RecyclerView.Adapter<IdCardSettingsViewHolder> {

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private List<IdCardSettingsItem> settingsItems;

    IdCardSettingsAdapter(@NonNull final LayoutInflater layoutInflater) {
        // Starts empty so that getItemCount returns 0 until setData is called.
        settingsItems = Collections.emptyList();

        this.layoutInflater = layoutInflater;
    }

    @Override
    @NonNull
    public IdCardSettingsViewHolder onCreateViewHolder(
            @NonNull final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new IdCardSettingsViewHolder(
                layoutInflater.inflate(R.layout.id_card_settings_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final IdCardSettingsViewHolder idCardSettingsViewHolder,
            final int position) {
        final IdCardSettingsItem idCardSettingsItem = settingsItems.get(position);
        idCardSettingsViewHolder
                .bind(idCardSettingsViewHolder.itemView, idCardSettingsItem);
    }

    @Override
    public int getItemCount() {
        return settingsItems.size();
    }

    public void setData(@NonNull final List<IdCardSettingsItem> settingsItems) {
        // The list is wrapped in a read-only view, not copied, so later changes the caller makes
        // to the same list still show through. notifyDataSetChanged then redraws every row.
        this.settingsItems = Collections.unmodifiableList(settingsItems);

        notifyDataSetChanged();
    }
}
