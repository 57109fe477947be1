/*
 * Stores one past password together with its update time, keyed by a random UUID. The two-argument
 * constructor assigns the UUID; the empty constructor, used by Realm, leaves every field unset.
 */
package co.valrifen.android.base.database.entities;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.util.UUID;

@RealmClass
public class PasswordHistory implements RealmModel {

    @Required
    private String password;
    private long dateUpdated;

    @PrimaryKey
    private String uuid;

    public PasswordHistory() {
    }

    /**
     * Each call produces a distinct key, so the same password saved twice yields two separate
     * rows.
     */
    public PasswordHistory(String password, long dateUpdated) {
        this.password = password;
        this.dateUpdated = dateUpdated;
        //Setting UUID
        this.uuid = UUID.randomUUID().toString();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getDateUpdated() {
        return dateUpdated;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }
}
