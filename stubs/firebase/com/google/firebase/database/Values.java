// Stand-in helper for Firebase Realtime Database (not served here): converts values to and from the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tree form of a node: null (absent), String, Long, Double, Boolean, or a non-empty TreeMap of
 * children sorted by key. Maps are never changed once they are in the tree: writes copy the maps
 * along the written path, so snapshots can share them safely.
 */
final class Values {
    private Values() {
    }

    /** The node at path below node, or null. */
    static Object at(Object node, List<String> path) {
        for (String segment : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** Returns a copy of node with value (tree form) at path; empty maps are pruned to null. */
    static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? new TreeMap<>(asMap(node)) : new TreeMap<>();
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<>();
    }

    static void checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/].*")) {
            throw new DatabaseException("Invalid key: '" + key + "' (must not be empty or contain . # $ [ ] /)");
        }
    }

    /** Converts a value given to setValue (String, Number, Boolean, Map, bean, null) to tree form. */
    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new DatabaseException("Cannot store " + d);
            }
            return d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Collections are rejected here, unlike Firebase's setValue, which stores a List as a node
        // whose child keys are the indexes; arrays and Characters are rejected by both.
        if (value instanceof Collection || value.getClass().isArray() || value instanceof Character) {
            throw new DatabaseException("Unsupported value type: " + value.getClass().getName());
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Map keys must be strings, got " + e.getKey());
                }
                putChild(map, (String) e.getKey(), toTree(e.getValue()));
            }
        } else {
            // Only public getters are read, so a public field with no getter is not stored,
            // whereas Firebase's mapper also serializes public fields.
            for (Method m : value.getClass().getMethods()) {
                String property = propertyName(m);
                if (property != null) {
                    putChild(map, property, toTree(invokeGetter(m, value)));
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object child) {
        checkKey(key);
        if (child != null) {
            map.put(key, child);
        }
    }

    /** "getTitle" / "isDone" with no parameters -> "title" / "done"; null for anything else. */
    private static String propertyName(Method m) {
        String name = m.getName();
        int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
        if (prefix == 0 || name.length() == prefix || m.getParameterCount() != 0 || m.getReturnType() == void.class
                || Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.getDeclaringClass() == Object.class) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
    }

    private static Object invokeGetter(Method m, Object bean) {
        try {
            m.setAccessible(true);
            return m.invoke(bean);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("Cannot read " + m.getName() + " of " + bean.getClass().getName(), e);
        }
    }

    /** Deep copy of a node for getValue(): maps become LinkedHashMaps in the node's order. */
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : asMap(node).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    /** orderByChild order: null, false, true, numbers, strings, maps (equal ranks tie). */
    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? ((Boolean) v ? 2 : 1) : v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    /** Converts a node to the given type (see DataSnapshot.getValue(Class)). */
    static Object convert(Object node, Type type) {
        if (node == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (!raw.isAssignableFrom(LinkedHashMap.class)) {
                throw new DatabaseException("Unsupported type " + type);
            }
            Type valueType = p.getActualTypeArguments()[1];
            if (valueType instanceof WildcardType) {
                valueType = ((WildcardType) valueType).getUpperBounds()[0];
            }
            if (!(node instanceof Map)) {
                throw mismatch(node, type);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : asMap(node).entrySet()) {
                out.put(e.getKey(), convert(e.getValue(), valueType));
            }
            return out;
        }
        if (!(type instanceof Class)) {
            throw new DatabaseException("Unsupported type " + type);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) {
            return copy(node);
        }
        if (c == String.class || c == Boolean.class || c == boolean.class) {
            if (c == String.class ? node instanceof String : node instanceof Boolean) {
                return node;
            }
            throw mismatch(node, type);
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            if (!(node instanceof Number)) {
                throw mismatch(node, type);
            }
            Number n = (Number) node;
            if (c == int.class || c == Integer.class) {
                return n.intValue();
            } else if (c == long.class || c == Long.class) {
                return n.longValue();
            } else if (c == double.class || c == Double.class) {
                return n.doubleValue();
            } else if (c == float.class || c == Float.class) {
                return n.floatValue();
            } else if (c == Number.class) {
                return n;
            }
            throw new DatabaseException("Unsupported type " + type);
        }
        if (!(node instanceof Map)) {
            throw mismatch(node, type);
        }
        if (Map.class.isAssignableFrom(c)) {
            if (c.isAssignableFrom(LinkedHashMap.class)) {
                return copy(node);
            }
            throw new DatabaseException("Unsupported type " + type);
        }
        Object bean = instantiate(c);
        for (Map.Entry<String, Object> e : asMap(node).entrySet()) {
            // The value is written straight into the field with the same name, private fields
            // included, and no setter is ever called; Firebase's mapper instead fills a bean
            // through its setters and public fields.
            Field field = findField(c, e.getKey());
            if (field == null) {
                continue;
            }
            Object value = convert(e.getValue(), field.getGenericType());
            if (value != null || !field.getType().isPrimitive()) {
                try {
                    field.set(bean, value);
                } catch (IllegalAccessException ex) {
                    throw new DatabaseException("Cannot set field " + field, ex);
                }
            }
        }
        return bean;
    }

    private static DatabaseException mismatch(Object node, Type type) {
        return new DatabaseException("Failed to convert a value of type " + node.getClass().getName() + " to " + type);
    }

    private static Object instantiate(Class<?> c) {
        try {
            java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("Class " + c.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }
}
