/*
 * Concrete binding for one points-history row. The constructor finds the four views by their
 * binding tags, creates one click listener and marks everything dirty. setPoint and setViewModel
 * record their values and dirty bits. executeBindings turns the entry's title, timestamp and point
 * count into view content. On a tap, the listener passes the current entry to the view model.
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
import com.dalterel.hkt_health.app.home.my_point_profile.MyPointViewModel;
import com.dalterel.hkt_health.webservice.response.MyPointResponse;

/**
 * Binds point.title, point.createdAt (my_point_date) and point.points; a tap on the row calls
 * viewModel.onPointHistoryClick(point).
 */
public class RecyclerviewMyPointHistoryBindingImpl extends RecyclerviewMyPointHistoryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because every view is reached through its binding tag, not an id. The bindings array has
   * 4 slots, with the root at 0.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * The row's tap. It is a plain listener calling _internalCallbackOnClick, in place of the
   * generated callback class.
   */
  @NonNull
  private final View.OnClickListener mCallback1;

  public RecyclerviewMyPointHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecyclerviewMyPointHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    this.date.setTag(null);
    this.points.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so the first pass has a listener to attach.
    mCallback1 = callbackArg_0 -> _internalCallbackOnClick(1, callbackArg_0);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone attaches the listener. Because the views test 0x5, this bit also refills the
      // title, date and points.
      mDirtyFlags = 0x4L;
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
    if (BR.point == variableId) {
      setPoint((MyPointResponse) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((MyPointViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setPoint(@Nullable MyPointResponse Point) {
    this.mPoint = Point;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.point);
    super.requestRebind();
  }

  public void setViewModel(@Nullable MyPointViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: setViewModel alone leaves the bits at 0x2. 0x2 & 0x5 and 0x2 & 0x4 are zero, so
      // the pass changes no view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String pointTitle = null;
    Long pointCreatedAt = null;
    Integer pointPoints = null;
    String pointPointsText = null;
    MyPointResponse point = mPoint;

    // Runs when the entry changed (0x1) or after invalidateAll (0x4). A null entry leaves every
    // value null, which clears all three views.
    if ((dirtyFlags & 0x5L) != 0) {
        if (point != null) {
            pointTitle = point.getTitle();
            pointCreatedAt = point.getCreatedAt();
            pointPoints = point.getPoints();
        }
        // point.points == null ? null : String.valueOf(point.points)
        pointPointsText = pointPoints == null ? null : String.valueOf(pointPoints);
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // myPointDate receives the raw timestamp, including null, and formats it into the date
        // view.
        com.dalterel.hkt_health.utility.DataBindingAdapterKt.myPointDate(this.date, pointCreatedAt);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.points, pointPointsText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, pointTitle);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Reads the fields at tap time, so a reused row reports its current entry. sourceId is not
    // checked because the row has only one callback.
    MyPointResponse point = mPoint;
    MyPointViewModel viewModel = mViewModel;
    // A tap is ignored while either the view model or the entry is null.
    if (viewModel != null && point != null) {
      viewModel.onPointHistoryClick(point);
    }
  }
  /**
   * All bits stay set until the constructor's invalidateAll sets 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): point
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null (invalidateAll)
  flag mapping end*/
}
