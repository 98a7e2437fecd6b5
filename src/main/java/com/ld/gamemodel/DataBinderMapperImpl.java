/*
 * Maps eleven layout resources of this module to their binding classes. getDataBinder turns a
 * resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against that layout's expected string before constructing the binding.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup.
 * collectDependencies returns mapper instances from four other modules, and convertBrIdToString
 * resolves binding ids through InnerBrLookup.
 */
package com.ld.gamemodel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.gamemodel.databinding.ActivityGameWebLayoutBindingImpl;
import com.ld.gamemodel.databinding.ActivityItemBindingImpl;
import com.ld.gamemodel.databinding.GameContentItemBindingImpl;
import com.ld.gamemodel.databinding.GameDetailBindingImpl;
import com.ld.gamemodel.databinding.GameInfoBindingImpl;
import com.ld.gamemodel.databinding.GameManagerLayoutBindingImpl;
import com.ld.gamemodel.databinding.ItemGameBigEventBindingImpl;
import com.ld.gamemodel.databinding.LayoutSearchButtonBindingImpl;
import com.ld.gamemodel.databinding.MainPageCategoryGameItemBindingImpl;
import com.ld.gamemodel.databinding.RecyclerEmptyImgLayoutBindingImpl;
import com.ld.gamemodel.databinding.RecyclerGameLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key. A result of
   * 0 therefore means the layout does not belong to this table.
   */
  private static final int LAYOUT_ACTIVITYGAMEWEBLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYITEM = 2;

  private static final int LAYOUT_GAMECONTENTITEM = 3;

  private static final int LAYOUT_GAMEDETAIL = 4;

  private static final int LAYOUT_GAMEINFO = 5;

  private static final int LAYOUT_GAMEMANAGERLAYOUT = 6;

  private static final int LAYOUT_ITEMGAMEBIGEVENT = 7;

  private static final int LAYOUT_LAYOUTSEARCHBUTTON = 8;

  private static final int LAYOUT_MAINPAGECATEGORYGAMEITEM = 9;

  private static final int LAYOUT_RECYCLEREMPTYIMGLAYOUT = 10;

  private static final int LAYOUT_RECYCLERGAMELAYOUT = 11;

  /**
   * Keys are R.layout ids and values are the constants above; the capacity of 11 equals the number
   * of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_web_layout, LAYOUT_ACTIVITYGAMEWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item, LAYOUT_ACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_content_item, LAYOUT_GAMECONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_detail, LAYOUT_GAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_info, LAYOUT_GAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_manager_layout, LAYOUT_GAMEMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_big_event, LAYOUT_ITEMGAMEBIGEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_button, LAYOUT_LAYOUTSEARCHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_page_category_game_item, LAYOUT_MAINPAGECATEGORYGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_empty_img_layout, LAYOUT_RECYCLEREMPTYIMGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_game_layout, LAYOUT_RECYCLERGAMELAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below; a new list is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.ld.architecture.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.game_info looks up to 5, which selects the LAYOUT_GAMEINFO case. An
    // unregistered layout id looks up to 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a known layout, and a missing tag throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only one exact tag string, compared with equals so that non-String tags
      // also fail. For game_info, the tag "layout/game_info_0" yields a GameInfoBindingImpl, while
      // any other tag throws IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGAMEWEBLAYOUT: {
          if("layout/activity_game_web_layout_0".equals(tag)) {
            return new ActivityGameWebLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_web_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITEM: {
          if("layout/activity_item_0".equals(tag)) {
            return new ActivityItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMECONTENTITEM: {
          if("layout/game_content_item_0".equals(tag)) {
            return new GameContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEDETAIL: {
          if("layout/game_detail_0".equals(tag)) {
            return new GameDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEINFO: {
          if("layout/game_info_0".equals(tag)) {
            return new GameInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_info is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEMANAGERLAYOUT: {
          if("layout/game_manager_layout_0".equals(tag)) {
            return new GameManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEBIGEVENT: {
          if("layout/item_game_big_event_0".equals(tag)) {
            return new ItemGameBigEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_big_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHBUTTON: {
          if("layout/layout_search_button_0".equals(tag)) {
            return new LayoutSearchButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_button is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPAGECATEGORYGAMEITEM: {
          if("layout/main_page_category_game_item_0".equals(tag)) {
            return new MainPageCategoryGameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_page_category_game_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEREMPTYIMGLAYOUT: {
          if("layout/recycler_empty_img_layout_0".equals(tag)) {
            return new RecyclerEmptyImgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_empty_img_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERGAMELAYOUT: {
          if("layout/recycler_game_layout_0".equals(tag)) {
            return new RecyclerGameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_game_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the HashMap; the explicit check returns 0 instead of unboxing
    // null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; a missing tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a tagged first view still ends at return
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Holder class whose static block runs on first access to sKeys, from convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are the
     * R.layout ids they belong to, so this map is the inverse of those checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_game_web_layout_0", R.layout.activity_game_web_layout);
      sKeys.put("layout/activity_item_0", R.layout.activity_item);
      sKeys.put("layout/game_content_item_0", R.layout.game_content_item);
      sKeys.put("layout/game_detail_0", R.layout.game_detail);
      sKeys.put("layout/game_info_0", R.layout.game_info);
      sKeys.put("layout/game_manager_layout_0", R.layout.game_manager_layout);
      sKeys.put("layout/item_game_big_event_0", R.layout.item_game_big_event);
      sKeys.put("layout/layout_search_button_0", R.layout.layout_search_button);
      sKeys.put("layout/main_page_category_game_item_0", R.layout.main_page_category_game_item);
      sKeys.put("layout/recycler_empty_img_layout_0", R.layout.recycler_empty_img_layout);
      sKeys.put("layout/recycler_game_layout_0", R.layout.recycler_game_layout);
    }
  }
}
