/*
 * Names the core module's data-binding variables for the merged mapper. It inflates no layouts, so
 * both getDataBinder overloads return null and getLayoutId returns 0 for any tag.
 * convertBrIdToString reads a static table that is built the first time InnerBrLookup is used.
 * collectDependencies sends the merged mapper on to the base adapters mapper.
 */
package com.dalterel.core;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The core module has no layouts of its own, so it binds nothing; it only names its BR ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 6 is not in the table, so SparseArray.get returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "config");
      sKeys.put(2, "item");
      sKeys.put(3, "point");
      sKeys.put(4, "popup");
      sKeys.put(5, "user");
      sKeys.put(6, "viewModel");
    }
  }
}
