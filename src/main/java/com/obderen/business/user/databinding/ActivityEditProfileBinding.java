/*
 * Holds the views of activity_edit_profile: an EditText, a title bar with a right-hand TextView,
 * the toolbar, and three further TextViews, two of them named for current and maximum length.
 * Creation goes through the static methods, which pass R.layout.activity_edit_profile to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Those methods substitute
 * DataBindingUtil.getDefaultComponent() when no component is given. Nothing here updates the
 * views; the owner reads the fields and sets their content itself.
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

import com.cytaren.widget.text.TextMediumBar;
import com.obderen.business.user.R;

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContentRemark;

  @NonNull
  public final TextView tvCurrentLength;

  @NonNull
  public final TextView tvMaxLength;

  /**
   * Called by a subclass once the views are found. _localFieldCount is handed to ViewDataBinding,
   * which uses it to size its table of observed fields.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, TextMediumBar title, TextView titleRight, Toolbar toolbar,
      TextView tvContentRemark, TextView tvCurrentLength, TextView tvMaxLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.title = title;
    this.titleRight = titleRight;
    this.toolbar = toolbar;
    this.tvContentRemark = tvContentRemark;
    this.tvCurrentLength = tvCurrentLength;
    this.tvMaxLength = tvMaxLength;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component. The shorter overload above forwards
   * here, so both end in the same inflateInternal call.
   */
  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the lookup returning a binding made for activity_edit_profile, which the
   * layout id argument requests.
   */
  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
