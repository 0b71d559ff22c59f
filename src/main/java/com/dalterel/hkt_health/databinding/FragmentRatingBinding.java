/*
 * Holds the ten typed views of the rating layout, plus static factories that inflate
 * fragment_rating or bind an inflated view. Overloads without a component supply DataBindingUtil's
 * default component and forward to the deprecated ones, which call ViewDataBinding. With no
 * variables, any change to these views is made through the public fields.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

import per.wsj.library.AndRatingBar;

/**
 * Binding for the rate-our-app screen: the rating form (normal state) and the thank-you texts
 * (submit state). No variables.
 */
public abstract class FragmentRatingBinding extends ViewDataBinding {
  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final LinearLayout feedbackSection;

  @NonNull
  public final LinearLayout normalState;

  @NonNull
  public final TextView rateDisplayText;

  /**
   * AndRatingBar comes from the per.wsj library, not the platform RatingBar.
   */
  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final LinearLayout submitState;

  @NonNull
  public final TextView thankYouMessage;

  @NonNull
  public final TextView thankYouTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views arrive in alphabetical order of field name, and the subclass must pass them in that
   * order.
   */
  protected FragmentRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText feedbackEditText, LinearLayout feedbackSection, LinearLayout normalState,
      TextView rateDisplayText, AndRatingBar ratingBar, Button submitBtn, LinearLayout submitState,
      TextView thankYouMessage, TextView thankYouTitle, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackEditText = feedbackEditText;
    this.feedbackSection = feedbackSection;
    this.normalState = normalState;
    this.rateDisplayText = rateDisplayText;
    this.ratingBar = ratingBar;
    this.submitBtn = submitBtn;
    this.submitState = submitState;
    this.thankYouMessage = thankYouMessage;
    this.thankYouTitle = thankYouTitle;
    this.toolbar = toolbar;
  }

  public static FragmentRatingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRatingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentRatingBinding>inflateInternal(inflater, R.layout.fragment_rating, root, attachToRoot, component);
  }

  public static FragmentRatingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRatingBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the root view is returned detached.
    return ViewDataBinding.<FragmentRatingBinding>inflateInternal(inflater, R.layout.fragment_rating, null, false, component);
  }

  public static FragmentRatingBinding bind(View view) {
    // Fills in the default component; the deprecated overload does the lookup and cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRatingBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from fragment_rating.
    return (FragmentRatingBinding)bind(component, view, R.layout.fragment_rating);
  }
}
