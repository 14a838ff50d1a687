package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.image.widget.ImageAsyncView;
import com.cytaren.widget.view.SwitchWidget;
import com.cytaren.widget.view.TileText;
import com.cytaren.widget.view.TileWidget;
import com.obderen.business.user.R;
import com.obderen.business.user.pages.mine.widgets.UserMateView;
import com.obderen.business.user.pages.mine.widgets.UserPropertyView;
import com.obderen.business.user.pages.mine.widgets.UserVIPView;

/**
 * Typed handles to the views of R.layout.fragment_user, the Mine tab.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnUserMessage;

  @NonNull
  public final ImageView btnUserSetting;

  @NonNull
  public final ImageView btnUserSign;

  @NonNull
  public final ImageView btnUserTask;

  @NonNull
  public final ImageView iconMineVip;

  @NonNull
  public final ImageView ivUserMessageUnread;

  @NonNull
  public final ImageAsyncView ivUserPicture;

  @NonNull
  public final ImageView ivUserSex;

  @NonNull
  public final UserMateView llUserProfile;

  @NonNull
  public final SwitchWidget sbUserDarkMode;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TileWidget uiUserAbout;

  @NonNull
  public final TileText uiUserBookRecord;

  @NonNull
  public final TileText uiUserBookStyle;

  @NonNull
  public final TileText uiUserCoupon;

  @NonNull
  public final TileWidget uiUserFeedback;

  @NonNull
  public final UserPropertyView uiUserProperty;

  @NonNull
  public final TileWidget uiUserService;

  @NonNull
  public final UserVIPView uiUserVip;

  @NonNull
  public final TileText uiUserWriter;

  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnUserMessage, ImageView btnUserSetting, ImageView btnUserSign, ImageView btnUserTask, ImageView iconMineVip, ImageView ivUserMessageUnread, ImageAsyncView ivUserPicture, ImageView ivUserSex, UserMateView llUserProfile, SwitchWidget sbUserDarkMode, TextView tvUserId, TextView tvUserName, TileWidget uiUserAbout, TileText uiUserBookRecord, TileText uiUserBookStyle, TileText uiUserCoupon, TileWidget uiUserFeedback, UserPropertyView uiUserProperty, TileWidget uiUserService, UserVIPView uiUserVip, TileText uiUserWriter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUserMessage = btnUserMessage;
    this.btnUserSetting = btnUserSetting;
    this.btnUserSign = btnUserSign;
    this.btnUserTask = btnUserTask;
    this.iconMineVip = iconMineVip;
    this.ivUserMessageUnread = ivUserMessageUnread;
    this.ivUserPicture = ivUserPicture;
    this.ivUserSex = ivUserSex;
    this.llUserProfile = llUserProfile;
    this.sbUserDarkMode = sbUserDarkMode;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.uiUserAbout = uiUserAbout;
    this.uiUserBookRecord = uiUserBookRecord;
    this.uiUserBookStyle = uiUserBookStyle;
    this.uiUserCoupon = uiUserCoupon;
    this.uiUserFeedback = uiUserFeedback;
    this.uiUserProperty = uiUserProperty;
    this.uiUserService = uiUserService;
    this.uiUserVip = uiUserVip;
    this.uiUserWriter = uiUserWriter;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_user layout.
   */
  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
