/*
 * Holds the typed views of the notification setting layout and the static factories that inflate
 * or bind it. The layout declares no variables, so the fields below are the whole surface.
 * Overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which pass R.layout.fragment_notification to ViewDataBinding.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the notification setting fragment: push switch, reminder time tile and its overlay.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {
  /**
   * Typed only as View, so the cast in the subclass accepts whatever view carries this id.
   */
  @NonNull
  public final View disableOverlay;

  @NonNull
  public final SwitchCompat setTimeSwitch;

  @NonNull
  public final LinearLayout setTimeTile;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views arrive in alphabetical order of field name, the same order the subclass passes them.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View disableOverlay, SwitchCompat setTimeSwitch, LinearLayout setTimeTile, TextView timeText,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableOverlay = disableOverlay;
    this.setTimeSwitch = setTimeSwitch;
    this.setTimeTile = setTimeTile;
    this.timeText = timeText;
    this.toolbar = toolbar;
  }

  public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }

  public static FragmentNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the view is returned detached.
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
  }

  public static FragmentNotificationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBinding bind(View view, Object component) {
    // The cast only holds for a view inflated from fragment_notification.
    return (FragmentNotificationBinding)bind(component, view, R.layout.fragment_notification);
  }
}
