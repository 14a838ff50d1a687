/*
 * Abstract binding for the book search screen layout. It holds ten final view fields: the search
 * input and its state icon, the cancel text, the record area with its clear button and tag flow,
 * the hot-search label and tags, the toolbar, and a result container. The constructor assigns each
 * field once from references a subclass passes in. Each inflate or bind overload without a
 * component adds the default DataBindingComponent and forwards to its overload that takes one.
 * That overload reaches the base class with the activity_book_search layout id.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.book.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityBookSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSearchRecordClear;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final FrameLayout flBookSearchContainer;

  @NonNull
  public final ImageView ivSearchStates;

  @NonNull
  public final FrameLayout llSearchRecord;

  @NonNull
  public final TagFlowLayout tagSearchHot;

  @NonNull
  public final TagFlowLayout tagSearchRecord;

  @NonNull
  public final LinearLayout toolbarSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvSearchHot;

  protected ActivityBookSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSearchRecordClear, EditText etSearchInput, FrameLayout flBookSearchContainer,
      ImageView ivSearchStates, FrameLayout llSearchRecord, TagFlowLayout tagSearchHot,
      TagFlowLayout tagSearchRecord, LinearLayout toolbarSearch, TextView tvSearchCancel,
      TextView tvSearchHot) {
    // Sets up the base class with the root and the count of observed local fields before the ten
    // view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is stored as passed. The subclass is responsible for handing in the view that
    // matches each field.
    this.btnSearchRecordClear = btnSearchRecordClear;
    this.etSearchInput = etSearchInput;
    this.flBookSearchContainer = flBookSearchContainer;
    this.ivSearchStates = ivSearchStates;
    this.llSearchRecord = llSearchRecord;
    this.tagSearchHot = tagSearchHot;
    this.tagSearchRecord = tagSearchRecord;
    this.toolbarSearch = toolbarSearch;
    this.tvSearchCancel = tvSearchCancel;
    this.tvSearchHot = tvSearchHot;
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so that plain callers and callers with a custom component share
    // one inflate path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_book_search. A null root means no layout params come from a parent,
    // whatever attachToRoot is set to.
    return ViewDataBinding.<ActivityBookSearchBinding>inflateInternal(inflater, R.layout.activity_book_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null root and attachToRoot false. The caller adds the
    // returned root view to a parent itself.
    return ViewDataBinding.<ActivityBookSearchBinding>inflateInternal(inflater, R.layout.activity_book_search, null, false, component);
  }

  public static ActivityBookSearchBinding bind(@NonNull View view) {
    // Binds views already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call works from the layout id, and the result is cast to this abstract type.
    return (ActivityBookSearchBinding)bind(component, view, R.layout.activity_book_search);
  }
}
