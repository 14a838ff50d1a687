/*
 * Gives typed access to the views of the activity_about layout and static ways to create one or
 * attach one to an existing view. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_about, and each bind overload ends in ViewDataBinding.bind with the same
 * id. The overloads without a component supply DataBindingUtil.getDefaultComponent(). A subclass
 * passes the found views to the protected constructor, which sets every field once.
 */
package com.obderen.business.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.widget.text.TextMediumBar;
import com.cytaren.widget.view.TileWidget;
import com.obderen.business.user.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TileWidget btnAboutPrivacy;

  @NonNull
  public final TileWidget btnAboutProtocol;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppInfo;

  /**
   * Arguments must arrive in exactly this order. The two TileWidget parameters share a type, so
   * swapping them would still compile but point each tile field at the other tile's view.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TileWidget btnAboutPrivacy, TileWidget btnAboutProtocol, ImageView ivAppIcon,
      TextMediumBar title, Toolbar toolbar, TextView tvAppInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAboutPrivacy = btnAboutPrivacy;
    this.btnAboutProtocol = btnAboutProtocol;
    this.ivAppIcon = ivAppIcon;
    this.title = title;
    this.toolbar = toolbar;
    this.tvAppInfo = tvAppInfo;
  }

  /**
   * With attachToRoot true, the inflated views are added to root. With false, root only lends its
   * layout parameters. A null root leaves the views detached until the caller adds getRoot()
   * somewhere.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
