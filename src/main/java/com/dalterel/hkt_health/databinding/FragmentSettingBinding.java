/*
 * Holds the nineteen typed views of the settings layout and the config variable, plus static
 * factories that inflate fragment_setting or bind an inflated view. All but the toolbar are
 * SettingTileView tiles or TextViews. Overloads without a component supply DataBindingUtil's
 * default component and forward to the deprecated ones. A subclass implements setConfig and passes
 * the views in.
 */
package com.dalterel.hkt_health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.R;
import com.dalterel.hkt_health.base.SettingTileView;
import com.dalterel.hkt_health.webservice.response.ConfigResponse;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for the settings menu: the tiles, the unread badge, the support, social and legal links
 * and the version text. The config variable fills the support phone number and email address.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * SettingTileView is the app's own view type from its base package.
   */
  @NonNull
  public final SettingTileView aboutClubTile;

  @NonNull
  public final SettingTileView faq;

  @NonNull
  public final SettingTileView healthKitTile;

  @NonNull
  public final SettingTileView languageTile;

  @NonNull
  public final SettingTileView marketingInfoTile;

  @NonNull
  public final SettingTileView notificationTile;

  @NonNull
  public final TextView ppText;

  @NonNull
  public final SettingTileView rateTile;

  @NonNull
  public final TextView shareFb;

  @NonNull
  public final TextView shareIg;

  @NonNull
  public final SettingTileView shareTile;

  @NonNull
  public final TextView shareYt;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView supportTel;

  @NonNull
  public final TextView tcText;

  @NonNull
  public final TextView tcVersion;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tuText;

  @NonNull
  public final TextView unreadDot;

  @Bindable
  protected ConfigResponse mConfig;

  /**
   * The nineteen views arrive in alphabetical order of field name, and a subclass must keep that
   * order.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingTileView aboutClubTile, SettingTileView faq, SettingTileView healthKitTile,
      SettingTileView languageTile, SettingTileView marketingInfoTile,
      SettingTileView notificationTile, TextView ppText, SettingTileView rateTile, TextView shareFb,
      TextView shareIg, SettingTileView shareTile, TextView shareYt, TextView supportEmail,
      TextView supportTel, TextView tcText, TextView tcVersion, MaterialToolbar toolbar,
      TextView tuText, TextView unreadDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutClubTile = aboutClubTile;
    this.faq = faq;
    this.healthKitTile = healthKitTile;
    this.languageTile = languageTile;
    this.marketingInfoTile = marketingInfoTile;
    this.notificationTile = notificationTile;
    this.ppText = ppText;
    this.rateTile = rateTile;
    this.shareFb = shareFb;
    this.shareIg = shareIg;
    this.shareTile = shareTile;
    this.shareYt = shareYt;
    this.supportEmail = supportEmail;
    this.supportTel = supportTel;
    this.tcText = tcText;
    this.tcVersion = tcVersion;
    this.toolbar = toolbar;
    this.tuText = tuText;
    this.unreadDot = unreadDot;
  }

  /**
   * Implementations must store the value in mConfig for getConfig to return it.
   */
  public abstract void setConfig(@Nullable ConfigResponse config);

  @Nullable
  public ConfigResponse getConfig() {
    // Returns the stored config, which may be null.
    return mConfig;
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the root view is returned detached.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(View view) {
    // Fills in the default component; the deprecated overload looks up the binding and casts it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from fragment_setting.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
