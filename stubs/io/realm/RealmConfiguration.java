// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory store.
package io.realm;

/**
 * schemaVersion is ignored; only the name picks a store.
 */
public class RealmConfiguration {
  final String name;

  RealmConfiguration(String name) {
    this.name = name;
  }

  public static class Builder {
    private String name = "default.realm";

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder schemaVersion(long schemaVersion) {
      return this;
    }

    public RealmConfiguration build() {
      return new RealmConfiguration(name);
    }
  }
}
