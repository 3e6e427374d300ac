// Stand-in for Firebase Realtime Database's Query: one in-memory tree per process; events go to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves reads and child events from an ordered, filtered view of a path in the shared tree.
 */
public class Query {
  static final Map<String, Object> ROOT = new TreeMap<>();
  private static final Map<ChildEventListener, Query> CHILD_LISTENERS = new LinkedHashMap<>();

  final List<String> path;
  private String orderBy;
  private Double start;
  private int limit = -1;

  Query(List<String> path) {
    this.path = path;
  }

  private Query copy() {
    Query q = new Query(path);
    q.orderBy = orderBy;
    q.start = start;
    q.limit = limit;
    return q;
  }

  public Query orderByChild(String child) {
    Query q = copy();
    q.orderBy = child;
    return q;
  }

  public Query limitToLast(int limit) {
    Query q = copy();
    q.limit = limit;
    return q;
  }

  public Query startAt(double value) {
    Query q = copy();
    q.start = value;
    return q;
  }

  public void addListenerForSingleValueEvent(final ValueEventListener listener) {
    synchronized (ROOT) {
      // view() gives an empty map for a missing or leaf node, so exists() is true where Firebase
      // gives false or the leaf value.
      final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), view());
      post(() -> listener.onDataChange(snapshot));
    }
  }

  public ChildEventListener addChildEventListener(final ChildEventListener listener) {
    synchronized (ROOT) {
      CHILD_LISTENERS.put(listener, this);
      String previous = null;
      for (Map.Entry<String, Object> e : view().entrySet()) {
        final DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
        final String p = previous;
        post(() -> listener.onChildAdded(snapshot, p));
        previous = e.getKey();
      }
    }
    return listener;
  }

  public void removeEventListener(ChildEventListener listener) {
    synchronized (ROOT) {
      CHILD_LISTENERS.remove(listener);
    }
  }

  // The children this query sees, ordered by the order-by child (then key), from startAt on, the last `limit` of them.
  Map<String, Object> view() {
    List<Map.Entry<String, Object>> children = new ArrayList<>();
    Object node = get(path);
    if (node instanceof Map) {
      for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
        if (start == null || compare(orderValue(e.getValue()), start) >= 0) children.add(e);
      }
    }
    Collections.sort(children, (a, b) -> {
      int c = compare(orderValue(a.getValue()), orderValue(b.getValue()));
      return c != 0 ? c : a.getKey().compareTo(b.getKey());
    });
    if (limit >= 0 && children.size() > limit) children = children.subList(children.size() - limit, children.size());
    Map<String, Object> out = new LinkedHashMap<>();
    for (Map.Entry<String, Object> e : children) out.put(e.getKey(), e.getValue());
    return out;
  }

  private Object orderValue(Object child) {
    return orderBy != null && child instanceof Map ? ((Map<?, ?>) child).get(orderBy) : null;
  }

  // Firebase's order of values: null, booleans, numbers, strings, objects.
  private static int compare(Object a, Object b) {
    int r = rank(a) - rank(b);
    if (r != 0 || a == null || a instanceof Map) return r;
    if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    return ((Comparable<Object>) a).compareTo(b);
  }

  private static int rank(Object v) {
    return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
  }

  static Object get(List<String> path) {
    Object node = ROOT;
    for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    return node;
  }

  static void write(List<String> path, Object value) {
    synchronized (ROOT) {
      Map<ChildEventListener, String> affected = new LinkedHashMap<>();
      Map<ChildEventListener, Object> before = new LinkedHashMap<>();
      for (Map.Entry<ChildEventListener, Query> e : CHILD_LISTENERS.entrySet()) {
        List<String> base = e.getValue().path;
        // Writes to the listened path or above it raise no child events here, unlike Firebase.
        if (path.size() > base.size() && path.subList(0, base.size()).equals(base)) {
          affected.put(e.getKey(), path.get(base.size()));
          before.put(e.getKey(), e.getValue().view().get(path.get(base.size())));
        }
      }
      Map<String, Object> node = ROOT;
      for (String key : path.subList(0, path.size() - 1)) {
        Object child = node.get(key);
        if (!(child instanceof Map)) node.put(key, child = new TreeMap<String, Object>());
        node = (Map<String, Object>) child;
      }
      if (value == null) node.remove(path.get(path.size() - 1));
      else node.put(path.get(path.size() - 1), value);
      // Only the written child gets an event: children that a limit pushes out of the window or
      // pulls into it get none, and reorders bring no onChildMoved, unlike Firebase.
      for (Map.Entry<ChildEventListener, String> e : affected.entrySet()) {
        final ChildEventListener listener = e.getKey();
        final String key = e.getValue();
        Map<String, Object> view = CHILD_LISTENERS.get(listener).view();
        String previous = null;
        for (String k : view.keySet()) {
          if (k.equals(key)) break;
          previous = k;
        }
        final String p = previous;
        final Object old = before.get(listener);
        if (view.containsKey(key)) {
          final DataSnapshot snapshot = new DataSnapshot(key, view.get(key));
          if (old != null) post(() -> listener.onChildChanged(snapshot, p));
          else post(() -> listener.onChildAdded(snapshot, p));
        } else if (old != null) {
          post(() -> listener.onChildRemoved(new DataSnapshot(key, old)));
        }
      }
    }
  }

  private static void post(Runnable event) {
    new Handler(Looper.getMainLooper()).post(event);
  }
}
