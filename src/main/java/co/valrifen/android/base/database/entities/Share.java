/*
 * Stores one share row in Realm, linking a UserItem to the User who sent it and the User who
 * received it. A newly constructed share is already keyed, pending and time-stamped, so callers
 * fill in item, sender, recipient and sharer name through the chaining setters and then call save,
 * which inserts or replaces by uuid. Like the other entities, all access goes through the
 * realmGet$/realmSet$ accessors that Realm's proxy subclass overrides once the object is managed.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_ShareRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

/**
 * One item shared from a sender to a recipient. The item lists it under UserItem.shares (shares
 * made) or UserItem.sharedBy (the share an item came in with).
 */
@RealmClass
public class Share implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_ShareRealmProxyInterface {
    /**
     * Primary key filled by the constructor; setting another uuid before save makes this share
     * overwrite the stored row with that uuid.
     */
    @PrimaryKey
    private String uuid;
    /**
     * Link to the shared item; it stays null until setItem is called.
     */
    @Nullable
    private UserItem item;
    @Nullable
    private User sender;
    @Nullable
    private User recipient;
    /**
     * -1 while pending; set to 1 once the recipient accepts.
     */
    private int status;
    @Nullable
    private String sharerName;
    private boolean archived;
    /**
     * Milliseconds since the epoch, as System.currentTimeMillis gives them; the constructor stamps
     * creation time and sync code may replace it through setLastUpdated.
     */
    private long lastUpdated;

    /**
     * Also runs for Realm's proxy subclass, which is why the object context is injected before the
     * defaults are written.
     */
    public Share() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each new share gets its own random key, as the v21 migration gave the shares it found,
        // so saving two new shares never overwrites one with the other.
        realmSet$uuid(UUID.randomUUID().toString());
        // A new share waits for the recipient: the sharing lists show status -1 as pending.
        realmSet$status(-1);
        // Stamps creation time, so the share carries a timestamp even before it is ever saved or
        // synced.
        realmSet$lastUpdated(System.currentTimeMillis());
    }

    @Override
    public String getUuid() {
        return realmGet$uuid();
    }

    @Nullable
    public UserItem getItem() {
        return realmGet$item();
    }

    /**
     * Returns this so a new share can be built in one chain, e.g. new
     * Share().setItem(item).setSender(me).setRecipient(friend).save(realm); save returns void, so
     * it has to come last.
     */
    public Share setItem(@Nullable final UserItem item) {
        realmSet$item(item);
        return this;
    }

    @Nullable
    public User getSender() {
        return realmGet$sender();
    }

    public Share setSender(@Nullable final User sender) {
        realmSet$sender(sender);
        return this;
    }

    @Nullable
    public User getRecipient() {
        return realmGet$recipient();
    }

    public Share setRecipient(@Nullable final User recipient) {
        realmSet$recipient(recipient);
        return this;
    }

    public int getStatus() {
        return realmGet$status();
    }

    /**
     * Stores any int unchanged; the constructor's -1 marks a pending share and 1 marks one the
     * recipient accepted.
     */
    public Share setStatus(final int status) {
        realmSet$status(status);
        return this;
    }

    public Share setSharerName(@Nullable final String sharerName) {
        realmSet$sharerName(sharerName);
        return this;
    }

    @Override
    public long getLastUpdated() {
        return realmGet$lastUpdated();
    }

    @Override
    public SyncableModel setLastUpdated(@NonNull final long lastUpdated) {
        realmSet$lastUpdated(lastUpdated);
        return this;
    }

    @Override
    public SyncableModel setArchived(@NonNull final boolean archived) {
        realmSet$archived(archived);
        return this;
    }

    /**
     * Inserts or replaces the row with this uuid.
     */
    @Override
    public void save(@NonNull final Realm realm) {
        // Needs an open write transaction on realm; when the uuid already exists, all of that
        // row's fields are replaced with this object's values.
        realm.copyToRealmOrUpdate(this);
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public UserItem realmGet$item() {
        // Plain field read when unmanaged; on a managed proxy the override follows the link held
        // in the stored row.
        return item;
    }

    @Override
    public void realmSet$item(UserItem item) {
        this.item = item;
    }

    @Override
    public User realmGet$sender() {
        return sender;
    }

    @Override
    public void realmSet$sender(User sender) {
        this.sender = sender;
    }

    @Override
    public User realmGet$recipient() {
        return recipient;
    }

    @Override
    public void realmSet$recipient(User recipient) {
        this.recipient = recipient;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public String realmGet$sharerName() {
        return sharerName;
    }

    @Override
    public void realmSet$sharerName(String sharerName) {
        this.sharerName = sharerName;
    }

    @Override
    public boolean realmGet$archived() {
        return archived;
    }

    @Override
    public void realmSet$archived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public long realmGet$lastUpdated() {
        return lastUpdated;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
