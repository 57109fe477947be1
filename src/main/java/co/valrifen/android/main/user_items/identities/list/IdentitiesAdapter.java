/*
 * Shows a Realm-backed list of identity items in a RecyclerView and reruns a Realm search when a
 * filter query arrives. Tapping a row opens its detail screen, and personal-profile items can be
 * marked for multi-select editing. IdentitiesViewHolder draws each row. Clicks either open
 * IdentityDetailFragment or post an EditModeItemEvent on the event bus, and the selected uuids
 * come back in through updateSelection. Every row shares the edit-mode flag and the selection set,
 * so changing either one rebinds all rows with notifyDataSetChanged.
 */
package co.valrifen.android.main.user_items.identities.list;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.EditModeItemEvent;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.identities.detail.IdentityDetailFragment;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class IdentitiesAdapter extends RealmRecyclerViewAdapter<UserIdentities, IdentitiesViewHolder>
  implements Filterable {

  @NonNull
  private final LayoutInflater layoutInflater;
  @NonNull
  private final Context context;
  @NonNull
  private final PreferenceModel preferenceModel;
  @NonNull
  private MykiImageLoader imageLoader;
  @NonNull
  private OrderedRealmCollection<UserIdentities> userIdentitiesOrderedRealmCollection;
  @NonNull
  private final Realm realmUi;
  @NonNull
  private final EventBus eventBus;
  /**
   * Uuids of rows drawn as selected. The adapter never adds to or removes from this set; it only
   * replaces it in clearSelection or updateSelection.
   */
  @NonNull
  private Set<String> selectedIdentities;
  private boolean isEditing = false;
  /**
   * elapsedRealtime of the last detail-screen open, used by fragmentJump to drop clicks less than
   * 1000 ms apart.
   */
  private long itemLastClickTime = 0;

  public IdentitiesAdapter(
    @NonNull final OrderedRealmCollection<UserIdentities> userIdentitiesOrderedRealmCollection,
    @NonNull final Set<String> selectedIdentities,
    boolean isEditing,
    @NonNull final LayoutInflater layoutInflater,
    @NonNull final Context context,
    @NonNull final Realm realmUi,
    @NonNull final EventBus eventBus,
    @NonNull final PreferenceModel preferenceModel,
    @NonNull MykiImageLoader imageLoader) {
    // The true argument turns on the Realm adapter's auto-update, so the list refreshes itself
    // when the underlying results change.
    super(userIdentitiesOrderedRealmCollection, true);
    this.userIdentitiesOrderedRealmCollection = userIdentitiesOrderedRealmCollection;
    this.layoutInflater = layoutInflater;
    this.context = context;
    this.realmUi = realmUi;
    this.eventBus = eventBus;
    this.selectedIdentities = selectedIdentities;
    this.isEditing = isEditing;
    this.preferenceModel = preferenceModel;
    this.imageLoader = imageLoader;
  }

  @NonNull
  @Override
  public IdentitiesViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    return new IdentitiesViewHolder(layoutInflater.inflate(R.layout.user_identity_item, parent, false), context, imageLoader);
  }

  @Override
  public void onBindViewHolder(@NonNull final IdentitiesViewHolder holder, final int position) {
    final UserIdentities userIdentities = userIdentitiesOrderedRealmCollection.get(position);

    holder.bind(userIdentities);


    // Listeners capture userIdentities and position as of this bind. Archived items always open
    // the detail screen. Other items open it only outside edit mode; in edit mode a click flips
    // the row highlight and posts a selection event.
    holder.itemView.setOnClickListener(view -> {
      if (!userIdentities.getUserItem().isArchived()) {
        if (isEditing) {
          // The highlight is flipped from current set membership; it survives the next rebind only
          // if a later updateSelection set contains the uuid.
          holder.editModeAndSelect(userIdentities, !selectedIdentities.contains(userIdentities.getUuid()));
          editModeAndSelect(userIdentities, position);
        } else {
          fragmentJump(userIdentities);
        }
      } else {
        fragmentJump(userIdentities);
      }
    });

    // A long press on an active item toggles it and, for a personal-profile item, switches the
    // list into edit mode and rebinds every row. Returning true consumes the press, so no click
    // follows it.
    holder.itemView.setOnLongClickListener(view -> {
      if (!userIdentities.getUserItem().isArchived()) {
        holder.editModeAndSelect(userIdentities, !selectedIdentities.contains(userIdentities.getUuid()));
        editModeAndSelect(userIdentities, position);
        if (!isEditing && userIdentities.getUserItem().getProfile().isPersonal()) {
          isEditing = true;
          notifyDataSetChanged();
        }
      }
      return true;
    });

    // Tapping the icon behaves like a long press, so it selects the item even when the list is not
    // yet in edit mode.
    holder.iconImageView.setOnClickListener(v -> {
      if (!userIdentities.getUserItem().isArchived()) {
        holder.editModeAndSelect(userIdentities, !selectedIdentities.contains(userIdentities.getUuid()));

        editModeAndSelect(userIdentities, position);

        if (!isEditing && userIdentities.getUserItem().getProfile().isPersonal()) {
          isEditing = true;
          notifyDataSetChanged();
        }
      }
    });

    // bind resets the background to transparent, so selected rows must be highlighted again here
    // after every rebind.
    if (selectedIdentities.contains(userIdentities.getUuid()) && !userIdentities.getUserItem().isArchived()) {
      holder.editModeAndSelect(userIdentities, true);
    }
  }

  /**
   * Rebuilds the result set from Realm on the calling thread. The query is lowercased and trimmed,
   * so " Home " becomes "home" and matches, ignoring case, any active item whose first name,
   * nickname or any tag name contains it. A null or blank query lists all active items. Results
   * are limited to the selected profile and sorted by lowercase nickname.
   */
  public void filterResults(@Nullable String query) {

    String search = query == null ? null : query.toLowerCase().trim();

    if (StringUtil.isNullOrEmpty(search)) {
      userIdentitiesOrderedRealmCollection = realmUi.where(UserIdentities.class)
        .sort("userItem._nickname_lowercase")
        .equalTo("userItem.profile.uuid", preferenceModel.getSelectedProfileUuid())
        .equalTo("userItem.archived", false)
        .findAll();
    } else {
      userIdentitiesOrderedRealmCollection = realmUi.where(UserIdentities.class)
        .equalTo("userItem.profile.uuid", preferenceModel.getSelectedProfileUuid())
        .equalTo("userItem.archived", false)
        .beginGroup()
        .contains("firstName", search, Case.INSENSITIVE)
        .or()
        .contains("userItem.nickname", search, Case.INSENSITIVE)
        .or()
        .contains("userItem.tags.name", search, Case.INSENSITIVE)
        .endGroup()
        .sort("userItem._nickname_lowercase")
        .findAll();
    }

    // This lookup runs after the profile-limited query. When no active profile matches the
    // selected uuid, or the match has id -5, the result set is replaced by the same query without
    // the profile condition.
    final Profile profile = realmUi.where(Profile.class)
      .equalTo("archived", false)
      .and()
      .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
      .findFirst();
    // Without a usable selected profile, search across all profiles
    if (profile == null || profile.getId() == -5) {
      // An empty or null query lists every active item across all profiles.
      if (StringUtil.isNullOrEmpty(search)) {
        userIdentitiesOrderedRealmCollection = realmUi.where(UserIdentities.class)
          .equalTo("userItem.archived", false)
          .sort("userItem._nickname_lowercase")
          .findAll();
      } else {
        userIdentitiesOrderedRealmCollection = realmUi.where(UserIdentities.class)
          .equalTo("userItem.archived", false)
          .beginGroup()
          .contains("firstName", search, Case.INSENSITIVE)
          .or()
          .contains("userItem.nickname", search, Case.INSENSITIVE)
          .or()
          .contains("userItem.tags.name", search, Case.INSENSITIVE)
          .endGroup()
          .sort("userItem._nickname_lowercase")
          .findAll();
      }
    }

    // Hands the new collection to the Realm adapter, which swaps its data and refreshes the list.
    updateData(userIdentitiesOrderedRealmCollection);
  }

  @NonNull
  @Override
  public Filter getFilter() {
    // Returns a new filter on each call; the filter defers all work to filterResults.
    return new IdentitiesFilter(this);
  }

  /**
   * Opens the detail screen for a non-revoked item, passing its uuid and archived flag as fragment
   * arguments. Null or revoked items are ignored after the debounce check.
   */
  private void fragmentJump(@Nullable UserIdentities userIdentities) {

    // Ignore repeated clicks within one second
    if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000) {
      return;
    }

    // The time is recorded before the revoked check, so even an ignored click starts a new
    // one-second window.
    itemLastClickTime = SystemClock.elapsedRealtime();

    try {
      if (userIdentities != null && !userIdentities.getUserItem().isRevoked()) {

        ViewUtil.hideKeyboard(context);

        final IdentityDetailFragment identitiesDetailFragment = new IdentityDetailFragment();
        final Bundle args = new Bundle();
        final UserItem userItem = userIdentities.getUserItem();

        args.putString("co.valrifen.android.Identity_details_uuid", userIdentities.getUserItem().getUuid());

        if (userItem != null) {
          args.putBoolean("co.valrifen.android.Identity_details_is_archived", userItem.isArchived());
        }

        identitiesDetailFragment.setArguments(args);
        ViewUtil.switchContent(context, R.id.main_content, identitiesDetailFragment);
      }
    } catch (Exception e) {
      // Any failure while building or switching to the fragment is only printed, and the list
      // stays on screen.
      e.printStackTrace();
    }
  }

  /**
   * Posts an EditModeItemEvent carrying the item's uuid and the identities account type, only for
   * items whose profile is personal.
   */
  private void editModeAndSelect(@Nullable UserIdentities userIdentities, final int position) {
    if (userIdentities != null && userIdentities.getUserItem() != null
      && userIdentities.getUserItem().getProfile() != null
      && userIdentities.getUserItem().getProfile().isPersonal()) {
      EditModeItemEvent event = EditModeItemEvent.builder()
        .uuid(userIdentities.getUuid())
        .accountType(MykiSocket.ACCOUNT_TYPE_IDENTITIES)
        .build();

      Timber.d("---> Event %s", event.toString());
      eventBus.post(event);
    }
  }

  /**
   * Leaves edit mode with a fresh, empty HashSet, so the set the caller supplied earlier is not
   * touched.
   */
  public void clearSelection() {
    this.selectedIdentities = new HashSet<>();
    this.isEditing = false;
    notifyDataSetChanged();
  }


  /**
   * Enters edit mode; only the first switch rebinds the rows, so repeated calls do nothing.
   */
  public void isEditing() {
    if (!isEditing) {
      this.isEditing = true;
      notifyDataSetChanged();
    }
  }

  /**
   * Keeps the caller's set by reference, then rebinds so each row's highlight matches it.
   */
  public void updateSelection(@NonNull Set<String> selectedIdentities) {
    this.selectedIdentities = selectedIdentities;
    notifyDataSetChanged();
  }
}
