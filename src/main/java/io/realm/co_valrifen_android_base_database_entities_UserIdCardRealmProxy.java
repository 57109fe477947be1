/*
 * Binds the UserIdCard model to one database table. Each proxy instance reads and writes a single
 * row through proxyState, addressing columns by the indices cached in UserIdCardColumnInfo. The
 * static methods move data into and out of that table: they create or update managed objects from
 * JSON objects or JSON streams, copy or update plain objects into a realm, bulk-insert through
 * native table calls, and build detached plain copies. Every path finds rows by the nullable
 * string primary key uuid. Each path recurses into the RealmString list and the UserItem link
 * through the matching proxy classes, passing one identity cache down so that shared or cyclic
 * references are handled once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses UserIdCard so that a managed row can be handed out as a UserIdCard. The realmGet$ and
 * realmSet$ accessors are overridden here to work on the bound row rather than on Java fields. The
 * interface gives the static helpers one type for calling those accessors on both plain model
 * objects and proxies.
 */
public class co_valrifen_android_base_database_entities_UserIdCardRealmProxy extends UserIdCard
        implements RealmObjectProxy, co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface {

    /**
     * Caches the column index of each persisted field. The indices are read by name from the
     * schema of the opened file rather than fixed, so every accessor depends on a ColumnInfo built
     * for the same realm as the row it touches.
     */
    static final class UserIdCardColumnInfo extends ColumnInfo {
        /**
         * Index of the primary key column; every lookup by uuid in the static helpers searches
         * this column.
         */
        long uuidIndex;
        long idNameIndex;
        long idTypeIndex;
        long idNumberIndex;
        long idDateIndex;
        long idImageIndex;
        long idCountryIndex;
        long idIssuanceDateIndex;
        long idExpirationDateIndex;
        long additionalInfoIndex;
        /**
         * Index of the link-list column; it is opened as an OsList of RealmString row indices,
         * never read as a scalar.
         */
        long idImagesIndex;
        /**
         * Index of the single-object link column to a UserItem row; the cell holds a target row
         * index or a null link.
         */
        long userItemIndex;

        /**
         * Resolves all twelve indices from the schema of an open realm; the static
         * createColumnInfo is the entry point for this.
         */
        UserIdCardColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed to super matches the twelve addColumnDetails calls below; adding
            // a persisted field needs both changed together.
            super(12);
            // Looks the class up under the internal name "UserIdCard", the same name used by
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper, so all four
            // must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserIdCard");
            // The Java field name and the stored column name are passed identically for every
            // field, so a rename of either side has to be mirrored here.
            this.uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.idNameIndex = addColumnDetails("idName", "idName", objectSchemaInfo);
            this.idTypeIndex = addColumnDetails("idType", "idType", objectSchemaInfo);
            this.idNumberIndex = addColumnDetails("idNumber", "idNumber", objectSchemaInfo);
            this.idDateIndex = addColumnDetails("idDate", "idDate", objectSchemaInfo);
            this.idImageIndex = addColumnDetails("idImage", "idImage", objectSchemaInfo);
            this.idCountryIndex = addColumnDetails("idCountry", "idCountry", objectSchemaInfo);
            this.idIssuanceDateIndex = addColumnDetails("idIssuanceDate", "idIssuanceDate", objectSchemaInfo);
            this.idExpirationDateIndex = addColumnDetails("idExpirationDate", "idExpirationDate", objectSchemaInfo);
            this.additionalInfoIndex = addColumnDetails("additionalInfo", "additionalInfo", objectSchemaInfo);
            this.idImagesIndex = addColumnDetails("idImages", "idImages", objectSchemaInfo);
            this.userItemIndex = addColumnDetails("userItem", "userItem", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). super copies only the base-class details, so the
         * copy(src, this) call is what carries the twelve index fields over; without it they would
         * all stay 0.
         */
        UserIdCardColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a mutable or immutable duplicate of this column info by delegating to the copy
         * constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserIdCardColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from one instance to another. Both arguments must really be
         * UserIdCardColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserIdCardColumnInfo src = (UserIdCardColumnInfo) rawSrc;
            final UserIdCardColumnInfo dst = (UserIdCardColumnInfo) rawDst;
            dst.uuidIndex = src.uuidIndex;
            dst.idNameIndex = src.idNameIndex;
            dst.idTypeIndex = src.idTypeIndex;
            dst.idNumberIndex = src.idNumberIndex;
            dst.idDateIndex = src.idDateIndex;
            dst.idImageIndex = src.idImageIndex;
            dst.idCountryIndex = src.idCountryIndex;
            dst.idIssuanceDateIndex = src.idIssuanceDateIndex;
            dst.idExpirationDateIndex = src.idExpirationDateIndex;
            dst.additionalInfoIndex = src.additionalInfoIndex;
            dst.idImagesIndex = src.idImagesIndex;
            dst.userItemIndex = src.userItemIndex;
        }
    }

    /**
     * Built once when the class loads and then shared. It describes the table layout this proxy
     * expects, for comparison against or creation of the real schema.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; every accessor reads indices from it, so using an
     * accessor before injection fails.
     */
    private UserIdCardColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. Its isUnderConstruction flag decides
     * whether setters treat a write as a field default or as a normal change.
     */
    private ProxyState<UserIdCard> proxyState;
    /**
     * Lazily created wrapper over the idImages column, returned by every later realmGet$idImages
     * call on this instance.
     */
    private RealmList<RealmString> idImagesRealmList;

    /**
     * proxyState must already be non-null when this body runs, which means the object context was
     * injected before it. In this file, instances are created only between
     * BaseRealm.objectContext.set and clear. Marking construction finished ends the window in
     * which setters write model field defaults.
     */
    co_valrifen_android_base_database_entities_UserIdCardRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value policy and excluded fields
     * currently stored in BaseRealm.objectContext.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection run at most once, so a second call cannot rebind an already bound proxy
        // to a different row.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with the column info for UserIdCard, as the set
        // calls in createOrUpdateUsingJsonObject and copyOrUpdate do.
        columnInfo = (UserIdCardColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, setters called while the object is under construction (such as field
        // initialisers in the model) are ignored instead of being written to the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields whose construction-time defaults are skipped because the caller
        // will fill them afterwards.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row on each call; nothing is cached in the object.
     * The realm is checked first, so a closed or invalid realm raises an error instead of reading
     * stale memory.
     */
    @SuppressWarnings("cast")
    public String realmGet$uuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    /**
     * The primary key can only be chosen when the row is created. This setter therefore never
     * writes the row: it is a no-op during construction and throws afterwards.
     */
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The realm is validated before the primary-key exception, so a closed realm reports that
        // problem rather than the key error.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    /**
     * Reads the idName cell from the bound row after validating the realm; each call hits the row
     * again, so the value reflects the latest committed state visible to this realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$idName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idNameIndex);
    }

    /**
     * Handles two phases. While under construction, a value is a field default: it is dropped
     * unless defaults are accepted, otherwise it is written through the table with the trailing
     * true marking it as a default. After construction the value is a normal write. For example,
     * an initialiser value "x" with acceptDefaultValue false leaves the cell untouched.
     */
    public void realmSet$idName(String value) {
        if (proxyState.isUnderConstruction()) {
            // Defaults are rejected when copying or updating from another object, so the source
            // value written afterwards is not preceded by the model's initial value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The nullable column stores a real null; the null check has to come first because
                // setString is not used for nulls.
                row.getTable().setNull(columnInfo.idNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idNameIndex, row.getIndex(), value, true);
            return;
        }
        // Writes after construction go to the row directly and require a valid realm; writing
        // outside a transaction is left to the row layer to reject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idNameIndex, value);
    }

    /**
     * Same row-backed read as the other string getters, for the idType column.
     */
    @SuppressWarnings("cast")
    public String realmGet$idType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idTypeIndex);
    }

    /**
     * Follows the same two-phase rule as realmSet$idName: construction-time defaults obey
     * acceptDefaultValue and carry the default flag, and later writes store null or the string
     * directly.
     */
    public void realmSet$idType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idTypeIndex, value);
    }

    /**
     * Row-backed read of idNumber; the realm check runs before touching the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$idNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idNumberIndex);
    }

    /**
     * Two-phase setter for idNumber; a null value clears the cell in both phases rather than being
     * skipped.
     */
    public void realmSet$idNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idNumberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idNumberIndex, value);
    }

    /**
     * Reads idDate as a plain string; no date parsing happens in this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$idDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idDateIndex);
    }

    /**
     * Two-phase setter for idDate; the stored value is whatever string is passed, with null
     * allowed because the column is nullable in the expected schema.
     */
    public void realmSet$idDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idDateIndex, value);
    }

    /**
     * Row-backed read of the single idImage string, separate from the idImages link list.
     */
    @SuppressWarnings("cast")
    public String realmGet$idImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idImageIndex);
    }

    /**
     * Two-phase setter for idImage, following the same default-flag and null rules as the other
     * string setters.
     */
    public void realmSet$idImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idImageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idImageIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idImageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idImageIndex, value);
    }

    /**
     * Row-backed read of idCountry.
     */
    @SuppressWarnings("cast")
    public String realmGet$idCountry() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idCountryIndex);
    }

    /**
     * Two-phase setter for idCountry; construction-time writes are skipped entirely when defaults
     * are rejected.
     */
    public void realmSet$idCountry(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idCountryIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idCountryIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idCountryIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idCountryIndex, value);
    }

    /**
     * Row-backed read of idIssuanceDate, stored as a string.
     */
    @SuppressWarnings("cast")
    public String realmGet$idIssuanceDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIssuanceDateIndex);
    }

    /**
     * Two-phase setter for idIssuanceDate with the same null and default handling as its
     * neighbours.
     */
    public void realmSet$idIssuanceDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idIssuanceDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idIssuanceDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIssuanceDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idIssuanceDateIndex, value);
    }

    /**
     * Row-backed read of idExpirationDate, stored as a string.
     */
    @SuppressWarnings("cast")
    public String realmGet$idExpirationDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idExpirationDateIndex);
    }

    /**
     * Two-phase setter for idExpirationDate; after construction the realm must be valid before the
     * row is touched.
     */
    public void realmSet$idExpirationDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idExpirationDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idExpirationDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idExpirationDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idExpirationDateIndex, value);
    }

    /**
     * Row-backed read of additionalInfo.
     */
    @SuppressWarnings("cast")
    public String realmGet$additionalInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.additionalInfoIndex);
    }

    /**
     * Two-phase setter for additionalInfo, the last of the ten string columns handled the same
     * way.
     */
    public void realmSet$additionalInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.additionalInfoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.additionalInfoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.additionalInfoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.additionalInfoIndex, value);
    }

    /**
     * Returns a live list view over the link column instead of a snapshot. The wrapper is created
     * on first use and then reused, so repeated calls on one proxy return the same RealmList
     * instance.
     */
    public RealmList<RealmString> realmGet$idImages() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (idImagesRealmList != null) {
            return idImagesRealmList;
        } else {
            // getModelList opens the native list for this row's link column; the RealmList built
            // over it reads and writes links in place.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.idImagesIndex);
            idImagesRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
            return idImagesRealmList;
        }
    }

    /**
     * Replaces the contents of the link list with the given items. During construction, the value
     * is a default and is skipped when defaults are rejected or when idImages is in the excluded
     * fields. After that, the list is overwritten either slot by slot or by clearing and
     * re-adding.
     */
    public void realmSet$idImages(RealmList<RealmString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes idImages when the JSON carries it, so the
            // model's default list does not create rows that the JSON contents then replace.
            if (proxyState.getExcludeFields$realm().contains("idImages")) {
                return;
            }
            // An unmanaged default list cannot be linked directly. A new list is built in which
            // null and already managed items are kept as they are and every unmanaged item is
            // first copied into the realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmString> original = value;
                value = new RealmList<RealmString>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // There is no return after the construction branch, so the prepared default list is
        // written through the same path as a normal set.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.idImagesIndex);
        // A null value counts as zero items. For example, with three links stored and null passed,
        // the sizes differ, so removeAll runs and the method returns with an empty list.
        int objects = (value == null) ? 0 : value.size();
        // With equal sizes each slot is overwritten in place. Three stored links and three new
        // items give three setRow calls and no removal.
        if (objects == osList.size()) {
            // Update all if size equal
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each item must be a valid managed object; its row index is what the list stores,
                // read through its own proxyState.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Delete all and insert again
            osList.removeAll();
            // Reached only after the list has been emptied, so null leaves an empty list rather
            // than an untouched one.
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Resolves the link to a UserItem proxy on every call; no reference is cached on this object.
     */
    @SuppressWarnings("cast")
    public UserItem realmGet$userItem() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link returns null before any lookup, so a missing target never reaches realm.get.
        if (proxyState.getRow$realm().isNullLink(columnInfo.userItemIndex)) {
            return null;
        }
        // The target row index from getLink is turned into a managed UserItem, with defaults
        // rejected and no excluded fields because it binds an existing row.
        return (UserItem) proxyState.getRealm$realm().get(UserItem.class, proxyState.getRow$realm().getLink(columnInfo.userItemIndex), false, Collections.<String>emptyList());
    }

    /**
     * Points the userItem link at a managed object or clears it. During construction, the value is
     * a default governed by acceptDefaultValue and by userItem appearing in the excluded fields;
     * afterwards, it is an ordinary link write.
     */
    public void realmSet$userItem(UserItem value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when createOrUpdateUsingJsonObject finds a userItem key, so the JSON value
            // is the only one applied.
            if (proxyState.getExcludeFields$realm().contains("userItem")) {
                return;
            }
            // An unmanaged default is first copied into the realm, because a link can only store
            // the row index of a managed object.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Clears the link cell when there is no default target.
                row.nullifyLink(columnInfo.userItemIndex);
                return;
            }

            proxyState.checkValidObject(value);
            // The trailing true marks this link write as a default value, matching the string
            // setters' construction path.
            row.getTable().setLink(columnInfo.userItemIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        // After construction no copying is done, so the value must already be managed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.userItemIndex);
            return;
        }
        // checkValidObject rejects unmanaged or invalid objects, before the cast to
        // RealmObjectProxy would otherwise fail.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.userItemIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the expected table: twelve persisted properties and no computed ones. There are
     * ten nullable strings, one list link to RealmString and one object link to UserItem.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserIdCard", 12, 0);
        // uuid is flagged as primary key and indexed but not required, so a null primary key is
        // allowed. That is why every lookup in this file branches to findFirstNull when the key is
        // null.
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, true, false);
        // Non-key string columns are neither indexed nor required, so they accept null and are
        // only read or written by index.
        builder.addPersistedProperty("idName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idNumber", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idCountry", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idIssuanceDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idExpirationDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("additionalInfo", RealmFieldType.STRING, false, false, false);
        // List of links to the RealmString table, which must exist in the same schema under that
        // internal name.
        builder.addPersistedLinkProperty("idImages", RealmFieldType.LIST, "RealmString");
        // Single link to the UserItem table; a null link is allowed.
        builder.addPersistedLinkProperty("userItem", RealmFieldType.OBJECT, "UserItem");
        return builder.build();
    }

    /**
     * Returns the shared schema built at class load; callers receive the same instance every time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column indices for a specific realm's schema; the result is what
     * realm$injectObjectContext later reads from the context.
     */
    public static UserIdCardColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserIdCardColumnInfo(schemaInfo);
    }

    /**
     * Internal table name, identical to the one used in the schema builder and column lookup.
     */
    public static String getSimpleClassName() {
        return "UserIdCard";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserIdCard";
    }

    /**
     * Builds or updates one managed UserIdCard from a JSONObject inside the caller's transaction.
     * With update true, an existing row with the same uuid is reused. Otherwise a new row is
     * created, which requires a uuid key. Then only the keys present in the JSON are applied, a
     * JSON null clears the field, and the nested list and link are created through their own
     * proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static UserIdCard createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects link fields that the JSON will set, so their model defaults are skipped during
        // object creation.
        final List<String> excludeFields = new ArrayList<String>(2);
        UserIdCard obj = null;
        // Only with update true is an existing row looked up; with update false, creation is
        // always attempted.
        if (update) {
            Table table = realm.getTable(UserIdCard.class);
            UserIdCardColumnInfo columnInfo = (UserIdCardColumnInfo) realm.getSchema().getColumnInfo(UserIdCard.class);
            long pkColumnIndex = columnInfo.uuidIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is true for both an explicit null and a missing key, so a JSON without uuid
            // searches for the row whose key is null.
            if (json.isNull("uuid")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy is bound to the found row with defaults rejected, so constructing
                    // it does not overwrite stored values with model initialisers.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserIdCard.class), false, Collections.<String> emptyList());
                    obj = new io.realm.co_valrifen_android_base_database_entities_UserIdCardRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // shared context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created with defaults
        // accepted except for the excluded link fields.
        if (obj == null) {
            if (json.has("idImages")) {
                excludeFields.add("idImages");
            }
            if (json.has("userItem")) {
                excludeFields.add("userItem");
            }
            // Unlike the lookup above, creation needs the key to be present. An explicit null
            // creates the null-key row, and a missing key throws below.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    obj = (io.realm.co_valrifen_android_base_database_entities_UserIdCardRealmProxy) realm.createObjectInternal(UserIdCard.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.co_valrifen_android_base_database_entities_UserIdCardRealmProxy) realm.createObjectInternal(UserIdCard.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }
        // The same interface is used whether the object was found or newly created, so the field
        // loop below serves both.
        final co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface objProxy = (co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) obj;
        // has() is true even for an explicit null, so a present null writes null while an absent
        // key leaves the stored value alone. For example, {"uuid":"a","idName":null} clears idName
        // but keeps idType.
        if (json.has("idName")) {
            if (json.isNull("idName")) {
                objProxy.realmSet$idName(null);
            } else {
                objProxy.realmSet$idName((String) json.getString("idName"));
            }
        }
        if (json.has("idType")) {
            if (json.isNull("idType")) {
                objProxy.realmSet$idType(null);
            } else {
                objProxy.realmSet$idType((String) json.getString("idType"));
            }
        }
        if (json.has("idNumber")) {
            if (json.isNull("idNumber")) {
                objProxy.realmSet$idNumber(null);
            } else {
                objProxy.realmSet$idNumber((String) json.getString("idNumber"));
            }
        }
        if (json.has("idDate")) {
            if (json.isNull("idDate")) {
                objProxy.realmSet$idDate(null);
            } else {
                objProxy.realmSet$idDate((String) json.getString("idDate"));
            }
        }
        if (json.has("idImage")) {
            if (json.isNull("idImage")) {
                objProxy.realmSet$idImage(null);
            } else {
                objProxy.realmSet$idImage((String) json.getString("idImage"));
            }
        }
        if (json.has("idCountry")) {
            if (json.isNull("idCountry")) {
                objProxy.realmSet$idCountry(null);
            } else {
                objProxy.realmSet$idCountry((String) json.getString("idCountry"));
            }
        }
        if (json.has("idIssuanceDate")) {
            if (json.isNull("idIssuanceDate")) {
                objProxy.realmSet$idIssuanceDate(null);
            } else {
                objProxy.realmSet$idIssuanceDate((String) json.getString("idIssuanceDate"));
            }
        }
        if (json.has("idExpirationDate")) {
            if (json.isNull("idExpirationDate")) {
                objProxy.realmSet$idExpirationDate(null);
            } else {
                objProxy.realmSet$idExpirationDate((String) json.getString("idExpirationDate"));
            }
        }
        if (json.has("additionalInfo")) {
            if (json.isNull("additionalInfo")) {
                objProxy.realmSet$additionalInfo(null);
            } else {
                objProxy.realmSet$additionalInfo((String) json.getString("additionalInfo"));
            }
        }
        // A present idImages replaces the whole list; an absent key keeps the stored links.
        if (json.has("idImages")) {
            if (json.isNull("idImages")) {
                // A null list empties the stored links through the size-mismatch path of the
                // setter.
                objProxy.realmSet$idImages(null);
            } else {
                // The list is cleared before the nested objects are added, so old links never mix
                // with the JSON array's contents.
                objProxy.realmGet$idImages().clear();
                JSONArray array = json.getJSONArray("idImages");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; it is created or updated with the
                    // same update flag and then appended in array order.
                    RealmString item = co_valrifen_android_base_database_entities_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$idImages().add(item);
                }
            }
        }
        if (json.has("userItem")) {
            if (json.isNull("userItem")) {
                objProxy.realmSet$userItem(null);
            } else {
                // The nested UserItem is created or updated first, and the resulting managed
                // object becomes the link target.
                UserItem userItemObj = co_valrifen_android_base_database_entities_UserItemRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("userItem"), update);
                objProxy.realmSet$userItem(userItemObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain UserIdCard, then copies it into the realm
     * as a whole. Unknown names are skipped, and a JSON null sets the field to null. The uuid key
     * must appear, though its value may be null. The stream must be positioned at the start of an
     * object, and it is left just past that object's end.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static UserIdCard createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain UserIdCard rather than a proxy, so these setter calls go to the model's
        // own accessors and nothing touches the database until copyToRealm.
        UserIdCard obj = new UserIdCard();
        final co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface objProxy = (co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks only whether the key name appeared, so "uuid": null still counts as present.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    // The null token is consumed with skipValue before the field is set, keeping
                    // the reader in step with the next name.
                    objProxy.realmSet$uuid(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("idName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idName(null);
                }
            } else if (name.equals("idType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idType(null);
                }
            } else if (name.equals("idNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idNumber(null);
                }
            } else if (name.equals("idDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idDate(null);
                }
            } else if (name.equals("idImage")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idImage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idImage(null);
                }
            } else if (name.equals("idCountry")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idCountry((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idCountry(null);
                }
            } else if (name.equals("idIssuanceDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idIssuanceDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idIssuanceDate(null);
                }
            } else if (name.equals("idExpirationDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idExpirationDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idExpirationDate(null);
                }
            } else if (name.equals("additionalInfo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$additionalInfo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$additionalInfo(null);
                }
            } else if (name.equals("idImages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$idImages(null);
                } else {
                    // A fresh plain list is installed before reading, so the array's items replace
                    // any list the model held.
                    objProxy.realmSet$idImages(new RealmList<RealmString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as a whole RealmString object from the same
                        // reader and appended in stream order.
                        RealmString item = co_valrifen_android_base_database_entities_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$idImages().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("userItem")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userItem(null);
                } else {
                    // The nested object is read from the same reader; the link is only resolved to
                    // a row when the whole graph is copied into the realm.
                    UserItem userItemObj = co_valrifen_android_base_database_entities_UserItemRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$userItem(userItemObj);
                }
            } else {
                // Values of unrecognised names are consumed, so extra keys in the stream are
                // ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object has already been consumed when a
        // missing key raises the exception.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        // copyToRealm writes the plain object and its nested list and link, and returns the
        // managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed UserIdCard in this realm for the given object. An object already managed
     * by a realm at the same path is returned unchanged, and one from another thread is rejected.
     * Otherwise, with update true, the row with the same uuid is reused and overwritten; if there
     * is none, or update is false, a new row is created by copy.
     */
    public static UserIdCard copyOrUpdate(Realm realm, UserIdCard object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Only proxies bound to a realm take this path; a plain object or an unbound proxy
            // falls through to copying.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // Objects owned by a realm instance on another thread are rejected before any data
                // is read from them.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives here, so no copy
                // is made. A different path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts, so one source referenced
        // several times in a graph produces a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserIdCard) cachedRealmObject;
        } else {
            UserIdCard realmObject = null;
            // canUpdate starts as the caller's flag and falls to false when no row has this uuid,
            // switching the method over to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(UserIdCard.class);
                UserIdCardColumnInfo columnInfo = (UserIdCardColumnInfo) realm.getSchema().getColumnInfo(UserIdCard.class);
                long pkColumnIndex = columnInfo.uuidIndex;
                long rowIndex = Table.NO_MATCH;
                String value = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$uuid();
                if (value == null) {
                    // A null primary key matches the row whose key column is null, if there is
                    // one.
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The found row is wrapped with defaults rejected, so model initialisers
                        // cannot overwrite its stored fields.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserIdCard.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.co_valrifen_android_base_database_entities_UserIdCardRealmProxy();
                        // The target is cached before update recurses into links, so a cycle
                        // leading back to this source resolves to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // The original update flag is still passed to copy, so nested RealmString and UserItem
            // objects are updated by key when update is true, even if this row is new.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row keyed by the source's uuid and copies every field into it. The
     * string fields are copied first, then the idImages list and the userItem link, resolving
     * nested objects through the cache or their own copyOrUpdate.
     */
    public static UserIdCard copy(Realm realm, UserIdCard newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserIdCard) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            UserIdCard realmObject = realm.createObjectInternal(UserIdCard.class, ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) newObject).realmGet$uuid(), false, Collections.<String>emptyList());
            // The new object is cached before the links are copied, so a link cycle that returns
            // to newObject reuses this half-filled row instead of recursing forever.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface realmObjectSource = (co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) newObject;
            co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface realmObjectCopy = (co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) realmObject;
            // The primary key is already set by createObjectInternal, so only the nine other
            // string fields are copied here.
            realmObjectCopy.realmSet$idName(realmObjectSource.realmGet$idName());
            realmObjectCopy.realmSet$idType(realmObjectSource.realmGet$idType());
            realmObjectCopy.realmSet$idNumber(realmObjectSource.realmGet$idNumber());
            realmObjectCopy.realmSet$idDate(realmObjectSource.realmGet$idDate());
            realmObjectCopy.realmSet$idImage(realmObjectSource.realmGet$idImage());
            realmObjectCopy.realmSet$idCountry(realmObjectSource.realmGet$idCountry());
            realmObjectCopy.realmSet$idIssuanceDate(realmObjectSource.realmGet$idIssuanceDate());
            realmObjectCopy.realmSet$idExpirationDate(realmObjectSource.realmGet$idExpirationDate());
            realmObjectCopy.realmSet$additionalInfo(realmObjectSource.realmGet$additionalInfo());

            // A null source list leaves the new row's list empty; a non-null one is rebuilt in
            // source order.
            RealmList<RealmString> idImagesList = realmObjectSource.realmGet$idImages();
            if (idImagesList != null) {
                RealmList<RealmString> idImagesRealmList = realmObjectCopy.realmGet$idImages();
                // The target list of a newly created row should already be empty; clearing keeps
                // the result right if the proxy returned a list with content.
                idImagesRealmList.clear();
                for (int i = 0; i < idImagesList.size(); i++) {
                    RealmString item = idImagesList.get(i);
                    // Items already copied earlier in the same operation are linked again rather
                    // than copied a second time.
                    RealmString cacheItem = (RealmString) cache.get(item);
                    if (cacheItem != null) {
                        idImagesRealmList.add(cacheItem);
                    } else {
                        idImagesRealmList.add(co_valrifen_android_base_database_entities_RealmStringRealmProxy.copyOrUpdate(realm, item, update, cache));
                    }
                }
            }

            // A null source link is written as null explicitly; otherwise the target is taken from
            // the cache or copied with the same update flag.
            UserItem userItemObj = realmObjectSource.realmGet$userItem();
            if (userItemObj == null) {
                realmObjectCopy.realmSet$userItem(null);
            } else {
                UserItem cacheuserItem = (UserItem) cache.get(userItemObj);
                if (cacheuserItem != null) {
                    realmObjectCopy.realmSet$userItem(cacheuserItem);
                } else {
                    realmObjectCopy.realmSet$userItem(co_valrifen_android_base_database_entities_UserItemRealmProxy.copyOrUpdate(realm, userItemObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object through native table calls and returns its row index without creating a
     * proxy. An object already managed by a realm at the same path just reports its row.
     * Otherwise, a row with this uuid must not exist yet, or a duplicate primary key exception is
     * raised. Nested list items and the linked UserItem are inserted first unless the cache
     * already has their row.
     */
    public static long insert(Realm realm, UserIdCard object, Map<RealmModel,Long> cache) {
        // Compares only the realm path, not the thread, so any managed object of the same file
        // short-circuits to its row index.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserIdCard.class);
        long tableNativePtr = table.getNativePtr();
        UserIdCardColumnInfo columnInfo = (UserIdCardColumnInfo) realm.getSchema().getColumnInfo(UserIdCard.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        String primaryKeyValue = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        // The native pointer and index from this realm's schema are used directly, avoiding Java
        // row objects in this hot path.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with the primary key already set; all other columns start empty
            // and are filled below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing key is an error here, unlike in insertOrUpdate, which reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is recorded before the links are written, so nested objects that point back to
        // this one resolve to this row.
        cache.put(object, rowIndex);
        String realmGet$idName = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idName();
        // Null strings are not written because the row is new and its cells are already empty; the
        // false flag marks these as normal writes, not defaults.
        if (realmGet$idName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idNameIndex, rowIndex, realmGet$idName, false);
        }
        String realmGet$idType = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idType();
        if (realmGet$idType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idTypeIndex, rowIndex, realmGet$idType, false);
        }
        String realmGet$idNumber = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idNumber();
        if (realmGet$idNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idNumberIndex, rowIndex, realmGet$idNumber, false);
        }
        String realmGet$idDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idDate();
        if (realmGet$idDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idDateIndex, rowIndex, realmGet$idDate, false);
        }
        String realmGet$idImage = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idImage();
        if (realmGet$idImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idImageIndex, rowIndex, realmGet$idImage, false);
        }
        String realmGet$idCountry = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idCountry();
        if (realmGet$idCountry != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idCountryIndex, rowIndex, realmGet$idCountry, false);
        }
        String realmGet$idIssuanceDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idIssuanceDate();
        if (realmGet$idIssuanceDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIssuanceDateIndex, rowIndex, realmGet$idIssuanceDate, false);
        }
        String realmGet$idExpirationDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idExpirationDate();
        if (realmGet$idExpirationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idExpirationDateIndex, rowIndex, realmGet$idExpirationDate, false);
        }
        String realmGet$additionalInfo = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$additionalInfo();
        if (realmGet$additionalInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalInfoIndex, rowIndex, realmGet$additionalInfo, false);
        }

        // A null list leaves the new row's list empty; otherwise each item is appended in
        // iteration order.
        RealmList<RealmString> idImagesList = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idImages();
        if (idImagesList != null) {
            OsList idImagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.idImagesIndex);
            for (RealmString realmStringItem : idImagesList) {
                // A cache hit means the item was already inserted in this operation, so its row is
                // linked again instead of inserted twice.
                Long cacheItemIndexidImages = cache.get(realmStringItem);
                if (cacheItemIndexidImages == null) {
                    cacheItemIndexidImages = co_valrifen_android_base_database_entities_RealmStringRealmProxy.insert(realm, realmStringItem, cache);
                }
                // Appending is enough because the list of a newly created row starts empty.
                idImagesOsList.addRow(cacheItemIndexidImages);
            }
        }

        // The linked UserItem is inserted or taken from the cache first, and its row index is
        // stored in the link cell. A null link is left unset.
        UserItem userItemObj = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$userItem();
        if (userItemObj != null) {
            Long cacheuserItem = cache.get(userItemObj);
            if (cacheuserItem == null) {
                cacheuserItem = co_valrifen_android_base_database_entities_UserItemRealmProxy.insert(realm, userItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userItemIndex, rowIndex, cacheuserItem, false);
        }
        // The row index is only valid for the current state of the table.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, column info and key index are read once for the whole batch,
     * then each UserIdCard from the iterator is handled as in the single insert. Objects already
     * in the cache are skipped, and objects already managed by a realm at the same path are only
     * recorded in it. A duplicate primary key raises the duplicate primary key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserIdCard.class);
        long tableNativePtr = table.getNativePtr();
        UserIdCardColumnInfo columnInfo = (UserIdCardColumnInfo) realm.getSchema().getColumnInfo(UserIdCard.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        UserIdCard object = null;
        while (objects.hasNext()) {
            // Every element of the iterator must be a UserIdCard, or this cast throws
            // ClassCastException.
            object = (UserIdCard) objects.next();
            // Skipping cached objects means the same object listed twice in the iterator is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing row lets later objects in the batch link to it
                    // without inserting it again.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before fields and links are written, so references between objects in the
                // same batch resolve to this row.
                cache.put(object, rowIndex);
                String realmGet$idName = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idName();
                if (realmGet$idName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idNameIndex, rowIndex, realmGet$idName, false);
                }
                String realmGet$idType = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idType();
                if (realmGet$idType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idTypeIndex, rowIndex, realmGet$idType, false);
                }
                String realmGet$idNumber = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idNumber();
                if (realmGet$idNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idNumberIndex, rowIndex, realmGet$idNumber, false);
                }
                String realmGet$idDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idDate();
                if (realmGet$idDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idDateIndex, rowIndex, realmGet$idDate, false);
                }
                String realmGet$idImage = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idImage();
                if (realmGet$idImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idImageIndex, rowIndex, realmGet$idImage, false);
                }
                String realmGet$idCountry = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idCountry();
                if (realmGet$idCountry != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idCountryIndex, rowIndex, realmGet$idCountry, false);
                }
                String realmGet$idIssuanceDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idIssuanceDate();
                if (realmGet$idIssuanceDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIssuanceDateIndex, rowIndex, realmGet$idIssuanceDate, false);
                }
                String realmGet$idExpirationDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idExpirationDate();
                if (realmGet$idExpirationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idExpirationDateIndex, rowIndex, realmGet$idExpirationDate, false);
                }
                String realmGet$additionalInfo = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$additionalInfo();
                if (realmGet$additionalInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.additionalInfoIndex, rowIndex, realmGet$additionalInfo, false);
                }

                RealmList<RealmString> idImagesList = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idImages();
                if (idImagesList != null) {
                    OsList idImagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.idImagesIndex);
                    for (RealmString realmStringItem : idImagesList) {
                        Long cacheItemIndexidImages = cache.get(realmStringItem);
                        if (cacheItemIndexidImages == null) {
                            cacheItemIndexidImages = co_valrifen_android_base_database_entities_RealmStringRealmProxy.insert(realm, realmStringItem, cache);
                        }
                        idImagesOsList.addRow(cacheItemIndexidImages);
                    }
                }

                UserItem userItemObj = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$userItem();
                if (userItemObj != null) {
                    Long cacheuserItem = cache.get(userItemObj);
                    if (cacheuserItem == null) {
                        cacheuserItem = co_valrifen_android_base_database_entities_UserItemRealmProxy.insert(realm, userItemObj, cache);
                    }
                    // Writes the link through the Table instance rather than the static native
                    // call used in the single-object insert; the stored value is the same target
                    // row index.
                    table.setLink(columnInfo.userItemIndex, rowIndex, cacheuserItem, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same uuid is reused and overwritten instead of
     * raising an error. Because the row may hold old data, every string column is written, null
     * included. The idImages list is rewritten, and the userItem link is set or cleared. Returns
     * the row index that now holds the object.
     */
    public static long insertOrUpdate(Realm realm, UserIdCard object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserIdCard.class);
        long tableNativePtr = table.getNativePtr();
        UserIdCardColumnInfo columnInfo = (UserIdCardColumnInfo) realm.getSchema().getColumnInfo(UserIdCard.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        String primaryKeyValue = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$uuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // With no match a row is created; with a match, rowIndex already points at the row to
        // overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$idName = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idName();
        if (realmGet$idName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idNameIndex, rowIndex, realmGet$idName, false);
        } else {
            // Null has to be written explicitly here because a reused row may still hold an
            // earlier value.
            Table.nativeSetNull(tableNativePtr, columnInfo.idNameIndex, rowIndex, false);
        }
        String realmGet$idType = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idType();
        if (realmGet$idType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idTypeIndex, rowIndex, realmGet$idType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idTypeIndex, rowIndex, false);
        }
        String realmGet$idNumber = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idNumber();
        if (realmGet$idNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idNumberIndex, rowIndex, realmGet$idNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idNumberIndex, rowIndex, false);
        }
        String realmGet$idDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idDate();
        if (realmGet$idDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idDateIndex, rowIndex, realmGet$idDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idDateIndex, rowIndex, false);
        }
        String realmGet$idImage = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idImage();
        if (realmGet$idImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idImageIndex, rowIndex, realmGet$idImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idImageIndex, rowIndex, false);
        }
        String realmGet$idCountry = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idCountry();
        if (realmGet$idCountry != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idCountryIndex, rowIndex, realmGet$idCountry, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idCountryIndex, rowIndex, false);
        }
        String realmGet$idIssuanceDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idIssuanceDate();
        if (realmGet$idIssuanceDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIssuanceDateIndex, rowIndex, realmGet$idIssuanceDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIssuanceDateIndex, rowIndex, false);
        }
        String realmGet$idExpirationDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idExpirationDate();
        if (realmGet$idExpirationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idExpirationDateIndex, rowIndex, realmGet$idExpirationDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idExpirationDateIndex, rowIndex, false);
        }
        String realmGet$additionalInfo = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$additionalInfo();
        if (realmGet$additionalInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalInfoIndex, rowIndex, realmGet$additionalInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.additionalInfoIndex, rowIndex, false);
        }

        // The native list is opened before comparing sizes; it holds the existing links when the
        // row was reused.
        OsList idImagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.idImagesIndex);
        RealmList<RealmString> idImagesList = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idImages();
        // Equal lengths overwrite in place. For example, two stored links and two new items give
        // two setRow calls and no removal.
        if (idImagesList != null && idImagesList.size() == idImagesOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = idImagesList.size();
            for (int i = 0; i < objects; i++) {
                RealmString realmStringItem = idImagesList.get(i);
                Long cacheItemIndexidImages = cache.get(realmStringItem);
                if (cacheItemIndexidImages == null) {
                    // Nested items go through insertOrUpdate as well, so RealmString rows with
                    // matching keys are updated rather than duplicated.
                    cacheItemIndexidImages = co_valrifen_android_base_database_entities_RealmStringRealmProxy.insertOrUpdate(realm, realmStringItem, cache);
                }
                idImagesOsList.setRow(i, cacheItemIndexidImages);
            }
        } else {
            // A length mismatch or a null source list empties the stored list first; a null source
            // therefore leaves it empty.
            idImagesOsList.removeAll();
            if (idImagesList != null) {
                for (RealmString realmStringItem : idImagesList) {
                    Long cacheItemIndexidImages = cache.get(realmStringItem);
                    if (cacheItemIndexidImages == null) {
                        cacheItemIndexidImages = co_valrifen_android_base_database_entities_RealmStringRealmProxy.insertOrUpdate(realm, realmStringItem, cache);
                    }
                    idImagesOsList.addRow(cacheItemIndexidImages);
                }
            }
        }

        UserItem userItemObj = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$userItem();
        if (userItemObj != null) {
            Long cacheuserItem = cache.get(userItemObj);
            if (cacheuserItem == null) {
                cacheuserItem = co_valrifen_android_base_database_entities_UserItemRealmProxy.insertOrUpdate(realm, userItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userItemIndex, rowIndex, cacheuserItem, false);
        } else {
            // A null userItem clears any link left from an earlier version of the row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userItemIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It shares one table lookup across the batch and applies the
     * same overwrite rules per object, skipping objects already in the cache. Objects already
     * managed by a realm at the same path are only recorded in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserIdCard.class);
        long tableNativePtr = table.getNativePtr();
        UserIdCardColumnInfo columnInfo = (UserIdCardColumnInfo) realm.getSchema().getColumnInfo(UserIdCard.class);
        long pkColumnIndex = columnInfo.uuidIndex;
        UserIdCard object = null;
        while (objects.hasNext()) {
            object = (UserIdCard) objects.next();
            // An object listed twice in the iterator is written only for its first occurrence.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$uuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A matched key reuses the row, so the writes below fully overwrite it, nulls
                // included.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$idName = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idName();
                if (realmGet$idName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idNameIndex, rowIndex, realmGet$idName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idNameIndex, rowIndex, false);
                }
                String realmGet$idType = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idType();
                if (realmGet$idType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idTypeIndex, rowIndex, realmGet$idType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idTypeIndex, rowIndex, false);
                }
                String realmGet$idNumber = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idNumber();
                if (realmGet$idNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idNumberIndex, rowIndex, realmGet$idNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idNumberIndex, rowIndex, false);
                }
                String realmGet$idDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idDate();
                if (realmGet$idDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idDateIndex, rowIndex, realmGet$idDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idDateIndex, rowIndex, false);
                }
                String realmGet$idImage = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idImage();
                if (realmGet$idImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idImageIndex, rowIndex, realmGet$idImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idImageIndex, rowIndex, false);
                }
                String realmGet$idCountry = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idCountry();
                if (realmGet$idCountry != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idCountryIndex, rowIndex, realmGet$idCountry, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idCountryIndex, rowIndex, false);
                }
                String realmGet$idIssuanceDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idIssuanceDate();
                if (realmGet$idIssuanceDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIssuanceDateIndex, rowIndex, realmGet$idIssuanceDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIssuanceDateIndex, rowIndex, false);
                }
                String realmGet$idExpirationDate = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idExpirationDate();
                if (realmGet$idExpirationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idExpirationDateIndex, rowIndex, realmGet$idExpirationDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idExpirationDateIndex, rowIndex, false);
                }
                String realmGet$additionalInfo = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$additionalInfo();
                if (realmGet$additionalInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.additionalInfoIndex, rowIndex, realmGet$additionalInfo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.additionalInfoIndex, rowIndex, false);
                }

                // Same equal-length and clear-and-append rules as the single-object
                // insertOrUpdate, applied per object in the batch.
                OsList idImagesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.idImagesIndex);
                RealmList<RealmString> idImagesList = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$idImages();
                if (idImagesList != null && idImagesList.size() == idImagesOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = idImagesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RealmString realmStringItem = idImagesList.get(i);
                        Long cacheItemIndexidImages = cache.get(realmStringItem);
                        if (cacheItemIndexidImages == null) {
                            cacheItemIndexidImages = co_valrifen_android_base_database_entities_RealmStringRealmProxy.insertOrUpdate(realm, realmStringItem, cache);
                        }
                        idImagesOsList.setRow(i, cacheItemIndexidImages);
                    }
                } else {
                    idImagesOsList.removeAll();
                    if (idImagesList != null) {
                        for (RealmString realmStringItem : idImagesList) {
                            Long cacheItemIndexidImages = cache.get(realmStringItem);
                            if (cacheItemIndexidImages == null) {
                                cacheItemIndexidImages = co_valrifen_android_base_database_entities_RealmStringRealmProxy.insertOrUpdate(realm, realmStringItem, cache);
                            }
                            idImagesOsList.addRow(cacheItemIndexidImages);
                        }
                    }
                }

                // Setting or clearing the link leaves the row's userItem cell matching this object
                // exactly.
                UserItem userItemObj = ((co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) object).realmGet$userItem();
                if (userItemObj != null) {
                    Long cacheuserItem = cache.get(userItemObj);
                    if (cacheuserItem == null) {
                        cacheuserItem = co_valrifen_android_base_database_entities_UserItemRealmProxy.insertOrUpdate(realm, userItemObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.userItemIndex, rowIndex, cacheuserItem, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.userItemIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds a plain, unmanaged copy of a managed UserIdCard up to maxDepth levels of links. All
     * strings, uuid included, are always copied. At maxDepth, the list is set to null and userItem
     * resolves to null. The cache keeps one copy per source object and records the shallowest
     * depth it was filled at.
     */
    public static UserIdCard createDetachedCopy(UserIdCard realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, no copy is made and null is returned to the
        // caller, which stores it as the link value.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds for each source object its copy and the smallest depth it was filled at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        UserIdCard unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserIdCard();
            // The copy is cached before its links are followed, so a cycle back to this object
            // returns the same copy and the recursion ends.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Reaching an already copied object at the same or a deeper level adds nothing, so the
            // cached copy is returned. For example, with minDepth 1, a visit at depth 2 returns at
            // once.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserIdCard) cachedObject.object;
            }
            // A shallower visit refills the existing copy, since more levels below it now fit
            // within maxDepth. For example, minDepth 2 visited at depth 1 becomes 1 and is copied
            // again.
            unmanagedObject = (UserIdCard) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface unmanagedCopy = (co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) unmanagedObject;
        co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface realmSource = (co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) realmObject;
        // uuid is set on a plain object here, so the primary-key guard of the proxy setter does
        // not apply.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());
        unmanagedCopy.realmSet$idName(realmSource.realmGet$idName());
        unmanagedCopy.realmSet$idType(realmSource.realmGet$idType());
        unmanagedCopy.realmSet$idNumber(realmSource.realmGet$idNumber());
        unmanagedCopy.realmSet$idDate(realmSource.realmGet$idDate());
        unmanagedCopy.realmSet$idImage(realmSource.realmGet$idImage());
        unmanagedCopy.realmSet$idCountry(realmSource.realmGet$idCountry());
        unmanagedCopy.realmSet$idIssuanceDate(realmSource.realmGet$idIssuanceDate());
        unmanagedCopy.realmSet$idExpirationDate(realmSource.realmGet$idExpirationDate());
        unmanagedCopy.realmSet$additionalInfo(realmSource.realmGet$additionalInfo());

        // At the depth limit the list is set to null, not to an empty list. For example, maxDepth
        // 0 gives a copy whose strings are filled, idImages is null and userItem is null.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$idImages(null);
        } else {
            RealmList<RealmString> managedidImagesList = realmSource.realmGet$idImages();
            RealmList<RealmString> unmanagedidImagesList = new RealmList<RealmString>();
            unmanagedCopy.realmSet$idImages(unmanagedidImagesList);
            // Items are copied one level deeper; any that return null because of the limit are
            // still added as null entries.
            int nextDepth = currentDepth + 1;
            int size = managedidImagesList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = co_valrifen_android_base_database_entities_RealmStringRealmProxy.createDetachedCopy(managedidImagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedidImagesList.add(item);
            }
        }

        // userItem is always requested at depth plus one, so at currentDepth equal to maxDepth the
        // recursion returns null and the link is cleared.
        unmanagedCopy.realmSet$userItem(co_valrifen_android_base_database_entities_UserItemRealmProxy.createDetachedCopy(realmSource.realmGet$userItem(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the values of newObject and returns that same
     * managed object. The primary key is left as it is because it already matches. Nested objects
     * are always resolved with update true, so their rows are updated by key as well.
     */
    static UserIdCard update(Realm realm, UserIdCard realmObject, UserIdCard newObject, Map<RealmModel, RealmObjectProxy> cache) {
        co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface realmObjectTarget = (co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) realmObject;
        co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface realmObjectSource = (co_valrifen_android_base_database_entities_UserIdCardRealmProxyInterface) newObject;
        // The string fields are copied unconditionally, so a null in the source clears the stored
        // value.
        realmObjectTarget.realmSet$idName(realmObjectSource.realmGet$idName());
        realmObjectTarget.realmSet$idType(realmObjectSource.realmGet$idType());
        realmObjectTarget.realmSet$idNumber(realmObjectSource.realmGet$idNumber());
        realmObjectTarget.realmSet$idDate(realmObjectSource.realmGet$idDate());
        realmObjectTarget.realmSet$idImage(realmObjectSource.realmGet$idImage());
        realmObjectTarget.realmSet$idCountry(realmObjectSource.realmGet$idCountry());
        realmObjectTarget.realmSet$idIssuanceDate(realmObjectSource.realmGet$idIssuanceDate());
        realmObjectTarget.realmSet$idExpirationDate(realmObjectSource.realmGet$idExpirationDate());
        realmObjectTarget.realmSet$additionalInfo(realmObjectSource.realmGet$additionalInfo());
        RealmList<RealmString> idImagesList = realmObjectSource.realmGet$idImages();
        RealmList<RealmString> idImagesRealmList = realmObjectTarget.realmGet$idImages();
        // With equal lengths each slot is replaced in place. For example, two stored links and two
        // source items give two set calls and no removal.
        if (idImagesList != null && idImagesList.size() == idImagesRealmList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = idImagesList.size();
            for (int i = 0; i < objects; i++) {
                RealmString idImagesItem = idImagesList.get(i);
                RealmString cacheidImages = (RealmString) cache.get(idImagesItem);
                if (cacheidImages != null) {
                    idImagesRealmList.set(i, cacheidImages);
                } else {
                    // Items not yet handled in this operation are copied or updated by key before
                    // being stored in the slot.
                    idImagesRealmList.set(i, co_valrifen_android_base_database_entities_RealmStringRealmProxy.copyOrUpdate(realm, idImagesItem, true, cache));
                }
            }
        } else {
            // On a length mismatch, or when the source list is null, the stored list is emptied; a
            // null source therefore leaves it empty.
            idImagesRealmList.clear();
            if (idImagesList != null) {
                for (int i = 0; i < idImagesList.size(); i++) {
                    RealmString idImagesItem = idImagesList.get(i);
                    RealmString cacheidImages = (RealmString) cache.get(idImagesItem);
                    if (cacheidImages != null) {
                        idImagesRealmList.add(cacheidImages);
                    } else {
                        idImagesRealmList.add(co_valrifen_android_base_database_entities_RealmStringRealmProxy.copyOrUpdate(realm, idImagesItem, true, cache));
                    }
                }
            }
        }

        // A null source link clears the stored link; otherwise the target comes from the cache or
        // from copyOrUpdate with update true.
        UserItem userItemObj = realmObjectSource.realmGet$userItem();
        if (userItemObj == null) {
            realmObjectTarget.realmSet$userItem(null);
        } else {
            UserItem cacheuserItem = (UserItem) cache.get(userItemObj);
            if (cacheuserItem != null) {
                realmObjectTarget.realmSet$userItem(cacheuserItem);
            } else {
                realmObjectTarget.realmSet$userItem(co_valrifen_android_base_database_entities_UserItemRealmProxy.copyOrUpdate(realm, userItemObj, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Describes the proxy's current row values. An invalid object, such as one whose row is gone
     * or whose realm is closed, gives "Invalid object" instead of touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserIdCard = proxy[");
        stringBuilder.append("{uuid:");
        // Each getter is called twice here, once to test for null and once to append, so the row
        // is read twice per field.
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idName:");
        stringBuilder.append(realmGet$idName() != null ? realmGet$idName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idType:");
        stringBuilder.append(realmGet$idType() != null ? realmGet$idType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idNumber:");
        stringBuilder.append(realmGet$idNumber() != null ? realmGet$idNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idDate:");
        stringBuilder.append(realmGet$idDate() != null ? realmGet$idDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idImage:");
        stringBuilder.append(realmGet$idImage() != null ? realmGet$idImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idCountry:");
        stringBuilder.append(realmGet$idCountry() != null ? realmGet$idCountry() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idIssuanceDate:");
        stringBuilder.append(realmGet$idIssuanceDate() != null ? realmGet$idIssuanceDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idExpirationDate:");
        stringBuilder.append(realmGet$idExpirationDate() != null ? realmGet$idExpirationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalInfo:");
        stringBuilder.append(realmGet$additionalInfo() != null ? realmGet$additionalInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idImages:");
        // The list is shown only by its size; for example, two links print as
        // {idImages:RealmList<RealmString>[2]}.
        stringBuilder.append("RealmList<RealmString>[").append(realmGet$idImages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userItem:");
        // The linked object is printed only as its type name or as null, so toString never
        // recurses into UserItem.
        stringBuilder.append(realmGet$userItem() != null ? "UserItem" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the binding state that the static helpers use to read this object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm file path, the table name and the row index, so two proxies bound to the
     * same row hash alike. This matches equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and mixes each part with the multiplier 31. For example, with a path hash
        // p, a table hash t and row 5: ((17*31 + p)*31 + t)*31 + 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; a row index
        // below 2^32, such as 5, contributes itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same runtime class and point at the same row of the
     * same table in a realm at the same path, whether or not they are the same Java instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain UserIdCard is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        co_valrifen_android_base_database_entities_UserIdCardRealmProxy aUserIdCard = (co_valrifen_android_base_database_entities_UserIdCardRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserIdCard.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserIdCard.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last; matching path and table alone are not enough.
        if (proxyState.getRow$realm().getIndex() != aUserIdCard.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
