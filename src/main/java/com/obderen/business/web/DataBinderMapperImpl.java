/*
 * Picks the generated binding class for the two web screen layouts from a layout resource id and
 * the root view's tag. A layout id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The tag is then checked against the expected tag string before the
 * binding is built. getLayoutId goes the other way, from tag to resource id. The base adapters
 * mapper is listed as this mapper's dependency.
 */
package com.obderen.business.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.web.databinding.ActivityWebBrowserBindingImpl;
import com.obderen.business.web.databinding.ActivityWebPrivacyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWEBBROWSER = 1;

  private static final int LAYOUT_ACTIVITYWEBPRIVACY = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not one of these two.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_browser, LAYOUT_ACTIVITYWEBBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_privacy, LAYOUT_ACTIVITYWEBPRIVACY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_web_privacy maps to 2, while any other layout id maps to 0
    // and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag cannot be matched to a layout variant, so it is rejected with an
        // exception instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBBROWSER: {
          // Only the "_0" tag is accepted; any other tag for a known layout throws and names the
          // tag received.
          if ("layout/activity_web_browser_0".equals(tag)) {
            return new ActivityWebBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPRIVACY: {
          if ("layout/activity_web_privacy_0".equals(tag)) {
            return new ActivityWebPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_privacy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this overload only checks that the first view has a tag, then still
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_web_privacy_0" gives R.layout.activity_web_privacy, and an
    // unknown tag gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class builds it only when sKeys is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_web_browser_0", com.obderen.business.web.R.layout.activity_web_browser);
      sKeys.put("layout/activity_web_privacy_0", com.obderen.business.web.R.layout.activity_web_privacy);
    }
  }
}
