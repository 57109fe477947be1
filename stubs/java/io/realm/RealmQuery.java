/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls (Realm 5.x API shapes).
 *
 * Conditions are AND-ed; or() starts a new alternative, so "a, b, or(), c" means (a AND b) OR c,
 * as in Realm. beginGroup()/endGroup() bracket a sub-expression. Field names are the Java field
 * names of the model class; dotted paths follow links, and a path through a list matches when any
 * element matches.
 */
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    /** Each group is a list of alternatives; each alternative a list of AND-ed conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortDirections = new ArrayList<>();

    /**
     * Nothing in this stub checks whether the Realm is closed or whether the query is used on the
     * Realm's own thread, unlike Realm, which throws IllegalStateException when a query is built
     * or run on a closed Realm or from another thread.
     */
    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        realm.store.register(clazz);
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        final List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private void add(Predicate<Object> condition) {
        final List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
    }

    /** Adds a condition on the values a field path reaches. */
    private RealmQuery<E> where(String path, Predicate<Object> test) {
        RealmReflection.checkPath(clazz, path);
        final String[] parts = path.split("\\.");
        add(o -> {
            for (Object v : RealmReflection.pathValues(o, parts)) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object o) {
        if (group.size() == 1 && group.get(0).isEmpty()) {
            return true;
        }
        for (List<Predicate<Object>> alternative : group) {
            if (alternative.isEmpty()) {
                continue;
            }
            boolean all = true;
            for (Predicate<Object> condition : alternative) {
                if (!condition.test(o)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static List<List<Predicate<Object>>> copyOf(List<List<Predicate<Object>>> group) {
        final List<List<Predicate<Object>>> copy = new ArrayList<>();
        for (List<Predicate<Object>> alternative : group) {
            copy.add(new ArrayList<>(alternative));
        }
        return copy;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> RealmReflection.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> RealmReflection.same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return where(fieldName, v -> {
            for (String value : values) {
                if (Objects.equals(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return where(fieldName, v -> {
            for (Integer value : values) {
                if (RealmReflection.same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required for contains()");
        }
        final boolean ignoreCase = casing == Case.INSENSITIVE;
        // Both sides are lower-cased with Locale.ROOT, so case-insensitive matching here covers
        // every script that has case mappings, unlike Realm, whose Case.INSENSITIVE only folds the
        // Latin character blocks and compares other letters by exact case.
        final String needle = ignoreCase ? value.toLowerCase(Locale.ROOT) : value;
        return where(fieldName, v -> v instanceof String
                && (ignoreCase ? ((String) v).toLowerCase(Locale.ROOT) : (String) v).contains(needle));
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return where(fieldName, v -> v != null && RealmReflection.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return where(fieldName, v -> v != null && RealmReflection.compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return where(fieldName, v -> v != null && RealmReflection.compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return where(fieldName, v -> v != null && RealmReflection.compare(v, value) < 0);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Subtracting endGroup() without a beginGroup().");
        }
        final List<List<Predicate<Object>>> group = groups.pop();
        add(o -> matches(group, o));
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    /** Conditions are AND-ed anyway; kept for the calls that spell it out. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (int i = 0; i < fieldNames.length; i++) {
            RealmReflection.checkPath(clazz, fieldNames[i]);
            sortFields.add(fieldNames[i]);
            sortDirections.add(sortOrders[i]);
        }
        return this;
    }

    /** Live results: they re-run this query once the version its thread reads at moved on. */
    public RealmResults<E> findAll() {
        final Predicate<Object> filter = filter();
        final Comparator<Object> order = order();
        final RealmStore store = realm.store;
        return new RealmResults<>(realm, store, () -> store.query(clazz, filter, order));
    }

    public E findFirst() {
        final List<E> found = realm.store.query(clazz, filter(), order());
        return found.isEmpty() ? null : found.get(0);
    }

    private Predicate<Object> filter() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing an endGroup() for a beginGroup().");
        }
        final List<List<Predicate<Object>>> group = copyOf(groups.peek());
        return o -> matches(group, o);
    }

    private Comparator<Object> order() {
        return sortFields.isEmpty() ? null : RealmReflection.comparator(
                sortFields.toArray(new String[0]), sortDirections.toArray(new Sort[0]));
    }
}
