/*
 * Builds the dialog_nps_survey binding by collecting fourteen view slots: the root
 * ConstraintLayout at 0, and thirteen id-mapped views at 1 through 13. The thirteen go to the
 * parent constructor in its field order. There are no bound variables or expressions, so the dirty
 * flag only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalterel.hkt_health.R;

import per.wsj.library.AndRatingBar;

public class DialogNpsSurveyBindingImpl extends DialogNpsSurveyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Keys are view ids and values are slots in the bindings array. For example, R.id.close_btn maps
   * to 13, which the constructor reads back as the MaterialButton closeBtn.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textView10, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.textView11, 3);
    sViewsWithIds.put(R.id.imageView4, 4);
    sViewsWithIds.put(R.id.linearLayout, 5);
    sViewsWithIds.put(R.id.rate_mark_txt, 6);
    sViewsWithIds.put(R.id.textView17, 7);
    sViewsWithIds.put(R.id.rating_bar, 8);
    sViewsWithIds.put(R.id.feedback_ly, 9);
    sViewsWithIds.put(R.id.feedback_txt, 10);
    sViewsWithIds.put(R.id.give_feedback_etxt, 11);
    sViewsWithIds.put(R.id.submit_btn, 12);
    sViewsWithIds.put(R.id.close_btn, 13);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogNpsSurveyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 covers slot 0 for the root plus slots 1 to 13 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private DialogNpsSurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type found at that id; a mismatch throws ClassCastException
    // while the binding is built.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[13]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (EditText) bindings[11]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[6]
        , (AndRatingBar) bindings[8]
        , (NestedScrollView) bindings[2]
        , (Button) bindings[12]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ends construction with a pending rebind, so hasPendingBindings returns true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits start set, but the constructor's call to invalidateAll replaces them with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
