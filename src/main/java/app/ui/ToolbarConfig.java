/*
 * Configures an AppCompat Toolbar in one pass from values collected by a chained Builder. Callers
 * get a Builder, call its setters, then call apply(toolbar), which runs the private constructor.
 * That constructor does all the work and keeps no instance state. It sets the title, subtitle,
 * navigation icon and click handler, menu listener, inflated menu and item visibility, and finally
 * applies tinting. A static flag, separate from this flow, is written by setEnabled and read by
 * isEnabled.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.util.IconTintUtils;

@SuppressWarnings("WeakerAccess")
public class
ToolbarConfig {
    
  private static boolean enabled = true;
  
  /**
   * Decides for each menu item id whether that item stays visible after inflation.
   */
  public static interface MenuItemFilter {
    boolean shouldShowItem(int menuItemId);
  }

  public static final class Builder {
    private Activity activity;
    private int menuResId;
    /**
     * If left unset it stays 0, which the constructor turns into the default back icon. Pass -1 to
     * leave the toolbar's icon unchanged.
     */
    private int navigationIconResId;
    private View.OnClickListener navigationClickListener;
    private MenuItemFilter menuItemFilter;
    /**
     * -1 means no title resource. menuResId and styleResId instead use 0 as their skip value.
     */
    private int titleResId = -1;
    private String title;
    private String subtitle;
    private boolean hideNavigation;
    private Toolbar.OnMenuItemClickListener menuItemClickListener;
    private int styleResId;

    public Builder(Activity activity){
      this.activity = activity;
    }

    public Builder setStyleResId(int styleResId) {
      this.styleResId = styleResId;
      return this;
    }

    public Builder setNavigationOnClickListener(View.OnClickListener navigationClickListener) {
      this.navigationClickListener = navigationClickListener;
      return this;
    }

    public Builder setMenuItemClickListener(Toolbar.OnMenuItemClickListener menuItemClickListener) {
      this.menuItemClickListener = menuItemClickListener;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setHideNavigation(boolean hideNavigation) {
      this.hideNavigation = hideNavigation;
      return this;
    }
    
    /**
     * Each call configures the toolbar right away and returns a new ToolbarConfig, so one builder
     * can be applied to several toolbars.
     */
    public ToolbarConfig apply(Toolbar toolbar){
      return new ToolbarConfig(this, toolbar);
    }

    public Builder setMenuResId(int menuResId) {
      this.menuResId = menuResId;
      return this;
    }

    public Builder setNavigationIconResId(int navigationIconResId) {
      this.navigationIconResId = navigationIconResId;
      return this;
    }

    public Builder setTitleResId(int titleResId) {
      this.titleResId = titleResId;
      return this;
    }
  }

  private ToolbarConfig(final Builder builder, Toolbar toolbar) {
    // unpack
    final Activity activity = builder.activity;
    final int menuResId = builder.menuResId;
    final int navigationIconResId = builder.navigationIconResId;
    final int styleResId = builder.styleResId;
    final int titleResId = builder.titleResId;
    final boolean hideNavigation = builder.hideNavigation;
    final String title = builder.title;
    final String subtitle = builder.subtitle;
    final View.OnClickListener navigationClickListener = builder.navigationClickListener;
    final Toolbar.OnMenuItemClickListener menuItemClickListener = builder.menuItemClickListener;
    final MenuItemFilter menuItemFilter = builder.menuItemFilter;
    // set title
    if(!TextUtils.isEmpty(title)){
      toolbar.setTitle(title);
    } else if(titleResId != -1){
      toolbar.setTitle(titleResId);
    }
    // Called even when subtitle is null.
    toolbar.setSubtitle(subtitle);
    // set navigation; -1 means no icon, 0 means the default back icon
    if(navigationIconResId != -1){
      toolbar.setNavigationIcon(navigationIconResId == 0 ? DrawableIds.abc_ic_ab_back_material : navigationIconResId);
    }
    // hideNavigation skips only the click handler. The icon above is still set according to
    // navigationIconResId.
    if(!hideNavigation){
      if(navigationClickListener == null){
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, activity));
      } else {
        toolbar.setNavigationOnClickListener(navigationClickListener);
      }
    }
    if(menuItemClickListener != null){
      toolbar.setOnMenuItemClickListener(menuItemClickListener);
    }
    if(menuResId != 0){
      toolbar.inflateMenu(menuResId);
    }
    // Runs after inflateMenu so the filter sees the inflated items. Each item is set visible or
    // hidden by the filter's answer.
    if(menuItemFilter != null){
      Menu menu = toolbar.getMenu();
      for (int i = 0, n = menu.size(); i < n; i++) {
        MenuItem item = menu.getItem(i);
        item.setVisible(menuItemFilter.shouldShowItem(item.getItemId()));
      }
    }
    // Tinting runs last, once the navigation icon and menu are in place.
    if(styleResId != 0){
      IconTintUtils.tintToolbar(activity, toolbar, styleResId);
    }
  }

  public static Builder builder(Activity activity) {
    return new Builder(activity);
  }

  public static void setEnabled(boolean enabled) {
    ToolbarConfig.enabled = enabled;
  }

  public static boolean isEnabled(){
    return enabled;
  }
}
