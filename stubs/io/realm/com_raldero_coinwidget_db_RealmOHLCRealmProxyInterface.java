// Stand-in for the proxy interface Realm's annotation processor generates for RealmOHLC.
package io.realm;

public interface com_raldero_coinwidget_db_RealmOHLCRealmProxyInterface {
  long realmGet$date();
  double realmGet$open();
  double realmGet$high();
  double realmGet$low();
  double realmGet$close();
  double realmGet$volume();
  void realmSet$date(long value);
  void realmSet$open(double value);
  void realmSet$high(double value);
  void realmSet$low(double value);
  void realmSet$close(double value);
  void realmSet$volume(double value);
}
