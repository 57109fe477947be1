package co.valrifen.android.main.user_items.customfields;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import co.valrifen.android.base.database.entities.CustomTemplate;
import co.valrifen.android.base.model.DatabaseModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.UUID;

/**
 * The field templates (CustomTemplate) of the vault: read from the UI thread's Realm, written
 * through a Realm opened from the configuration.
 */
public class CustomFieldsModel {

    /**
     * Writes go through a new Realm from this configuration; reads come from realmUi on the UI
     * thread.
     */
    @NonNull
    private final RealmConfiguration realmConfiguration;
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final DatabaseModel databaseModel;

    CustomFieldsModel(@NonNull final RealmConfiguration realmConfiguration,
                      @NonNull final Realm realmUi,
                      @NonNull final DatabaseModel databaseModel) {
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    /**
     * Every template that was not deleted, by label.
     */
    @NonNull
    @UiThread
    RealmResults<CustomTemplate> getTemplates() {
        // These results are live: they follow later writes to the UI Realm, so callers get no
        // snapshot.
        return realmUi.where(CustomTemplate.class)
                      .equalTo("isDeleted", false)
                      .sort("label", Sort.ASCENDING)
                      .findAll();
    }

    /**
     * Whether a template that was not deleted has this label, ignoring case and surrounding
     * spaces.
     */
    @UiThread
    boolean templateExists(@NonNull final String label) {
        // Both sides are trimmed and compared ignoring case, so " Work " matches a stored "work".
        final String wanted = label.trim();
        for (final CustomTemplate template : getTemplates()) {
            final String stored = template.getLabel();
            // A template with no label never matches.
            if (stored != null && stored.trim().equalsIgnoreCase(wanted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a new template owned by the signed-in user and returns the stored copy.
     *
     * @param type one of the CustomFieldListItemAdapter TYPE_ values
     * @param secure whether the values are hidden until the user shows them
     */
    @NonNull
    @UiThread
    CustomTemplate addTemplate(@NonNull final String label, final int type, final boolean secure) {
        final long now = System.currentTimeMillis();
        final CustomTemplate template = new CustomTemplate()
                .setUuid(UUID.randomUUID().toString())
                .setLabel(label.trim())
                .setType(type)
                .setSecure(secure)
                .setDeleted(false)
                .setUserUuid(databaseModel.getOrCreateMyUser().getUuid())
                .setDateAdded(now);
        // Added and last-updated share one timestamp, so a new template reads as never edited.
        template.setLastUpdated(now);

        // The Realm is closed in finally even when the transaction throws; executeTransaction
        // rolls the write back on failure.
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(template));
        } finally {
            realm.close();
        }
        // The caller gets the managed copy from the UI Realm. If it is not found there, the
        // unmanaged template comes back, and it does not follow later changes.
        final CustomTemplate stored = realmUi.where(CustomTemplate.class)
                                             .equalTo("uuid", template.getUuid())
                                             .findFirst();
        return stored != null ? stored : template;
    }
}
