/*
 * Reads and writes stored identities in Realm, finding each one through the uuid of its linked
 * user item. The UI-thread lookup uses the shared realmUi and returns a live managed object. The
 * other methods open their own Realm from the configuration, do their work and close it. The copy
 * lookup and updateIdentity return detached copies, so their results stay readable after that
 * Realm is closed. updateIdentity writes the fields, tags, custom fields and a log entry in one
 * transaction, and deleteCustomField removes stored custom fields by uuid.
 */
package co.valrifen.android.main.user_items.identities.detail.settings.edit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomField;
import co.valrifen.android.base.database.entities.LogItem;
import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;
import java.util.Set;

public class EditIdentityModel {

    /**
     * Used to open a short-lived Realm inside each off-UI-thread method, so those methods do not
     * depend on realmUi's thread.
     */
    @NonNull
    private final RealmConfiguration realmConfiguration;

    /**
     * Realm bound to the UI thread; objects read from it are live and may only be touched on that
     * thread.
     */
    @NonNull
    private final Realm realmUi;

    @NonNull
    private final DatabaseModel databaseModel;

    EditIdentityModel(@NonNull final RealmConfiguration realmConfiguration,
            @NonNull final Realm realmUi,
            @NonNull final DatabaseModel databaseModel) {
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    /**
     * Returns the managed object itself, so it reflects later writes and must be read on the UI
     * thread; null when no identity's userItem has this uuid.
     */
    @UiThread
    @Nullable
    UserIdentities getIdentityByUUID(@NonNull final String uuid) {
        return realmUi.where(UserIdentities.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
    }

    @Nullable
    UserIdentities getIdentityCopyByUUID(@NonNull final String uuid) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        final UserIdentities identity = realm.where(UserIdentities.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
        // The object is detached before close because reading a managed Realm object after its
        // Realm is closed throws.
        final UserIdentities unmanagedAccount = identity != null ? realm.copyFromRealm(identity) : null;
        realm.close();
        return unmanagedAccount;
    }

    /**
     * Returns a detached copy of the saved identity, or null when no identity matches the uuid or
     * it has no user item, in which case nothing is written.
     */
    @Nullable
    UserIdentities updateIdentity(@NonNull final String uuid, @NonNull final String nickname, @NonNull final String firstName, @NonNull final String middleName, @NonNull final String lastName,
            @NonNull final String email, @NonNull final String number, @NonNull final String firstAddressLine,
            @NonNull final String secondAddressLine, @NonNull final String zipCode, @NonNull final String city,
            @NonNull final String jobTitle, @NonNull final String gender, @NonNull final String country,
            @NonNull final String additionalInfo, @Nullable final Set<Tag> tags, @Nullable final List<CustomField> customFields) {

        // Holds the unmanaged copy produced inside the transaction
        final UserIdentities[] realmIdentity = new UserIdentities[1];
        // The one-element array above exists because the transaction lambda can only capture
        // effectively final locals, so it writes its result into a slot instead.
        final Realm realm = Realm.getInstance(realmConfiguration);
        final UserIdentities identity = realm.where(UserIdentities.class)
                .equalTo("userItem.uuid", uuid)
                .findFirst();
        if (identity != null && identity.getUserItem() != null) {

            final UserItem userItem = identity.getUserItem();

            // A null tag set becomes an empty list, so the transaction then stores an empty tag
            // list on the user item; the same holds for custom fields below.
            List<Tag> realmTags = new RealmList<>();
            if(tags != null) {
                for (final Tag tag : tags) {
                    realmTags.add(tag);
                }
            }

            List<CustomField> realmFields = new RealmList<>();
            if(customFields != null) {
                for (final CustomField field : customFields) {
                    realmFields.add(field);
                }
            }

            // executeTransaction commits every write in the lambda together, or cancels them all
            // if the lambda throws.
            realm.executeTransaction(realm1 -> {
                userItem.setNickname(nickname);
                userItem.setLastUpdated(System.currentTimeMillis());
                identity.setFirstName(firstName).setMiddleName(middleName).setLastName(lastName).setEmail(email)
                        .setNumber(number).setFirstAddressLine(firstAddressLine)
                        .setSecondAddressLine(secondAddressLine)
                        .setZipCode(zipCode).setCity(city).setJobTitle(jobTitle).setGender(gender)
                        .setCountry(country)
                        .setAdditionalInfo(additionalInfo);

                // copyToRealmOrUpdate overwrites a stored tag with the same primary key or inserts
                // a new one and returns the managed instance, which a list on a managed object
                // needs; tags left out of the new list are unlinked, not deleted.
                RealmList<Tag> realmList = new RealmList<>();
                for (Tag tag: realmTags) {
                    realmList.add(realm1.copyToRealmOrUpdate(tag));
                }

                userItem.setTags(realmList);

                RealmList<CustomField> customFieldRealmList = new RealmList<>();
                for (CustomField customField: realmFields) {
                    customFieldRealmList.add(realm1.copyToRealmOrUpdate(customField));
                }
                userItem.setCustomFields(customFieldRealmList);

                realm1.copyToRealmOrUpdate(userItem);
                // Copied out inside the transaction so the returned value is still readable after
                // the close below.
                realmIdentity[0] = realm1.copyFromRealm(realm1.copyToRealmOrUpdate(identity));
                // Adds a new log record of the edit in the same transaction as the data change.
                realm1.copyToRealm(new LogItem().setType("id_card_edited").setTitleField(jobTitle).setBodyField(nickname).setBodyField2(firstName).setStatus("success"));

            });
        }
        realm.close();

        return realmIdentity[0];
    }


    /**
     * Deletes every stored CustomField whose uuid equals the given field's, inside a write
     * transaction as Realm requires for deletes.
     */
    public void deleteCustomField(CustomField customField) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        final RealmResults<CustomField> results = realm.where(CustomField.class)
                .equalTo("uuid", customField.getUuid())
                .findAll();
        if (results != null) {
            realm.executeTransaction(realm1 -> results.deleteAllFromRealm());
            realm.close();
        }
    }
}
