package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** STAND-IN for databinding-adapters' mapper (not served here): that library binds no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper
{
    @Override public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) { return null; }

    @Override public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) { return null; }

    @Override public int getLayoutId(String tag) { return 0; }

    @Override public String convertBrIdToString(int id) { return id == 0 ? "_all" : null; }
}
