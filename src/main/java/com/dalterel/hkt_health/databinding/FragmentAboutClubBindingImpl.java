/*
 * Builds the fragment_about_club binding from three view slots: the root ConstraintLayout at 0,
 * the toolbar at 1 and the WebView at 2. The toolbar and WebView are handed to the parent. With no
 * variables or expressions, the dirty flag only records a pending rebind, which executeBindings
 * clears.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import com.dalterel.hkt_health.R;

public class FragmentAboutClubBindingImpl extends FragmentAboutClubBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    // The fully qualified R names the same com.dalterel.hkt_health.R class imported above.
    sViewsWithIds.put(com.dalterel.hkt_health.R.id.webview, 2);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentAboutClubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 sizes the bindings array for the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentAboutClubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialToolbar) bindings[1]
        , (WebView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the view's plain tag; setRootTag then links this binding to the root so later lookups
    // on that view return it.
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
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
