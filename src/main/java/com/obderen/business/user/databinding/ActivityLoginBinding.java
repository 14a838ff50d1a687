package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextCountdownView;
import com.obderen.business.user.R;
import com.obderen.business.user.widget.UserProtocolWidget;

/**
 * Typed handles to the views of R.layout.activity_login: the mobile and code inputs, the countdown send button, the login buttons and the protocol widget.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUserLogin;

  @NonNull
  public final TextView btnUserQqLogin;

  @NonNull
  public final TextView btnUserWxLogin;

  @NonNull
  public final EditText etUserLoginCode;

  @NonNull
  public final EditText etUserLoginMobile;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextCountdownView tvUserLoginSendCode;

  @NonNull
  public final UserProtocolWidget uiLoginProtocol;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUserLogin, TextView btnUserQqLogin, TextView btnUserWxLogin, EditText etUserLoginCode, EditText etUserLoginMobile, Toolbar toolbar, TextCountdownView tvUserLoginSendCode, UserProtocolWidget uiLoginProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUserLogin = btnUserLogin;
    this.btnUserQqLogin = btnUserQqLogin;
    this.btnUserWxLogin = btnUserWxLogin;
    this.etUserLoginCode = etUserLoginCode;
    this.etUserLoginMobile = etUserLoginMobile;
    this.toolbar = toolbar;
    this.tvUserLoginSendCode = tvUserLoginSendCode;
    this.uiLoginProtocol = uiLoginProtocol;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_login layout.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
