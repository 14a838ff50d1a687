package com.company.business.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.company.business.launcher.R;
import com.cytaren.image.widget.ImageAsyncView;

/**
 * Typed holder for activity_promote_text: book cover, name, author, tags and the read button.
 * Each field is final and set once in the constructor.
 */
public abstract class ActivityPromoteTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBookLook;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookTags;

  @NonNull
  public final ImageAsyncView uiBookCover;

  protected ActivityPromoteTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBookLook, TextView tvBookAuthor, TextView tvBookName, TextView tvBookTags, ImageAsyncView uiBookCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBookLook = btnBookLook;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvBookTags = tvBookTags;
    this.uiBookCover = uiBookCover;
  }

  @NonNull
  public static ActivityPromoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPromoteTextBinding>inflateInternal(inflater, R.layout.activity_promote_text, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromoteTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromoteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPromoteTextBinding>inflateInternal(inflater, R.layout.activity_promote_text, null, false, component);
  }

  public static ActivityPromoteTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromoteTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_promote_text layout.
    return (ActivityPromoteTextBinding)bind(component, view, R.layout.activity_promote_text);
  }
}
