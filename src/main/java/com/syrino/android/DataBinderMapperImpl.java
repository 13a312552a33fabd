/*
 * Supplies this module's data-binding lookups. BR ids are turned into names through BrIdNames, and
 * layout tags into ids through LayoutIdMap. The base adapters library mapper is returned as the
 * single dependency. Both getDataBinder overloads either throw or return null.
 */
package com.syrino.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databindinglookup.BrIdNames;
import databindinglookup.LayoutIdMap;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Starts empty and nothing in this class fills it, so get falls back to SparseIntArray's default
   * of 0 and the tag checks below are skipped.
   */
  public static final SparseIntArray viewTagFlags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.names.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0 rather than throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpInt = LayoutIdMap.ids.get(tag);
    if (tmpInt == null) {
      return 0;
    }
    return tmpInt;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewTagFlags.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagFlags.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
