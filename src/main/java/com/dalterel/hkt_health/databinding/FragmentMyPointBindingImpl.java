/*
 * Fills the my-point header from a UserResponse. setUser stores the user, sets a dirty bit and
 * asks for a rebind; executeBindings later reads tier, name and points and hands them to three
 * binding adapters. mapBindings builds ten slots: the root at 0, the tagged views at 1 to 3 and
 * the id views at 4 to 9. Bit 0x1 of mDirtyFlags marks a new user and bit 0x2 a full invalidation;
 * either one runs the same update.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterel.hkt_health.BR;
import com.dalterel.hkt_health.R;
import com.dalterel.hkt_health.webservice.response.UserResponse;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds the user's tier image (tierImg), name and points (formatNumber) to the views without ids
 * tagged binding_1..binding_3.
 */
public class FragmentMyPointBindingImpl extends FragmentMyPointBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id views start at slot 4 because slots 1 to 3 hold the tagged views, and the casts in the
   * private constructor depend on these numbers.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar_container, 4);
    sViewsWithIds.put(R.id.toolbar_layout, 5);
    sViewsWithIds.put(R.id.total_point_section, 6);
    sViewsWithIds.put(R.id.btn_redeem, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.recycler_view, 9);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  public FragmentMyPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentMyPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[4]
        , (Button) bindings[7]
        , (RecyclerView) bindings[9]
        , (MaterialToolbar) bindings[8]
        , (CollapsingToolbarLayout) bindings[5]
        , (LinearLayout) bindings[6]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the invalidate-all bit is set, yet executeBindings still rereads the user because it
      // tests the mask 0x3.
      mDirtyFlags = 0x2L;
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
    // Only BR.user is accepted, and any other id returns false. A non-null value that is not a
    // UserResponse makes the cast throw.
    if (BR.user == variableId) {
      setUser((UserResponse) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setUser(@Nullable UserResponse User) {
    this.mUser = User;
    synchronized(this) {
      // Set under the same lock that executeBindings uses to read and clear the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy then clear, so a setUser arriving during this pass sets a fresh bit and queues
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String userClubTier = null;
    String userName = null;
    Integer userPoints = null;
    UserResponse user = mUser;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null user all three values stay null and are still passed on. For example,
        // setUser(null) gives flags 0x1, the mask matches, and the views get a null tier, name and
        // points.
        if (user != null) {
            userClubTier = user.getClubTier();
            userName = user.getName();
            userPoints = user.getPoints();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        com.dalterel.hkt_health.utility.DataBindingAdapterKt.tierImgDisplay(this.mboundView1, userClubTier);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userName);
        com.dalterel.hkt_health.utility.DataBindingAdapterKt.formatNumber(this.mboundView3, userPoints);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
