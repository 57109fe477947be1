/*
 * Shows each Share of an OrderedRealmCollection as a row. onCreateViewHolder inflates
 * twofa_share_item into a TwofaSharingViewHolder that shares one image loader. onBindViewHolder
 * hands the holder the share at that position. Auto-update is on, so rows redraw when the
 * collection changes.
 */
package co.valrifen.android.main.user_items.twofa.detail.sharing;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.MykiImageLoader;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * The people a 2FA item is shared with; the rows follow changes to the shares.
 */
public class TwofaSharingAdapter extends RealmRecyclerViewAdapter<Share, TwofaSharingViewHolder> {

    @NonNull
    private final OrderedRealmCollection<Share> shares;
    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final MykiImageLoader imageLoader;

    TwofaSharingAdapter(@NonNull final OrderedRealmCollection<Share> shares,
                        @NonNull final LayoutInflater layoutInflater,
                        @NonNull final MykiImageLoader imageLoader) {
        // true turns on auto-update: the superclass listens to the collection while it is attached
        // to a RecyclerView.
        super(shares, true);
        this.shares = shares;
        this.layoutInflater = layoutInflater;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public TwofaSharingViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new TwofaSharingViewHolder(
            layoutInflater.inflate(R.layout.twofa_share_item, parent, false), imageLoader);
    }

    @Override
    public void onBindViewHolder(@NonNull final TwofaSharingViewHolder holder, final int position) {
        // Reads the same collection the superclass counts, so positions match its item count.
        holder.bind(shares.get(position));
    }
}
