/*
 * Declares fragment_home's views as public, non-null fields and offers static ways to get a
 * binding for that layout, either by inflating it or by attaching to a view already inflated.
 * FragmentHomeBindingImpl supplies the views. The overloads without a component use
 * DataBindingUtil's default component; the deprecated ones take it explicitly.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the home fragment: the toolbar and the container that holds MyStepsFragment.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout myStepFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout myStepFragment, MaterialToolbar toolbar) {
    // _localFieldCount is how many observable fields the concrete binding watches;
    // FragmentHomeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.myStepFragment = myStepFragment;
    this.toolbar = toolbar;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated without a parent, so those layout attributes of the root that need a container are
    // not applied.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(View view, Object component) {
    // The view must be the root of fragment_home, since the cast assumes the binding found belongs
    // to that layout.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
