/*
 * Ties the notification setting layout to its typed fields. mapBindings reads the root into slot 0
 * and five id views into slots 1 to 5, six in all, and the private constructor casts them into the
 * parent's fields. No variables are bound, so mDirtyFlags only tracks whether a requested pass has
 * run.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each slot number must agree with the index cast for that view in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.set_time_switch, 2);
    sViewsWithIds.put(R.id.set_time_tile, 3);
    sViewsWithIds.put(R.id.time_text, 4);
    sViewsWithIds.put(R.id.disable_overlay, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, so slots are taken out of
    // sequence: 5, 2, 3, 4, 1.
    super(bindingComponent, root, 0
        , (View) bindings[5]
        , (SwitchCompat) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (MaterialToolbar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      // Nothing is bound here; clearing the flag ends the pass.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts as all ones; the constructor's invalidateAll replaces it with 0x1 straight away.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
