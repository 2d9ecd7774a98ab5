// Stand-in written for this project for the Firebase Realtime Database SDK (com.google.firebase:firebase-database),
// which is not available here: an in-memory replacement. This package-private helper holds the rules of the JSON
// tree: paths and keys, the sort order of keys and values, turning written Java values (numbers, maps, lists,
// model objects) into tree nodes and turning nodes back into Java values or model objects.
//
// A node is null (absent), a String, a Boolean, a Long, a Double, or a non-empty Map<String, Object> of child
// nodes. Maps in the tree are TreeMaps in key order and are never changed once stored: a write copies the maps
// along its path, so snapshots can keep references to them.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

final class Nodes {
    private Nodes() {}

    private static final Pattern BAD_PATH_CHARS = Pattern.compile("[.#$\\[\\]]");
    private static final Pattern INT_KEY = Pattern.compile("-?(0|[1-9][0-9]{0,9})");

    // ---- paths and keys ----

    /** Splits "a/b/c" into its segments (empty segments are dropped) and checks each one. */
    static List<String> parsePath(String path) {
        if (path == null) throw new NullPointerException("A database path must not be null");
        List<String> out = new ArrayList<>();
        for (String seg : path.split("/")) {
            if (seg.isEmpty()) continue;
            if (BAD_PATH_CHARS.matcher(seg).find()) {
                throw new DatabaseException("Invalid path: " + path + ". Paths must not contain '.', '#', '$', '[' or ']'");
            }
            out.add(seg);
        }
        return out;
    }

