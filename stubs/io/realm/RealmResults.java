// Stand-in for Realm's io.realm.RealmResults: a live list, re-run when its store has changed.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
  private final RealmQuery<E> query;
  private List<E> rows;
  private int version = -1;

  RealmResults(RealmQuery<E> query) {
    this.query = query;
  }

  private List<E> rows() {
    if (version != query.store.version) {
      version = query.store.version;
      rows = query.run();
    }
    return rows;
  }

  @Override
  public E get(int index) {
    return rows().get(index);
  }

  @Override
  public int size() {
    return rows().size();
  }
}
