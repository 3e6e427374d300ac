// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

@SuppressWarnings("unchecked")
public class DataBindingUtil {
  private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

  /** No default component is ever set in this app. */
  public static DataBindingComponent getDefaultComponent() {
    return null;
  }

  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    return bindAdded(getDefaultComponent(), content, 0, layoutId);
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
  }

  static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
      DataBindingComponent component) {
    boolean attach = attachToParent && parent != null;
    int start = attach ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    return attach ? bindAdded(component, parent, start, layoutId) : bind(component, view, layoutId);
  }

  /** Binds the root view(s) added to parent from index start on. */
  private static <T extends ViewDataBinding> T bindAdded(DataBindingComponent component, ViewGroup parent, int start, int layoutId) {
    int count = parent.getChildCount() - start;
    if (count == 1) return bind(component, parent.getChildAt(start), layoutId);
    View[] views = new View[count];
    for (int i = 0; i < count; i++) views[i] = parent.getChildAt(start + i);
    return (T) MAPPER.getDataBinder(component, views, layoutId);
  }

  static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
    return (T) MAPPER.getDataBinder(component, root, layoutId);
  }

  public static <T extends ViewDataBinding> T bind(View root) {
    T binding = getBinding(root);
    if (binding != null) return binding;
    Object tag = root.getTag();
    int layoutId = tag instanceof String ? MAPPER.getLayoutId((String) tag) : 0;
    if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    return bind(getDefaultComponent(), root, layoutId);
  }

  public static <T extends ViewDataBinding> T getBinding(View view) {
    // Reads the plain tag, where this stub's setRootTag stores the binding. The library keeps the
    // binding under the keyed tag R.id.dataBinding, leaving the plain tag free.
    Object tag = view.getTag();
    return tag instanceof ViewDataBinding ? (T) tag : null;
  }

  /** The binding of view or of its nearest ancestor that has one. */
  public static <T extends ViewDataBinding> T findBinding(View view) {
    // Unlike the library, this walk does not stop at an unbound root tagged layout/..._0 and keeps
    // climbing to ancestors.
    while (view != null) {
      T binding = getBinding(view);
      if (binding != null) return binding;
      ViewParent parent = view.getParent();
      view = parent instanceof View ? (View) parent : null;
    }
    return null;
  }
}
