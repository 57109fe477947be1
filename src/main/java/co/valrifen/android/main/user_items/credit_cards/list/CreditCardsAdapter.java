/*
 * Shows the selected profile's credit cards in a RecyclerView backed by a live Realm collection,
 * and turns taps into either opening a card's detail screen or toggling its selection in edit
 * mode. Selection is a set of card uuids that the caller supplies; the adapter only reads it, and
 * it changes only through updateSelection or clearSelection. Selecting a card posts an
 * EditModeItemEvent on the EventBus instead of touching that set. filterResults runs a new Realm
 * query and hands the result to updateData. Each change to the edit-mode flag is followed by
 * notifyDataSetChanged so every row is rebound.
 */
package co.valrifen.android.main.user_items.credit_cards.list;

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
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.EditModeItemEvent;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CreditCardsAdapter extends RealmRecyclerViewAdapter<UserCreditCard,
        CreditCardsViewHolder> implements Filterable {
    private final LayoutInflater layoutInflater;
    private final Context context;
    private final Realm realmUi;
    private final EventBus eventBus;
    private final PreferenceModel preferenceModel;
    /**
     * Kept apart from the superclass data because filterResults reassigns it, and onBindViewHolder
     * reads rows from this field, so it must always be the collection last passed to updateData.
     */
    private OrderedRealmCollection<UserCreditCard> userCreditCards;
    /**
     * Elapsed-realtime milliseconds of the last accepted detail-screen tap, used to drop repeat
     * taps within 1000 ms.
     */
    private long itemLastClickTime = 0;
    /**
     * Card uuids, not UserItem uuids, since bind checks membership with the card's own uuid.
     */
    private Set<String> selectedCards;
    private boolean isEditing = false;

    public CreditCardsAdapter(@NonNull final OrderedRealmCollection<UserCreditCard> userCreditCards,
                              @NonNull final Set<String> selectedCards,
                              boolean isEditing,
                              @NonNull final LayoutInflater layoutInflater,
                              @NonNull final Context context,
                              @NonNull final Realm realmUi,
                              @NonNull final EventBus eventBus,
                              @NonNull final PreferenceModel preferenceModel) {
        // The true argument turns on the Realm adapter's auto-update, so changes to the live
        // collection notify the RecyclerView without manual calls.
        super(userCreditCards, true);
        this.userCreditCards = userCreditCards;
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
        this.selectedCards = selectedCards;
        this.isEditing = isEditing;
        this.preferenceModel = preferenceModel;
    }

    @Override
    @NonNull
    public CreditCardsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                    int i) {
        final View view = layoutInflater.inflate(R.layout.credit_card_item, viewGroup, false);
        return new CreditCardsViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull CreditCardsViewHolder creditCardsViewHolder, int i) {
        // The card captured here is used by all three listeners below, so each tap acts on the
        // card this row was last bound to.
        final UserCreditCard userCreditCard = userCreditCards.get(i);
        creditCardsViewHolder.bind(userCreditCard);

        // Archived cards always open the detail screen, even in edit mode. Non-archived cards open
        // it only when edit mode is off, and otherwise toggle their selection.
        creditCardsViewHolder.itemView.setOnClickListener(view -> {
            if (!userCreditCard.getUserItem().isArchived()) {
                if (isEditing) {
                    // The highlight flips at once using the opposite of the current membership, so
                    // an unselected card turns highlighted before any listener updates the set.
                    creditCardsViewHolder.editModeAndSelect(userCreditCard, !selectedCards.contains(userCreditCard.getUuid()));
                    editModeAndSelect(userCreditCard, i);
                } else {
                    fragmentJump(userCreditCard);
                }
            } else {
                fragmentJump(userCreditCard);
            }
        });

        // Returning true consumes the long press, so the normal click listener does not also fire.
        creditCardsViewHolder.itemView.setOnLongClickListener(view -> {
            // Long clicks select items and start edit mode
            if (!userCreditCard.getUserItem().isArchived()) {
                creditCardsViewHolder.editModeAndSelect(userCreditCard, !selectedCards.contains(userCreditCard.getUuid()));
                editModeAndSelect(userCreditCard, i);
                if (!isEditing) {
                    // Edit mode starts only for personal-profile cards; for other cards both the
                    // holder and the event step do nothing, so a long press has no visible effect.
                    if (userCreditCard.getUserItem().getProfile().isPersonal()) {
                        isEditing = true;
                        // Rebinding every row lets all of them pick up the new edit-mode flag.
                        notifyDataSetChanged();
                    }
                }
            }
            return true;
        });

        // Tapping the row's icon behaves like a long press: it toggles selection and can start
        // edit mode.
        creditCardsViewHolder.iconImageView.setOnClickListener(view -> {
            if (!userCreditCard.getUserItem().isArchived()) {
                creditCardsViewHolder.editModeAndSelect(userCreditCard, !selectedCards.contains(userCreditCard.getUuid()));
                editModeAndSelect(userCreditCard, i);
                if (!isEditing) {
                    if (userCreditCard.getUserItem().getProfile().isPersonal()) {
                        isEditing = true;
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // bind has just reset the row to its unselected look, so only cards still in the set get
        // highlighted again, and archived cards never do.
        if (selectedCards.contains(userCreditCard.getUuid()) && !userCreditCard.getUserItem().isArchived()) {
            creditCardsViewHolder.editModeAndSelect(userCreditCard, true);
        }
    }

    public void filterResults(@Nullable final String query) {
        // The query is lowercased and trimmed first, e.g. " Visa " becomes "visa", which then
        // matches a nickname such as "My VISA" through the case-insensitive contains below.
        final String lowerCase = query == null ? null : query.toLowerCase().trim();

        // An empty or blank query lists every non-archived card of the selected profile, sorted by
        // lowercased nickname.
        if (StringUtil.isNullOrEmpty(lowerCase)) {
            userCreditCards = realmUi.where(UserCreditCard.class)
                    .sort("userItem._nickname_lowercase")
                    .equalTo("userItem.profile.uuid", preferenceModel.getSelectedProfileUuid()).and()
                    .equalTo("userItem.archived", false)
                    .findAll();
        } else {
            // Otherwise a card matches when its number, name on card or nickname contains the
            // query. The group keeps the profile and archived conditions applied to all three
            // alternatives.
            userCreditCards = realmUi.where(UserCreditCard.class)
                    .equalTo("userItem.profile.uuid", preferenceModel.getSelectedProfileUuid()).and()
                    .equalTo("userItem.archived", false).beginGroup()
                    .contains("cardNumber", lowerCase, Case.INSENSITIVE).or()
                    .contains("nameOnCard", lowerCase, Case.INSENSITIVE).or()
                    .contains("userItem.nickname", lowerCase, Case.INSENSITIVE)
                    .endGroup()
                    .sort("userItem._nickname_lowercase")
                    .findAll();
        }
        // The profile lookup runs after the card query, so its result can replace the list built
        // above.
        final Profile activeProfile = realmUi.where(Profile.class)
                .equalTo("archived", false).and()
                .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
                .findFirst();

        // No matching profile, or profile id -5: search cards of all profiles
        if (activeProfile == null || activeProfile.getId() == -5) {
            // This query keeps the archived and text conditions but drops the profile condition,
            // so matching cards from every profile are listed.
            userCreditCards = realmUi.where(UserCreditCard.class).equalTo("userItem.archived",
                    false).beginGroup()
                    .contains("cardNumber", lowerCase, Case.INSENSITIVE).or()
                    .contains("nameOnCard", lowerCase, Case.INSENSITIVE).or()
                    .contains("userItem.nickname", lowerCase, Case.INSENSITIVE).endGroup()
                    .sort("userItem._nickname_lowercase")
                    .findAll();
        }
        // Swapping the collection through updateData moves the auto-update listener to the new
        // results; the field above already points to the same collection.
        updateData(userCreditCards);
    }

    @Override
    @NonNull
    public Filter getFilter() {
        // A new filter is created on each call, and each one wraps this adapter.
        return new CreditCardsFilter(this);
    }

    // Method to open selected item's detail fragment
    private void fragmentJump(@Nullable final UserCreditCard userCreditCard) {
        // Example: a tap 600 ms after the last accepted one is ignored, and one after 1200 ms goes
        // through. The timestamp is stored before the null and revoked checks, so those taps also
        // start a new 1000 ms window.
        if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000) {
            return;
        }
        itemLastClickTime = SystemClock.elapsedRealtime();

        if (userCreditCard != null) {
            try {
                // Revoked items open nothing, whatever their archived state.
                if (!userCreditCard.getUserItem().isRevoked()) {
                    ViewUtil.hideKeyboard(context);
                    // jump to fragment
                    CreditCardDetailFragment creditCardDetailFragment = new CreditCardDetailFragment();
                    // Pass uuid
                    Bundle args = new Bundle();
                    UserItem userItem = userCreditCard.getUserItem();
                    // The detail screen receives the UserItem's uuid, not the card's own uuid,
                    // which is what the selection events carry.
                    args.putString("co.valrifen.android.credit_card_details_uuid", userCreditCard.getUserItem().getUuid());
                    if (userItem != null) {
                        // Sharing is flagged as allowed only when the item's privilege id is
                        // exactly 1.
                        args.putBoolean("co.valrifen.android.credit_card_details_sharing_allowed", userItem.getPrivilegeId() == 1);
                        args.putBoolean("co.valrifen.android.credit_card_is_archived", userItem.isArchived());
                    }
                    creditCardDetailFragment.setArguments(args);
                    ViewUtil.switchContent(context, R.id.main_content, creditCardDetailFragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Posts an edit-mode event for an item of a personal profile
    private void editModeAndSelect(@Nullable final UserCreditCard userCreditCard, int i) {
        // Each link in the card → item → profile chain is null-checked before isPersonal, so
        // incomplete items post no event. The event carries the card's uuid with the credit-card
        // account type.
        if (userCreditCard != null) {
            if (userCreditCard.getUserItem() != null &&
                    userCreditCard.getUserItem().getProfile() != null &&
                    userCreditCard.getUserItem().getProfile().isPersonal()) {
                final EditModeItemEvent event = EditModeItemEvent.builder()
                        .uuid(userCreditCard.getUuid())
                        .accountType(MykiSocket.ACCOUNT_TYPE_CREDIT_CARD)
                        .build();
                Timber.d("---> Event %s", event.toString());
                eventBus.post(event);
            }
        }
    }

    // Clears all item selection and leaves edit mode
    public void clearSelection() {
        // A fresh set is assigned, so the set the caller passed in earlier is left as it was.
        selectedCards = new HashSet<>();
        isEditing = false;
        notifyDataSetChanged();
    }

    // Turns on edit mode if it is not on yet
    public void isEditing() {
        if (!isEditing) {
            isEditing = true;
            notifyDataSetChanged();
        }
    }

    public void updateSelection(@NonNull final Set<String> selectedItems) {
        // The caller's set is stored by reference, so later changes to it show up on the next
        // rebind.
        selectedCards = selectedItems;
        notifyDataSetChanged();
    }
}
