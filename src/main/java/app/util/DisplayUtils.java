/*
 * Static display helpers for density, dp-to-pixel conversion and the full physical screen size,
 * read through the context's window manager or resources. getScreenSize uses real metrics on API
 * 17 and later, which include the system bars. On older versions it calls raw size getters on
 * Display by reflection. It returns null if that fails or the context is null.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplayUtils {

    public static float getDensity(Context context){
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.density;
    }

    public static int dp2px(Context context, float dpVal)
    {
        if(context == null) return 0;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 1.5 gives 15.0 + 0.5 = 15.5, cast to 15, and 3dp gives 4.5 +
        // 0.5 = 5.0, cast to 5. A null context gives 0.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Point getScreenSize(Context context) {
        if(context == null) return null;
        // getRealMetrics exists only from API 17, so older versions take the reflection path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = getRealDisplayMetrics(context);
            return new Point(metrics.widthPixels, metrics.heightPixels);
        } else {
            WindowManager windowManager = getWindowManager(context);
            Display display = windowManager.getDefaultDisplay();
            try {
                // hidden raw size getters on older platforms
                Method mGetRawWidth = Display.class.getMethod("getRawWidth");
                Method mGetRawHeight = Display.class.getMethod("getRawHeight");
                // invoke returns a boxed Integer that is unboxed here. Any lookup or invocation
                // failure goes to the catch, and the method then falls through to return null.
                int width = (Integer) mGetRawWidth.invoke(display);
                int height = (Integer) mGetRawHeight.invoke(display);
                return new Point(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager(context);
        // getMetrics reports the area available to the app, which can exclude system decorations,
        // unlike getRealMetrics used by getScreenSize.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static DisplayMetrics getRealDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager(context);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    private static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
