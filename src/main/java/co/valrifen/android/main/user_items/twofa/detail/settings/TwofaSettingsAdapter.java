/*
 * Shows a list of TwofaSettingsItem rows in a RecyclerView, inflating one twofa_settings_item
 * layout per row and handing each row's item to the view holder's bind.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the 2FA Settings tab; it starts out empty.
 */
public class TwofaSettingsAdapter extends RecyclerView.Adapter<TwofaSettingsViewHolder> {

  @NonNull
  private final LayoutInflater layoutInflater;

  /**
   * Empty until setData, so getItemCount returns 0 and no rows are drawn before the data arrives.
   */
  @NonNull
  private List<TwofaSettingsItem> settingsItems = Collections.emptyList();

  TwofaSettingsAdapter(@NonNull final LayoutInflater layoutInflater) {
    this.layoutInflater = layoutInflater;
  }

  void setData(@NonNull final List<TwofaSettingsItem> data) {
    // Wrapped read-only so the adapter cannot change the list. notifyDataSetChanged then redraws
    // every row, because no finer change is reported.
    settingsItems = Collections.unmodifiableList(data);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return settingsItems.size();
  }

  @NonNull
  @Override
  public TwofaSettingsViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    return new TwofaSettingsViewHolder(
        layoutInflater.inflate(R.layout.twofa_settings_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final TwofaSettingsViewHolder holder, final int position) {
    holder.bind(holder.itemView, settingsItems.get(position));
  }
}
