package co.valrifen.android.main.sharing_center.sharing;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.main.sharing_center.sharing.list.UserShare;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the shares of one tab of the sharing center from the UI Realm: the items this user shares
 * with others, grouped by recipient ("sharing with"), or the items others share with this user,
 * grouped by sender ("shared by").
 */
public class SharingModel {

    @NonNull private final Realm realmUi;
    @NonNull private final PreferenceModel preferenceModel;

    SharingModel(@NonNull final Realm realmUi, @NonNull final ShareModel shareModel,
            @NonNull final PreferenceModel preferenceModel) {
        // The share records are read straight from realmUi; ShareModel is not needed for that.
        this.realmUi = realmUi;
        this.preferenceModel = preferenceModel;
    }

    /** All share records, live; a change to any of them changes both tabs. */
    @NonNull
    RealmResults<Share> getShares() {
        // The results are unsorted and unfiltered. The presenter uses them only to hear about
        // changes.
        return realmUi.where(Share.class).findAll();
    }

    /**
     * An item that came in through a share names that share as its sharedBy; every other share of
     * an item is one this user made. Newest shares first, each item once per user.
     */
    @NonNull
    RealmList<UserShare> getSharingUsers(final boolean sharingWith) {
        // A LinkedHashMap keeps users in the order their newest share is met, so the user with the
        // most recent share comes first.
        final Map<String, UserShare> groups = new LinkedHashMap<>();
        for (final Share share : realmUi.where(Share.class)
                .sort("lastUpdated", Sort.DESCENDING).findAll()) {
            final UserItem item = share.getItem();
            if (item == null) {
                continue;
            }
            final Share sharedBy = item.getSharedBy();
            // Example: item X came in as share S1 and was passed on as share S2. S1 counts as
            // received and S2 as made by this user.
            final boolean received = sharedBy != null && share.getUuid().equals(sharedBy.getUuid());
            // Received shares belong to the "shared by" tab (false). Shares this user made belong
            // to the "sharing with" tab (true).
            if (received == sharingWith) {
                continue;
            }
            final User user = sharingWith ? share.getRecipient() : share.getSender();
            // A share missing that user is skipped, and so is a share that names this user.
            if (user == null || isMe(user)) {
                continue;
            }
            UserShare group = groups.get(user.getUuid());
            if (group == null) {
                group = new UserShare(user, new RealmList<>());
                groups.put(user.getUuid(), group);
            }
            // A user who got the same item through several shares still lists it once.
            if (!group.getChildList().contains(item)) {
                group.getChildList().add(item);
            }
        }
        final RealmList<UserShare> sharingUsers = new RealmList<>();
        sharingUsers.addAll(groups.values());
        return sharingUsers;
    }

    private boolean isMe(@NonNull final User user) {
        // A match is by uuid, or by numeric id when the stored id is not 0, so an id of 0 never
        // matches.
        return preferenceModel.getUserUuid().equals(user.getUuid())
                || (preferenceModel.getUserId() != 0 && preferenceModel.getUserId() == user.getId());
    }
}
