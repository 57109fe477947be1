/*
 * RecyclerView adapter that shows a Realm collection of Share objects with one row per share,
 * inflating ad_share_item for each row and giving every holder the same image loader and event
 * bus.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.MykiImageLoader;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

class ADSharingAdapter extends RealmRecyclerViewAdapter<Share, ADSharingViewHolder> {

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private OrderedRealmCollection<Share> sharedUsers;

    ADSharingAdapter(@NonNull final OrderedRealmCollection<Share> users,
            @NonNull final LayoutInflater layoutInflater,
            @NonNull final MykiImageLoader imageLoader,
            @NonNull final EventBus eventBus) {
        // Passing true turns on Realm auto-updates, so the base adapter refreshes its rows when
        // the collection changes.
        super(users, true);
        sharedUsers = users;
        this.layoutInflater = layoutInflater;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
    }

    @Override
    @NonNull
    public ADSharingViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ADSharingViewHolder(layoutInflater.inflate(R.layout.ad_share_item, parent, false), imageLoader, eventBus);
    }

    @Override
    public void onBindViewHolder(@NonNull final ADSharingViewHolder holder, final int position) {
        // Reads from the same collection that was passed to super, so positions match the item
        // count the base adapter reports from that data.
        holder.bind(sharedUsers.get(position));
    }
}
