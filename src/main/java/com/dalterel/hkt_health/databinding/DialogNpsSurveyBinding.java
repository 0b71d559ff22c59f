/*
 * Typed access to the dialog_nps_survey layout, exposing thirteen of its views as final fields.
 * These are the rating bar, the feedback input and its LinearLayout, the labels, the scroll view,
 * and the submit and close buttons. The constructor takes them in alphabetical order of field
 * name, and the implementation must match that order when it passes mapped views by slot. The
 * inflate and bind overloads go through ViewDataBinding with R.layout.dialog_nps_survey; the short
 * forms use the default component.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalterel.hkt_health.R;

import per.wsj.library.AndRatingBar;

public abstract class DialogNpsSurveyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeBtn;

  /**
   * LinearLayout filled from slot 9, keyed by R.id.feedback_ly.
   */
  @NonNull
  public final LinearLayout feedbackLy;

  @NonNull
  public final TextView feedbackTxt;

  /**
   * Text input filled from slot 11 of the mapped views.
   */
  @NonNull
  public final EditText giveFeedbackEtxt;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView rateMarkTxt;

  /**
   * Rating bar type from the per.wsj.library package, filled from slot 8.
   */
  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView17;

  /**
   * Parameters must arrive in this order. The implementation passes bindings[13], [9], [10], [11],
   * [4], [5], [6], [8], [2], [12], [1], [3] and [7] to match them.
   */
  protected DialogNpsSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton closeBtn, LinearLayout feedbackLy, TextView feedbackTxt,
      EditText giveFeedbackEtxt, ImageView imageView4, LinearLayout linearLayout,
      TextView rateMarkTxt, AndRatingBar ratingBar, NestedScrollView scrollView, Button submitBtn,
      TextView textView10, TextView textView11, TextView textView17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.feedbackLy = feedbackLy;
    this.feedbackTxt = feedbackTxt;
    this.giveFeedbackEtxt = giveFeedbackEtxt;
    this.imageView4 = imageView4;
    this.linearLayout = linearLayout;
    this.rateMarkTxt = rateMarkTxt;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView17 = textView17;
  }

  public static DialogNpsSurveyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNpsSurveyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passes this layout's id to the library inflater; attachToRoot decides whether root becomes
    // the parent.
    return ViewDataBinding.<DialogNpsSurveyBinding>inflateInternal(inflater, R.layout.dialog_nps_survey, root, attachToRoot, component);
  }

  public static DialogNpsSurveyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNpsSurveyBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogNpsSurveyBinding>inflateInternal(inflater, R.layout.dialog_nps_survey, null, false, component);
  }

  public static DialogNpsSurveyBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNpsSurveyBinding bind(View view, Object component) {
    return (DialogNpsSurveyBinding)bind(component, view, R.layout.dialog_nps_survey);
  }
}
