/*
 * Stores one profile row in Realm. Every getter and setter goes through the realmGet$/realmSet$
 * accessors, so once the object is managed, Realm's generated proxy subclass can override them to
 * read and write the stored row instead of these fields. The constructor hooks a proxy into its
 * object context before any accessor runs. Through SyncableModel it exposes the last-updated
 * timestamp and archived flag that sync code sets, and save writes the whole object keyed by uuid.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.SyncableModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_ProfileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * A profile the user's items belong to: the personal one or one per company the user has joined.
 * Items reach it through UserItem.profile, and list screens filter on its uuid and personal flag.
 */
@RealmClass
public class Profile implements RealmModel, SyncableModel,
        co_valrifen_android_base_database_entities_ProfileRealmProxyInterface {
    /**
     * Primary key. Realm keeps at most one row per value, so save replaces any stored profile that
     * has the same uuid.
     */
    @PrimaryKey
    private String uuid;
    /**
     * The server's numeric profile id; the list screens treat -1 and -5 as "no real profile".
     */
    private int id;
    @Nullable
    private String token;
    /**
     * Distinguishes the personal profile from company ones and is read through isPersonal.
     */
    private boolean personal;
    @Nullable
    private String position;
    @Nullable
    private String type;
    private int companyId;
    @Nullable
    private String companyName;
    @Nullable
    private String companyUuid;
    private int privilegeId;
    @Nullable
    private Date dateAdded;
    private boolean archived;
    /**
     * True for a personal profile that has no server token yet, i.e. one that exists only on this
     * device.
     */
    private boolean isLocal;
    /**
     * Set through SyncableModel.setLastUpdated; kept as a raw long with no unit conversion here.
     */
    private long lastUpdated;

    /**
     * Realm's generated proxy extends this class, so for such an instance the object context is
     * injected before any accessor is called; a plain new Profile() skips this and stays
     * unmanaged.
     */
    public Profile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String getUuid() {
        // Reads through the accessor rather than the field, because on a managed proxy the field
        // stays at its default and the stored value comes from the overridden realmGet$uuid.
        return realmGet$uuid();
    }

    public int getId() {
        return realmGet$id();
    }

    public boolean isPersonal() {
        return realmGet$personal();
    }

    @Nullable
    public String getPosition() {
        return realmGet$position();
    }

    public int getCompanyId() {
        return realmGet$companyId();
    }

    @Nullable
    public String getCompanyName() {
        return realmGet$companyName();
    }

    @Nullable
    public String getCompanyUuid() {
        return realmGet$companyUuid();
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
        // Must run inside a write transaction on realm; when the uuid already exists, every stored
        // field of that row is overwritten with this object's values, including ones left at their
        // defaults here.
        realm.copyToRealmOrUpdate(this);
    }

    @Override
    public String realmGet$uuid() {
        // Plain field read for an unmanaged instance; the proxy subclass overrides this to read
        // the stored row.
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$personal() {
        return personal;
    }

    @Override
    public void realmSet$personal(boolean personal) {
        this.personal = personal;
    }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(String position) {
        this.position = position;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public int realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(int companyId) {
        this.companyId = companyId;
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    @Override
    public void realmSet$companyName(String companyName) {
        this.companyName = companyName;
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
    public boolean realmGet$isLocal() {
        return isLocal;
    }

    @Override
    public void realmSet$isLocal(boolean isLocal) {
        // Only sets the flag; nothing in this class derives it from token or personal.
        this.isLocal = isLocal;
    }

    @Override
    public long realmGet$lastUpdated() {
        return lastUpdated;
    }

    @Override
    public void realmSet$lastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public int realmGet$privilegeId() {
        return privilegeId;
    }

    @Override
    public void realmSet$privilegeId(int privilegeId) {
        this.privilegeId = privilegeId;
    }

    @Override
    public String realmGet$companyUuid() {
        return companyUuid;
    }

    @Override
    public void realmSet$companyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    @Override
    public Date realmGet$dateAdded() {
        return dateAdded;
    }

    @Override
    public void realmSet$dateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }
}
