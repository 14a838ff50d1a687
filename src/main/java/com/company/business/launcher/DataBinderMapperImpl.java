package com.company.business.launcher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.company.business.launcher.databinding.ActivityFlutterContainerBindingImpl;
import com.company.business.launcher.databinding.ActivityMainBindingImpl;
import com.company.business.launcher.databinding.ActivityPromoteTextBindingImpl;
import com.company.business.launcher.databinding.ActivityUpgradeDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the launcher module's layout resource ids and root-view tags to their binding classes.
 * Layouts it does not know return null or 0, so the mappers from collectDependencies can answer
 * for them instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYFLUTTERCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPROMOTETEXT = 3;

  private static final int LAYOUT_ACTIVITYUPGRADEDIALOG = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flutter_container, LAYOUT_ACTIVITYFLUTTERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promote_text, LAYOUT_ACTIVITYPROMOTETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_dialog, LAYOUT_ACTIVITYUPGRADEDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFLUTTERCONTAINER: {
          if("layout/activity_flutter_container_0".equals(tag)) {
            return new ActivityFlutterContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flutter_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMOTETEXT: {
          if("layout/activity_promote_text_0".equals(tag)) {
            return new ActivityPromoteTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promote_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADEDIALOG: {
          if("layout/activity_upgrade_dialog_0".equals(tag)) {
            return new ActivityUpgradeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_flutter_container_0", R.layout.activity_flutter_container);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_promote_text_0", R.layout.activity_promote_text);
      sKeys.put("layout/activity_upgrade_dialog_0", R.layout.activity_upgrade_dialog);
    }
  }
}
