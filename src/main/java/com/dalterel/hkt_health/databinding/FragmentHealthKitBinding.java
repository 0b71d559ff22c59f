/*
 * Typed access to the fragment_health_kit layout, holding five views as final fields: a CardView,
 * an ImageView, two TextViews and a Button. The constructor stores them in alphabetical field
 * order. Every inflate and bind overload goes through ViewDataBinding with
 * R.layout.fragment_health_kit, and the short forms supply DataBindingUtil.getDefaultComponent().
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;

public abstract class FragmentHealthKitBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardContent;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CardView introduceCard;

  @NonNull
  public final Button startBtn;

  /**
   * Fields are assigned one to one from the parameters. A subclass must pass views in this order,
   * cardContent first and startBtn last.
   */
  protected FragmentHealthKitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardContent, ImageView cardImg, TextView cardTitle, CardView introduceCard,
      Button startBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardImg = cardImg;
    this.cardTitle = cardTitle;
    this.introduceCard = introduceCard;
    this.startBtn = startBtn;
  }

  public static FragmentHealthKitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthKitBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentHealthKitBinding>inflateInternal(inflater, R.layout.fragment_health_kit, root, attachToRoot, component);
  }

  public static FragmentHealthKitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthKitBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a view hierarchy.
    return ViewDataBinding.<FragmentHealthKitBinding>inflateInternal(inflater, R.layout.fragment_health_kit, null, false, component);
  }

  public static FragmentHealthKitBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthKitBinding bind(View view, Object component) {
    return (FragmentHealthKitBinding)bind(component, view, R.layout.fragment_health_kit);
  }
}
