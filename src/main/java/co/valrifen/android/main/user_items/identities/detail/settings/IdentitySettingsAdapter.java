/*
 * RecyclerView adapter that shows a list of IdentitySettingsItem rows. Each row is inflated from
 * the same layout and filled in by the view holder. The list starts empty until setData supplies
 * one.
 */
package co.valrifen.android.main.user_items.identities.detail.settings;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;

import java.util.Collections;
import java.util.List;

public class IdentitySettingsAdapter extends RecyclerView.Adapter<IdentitySettingsViewHolder> {

  @NonNull
  private final LayoutInflater layoutInflater;

  /**
   * Starts as an empty list, so getItemCount returns 0 before setData is first called.
   */
  @NonNull private List<IdentitySettingsItem> settingsItems = Collections.emptyList();

  IdentitySettingsAdapter(@NonNull LayoutInflater layoutInflater) {
    this.layoutInflater = layoutInflater;
  }

  @Override
  public int getItemCount() {
    return settingsItems.size();
  }

  public void setData(@NonNull List<IdentitySettingsItem> data) {
    // Wrapped read-only, so the adapter cannot change the list through this reference. Later
    // changes the caller makes to the original list still show through the wrapper.
    settingsItems = Collections.unmodifiableList(data);
    // Refreshes every row rather than computing the individual changes.
    notifyDataSetChanged();
  }

  @Override
  @NonNull
  public IdentitySettingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches rows itself; parent is passed only so
    // the row gets the right layout parameters.
    return new IdentitySettingsViewHolder(
        layoutInflater.inflate(
            R.layout.id_card_settings_item,
            parent,
            false));
  }

  @Override
  public void onBindViewHolder(@NonNull IdentitySettingsViewHolder holder, int position) {
    IdentitySettingsItem item = settingsItems.get(position);
    holder.bind(holder.itemView, item);
  }
}
