/*
 * Declares the views of fragment_login_web as public non-null fields for
 * FragmentLoginWebBindingImpl to fill, and provides static inflate and bind methods for that one
 * layout. Each non-deprecated method forwards to a deprecated overload with DataBindingUtil's
 * default component. Those overloads call ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_login_web.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the web login fragment: toolbar, page progress bar and the WebView.
 */
public abstract class FragmentLoginWebBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webview;

  protected FragmentLoginWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, MaterialToolbar toolbar, WebView webview) {
    // _localFieldCount is the number of observable fields the subclass watches;
    // FragmentLoginWebBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  public static FragmentLoginWebBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginWebBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the root is added to the given parent; with false the parent only
    // supplies layout params.
    return ViewDataBinding.<FragmentLoginWebBinding>inflateInternal(inflater, R.layout.fragment_login_web, root, attachToRoot, component);
  }

  public static FragmentLoginWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginWebBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentLoginWebBinding>inflateInternal(inflater, R.layout.fragment_login_web, null, false, component);
  }

  public static FragmentLoginWebBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginWebBinding bind(View view, Object component) {
    // The view must be the root of fragment_login_web for the cast to this type to hold.
    return (FragmentLoginWebBinding)bind(component, view, R.layout.fragment_login_web);
  }
}
