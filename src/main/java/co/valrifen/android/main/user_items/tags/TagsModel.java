package co.valrifen.android.main.user_items.tags;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;

import co.valrifen.android.base.database.entities.Tag;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Reads the tags from the UI thread's Realm and writes them through a Realm opened from the
 * configuration, so a write may also run off the main thread.
 */
public class TagsModel {

    @NonNull
    private final RealmConfiguration realmConfiguration;
    @NonNull
    private final Realm realmUi;

    TagsModel(@NonNull final RealmConfiguration realmConfiguration,
              @NonNull final Realm realmUi) {
        this.realmConfiguration = realmConfiguration;
        this.realmUi = realmUi;
    }

    @NonNull
    @UiThread
    RealmResults<Tag> getAllTags() {
        // Live results sorted by name in ascending order. They follow later changes and are usable
        // only on the UI thread.
        return realmUi.where(Tag.class).sort("name", Sort.ASCENDING).findAll();
    }

    /**
     * False when a stored tag has the same name, ignoring case and surrounding spaces: "Work "
     * and "work" are the same tag.
     */
    @UiThread
    boolean isTagNew(@Nullable final String name) {
        // A null name is compared as an empty one.
        final String wanted = name == null ? "" : name.trim();
        // Every stored tag is scanned, so the cost grows with the number of tags.
        for (final Tag tag : realmUi.where(Tag.class).findAll()) {
            final String stored = tag.getName();
            if (stored != null && stored.trim().equalsIgnoreCase(wanted)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the tag and returns the stored copy as the UI thread's Realm sees it.
     */
    @NonNull
    @UiThread
    Tag addTag(@NonNull final Tag tag) {
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            // Matched by primary key, so storing a tag whose uuid already exists replaces the
            // stored one.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(tag));
        } finally {
            realm.close();
        }
        // Falls back to the passed, unmanaged tag when realmUi finds no row with this uuid.
        final Tag stored = realmUi.where(Tag.class).equalTo("uuid", tag.getUuid()).findFirst();
        return stored != null ? stored : tag;
    }

    /**
     * Takes the tag off every item that carries it (those items count as changed) and deletes
     * it. Returns false when no tag has this uuid.
     */
    @WorkerThread
    boolean deleteTag(@NonNull final String tagUuid) {
        // A one-element array carries the outcome out of the transaction lambda.
        final boolean[] deleted = new boolean[1];
        final Realm realm = Realm.getInstance(realmConfiguration);
        try {
            realm.executeTransaction(r -> {
                final long now = System.currentTimeMillis();
                for (final UserItem item : r.where(UserItem.class)
                                            .equalTo("tags.uuid", tagUuid)
                                            .findAll()) {
                    final RealmList<Tag> tags = item.getTags();
                    // Walks backwards so that removing an entry does not shift the entries still
                    // to be checked.
                    for (int i = tags.size() - 1; i >= 0; i--) {
                        if (tagUuid.equals(tags.get(i).getUuid())) {
                            tags.remove(i);
                        }
                    }
                    // All items edited by one delete share the same timestamp.
                    item.setLastUpdated(now);
                }
                final Tag stored = r.where(Tag.class).equalTo("uuid", tagUuid).findFirst();
                if (stored != null) {
                    RealmObject.deleteFromRealm(stored);
                    deleted[0] = true;
                }
            });
        } finally {
            realm.close();
        }
        return deleted[0];
    }
}
