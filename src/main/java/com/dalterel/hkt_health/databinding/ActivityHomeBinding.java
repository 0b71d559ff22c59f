/*
 * Provides typed ways to create or attach the data-binding object for the activity_home layout.
 * Every inflate and bind overload passes R.layout.activity_home to ViewDataBinding. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). It exposes no view
 * fields or variables, so callers mainly use getRoot() of the result.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {

  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false returns a detached view, so no parent layout
    // parameters are applied.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(View view, Object component) {
    // Reuses the activity_home id so that the binding is attached to a view already inflated from
    // this layout instead of inflating a new one.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
