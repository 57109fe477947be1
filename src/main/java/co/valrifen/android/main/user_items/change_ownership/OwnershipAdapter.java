/*
 * Shows a live Realm list of profiles as tappable rows and turns the first tap into an ownership
 * change request. Each row is inflated from a layout and bound through OwnershipViewHolder with an
 * alternating background. It also gets a click listener that packs the shared userItemList and the
 * tapped profile into a ChangeOwnershipEvent and posts it on the EventBus. Every row shares the
 * responded flag, so the adapter posts at most one event.
 */
package co.valrifen.android.main.user_items.change_ownership;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class OwnershipAdapter extends RealmRecyclerViewAdapter<Profile, OwnershipViewHolder> {

		@NonNull
		private final LayoutInflater layoutInflater;
		@NonNull
		private final Context context;
		@NonNull
		private final MykiImageLoader imageLoader;
		@NonNull
		private final EventBus eventBus;
		@NonNull
		private OrderedRealmCollection<Profile> profiles;
		@NonNull
		private OrderedRealmCollection<UserItem> userItemList;
		/**
		 * The first row tap sets this and nothing here clears it, so later taps on any row post
		 * nothing. Allowing another choice takes a fresh adapter.
		 */
		boolean responded = false;

		public OwnershipAdapter(@NonNull OrderedRealmCollection<Profile> profiles, @NonNull OrderedRealmCollection<UserItem> userItemList,
														@NonNull LayoutInflater layoutInflater, @NonNull Context context, @NonNull MykiImageLoader imageLoader,
														@NonNull EventBus eventBus) {
				// Passing true lets the base adapter refresh its rows by itself when the Realm
				// collection changes.
				super(profiles, true);
				this.profiles = profiles;
				this.userItemList = userItemList;
				this.layoutInflater = layoutInflater;
				this.context = context;
				this.imageLoader = imageLoader;
				this.eventBus = eventBus;
		}

		@NonNull
		@Override
		public OwnershipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				final View itemView = layoutInflater.inflate(R.layout.change_ownership_item, parent, false);
				return new OwnershipViewHolder(itemView, context, imageLoader);
		}

		@Override public void onBindViewHolder(@NonNull OwnershipViewHolder holder, final int position) {
				final Profile profile = profiles.get(position);
				// Even positions get a transparent background and odd ones the lighter primary
				// colour. For example, rows 0 and 2 are transparent and row 1 is tinted.
				holder.bind(profile, ContextCompat.getColor(context, position % 2 == 0 ? R.color.transparent : R.color.colorPrimaryDarkiLighter));
				holder.itemView.setOnClickListener(view -> {
						if (responded) return;
						responded = true;
						// The event gets the whole userItemList, not a single item, together with
						// the profile captured for this position when the row was bound.
						ChangeOwnershipEvent event = ChangeOwnershipEvent.builder().userItem(userItemList).profile(profile).build();
						Timber.d("---> Event %s", event.toString());
						eventBus.post(event);
				});
		}
}
