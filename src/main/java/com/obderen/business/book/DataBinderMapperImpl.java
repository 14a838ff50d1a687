/*
 * Maps Android layout resource ids and view tags to the binding classes of this module's layouts,
 * for use by the data binding runtime. A layout id is first turned into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder then switches on that constant,
 * checks the root view's tag against the expected string and constructs the matching binding.
 * getLayoutId runs the other way, from a tag string to a layout id, through InnerLayoutIdLookup,
 * while convertBrIdToString reads InnerBrLookup and collectDependencies hands back two more
 * mappers so layouts outside this module can be resolved too. All lookup tables are static, filled
 * once when their class is initialised and only read afterwards.
 */
package com.obderen.business.book;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.book.databinding.ActivityBookCatalogBindingImpl;
import com.obderen.business.book.databinding.ActivityBookDetailBindingImpl;
import com.obderen.business.book.databinding.ActivityBookRankingBindingImpl;
import com.obderen.business.book.databinding.ActivityBookReaderBindingImpl;
import com.obderen.business.book.databinding.ActivityBookRecordBindingImpl;
import com.obderen.business.book.databinding.ActivityBookScribeRecordBindingImpl;
import com.obderen.business.book.databinding.ActivityBookSearchBindingImpl;
import com.obderen.business.book.databinding.ActivityBookShareBindingImpl;
import com.obderen.business.book.databinding.ActivityBookVipDialogBindingImpl;
import com.obderen.business.book.databinding.FragmentBookCatalogBindingImpl;
import com.obderen.business.book.databinding.FragmentBookSearchBindingImpl;
import com.obderen.business.book.databinding.FragmentBookShelfBindingImpl;
import com.obderen.business.book.databinding.FragmentBookStoreBindingImpl;
import com.obderen.business.book.databinding.FragmentBookStoreMultiBindingImpl;
import com.obderen.business.book.databinding.FragmentCategoryBindingImpl;
import com.obderen.business.book.databinding.FragmentRankingBindingImpl;
import com.obderen.business.book.databinding.ViewBookCatalogDialogBindingImpl;
import com.obderen.business.book.databinding.ViewBookShelfBannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the eighteen layouts listed below; it holds no instance state, so every instance
 * answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 18 with no gaps and none is 0, because SparseIntArray.get
   * returns 0 for an absent key and getDataBinder treats 0 as a layout not handled here. A new
   * layout needs a new constant, a put in each static table and a switch case.
   */
  private static final int LAYOUT_ACTIVITYBOOKCATALOG = 1;

  private static final int LAYOUT_ACTIVITYBOOKDETAIL = 2;

  private static final int LAYOUT_ACTIVITYBOOKRANKING = 3;

  private static final int LAYOUT_ACTIVITYBOOKREADER = 4;

  private static final int LAYOUT_ACTIVITYBOOKRECORD = 5;

  private static final int LAYOUT_ACTIVITYBOOKSCRIBERECORD = 6;

  private static final int LAYOUT_ACTIVITYBOOKSEARCH = 7;

  private static final int LAYOUT_ACTIVITYBOOKSHARE = 8;

  private static final int LAYOUT_ACTIVITYBOOKVIPDIALOG = 9;

  private static final int LAYOUT_FRAGMENTBOOKCATALOG = 10;

  private static final int LAYOUT_FRAGMENTBOOKSEARCH = 11;

  private static final int LAYOUT_FRAGMENTBOOKSHELF = 12;

  private static final int LAYOUT_FRAGMENTBOOKSTORE = 13;

  private static final int LAYOUT_FRAGMENTBOOKSTOREMULTI = 14;

  private static final int LAYOUT_FRAGMENTCATEGORY = 15;

  private static final int LAYOUT_FRAGMENTRANKING = 16;

  private static final int LAYOUT_VIEWBOOKCATALOGDIALOG = 17;

  private static final int LAYOUT_VIEWBOOKSHELFBANNER = 18;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the capacity of 18
   * matches the entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_catalog, LAYOUT_ACTIVITYBOOKCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_detail, LAYOUT_ACTIVITYBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_ranking, LAYOUT_ACTIVITYBOOKRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_reader, LAYOUT_ACTIVITYBOOKREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_record, LAYOUT_ACTIVITYBOOKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_scribe_record, LAYOUT_ACTIVITYBOOKSCRIBERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_search, LAYOUT_ACTIVITYBOOKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_share, LAYOUT_ACTIVITYBOOKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_vip_dialog, LAYOUT_ACTIVITYBOOKVIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_catalog, LAYOUT_FRAGMENTBOOKCATALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_search, LAYOUT_FRAGMENTBOOKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_shelf, LAYOUT_FRAGMENTBOOKSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_store, LAYOUT_FRAGMENTBOOKSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_store_multi, LAYOUT_FRAGMENTBOOKSTOREMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_catalog_dialog, LAYOUT_VIEWBOOKCATALOGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_book_shelf_banner, LAYOUT_VIEWBOOKSHELFBANNER);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId belongs to no layout of this
   * mapper. For example, R.layout.fragment_ranking maps to 16, the switch picks
   * LAYOUT_FRAGMENTRANKING, and the view must carry the tag "layout/fragment_ranking_0" for a
   * FragmentRankingBindingImpl to be built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 here rather than throwing, which the test below turns into
    // a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a view without a tag makes every known layout
      // fail with a RuntimeException before the switch runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals, so a tag of another type or another layout's
      // string throws IllegalArgumentException naming the received tag, instead of building a
      // binding for the wrong layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKCATALOG: {
          if("layout/activity_book_catalog_0".equals(tag)) {
            return new ActivityBookCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKDETAIL: {
          if("layout/activity_book_detail_0".equals(tag)) {
            return new ActivityBookDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKRANKING: {
          if("layout/activity_book_ranking_0".equals(tag)) {
            return new ActivityBookRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKREADER: {
          if("layout/activity_book_reader_0".equals(tag)) {
            return new ActivityBookReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKRECORD: {
          if("layout/activity_book_record_0".equals(tag)) {
            return new ActivityBookRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKSCRIBERECORD: {
          if("layout/activity_book_scribe_record_0".equals(tag)) {
            return new ActivityBookScribeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_scribe_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKSEARCH: {
          if("layout/activity_book_search_0".equals(tag)) {
            return new ActivityBookSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKSHARE: {
          if("layout/activity_book_share_0".equals(tag)) {
            return new ActivityBookShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKVIPDIALOG: {
          if("layout/activity_book_vip_dialog_0".equals(tag)) {
            return new ActivityBookVipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_vip_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKCATALOG: {
          if("layout/fragment_book_catalog_0".equals(tag)) {
            return new FragmentBookCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSEARCH: {
          if("layout/fragment_book_search_0".equals(tag)) {
            return new FragmentBookSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSHELF: {
          if("layout/fragment_book_shelf_0".equals(tag)) {
            return new FragmentBookShelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_shelf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSTORE: {
          if("layout/fragment_book_store_0".equals(tag)) {
            return new FragmentBookStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_store is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSTOREMULTI: {
          if("layout/fragment_book_store_multi_0".equals(tag)) {
            return new FragmentBookStoreMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_store_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING: {
          if("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKCATALOGDIALOG: {
          if("layout/view_book_catalog_dialog_0".equals(tag)) {
            return new ViewBookCatalogDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_catalog_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOOKSHELFBANNER: {
          if("layout/view_book_shelf_banner_0".equals(tag)) {
            return new ViewBookShelfBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_shelf_banner is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup, since each case either returns or
    // throws.
    return null;
  }

  /**
   * Multi-root variant: for a known layout it still requires a tag on the first view, but no
   * layout here is built from several views, so it returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a null tag or an unlisted tag gives 0, otherwise
   * the R.layout id stored for that tag, so "layout/fragment_category_0" gives
   * R.layout.fragment_category.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing, so a missing key yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is mapped, to "_all"; SparseArray.get returns null for any other id, and that null
   * is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding two mappers, the base adapters mapper from
   * androidx.databinding and the one in the com.chad.library package, so bindings for their
   * layouts and ids can be found as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table; as a static nested class it is initialised only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout-id table read by getLayoutId, also initialised on first use. Its
   * keys are the same strings as the tag tests in getDataBinder, one per layout, so a tag accepted
   * by one side is known to the other; renaming a layout means changing both.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_book_catalog_0", R.layout.activity_book_catalog);
      sKeys.put("layout/activity_book_detail_0", R.layout.activity_book_detail);
      sKeys.put("layout/activity_book_ranking_0", R.layout.activity_book_ranking);
      sKeys.put("layout/activity_book_reader_0", R.layout.activity_book_reader);
      sKeys.put("layout/activity_book_record_0", R.layout.activity_book_record);
      sKeys.put("layout/activity_book_scribe_record_0", R.layout.activity_book_scribe_record);
      sKeys.put("layout/activity_book_search_0", R.layout.activity_book_search);
      sKeys.put("layout/activity_book_share_0", R.layout.activity_book_share);
      sKeys.put("layout/activity_book_vip_dialog_0", R.layout.activity_book_vip_dialog);
      sKeys.put("layout/fragment_book_catalog_0", R.layout.fragment_book_catalog);
      sKeys.put("layout/fragment_book_search_0", R.layout.fragment_book_search);
      sKeys.put("layout/fragment_book_shelf_0", R.layout.fragment_book_shelf);
      sKeys.put("layout/fragment_book_store_0", R.layout.fragment_book_store);
      sKeys.put("layout/fragment_book_store_multi_0", R.layout.fragment_book_store_multi);
      sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/view_book_catalog_dialog_0", R.layout.view_book_catalog_dialog);
      sKeys.put("layout/view_book_shelf_banner_0", R.layout.view_book_shelf_banner);
    }
  }
}
