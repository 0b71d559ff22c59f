/*
 * Typed access to the fragment_about_club layout, holding its MaterialToolbar and WebView as final
 * fields set by the constructor. Each inflate and bind overload goes through ViewDataBinding with
 * R.layout.fragment_about_club. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalterel.hkt_health.R;

public abstract class FragmentAboutClubBinding extends ViewDataBinding {
  /**
   * Toolbar filled from slot 1, keyed by R.id.toolbar in the implementation.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * WebView filled from slot 2 of the mapped views, keyed by R.id.webview in the implementation.
   */
  @NonNull
  public final WebView webview;

  protected FragmentAboutClubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  public static FragmentAboutClubBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutClubBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAboutClubBinding>inflateInternal(inflater, R.layout.fragment_about_club, root, attachToRoot, component);
  }

  public static FragmentAboutClubBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutClubBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with attachToRoot false gives a detached view for the caller to place.
    return ViewDataBinding.<FragmentAboutClubBinding>inflateInternal(inflater, R.layout.fragment_about_club, null, false, component);
  }

  public static FragmentAboutClubBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutClubBinding bind(View view, Object component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (FragmentAboutClubBinding)bind(component, view, R.layout.fragment_about_club);
  }
}
