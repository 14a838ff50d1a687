/*
 * Exposes the views of the activity_bind layout as final fields: two EditText fields, a
 * TextCountdownView, a TextView and the toolbar. Callers get an instance either by inflating the
 * layout or by binding an existing root view. Every path resolves to ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_bind. The fields are filled only by the
 * constructor, so they refer to the same views for the binding's lifetime.
 */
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

public abstract class ActivityBindBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUserBind;

  @NonNull
  public final EditText etUserBindCode;

  @NonNull
  public final EditText etUserBindMobile;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextCountdownView tvUserBindSendCode;

  /**
   * The two EditText parameters are told apart only by their position. A subclass that swapped
   * them would silently exchange what etUserBindCode and etUserBindMobile refer to.
   */
  protected ActivityBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUserBind, EditText etUserBindCode, EditText etUserBindMobile, Toolbar toolbar,
      TextCountdownView tvUserBindSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUserBind = btnUserBind;
    this.etUserBindCode = etUserBindCode;
    this.etUserBindMobile = etUserBindMobile;
    this.toolbar = toolbar;
    this.tvUserBindSendCode = tvUserBindSendCode;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, with a null root and attachToRoot false. Layout parameters
   * on the root element are therefore not resolved against a container.
   */
  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindBinding>inflateInternal(inflater, R.layout.activity_bind, null, false, component);
  }

  /**
   * Only the default component is added here. The view is expected to be the root of an
   * activity_bind inflation.
   */
  public static ActivityBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindBinding)bind(component, view, R.layout.activity_bind);
  }
}
