/*
 * Typed access to the bottom_sheet_stage layout: two buttons and a title TextView as final fields,
 * plus one bindable PopupResponse variable. Callers set the variable through the abstract
 * setPopup, which a subclass implements, and read it back with getPopup. The inflate and bind
 * overloads all go through ViewDataBinding with R.layout.bottom_sheet_stage.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.dalterel.hkt_health.webservice.response.PopupResponse;

public abstract class BottomSheetStageBinding extends ViewDataBinding {
  @NonNull
  public final Button bottomBtn;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final Button topBtn;

  @Bindable
  protected PopupResponse mPopup;

  protected BottomSheetStageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bottomBtn, TextView popupTitle, Button topBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.popupTitle = popupTitle;
    this.topBtn = topBtn;
  }

  public abstract void setPopup(@Nullable PopupResponse popup);

  /**
   * Returns the field directly, so the result is null before any popup has been stored.
   */
  @Nullable
  public PopupResponse getPopup() {
    return mPopup;
  }

  public static BottomSheetStageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetStageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<BottomSheetStageBinding>inflateInternal(inflater, R.layout.bottom_sheet_stage, root, attachToRoot, component);
  }

  public static BottomSheetStageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetStageBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<BottomSheetStageBinding>inflateInternal(inflater, R.layout.bottom_sheet_stage, null, false, component);
  }

  public static BottomSheetStageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetStageBinding bind(View view, Object component) {
    return (BottomSheetStageBinding)bind(component, view, R.layout.bottom_sheet_stage);
  }
}
