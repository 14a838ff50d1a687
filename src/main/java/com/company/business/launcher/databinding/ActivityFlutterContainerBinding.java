package com.company.business.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.company.business.launcher.R;

/**
 * Typed holder for activity_flutter_container: the frame that hosts the Flutter page fragment.
 * Each field is final and set once in the constructor.
 */
public abstract class ActivityFlutterContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentContainer;

  protected ActivityFlutterContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
  }

  @NonNull
  public static ActivityFlutterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlutterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlutterContainerBinding>inflateInternal(inflater, R.layout.activity_flutter_container, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlutterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlutterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlutterContainerBinding>inflateInternal(inflater, R.layout.activity_flutter_container, null, false, component);
  }

  public static ActivityFlutterContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlutterContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_flutter_container layout.
    return (ActivityFlutterContainerBinding)bind(component, view, R.layout.activity_flutter_container);
  }
}
