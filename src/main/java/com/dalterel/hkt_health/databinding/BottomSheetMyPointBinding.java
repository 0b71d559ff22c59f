/*
 * Typed access to the bottom_sheet_my_point layout, holding its two buttons as final fields that
 * the implementation fills from the mapped views. Every inflate and bind overload goes through
 * ViewDataBinding with R.layout.bottom_sheet_my_point. The short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;

public abstract class BottomSheetMyPointBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the mapped views, which the implementation keys by
   * R.id.btn_check_history.
   */
  @NonNull
  public final Button btnCheckHistory;

  /**
   * Filled from slot 2, keyed by R.id.btn_close in the implementation.
   */
  @NonNull
  public final Button btnClose;

  protected BottomSheetMyPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCheckHistory, Button btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckHistory = btnCheckHistory;
    this.btnClose = btnClose;
  }

  public static BottomSheetMyPointBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMyPointBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<BottomSheetMyPointBinding>inflateInternal(inflater, R.layout.bottom_sheet_my_point, root, attachToRoot, component);
  }

  public static BottomSheetMyPointBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMyPointBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<BottomSheetMyPointBinding>inflateInternal(inflater, R.layout.bottom_sheet_my_point, null, false, component);
  }

  public static BottomSheetMyPointBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMyPointBinding bind(View view, Object component) {
    return (BottomSheetMyPointBinding)bind(component, view, R.layout.bottom_sheet_my_point);
  }
}
