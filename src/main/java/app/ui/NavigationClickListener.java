/*
 * Default toolbar navigation handler that finishes the held activity whenever the navigation
 * button is clicked.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

class NavigationClickListener implements View.OnClickListener {
  final ToolbarConfig config;
  final Activity activity;

  NavigationClickListener(ToolbarConfig config, Activity activity) {
    this.config = config;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
