// Stands in for the data-binding runtime (androidx.databinding:databinding-runtime).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
  private final View root;
  /** The binding that includes this one; it runs this one's bindings with its own. */
  private ViewDataBinding containing;

  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.root = root;
  }

  public View getRoot() {
    return root;
  }

  public abstract boolean hasPendingBindings();

  public abstract void invalidateAll();

  protected abstract void executeBindings();

  /** Marks view as this binding's root, for DataBindingUtil.getBinding/findBinding. */
  protected void setRootTag(View view) {
    view.setTag(this);
  }

  protected void setContainedBinding(ViewDataBinding binding) {
    if (binding != null) binding.containing = this;
  }

  /** Rebinds at once, through the including binding if any. */
  protected void requestRebind() {
    if (containing != null) containing.requestRebind();
    else executePendingBindings();
  }

  public void executePendingBindings() {
    if (containing != null) containing.executePendingBindings();
    else executeBindingsOn(this);
  }

  protected static void executeBindingsOn(ViewDataBinding other) {
    if (other.hasPendingBindings()) other.executeBindings();
  }

  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
      boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
  }

  /**
   * Collects the views of a layout by slot: the root (tag layout/..._0) in slot 0, views tagged binding_N in
   * slot N, views whose id is in viewsWithIds in the mapped slot, and the bindings of included layouts.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
    String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
    int slot = isRoot && tag.startsWith("layout/") ? 0
        : tag.startsWith("binding_") ? Integer.parseInt(tag.substring(8))
        : viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
    if (slot >= 0 && bindings[slot] == null) bindings[slot] = view;
    if (!(view instanceof ViewGroup)) return;
    ViewGroup group = (ViewGroup) view;
    String[] layouts = slot >= 0 && includes != null ? includes.layouts[slot] : null;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      int k = layouts == null ? -1 : layouts.length - 1;
      while (k >= 0 && !("layout/" + layouts[k] + "_0").equals(child.getTag())) k--;
      if (k >= 0) {
        bindings[includes.indexes[slot][k]] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[slot][k]);
      } else {
        mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
      }
    }
  }

  /** The layouts included under each slot: their names, the slots of their bindings and their layout ids. */
  public static class IncludedLayouts {
    final String[][] layouts;
    final int[][] indexes;
    final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      layouts = new String[bindingCount][];
      indexes = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.layouts[index] = layouts;
      this.indexes[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
