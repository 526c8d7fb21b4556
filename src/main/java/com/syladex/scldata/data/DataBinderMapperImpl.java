package com.syladex.scldata.data;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper for this module that holds no layouts of its own. Both getDataBinder
 * overloads return null after the tag check, convertBrIdToString returns null, and getLayoutId
 * finds nothing in its empty map. collectDependencies lists the two mappers that the data binding
 * library also consults.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The array is empty, so get returns 0 for every id and neither tag check ever throws.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(2);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.dalradex.mychart.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (tagRequiredIds.get(layoutId) > 0) {
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
      }

    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int internalId) {
    // Guards against a null or empty array before view[0] is read.
    if (view == null || view.length == 0) {
        return null;
    }

      if (tagRequiredIds.get(internalId) > 0) {
        if (view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
      }

    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, meaning no layout; because the map is empty, every tag does.
    if (tag == null) {
        return 0;
    }

    Integer tmpVal = LayoutIdHolder.lookupMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The nested holder class is loaded and its map created only on the first lookup that reaches
   * it.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> lookupMap = new HashMap<String, Integer>(0);
  }
}
