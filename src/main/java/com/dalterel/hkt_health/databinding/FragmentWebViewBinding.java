/*
 * Abstract binding that holds the toolbar and WebView of fragment_web_view. Its static helpers
 * either inflate that layout or attach to a view already inflated from it, and return the subclass
 * the framework builds.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the web page screen: a toolbar over a WebView. No variables.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webview;

  /**
   * The local field count tells the base class how many observable fields to watch.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar toolbar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters.
   */
  public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through to the framework in place of the default one.
   */
  @Deprecated
  public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view itself.
   */
  public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentWebViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from fragment_web_view.
    return (FragmentWebViewBinding)bind(component, view, R.layout.fragment_web_view);
  }
}
