package com.ld.cloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.cloud.databinding.ActYunPhoneBindingImpl;
import com.ld.cloud.databinding.CloudDeviceModifyNameDialogBindingImpl;
import com.ld.cloud.databinding.CloudEmptyItemBindingImpl;
import com.ld.cloud.databinding.CloudInstallGamePopWindowBindingImpl;
import com.ld.cloud.databinding.CloudInstallItemDeviceBindingImpl;
import com.ld.cloud.databinding.CloudInstallSelectDeviceActivityBindingImpl;
import com.ld.cloud.databinding.CloudItemDeviceBindingImpl;
import com.ld.cloud.databinding.CloudMainPageFragmentBindingImpl;
import com.ld.cloud.databinding.CloudPhoneOperationLayoutBindingImpl;
import com.ld.cloud.databinding.CloudPhonePopMenuRightBindingImpl;
import com.ld.cloud.databinding.CloudSelectDeviceActivityBindingImpl;
import com.ld.cloud.databinding.CloudSettingActivityBindingImpl;
import com.ld.cloud.databinding.CloudYunListItemBindingImpl;
import com.ld.cloud.databinding.CloudYunListSelectItemBindingImpl;
import com.ld.cloud.databinding.CommonPermissionExplainPopupBindingImpl;
import com.ld.cloud.databinding.CommonSettingPermissionPopupBindingImpl;
import com.ld.cloud.databinding.DialogVideoGuideLayoutBindingImpl;
import com.ld.cloud.databinding.YunPhoneChangeDevicePopupBindingImpl;
import com.ld.cloud.databinding.YunphoneItemPopupGroupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Layouts from
 * other modules are left to the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTYUNPHONE = 1;

  private static final int LAYOUT_CLOUDDEVICEMODIFYNAMEDIALOG = 2;

  private static final int LAYOUT_CLOUDEMPTYITEM = 3;

  private static final int LAYOUT_CLOUDINSTALLGAMEPOPWINDOW = 4;

  private static final int LAYOUT_CLOUDINSTALLITEMDEVICE = 5;

  private static final int LAYOUT_CLOUDINSTALLSELECTDEVICEACTIVITY = 6;

  private static final int LAYOUT_CLOUDITEMDEVICE = 7;

  private static final int LAYOUT_CLOUDMAINPAGEFRAGMENT = 8;

  private static final int LAYOUT_CLOUDPHONEOPERATIONLAYOUT = 9;

  private static final int LAYOUT_CLOUDPHONEPOPMENURIGHT = 10;

  private static final int LAYOUT_CLOUDSELECTDEVICEACTIVITY = 11;

  private static final int LAYOUT_CLOUDSETTINGACTIVITY = 12;

  private static final int LAYOUT_CLOUDYUNLISTITEM = 13;

  private static final int LAYOUT_CLOUDYUNLISTSELECTITEM = 14;

  private static final int LAYOUT_COMMONPERMISSIONEXPLAINPOPUP = 15;

  private static final int LAYOUT_COMMONSETTINGPERMISSIONPOPUP = 16;

  private static final int LAYOUT_DIALOGVIDEOGUIDELAYOUT = 17;

  private static final int LAYOUT_YUNPHONECHANGEDEVICEPOPUP = 18;

  private static final int LAYOUT_YUNPHONEITEMPOPUPGROUP = 19;

  /**
   * Sized for the 19 layouts below. Adding a layout needs a constant, a put here, a case in
   * getDataBinder and a tag in InnerLayoutIdLookup, or it silently maps to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // For example, R.layout.cloud_empty_item maps to 3, which selects the
    // CloudEmptyItemBindingImpl case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_yun_phone, LAYOUT_ACTYUNPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_device_modify_name_dialog, LAYOUT_CLOUDDEVICEMODIFYNAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_empty_item, LAYOUT_CLOUDEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_install_game_pop_window, LAYOUT_CLOUDINSTALLGAMEPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_install_item_device, LAYOUT_CLOUDINSTALLITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_install_select_device_activity, LAYOUT_CLOUDINSTALLSELECTDEVICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_item_device, LAYOUT_CLOUDITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_main_page_fragment, LAYOUT_CLOUDMAINPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_phone_operation_layout, LAYOUT_CLOUDPHONEOPERATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_phone_pop_menu_right, LAYOUT_CLOUDPHONEPOPMENURIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_select_device_activity, LAYOUT_CLOUDSELECTDEVICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_setting_activity, LAYOUT_CLOUDSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_yun_list_item, LAYOUT_CLOUDYUNLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_yun_list_select_item, LAYOUT_CLOUDYUNLISTSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_permission_explain_popup, LAYOUT_COMMONPERMISSIONEXPLAINPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_setting_permission_popup, LAYOUT_COMMONSETTINGPERMISSIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_guide_layout, LAYOUT_DIALOGVIDEOGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yun_phone_change_device_popup, LAYOUT_YUNPHONECHANGEDEVICEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yunphone_item_popup_group, LAYOUT_YUNPHONEITEMPOPUPGROUP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.ld.architecture.DataBinderMapperImpl());
    result.add(new com.ld.gamemodel.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id not put in InnerBrLookup, so ids 3 and 4 from BR
    // give null here.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0, which skips the switch and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout file and its variant. Without a tag no binding class can be
      // chosen, so a null tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTYUNPHONE: {
          // Each layout has only the _0 variant. Any other tag means the view did not come from
          // this layout, and that throws rather than binding the wrong class.
          if ("layout/act_yun_phone_0".equals(tag)) {
            return new ActYunPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_yun_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDDEVICEMODIFYNAMEDIALOG: {
          if ("layout/cloud_device_modify_name_dialog_0".equals(tag)) {
            return new CloudDeviceModifyNameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_device_modify_name_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDEMPTYITEM: {
          if ("layout/cloud_empty_item_0".equals(tag)) {
            return new CloudEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDINSTALLGAMEPOPWINDOW: {
          if ("layout/cloud_install_game_pop_window_0".equals(tag)) {
            return new CloudInstallGamePopWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_install_game_pop_window is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDINSTALLITEMDEVICE: {
          if ("layout/cloud_install_item_device_0".equals(tag)) {
            return new CloudInstallItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_install_item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDINSTALLSELECTDEVICEACTIVITY: {
          if ("layout/cloud_install_select_device_activity_0".equals(tag)) {
            return new CloudInstallSelectDeviceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_install_select_device_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDITEMDEVICE: {
          if ("layout/cloud_item_device_0".equals(tag)) {
            return new CloudItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDMAINPAGEFRAGMENT: {
          if ("layout/cloud_main_page_fragment_0".equals(tag)) {
            return new CloudMainPageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_main_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDPHONEOPERATIONLAYOUT: {
          if ("layout/cloud_phone_operation_layout_0".equals(tag)) {
            return new CloudPhoneOperationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_phone_operation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDPHONEPOPMENURIGHT: {
          if ("layout/cloud_phone_pop_menu_right_0".equals(tag)) {
            return new CloudPhonePopMenuRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_phone_pop_menu_right is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSELECTDEVICEACTIVITY: {
          if ("layout/cloud_select_device_activity_0".equals(tag)) {
            return new CloudSelectDeviceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_select_device_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDSETTINGACTIVITY: {
          if ("layout/cloud_setting_activity_0".equals(tag)) {
            return new CloudSettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDYUNLISTITEM: {
          if ("layout/cloud_yun_list_item_0".equals(tag)) {
            return new CloudYunListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_yun_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDYUNLISTSELECTITEM: {
          if ("layout/cloud_yun_list_select_item_0".equals(tag)) {
            return new CloudYunListSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_yun_list_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONPERMISSIONEXPLAINPOPUP: {
          if ("layout/common_permission_explain_popup_0".equals(tag)) {
            return new CommonPermissionExplainPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_permission_explain_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSETTINGPERMISSIONPOPUP: {
          if ("layout/common_setting_permission_popup_0".equals(tag)) {
            return new CommonSettingPermissionPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_setting_permission_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOGUIDELAYOUT: {
          if ("layout/dialog_video_guide_layout_0".equals(tag)) {
            return new DialogVideoGuideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_guide_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_YUNPHONECHANGEDEVICEPOPUP: {
          if ("layout/yun_phone_change_device_popup_0".equals(tag)) {
            return new YunPhoneChangeDevicePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yun_phone_change_device_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_YUNPHONEITEMPOPUPGROUP: {
          if ("layout/yunphone_item_popup_group_0".equals(tag)) {
            return new YunphoneItemPopupGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yunphone_item_popup_group is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller this layout id is not handled by this mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or an unknown tag gives 0. That is the same "no layout" value that getDataBinder
    // treats as not belonging to this mapper.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index exception is
    // possible here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases here, so even a mapped id with a tagged first view falls through to
      // null. This mapper binds none of its layouts from several root views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * Only ids 0 to 2 have names. Lookups for any other id return null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "state");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the root tags that getDataBinder checks, and values are R.layout ids. For example,
     * "layout/cloud_empty_item_0" gives R.layout.cloud_empty_item, which INTERNAL_LAYOUT_ID_LOOKUP
     * then turns into 3.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/act_yun_phone_0", R.layout.act_yun_phone);
      sKeys.put("layout/cloud_device_modify_name_dialog_0", R.layout.cloud_device_modify_name_dialog);
      sKeys.put("layout/cloud_empty_item_0", R.layout.cloud_empty_item);
      sKeys.put("layout/cloud_install_game_pop_window_0", R.layout.cloud_install_game_pop_window);
      sKeys.put("layout/cloud_install_item_device_0", R.layout.cloud_install_item_device);
      sKeys.put("layout/cloud_install_select_device_activity_0", R.layout.cloud_install_select_device_activity);
      sKeys.put("layout/cloud_item_device_0", R.layout.cloud_item_device);
      sKeys.put("layout/cloud_main_page_fragment_0", R.layout.cloud_main_page_fragment);
      sKeys.put("layout/cloud_phone_operation_layout_0", R.layout.cloud_phone_operation_layout);
      sKeys.put("layout/cloud_phone_pop_menu_right_0", R.layout.cloud_phone_pop_menu_right);
      sKeys.put("layout/cloud_select_device_activity_0", R.layout.cloud_select_device_activity);
      sKeys.put("layout/cloud_setting_activity_0", R.layout.cloud_setting_activity);
      sKeys.put("layout/cloud_yun_list_item_0", R.layout.cloud_yun_list_item);
      sKeys.put("layout/cloud_yun_list_select_item_0", R.layout.cloud_yun_list_select_item);
      sKeys.put("layout/common_permission_explain_popup_0", R.layout.common_permission_explain_popup);
      sKeys.put("layout/common_setting_permission_popup_0", R.layout.common_setting_permission_popup);
      sKeys.put("layout/dialog_video_guide_layout_0", R.layout.dialog_video_guide_layout);
      sKeys.put("layout/yun_phone_change_device_popup_0", R.layout.yun_phone_change_device_popup);
      sKeys.put("layout/yunphone_item_popup_group_0", R.layout.yunphone_item_popup_group);
    }
  }
}
