/*
 * Abstract binding for the book share layout. It holds a cancel text, a recycler list and an
 * empty-state view in final fields, which the constructor sets once. The inflate and bind
 * overloads without a component use the default DataBindingComponent and delegate to the overloads
 * that take one. Those call the base class with the activity_book_share layout id.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.book.R;

public abstract class ActivityBookShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final View vShareEmpty;

  protected ActivityBookShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDialogCancel, RecyclerView shareRecyclerView, View vShareEmpty) {
    // Sets up the base class with the root and the count of observed fields before the three view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogCancel = btnDialogCancel;
    this.shareRecyclerView = shareRecyclerView;
    // The empty-state view is typed only as View, so callers can use only the methods View offers
    // on it.
    this.vShareEmpty = vShareEmpty;
  }

  @NonNull
  public static ActivityBookShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and follows the same path as a caller that passes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_book_share. attachToRoot adds the tree to root only when root is not null.
    return ViewDataBinding.<ActivityBookShareBinding>inflateInternal(inflater, R.layout.activity_book_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivityBookShareBinding>inflateInternal(inflater, R.layout.activity_book_share, null, false, component);
  }

  public static ActivityBookShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds views already inflated from activity_book_share and casts the base result to this
    // type.
    return (ActivityBookShareBinding)bind(component, view, R.layout.activity_book_share);
  }
}
