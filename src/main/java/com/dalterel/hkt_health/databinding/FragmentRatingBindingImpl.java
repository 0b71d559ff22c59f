/*
 * Connects the rating layout to its binding. mapBindings collects the root at slot 0 and ten id
 * views at slots 1 to 10, and the private constructor casts them into the parent's fields. No
 * variables or observable fields exist, so executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

import per.wsj.library.AndRatingBar;

public class FragmentRatingBindingImpl extends FragmentRatingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers must match the indexes cast in the private constructor. Adding a view means a new
   * slot here, a larger count in mapBindings and a new cast.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.normal_state, 2);
    sViewsWithIds.put(R.id.rate_display_text, 3);
    sViewsWithIds.put(R.id.rating_bar, 4);
    sViewsWithIds.put(R.id.feedback_section, 5);
    sViewsWithIds.put(R.id.feedback_edit_text, 6);
    sViewsWithIds.put(R.id.submit_btn, 7);
    sViewsWithIds.put(R.id.submit_state, 8);
    sViewsWithIds.put(R.id.thank_you_title, 9);
    sViewsWithIds.put(R.id.thank_you_message, 10);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the root plus the ten id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's alphabetical parameter order, so slots are taken out of sequence,
    // starting at 6 for the feedback field.
    super(bindingComponent, root, 0
        , (EditText) bindings[6]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        , (AndRatingBar) bindings[4]
        , (Button) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (MaterialToolbar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Queues the first pass; until it runs, hasPendingBindings returns true.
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
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
