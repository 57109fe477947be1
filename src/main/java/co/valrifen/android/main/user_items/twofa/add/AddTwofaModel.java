/*
 * Validates and stores a new 2FA item in Realm, then announces it on the event bus, and also
 * answers the add screen's reads of profiles and linked accounts. addTwofa opens its own Realm
 * from the configuration for the write and closes it in every path, while the read methods go
 * through the UI-thread realm kept for the model's lifetime. After a stored write it may post a
 * sticky profile-changed event, then posts the new item as JSON in an add-item event; nothing is
 * posted when storing fails.
 */
package co.valrifen.android.main.user_items.twofa.add;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.events.OnAddUserItemEvent;
import co.valrifen.android.base.events.ProfileChangedEvent;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.PreferenceModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.jboss.aerogear.security.otp.Totp;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Stores a new 2FA item made on this phone and reads what the add screen offers: the personal
 * profiles and the account the item may be linked to.
 */
public class AddTwofaModel {

    @NonNull
    private final Socket socket;
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final RealmConfiguration realmConfiguration;
    @NonNull
    private final DatabaseModel databaseModel;
    @NonNull
    private final PreferenceModel preferenceModel;
    @NonNull
    private final EventBus eventBus;

    AddTwofaModel(@NonNull final Socket socket,
                  @NonNull final Realm realmUi,
                  @NonNull final RealmConfiguration realmConfiguration,
                  @NonNull final DatabaseModel databaseModel,
                  @NonNull final PreferenceModel preferenceModel,
                  @NonNull final EventBus eventBus) {
        this.socket = socket;
        this.realmUi = realmUi;
        this.realmConfiguration = realmConfiguration;
        this.databaseModel = databaseModel;
        this.preferenceModel = preferenceModel;
        this.eventBus = eventBus;
    }

