/*
 * Shows ProfileItem rows in a RecyclerView. setData copies the rows into the adapter's own list
 * and redraws. onCreateViewHolder inflates one row layout, and its holder looks up the four
 * subviews once. onBindViewHolder then writes one item's texts, icon, visibilities and tap action
 * into a holder.
 */
package co.valrifen.android.main.profile;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of a profile screen; a tap on a row runs the row's action.
 */
public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileItemViewHolder> {

    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final List<ProfileItem> items = new ArrayList<>();

    public ProfileAdapter(@NonNull final PreferenceModel preferenceModel,
                          @NonNull final LayoutInflater layoutInflater) {
        this.preferenceModel = preferenceModel;
        this.layoutInflater = layoutInflater;
    }

    /**
     * Replaces the rows shown with a copy of the list.
     */
    public void setData(@NonNull final List<ProfileItem> data) {
        // Because the rows are copied, later changes to the caller's list do not show until
        // setData is called again. notifyDataSetChanged then rebinds every visible row.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProfileItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ProfileItemViewHolder(layoutInflater.inflate(R.layout.profile_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProfileItemViewHolder holder, final int position) {
        final ProfileItem item = items.get(position);
        // Holders are reused across positions, so every bind must set each view's text, visibility
        // and listener. Skipping any one of them would leave the previous row's state showing.
        holder.titleView.setText(item.title());
        holder.bodyView.setText(item.body());
        // The body view is hidden for null and for empty text alike.
        holder.bodyView.setVisibility(StringUtil.isNullOrEmpty(item.body()) ? View.GONE : View.VISIBLE);
        holder.iconView.setImageDrawable(item.icon());
        holder.iconView.setVisibility(item.icon() == null ? View.GONE : View.VISIBLE);
        // The extra value shows only on rows that ask for it, e.g. the last backup date.
        holder.extraView.setText(item.extraInfo());
        holder.extraView.setVisibility(item.hasExtra() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind and captures the item rather than the position,
        // so a recycled view always runs the action of the item it currently shows.
        holder.itemView.setOnClickListener(v -> item.action().run());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ProfileItemViewHolder extends RecyclerView.ViewHolder {
        @NonNull final ImageView iconView;
        @NonNull final TextView titleView;
        @NonNull final TextView bodyView;
        @NonNull final TextView extraView;

        ProfileItemViewHolder(@NonNull final View itemView) {
            super(itemView);
            // The subviews are looked up once per holder, so binding a row does not repeat
            // findViewById.
            iconView = itemView.findViewById(R.id.profile_item_icon);
            titleView = itemView.findViewById(R.id.profile_item_title);
            bodyView = itemView.findViewById(R.id.profile_item_body);
            extraView = itemView.findViewById(R.id.profile_item_extra);
        }
    }
}
