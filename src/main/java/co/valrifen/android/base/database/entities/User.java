/*
 * Holds one user row keyed by a uuid string, with the server id, names, phone, email, linked
 * Device rows and a lastUpdated time. Public getters and setters go through the realmGet$ and
 * realmSet$ pairs, which a managed Realm proxy overrides to reach the stored row. setId is the one
 * setter with a side effect: it can also fill in the uuid, so the key exists once the id is known.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.Nullable;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A person known to this device: the user himself or someone items are shared with or by. Every
 * setter returns this, so calls chain.
 */
@RealmClass
public class User implements RealmModel,
        co_valrifen_android_base_database_entities_UserRealmProxyInterface {
    /**
     * Primary key; stays null on a new object until setId or realmSet$uuid gives it a value.
     */
    @PrimaryKey
    private String uuid;
    /**
     * The server's numeric user id; the profile picture URL is built from it.
     */
    private int id;
    @Nullable
    private String firstName;
    @Nullable
    private String lastName;
    @Nullable
    private String phoneNumber;
    @Nullable
    private String email;
    /**
     * The constructor creates no list here, so on a new unmanaged user this is null until
     * realmSet$devices is called.
     */
    @Nullable
    private RealmList<Device> devices;
    private long lastUpdated;

    public User() {
        // Instances built with new User() skip this; only Realm's proxy subclass injects its
        // object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * A user that has no uuid yet is keyed the way the v16 migration keyed the users it found,
     * "User_" + id (id 42 gives "User_42"), so saving the same id twice updates one row.
     */
    public User setId(final int id) {
        // The id is stored before the uuid check, so it changes even when the uuid is kept.
        realmSet$id(id);
        final String uuid = realmGet$uuid();
        // A uuid that is already set and non-empty wins: setId(42) on a user keyed "abc" leaves
        // "abc", and setId(7) after setId(42) keeps "User_42".
        if (uuid == null || uuid.isEmpty()) {
            realmSet$uuid("User_" + id);
        }
        return this;
    }

    @Nullable
    public String getFirstName() {
        return realmGet$firstName();
    }

    public User setFirstName(@Nullable final String firstName) {
        realmSet$firstName(firstName);
        return this;
    }

    @Nullable
    public String getLastName() {
        return realmGet$lastName();
    }

    public User setLastName(@Nullable final String lastName) {
        realmSet$lastName(lastName);
        return this;
    }

    @Nullable
    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public User setPhoneNumber(@Nullable final String phoneNumber) {
        realmSet$phoneNumber(phoneNumber);
        return this;
    }

    public User setEmail(@Nullable final String email) {
        realmSet$email(email);
        return this;
    }

    @Nullable
    public RealmList<Device> getDevices() {
        // May be null for an unmanaged user whose list was never set, so callers must check before
        // iterating.
        return realmGet$devices();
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
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public RealmList<Device> realmGet$devices() {
        return devices;
    }

    @Override
    public void realmSet$devices(RealmList<Device> devices) {
        this.devices = devices;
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
