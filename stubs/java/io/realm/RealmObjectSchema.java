/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 *
 * One class of a store as migrations see it: its fields, their types, required flags and primary
 * key. Changes apply to the stored objects at once (new fields get their default values, removed
 * and renamed fields move their values). Adding a field that the class already has leaves it as
 * it is, since the Java model classes here already carry the newest fields.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    /** The change that transform() applies to each object of the class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    private final Set<String> required = new HashSet<>();
    private String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    // ---- used by the store ----

    void declare(String field, Class<?> type, boolean isRequired) {
        fieldTypes.putIfAbsent(field, type);
        if (isRequired) {
            required.add(field);
        }
    }

    String primaryKeyName() {
        return primaryKey;
    }

    void setPrimaryKeyName(String field) {
        primaryKey = field;
    }

    List<String> fieldNames() {
        return new ArrayList<>(fieldTypes.keySet());
    }

    /** Value of a field on an object that never had it set. */
    Object defaultValue(String field) {
        final Class<?> type = fieldTypes.get(field);
        if (type == null) {
            return null;
        }
        if (RealmList.class.isAssignableFrom(type)) {
            return new RealmList<>();
        }
        if (type.isPrimitive()) {
            return RealmReflection.zero(type);
        }
        if (!required.contains(field)) {
            return null;
        }
        if (type == String.class) {
            return "";
        }
        if (type == Boolean.class) {
            return false;
        }
        if (type == Date.class) {
            return new Date(0);
        }
        return Number.class.isAssignableFrom(type) ? RealmReflection.coerce(0, type) : null;
    }

    private RealmObjectSchema addWithDefault(String field, Class<?> type, boolean isRequired) {
        if (field == null || field.isEmpty()) {
            throw new IllegalArgumentException("Field name must not be empty.");
        }
        declare(field, type, isRequired);
        final Object value = defaultValue(field);
        for (Object o : store.objects(className)) {
            store.ensure(o, field, value);
        }
        store.touch();
        return this;
    }

    // ---- the migration API ----

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        final List<FieldAttribute> attrs = Arrays.asList(attributes);
        addWithDefault(fieldName, fieldType,
                attrs.contains(FieldAttribute.REQUIRED) || attrs.contains(FieldAttribute.PRIMARY_KEY));
        if (attrs.contains(FieldAttribute.PRIMARY_KEY)) {
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        // The target schema is ignored, so the field is not tied to that class as it is in Realm.
        return addWithDefault(fieldName, RealmModel.class, false);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name must not be empty.");
        }
        declare(fieldName, RealmList.class, false);
        for (Object o : store.objects(className)) {
            store.ensure(o, fieldName, new RealmList<>());
        }
        store.touch();
        return this;
    }

    /** Drops a field and its values; a field the schema no longer lists is dropped from the objects. */
    public RealmObjectSchema removeField(String fieldName) {
        // A field that does not exist is dropped without error. Realm throws
        // IllegalArgumentException for it.
        fieldTypes.remove(fieldName);
        required.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (Object o : store.objects(className)) {
            store.clear(o, fieldName);
        }
        store.touch();
        return this;
    }

    /** Moves each object's value to the new name; objects without the old field keep theirs. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        // Neither name is checked. Realm throws when the old field is missing or the new name is
        // taken.
        final Class<?> type = fieldTypes.remove(currentFieldName);
        if (type != null) {
            fieldTypes.putIfAbsent(newFieldName, type);
        }
        if (required.remove(currentFieldName)) {
            required.add(newFieldName);
        }
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (Object o : store.objects(className)) {
            if (store.has(o, currentFieldName)) {
                final Object value = store.read(o, currentFieldName);
                store.clear(o, currentFieldName);
                store.write(o, newFieldName, value);
            }
        }
        store.touch();
        return this;
    }

    public boolean hasField(String fieldName) {
        return fieldTypes.containsKey(fieldName);
    }

    /** Makes a field the primary key; its stored values must be distinct. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        final Set<Object> seen = new HashSet<>();
        for (Object o : store.objects(className)) {
            final Object value = store.read(o, fieldName);
            if (!seen.add(value)) {
                throw new IllegalArgumentException("Field '" + fieldName + "' of '" + className
                        + "' contains duplicate values (" + value + "), so it cannot be the primary key.");
            }
        }
        primaryKey = fieldName;
        required.add(fieldName);
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        // This is accepted on a class with no primary key, for which Realm throws.
        primaryKey = null;
        return this;
    }

    /** Required fields cannot hold null: existing nulls become the field's empty value. */
    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        checkField(fieldName);
        if (!isRequired) {
            required.remove(fieldName);
            return this;
        }
        required.add(fieldName);
        final Object value = defaultValue(fieldName);
        for (Object o : store.objects(className)) {
            if (store.read(o, fieldName) == null) {
                store.write(o, fieldName, value);
            }
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Object o : store.objects(className)) {
            function.apply(new DynamicRealmObject(store, o));
        }
        store.touch();
        return this;
    }

    private void checkField(String fieldName) {
        if (!fieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException(
                    "Field name '" + fieldName + "' does not exist on schema for '" + className + "'.");
        }
    }
}
