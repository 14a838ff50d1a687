/*
 * Holds typed references to the fifteen id'd views of R.layout.activity_book_detail, from the
 * toolbar and share icon down to the summary, first-chapter and offline-state views. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal and the bind
 * overloads attach to an already inflated one; all of them key on R.layout.activity_book_detail.
 * The protected constructor is the only place the fields are set, so a subclass must pass every
 * view in the exact parameter order.
 */
package com.obderen.business.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytaren.image.widget.ImageAsyncView;
import com.cytaren.widget.text.TextMediumBar;
import com.company.business.text.widget.TextStateView;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.book.widget.BookFirstChapterView;
import com.obderen.business.book.pages.book.widget.BookSummaryView;

public abstract class ActivityBookDetailBinding extends ViewDataBinding {
  @NonNull
  public final BookFirstChapterView flBookFirstChapter;

  @NonNull
  public final BookSummaryView flBookSummary;

  @NonNull
  public final ImageAsyncView ivBookCover;

  @NonNull
  public final ImageView ivBookShare;

  @NonNull
  public final LinearLayout llBookDetailTools;

  @NonNull
  public final NestedScrollView nsvBookDetail;

  @NonNull
  public final TextMediumBar title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookReading;

  @NonNull
  public final TextView tvBookShelfAdded;

  @NonNull
  public final TextView tvBookStatus;

  @NonNull
  public final TextStateView uiBookOfflineView;

  @NonNull
  public final CardView vBookCard;

  /**
   * Parameters follow alphabetical field order, not their position in the layout, so a subclass
   * mapping views by slot must match each one to the right name; passing two same-typed views
   * swapped, such as tvBookName and tvBookAuthor, compiles but binds the wrong text views.
   */
  protected ActivityBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BookFirstChapterView flBookFirstChapter, BookSummaryView flBookSummary,
      ImageAsyncView ivBookCover, ImageView ivBookShare, LinearLayout llBookDetailTools,
      NestedScrollView nsvBookDetail, TextMediumBar title, Toolbar toolbar, TextView tvBookAuthor,
      TextView tvBookName, TextView tvBookReading, TextView tvBookShelfAdded, TextView tvBookStatus,
      TextStateView uiBookOfflineView, CardView vBookCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBookFirstChapter = flBookFirstChapter;
    this.flBookSummary = flBookSummary;
    this.ivBookCover = ivBookCover;
    this.ivBookShare = ivBookShare;
    this.llBookDetailTools = llBookDetailTools;
    this.nsvBookDetail = nsvBookDetail;
    this.title = title;
    this.toolbar = toolbar;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookName = tvBookName;
    this.tvBookReading = tvBookReading;
    this.tvBookShelfAdded = tvBookShelfAdded;
    this.tvBookStatus = tvBookStatus;
    this.uiBookOfflineView = uiBookOfflineView;
    this.vBookCard = vBookCard;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookDetailBinding>inflateInternal(inflater, R.layout.activity_book_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no layout params until it is added
    // somewhere.
    return ViewDataBinding.<ActivityBookDetailBinding>inflateInternal(inflater, R.layout.activity_book_detail, null, false, component);
  }

  public static ActivityBookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_book_detail; the lookup is keyed by that
    // layout id, which is what makes the cast hold.
    return (ActivityBookDetailBinding)bind(component, view, R.layout.activity_book_detail);
  }
}
