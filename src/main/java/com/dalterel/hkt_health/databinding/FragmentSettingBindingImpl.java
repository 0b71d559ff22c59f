/*
 * Connects the settings layout to one ConfigResponse. The constructor finds the layout's views,
 * passes them to the base class and schedules a first pass. setConfig stores the object and sets a
 * dirty bit. The framework then runs executeBindings, which copies the email and phone strings
 * onto the two support text views. The setters and executeBindings share mDirtyFlags and read and
 * write it only under the instance lock.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.BR;
import com.dalterel.hkt_health.R;
import com.dalterel.hkt_health.base.SettingTileView;
import com.dalterel.hkt_health.webservice.response.ConfigResponse;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds config.tel and config.email to the support texts (tagged binding_1 and binding_2).
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 3 to 19 are views found by id. Slots 0 to 2 are the root and the two tagged views that
   * receive data.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.about_club_tile, 4);
    sViewsWithIds.put(R.id.marketing_info_tile, 5);
    sViewsWithIds.put(R.id.notification_tile, 6);
    sViewsWithIds.put(R.id.unread_dot, 7);
    sViewsWithIds.put(R.id.health_kit_tile, 8);
    sViewsWithIds.put(R.id.language_tile, 9);
    sViewsWithIds.put(R.id.share_tile, 10);
    sViewsWithIds.put(R.id.rate_tile, 11);
    sViewsWithIds.put(R.id.faq, 12);
    sViewsWithIds.put(R.id.share_fb, 13);
    sViewsWithIds.put(R.id.share_ig, 14);
    sViewsWithIds.put(R.id.share_yt, 15);
    sViewsWithIds.put(R.id.tc_text, 16);
    sViewsWithIds.put(R.id.tu_text, 17);
    sViewsWithIds.put(R.id.pp_text, 18);
    sViewsWithIds.put(R.id.tc_version, 19);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills 20 slots, one for each index used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SettingTileView) bindings[4]
        , (SettingTileView) bindings[12]
        , (SettingTileView) bindings[8]
        , (SettingTileView) bindings[9]
        , (SettingTileView) bindings[5]
        , (SettingTileView) bindings[6]
        , (TextView) bindings[18]
        , (SettingTileView) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (SettingTileView) bindings[10]
        , (TextView) bindings[15]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[16]
        , (TextView) bindings[19]
        , (MaterialToolbar) bindings[3]
        , (TextView) bindings[17]
        , (TextView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.supportTel.setTag(null);
    this.supportEmail.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass fills both texts even if setConfig is never
    // called. With no config, both texts are set to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidateAll bit. executeBindings tests 0x3, so this bit alone rebinds both
      // texts.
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
    // Only the config id is accepted; any other id returns false and stores nothing. A value that
    // is not a ConfigResponse throws ClassCastException at the cast.
    if (BR.config == variableId) {
      setConfig((ConfigResponse) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setConfig(@Nullable ConfigResponse Config) {
    this.mConfig = Config;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // requestRebind schedules executeBindings for later instead of binding at once, so several
    // setter calls can share one pass.
    notifyPropertyChanged(BR.config);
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
      // Reading and clearing the bits in one locked step means a setter that runs during the pass
      // sets a new bit and gets another pass, rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String configEmail = null;
    String configTel = null;
    ConfigResponse config = mConfig;

    // Example: after setConfig alone the bits are 0x1, and 0x1 & 0x3 is nonzero, so both getters
    // run.
    if ((dirtyFlags & 0x3L) != 0) {
        if (config != null) {
            configEmail = config.getEmail();
            configTel = config.getTel();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportEmail, configEmail);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportTel, configTel);
    }
  }
  /**
   * All bits start set, so the binding counts as pending until the constructor's invalidateAll
   * narrows them to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): config
      flag 1 (0x2L): null (invalidateAll)
  flag mapping end*/
}
