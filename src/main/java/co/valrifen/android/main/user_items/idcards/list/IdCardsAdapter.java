/*
 * Feeds the ID card list from a live Realm result set, binding each row through IdCardsViewHolder
 * and turning taps into either a jump to the detail screen or a selection toggle. Selection state
 * is a set of card UUIDs plus an edit-mode flag. The adapter never adds to or removes from that
 * set itself: it posts an EditModeItemEvent and receives a replacement set through updateSelection
 * or clearSelection. Search goes through IdCardsFilter, which calls filterResults to rebuild the
 * query and swap the data.
 */
package co.valrifen.android.main.user_items.idcards.list;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.EditModeItemEvent;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.idcards.detail.IdCardDetailFragment;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The ID card data source adapter for list views.
 */
public class IdCardsAdapter extends RealmRecyclerViewAdapter<UserIdCard, IdCardsViewHolder> implements Filterable {

  @NonNull private final LayoutInflater layoutInflater;
  @NonNull private final Context context;
  @NonNull private final Realm realmUi;
  @NonNull private final EventBus eventBus;
  @NonNull private final PreferenceModel preferenceModel;
  /**
   * Held alongside the base class's data: onBindViewHolder reads this field while the item count
   * comes from the base class, so both must be replaced together, as filterResults does through
   * updateData.
   */
  @NonNull private OrderedRealmCollection<UserIdCard> userIdCards;
  @NonNull private MykiImageLoader imageLoader;
  @NonNull private Set<String> selectedIdCards;
  /**
   * Elapsed-realtime timestamp of the last accepted detail jump, used to drop taps that come less
   * than 1000 ms later.
   */
  private long itemLastClickTime = 0;
  /**
   * When true, tapping a non-archived card toggles its selection instead of opening it.
   */
  private boolean isEditing = false;

  public IdCardsAdapter(
      @NonNull OrderedRealmCollection<UserIdCard> userIdCards,
      @NonNull Set<String> selectedIdCards,
      boolean isEditing,
      @NonNull LayoutInflater layoutInflater,
      @NonNull Context context,
      @NonNull Realm realmUi,
      @NonNull EventBus eventBus,
      @NonNull PreferenceModel preferenceModel,
      @NonNull MykiImageLoader imageLoader) {
    // Passing true turns on auto-update, so Realm changes to the collection refresh the list
    // without manual notify calls.
    super(userIdCards, true);
    this.userIdCards = userIdCards;
    this.layoutInflater = layoutInflater;
    this.context = context;
    this.realmUi = realmUi;
    this.eventBus = eventBus;
    this.selectedIdCards = selectedIdCards;
    this.isEditing = isEditing;
    this.preferenceModel = preferenceModel;
    this.imageLoader = imageLoader;
  }