    static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return Collections.unmodifiableList(out);
    }

    static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    static void checkKey(String key) {
        // Firebase also rejects the control characters U+0000 to U+001F and U+007F in keys. This
        // check lets them through.
        if (key.isEmpty() || key.contains("/") || BAD_PATH_CHARS.matcher(key).find()) {
            throw new DatabaseException("Invalid key: '" + key + "'. Keys must not be empty or contain '/', '.', '#', '$', '[' or ']'");
        }
    }

    // ---- ordering ----

    /** The key as a 32-bit int when it is written like one ("12", "-3"), else null. */
    static Integer intKey(String key) {
        if (!INT_KEY.matcher(key).matches() || key.equals("-0")) return null;
        long v = Long.parseLong(key);
        return v < Integer.MIN_VALUE || v > Integer.MAX_VALUE ? null : (int) v;
    }

    /** Keys that read as 32-bit ints come first, numerically; then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    static final Comparator<String> KEY_ORDER = Nodes::compareKeys;

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** Value order used by orderByChild: missing, false, true, numbers, strings, then objects (all equal). */
    static int compareValues(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        if (r != 0) return r;
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    // ---- reading and changing the tree ----

    static Object childOf(Object node, String key) {
        return node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) node = childOf(node, key);
        return node;
    }

    /** Returns a copy of node with value put at path (null removes); maps left empty disappear. */
    @SuppressWarnings("unchecked")
    static Object setAt(Object node, List<String> path, int from, Object value) {
        if (from == path.size()) return value;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) map.putAll((Map<String, Object>) node);
        String key = path.get(from);
        Object child = setAt(map.get(key), path, from + 1, value);
        if (child == null) map.remove(key); else map.put(key, child);
        return map.isEmpty() ? null : map;
    }

    // ---- Java values to nodes ----

    /** Whole numbers become Long, others Double. */
    static Object number(Number n) {
        // Short, Byte and other Number types are stored here. Firebase throws DatabaseException
        // for any number other than Integer, Long, Float or Double.
        if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte) return n.longValue();
        double d = n.doubleValue();
        return d == Math.rint(d) && Math.abs(d) < 9.0e18 ? (Object) (long) d : (Object) d;
    }

    /**
     * Turns a written value into a node. old is the node currently at the same place, against which
     * ServerValue placeholders (increments) are resolved.
     */
    static Object toNode(Object v, Object old) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Number) return number((Number) v);
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) v;
            if (m.size() == 1 && m.containsKey(ServerValue.SV)) return ServerValue.resolve(m.get(ServerValue.SV), old);
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!(e.getKey() instanceof String)) throw new DatabaseException("Map keys must be Strings, found " + e.getKey());
                String key = (String) e.getKey();
                checkKey(key);
                Object child = toNode(e.getValue(), childOf(old, key));
                if (child != null) out.put(key, child);
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof List) {
            Map<String, Object> indexed = new LinkedHashMap<>();
            List<?> list = (List<?>) v;
            for (int i = 0; i < list.size(); i++) indexed.put(String.valueOf(i), list.get(i));
            return toNode(indexed, old);
        }
        if (v instanceof Collection || v.getClass().isArray() || v instanceof Character) {
            throw new DatabaseException("Values of type " + v.getClass().getName() + " can't be stored; use a List or a String");
        }
        Map<String, Object> props = bean(v.getClass()).read(v);
        return toNode(props, old);
    }

    /** Seed data: JSON objects and arrays become nodes, numbers Long or Double. */
    static Object fromJson(Object json) {
        if (json == null || json == JSONObject.NULL) return null;
        if (json instanceof Number) return number((Number) json);
        if (json instanceof JSONObject || json instanceof JSONArray) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            if (json instanceof JSONObject) {
                JSONObject o = (JSONObject) json;
                for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String key = it.next();
                    Object child = fromJson(o.opt(key));
                    if (child != null) out.put(key, child);
                }
            } else {
                JSONArray a = (JSONArray) json;
                for (int i = 0; i < a.length(); i++) {
                    Object child = fromJson(a.opt(i));
                    if (child != null) out.put(String.valueOf(i), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        return json; // String or Boolean
    }

    // ---- nodes to Java values ----

    /** Maps become HashMaps, or Lists when their keys are array indexes filling more than half of 0..max. */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        for (Object k : map.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0) { max = Integer.MAX_VALUE; break; }
            max = Math.max(max, i);
        }
        // Firebase makes a List when max < 2 × size, which is one step looser. A lone key "1", or
        // keys "0" and "3", give a List there but a Map here.
        if (max < Integer.MAX_VALUE && 2L * map.size() > max + 1L) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<?, ?> e : map.entrySet()) list.set(Integer.parseInt((String) e.getKey()), toJava(e.getValue()));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toJava(e.getValue()));
        return out;
    }

    private static DatabaseException cannotConvert(Object node, Type type) {
        String what = node instanceof Map ? "a map" : node.getClass().getName();
        return new DatabaseException("Failed to convert value of type " + what + " to " + type.getTypeName());
    }

    /** Converts a node to the given type: wrappers and primitives, String, Map, List, enums and model classes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object node, Type type) {
        if (node == null) return null;
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                if (!(node instanceof Map)) throw cannotConvert(node, type);
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) out.put((String) e.getKey(), convert(e.getValue(), args[1]));
                return out;
            }
            if (List.class.isAssignableFrom(raw)) {
                Object list = toJava(node);
                if (!(list instanceof List)) throw cannotConvert(node, type);
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < ((List<?>) list).size(); i++) out.add(convert(childOf(node, String.valueOf(i)), args[0]));
                return out;
            }
            type = raw;
        }
        if (!(type instanceof Class)) return toJava(node);
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return toJava(node);
        if (c == String.class) {
            if (node instanceof String) return node;
            throw cannotConvert(node, c);
        }
        if (c == Boolean.class || c == boolean.class) {
            if (node instanceof Boolean) return node;
            throw cannotConvert(node, c);
        }
        if (Number.class.isAssignableFrom(c) || (c.isPrimitive() && c != char.class && c != void.class)) {
            if (!(node instanceof Number)) throw cannotConvert(node, c);
            Number n = (Number) node;
            if (c == Integer.class || c == int.class) {
                if (n instanceof Long && (n.longValue() < Integer.MIN_VALUE || n.longValue() > Integer.MAX_VALUE)) {
                    throw new DatabaseException("Numeric value " + n + " is out of the 32-bit integer range");
                }
                // A Double reaches intValue() with no range check, so 3.0e10 becomes 2147483647.
                // Firebase throws DatabaseException for a Double outside the int range.
                return n.intValue();
            }
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            // Short and byte targets are converted here, so 300 as a byte gives 44. Firebase
            // refuses to deserialize to short or byte.
            if (c == Short.class || c == short.class) return n.shortValue();
            if (c == Byte.class || c == byte.class) return n.byteValue();
            if (c == Number.class) return n;
            throw cannotConvert(node, c);
        }
        if (Map.class.isAssignableFrom(c)) {
            if (!(node instanceof Map)) throw cannotConvert(node, c);
            return convert(node, new MapOfObjects());
        }
        if (List.class.isAssignableFrom(c) || c == Collection.class) {
            Object list = toJava(node);
            if (!(list instanceof List)) throw cannotConvert(node, c);
            return list;
        }
        if (c.isEnum()) {
            if (!(node instanceof String)) throw cannotConvert(node, c);
            // An unknown name throws IllegalArgumentException here, where Firebase throws
            // DatabaseException.
            return Enum.valueOf((Class<? extends Enum>) c, (String) node);
        }
        if (c.isArray() || c.isInterface() || c.isPrimitive() || !(node instanceof Map)) throw cannotConvert(node, c);
        return bean(c).create((Map<String, Object>) node);
    }

    /** The type Map<String, Object>, for getValue(Map.class). */
    private static final class MapOfObjects implements ParameterizedType {
        public Type[] getActualTypeArguments() { return new Type[] {String.class, Object.class}; }
        public Type getRawType() { return Map.class; }
        public Type getOwnerType() { return null; }
    }

    // ---- model classes ----

    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private static Bean bean(Class<?> c) {
        return BEANS.computeIfAbsent(c, Bean::new);
    }

    /**
     * How a model class maps to database keys. A getter getX()/isX() or setter setX(..) stands for the key
     * named like the class's field that matches X ignoring case (so getWarTag() over a field WarTag means
     * key "WarTag", getWarriorName() over warriorName means "warriorName"); with no such field, X with its
     * first letter lowered. Public fields stand for their own names. When reading, a key that matches no
     * property exactly is matched ignoring case; keys matching nothing are ignored.
     */
    private static final class Bean {
        final Class<?> type;
        final Map<String, Method> getters = new LinkedHashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Method> settersAnyCase = new HashMap<>();
        final Map<String, Field> fields = new LinkedHashMap<>();
        final Map<String, Field> fieldsAnyCase = new HashMap<>();

        Bean(Class<?> type) {
            this.type = type;
            for (Method m : type.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class || m.isBridge()) continue;
                String n = m.getName();
                int params = m.getParameterCount();
                if (params == 0 && n.startsWith("get") && n.length() > 3 && m.getReturnType() != void.class) {
                    getters.put(propertyName(n.substring(3)), m);
                } else if (params == 0 && n.startsWith("is") && n.length() > 2
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                    getters.put(propertyName(n.substring(2)), m);
                } else if (params == 1 && n.startsWith("set") && n.length() > 3) {
                    setters.put(propertyName(n.substring(3)), m);
                    settersAnyCase.put(n.substring(3).toLowerCase(Locale.ROOT), m);
                }
            }
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod)) continue;
                fields.put(f.getName(), f);
                fieldsAnyCase.put(f.getName().toLowerCase(Locale.ROOT), f);
            }
            if (getters.isEmpty() && fields.isEmpty()) {
                throw new DatabaseException("No properties to read or write found on class " + type.getName());
            }
        }

        private String propertyName(String suffix) {
            // Firebase lowers the whole run of leading capitals, so getURL gives "url". Here only
            // the first letter is lowered, giving "uRL" when no field matches.
            String lowered = Character.toLowerCase(suffix.charAt(0)) + suffix.substring(1);
            String anyCase = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    if (f.getName().equals(suffix) || f.getName().equals(lowered)) return f.getName();
                    if (anyCase == null && f.getName().equalsIgnoreCase(suffix)) anyCase = f.getName();
                }
            }
            return anyCase != null ? anyCase : lowered;
        }

        Map<String, Object> read(Object o) {
            Map<String, Object> out = new LinkedHashMap<>();
            try {
                for (Map.Entry<String, Field> e : fields.entrySet()) out.put(e.getKey(), e.getValue().get(o));
                for (Map.Entry<String, Method> e : getters.entrySet()) out.put(e.getKey(), e.getValue().invoke(o));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read properties of " + type.getName() + ": " + e);
            }
            return out;
        }

        Object create(Map<String, Object> node) {
            Object o;
            try {
                Constructor<?> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                o = ctor.newInstance();
            } catch (NoSuchMethodException e) {
                throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor");
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not create " + type.getName() + ": " + e);
            }
            for (Map.Entry<String, Object> e : node.entrySet()) {
                String key = e.getKey();
                String lower = key.toLowerCase(Locale.ROOT);
                Field field = fields.get(key);
                Method setter = field != null ? null : setters.get(key);
                if (field == null && setter == null) setter = settersAnyCase.get(lower);
                if (field == null && setter == null) field = fieldsAnyCase.get(lower);
                try {
                    if (setter != null) {
                        Object v = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                        if (v != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(o, v);
                    } else if (field != null) {
                        Object v = convert(e.getValue(), field.getGenericType());
                        if (v != null || !field.getType().isPrimitive()) field.set(o, v);
                    }
                } catch (ReflectiveOperationException ex) {
                    throw new DatabaseException("Could not set " + key + " on " + type.getName() + ": " + ex);
                }
            }
            return o;
        }
    }
}
