/*
 * Provides typed fields for the activity_teen_mode_password layout: a RichEditTextLayout from the
 * teen widgets package, TextViews, a title bar and the toolbar. Instances come either from the
 * static inflate overloads, which inflate R.layout.activity_teen_mode_password through
 * ViewDataBinding.inflateInternal, or from bind, which wraps an already inflated root. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.user.R;
import com.obderen.business.user.pages.teen.widgets.RichEditTextLayout;

public abstract class ActivityTeenModePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTeenModePasswordForget;

  /**
   * The field's type requires the layout to use RichEditTextLayout for this view.
   */
  @NonNull
  public final RichEditTextLayout etCodeLogin;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTeenModeContent;

  @NonNull
  public final TextView tvTeenModeTitle;

  /**
   * Parameters follow the alphabetical order of the field names, which is also the order the
   * fields are declared in. A subclass must match this order exactly.
   */
  protected ActivityTeenModePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnTeenModePasswordForget, RichEditTextLayout etCodeLogin,
      TextMediumBar title, Toolbar toolbar, TextView tvTeenModeContent, TextView tvTeenModeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTeenModePasswordForget = btnTeenModePasswordForget;
    this.etCodeLogin = etCodeLogin;
    this.title = title;
    this.toolbar = toolbar;
    this.tvTeenModeContent = tvTeenModeContent;
    this.tvTeenModeTitle = tvTeenModeTitle;
  }

  @NonNull
  public static ActivityTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, the root element takes layout parameters from
   * root but stays unattached, so the caller still has to add it.
   */
  @NonNull
  @Deprecated
  public static ActivityTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModePasswordBinding>inflateInternal(inflater, R.layout.activity_teen_mode_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenModePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenModePasswordBinding>inflateInternal(inflater, R.layout.activity_teen_mode_password, null, false, component);
  }

  public static ActivityTeenModePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is passed through unchanged, and the annotation allows null.
   */
  @Deprecated
  public static ActivityTeenModePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTeenModePasswordBinding)bind(component, view, R.layout.activity_teen_mode_password);
  }
}
