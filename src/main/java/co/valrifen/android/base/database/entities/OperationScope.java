/*
 * Persists a scope that pairs a kind (ENTERPRISE, SERVER, PERSONAL or ITEM) with a target id,
 * keyed by a composite string "<code>_<target>". The three constructors serve different needs: one
 * creates an empty instance for Realm, one parses an existing composite key, and one builds the
 * key from a target and a type. getCodeFromType and getTypeFromUuid translate between the type
 * names and the three-letter codes. lastUpdated starts at Long.MAX_VALUE until it is set.
 */
package co.valrifen.android.base.database.entities;

import android.support.annotation.NonNull;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class OperationScope implements RealmModel {

    // "<code>_<targetUuid>", e.g. "ent_<targetUuid>"
    @PrimaryKey
    private String uuid;

    @NonNull
    private String type; //ENTERPRISE,SERVER,PERSONAL,ITEM

    @NonNull
    private String targetUuid;

    @NonNull
    private String name;

    @NonNull
    private String description;

    /**
     * Every constructor sets Long.MAX_VALUE; setLastUpdated is the only setter here that returns
     * this for chaining.
     */
    @NonNull
    private long lastUpdated;

    public OperationScope() {
        this.uuid = "";
        this.type = "";
        this.targetUuid = "";
        this.name = "";
        this.description = "";
        this.lastUpdated = Long.MAX_VALUE;
    }

    /**
     * Parses the key, e.g. "ent_abc" gives targetUuid "abc" and type "ENTERPRISE". Only the second
     * underscore segment becomes the target, so "ent_a_b" gives "a". Without an underscore, type
     * and targetUuid are left null.
     */
    public OperationScope(@NonNull String uuid) {

        this.uuid = uuid;
        this.name ="";
        this.description ="";
        if (uuid.contains("_")) {
            this.targetUuid = uuid.split("_")[1];
            this.type = getTypeFromUuid(uuid.split("_")[0]);
        }
        this.lastUpdated = Long.MAX_VALUE;
    }

    /**
     * For a bare target, e.g. ("abc", "server"), the key becomes "ser_abc" because the match
     * ignores case. For a target that already contains an underscore, it is used as the key
     * unchanged and type is stored as given. name and description are not assigned here.
     */
    public OperationScope(String target, String type) {
        this.type=type;

        if (!target.contains("_")) {
            this.targetUuid = target;
            this.uuid = getCodeFromType(type) + "_" + target;
        }
        else{
            this.uuid=target;
            this.targetUuid = this.uuid.split("_")[1];
        }
        this.lastUpdated = Long.MAX_VALUE;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public OperationScope setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    @NonNull
    public String getTargetUuid() {
        return targetUuid;
    }

    public void setTargetUuid(@NonNull String targetUuid) {
        this.targetUuid = targetUuid;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }
    /**
     * Each check uses contains, so any code with "ent" inside it matches. Later matches overwrite
     * earlier ones, and a code matching none returns "".
     */
    public String getTypeFromUuid(String code)
    {
        String type="";
         if(code.contains("ent"))
        {
            type="ENTERPRISE";
        }
         if(code.contains("ser"))
        {
            type="SERVER";
        }
         if(code.contains("per"))
        {
            type="PERSONAL";
        }
         if(code.contains("itm"))
        {
            type="ITEM";
        }
         return type;
    }

    /**
     * An unrecognised type returns "", so the two-argument constructor would build a key of the
     * form "_<target>".
     */
    public String getCodeFromType(String type)
    {
        String code="";
        if(type.equalsIgnoreCase("ENTERPRISE"))
        {
            code="ent";
        }
        if(type.equalsIgnoreCase("PERSONAL"))
        {
            code="per";
        }
        if(type.equalsIgnoreCase("SERVER"))
        {
            code="ser";
        }
        if(type.equalsIgnoreCase("ITEM"))
        {
            code="itm";
        }
        return code;
    }
}
