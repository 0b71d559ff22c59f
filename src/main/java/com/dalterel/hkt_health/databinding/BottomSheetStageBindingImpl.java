/*
 * Fills a stage bottom sheet from one PopupResponse. setPopup stores the popup and marks it dirty,
 * requestRebind schedules a pass, and executeBindings reads the title and button list and writes
 * them to three views. The constructor finds the views through sViewsWithIds and hands them to the
 * base class by array index. It then calls invalidateAll, so the first pass runs even before any
 * popup is set. mDirtyFlags, guarded by this object's lock, records what changed since the last
 * pass.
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

import com.dalterel.hkt_health.BR;
import com.dalterel.hkt_health.R;
import com.dalterel.hkt_health.webservice.response.PopupResponse;

import java.util.List;

/**
 * Binds popup.messageTitle to the title and the first two buttons' titles to the top and bottom
 * buttons; the bottom button shows only when a second button exists. The layout's views carry ids,
 * not binding tags, so they are mapped by id.
 */
public class BottomSheetStageBindingImpl extends BottomSheetStageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Each id maps to a slot in the array that mapBindings fills, and slot 0 is the root, so the
   * array needs 4 slots. The casts in the private constructor rely on these slot numbers, so
   * changing a number here means changing it there too.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.popup_title, 1);
    sViewsWithIds.put(R.id.top_btn, 2);
    sViewsWithIds.put(R.id.bottom_btn, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public BottomSheetStageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BottomSheetStageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields: nothing in the layout is watched for changes, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (TextView) bindings[1]
        , (Button) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 lies inside the 0x3 mask in executeBindings, so a full rebind writes all four values
      // even with no popup set, leaving null texts and a hidden bottom button.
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
    if (BR.popup == variableId) {
      // A variable of another type throws ClassCastException here rather than being ignored.
      setPopup((PopupResponse) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setPopup(@Nullable PopupResponse Popup) {
    this.mPopup = Popup;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.popup);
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
      // Reading and clearing the flags under one lock means a setPopup arriving during this pass
      // keeps its flag for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String popupMessageTitle = null;
    List<PopupResponse.Button> popupButtons = null;
    PopupResponse.Button popupButtons0 = null;
    PopupResponse.Button popupButtons1 = null;
    String popupButtons0MessageBtnTitle = null;
    String popupButtons1MessageBtnTitle = null;
    int popupButtons1ViewVISIBLEViewGONE = 0;
    PopupResponse popup = mPopup;

    if ((dirtyFlags & 0x3L) != 0) {
        if (popup != null) {
            popupMessageTitle = popup.getMessageTitle();
            popupButtons = popup.getButtons();
        }
        // getFromList gives null for a null list or an index past its end.
        popupButtons0 = getFromList(popupButtons, 0);
        popupButtons1 = getFromList(popupButtons, 1);
        if (popupButtons0 != null) {
            popupButtons0MessageBtnTitle = popupButtons0.getMessageBtnTitle();
        }
        if (popupButtons1 != null) {
            popupButtons1MessageBtnTitle = popupButtons1.getMessageBtnTitle();
        }
        // Example: a popup with one button puts that title on the top button, while the bottom
        // button gets null text and GONE. With three buttons only the first two are shown.
        popupButtons1ViewVISIBLEViewGONE = popupButtons1 != null ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomBtn, popupButtons1MessageBtnTitle);
        this.bottomBtn.setVisibility(popupButtons1ViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.popupTitle, popupMessageTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topBtn, popupButtons0MessageBtnTitle);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): popup
      flag 1 (0x2L): null (invalidateAll)
  flag mapping end*/
}
