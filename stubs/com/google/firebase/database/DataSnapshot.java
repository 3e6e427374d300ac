// Stand-in for Firebase Realtime Database's DataSnapshot: a key and a value read from the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns stored maps into objects through a no-argument constructor and their instance fields, and
 * numbers into the numeric type asked for.
 */
public class DataSnapshot {
  private final String key;
  private final Object value;

  DataSnapshot(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  public boolean exists() {
    return value != null;
  }

  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (value instanceof Map) {
      for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
    }
    return children;
  }

  public <T> T getValue(Class<T> valueType) {
    try {
      return valueType.cast(convert(value, valueType));
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Can't read " + key + " as " + valueType.getName(), e);
    }
  }

  private static Object convert(Object v, Class<?> type) throws ReflectiveOperationException {
    if (v instanceof Number) {
      Number n = (Number) v;
      if (type == int.class || type == Integer.class) return n.intValue();
      if (type == long.class || type == Long.class) return n.longValue();
      if (type == float.class || type == Float.class) return n.floatValue();
      if (type == double.class || type == Double.class) return n.doubleValue();
      return v;
    }
    if (!(v instanceof Map) || type.isAssignableFrom(Map.class)) return v;
    Constructor<?> constructor = type.getDeclaredConstructor();
    constructor.setAccessible(true);
    Object o = constructor.newInstance();
    for (Field f : fields(type)) {
      Object fieldValue = ((Map<?, ?>) v).get(f.getName());
      // Private fields without setters are filled here too, which Firebase leaves unset.
      if (fieldValue != null) f.set(o, convert(fieldValue, f.getType()));
    }
    return o;
  }

  // The instance fields of a class and its superclasses, made accessible.
  static List<Field> fields(Class<?> type) {
    List<Field> out = new ArrayList<>();
    for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
        f.setAccessible(true);
        out.add(f);
      }
    }
    return out;
  }
}
