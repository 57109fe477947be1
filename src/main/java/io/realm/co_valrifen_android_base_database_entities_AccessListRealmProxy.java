/*
 * Binds the AccessList model to a row of the Realm table of the same name. Each accessor reads or
 * writes one column through the indexes held in AccessListColumnInfo, and the Device and
 * OperationScope links are resolved through the owning Realm instance. A proxy works only after
 * realm$injectObjectContext has pulled the Realm, row, column info and construction flags from the
 * thread's object context, which callers set just before the constructor and clear afterwards.
 * Static helpers turn JSON, unmanaged objects or iterators of them into rows keyed by the string
 * uuid primary key, and createDetachedCopy turns rows back into unmanaged objects. The copy and
 * insert paths pass one cache map through their nested calls so that a shared or cyclic object
 * graph is written once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import co.valrifen.android.base.database.entities.AccessList;
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.OperationScope;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of AccessList that overrides the field accessors so values are read from and
 * written to the database row instead of the AccessList instance.
 */
public class co_valrifen_android_base_database_entities_AccessListRealmProxy extends AccessList
    implements RealmObjectProxy, co_valrifen_android_base_database_entities_AccessListRealmProxyInterface {

    /**
     * Maps each AccessList field to its column index in an opened file's schema. The indexes are
     * looked up by column name, so they follow the file's actual layout rather than the order of
     * the field declarations.
     */
    static final class AccessListColumnInfo extends ColumnInfo {
        long uuidIndex;
        long deviceIndex;
        long subscribedIndex;
        long lastUpdatedIndex;
        long lastSyncIndex;
        long operationScopeIndex;

        AccessListColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the six addColumnDetails calls that follow.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AccessList");
            // addColumnDetails takes the Java field name and the column name, which are the same
            // for every field here, and returns the column's index in the given schema.
            this.uuidIndex = addColumnDetails("uuid", "uuid", objectSchemaInfo);
            this.deviceIndex = addColumnDetails("device", "device", objectSchemaInfo);
            this.subscribedIndex = addColumnDetails("subscribed", "subscribed", objectSchemaInfo);
            this.lastUpdatedIndex = addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
            this.lastSyncIndex = addColumnDetails("lastSync", "lastSync", objectSchemaInfo);
            this.operationScopeIndex = addColumnDetails("operationScope", "operationScope", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The base class receives the mutability flag, and copy then fills
         * in the six indexes from src.
         */
        AccessListColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AccessListColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AccessListColumnInfo src = (AccessListColumnInfo) rawSrc;
            final AccessListColumnInfo dst = (AccessListColumnInfo) rawDst;
            dst.uuidIndex = src.uuidIndex;
            dst.deviceIndex = src.deviceIndex;
            dst.subscribedIndex = src.subscribedIndex;
            dst.lastUpdatedIndex = src.lastUpdatedIndex;
            dst.lastSyncIndex = src.lastSyncIndex;
            dst.operationScopeIndex = src.operationScopeIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. Every accessor reads its column indexes from here.
     */
    private AccessListColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Afterwards it holds the Realm, the backing row
     * and the construction flags that each accessor checks.
     */
    private ProxyState<AccessList> proxyState;

    co_valrifen_android_base_database_entities_AccessListRealmProxy() {
        // Needs proxyState to be set already; if it is still null, this line throws
        // NullPointerException. Marking construction as finished moves every setter from its
        // under-construction branch to its direct-write branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AccessListColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<AccessList>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$uuid() {
        // The Realm instance is checked before the row is touched, the same as in every other
        // accessor in this class.
        proxyState.getRealm$realm().checkIfValid();
        // uuid is declared nullable in the expected schema, so this may return null.
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field if defined, should not be saved.
            if (proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // We can't reach here. The code will never be executed for RealmModel generator would give an error
            // if a primary key was annotated with default values.
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Once we have a primary key, it can never be changed.
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    @Override
    public Device realmGet$device() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link gives null instead of an object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.deviceIndex)) {
            return null;
        }
        // Each call asks the Realm for a Device bound to the linked row index. false and the empty
        // list are the acceptDefaultValue flag and the excluded fields used for that object.
        return proxyState.getRealm$realm().get(Device.class, proxyState.getRow$realm().getLink(columnInfo.deviceIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$device(Device value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("device")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // Reassigning value makes the link below point at the managed copy rather than at
                // the object that was passed in.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.deviceIndex);
            } else {
                proxyState.checkValidObject(value);
                // The link stores only the target's row index, so the target must live in this
                // Realm's file for that index to name the right row.
                row.getTable().setLink(columnInfo.deviceIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.deviceIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.deviceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public boolean realmGet$subscribed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.subscribedIndex);
    }

    @Override
    public void realmSet$subscribed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.subscribedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.subscribedIndex, value);
        }
    }

    @Override
    public long realmGet$lastUpdated() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is required in the expected schema, so there is always a stored number to
        // return. The cast to long changes nothing.
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastUpdatedIndex);
    }

    @Override
    public void realmSet$lastUpdated(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastUpdatedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.lastUpdatedIndex, value);
        }
    }

    @Override
    public long realmGet$lastSync() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads a required integer column, the same way realmGet$lastUpdated does.
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastSyncIndex);
    }

    @Override
    public void realmSet$lastSync(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastSyncIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.lastSyncIndex, value);
        }
    }

    @Override
    public OperationScope realmGet$operationScope() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.operationScopeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(OperationScope.class, proxyState.getRow$realm().getLink(columnInfo.operationScopeIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$operationScope(OperationScope value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("operationScope")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.operationScopeIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.operationScopeIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.operationScopeIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.operationScopeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Describes the table this class expects: named AccessList, with six persisted properties and
     * zero computed ones. The three flags of addPersistedProperty are primary key, indexed and
     * required. So uuid is an indexed, nullable string primary key, while subscribed, lastUpdated
     * and lastSync are required. Both links are nullable object links to the Device and
     * OperationScope tables. The 6 in the builder matches the number of add calls.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AccessList", 6, 0);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, true, true, false);
        builder.addPersistedLinkProperty("device", RealmFieldType.OBJECT, "Device");
        builder.addPersistedProperty("subscribed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("lastUpdated", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lastSync", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("operationScope", RealmFieldType.OBJECT, "OperationScope");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column indexes from the schema of an opened file. Unlike the fixed expected schema
     * above, these depend on that file.
     */
    public static AccessListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AccessListColumnInfo(schemaInfo);
    }

    /**
     * Returns the table name also used by the schema builder and by ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "AccessList";
    }

    /**
     * Holds the same table name as a constant field.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AccessList";
    }

    /**
     * With update true, it first looks for a row whose uuid equals the JSON value, or a null-keyed
     * row, and wraps any match in a proxy. Otherwise, or when nothing matches, it creates a new
     * row with that key. After that, only keys present in the JSON are applied, so absent fields
     * keep their stored or default values and unknown keys are ignored. Nested device and
     * operationScope objects go through their own proxies with the same update flag. A null for
     * subscribed, lastUpdated or lastSync throws IllegalArgumentException after the row already
     * exists.
     */
    public static AccessList createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link fields the JSON will set itself, so createObjectInternal does not
        // write defaults to them first. A capacity of 2 fits the two links.
        final List<String> excludeFields = new ArrayList<String>(2);
        co_valrifen_android_base_database_entities_AccessListRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AccessList.class);
            final long pkColumnIndex = ((AccessListColumnInfo) realm.getSchema().getColumnInfo(AccessList.class)).uuidIndex;
            long rowIndex = Table.NO_MATCH;
            // json.isNull is also true when the key is absent, so a missing uuid in update mode
            // searches for a row with a null key.
            if (json.isNull("uuid")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor, which reads it through
                // realm$injectObjectContext. The finally clear means a failed construction does
                // not leave this row in the thread-local context for the next proxy. The false
                // flag turns off the construction-time default writes.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AccessList.class), false, Collections.<String> emptyList());
                    obj = new co_valrifen_android_base_database_entities_AccessListRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key.
        if (obj == null) {
            if (json.has("device")) {
                excludeFields.add("device");
            }
            if (json.has("operationScope")) {
                excludeFields.add("operationScope");
            }
            // Unlike the update lookup, a missing uuid key is an error here, while an explicit
            // null key creates a row with a null primary key. The true argument lets defaults be
            // written during construction, except for the excluded links.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    obj = (co_valrifen_android_base_database_entities_AccessListRealmProxy) realm.createObjectInternal(AccessList.class, null, true, excludeFields);
                } else {
                    obj = (co_valrifen_android_base_database_entities_AccessListRealmProxy) realm.createObjectInternal(AccessList.class, json.getString("uuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
            }
        }
        final co_valrifen_android_base_database_entities_AccessListRealmProxyInterface objProxy = (co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) obj;
        if (json.has("device")) {
            if (json.isNull("device")) {
                objProxy.realmSet$device(null);
            } else {
                // The nested call reuses this call's update flag, so with update true an existing
                // Device may be changed by this import.
                Device deviceObj = co_valrifen_android_base_database_entities_DeviceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("device"), update);
                objProxy.realmSet$device(deviceObj);
            }
        }
        // Required primitive columns reject JSON null instead of storing a zero or false.
        if (json.has("subscribed")) {
            if (json.isNull("subscribed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subscribed' to null.");
            } else {
                objProxy.realmSet$subscribed((boolean) json.getBoolean("subscribed"));
            }
        }
        if (json.has("lastUpdated")) {
            if (json.isNull("lastUpdated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastUpdated' to null.");
            } else {
                objProxy.realmSet$lastUpdated((long) json.getLong("lastUpdated"));
            }
        }
        if (json.has("lastSync")) {
            if (json.isNull("lastSync")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastSync' to null.");
            } else {
                objProxy.realmSet$lastSync((long) json.getLong("lastSync"));
            }
        }
        if (json.has("operationScope")) {
            if (json.isNull("operationScope")) {
                objProxy.realmSet$operationScope(null);
            } else {
                OperationScope operationScopeObj = co_valrifen_android_base_database_entities_OperationScopeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("operationScope"), update);
                objProxy.realmSet$operationScope(operationScopeObj);
            }
        }
        return obj;
    }

    /**
     * Unlike the JSONObject path, this always goes through copyToRealm and never looks up an
     * existing row. It fills an unmanaged AccessList from the stream and writes it at the end.
     * Fields may appear in any order, and unknown names are skipped with skipValue. A missing uuid
     * is detected only after the whole object has been read.
     */
    @TargetApi(11)
    public static AccessList createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj is a plain unmanaged AccessList, not a proxy, so nothing is written to the Realm
        // until copyToRealm at the end.
        final AccessList obj = new AccessList();
        final co_valrifen_android_base_database_entities_AccessListRealmProxyInterface objProxy = (co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uuid((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader stays positioned at the next
                    // name.
                    reader.skipValue();
                    objProxy.realmSet$uuid(null);
                }
                // Set for an explicit null as well, so only a wholly absent uuid key is rejected
                // below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("device")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$device(null);
                } else {
                    // The nested call reads the whole nested object, leaving the reader at this
                    // object's next name.
                    Device deviceObj = co_valrifen_android_base_database_entities_DeviceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$device(deviceObj);
                }
            } else if (name.equals("subscribed")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the exception, and reading of this object stops
                    // at that point.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'subscribed' to null.");
                } else {
                    objProxy.realmSet$subscribed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("lastUpdated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastUpdated' to null.");
                } else {
                    objProxy.realmSet$lastUpdated((long) reader.nextLong());
                }
            } else if (name.equals("lastSync")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastSync' to null.");
                } else {
                    objProxy.realmSet$lastSync((long) reader.nextLong());
                }
            } else if (name.equals("operationScope")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$operationScope(null);
                } else {
                    OperationScope operationScopeObj = co_valrifen_android_base_database_entities_OperationScopeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$operationScope(operationScopeObj);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uuid'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an object managed by realm for the given one. A proxy already in the same file is
     * returned unchanged. One from another thread is rejected. A proxy from a different file on
     * the same thread is copied like an unmanaged object. The cache maps source objects to results
     * already produced in this call tree, which stops cycles and repeated copies. With update
     * true, an existing row with the same uuid is updated in place; otherwise copy makes a new
     * row.
     */
    public static AccessList copyOrUpdate(Realm realm, AccessList object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so a cross-thread object fails even when
                // it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A hit means this source object was already handled earlier in the same call tree, for
        // example the same AccessList reached through two parents.
        if (cachedRealmObject != null) {
            return (AccessList) cachedRealmObject;
        }

        AccessList realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AccessList.class);
            long pkColumnIndex = ((AccessListColumnInfo) realm.getSchema().getColumnInfo(AccessList.class)).uuidIndex;
            long rowIndex = Table.NO_MATCH;
            String value = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$uuid();
            // A null uuid matches the first row whose key is null, consistent with the nullable
            // primary key.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // There is no stored row with this key, so the copy path creates one even though
                // an update was requested.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AccessList.class), false, Collections.<String> emptyList());
                    realmObject = new co_valrifen_android_base_database_entities_AccessListRealmProxy();
                    // Cached before update runs, so a link back to this source object during the
                    // nested copies resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's uuid and caches it immediately, then copies the fields,
     * so a cycle back to newObject hits the cache. Links already in the cache are reused. Others
     * go through the linked class's copyOrUpdate, which is handed the caller's update flag. A
     * duplicate uuid is not checked here; copyOrUpdate has already ruled out an update for this
     * key.
     */
    public static AccessList copy(Realm realm, AccessList newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AccessList) cachedRealmObject;
        }

        // acceptDefaultValue is false, so the new row's values come only from the explicit copies
        // below and not from model defaults.
        AccessList realmObject = realm.createObjectInternal(AccessList.class, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) newObject).realmGet$uuid(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        co_valrifen_android_base_database_entities_AccessListRealmProxyInterface realmObjectSource = (co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) newObject;
        co_valrifen_android_base_database_entities_AccessListRealmProxyInterface realmObjectCopy = (co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) realmObject;

        Device deviceObj = realmObjectSource.realmGet$device();
        if (deviceObj == null) {
            realmObjectCopy.realmSet$device(null);
        } else {
            Device cachedDevice = (Device) cache.get(deviceObj);
            if (cachedDevice != null) {
                realmObjectCopy.realmSet$device(cachedDevice);
            } else {
                realmObjectCopy.realmSet$device(co_valrifen_android_base_database_entities_DeviceRealmProxy.copyOrUpdate(realm, deviceObj, update, cache));
            }
        }
        // Primitive fields are copied unconditionally, so the new row takes the source's values
        // even when they are false or 0.
        realmObjectCopy.realmSet$subscribed(realmObjectSource.realmGet$subscribed());
        realmObjectCopy.realmSet$lastUpdated(realmObjectSource.realmGet$lastUpdated());
        realmObjectCopy.realmSet$lastSync(realmObjectSource.realmGet$lastSync());

        OperationScope operationScopeObj = realmObjectSource.realmGet$operationScope();
        if (operationScopeObj == null) {
            realmObjectCopy.realmSet$operationScope(null);
        } else {
            OperationScope cachedOperationScope = (OperationScope) cache.get(operationScopeObj);
            if (cachedOperationScope != null) {
                realmObjectCopy.realmSet$operationScope(cachedOperationScope);
            } else {
                realmObjectCopy.realmSet$operationScope(co_valrifen_android_base_database_entities_OperationScopeRealmProxy.copyOrUpdate(realm, operationScopeObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes the object as a new row without creating proxies and returns its row index. An object
     * already managed in this file is not rewritten; its existing row index is returned. The cache
     * maps objects to row indexes, so shared or cyclic links are inserted once. A uuid already in
     * the table is passed to Table.throwDuplicatePrimaryKeyException instead of overwriting that
     * row.
     */
    public static long insert(Realm realm, AccessList object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AccessList.class);
        long tableNativePtr = table.getNativePtr();
        AccessListColumnInfo columnInfo = (AccessListColumnInfo) realm.getSchema().getColumnInfo(AccessList.class);
        long primaryKeyColumnIndex = columnInfo.uuidIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links are written, so a linked object pointing back here finds this
        // row index instead of inserting this object again.
        cache.put(object, rowIndex);

        Device deviceObj = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$device();
        // A null link is left alone, since the row was created just above. insertOrUpdate, by
        // contrast, clears such links because it may reuse an older row.
        if (deviceObj != null) {
            Long cacheDevice = cache.get(deviceObj);
            if (cacheDevice == null) {
                cacheDevice = co_valrifen_android_base_database_entities_DeviceRealmProxy.insert(realm, deviceObj, cache);
            }
            // The final false marks this as an explicit value rather than a default, as in every
            // native write in this class.
            Table.nativeSetLink(tableNativePtr, columnInfo.deviceIndex, rowIndex, cacheDevice, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.subscribedIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$subscribed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$lastUpdated(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$lastSync(), false);

        OperationScope operationScopeObj = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$operationScope();
        if (operationScopeObj != null) {
            Long cacheOperationScope = cache.get(operationScopeObj);
            if (cacheOperationScope == null) {
                cacheOperationScope = co_valrifen_android_base_database_entities_OperationScopeRealmProxy.insert(realm, operationScopeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.operationScopeIndex, rowIndex, cacheOperationScope, false);
        }
        return rowIndex;
    }

    /**
     * Repeats the single insert's steps for each element, fetching the table pointer and column
     * info once for the whole iterator. Objects already in the cache are skipped, whether they
     * came from this loop or from a nested insert, so an object appearing twice is written once.
     * Each element must be an AccessList, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AccessList.class);
        long tableNativePtr = table.getNativePtr();
        AccessListColumnInfo columnInfo = (AccessListColumnInfo) realm.getSchema().getColumnInfo(AccessList.class);
        long primaryKeyColumnIndex = columnInfo.uuidIndex;
        AccessList object = null;
        while (objects.hasNext()) {
            object = (AccessList) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this file only has its row index recorded; none of its
                    // fields are written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    String primaryKeyValue = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$uuid();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);

                    Device deviceObj = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$device();
                    if (deviceObj != null) {
                        Long cacheDevice = cache.get(deviceObj);
                        if (cacheDevice == null) {
                            cacheDevice = co_valrifen_android_base_database_entities_DeviceRealmProxy.insert(realm, deviceObj, cache);
                        }
                        table.setLink(columnInfo.deviceIndex, rowIndex, cacheDevice, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.subscribedIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$subscribed(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$lastUpdated(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$lastSync(), false);

                    OperationScope operationScopeObj = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$operationScope();
                    if (operationScopeObj != null) {
                        Long cacheOperationScope = cache.get(operationScopeObj);
                        if (cacheOperationScope == null) {
                            cacheOperationScope = co_valrifen_android_base_database_entities_OperationScopeRealmProxy.insert(realm, operationScopeObj, cache);
                        }
                        table.setLink(columnInfo.operationScopeIndex, rowIndex, cacheOperationScope, false);
                    }
                }
            }
        }
    }

    /**
     * Works like insert, except that a row with the same uuid is reused and overwritten instead of
     * being reported as a duplicate. Every field is rewritten, including clearing links whose
     * value is null, so the stored row ends up matching the object. Linked objects also go through
     * insertOrUpdate, so they too are matched by their keys.
     */
    public static long insertOrUpdate(Realm realm, AccessList object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AccessList.class);
        long tableNativePtr = table.getNativePtr();
        AccessListColumnInfo columnInfo = (AccessListColumnInfo) realm.getSchema().getColumnInfo(AccessList.class);
        long primaryKeyColumnIndex = columnInfo.uuidIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        Device deviceObj = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$device();
        if (deviceObj != null) {
            Long cacheDevice = cache.get(deviceObj);
            if (cacheDevice == null) {
                cacheDevice = co_valrifen_android_base_database_entities_DeviceRealmProxy.insertOrUpdate(realm, deviceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deviceIndex, rowIndex, cacheDevice, false);
        } else {
            // Needed because a reused row may still hold a link left from its earlier contents.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.deviceIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.subscribedIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$subscribed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$lastUpdated(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$lastSync(), false);

        OperationScope operationScopeObj = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$operationScope();
        if (operationScopeObj != null) {
            Long cacheOperationScope = cache.get(operationScopeObj);
            if (cacheOperationScope == null) {
                cacheOperationScope = co_valrifen_android_base_database_entities_OperationScopeRealmProxy.insertOrUpdate(realm, operationScopeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.operationScopeIndex, rowIndex, cacheOperationScope, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.operationScopeIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Repeats the single insertOrUpdate's steps for each element, with the table and column info
     * fetched once. Cache hits are skipped and objects already managed in this file only get their
     * row index recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AccessList.class);
        long tableNativePtr = table.getNativePtr();
        AccessListColumnInfo columnInfo = (AccessListColumnInfo) realm.getSchema().getColumnInfo(AccessList.class);
        long primaryKeyColumnIndex = columnInfo.uuidIndex;
        AccessList object = null;
        while (objects.hasNext()) {
            object = (AccessList) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    String primaryKeyValue = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$uuid();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                    }
                    cache.put(object, rowIndex);

                    Device deviceObj = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$device();
                    if (deviceObj != null) {
                        Long cacheDevice = cache.get(deviceObj);
                        if (cacheDevice == null) {
                            cacheDevice = co_valrifen_android_base_database_entities_DeviceRealmProxy.insertOrUpdate(realm, deviceObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.deviceIndex, rowIndex, cacheDevice, false);
                    } else {
                        // Clears any old device link on a reused row, as in the single-object
                        // version.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.deviceIndex, rowIndex);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.subscribedIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$subscribed(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$lastUpdated(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastSyncIndex, rowIndex, ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$lastSync(), false);

                    OperationScope operationScopeObj = ((co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) object).realmGet$operationScope();
                    if (operationScopeObj != null) {
                        Long cacheOperationScope = cache.get(operationScopeObj);
                        if (cacheOperationScope == null) {
                            cacheOperationScope = co_valrifen_android_base_database_entities_OperationScopeRealmProxy.insertOrUpdate(realm, operationScopeObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.operationScopeIndex, rowIndex, cacheOperationScope, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.operationScopeIndex, rowIndex);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged AccessList from a managed one, following links up to maxDepth levels;
     * links deeper than that come back null. For example, with maxDepth 1 starting at depth 0,
     * this object is copied, device and operationScope are copied at depth 1, and their own links
     * at depth 2 return null. The cache keeps each copy with the shallowest depth it was reached
     * at.
     */
    public static AccessList createDetachedCopy(AccessList realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AccessList unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AccessList();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AccessList)cachedObject.object;
            }
            unmanagedObject = (AccessList)cachedObject.object;
            // Lowering minDepth before refilling lets a later visit at this depth reuse the copy.
            // The same instance is refilled, so references taken earlier see the deeper copy.
            cachedObject.minDepth = currentDepth;
        }
        co_valrifen_android_base_database_entities_AccessListRealmProxyInterface unmanagedCopy = (co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) unmanagedObject;
        co_valrifen_android_base_database_entities_AccessListRealmProxyInterface realmSource = (co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) realmObject;
        // The key and the primitive fields are copied at every depth; only the links depend on
        // maxDepth.
        unmanagedCopy.realmSet$uuid(realmSource.realmGet$uuid());

        // Deep copy of device
        unmanagedCopy.realmSet$device(co_valrifen_android_base_database_entities_DeviceRealmProxy.createDetachedCopy(realmSource.realmGet$device(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$subscribed(realmSource.realmGet$subscribed());
        unmanagedCopy.realmSet$lastUpdated(realmSource.realmGet$lastUpdated());
        unmanagedCopy.realmSet$lastSync(realmSource.realmGet$lastSync());

        // Deep copy of operationScope
        unmanagedCopy.realmSet$operationScope(co_valrifen_android_base_database_entities_OperationScopeRealmProxy.createDetachedCopy(realmSource.realmGet$operationScope(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the managed target's fields from newObject and leaves the primary key as it is.
     * Each link first uses a cached result, otherwise the linked class's copyOrUpdate with update
     * set to true, so nested objects are matched by their keys whatever flag led here. Returns the
     * same target that was passed in.
     */
    static AccessList update(Realm realm, AccessList realmObject, AccessList newObject, Map<RealmModel, RealmObjectProxy> cache) {
        co_valrifen_android_base_database_entities_AccessListRealmProxyInterface realmObjectTarget = (co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) realmObject;
        co_valrifen_android_base_database_entities_AccessListRealmProxyInterface realmObjectSource = (co_valrifen_android_base_database_entities_AccessListRealmProxyInterface) newObject;

        Device deviceObj = realmObjectSource.realmGet$device();
        if (deviceObj == null) {
            realmObjectTarget.realmSet$device(null);
        } else {
            Device cachedDevice = (Device) cache.get(deviceObj);
            if (cachedDevice != null) {
                realmObjectTarget.realmSet$device(cachedDevice);
            } else {
                realmObjectTarget.realmSet$device(co_valrifen_android_base_database_entities_DeviceRealmProxy.copyOrUpdate(realm, deviceObj, true, cache));
            }
        }
        // These setters take the direct-write branch, because the target proxy finished
        // construction before update was called.
        realmObjectTarget.realmSet$subscribed(realmObjectSource.realmGet$subscribed());
        realmObjectTarget.realmSet$lastUpdated(realmObjectSource.realmGet$lastUpdated());
        realmObjectTarget.realmSet$lastSync(realmObjectSource.realmGet$lastSync());

        OperationScope operationScopeObj = realmObjectSource.realmGet$operationScope();
        if (operationScopeObj == null) {
            realmObjectTarget.realmSet$operationScope(null);
        } else {
            OperationScope cachedOperationScope = (OperationScope) cache.get(operationScopeObj);
            if (cachedOperationScope != null) {
                realmObjectTarget.realmSet$operationScope(cachedOperationScope);
            } else {
                realmObjectTarget.realmSet$operationScope(co_valrifen_android_base_database_entities_OperationScopeRealmProxy.copyOrUpdate(realm, operationScopeObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AccessList = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid() != null ? realmGet$uuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device:");
        stringBuilder.append(realmGet$device() != null ? "Device" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscribed:");
        stringBuilder.append(realmGet$subscribed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdated:");
        stringBuilder.append(realmGet$lastUpdated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastSync:");
        stringBuilder.append(realmGet$lastSync());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operationScope:");
        stringBuilder.append(realmGet$operationScope() != null ? "OperationScope" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        co_valrifen_android_base_database_entities_AccessListRealmProxy aAccessList = (co_valrifen_android_base_database_entities_AccessListRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAccessList.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal; the table name check below
        // works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAccessList.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aAccessList.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
