// Stand-in for Realm's io.realm.internal.RealmObjectProxy (implemented only by generated proxies).
package io.realm.internal;

public interface RealmObjectProxy {
  void realm$injectObjectContext();
}
