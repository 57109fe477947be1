/*
 * Shows a live list of Share records in a RecyclerView on the sharing screen of an ID card. Rows
 * are inflated from one layout. Each row gets a view holder that uses the adapter's image loader
 * and event bus, and binding hands that holder the Share at its position. The base class is told
 * to follow changes in the Realm collection, so rows refresh without the fragment calling notify
 * methods.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.model.MykiImageLoader;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

public class IdCardSharingAdapter extends RealmRecyclerViewAdapter<Share, IdCardSharingViewHolder> {

  @NonNull
  private final LayoutInflater layoutInflater;
  @NonNull
  private final MykiImageLoader imageLoader;
  @NonNull
  private final EventBus eventBus;
  @NonNull
  private OrderedRealmCollection<Share> sharedUsers;

  IdCardSharingAdapter(@NonNull final OrderedRealmCollection<Share> sharedUsers,
      @NonNull final LayoutInflater layoutInflater, @NonNull final MykiImageLoader imageLoader,
      @NonNull final EventBus eventBus) {

    // Passing true turns on automatic updates: the base adapter listens to the managed collection
    // and sends the change notifications itself.
    super(sharedUsers, true);

    this.sharedUsers = sharedUsers;
    this.layoutInflater = layoutInflater;
    this.imageLoader = imageLoader;
    this.eventBus = eventBus;
  }

  @NonNull
  @Override
  public IdCardSharingViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
      final int viewType) {

    return new IdCardSharingViewHolder(
        layoutInflater.inflate(R.layout.ad_share_item, parent, false), imageLoader, eventBus);
  }

  @Override
  public void onBindViewHolder(@NonNull final IdCardSharingViewHolder holder, final int position) {
    // Reads from the same collection given to the base class, so positions line up with the item
    // count the base class reports.
    holder.bind(sharedUsers.get(position));
  }
}
