/*
 * Declares fragment_marketing_info's views as public non-null fields, set once through the
 * protected constructor, and provides static inflate and bind methods tied to that layout. Callers
 * without a component get DataBindingUtil's default one; the deprecated overloads take it as an
 * Object.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the marketing information fragment: toolbar and the notification list.
 */
public abstract class FragmentMarketingInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewMarketingInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  protected FragmentMarketingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewMarketingInfo, MaterialToolbar toolbar) {
    // The recycler view and toolbar are stored as given, so a subclass must pass them in this
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewMarketingInfo = recyclerViewMarketingInfo;
    this.toolbar = toolbar;
  }

  public static FragmentMarketingInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketingInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_marketing_info and returns its binding typed as this class;
    // attachToRoot decides whether the root joins the given parent.
    return ViewDataBinding.<FragmentMarketingInfoBinding>inflateInternal(inflater, R.layout.fragment_marketing_info, root, attachToRoot, component);
  }

  public static FragmentMarketingInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketingInfoBinding inflate(LayoutInflater inflater, Object component) {
    // Parentless inflate: those layout attributes of the root that depend on a parent are not
    // applied.
    return ViewDataBinding.<FragmentMarketingInfoBinding>inflateInternal(inflater, R.layout.fragment_marketing_info, null, false, component);
  }

  public static FragmentMarketingInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMarketingInfoBinding bind(View view, Object component) {
    // The view must be the root of fragment_marketing_info; bind returns the binding for it, cast
    // to this type.
    return (FragmentMarketingInfoBinding)bind(component, view, R.layout.fragment_marketing_info);
  }
}
