// Stand-in for Google Analytics' Tracker: hits are logged, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
  private final Map<String, String> params = new HashMap<>();

  Tracker() {}

  public void setScreenName(String screenName) {
    params.put("&cd", screenName);
  }

  public void send(Map<String, String> hit) {
    Map<String, String> merged = new HashMap<>(params);
    merged.putAll(hit);
    Log.d("Tracker", "hit " + merged);
  }
}
