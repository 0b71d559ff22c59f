/*
 * Connects one onboarding page layout to its binding. mapBindings collects the root at slot 0 and
 * five id views at slots 1 to 5, and the private constructor casts them into the parent's fields.
 * No variables exist, so the dirty flag only records a pending pass, and running that pass clears
 * it.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalterel.hkt_health.R;

public class FragmentOnBoardPageBindingImpl extends FragmentOnBoardPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 5 go to animation, title, content, start and skip; the constructor's casts rely on
   * these numbers.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card_img, 1);
    sViewsWithIds.put(R.id.card_title, 2);
    sViewsWithIds.put(R.id.card_content, 3);
    sViewsWithIds.put(R.id.start_btn, 4);
    sViewsWithIds.put(R.id.skip_btn, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentOnBoardPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentOnBoardPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, hence slots 3, 1, 2, 5, 4.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (LottieAnimationView) bindings[1]
        , (TextView) bindings[2]
        , (Button) bindings[5]
        , (Button) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's layout tag once mapping has read it.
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
  /**
   * Replaced by 0x1 as soon as the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
