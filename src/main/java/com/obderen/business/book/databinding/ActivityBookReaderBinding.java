/*
 * Exposes the ten id'd views of R.layout.activity_book_reader, among them the overlay app bar, the
 * TextPager, the BookCatalogLayout, loading and toast widgets and a banner container. Static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind overloads
 * wrap a root that was inflated already; each is keyed on the reader layout id. The protected
 * constructor alone sets the final fields, so the views a binding returns stay the same for its
 * lifetime.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.company.business.text.widget.TextLoading;
import com.company.business.text.widget.TextOverlayAppBar;
import com.company.business.text.widget.TextOverlayLayout;
import com.company.business.text.widget.TextStateView;
import com.company.business.text.widget.TextToast;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.catalog.BookCatalogLayout;
import com.obderen.component.text.pager.TextPager;

public abstract class ActivityBookReaderBinding extends ViewDataBinding {
  @NonNull
  public final TextOverlayAppBar appbar;

  @NonNull
  public final FrameLayout bannerPagerContainer;

  @NonNull
  public final ConstraintLayout bgParentNovel;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final TextStateView tvBookStatus;

  @NonNull
  public final BookCatalogLayout vBookCatalog;

  @NonNull
  public final TextLoading vBookLoading;

  @NonNull
  public final TextOverlayLayout vBookOverlay;

  @NonNull
  public final TextPager vBookPage;

  @NonNull
  public final TextToast vBookToast;

  /**
   * Parameters follow alphabetical field order rather than layout order, so a subclass has to pass
   * each view from its mapped slot into the matching position.
   */
  protected ActivityBookReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextOverlayAppBar appbar, FrameLayout bannerPagerContainer, ConstraintLayout bgParentNovel,
      ImageView ivBookCover, TextStateView tvBookStatus, BookCatalogLayout vBookCatalog,
      TextLoading vBookLoading, TextOverlayLayout vBookOverlay, TextPager vBookPage,
      TextToast vBookToast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bannerPagerContainer = bannerPagerContainer;
    this.bgParentNovel = bgParentNovel;
    this.ivBookCover = ivBookCover;
    this.tvBookStatus = tvBookStatus;
    this.vBookCatalog = vBookCatalog;
    this.vBookLoading = vBookLoading;
    this.vBookOverlay = vBookOverlay;
    this.vBookPage = vBookPage;
    this.vBookToast = vBookToast;
  }

  @NonNull
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookReaderBinding>inflateInternal(inflater, R.layout.activity_book_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the root gets its layout params only when the caller
    // adds it to a container.
    return ViewDataBinding.<ActivityBookReaderBinding>inflateInternal(inflater, R.layout.activity_book_reader, null, false, component);
  }

  public static ActivityBookReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_book_reader, because the lookup is keyed by that
    // layout id and its result is cast to this type.
    return (ActivityBookReaderBinding)bind(component, view, R.layout.activity_book_reader);
  }
}
