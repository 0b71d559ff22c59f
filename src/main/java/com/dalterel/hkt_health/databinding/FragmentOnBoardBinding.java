/*
 * Exposes the onboarding layout's single view, its pager, plus static factories that inflate
 * fragment_on_board or bind an inflated view to this type. Overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalterel.hkt_health.R;

/**
 * Binding for the onboarding screen: the pager that shows the onboarding pages.
 */
public abstract class FragmentOnBoardBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes the pager cast from slot 1 of its mapped array.
   */
  protected FragmentOnBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public static FragmentOnBoardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentOnBoardBinding>inflateInternal(inflater, R.layout.fragment_on_board, root, attachToRoot, component);
  }

  public static FragmentOnBoardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardBinding inflate(LayoutInflater inflater, Object component) {
    // Returns the view detached, with no parent.
    return ViewDataBinding.<FragmentOnBoardBinding>inflateInternal(inflater, R.layout.fragment_on_board, null, false, component);
  }

  public static FragmentOnBoardBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardBinding bind(View view, Object component) {
    // The cast only holds for a view inflated from fragment_on_board.
    return (FragmentOnBoardBinding)bind(component, view, R.layout.fragment_on_board);
  }
}
