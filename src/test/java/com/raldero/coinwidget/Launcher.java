/*
 * Runs the app under Robolectric as a command-line tool. main runs the single start method through
 * JUnitCore, and start sets up the market server and files, builds the activity, and then runs a
 * loop. Each pass of the loop plays the service start and stop requests the app has made, then
 * advances the main looper. Once the time is up, it prints the visible texts and saves the screen.
 */
package com.raldero.coinwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start command (not a test): Robolectric hosts the app. Starts the Application and the activity
 * named by -Dactivity (default MainActivity) with -Dextras=key=value,... (whole numbers as int), against the local market
 * server (stubs/server, data file -Dmarket) unless -Dcoinwidget.server names one, runs the main looper for
 * -Dseconds (running the services the app starts and stops), prints the texts on screen and writes
 * target/screen.png. -Dfiles names a directory copied into the app's files dir first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

  /**
   * JUnitCore is used so that the Robolectric runner builds the sandbox; each failure's trace is
   * printed and the exit code is 0 on success, 1 otherwise.
   */
  public static void main(String[] args) {
    Result result = new JUnitCore().run(Launcher.class);
    result.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws Exception {
    String name = System.getProperty("activity", "MainActivity");
    // Only classes in the activity package can be named; an unknown name throws
    // ClassNotFoundException and fails the run.
    Class<?> type = Class.forName("com.raldero.coinwidget.activity." + name);
    if (System.getProperty("coinwidget.server") == null) {
      String file = System.getProperty("market", "stubs/server/market.json");
      // The property is set before the activity is built, so the activity runs against this
      // server's address.
      System.setProperty("coinwidget.server", new server.MarketServer(new java.io.File(file)).start());
    }
    if (!System.getProperty("files", "").isEmpty()) {
      org.apache.commons.io.FileUtils.copyDirectory(new java.io.File(System.getProperty("files")), RuntimeEnvironment.getApplication().getFilesDir());
    }
    Intent intent = new Intent();
    // An empty -Dextras splits to one empty string with no '=', which is skipped. For example,
    // id=5,name=abc puts int 5 and string "abc"; the split limit of 2 keeps any later '=' inside
    // the value.
    for (String pair : System.getProperty("extras", "").split(",")) {
      String[] kv = pair.split("=", 2);
      if (kv.length == 2 && kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
      else if (kv.length == 2) intent.putExtra(kv[0], kv[1]);
    }
    Activity activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    // Integer.getInteger reads -Dseconds with a default of 3; the deadline is measured in real
    // wall-clock time.
    long until = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 3);
    Map<String, Service> services = new HashMap<>();
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    // Robolectric only records service start and stop requests, so this loop plays them; within
    // each pass, stop requests are handled before start requests.
    while (System.currentTimeMillis() < until) {
      for (Intent i; (i = app.getNextStoppedService()) != null; ) {
        Service service = services.remove(i.getComponent().getClassName());
        if (service != null) service.onDestroy();
      }
      for (Intent i; (i = app.getNextStartedService()) != null; ) {
        String service = i.getComponent().getClassName();
        if (!services.containsKey(service)) {
          // One instance is kept per class name. It is created on the first start, reused for
          // later starts until a stop removes it, and its onStartCommand always gets flags 0 and
          // startId 1.
          services.put(service, Robolectric.buildService(Class.forName(service).asSubclass(Service.class)).create().get());
        }
        services.get(service).onStartCommand(i, 0, 1);
      }
      // Runs main-looper tasks due within the next 100 ms of Robolectric's clock, then sleeps 100
      // ms of real time so background threads can post their results.
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(100);
    }
    View root = activity.getWindow().getDecorView();
    printTexts(root);
    // The size is raised to at least 1 because createBitmap throws for a width or height of zero,
    // as happens when the window was never laid out.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: target/screen.png");
  }

  private static void printTexts(View view) {
    // A view that is not VISIBLE is skipped together with its whole subtree, so none of its texts
    // print.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
  }
}
