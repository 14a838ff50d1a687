package com.obderen.business.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.user.databinding.ActivityAboutBindingImpl;
import com.obderen.business.user.databinding.ActivityBindBindingImpl;
import com.obderen.business.user.databinding.ActivityEditProfileBindingImpl;
import com.obderen.business.user.databinding.ActivityLoginBindingImpl;
import com.obderen.business.user.databinding.ActivitySettingBindingImpl;
import com.obderen.business.user.databinding.ActivityTeenModeBindingImpl;
import com.obderen.business.user.databinding.ActivityTeenModeDialogBindingImpl;
import com.obderen.business.user.databinding.ActivityTeenModePasswordBindingImpl;
import com.obderen.business.user.databinding.ActivityTeenModePasswordForgetBindingImpl;
import com.obderen.business.user.databinding.ActivityUserFeedbackBindingImpl;
import com.obderen.business.user.databinding.ActivityUserInfoBindingImpl;
import com.obderen.business.user.databinding.FragmentUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the user module's layout resources to their binding classes. Layouts of other modules
 * give null or 0 here and are answered by their own mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBIND = 2;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYSETTING = 5;

  private static final int LAYOUT_ACTIVITYTEENMODE = 6;

  private static final int LAYOUT_ACTIVITYTEENMODEDIALOG = 7;

  private static final int LAYOUT_ACTIVITYTEENMODEPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYTEENMODEPASSWORDFORGET = 9;

  private static final int LAYOUT_ACTIVITYUSERFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYUSERINFO = 11;

  private static final int LAYOUT_FRAGMENTUSER = 12;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind, LAYOUT_ACTIVITYBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teen_mode, LAYOUT_ACTIVITYTEENMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teen_mode_dialog, LAYOUT_ACTIVITYTEENMODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teen_mode_password, LAYOUT_ACTIVITYTEENMODEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teen_mode_password_forget, LAYOUT_ACTIVITYTEENMODEPASSWORDFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_feedback, LAYOUT_ACTIVITYUSERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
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
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIND: {
          if ("layout/activity_bind_0".equals(tag)) {
            return new ActivityBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENMODE: {
          if ("layout/activity_teen_mode_0".equals(tag)) {
            return new ActivityTeenModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teen_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENMODEDIALOG: {
          if ("layout/activity_teen_mode_dialog_0".equals(tag)) {
            return new ActivityTeenModeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teen_mode_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENMODEPASSWORD: {
          if ("layout/activity_teen_mode_password_0".equals(tag)) {
            return new ActivityTeenModePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teen_mode_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENMODEPASSWORDFORGET: {
          if ("layout/activity_teen_mode_password_forget_0".equals(tag)) {
            return new ActivityTeenModePasswordForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teen_mode_password_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFEEDBACK: {
          if ("layout/activity_user_feedback_0".equals(tag)) {
            return new ActivityUserFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_bind_0", R.layout.activity_bind);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_teen_mode_0", R.layout.activity_teen_mode);
      sKeys.put("layout/activity_teen_mode_dialog_0", R.layout.activity_teen_mode_dialog);
      sKeys.put("layout/activity_teen_mode_password_0", R.layout.activity_teen_mode_password);
      sKeys.put("layout/activity_teen_mode_password_forget_0", R.layout.activity_teen_mode_password_forget);
      sKeys.put("layout/activity_user_feedback_0", R.layout.activity_user_feedback);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
    }
  }
}
