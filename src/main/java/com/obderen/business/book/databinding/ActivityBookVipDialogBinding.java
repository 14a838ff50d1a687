/*
 * Abstract binding for the book VIP dialog layout. It exposes two image views, a close button and
 * a VIP button, as final fields set in the constructor. Each inflate or bind overload without a
 * component supplies the default DataBindingComponent and calls the overload that takes one. That
 * overload works through the base class with the activity_book_vip_dialog layout id.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.book.R;

public abstract class ActivityBookVipDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDialogClose;

  @NonNull
  public final ImageView btnVipButton;

  protected ActivityBookVipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDialogClose, ImageView btnVipButton) {
    // The base class gets the root and the count of observed fields before the two buttons are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogClose = btnDialogClose;
    this.btnVipButton = btnVipButton;
  }

  @NonNull
  public static ActivityBookVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so this overload behaves like the four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_book_vip_dialog. When root is given and attachToRoot is false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityBookVipDialogBinding>inflateInternal(inflater, R.layout.activity_book_vip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the root view has no parent layout params.
    return ViewDataBinding.<ActivityBookVipDialogBinding>inflateInternal(inflater, R.layout.activity_book_vip_dialog, null, false, component);
  }

  public static ActivityBookVipDialogBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, this binds rather than inflating again, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookVipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's binding for this layout id to the dialog's binding type.
    return (ActivityBookVipDialogBinding)bind(component, view, R.layout.activity_book_vip_dialog);
  }
}
