/*
 * Supplies the data binding mapper for this module. Its layout tables are empty, so it binds no
 * layouts itself and lists the base adapters mapper as its only dependency.
 */
package app.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  
  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // The holder class loads on the first lookup. Because its map is empty, every tag yields 0.
    Integer tmpVal = IdLookupHolder.nameToIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // tagRequiredLayouts is empty, so get returns its default 0 for any id and this check never
    // throws. The method then returns null.
    if(tagRequiredLayouts.get(layoutId)>0 && view.getTag()==null){
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error is raised.
    if(views == null || views.length == 0){ return null;  }
    if(tagRequiredLayouts.get(layoutId)>0 && views[0].getTag()==null){
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Sized for exactly the one mapper added below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  private static class IdLookupHolder {
    static final HashMap<String, Integer> nameToIdMap = new HashMap<>(0);
  }
}
