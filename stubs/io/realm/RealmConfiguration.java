// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory store.
package io.realm;

public class RealmConfiguration {
  final String name;
  final long schemaVersion;

  RealmConfiguration(String name, long schemaVersion) {
    this.name = name;
    this.schemaVersion = schemaVersion;
  }

  public static class Builder {
    private String name = "default.realm";
    private long schemaVersion;

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder schemaVersion(long schemaVersion) {
      this.schemaVersion = schemaVersion;
      return this;
    }

    public RealmConfiguration build() {
      return new RealmConfiguration(name, schemaVersion);
    }
  }
}
