// Stand-in for Realm's io.realm.Realm: objects live in memory, per configuration name, for the process.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps objects in a shared map per configuration name; begin and commit do nothing, and
 * insertOrUpdate stores the given objects themselves, so later changes to them show in queries,
 * where Realm copies them.
 */
public class Realm {
  // Models without a primary key are keyed by their "date" field, as the callers' overlapping writes imply.
  static final String KEY_FIELD = "date";
  private static final Map<String, Store> STORES = new HashMap<>();

  static class Store extends HashMap<Class<?>, Map<Object, Object>> {
    int version;
  }

  public interface Transaction {
    void execute(Realm realm);
  }

  final Store store;

  private Realm(Store store) {
    this.store = store;
  }

  public static void init(Context context) {}

  public static synchronized Realm getInstance(RealmConfiguration configuration) {
    Store store = STORES.get(configuration.name);
    if (store == null) STORES.put(configuration.name, store = new Store());
    return new Realm(store);
  }

  public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
    return new RealmQuery<>(store, clazz);
  }

  public void executeTransaction(Transaction transaction) {
    beginTransaction();
    transaction.execute(this);
    commitTransaction();
  }

  public void beginTransaction() {}

  public void commitTransaction() {}

  public void insertOrUpdate(Collection<? extends RealmObject> objects) {
    synchronized (store) {
      for (RealmObject o : objects) {
        Map<Object, Object> rows = store.get(o.getClass());
        if (rows == null) store.put(o.getClass(), rows = new LinkedHashMap<>());
        rows.put(field(o, KEY_FIELD), o);
      }
      store.version++;
    }
  }

  public void deleteAll() {
    synchronized (store) {
      store.clear();
      store.version++;
    }
  }

  static Object field(Object o, String name) {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
      } catch (NoSuchFieldException ignored) {
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalArgumentException("No field '" + name + "' in " + o.getClass().getName());
  }
}
