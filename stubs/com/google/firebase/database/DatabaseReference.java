// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {
  private static long lastPushTime;
  private static int pushCount;

  DatabaseReference(List<String> path) {
    super(path);
  }

  public DatabaseReference child(String pathString) {
    List<String> p = new ArrayList<>(path);
    for (String key : pathString.split("/")) if (!key.isEmpty()) p.add(key);
    return new DatabaseReference(p);
  }

  // Keys of pushed children are unique in the process and sort in push order.
  public DatabaseReference push() {
    synchronized (DatabaseReference.class) {
      long now = System.currentTimeMillis();
      pushCount = now == lastPushTime ? pushCount + 1 : 0;
      lastPushTime = now;
      return child(String.format(Locale.US, "-%013d%06d", now, pushCount));
    }
  }

  // The write is complete at once: there is no server to wait for.
  public Task<Void> setValue(Object value) {
    write(path, toTree(value));
    return Tasks.forResult(null);
  }

  // Plain values stay; maps and objects (by their fields) become sorted maps without null entries.
  private static Object toTree(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean) return value;
    if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
    if (value instanceof Number) return ((Number) value).longValue();
    Map<String, Object> out = new TreeMap<>();
    try {
      if (value instanceof Map) {
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), toTree(e.getValue()));
      } else {
        for (Field f : DataSnapshot.fields(value.getClass())) out.put(f.getName(), toTree(f.get(value)));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalArgumentException(e);
    }
    out.values().removeAll(Collections.singleton(null));
    return out.isEmpty() ? null : out;
  }
}
