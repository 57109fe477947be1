package co.valrifen.android.base.database.entities;

import android.support.annotation.Nullable;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.co_valrifen_android_base_database_entities_RealmStringRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A String stored as its own row so that it can sit in a RealmList (an account's websites, an ID
 * card's Base64 images). Keyed by uuid, so two rows may hold the same value.
 */
@RealmClass
public class RealmString implements RealmModel,
        co_valrifen_android_base_database_entities_RealmStringRealmProxyInterface {
    @PrimaryKey
    private String uuid;
    /**
     * May be null; equals treats two null values as equal.
     */
    @Nullable
    private String value;

    public RealmString() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Used to make an unmanaged copy of a stored string, keeping its uuid.
     */
    public RealmString(final String uuid, final String value) {
        // Chains to this() first so that a proxy binds its context before the fields are set.
        this();
        realmSet$uuid(uuid);
        realmSet$value(value);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public RealmString setUuid(final String uuid) {
        realmSet$uuid(uuid);
        return this;
    }

    @Nullable
    public String getValue() {
        return realmGet$value();
    }

    public RealmString setValue(@Nullable final String value) {
        realmSet$value(value);
        return this;
    }

    /**
     * Two strings are equal when uuid and value are, so a card's stored images and an edited copy
     * of them compare equal as sets when nothing changed.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts Realm's proxy subclasses, so a managed row and an unmanaged copy
        // can compare equal.
        if (!(o instanceof RealmString)) {
            return false;
        }
        final RealmString other = (RealmString) o;
        // Compares through the getters, so a managed row is judged by its stored values and not by
        // its empty fields.
        return equalOrBothNull(getUuid(), other.getUuid())
                && equalOrBothNull(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        final String uuid = getUuid();
        final String value = getValue();
        // Follows equals: a null part counts as 0. For example, uuid "a" with a null value gives
        // 31 * 97 + 0 = 3007.
        return 31 * (uuid != null ? uuid.hashCode() : 0) + (value != null ? value.hashCode() : 0);
    }

    private static boolean equalOrBothNull(@Nullable final String a, @Nullable final String b) {
        return a == null ? b == null : a.equals(b);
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
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
