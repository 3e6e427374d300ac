// Stand-in for Realm's io.realm.RealmQuery: filters the stored objects by their fields.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Scans all stored rows of the class in insertion order; a replaced row keeps its first place.
 */
public class RealmQuery<E extends RealmObject> {
  final Realm.Store store;
  private final Class<E> clazz;
  private final List<String> fields = new ArrayList<>();
  private final List<Long> minimums = new ArrayList<>();

  RealmQuery(Realm.Store store, Class<E> clazz) {
    this.store = store;
    this.clazz = clazz;
  }

  public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
    fields.add(fieldName);
    minimums.add(value);
    return this;
  }

  public RealmResults<E> findAll() {
    return new RealmResults<>(this);
  }

  List<E> run() {
    List<E> out = new ArrayList<>();
    synchronized (store) {
      Map<Object, Object> rows = store.get(clazz);
      if (rows == null) return out;
      next:
      for (Object o : rows.values()) {
        for (int i = 0; i < fields.size(); i++) {
          if (((Number) Realm.field(o, fields.get(i))).longValue() < minimums.get(i)) continue next;
        }
        out.add(clazz.cast(o));
      }
    }
    return out;
  }
}
