/*
 * Holds the five typed views of one onboarding page, plus static factories that inflate
 * fragment_on_board_page or bind an inflated view. Overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated ones. The subclass supplies
 * the views from its mapped array.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalterel.hkt_health.R;

/**
 * Binding for one onboarding page: a Lottie animation, title, text, and the start (next) and skip
 * buttons. No variables.
 */
public abstract class FragmentOnBoardPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardContent;

  @NonNull
  public final LottieAnimationView cardImg;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final Button startBtn;

  /**
   * Views come in alphabetical order of field name, so the start button comes last even though its
   * slot number is lower than skip's.
   */
  protected FragmentOnBoardPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardContent, LottieAnimationView cardImg, TextView cardTitle, Button skipBtn,
      Button startBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardImg = cardImg;
    this.cardTitle = cardTitle;
    this.skipBtn = skipBtn;
    this.startBtn = startBtn;
  }

  public static FragmentOnBoardPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentOnBoardPageBinding>inflateInternal(inflater, R.layout.fragment_on_board_page, root, attachToRoot, component);
  }

  public static FragmentOnBoardPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardPageBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent the view comes back detached, so no parent layout parameters apply.
    return ViewDataBinding.<FragmentOnBoardPageBinding>inflateInternal(inflater, R.layout.fragment_on_board_page, null, false, component);
  }

  public static FragmentOnBoardPageBinding bind(View view) {
    // Uses the default component, then leaves the lookup and cast to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnBoardPageBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from fragment_on_board_page.
    return (FragmentOnBoardPageBinding)bind(component, view, R.layout.fragment_on_board_page);
  }
}
