/*
 * Abstract binding for the marketing notification row layout. It exposes the row's three views and
 * stores two bindable values: the notification shown and the view model that handles taps. The
 * subclass implements the setters and fills the views. The static helpers inflate the layout or
 * attach to a view already inflated from it.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.dalterel.hkt_health.app.home.setting.marketing_info.MarketingInfoViewModel;
import com.dalterel.hkt_health.webservice.response.NotificationListResponse;

/**
 * Binding for one marketing notification row: image, title and date of item; a tap on the row goes
 * to viewModel.
 */
public abstract class RecyclerviewMarketingInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * The subclass reads this field when binding and again when the row is tapped. getItem returns
   * whatever was last set, including null.
   */
  @Bindable
  protected NotificationListResponse mItem;

  @Bindable
  protected MarketingInfoViewModel mViewModel;

  protected RecyclerviewMarketingInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.image = image;
    this.title = title;
  }

  /**
   * Implementations store the item and schedule a rebind of the date, image and title views.
   */
  public abstract void setItem(@Nullable NotificationListResponse item);

  @Nullable
  public NotificationListResponse getItem() {
    return mItem;
  }

  /**
   * Setting this value alone changes no view in the subclass; the new model is used from the next
   * tap on.
   */
  public abstract void setViewModel(@Nullable MarketingInfoViewModel viewModel);

  @Nullable
  public MarketingInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the row to root. The default component is used.
   */
  public static RecyclerviewMarketingInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewMarketingInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<RecyclerviewMarketingInfoBinding>inflateInternal(inflater, R.layout.recyclerview_marketing_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller, typically a list adapter, must attach the returned
   * row.
   */
  public static RecyclerviewMarketingInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewMarketingInfoBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<RecyclerviewMarketingInfoBinding>inflateInternal(inflater, R.layout.recyclerview_marketing_info, null, false, component);
  }

  /**
   * Wraps a row view already inflated from this layout, using the default component.
   */
  public static RecyclerviewMarketingInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewMarketingInfoBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from recyclerview_marketing_info.
    return (RecyclerviewMarketingInfoBinding)bind(component, view, R.layout.recyclerview_marketing_info);
  }
}
