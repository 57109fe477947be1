/*
 * Part of the in-memory stand-in for Realm Java (io.realm), which replaces the real library
 * because its native core cannot load on a desktop JVM. Not Realm's code: written from the app's
 * calls.
 *
 * Reflection over model classes (persisted fields, primary key, list element types), value
 * conversion, and the field paths and ordering used by queries and sorting.
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

final class RealmReflection {

    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    private RealmReflection() {
    }

    static String nameOf(Class<?> c) {
        return c.getSimpleName();
    }

    static Map<String, Field> fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            final List<Class<?>> chain = new ArrayList<>();
            for (Class<?> x = k; x != null && x != Object.class; x = x.getSuperclass()) {
                chain.add(0, x);
            }
            final Map<String, Field> out = new LinkedHashMap<>();
            for (Class<?> x : chain) {
                for (Field f : x.getDeclaredFields()) {
                    final int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.getName().startsWith("__robo") || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    out.put(f.getName(), f);
                }
            }
            return out;
        });
    }

    static Field primaryKey(Class<?> c) {
        for (Field f : fields(c).values()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Class<?> elementType(Field f) {
        final Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            final Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            f.set(o, coerce(v, f.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object instantiate(Class<?> c) {
        try {
            final java.lang.reflect.Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an object of " + c.getName(), e);
        }
    }

    static Object zero(Class<?> t) {
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return '\0';
        }
        return t.isPrimitive() ? coerce(0, t) : null;
    }

    /** Fits a value to a field type: numbers between widths, a number into a Date, null to zero. */
    static Object coerce(Object v, Class<?> t) {
        if (v == null) {
            return t.isPrimitive() ? zero(t) : null;
        }
        if (t.isInstance(v)) {
            return v;
        }
        if (v instanceof Number) {
            final Number n = (Number) v;
            if (t == int.class || t == Integer.class) {
                return n.intValue();
            }
            if (t == long.class || t == Long.class) {
                return n.longValue();
            }
            if (t == short.class || t == Short.class) {
                return n.shortValue();
            }
            if (t == byte.class || t == Byte.class) {
                return n.byteValue();
            }
            if (t == double.class || t == Double.class) {
                return n.doubleValue();
            }
            if (t == float.class || t == Float.class) {
                return n.floatValue();
            }
            if (t == Date.class) {
                return new Date(n.longValue());
            }
        }
        return v;
    }

    // ---- field paths and comparisons (queries, sorting) ----

    /** Checks a dotted field path against the model classes, as Realm does when a query is built. */
    static void checkPath(Class<?> c, String path) {
        Class<?> current = c;
        final String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            final Field f = current == null ? null : fields(current).get(parts[i]);
            if (f == null) {
                if (current == null) {
                    return;
                }
                throw new IllegalArgumentException("Invalid query: field '" + parts[i]
                        + "' not found in class '" + nameOf(current) + "' (path '" + path + "').");
            }
            if (i < parts.length - 1) {
                if (RealmModel.class.isAssignableFrom(f.getType())) {
                    current = f.getType();
                } else if (List.class.isAssignableFrom(f.getType())) {
                    current = elementType(f);
                } else {
                    throw new IllegalArgumentException("Invalid query: field '" + parts[i]
                            + "' in class '" + nameOf(current) + "' is not a link (path '" + path + "').");
                }
            }
        }
    }

    /** The values a path reaches from an object; more than one when the path goes through a list. */
    static List<Object> pathValues(Object o, String[] parts) {
        final List<Object> out = new ArrayList<>(1);
        collect(o, parts, 0, out);
        return out;
    }

    private static Object firstValue(Object o, String[] parts) {
        final List<Object> values = pathValues(o, parts);
        return values.isEmpty() ? null : values.get(0);
    }

    private static void collect(Object o, String[] parts, int i, List<Object> out) {
        if (o == null) {
            out.add(null);
            return;
        }
        final Field f = fields(o.getClass()).get(parts[i]);
        if (f == null) {
            throw new IllegalArgumentException(
                    "Field '" + parts[i] + "' not found in class '" + nameOf(o.getClass()) + "'.");
        }
        final Object v = get(f, o);
        if (i == parts.length - 1) {
            out.add(v);
        } else if (v instanceof List) {
            for (Object e : (List<?>) v) {
                collect(e, parts, i + 1, out);
            }
        } else {
            collect(v, parts, i + 1, out);
        }
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /** Orders values as Realm sorts them: nulls first, numbers by value, strings ignoring case. */
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Date) {
            a = ((Date) a).getTime();
        }
        if (b instanceof Date) {
            b = ((Date) b).getTime();
        }
        if (a instanceof Number && b instanceof Number) {
            final Number x = (Number) a;
            final Number y = (Number) b;
            if (isIntegral(x) && isIntegral(y)) {
                return Long.compare(x.longValue(), y.longValue());
            }
            return Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            final int c = ((String) a).compareToIgnoreCase((String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return a.toString().compareTo(b.toString());
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    static Comparator<Object> comparator(String[] fields, Sort[] orders) {
        if (fields.length != orders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<Object> result = null;
        for (int i = 0; i < fields.length; i++) {
            final String[] parts = fields[i].split("\\.");
            final boolean descending = orders[i] == Sort.DESCENDING;
            final Comparator<Object> one = (x, y) -> {
                final int c = compare(firstValue(x, parts), firstValue(y, parts));
                return descending ? -c : c;
            };
            result = result == null ? one : result.thenComparing(one);
        }
        return result;
    }
}
