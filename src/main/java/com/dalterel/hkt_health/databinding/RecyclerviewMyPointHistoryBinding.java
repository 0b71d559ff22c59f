/*
 * Abstract binding for the points-history row layout. It exposes the row's three text views and
 * stores two bindable values: the point entry shown and the view model that receives taps. The
 * subclass implements the setters and writes the entry into the views. The static helpers inflate
 * the layout or attach to an existing view.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.dalterel.hkt_health.app.home.my_point_profile.MyPointViewModel;
import com.dalterel.hkt_health.webservice.response.MyPointResponse;

/**
 * Binding for one points-history row: title, date and points of point; a tap on the row goes to
 * viewModel.
 */
public abstract class RecyclerviewMyPointHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView title;

  /**
   * The subclass reads this field when binding and again when the row is tapped. getPoint returns
   * whatever was last set, including null.
   */
  @Bindable
  protected MyPointResponse mPoint;

  @Bindable
  protected MyPointViewModel mViewModel;

  protected RecyclerviewMyPointHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, TextView points, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.points = points;
    this.title = title;
  }

  /**
   * Implementations store the entry and schedule a rebind of the title, date and points views.
   */
  public abstract void setPoint(@Nullable MyPointResponse point);

  @Nullable
  public MyPointResponse getPoint() {
    return mPoint;
  }

  /**
   * Setting this value alone changes no view in the subclass; the new model is used from the next
   * tap on.
   */
  public abstract void setViewModel(@Nullable MyPointViewModel viewModel);

  @Nullable
  public MyPointViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the row to root. The default component is used.
   */
  public static RecyclerviewMyPointHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewMyPointHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<RecyclerviewMyPointHistoryBinding>inflateInternal(inflater, R.layout.recyclerview_my_point_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned row.
   */
  public static RecyclerviewMyPointHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewMyPointHistoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<RecyclerviewMyPointHistoryBinding>inflateInternal(inflater, R.layout.recyclerview_my_point_history, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout, using the default component.
   */
  public static RecyclerviewMyPointHistoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewMyPointHistoryBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from recyclerview_my_point_history.
    return (RecyclerviewMyPointHistoryBinding)bind(component, view, R.layout.recyclerview_my_point_history);
  }
}
