package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.cytaren.widget.view.SwitchWidget;
import com.cytaren.widget.view.TileWidget;
import com.obderen.business.user.R;

/**
 * Typed handles to the views of R.layout.activity_setting: three switches, the tile rows and the logout button.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnSettingLogout;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvSettingVersion;

  @NonNull
  public final TileWidget uiSettingCamara;

  @NonNull
  public final TileWidget uiSettingClearCache;

  @NonNull
  public final TileWidget uiSettingLogout;

  @NonNull
  public final SwitchWidget uiSettingNotify;

  @NonNull
  public final TileWidget uiSettingPhone;

  @NonNull
  public final SwitchWidget uiSettingRecent;

  @NonNull
  public final SwitchWidget uiSettingRecommend;

  @NonNull
  public final TileWidget uiSettingScribe;

  @NonNull
  public final TileWidget uiSettingStorage;

  @NonNull
  public final TileWidget uiSettingTeenModel;

  @NonNull
  public final TileWidget uiSettingVersion;

  @NonNull
  public final View vSettingVersionUnread;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSettingLogout, TextMediumBar title, Toolbar toolbar, TextView tvClearCache, TextView tvSettingVersion, TileWidget uiSettingCamara, TileWidget uiSettingClearCache, TileWidget uiSettingLogout, SwitchWidget uiSettingNotify, TileWidget uiSettingPhone, SwitchWidget uiSettingRecent, SwitchWidget uiSettingRecommend, TileWidget uiSettingScribe, TileWidget uiSettingStorage, TileWidget uiSettingTeenModel, TileWidget uiSettingVersion, View vSettingVersionUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSettingLogout = btnSettingLogout;
    this.title = title;
    this.toolbar = toolbar;
    this.tvClearCache = tvClearCache;
    this.tvSettingVersion = tvSettingVersion;
    this.uiSettingCamara = uiSettingCamara;
    this.uiSettingClearCache = uiSettingClearCache;
    this.uiSettingLogout = uiSettingLogout;
    this.uiSettingNotify = uiSettingNotify;
    this.uiSettingPhone = uiSettingPhone;
    this.uiSettingRecent = uiSettingRecent;
    this.uiSettingRecommend = uiSettingRecommend;
    this.uiSettingScribe = uiSettingScribe;
    this.uiSettingStorage = uiSettingStorage;
    this.uiSettingTeenModel = uiSettingTeenModel;
    this.uiSettingVersion = uiSettingVersion;
    this.vSettingVersionUnread = vSettingVersionUnread;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_setting layout.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