    /**
     * Stores the item and returns "Success", or "Error" when nothing was stored. A secret that
     * gives no code (not Base32) is refused. With a linked account, that account gets the secret
     * as its two-factor token and any other item linked to it is unlinked. The profile is the one
     * with profileUuid, else the one with profileId, else the personal one.
     */
    @NonNull
    String addTwofa(@NonNull final String nickname,
                    @NonNull final String secret,
                    @Nullable final String linkedItemUuid,
                    final int profileId,
                    @NonNull final String additionalInfo,
                    @Nullable final Set<Tag> tags,
                    @Nullable final List<CustomField> customFields,
                    @NonNull final String profileUuid) {
        // Making a code from the secret is the only check of it; the code is thrown away. Any
        // exception here returns "Error" before anything is written.
        try {
            new Totp(secret).now();
        } catch (final Exception e) {
            Timber.w(e, "The 2FA secret gives no code");
            return "Error";
        }

        // A fresh random uuid on each call, so two adds with the same nickname give two separate
        // items.
        final String uuid = UUID.randomUUID().toString();
        // A null link is stored as an empty uuid, and the isEmpty check below then skips all
        // linking.
        final String linkedUuid = linkedItemUuid != null ? linkedItemUuid : "";
        // One timestamp is shared by the item, the linked account and the JSON, so they all carry
        // the same lastUpdated.
        final long now = System.currentTimeMillis();
        // A one-slot array lets the transaction lambda hand the profile out, since a local it
        // captures must stay effectively final.
        final Profile[] storedProfile = new Profile[1];

        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                // Example: an unknown uuid with profileId 5 picks profile 5; if neither matches,
                // the first personal profile is used; with no profile at all, the item is stored
                // without one.
                Profile profile = r.where(Profile.class).equalTo("uuid", profileUuid).findFirst();
                if (profile == null) {
                    profile = r.where(Profile.class).equalTo("id", profileId).findFirst();
                }
                if (profile == null) {
                    profile = r.where(Profile.class).equalTo("personal", true).findFirst();
                }

                final UserItem item = new UserItem()
                    .setUUID(uuid)
                    .setNickname(nickname)
                    .setPrivilegeId(1)
                    .setLastUpdated(now);
                if (profile != null) {
                    item.setProfile(profile);
                    // A detached copy is kept because the managed profile cannot be read once the
                    // realm is closed below.
                    storedProfile[0] = r.copyFromRealm(profile);
                }
                final RealmList<Tag> tagList = new RealmList<>();
                if (tags != null) {
                    for (final Tag tag : tags) {
                        // Inserts the tag or overwrites the stored one with the same primary key,
                        // and lists the managed copy.
                        tagList.add(r.copyToRealmOrUpdate(tag));
                    }
                }
                item.setTags(tagList);
                final RealmList<CustomField> fieldList = new RealmList<>();
                if (customFields != null) {
                    for (final CustomField field : customFields) {
                        fieldList.add(r.copyToRealmOrUpdate(field));
                    }
                }
                item.setCustomFields(fieldList);

                if (!linkedUuid.isEmpty()) {
                    // One account carries one 2FA item: an item linked to it before is unlinked.
                    for (final UserTwofa other : new ArrayList<>(r.where(UserTwofa.class)
                        .equalTo("linkedItemUuid", linkedUuid)
                        .findAll())) {
                        other.setLinkedItemUuid("");
                    }
                    // An account uuid that matches nothing still leaves the link on the new item,
                    // but no account is updated.
                    final UserAccount account = r.where(UserAccount.class)
                        .equalTo("uuid", linkedUuid)
                        .findFirst();
                    if (account != null) {
                        account.setTwoFactAuthToken(secret);
                        account.setLastUpdated(now);
                    }
                }

                // The user item is stored first so the 2FA record points at its managed copy.
                r.copyToRealmOrUpdate(new UserTwofa()
                    .setUserItem(r.copyToRealmOrUpdate(item))
                    .setAuthToken(secret)
                    .setLinkedItemUuid(linkedUuid)
                    .setAdditionalInfo(additionalInfo));

                // Written in the same transaction, so a log entry exists only if the item was
                // stored.
                r.copyToRealm(new LogItem()
                    .setType(LogItem.TWOFA_ADDED)
                    .setTitleField(nickname)
                    .setStatus("success"));
            });
        } catch (final RuntimeException e) {
            // executeTransaction cancels the transaction when the lambda throws, so none of this
            // item is kept.
            Timber.e(e, "Couldn't store the 2FA item");
            return "Error";
        } finally {
            // Runs on every path, the error return included.
            realm.close();
        }

        // The item lands in its profile's list, so a profile other than the shown one becomes the
        // shown one.
        final Profile profile = storedProfile[0];
        // Example: stored in profile B while the preferences show A, a sticky event for B is
        // posted, so a subscriber that registers later still gets it; no profile skips this.
        if (profile != null && !preferenceModel.getSelectedProfileUuid().equals(profile.getUuid())) {
            final ProfileChangedEvent profileChangedEvent = ProfileChangedEvent.builder()
                .uuid(profile.getUuid())
                .userProfile(profile)
                .isArchived(false)
                .build();
            Timber.d("---> Event %s", profileChangedEvent.toString());
            eventBus.postSticky(profileChangedEvent);
        }

        // Built only after a stored write; it repeats the stored fields, with the profile id sent
        // as employeeId.
        try {
            final JSONObject item = new JSONObject();
            item.put("accountType", MykiSocket.ACCOUNT_TYPE_TWOFAS);
            item.put("uuid", uuid);
            item.put("nickname", nickname);
            item.put("authToken", secret);
            item.put("linkedItemUuid", linkedUuid);
            item.put("additionalInfo", additionalInfo);
            item.put("privilegeId", 1);
            item.put("archived", false);
            item.put("lastUpdated", now);
            if (profile != null) {
                item.put("profileUuid", profile.getUuid());
                item.put("employeeId", profile.getId());
            }
            final JSONArray tagUuids = new JSONArray();
            if (tags != null) {
                // Only tag uuids are sent; custom fields do not go into the JSON.
                for (final Tag tag : tags) {
                    tagUuids.put(tag.getUuid());
                }
            }
            item.put("tags", tagUuids);
            final JSONObject wrapper = new JSONObject();
            wrapper.put("userItem", item);
            final OnAddUserItemEvent event = OnAddUserItemEvent.builder().response(wrapper).build();
            Timber.d("---> Event %s", event.toString());
            // A plain post, not sticky: only subscribers registered at this moment receive it.
            eventBus.post(event);
        } catch (final JSONException e) {
            // The item is already stored, so a JSON failure is only logged and "Success" is still
            // returned.
            Timber.e(e, "Couldn't create the 2FA item json object");
        }
        return "Success";
    }

    /**
     * The login account whose item has this uuid, live on the UI thread, or null.
     */
    @Nullable
    @UiThread
    UserAccount getAccountByUuid(@NonNull final String uuid) {
        // Matches on the uuid of the account's user item; the result is a live managed object tied
        // to the UI thread.
        return realmUi.where(UserAccount.class)
            .equalTo("userItem.uuid", uuid)
            .findFirst();
    }

    @NonNull
    @UiThread
    RealmResults<Profile> getAllPersonalProfiles() {
        // Every result is personal, so the first sort key ties and the list is ordered by
        // ascending id.
        return realmUi.where(Profile.class)
            .equalTo("archived", false)
            .and()
            .equalTo("personal", true)
            .sort("personal", Sort.DESCENDING, "id", Sort.ASCENDING)
            .findAll();
    }

    /**
     * The shown profile, else the stored personal profile, else any personal profile; only
     * unarchived profiles, and null when none is stored.
     */
    @Nullable
    @UiThread
    Profile getSelectedProfile() {
        // Example: the shown profile is archived or gone, so the stored personal profile id is
        // tried, and failing that any unarchived personal profile.
        Profile profile = realmUi.where(Profile.class)
            .equalTo("archived", false)
            .and()
            .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
            .findFirst();
        if (profile == null) {
            profile = realmUi.where(Profile.class)
                .equalTo("archived", false)
                .and()
                .equalTo("id", preferenceModel.getPersonalProfileId())
                .findFirst();
        }
        // No sort is applied, so which personal profile comes first follows the realm's own order.
        if (profile == null) {
            profile = realmUi.where(Profile.class)
                .equalTo("archived", false)
                .and()
                .equalTo("personal", true)
                .findFirst();
        }
        return profile;
    }
}
