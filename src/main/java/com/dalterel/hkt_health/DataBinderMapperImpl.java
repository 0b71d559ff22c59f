/*
 * Resolves data binding objects for this module's layouts in two steps. A layout resource id is
 * first translated into a local index from 1 to 19. The root view's tag is then checked against
 * the one tag string that index expects, and the matching binding class is built. getLayoutId uses
 * the same tag strings in reverse, and convertBrIdToString serves the seven binding variable
 * names. All lookup tables are static, filled once in static initializers, shared by every
 * instance and afterwards only read.
 */
package com.dalterel.hkt_health;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalterel.hkt_health.databinding.ActivityHomeBindingImpl;
import com.dalterel.hkt_health.databinding.BottomSheetMyPointBindingImpl;
import com.dalterel.hkt_health.databinding.BottomSheetStageBindingImpl;
import com.dalterel.hkt_health.databinding.DialogNpsSurveyBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentAboutClubBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentHealthKitBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentHomeBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentLoginBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentLoginWebBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentMarketingInfoBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentMyPointBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentNotificationBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentOnBoardBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentOnBoardPageBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentRatingBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentSettingBindingImpl;
import com.dalterel.hkt_health.databinding.FragmentWebViewBindingImpl;
import com.dalterel.hkt_health.databinding.RecyclerviewMarketingInfoBindingImpl;
import com.dalterel.hkt_health.databinding.RecyclerviewMyPointHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 19 without gaps and none is 0, because getDataBinder treats 0 as
   * "layout not found"; a further layout would need the next unused number, a lookup entry and a
   * switch case.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_BOTTOMSHEETMYPOINT = 2;

  private static final int LAYOUT_BOTTOMSHEETSTAGE = 3;

  private static final int LAYOUT_DIALOGNPSSURVEY = 4;

  private static final int LAYOUT_FRAGMENTABOUTCLUB = 5;

  private static final int LAYOUT_FRAGMENTHEALTHKIT = 6;

  private static final int LAYOUT_FRAGMENTHOME = 7;

  private static final int LAYOUT_FRAGMENTLOGIN = 8;

  private static final int LAYOUT_FRAGMENTLOGINWEB = 9;

  private static final int LAYOUT_FRAGMENTMARKETINGINFO = 10;

  private static final int LAYOUT_FRAGMENTMYPOINT = 11;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 12;

  private static final int LAYOUT_FRAGMENTONBOARD = 13;

  private static final int LAYOUT_FRAGMENTONBOARDPAGE = 14;

  private static final int LAYOUT_FRAGMENTRATING = 15;

  private static final int LAYOUT_FRAGMENTSETTING = 16;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 17;

  private static final int LAYOUT_RECYCLERVIEWMARKETINGINFO = 18;

  private static final int LAYOUT_RECYCLERVIEWMYPOINTHISTORY = 19;

  /**
   * Maps layout resource ids to the local indexes above; SparseIntArray.get returns 0 for an
   * absent key, which the callers read as "unknown layout". The capacity of 19 matches the number
   * of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each resource id is put once; a second put for the same id would overwrite the earlier
    // index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_my_point, LAYOUT_BOTTOMSHEETMYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_stage, LAYOUT_BOTTOMSHEETSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_nps_survey, LAYOUT_DIALOGNPSSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_club, LAYOUT_FRAGMENTABOUTCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_kit, LAYOUT_FRAGMENTHEALTHKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_web, LAYOUT_FRAGMENTLOGINWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marketing_info, LAYOUT_FRAGMENTMARKETINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_point, LAYOUT_FRAGMENTMYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_board, LAYOUT_FRAGMENTONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_board_page, LAYOUT_FRAGMENTONBOARDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rating, LAYOUT_FRAGMENTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_marketing_info, LAYOUT_RECYCLERVIEWMARKETINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_my_point_history, LAYOUT_RECYCLERVIEWMYPOINTHISTORY);
  }

  /**
   * Builds the binding for one inflated root view. Example: layoutId R.layout.fragment_home looks
   * up to 7, the view's tag must equal "layout/fragment_home_0", and a new FragmentHomeBindingImpl
   * is returned; a tag of "layout/fragment_home_1" throws IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, so the block below is skipped and null is returned without
    // reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so here a missing tag is an error rather than a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares with String.equals on the tag, so a tag that is not a String, or that
      // names another layout or variant, falls through to that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout variant was passed in.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMYPOINT: {
          if ("layout/bottom_sheet_my_point_0".equals(tag)) {
            return new BottomSheetMyPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_my_point is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSTAGE: {
          if ("layout/bottom_sheet_stage_0".equals(tag)) {
            return new BottomSheetStageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNPSSURVEY: {
          if ("layout/dialog_nps_survey_0".equals(tag)) {
            return new DialogNpsSurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nps_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTCLUB: {
          if ("layout/fragment_about_club_0".equals(tag)) {
            return new FragmentAboutClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_club is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHKIT: {
          if ("layout/fragment_health_kit_0".equals(tag)) {
            return new FragmentHealthKitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_kit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINWEB: {
          if ("layout/fragment_login_web_0".equals(tag)) {
            return new FragmentLoginWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETINGINFO: {
          if ("layout/fragment_marketing_info_0".equals(tag)) {
            return new FragmentMarketingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_marketing_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPOINT: {
          if ("layout/fragment_my_point_0".equals(tag)) {
            return new FragmentMyPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARD: {
          if ("layout/fragment_on_board_0".equals(tag)) {
            return new FragmentOnBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDPAGE: {
          if ("layout/fragment_on_board_page_0".equals(tag)) {
            return new FragmentOnBoardPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_board_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATING: {
          if ("layout/fragment_rating_0".equals(tag)) {
            return new FragmentRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWMARKETINGINFO: {
          if ("layout/recyclerview_marketing_info_0".equals(tag)) {
            return new RecyclerviewMarketingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_marketing_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWMYPOINTHISTORY: {
          if ("layout/recyclerview_my_point_history_0".equals(tag)) {
            return new RecyclerviewMyPointHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_my_point_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the lookup does not know, since each switch case either returns or
    // throws and the lookup holds only indexes 1 to 19.
    return null;
  }

  /**
   * Variant for a layout whose root is several views; only the tag on views[0] is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout whose first view has a tag the method still
      // ends at return null; a null tag still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to a layout resource id. Example:
   * "layout/fragment_rating_0" gives R.layout.fragment_rating, while "layout/fragment_rating_1" or
   * any unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 at once; the map holds no null key, so looking it up would give the same
    // answer.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null, which is turned into 0 here rather than unboxed into a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a binding variable id from InnerBrLookup; any id outside 0 to 6 returns
   * null, as SparseArray.get does for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding two new mapper instances on each call, one from the androidx base
   * adapters and one from com.dalterel.core; nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalterel.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on the first access to sKeys rather than when the outer
   * class loads, so the name table is filled only once convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The seven ids and names match the constants in both BR classes id for id, from _all at 0
     * through viewModel at 6.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "config");
      sKeys.put(2, "item");
      sKeys.put(3, "point");
      sKeys.put(4, "popup");
      sKeys.put(5, "user");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Also filled lazily, on the first call to getLayoutId; it lists the same 19 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key has the same "layout/<name>_0" form that getDataBinder compares the root tag
      // against for that layout, so a tag accepted there maps back to the same resource id here.
      sKeys.put("layout/activity_home_0", com.dalterel.hkt_health.R.layout.activity_home);
      sKeys.put("layout/bottom_sheet_my_point_0", com.dalterel.hkt_health.R.layout.bottom_sheet_my_point);
      sKeys.put("layout/bottom_sheet_stage_0", com.dalterel.hkt_health.R.layout.bottom_sheet_stage);
      sKeys.put("layout/dialog_nps_survey_0", com.dalterel.hkt_health.R.layout.dialog_nps_survey);
      sKeys.put("layout/fragment_about_club_0", com.dalterel.hkt_health.R.layout.fragment_about_club);
      sKeys.put("layout/fragment_health_kit_0", com.dalterel.hkt_health.R.layout.fragment_health_kit);
      sKeys.put("layout/fragment_home_0", com.dalterel.hkt_health.R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", com.dalterel.hkt_health.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_web_0", com.dalterel.hkt_health.R.layout.fragment_login_web);
      sKeys.put("layout/fragment_marketing_info_0", com.dalterel.hkt_health.R.layout.fragment_marketing_info);
      sKeys.put("layout/fragment_my_point_0", com.dalterel.hkt_health.R.layout.fragment_my_point);
      sKeys.put("layout/fragment_notification_0", com.dalterel.hkt_health.R.layout.fragment_notification);
      sKeys.put("layout/fragment_on_board_0", com.dalterel.hkt_health.R.layout.fragment_on_board);
      sKeys.put("layout/fragment_on_board_page_0", com.dalterel.hkt_health.R.layout.fragment_on_board_page);
      sKeys.put("layout/fragment_rating_0", com.dalterel.hkt_health.R.layout.fragment_rating);
      sKeys.put("layout/fragment_setting_0", com.dalterel.hkt_health.R.layout.fragment_setting);
      sKeys.put("layout/fragment_web_view_0", com.dalterel.hkt_health.R.layout.fragment_web_view);
      sKeys.put("layout/recyclerview_marketing_info_0", com.dalterel.hkt_health.R.layout.recyclerview_marketing_info);
      sKeys.put("layout/recyclerview_my_point_history_0", com.dalterel.hkt_health.R.layout.recyclerview_my_point_history);
    }
  }
}
