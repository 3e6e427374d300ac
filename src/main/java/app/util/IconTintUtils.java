/*
 * Tints toolbar icons with one color taken from a color resource. tintToolbar tints the navigation
 * icon, then delegates to tintMenuIcons, which tints each menu item icon and the overflow icon.
 * Every drawable goes through tintDrawable, which wraps it with DrawableCompat and applies the
 * tint.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class IconTintUtils {

    /**
     * color is a color resource id, not a color value; a null context or drawable yields null.
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, int color){
        if(context == null || drawable == null) return null;
        int tintColor = ContextCompat.getColor(context, color);
        // Wrapping lets setTint work on platforms without native drawable tinting, and callers
        // must use the returned drawable rather than the original.
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, tintColor);
        return wrapped;
    }

    /**
     * Only items already in the toolbar's menu are tinted, so the menu must be inflated before
     * this call.
     */
    public static void tintMenuIcons(Context context, Toolbar toolbar, int color) {
        Menu menu = toolbar.getMenu();
        int length = menu.size();
        for (int i = 0; i < length; i++) {
            MenuItem item = menu.getItem(i);
            Drawable drawable = item.getIcon();
            // Items without an icon are left as they are.
            if (drawable != null) {
                item.setIcon(tintDrawable(context, drawable, color));
            }
        }
        // process the overflow icon
        toolbar.setOverflowIcon(tintDrawable(context, toolbar.getOverflowIcon(), color));
    }

    public static void tintToolbar(Context context, Toolbar toolbar, int color){
        Drawable navIcon = toolbar.getNavigationIcon();
        // When the toolbar has no navigation icon, tintDrawable returns null and the toolbar stays
        // without one.
        toolbar.setNavigationIcon(tintDrawable(context, navIcon, color));
        tintMenuIcons(context, toolbar, color);
    }
}
