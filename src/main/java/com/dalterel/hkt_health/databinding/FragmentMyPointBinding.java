/*
 * Declares the typed view handles and the user variable for the my-point layout, plus the static
 * factories that inflate or bind it. Each overload without a component supplies DataBindingUtil's
 * default component and forwards to its deprecated twin. That twin hands
 * R.layout.fragment_my_point to inflateInternal or bind. setUser and the view lookup come from the
 * subclass.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterel.hkt_health.R;
import com.dalterel.hkt_health.webservice.response.UserResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the my-point profile: collapsing app bar with the user's tier, name and points, the
 * redeem button and the history list. It holds one bindable UserResponse variable.
 */
public abstract class FragmentMyPointBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarContainer;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final LinearLayout totalPointSection;

  @Bindable
  protected UserResponse mUser;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the six views are stored
   * as passed.
   */
  protected FragmentMyPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarContainer, Button btnRedeem, RecyclerView recyclerView,
      MaterialToolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      LinearLayout totalPointSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarContainer = appbarContainer;
    this.btnRedeem = btnRedeem;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.totalPointSection = totalPointSection;
  }

  /**
   * Implementations must store the value in mUser so that getUser returns it.
   */
  public abstract void setUser(@Nullable UserResponse user);

  @Nullable
  public UserResponse getUser() {
    return mUser;
  }

  public static FragmentMyPointBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPointBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMyPointBinding>inflateInternal(inflater, R.layout.fragment_my_point, root, attachToRoot, component);
  }

  public static FragmentMyPointBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPointBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent the root view comes back detached, with no parent layout parameters applied.
    return ViewDataBinding.<FragmentMyPointBinding>inflateInternal(inflater, R.layout.fragment_my_point, null, false, component);
  }

  public static FragmentMyPointBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPointBinding bind(View view, Object component) {
    // Casts the result, which only holds for a view inflated from fragment_my_point.
    return (FragmentMyPointBinding)bind(component, view, R.layout.fragment_my_point);
  }
}
