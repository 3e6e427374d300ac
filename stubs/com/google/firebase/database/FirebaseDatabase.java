// Stand-in for Firebase Realtime Database's FirebaseDatabase: the entry to the in-memory tree.
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) instance = new FirebaseDatabase();
    return instance;
  }

  public DatabaseReference getReference() {
    return new DatabaseReference(Collections.<String>emptyList());
  }

  // The tree is in this process, so there is no connection to open or close.
  public void goOnline() {}

  public void goOffline() {}
}
