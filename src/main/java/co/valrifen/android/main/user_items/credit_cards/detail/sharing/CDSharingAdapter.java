/*
 * Shows a live Realm list of shares, one row per share from the share item layout. Each holder
 * receives the image loader and the event bus passed to the adapter.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.MykiImageLoader;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * One row per person the card is shared with; follows the live share list by itself.
 */
class CDSharingAdapter extends RealmRecyclerViewAdapter<Share, CDSharingViewHolder> {

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;

    CDSharingAdapter(@NonNull final OrderedRealmCollection<Share> shares,
            @NonNull final LayoutInflater layoutInflater, @NonNull final MykiImageLoader imageLoader,
            @NonNull final EventBus eventBus) {
        // autoUpdate is true, so the adapter listens for changes to the collection and refreshes
        // rows itself, with no manual notify calls.
        super(shares, true);
        this.layoutInflater = layoutInflater;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
    }

    @NonNull
    @Override
    public CDSharingViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
            final int viewType) {
        // The row layout is inflated into parent without attaching it, as a RecyclerView requires.
        return new CDSharingViewHolder(layoutInflater.inflate(R.layout.ad_share_item, parent, false),
                imageLoader, eventBus);
    }

    @Override
    public void onBindViewHolder(@NonNull final CDSharingViewHolder holder, final int position) {
        // getItem can return null, for example once the collection is no longer valid; that row is
        // then left unbound.
        final Share share = getItem(position);
        if (share != null) {
            holder.bind(share);
        }
    }
}