  @NonNull
  @Override
  public IdCardsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final View view = layoutInflater.inflate(R.layout.user_id_card_item, parent, false);
    return new IdCardsViewHolder(view, context, imageLoader);
  }

  @Override
  public void onBindViewHolder(@NonNull IdCardsViewHolder holder, final int position) {
    final UserIdCard userIdCard = userIdCards.get(position);
    holder.bind(userIdCard);

    // Archived cards always open the detail screen, even in edit mode. For other cards the row is
    // highlighted with the inverse of current membership, so a selected card loses its highlight;
    // the set itself changes only when a new one arrives.
    holder.itemView.setOnClickListener(v -> {
      if (!userIdCard.getUserItem().isArchived()) {
        if (isEditing) {
          holder.editModeAndSelect(userIdCard, !selectedIdCards.contains(userIdCard.getUuid()));
          editModeAndSelect(userIdCard, position);
        } else {
          fragmentJump(userIdCard);
        }
      } else {
        fragmentJump(userIdCard);
      }
    });

    // Toggles the card like an edit-mode tap and, for a personal-profile card, switches the whole
    // list into edit mode and rebinds every row. Returning true consumes the press, so the click
    // listener does not also fire.
    holder.itemView.setOnLongClickListener(v -> {
      if (!userIdCard.getUserItem().isArchived()) {
        holder.editModeAndSelect(userIdCard, !selectedIdCards.contains(userIdCard.getUuid()));
        editModeAndSelect(userIdCard, position);
        if (!isEditing && userIdCard.getUserItem().getProfile().isPersonal()) {
          isEditing = true;
          notifyDataSetChanged();
        }
      }
      return true;
    });

    // The icon acts like a long press, giving a one-tap way into selection.
    holder.iconImageView.setOnClickListener(v -> {
      if (!userIdCard.getUserItem().isArchived()) {
        holder.editModeAndSelect(userIdCard, !selectedIdCards.contains(userIdCard.getUuid()));
        editModeAndSelect(userIdCard, position);
        if (!isEditing && userIdCard.getUserItem().getProfile().isPersonal()) {
          isEditing = true;
          notifyDataSetChanged();
        }
      }
    });

    // Re-applies the highlight after bind has reset the background of this recycled row; archived
    // cards are never shown as selected.
    if (selectedIdCards.contains(userIdCard.getUuid()) && !userIdCard.getUserItem().isArchived()) {
      holder.editModeAndSelect(userIdCard, true);
    }
  }

  /**
   * Lowercases and trims the query first, so "  Pass " searches for "pass" and a blank string
   * means no filter. Results are the selected profile's non-archived cards, sorted by lowercase
   * nickname, and with a query are narrowed to those whose idName or nickname contains it,
   * ignoring case.
   */
  public void filterResults(@Nullable String query) {
    query = query == null ? null : query.toLowerCase().trim();
    if (StringUtil.isNullOrEmpty(query)) {
      userIdCards =
          realmUi.where(UserIdCard.class)
              .sort("userItem._nickname_lowercase")
              .equalTo("userItem.profile.uuid", preferenceModel.getSelectedProfileUuid())
              .equalTo("userItem.archived", false)
              .findAll();
    } else {
      userIdCards =
          realmUi.where(UserIdCard.class)
              .equalTo("userItem.profile.uuid", preferenceModel.getSelectedProfileUuid())
              .equalTo("userItem.archived", false)
              .beginGroup()
              .contains("idName", query, Case.INSENSITIVE)
              .or()
              .contains("userItem.nickname", query, Case.INSENSITIVE)
              .endGroup()
              .sort("userItem._nickname_lowercase")
              .findAll();
    }

    Profile profile = realmUi.where(Profile.class).equalTo("uuid", preferenceModel.getSelectedProfileUuid())
                  .findFirst();
    // If no profile matches the stored UUID, or the match has id -5, the earlier result is
    // replaced by a query over non-archived cards of every profile, with the same search and sort
    // rules.
    if ((profile == null || profile.getId() == -5) && StringUtil.isNullOrEmpty(query)) {
      userIdCards =
          realmUi.where(UserIdCard.class)
              .equalTo("userItem.archived", false)
              .sort("userItem._nickname_lowercase")
              .findAll();
    } else if (profile == null || profile.getId() == -5) {
      userIdCards =
          realmUi.where(UserIdCard.class)
              .equalTo("userItem.archived", false)
              .beginGroup()
              .contains("idName", query, Case.INSENSITIVE)
              .or()
              .contains("userItem.nickname", query, Case.INSENSITIVE)
              .endGroup()
              .sort("userItem._nickname_lowercase")
              .findAll();
    }
    updateData(userIdCards);
  }

  @NonNull
  @Override
  public Filter getFilter() {
    return new IdCardsFilter(this);
  }

  private void fragmentJump(@Nullable UserIdCard userIdCard) {

    // A tap within 1000 ms of the last accepted one is ignored, so taps at 5000 and 5600 ms open
    // the screen once. The timestamp is stored before the revoked check, so a tap on a revoked
    // card also starts the window.
    long clickTime = SystemClock.elapsedRealtime() - itemLastClickTime;

    if (clickTime < 1000) {
      return;
    }

    itemLastClickTime = SystemClock.elapsedRealtime();

    if (userIdCard != null) {
      try {
        if (userIdCard.getUserItem().isRevoked()) {
          return;
        }
        ViewUtil.hideKeyboard(context);
        final IdCardDetailFragment idCardDetailFragment = new IdCardDetailFragment();
        final Bundle bundle = new Bundle();
        final UserItem userItem = userIdCard.getUserItem();
        bundle.putString("co.valrifen.android.ID_card_details_uuid", userIdCard.getUserItem().getUuid());
        if (userItem != null) {
          // Sharing is allowed only when the privilege id equals 1.
          bundle.putBoolean(
              "co.valrifen.android.ID_card_details_sharing_allowed", userItem.getPrivilegeId() == 1);
          bundle.putBoolean("co.valrifen.android.ID_card_details_is_archived", userItem.isArchived());
        }
        idCardDetailFragment.setArguments(bundle);
        ViewUtil.switchContent(context, R.id.main_content, idCardDetailFragment);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Posts the event only for cards whose profile is personal, so cards from other profiles can
   * never enter the selection.
   */
  private void editModeAndSelect(@Nullable UserIdCard userIdCard, int pos) {
    if (userIdCard != null
        && userIdCard.getUserItem() != null
        && userIdCard.getUserItem().getProfile() != null
        && userIdCard.getUserItem().getProfile().isPersonal()) {
      final EditModeItemEvent event = EditModeItemEvent.builder()
          .uuid(userIdCard.getUuid())
          .accountType(MykiSocket.ACCOUNT_TYPE_ID_CARD)
          .build();
      Timber.d("---> Event %s", event.toString());
      eventBus.post(event);
    }
  }

  /**
   * Leaves edit mode with an empty selection and rebinds all rows so their highlights disappear.
   */
  public void clearSelection() {
    selectedIdCards = new HashSet<>();
    isEditing = false;
    notifyDataSetChanged();
  }

  /**
   * Enters edit mode, rebinding rows only when the flag actually changes.
   */
  public void isEditing() {
    if (!isEditing) {
      isEditing = true;
      notifyDataSetChanged();
    }
  }

  /**
   * Replaces the selection set and rebinds so each row re-reads its membership.
   */
  public void updateSelection(@NonNull Set<String> selectedIdCards) {
    this.selectedIdCards = selectedIdCards;
    notifyDataSetChanged();
  }
}
