/*
 * Lists profiles as rows so a set of user items can be moved into one of them. Rows come from a
 * Realm collection handed to the base adapter with auto-update on; each row is built by
 * MoveToProfileItemViewHolder and bound with a transparent colour. A tap on a profile other than
 * the one selected in PreferenceModel posts one MoveToProfileEvent with all the items and the
 * tapped profile on the EventBus. The responded flag lets that post happen at most once per
 * adapter instance.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.main.user_items.change_ownership.move_to_profile.event.MoveToProfileEvent;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MoveToProfileItemsAdapter extends RealmRecyclerViewAdapter<Profile, MoveToProfileItemViewHolder> {
    @NonNull private OrderedRealmCollection<Profile> profiles;
    /**
     * Items carried unchanged into every posted event; the adapter never reads or filters them.
     */
    @NonNull private OrderedRealmCollection<UserItem> userItemList;
    @NonNull private final LayoutInflater layoutInflater;
    @NonNull private final Context context;
    @NonNull private final MykiImageLoader imageLoader;
    @NonNull private final EventBus eventBus;
    @NonNull private final PreferenceModel preferenceModel;
    /**
     * Set by the first accepted tap and never reset here, so later taps on any row are ignored
     * until a new adapter is made.
     */
    boolean responded = false;

    public MoveToProfileItemsAdapter(
            @NonNull final OrderedRealmCollection<Profile> profiles,
            @NonNull final OrderedRealmCollection<UserItem> userItemList,
            @NonNull final LayoutInflater layoutInflater,
            @NonNull final Context context,
            @NonNull final MykiImageLoader imageLoader,
            @NonNull final EventBus eventBus,
            final PreferenceModel preferenceModel) {

        // Passing true lets the Realm adapter refresh rows itself when the profiles collection
        // changes.
        super(profiles, true);
        this.profiles = profiles;
        this.userItemList = userItemList;
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        this.preferenceModel = preferenceModel;
    }

    @NonNull
    @Override
    public MoveToProfileItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new MoveToProfileItemViewHolder(
                layoutInflater.inflate(R.layout.move_to_profile_item_view, parent, false),
                context,
                imageLoader,
                preferenceModel);
    }

    @Override
    public void onBindViewHolder(@NonNull final MoveToProfileItemViewHolder holder, final int position) {
        final Profile profile = profiles.get(position);
        holder.bind(profile, ContextCompat.getColor(context, R.color.transparent));

        // The listener is set again on each bind, so it captures the profile now shown in this row
        // rather than one from a recycled position.
        holder.itemView.setOnClickListener(view -> {
            // Tapping the already selected profile returns before responded is set, so another row
            // can still be chosen.
            if (preferenceModel.getSelectedProfileUuid().equals(profile.getUuid())) {
                return;
            }
            if (responded) {
                return;
            }
            responded = true;
            final MoveToProfileEvent event = MoveToProfileEvent.builder().userItem(userItemList).profile(profile).build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);
        });
    }
}
