/*
 * Concrete binding for one marketing notification row. The constructor finds the four views by
 * their binding tags, creates one click listener and marks everything dirty. Each setter records
 * its value and a dirty bit. executeBindings copies the item's fields into the views. The listener
 * reads the current item and view model only when the row is tapped.
 */
package com.dalterel.hkt_health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.BR;
import com.dalterel.hkt_health.app.home.setting.marketing_info.MarketingInfoViewModel;
import com.dalterel.hkt_health.webservice.response.NotificationListResponse;

/**
 * Binds item.image (glideImg), item.title and item.createdAt (notification_date); a tap on the row
 * calls viewModel.gotoMarketDetail(item.actionValue, item.id, item.title).
 */
public class RecyclerviewMarketingInfoBindingImpl extends RecyclerviewMarketingInfoBinding {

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

  public RecyclerviewMarketingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecyclerviewMarketingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    this.date.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so the first pass has a listener to attach.
    mCallback1 = callbackArg_0 -> _internalCallbackOnClick(1, callbackArg_0);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit that attaches the listener. Because the views test 0x5, this bit also
      // refills all three views.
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
    if (BR.item == variableId) {
      setItem((NotificationListResponse) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((MarketingInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setItem(@Nullable NotificationListResponse Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  public void setViewModel(@Nullable MarketingInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: setViewModel alone leaves the bits at 0x2. Both 0x2 & 0x5 and 0x2 & 0x4 are zero,
      // so the pass changes no view.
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
    String itemImage = null;
    String itemTitle = null;
    Long itemCreatedAt = null;
    NotificationListResponse item = mItem;

    // Runs when the item changed (0x1) or after invalidateAll (0x4). A null item leaves all three
    // values null, which clears the views.
    if ((dirtyFlags & 0x5L) != 0) {
        if (item != null) {
            itemImage = item.getImage();
            itemTitle = item.getTitle();
            itemCreatedAt = item.getCreatedAt();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // The date and image adapters receive the raw timestamp and image string, including null.
        com.dalterel.hkt_health.utility.DataBindingAdapterKt.notificationDate(this.date, itemCreatedAt);
        com.dalterel.hkt_health.utility.DataBindingAdapterKt.glideImg(this.image, itemImage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Reads the fields at tap time, so a row reused for a new item opens that item without a new
    // listener. sourceId is not checked because the row has only one callback.
    NotificationListResponse item = mItem;
    MarketingInfoViewModel viewModel = mViewModel;
    // gotoMarketDetail takes non-null strings and marks the row read by id.
    if (viewModel != null && item != null) {
      // Nothing happens if either the view model or the item is null.
      String itemActionValue = item.getActionValue();
      String itemTitle = item.getTitle();
      // A null action value or title becomes an empty string. The id is passed through unchanged.
      viewModel.gotoMarketDetail(itemActionValue != null ? itemActionValue : "", item.getId(),
          itemTitle != null ? itemTitle : "");
    }
  }
  /**
   * All bits stay set until the constructor's invalidateAll sets 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null (invalidateAll)
  flag mapping end*/
}
