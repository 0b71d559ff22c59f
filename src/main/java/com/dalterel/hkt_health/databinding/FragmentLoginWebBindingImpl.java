/*
 * Hands fragment_login_web's toolbar, progress bar and WebView, found by id, to
 * FragmentLoginWebBinding. No data is bound, so the dirty flags only track whether a scheduled
 * pass has run.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.google.android.material.appbar.MaterialToolbar;

public class FragmentLoginWebBindingImpl extends FragmentLoginWebBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Toolbar 1, progress bar 2, WebView 3 and the root 0 make 4 slots in all, matching the size
   * passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.webview, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentLoginWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentLoginWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Progress bar, toolbar, WebView is the superclass's order; each cast must use the slot given
    // above, or a view of the wrong type is cast and fails.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[2]
        , (MaterialToolbar) bindings[1]
        , (WebView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value makes hasPendingBindings true until executeBindings runs and clears it.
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
    // No observable fields are registered (0 is passed to super), so no rebind is ever requested
    // from here.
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
