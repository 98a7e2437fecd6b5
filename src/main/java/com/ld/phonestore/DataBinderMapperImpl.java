/*
 * Turns the root view of an inflated layout into the matching ViewDataBinding object for the 131
 * layouts listed here, and answers the other lookups a data binding mapper serves. A binding
 * request goes from the layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a dense local id
 * from 1 to 131. getDataBinder's block switch then sends it to one of three helpers, which check
 * the root view's tag string and construct the binding class. getLayoutId works the other way,
 * from a tag string through InnerLayoutIdLookup back to the resource id, and convertBrIdToString
 * maps small binding-variable ids to names. All shared state sits in static tables that static
 * initializers fill once and that are only read afterwards, so callers need no particular call
 * order.
 */
package com.ld.phonestore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ld.phonestore.databinding.AboutWeLayoutBindingImpl;
import com.ld.phonestore.databinding.ActivityAccountLoginBindingImpl;
import com.ld.phonestore.databinding.ActivityPhoneLoginBindingImpl;
import com.ld.phonestore.databinding.ActivitySplashBindingImpl;
import com.ld.phonestore.databinding.ActivityWechatMiniGameMoreBindingImpl;
import com.ld.phonestore.databinding.AgreementLayoutBindingImpl;
import com.ld.phonestore.databinding.ArticleDetailsHeaderItemLayoutBindingImpl;
import com.ld.phonestore.databinding.ArticleDetailsLayoutBindingImpl;
import com.ld.phonestore.databinding.AutoClickLayoutBindingImpl;
import com.ld.phonestore.databinding.AutoClickMethodListItemLayoutBindingImpl;
import com.ld.phonestore.databinding.AutoClickPlanFragmentBindingImpl;
import com.ld.phonestore.databinding.AutoClickPointItemLayoutBindingImpl;
import com.ld.phonestore.databinding.BaseTitleBindingImpl;
import com.ld.phonestore.databinding.BindPhoneNumberLayoutBindingImpl;
import com.ld.phonestore.databinding.CategoryGameFragmentBindingImpl;
import com.ld.phonestore.databinding.CategoryGameItem2BindingImpl;
import com.ld.phonestore.databinding.CategoryGameItemBindingImpl;
import com.ld.phonestore.databinding.CategoryItem2BindingImpl;
import com.ld.phonestore.databinding.CategoryItemBindingImpl;
import com.ld.phonestore.databinding.CategoryPageFragment2BindingImpl;
import com.ld.phonestore.databinding.CategoryPageFragmentBindingImpl;
import com.ld.phonestore.databinding.CheckAllCommendFragmentBindingImpl;
import com.ld.phonestore.databinding.ClassifyMoreBindingImpl;
import com.ld.phonestore.databinding.CollegeActivityFragmentBindingImpl;
import com.ld.phonestore.databinding.CommendHeaderView2BindingImpl;
import com.ld.phonestore.databinding.CommendItem2BindingImpl;
import com.ld.phonestore.databinding.CommunityBannerBindingImpl;
import com.ld.phonestore.databinding.CommunityPageFragmentBindingImpl;
import com.ld.phonestore.databinding.CommunityPlateLayoutBindingImpl;
import com.ld.phonestore.databinding.CouponCanUseBindingImpl;
import com.ld.phonestore.databinding.CouponDetailsBindingImpl;
import com.ld.phonestore.databinding.CouponOfMineLayoutBindingImpl;
import com.ld.phonestore.databinding.CustomWebActivityBindingImpl;
import com.ld.phonestore.databinding.DialogLimitedActivityBindingImpl;
import com.ld.phonestore.databinding.DiscussGameListItemBindingImpl;
import com.ld.phonestore.databinding.DiscussReplyItmeBindingImpl;
import com.ld.phonestore.databinding.EmptyDefaultLayoutBindingImpl;
import com.ld.phonestore.databinding.FragMothCardBindingImpl;
import com.ld.phonestore.databinding.FragmentAccountManagerLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentEmulatorSelectLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentEmulatorSyncLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentEmulatorSyncRecordItemLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentEmulatorSyncRecordLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentFindLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentLdbitLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentLegendInfoLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentLegendIngoPageLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentLegendLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentLegendScrollerviewLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentMineGameBindingImpl;
import com.ld.phonestore.databinding.FragmentMiniGameContainerBindingImpl;
import com.ld.phonestore.databinding.FragmentPhoneSyncBindingImpl;
import com.ld.phonestore.databinding.FragmentRetrievePasswordBindingImpl;
import com.ld.phonestore.databinding.FragmentSyncBindingImpl;
import com.ld.phonestore.databinding.FragmentUniversityLayoutBindingImpl;
import com.ld.phonestore.databinding.FragmentWechatMgItemBindingImpl;
import com.ld.phonestore.databinding.FragmentWechatMiniGameBindingImpl;
import com.ld.phonestore.databinding.GameAllCommendFragmentBindingImpl;
import com.ld.phonestore.databinding.GameCommendBindingImpl;
import com.ld.phonestore.databinding.GameCommendItem2BindingImpl;
import com.ld.phonestore.databinding.GameCommendItem3BindingImpl;
import com.ld.phonestore.databinding.GiftLayoutBindingImpl;
import com.ld.phonestore.databinding.HideDebugBindingImpl;
import com.ld.phonestore.databinding.HomesPageFragmentBindingImpl;
import com.ld.phonestore.databinding.HomesWebGamePageFragmentBindingImpl;
import com.ld.phonestore.databinding.HotPostRecommendBindingImpl;
import com.ld.phonestore.databinding.ItemAppBindingImpl;
import com.ld.phonestore.databinding.ItemAppGroupBindingImpl;
import com.ld.phonestore.databinding.ItemBespeakPushBindingImpl;
import com.ld.phonestore.databinding.ItemCheckLayoutBindingImpl;
import com.ld.phonestore.databinding.ItemCouponBindingImpl;
import com.ld.phonestore.databinding.ItemCouponTitleBindingImpl;
import com.ld.phonestore.databinding.ItemHeaderTvBindingImpl;
import com.ld.phonestore.databinding.ItemLegendGameBindingImpl;
import com.ld.phonestore.databinding.ItemLegendInfoBindingImpl;
import com.ld.phonestore.databinding.ItemMiniGameCategoryBindingImpl;
import com.ld.phonestore.databinding.ItemMiniGameHeaderBindingImpl;
import com.ld.phonestore.databinding.ItemMiniGameHotBindingImpl;
import com.ld.phonestore.databinding.ItemMiniGameHotHeaderItemBindingImpl;
import com.ld.phonestore.databinding.ItemMiniGameHotItemBindingImpl;
import com.ld.phonestore.databinding.ItemMiniGamePlayItemBindingImpl;
import com.ld.phonestore.databinding.ItemMiniGameRecommendBindingImpl;
import com.ld.phonestore.databinding.ItemMiniGameTitleBindingImpl;
import com.ld.phonestore.databinding.ItemPhoneSnycBindingImpl;
import com.ld.phonestore.databinding.ItemSubscribeGameBindingImpl;
import com.ld.phonestore.databinding.ItemTimeBindingImpl;
import com.ld.phonestore.databinding.LookForGameFragment2BindingImpl;
import com.ld.phonestore.databinding.LuckDrawFragmentBindingImpl;
import com.ld.phonestore.databinding.MainPageActivityBindingImpl;
import com.ld.phonestore.databinding.MineGameHotLayoutBindingImpl;
import com.ld.phonestore.databinding.MineSettingLayoutBindingImpl;
import com.ld.phonestore.databinding.MiniGameHotItemBindingImpl;
import com.ld.phonestore.databinding.MiniGameHotTagItemBindingImpl;
import com.ld.phonestore.databinding.MiniGameLatestItemBindingImpl;
import com.ld.phonestore.databinding.MiniGameMoreItemBindingImpl;
import com.ld.phonestore.databinding.MiniGameRecommendItemBindingImpl;
import com.ld.phonestore.databinding.MiniGameTagFragmentLayoutBindingImpl;
import com.ld.phonestore.databinding.ModifyNickNameLayoutBindingImpl;
import com.ld.phonestore.databinding.MsgLayoutBindingImpl;
import com.ld.phonestore.databinding.MyFavoriteAfBindingImpl;
import com.ld.phonestore.databinding.MyFragmentLayoutBindingImpl;
import com.ld.phonestore.databinding.OfficialForumsBindingImpl;
import com.ld.phonestore.databinding.OldPwdModifyPwdLayoutBindingImpl;
import com.ld.phonestore.databinding.PasswordChangeSuccessFragmentBindingImpl;
import com.ld.phonestore.databinding.PlanPageFragmentBindingImpl;
import com.ld.phonestore.databinding.PlateLayoutBindingImpl;
import com.ld.phonestore.databinding.PointSettingFragmentBindingImpl;
import com.ld.phonestore.databinding.PostDetailFragmentBindingImpl;
import com.ld.phonestore.databinding.PostDraftsLayoutBindingImpl;
import com.ld.phonestore.databinding.PostMessageItemLayoutBindingImpl;
import com.ld.phonestore.databinding.PostMessageLayoutBindingImpl;
import com.ld.phonestore.databinding.PostSearchLayoutBindingImpl;
import com.ld.phonestore.databinding.QqWxLoginLayoutBindingImpl;
import com.ld.phonestore.databinding.RecyclerLayout2BindingImpl;
import com.ld.phonestore.databinding.RecyclerLayout3BindingImpl;
import com.ld.phonestore.databinding.RecyclerLayoutBindingImpl;
import com.ld.phonestore.databinding.RecyclerNewLayout2BindingImpl;
import com.ld.phonestore.databinding.ReplaceBindPhoneLayoutBindingImpl;
import com.ld.phonestore.databinding.ReplyPostFragmentBindingImpl;
import com.ld.phonestore.databinding.SelectAppLayoutBindingImpl;
import com.ld.phonestore.databinding.SelectEmulatorItemLayoutBindingImpl;
import com.ld.phonestore.databinding.SendPostFragmentBindingImpl;
import com.ld.phonestore.databinding.SmallBellFragmentBindingImpl;
import com.ld.phonestore.databinding.SpecialSubjectActivityBindingImpl;
import com.ld.phonestore.databinding.TabVirepagerLayoutBindingImpl;
import com.ld.phonestore.databinding.UpdateMoreLayoutBindingImpl;
import com.ld.phonestore.databinding.UserHelpLayoutBindingImpl;
import com.ld.phonestore.databinding.VerifyRealNameLayoutBindingImpl;
import com.ld.phonestore.databinding.WebGameItemLayoutBindingImpl;
import com.ld.phonestore.databinding.WebLayoutBindingImpl;
import com.ld.phonestore.databinding.XiaobianMoreLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A binding is built only when two facts agree: the layout resource id given by the caller selects
 * a case, and the root view's tag must equal the one string that case expects. A mismatch in
 * either leads to null or an exception, never to a binding for some other layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids are dense, start at 1 and follow the alphabetical order of the layout names. 0 stays
   * unused because SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as
   * "not listed here". Adding a layout means a new constant, a table entry, a case in the helper
   * chosen by the block formula, and an InnerLayoutIdLookup key, all with the same name.
   */
  private static final int LAYOUT_ABOUTWELAYOUT = 1;

  /**
   * The constant names drop the underscores of the layout names, so activity_account_login becomes
   * ACTIVITYACCOUNTLOGIN. Only the numeric value matters to the lookups.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTLOGIN = 2;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYWECHATMINIGAMEMORE = 5;

  private static final int LAYOUT_AGREEMENTLAYOUT = 6;

  private static final int LAYOUT_ARTICLEDETAILSHEADERITEMLAYOUT = 7;

  private static final int LAYOUT_ARTICLEDETAILSLAYOUT = 8;

  private static final int LAYOUT_AUTOCLICKLAYOUT = 9;

  private static final int LAYOUT_AUTOCLICKMETHODLISTITEMLAYOUT = 10;

  private static final int LAYOUT_AUTOCLICKPLANFRAGMENT = 11;

  private static final int LAYOUT_AUTOCLICKPOINTITEMLAYOUT = 12;

  private static final int LAYOUT_BASETITLE = 13;

  private static final int LAYOUT_BINDPHONENUMBERLAYOUT = 14;

  private static final int LAYOUT_CATEGORYGAMEFRAGMENT = 15;

  /**
   * Ids 16 to 19 belong to four separate layouts whose names differ only by "game" or a trailing
   * 2. Each id has its own case and its own expected tag.
   */
  private static final int LAYOUT_CATEGORYGAMEITEM = 16;

  private static final int LAYOUT_CATEGORYGAMEITEM2 = 17;

  private static final int LAYOUT_CATEGORYITEM = 18;

  private static final int LAYOUT_CATEGORYITEM2 = 19;

  private static final int LAYOUT_CATEGORYPAGEFRAGMENT = 20;

  private static final int LAYOUT_CATEGORYPAGEFRAGMENT2 = 21;

  private static final int LAYOUT_CHECKALLCOMMENDFRAGMENT = 22;

  private static final int LAYOUT_CLASSIFYMORE = 23;

  private static final int LAYOUT_COLLEGEACTIVITYFRAGMENT = 24;

  private static final int LAYOUT_COMMENDHEADERVIEW2 = 25;

  private static final int LAYOUT_COMMENDITEM2 = 26;

  private static final int LAYOUT_COMMUNITYBANNER = 27;

  private static final int LAYOUT_COMMUNITYPAGEFRAGMENT = 28;

  private static final int LAYOUT_COMMUNITYPLATELAYOUT = 29;

  private static final int LAYOUT_COUPONCANUSE = 30;

  private static final int LAYOUT_COUPONDETAILS = 31;

  private static final int LAYOUT_COUPONOFMINELAYOUT = 32;

  private static final int LAYOUT_CUSTOMWEBACTIVITY = 33;

  private static final int LAYOUT_DIALOGLIMITEDACTIVITY = 34;

  private static final int LAYOUT_DISCUSSGAMELISTITEM = 35;

  private static final int LAYOUT_DISCUSSREPLYITME = 36;

  private static final int LAYOUT_EMPTYDEFAULTLAYOUT = 37;

  private static final int LAYOUT_FRAGMOTHCARD = 38;

  private static final int LAYOUT_FRAGMENTACCOUNTMANAGERLAYOUT = 39;

  private static final int LAYOUT_FRAGMENTEMULATORSELECTLAYOUT = 40;

  private static final int LAYOUT_FRAGMENTEMULATORSYNCLAYOUT = 41;

  private static final int LAYOUT_FRAGMENTEMULATORSYNCRECORDITEMLAYOUT = 42;

  private static final int LAYOUT_FRAGMENTEMULATORSYNCRECORDLAYOUT = 43;

  private static final int LAYOUT_FRAGMENTFINDLAYOUT = 44;

  private static final int LAYOUT_FRAGMENTLDBITLAYOUT = 45;

  private static final int LAYOUT_FRAGMENTLEGENDINFOLAYOUT = 46;

  private static final int LAYOUT_FRAGMENTLEGENDINGOPAGELAYOUT = 47;

  private static final int LAYOUT_FRAGMENTLEGENDLAYOUT = 48;

  private static final int LAYOUT_FRAGMENTLEGENDSCROLLERVIEWLAYOUT = 49;

  /**
   * Id 50 is the last id in block 0, since (50-1)/50 = 0, so its case must live in
   * internalGetViewDataBinding0. Giving it 51 would send it to the second helper instead.
   */
  private static final int LAYOUT_FRAGMENTMINEGAME = 50;

  /**
   * Id 51 is the first id in block 1: (51-1)/50 = 1. Its case must be in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTMINIGAMECONTAINER = 51;

  private static final int LAYOUT_FRAGMENTPHONESYNC = 52;

  private static final int LAYOUT_FRAGMENTRETRIEVEPASSWORD = 53;

  private static final int LAYOUT_FRAGMENTSYNC = 54;

  private static final int LAYOUT_FRAGMENTUNIVERSITYLAYOUT = 55;

  private static final int LAYOUT_FRAGMENTWECHATMGITEM = 56;

  private static final int LAYOUT_FRAGMENTWECHATMINIGAME = 57;

  private static final int LAYOUT_GAMEALLCOMMENDFRAGMENT = 58;

  private static final int LAYOUT_GAMECOMMEND = 59;

  private static final int LAYOUT_GAMECOMMENDITEM2 = 60;

  private static final int LAYOUT_GAMECOMMENDITEM3 = 61;

  private static final int LAYOUT_GIFTLAYOUT = 62;

  private static final int LAYOUT_HIDEDEBUG = 63;

  private static final int LAYOUT_HOMESPAGEFRAGMENT = 64;

  private static final int LAYOUT_HOMESWEBGAMEPAGEFRAGMENT = 65;

  private static final int LAYOUT_HOTPOSTRECOMMEND = 66;

  private static final int LAYOUT_ITEMAPP = 67;

  private static final int LAYOUT_ITEMAPPGROUP = 68;

  private static final int LAYOUT_ITEMBESPEAKPUSH = 69;

  private static final int LAYOUT_ITEMCHECKLAYOUT = 70;

  private static final int LAYOUT_ITEMCOUPON = 71;

  private static final int LAYOUT_ITEMCOUPONTITLE = 72;

  private static final int LAYOUT_ITEMHEADERTV = 73;

  private static final int LAYOUT_ITEMLEGENDGAME = 74;

  private static final int LAYOUT_ITEMLEGENDINFO = 75;

  private static final int LAYOUT_ITEMMINIGAMECATEGORY = 76;

  private static final int LAYOUT_ITEMMINIGAMEHEADER = 77;

  private static final int LAYOUT_ITEMMINIGAMEHOT = 78;

  private static final int LAYOUT_ITEMMINIGAMEHOTHEADERITEM = 79;

  private static final int LAYOUT_ITEMMINIGAMEHOTITEM = 80;

  private static final int LAYOUT_ITEMMINIGAMEPLAYITEM = 81;

  private static final int LAYOUT_ITEMMINIGAMERECOMMEND = 82;

  private static final int LAYOUT_ITEMMINIGAMETITLE = 83;

  private static final int LAYOUT_ITEMPHONESNYC = 84;

  private static final int LAYOUT_ITEMSUBSCRIBEGAME = 85;

  private static final int LAYOUT_ITEMTIME = 86;

  private static final int LAYOUT_LOOKFORGAMEFRAGMENT2 = 87;

  private static final int LAYOUT_LUCKDRAWFRAGMENT = 88;

  private static final int LAYOUT_MAINPAGEACTIVITY = 89;

  private static final int LAYOUT_MINEGAMEHOTLAYOUT = 90;

  private static final int LAYOUT_MINESETTINGLAYOUT = 91;

  private static final int LAYOUT_MINIGAMEHOTITEM = 92;

  private static final int LAYOUT_MINIGAMEHOTTAGITEM = 93;

  private static final int LAYOUT_MINIGAMELATESTITEM = 94;

  private static final int LAYOUT_MINIGAMEMOREITEM = 95;

  private static final int LAYOUT_MINIGAMERECOMMENDITEM = 96;

  private static final int LAYOUT_MINIGAMETAGFRAGMENTLAYOUT = 97;

  private static final int LAYOUT_MODIFYNICKNAMELAYOUT = 98;

  private static final int LAYOUT_MSGLAYOUT = 99;

  /**
   * Id 100 is the last id in block 1, because (100-1)/50 = 1.
   */
  private static final int LAYOUT_MYFAVORITEAF = 100;

  /**
   * Id 101 opens block 2: (101-1)/50 = 2. From here on, the cases live in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_MYFRAGMENTLAYOUT = 101;

  private static final int LAYOUT_OFFICIALFORUMS = 102;

  private static final int LAYOUT_OLDPWDMODIFYPWDLAYOUT = 103;

  private static final int LAYOUT_PASSWORDCHANGESUCCESSFRAGMENT = 104;

  private static final int LAYOUT_PLANPAGEFRAGMENT = 105;

  private static final int LAYOUT_PLATELAYOUT = 106;

  private static final int LAYOUT_POINTSETTINGFRAGMENT = 107;

  private static final int LAYOUT_POSTDETAILFRAGMENT = 108;

  private static final int LAYOUT_POSTDRAFTSLAYOUT = 109;

  private static final int LAYOUT_POSTMESSAGEITEMLAYOUT = 110;

  private static final int LAYOUT_POSTMESSAGELAYOUT = 111;

  private static final int LAYOUT_POSTSEARCHLAYOUT = 112;

  private static final int LAYOUT_QQWXLOGINLAYOUT = 113;

  /**
   * Ids 114 to 117 cover four layouts with near-identical names. Keeping their numbers distinct is
   * what lets one switch tell them apart.
   */
  private static final int LAYOUT_RECYCLERLAYOUT = 114;

  private static final int LAYOUT_RECYCLERLAYOUT2 = 115;

  private static final int LAYOUT_RECYCLERLAYOUT3 = 116;

  private static final int LAYOUT_RECYCLERNEWLAYOUT2 = 117;

  private static final int LAYOUT_REPLACEBINDPHONELAYOUT = 118;

  private static final int LAYOUT_REPLYPOSTFRAGMENT = 119;

  private static final int LAYOUT_SELECTAPPLAYOUT = 120;

  private static final int LAYOUT_SELECTEMULATORITEMLAYOUT = 121;

  private static final int LAYOUT_SENDPOSTFRAGMENT = 122;

  private static final int LAYOUT_SMALLBELLFRAGMENT = 123;

  private static final int LAYOUT_SPECIALSUBJECTACTIVITY = 124;

  private static final int LAYOUT_TABVIREPAGERLAYOUT = 125;

  private static final int LAYOUT_UPDATEMORELAYOUT = 126;

  private static final int LAYOUT_USERHELPLAYOUT = 127;

  private static final int LAYOUT_VERIFYREALNAMELAYOUT = 128;

  private static final int LAYOUT_WEBGAMEITEMLAYOUT = 129;

  private static final int LAYOUT_WEBLAYOUT = 130;

  /**
   * 131 is the highest local id and also the number of entries in both lookup tables. (131-1)/50 =
   * 2, so there is room up to id 150 before a fourth block would be needed.
   */
  private static final int LAYOUT_XIAOBIANMORELAYOUT = 131;

  /**
   * Maps each R.layout value to its local id. The initial capacity equals the 131 entries put
   * below, so filling it never grows its arrays. Any layout id not put here, for example one from
   * another module, reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(131);

  static {
    // These puts run during class initialization, before any getDataBinder call can read the
    // table. Each put pairs a resource id with the constant of the same name. The order of the
    // puts does not affect lookups, because SparseIntArray keeps its keys sorted and searches them
    // by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_we_layout, LAYOUT_ABOUTWELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_login, LAYOUT_ACTIVITYACCOUNTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wechat_mini_game_more, LAYOUT_ACTIVITYWECHATMINIGAMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agreement_layout, LAYOUT_AGREEMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_details_header_item_layout, LAYOUT_ARTICLEDETAILSHEADERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_details_layout, LAYOUT_ARTICLEDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_click_layout, LAYOUT_AUTOCLICKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_click_method_list_item_layout, LAYOUT_AUTOCLICKMETHODLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_click_plan_fragment, LAYOUT_AUTOCLICKPLANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_click_point_item_layout, LAYOUT_AUTOCLICKPOINTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_title, LAYOUT_BASETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_phone_number_layout, LAYOUT_BINDPHONENUMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_game_fragment, LAYOUT_CATEGORYGAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_game_item, LAYOUT_CATEGORYGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_game_item2, LAYOUT_CATEGORYGAMEITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item2, LAYOUT_CATEGORYITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_page_fragment, LAYOUT_CATEGORYPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_page_fragment2, LAYOUT_CATEGORYPAGEFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_all_commend_fragment, LAYOUT_CHECKALLCOMMENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classify_more, LAYOUT_CLASSIFYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.college_activity_fragment, LAYOUT_COLLEGEACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commend_header_view2, LAYOUT_COMMENDHEADERVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commend_item2, LAYOUT_COMMENDITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_banner, LAYOUT_COMMUNITYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_page_fragment, LAYOUT_COMMUNITYPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_plate_layout, LAYOUT_COMMUNITYPLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_can_use, LAYOUT_COUPONCANUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_details, LAYOUT_COUPONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_of_mine_layout, LAYOUT_COUPONOFMINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_web_activity, LAYOUT_CUSTOMWEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limited_activity, LAYOUT_DIALOGLIMITEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discuss_game_list_item, LAYOUT_DISCUSSGAMELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discuss_reply_itme, LAYOUT_DISCUSSREPLYITME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_default_layout, LAYOUT_EMPTYDEFAULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_moth_card, LAYOUT_FRAGMOTHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_manager_layout, LAYOUT_FRAGMENTACCOUNTMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emulator_select_layout, LAYOUT_FRAGMENTEMULATORSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emulator_sync_layout, LAYOUT_FRAGMENTEMULATORSYNCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emulator_sync_record_item_layout, LAYOUT_FRAGMENTEMULATORSYNCRECORDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emulator_sync_record_layout, LAYOUT_FRAGMENTEMULATORSYNCRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_layout, LAYOUT_FRAGMENTFINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ldbit_layout, LAYOUT_FRAGMENTLDBITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legend_info_layout, LAYOUT_FRAGMENTLEGENDINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legend_ingo_page_layout, LAYOUT_FRAGMENTLEGENDINGOPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legend_layout, LAYOUT_FRAGMENTLEGENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legend_scrollerview_layout, LAYOUT_FRAGMENTLEGENDSCROLLERVIEWLAYOUT);
    // Entry for local id 50, the last layout routed to the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_game, LAYOUT_FRAGMENTMINEGAME);
    // Entry for local id 51, the first layout routed to the second helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mini_game_container, LAYOUT_FRAGMENTMINIGAMECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_sync, LAYOUT_FRAGMENTPHONESYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_retrieve_password, LAYOUT_FRAGMENTRETRIEVEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sync, LAYOUT_FRAGMENTSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_university_layout, LAYOUT_FRAGMENTUNIVERSITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wechat_mg_item, LAYOUT_FRAGMENTWECHATMGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wechat_mini_game, LAYOUT_FRAGMENTWECHATMINIGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_all_commend_fragment, LAYOUT_GAMEALLCOMMENDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_commend, LAYOUT_GAMECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_commend_item2, LAYOUT_GAMECOMMENDITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_commend_item3, LAYOUT_GAMECOMMENDITEM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_layout, LAYOUT_GIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hide_debug, LAYOUT_HIDEDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homes_page_fragment, LAYOUT_HOMESPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homes_web_game_page_fragment, LAYOUT_HOMESWEBGAMEPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_post_recommend, LAYOUT_HOTPOSTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_group, LAYOUT_ITEMAPPGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bespeak_push, LAYOUT_ITEMBESPEAKPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_layout, LAYOUT_ITEMCHECKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon, LAYOUT_ITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_title, LAYOUT_ITEMCOUPONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_tv, LAYOUT_ITEMHEADERTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_legend_game, LAYOUT_ITEMLEGENDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_legend_info, LAYOUT_ITEMLEGENDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_game_category, LAYOUT_ITEMMINIGAMECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_game_header, LAYOUT_ITEMMINIGAMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_game_hot, LAYOUT_ITEMMINIGAMEHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_game_hot_header_item, LAYOUT_ITEMMINIGAMEHOTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_game_hot_item, LAYOUT_ITEMMINIGAMEHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_game_play_item, LAYOUT_ITEMMINIGAMEPLAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_game_recommend, LAYOUT_ITEMMINIGAMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mini_game_title, LAYOUT_ITEMMINIGAMETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_phone_snyc, LAYOUT_ITEMPHONESNYC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_game, LAYOUT_ITEMSUBSCRIBEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time, LAYOUT_ITEMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.look_for_game_fragment2, LAYOUT_LOOKFORGAMEFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.luck_draw_fragment, LAYOUT_LUCKDRAWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_page_activity, LAYOUT_MAINPAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_game_hot_layout, LAYOUT_MINEGAMEHOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_setting_layout, LAYOUT_MINESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_game_hot_item, LAYOUT_MINIGAMEHOTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_game_hot_tag_item, LAYOUT_MINIGAMEHOTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_game_latest_item, LAYOUT_MINIGAMELATESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_game_more_item, LAYOUT_MINIGAMEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_game_recommend_item, LAYOUT_MINIGAMERECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mini_game_tag_fragment_layout, LAYOUT_MINIGAMETAGFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modify_nick_name_layout, LAYOUT_MODIFYNICKNAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_layout, LAYOUT_MSGLAYOUT);
    // Entry for local id 100, the last layout in block 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_favorite_af, LAYOUT_MYFAVORITEAF);
    // Entry for local id 101, the first layout in block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment_layout, LAYOUT_MYFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.official_forums, LAYOUT_OFFICIALFORUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_pwd_modify_pwd_layout, LAYOUT_OLDPWDMODIFYPWDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_change_success_fragment, LAYOUT_PASSWORDCHANGESUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plan_page_fragment, LAYOUT_PLANPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plate_layout, LAYOUT_PLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_setting_fragment, LAYOUT_POINTSETTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_detail_fragment, LAYOUT_POSTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_drafts_layout, LAYOUT_POSTDRAFTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_message_item_layout, LAYOUT_POSTMESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_message_layout, LAYOUT_POSTMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_search_layout, LAYOUT_POSTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qq_wx_login_layout, LAYOUT_QQWXLOGINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_layout, LAYOUT_RECYCLERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_layout2, LAYOUT_RECYCLERLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_layout3, LAYOUT_RECYCLERLAYOUT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_new_layout2, LAYOUT_RECYCLERNEWLAYOUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.replace_bind_phone_layout, LAYOUT_REPLACEBINDPHONELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_post_fragment, LAYOUT_REPLYPOSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_app_layout, LAYOUT_SELECTAPPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_emulator_item_layout, LAYOUT_SELECTEMULATORITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_post_fragment, LAYOUT_SENDPOSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_bell_fragment, LAYOUT_SMALLBELLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.special_subject_activity, LAYOUT_SPECIALSUBJECTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_virepager_layout, LAYOUT_TABVIREPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_more_layout, LAYOUT_UPDATEMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_help_layout, LAYOUT_USERHELPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_real_name_layout, LAYOUT_VERIFYREALNAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_game_item_layout, LAYOUT_WEBGAMEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_layout, LAYOUT_WEBLAYOUT);
    // Last of the 131 puts, matching the capacity the table was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xiaobian_more_layout, LAYOUT_XIAOBIANMORELAYOUT);
  }

  /**
   * Resolves one root view into its binding. The resource id is mapped to a local id, and a local
   * id of 0 (a layout not listed) returns null. Otherwise the view must carry a tag, and the call
   * goes to the helper for the id's block of 50. Example: R.layout.item_time maps to 86, and
   * (86-1)/50 = 1, so internalGetViewDataBinding1 builds ItemTimeBindingImpl if the tag is
   * "layout/item_time_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Every stored value lies between 1 and 131 and a miss yields 0, so the test below cleanly
    // separates listed layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the helper compares the same object this
      // null check saw.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, while a wrong but present tag causes an
        // IllegalArgumentException in the helpers. A caller catching only IllegalArgumentException
        // will therefore not catch the missing-tag case. Because null is rejected here, no helper
        // message ever reads "Received: null".
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled by one helper per block of 50 ids.
      switch((localizedLayoutId-1)/50) {
        // Local ids 1 to 50: (1-1)/50 = 0 and (50-1)/50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Local ids 51 to 100: (51-1)/50 = 1 and (100-1)/50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Local ids 101 to 131: (101-1)/50 = 2 and (131-1)/50 = 2. With ids capped at 131, the
        // quotient is only ever 0, 1 or 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for a layout id absent from the table. A listed layout returns a binding or
    // throws inside its helper and never falls through to here.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts exactly one tag string, "layout/" plus the layout
   * name plus "_0", and builds a fresh binding from the component and view. Nothing is cached, so
   * two calls on the same view create two binding objects. Any other tag throws
   * IllegalArgumentException with a message that embeds the tag's toString. Because equals is
   * called on the String literal, a non-String tag simply fails the match.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Only ids 1 to 50 arrive here, and there is one case for each of them, so the trailing return
    // is reached only if the constants and the block formula stop agreeing.
    switch(localizedLayoutId) {
      // Id 1, the lowest local id: (1-1)/50 = 0.
      case  LAYOUT_ABOUTWELAYOUT: {
        // The exact string here must equal the InnerLayoutIdLookup key for about_we_layout.
        // Otherwise getLayoutId and this check would disagree about the same tag.
        if ("layout/about_we_layout_0".equals(tag)) {
          return new AboutWeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for about_we_layout is invalid. Received: " + tag);
      }
      // Id 2. The "_0" suffix is part of the required value, so a tag with any other suffix throws
      // instead of binding.
      case  LAYOUT_ACTIVITYACCOUNTLOGIN: {
        if ("layout/activity_account_login_0".equals(tag)) {
          return new ActivityAccountLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONELOGIN: {
        if ("layout/activity_phone_login_0".equals(tag)) {
          return new ActivityPhoneLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
      }
      // Id 4: (4-1)/50 = 0. A tag such as "layout/activity_splash_1" fails the whole-string match
      // and raises the exception below.
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATMINIGAMEMORE: {
        if ("layout/activity_wechat_mini_game_more_0".equals(tag)) {
          return new ActivityWechatMiniGameMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wechat_mini_game_more is invalid. Received: " + tag);
      }
      case  LAYOUT_AGREEMENTLAYOUT: {
        if ("layout/agreement_layout_0".equals(tag)) {
          return new AgreementLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for agreement_layout is invalid. Received: " + tag);
      }
      // article_details_header_item_layout and article_details_layout share a prefix, but equals
      // compares whole strings, so neither tag is accepted for the other layout.
      case  LAYOUT_ARTICLEDETAILSHEADERITEMLAYOUT: {
        if ("layout/article_details_header_item_layout_0".equals(tag)) {
          return new ArticleDetailsHeaderItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_details_header_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEDETAILSLAYOUT: {
        if ("layout/article_details_layout_0".equals(tag)) {
          return new ArticleDetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOCLICKLAYOUT: {
        if ("layout/auto_click_layout_0".equals(tag)) {
          return new AutoClickLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auto_click_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOCLICKMETHODLISTITEMLAYOUT: {
        if ("layout/auto_click_method_list_item_layout_0".equals(tag)) {
          return new AutoClickMethodListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auto_click_method_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOCLICKPLANFRAGMENT: {
        if ("layout/auto_click_plan_fragment_0".equals(tag)) {
          return new AutoClickPlanFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auto_click_plan_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTOCLICKPOINTITEMLAYOUT: {
        if ("layout/auto_click_point_item_layout_0".equals(tag)) {
          return new AutoClickPointItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auto_click_point_item_layout is invalid. Received: " + tag);
      }
      // Id 13. The binding constructor receives the component and view unchanged. Whatever setup
      // it performs happens inside that constructor, not here.
      case  LAYOUT_BASETITLE: {
        if ("layout/base_title_0".equals(tag)) {
          return new BaseTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_title is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDPHONENUMBERLAYOUT: {
        if ("layout/bind_phone_number_layout_0".equals(tag)) {
          return new BindPhoneNumberLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bind_phone_number_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYGAMEFRAGMENT: {
        if ("layout/category_game_fragment_0".equals(tag)) {
          return new CategoryGameFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_game_fragment is invalid. Received: " + tag);
      }
      // category_game_item and category_game_item2 differ only by the trailing 2. A view tagged
      // for one but passed with the other's resource id lands in that other case and throws.
      case  LAYOUT_CATEGORYGAMEITEM: {
        if ("layout/category_game_item_0".equals(tag)) {
          return new CategoryGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYGAMEITEM2: {
        if ("layout/category_game_item2_0".equals(tag)) {
          return new CategoryGameItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_game_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYITEM: {
        if ("layout/category_item_0".equals(tag)) {
          return new CategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYITEM2: {
        if ("layout/category_item2_0".equals(tag)) {
          return new CategoryItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYPAGEFRAGMENT: {
        if ("layout/category_page_fragment_0".equals(tag)) {
          return new CategoryPageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYPAGEFRAGMENT2: {
        if ("layout/category_page_fragment2_0".equals(tag)) {
          return new CategoryPageFragment2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_page_fragment2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKALLCOMMENDFRAGMENT: {
        if ("layout/check_all_commend_fragment_0".equals(tag)) {
          return new CheckAllCommendFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for check_all_commend_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLASSIFYMORE: {
        if ("layout/classify_more_0".equals(tag)) {
          return new ClassifyMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for classify_more is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLEGEACTIVITYFRAGMENT: {
        if ("layout/college_activity_fragment_0".equals(tag)) {
          return new CollegeActivityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for college_activity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENDHEADERVIEW2: {
        if ("layout/commend_header_view2_0".equals(tag)) {
          return new CommendHeaderView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commend_header_view2 is invalid. Received: " + tag);
      }
      // Id 26 belongs in this helper because (26-1)/50 = 0. If the case were moved to another
      // helper, getDataBinder would return null for this layout instead of a binding.
      case  LAYOUT_COMMENDITEM2: {
        if ("layout/commend_item2_0".equals(tag)) {
          return new CommendItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for commend_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYBANNER: {
        if ("layout/community_banner_0".equals(tag)) {
          return new CommunityBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYPAGEFRAGMENT: {
        if ("layout/community_page_fragment_0".equals(tag)) {
          return new CommunityPageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYPLATELAYOUT: {
        if ("layout/community_plate_layout_0".equals(tag)) {
          return new CommunityPlateLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_plate_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONCANUSE: {
        if ("layout/coupon_can_use_0".equals(tag)) {
          return new CouponCanUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_can_use is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONDETAILS: {
        if ("layout/coupon_details_0".equals(tag)) {
          return new CouponDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_details is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONOFMINELAYOUT: {
        if ("layout/coupon_of_mine_layout_0".equals(tag)) {
          return new CouponOfMineLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_of_mine_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMWEBACTIVITY: {
        if ("layout/custom_web_activity_0".equals(tag)) {
          return new CustomWebActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_web_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIMITEDACTIVITY: {
        if ("layout/dialog_limited_activity_0".equals(tag)) {
          return new DialogLimitedActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_limited_activity is invalid. Received: " + tag);
      }
      // The message concatenates the tag, so a non-String tag shows up through its own toString.
      // That makes the offending object visible in the stack trace.
      case  LAYOUT_DISCUSSGAMELISTITEM: {
        if ("layout/discuss_game_list_item_0".equals(tag)) {
          return new DiscussGameListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discuss_game_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCUSSREPLYITME: {
        if ("layout/discuss_reply_itme_0".equals(tag)) {
          return new DiscussReplyItmeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discuss_reply_itme is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYDEFAULTLAYOUT: {
        if ("layout/empty_default_layout_0".equals(tag)) {
          return new EmptyDefaultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_default_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMOTHCARD: {
        if ("layout/frag_moth_card_0".equals(tag)) {
          return new FragMothCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_moth_card is invalid. Received: " + tag);
      }
      // Ids 39 to 43 start with "fragment_". Their expected tags carry the full layout name,
      // prefix included.
      case  LAYOUT_FRAGMENTACCOUNTMANAGERLAYOUT: {
        if ("layout/fragment_account_manager_layout_0".equals(tag)) {
          return new FragmentAccountManagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMULATORSELECTLAYOUT: {
        if ("layout/fragment_emulator_select_layout_0".equals(tag)) {
          return new FragmentEmulatorSelectLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emulator_select_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMULATORSYNCLAYOUT: {
        if ("layout/fragment_emulator_sync_layout_0".equals(tag)) {
          return new FragmentEmulatorSyncLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emulator_sync_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMULATORSYNCRECORDITEMLAYOUT: {
        if ("layout/fragment_emulator_sync_record_item_layout_0".equals(tag)) {
          return new FragmentEmulatorSyncRecordItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emulator_sync_record_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMULATORSYNCRECORDLAYOUT: {
        if ("layout/fragment_emulator_sync_record_layout_0".equals(tag)) {
          return new FragmentEmulatorSyncRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emulator_sync_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDLAYOUT: {
        if ("layout/fragment_find_layout_0".equals(tag)) {
          return new FragmentFindLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLDBITLAYOUT: {
        if ("layout/fragment_ldbit_layout_0".equals(tag)) {
          return new FragmentLdbitLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ldbit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEGENDINFOLAYOUT: {
        if ("layout/fragment_legend_info_layout_0".equals(tag)) {
          return new FragmentLegendInfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_legend_info_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEGENDINGOPAGELAYOUT: {
        if ("layout/fragment_legend_ingo_page_layout_0".equals(tag)) {
          return new FragmentLegendIngoPageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_legend_ingo_page_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEGENDLAYOUT: {
        if ("layout/fragment_legend_layout_0".equals(tag)) {
          return new FragmentLegendLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_legend_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEGENDSCROLLERVIEWLAYOUT: {
        if ("layout/fragment_legend_scrollerview_layout_0".equals(tag)) {
          return new FragmentLegendScrollerviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_legend_scrollerview_layout is invalid. Received: " + tag);
      }
      // Id 50, the last case in this helper: (50-1)/50 = 0. Layouts with ids 51 and above are
      // never sent here.
      case  LAYOUT_FRAGMENTMINEGAME: {
        if ("layout/fragment_mine_game_0".equals(tag)) {
          return new FragmentMineGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_game is invalid. Received: " + tag);
      }
    }
    // Unreached while every id from 1 to 50 has a case above.
    return null;
  }

  /**
   * Handles local ids 51 to 100 with the same exact tag test and per-call construction as the
   * first helper. Splitting the cases into blocks of 50 keeps each switch to at most 50 cases.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51, the first in this block: (51-1)/50 = 1.
      case  LAYOUT_FRAGMENTMINIGAMECONTAINER: {
        if ("layout/fragment_mini_game_container_0".equals(tag)) {
          return new FragmentMiniGameContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mini_game_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONESYNC: {
        if ("layout/fragment_phone_sync_0".equals(tag)) {
          return new FragmentPhoneSyncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_sync is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETRIEVEPASSWORD: {
        if ("layout/fragment_retrieve_password_0".equals(tag)) {
          return new FragmentRetrievePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYNC: {
        if ("layout/fragment_sync_0".equals(tag)) {
          return new FragmentSyncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sync is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNIVERSITYLAYOUT: {
        if ("layout/fragment_university_layout_0".equals(tag)) {
          return new FragmentUniversityLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_university_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWECHATMGITEM: {
        if ("layout/fragment_wechat_mg_item_0".equals(tag)) {
          return new FragmentWechatMgItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wechat_mg_item is invalid. Received: " + tag);
      }
      // fragment_wechat_mini_game and fragment_wechat_mg_item are separate layouts with separate
      // tags. Each is matched only by its own full string.
      case  LAYOUT_FRAGMENTWECHATMINIGAME: {
        if ("layout/fragment_wechat_mini_game_0".equals(tag)) {
          return new FragmentWechatMiniGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wechat_mini_game is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEALLCOMMENDFRAGMENT: {
        if ("layout/game_all_commend_fragment_0".equals(tag)) {
          return new GameAllCommendFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_all_commend_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOMMEND: {
        if ("layout/game_commend_0".equals(tag)) {
          return new GameCommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_commend is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOMMENDITEM2: {
        if ("layout/game_commend_item2_0".equals(tag)) {
          return new GameCommendItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_commend_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOMMENDITEM3: {
        if ("layout/game_commend_item3_0".equals(tag)) {
          return new GameCommendItem3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_commend_item3 is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTLAYOUT: {
        if ("layout/gift_layout_0".equals(tag)) {
          return new GiftLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HIDEDEBUG: {
        if ("layout/hide_debug_0".equals(tag)) {
          return new HideDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hide_debug is invalid. Received: " + tag);
      }
      // Id 64: (64-1)/50 = 1, which is why this case sits in the second helper.
      case  LAYOUT_HOMESPAGEFRAGMENT: {
        if ("layout/homes_page_fragment_0".equals(tag)) {
          return new HomesPageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for homes_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESWEBGAMEPAGEFRAGMENT: {
        if ("layout/homes_web_game_page_fragment_0".equals(tag)) {
          return new HomesWebGamePageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for homes_web_game_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTPOSTRECOMMEND: {
        if ("layout/hot_post_recommend_0".equals(tag)) {
          return new HotPostRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_post_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPP: {
        if ("layout/item_app_0".equals(tag)) {
          return new ItemAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPGROUP: {
        if ("layout/item_app_group_0".equals(tag)) {
          return new ItemAppGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBESPEAKPUSH: {
        if ("layout/item_bespeak_push_0".equals(tag)) {
          return new ItemBespeakPushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bespeak_push is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKLAYOUT: {
        if ("layout/item_check_layout_0".equals(tag)) {
          return new ItemCheckLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_check_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUPON: {
        if ("layout/item_coupon_0".equals(tag)) {
          return new ItemCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUPONTITLE: {
        if ("layout/item_coupon_title_0".equals(tag)) {
          return new ItemCouponTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADERTV: {
        if ("layout/item_header_tv_0".equals(tag)) {
          return new ItemHeaderTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEGENDGAME: {
        if ("layout/item_legend_game_0".equals(tag)) {
          return new ItemLegendGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_legend_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEGENDINFO: {
        if ("layout/item_legend_info_0".equals(tag)) {
          return new ItemLegendInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_legend_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINIGAMECATEGORY: {
        if ("layout/item_mini_game_category_0".equals(tag)) {
          return new ItemMiniGameCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_game_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINIGAMEHEADER: {
        if ("layout/item_mini_game_header_0".equals(tag)) {
          return new ItemMiniGameHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_game_header is invalid. Received: " + tag);
      }
      // Ids 78, 79 and 80 all begin with item_mini_game_hot. Only the exact full tag selects a
      // binding, so a prefix match is never enough.
      case  LAYOUT_ITEMMINIGAMEHOT: {
        if ("layout/item_mini_game_hot_0".equals(tag)) {
          return new ItemMiniGameHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_game_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINIGAMEHOTHEADERITEM: {
        if ("layout/item_mini_game_hot_header_item_0".equals(tag)) {
          return new ItemMiniGameHotHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_game_hot_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINIGAMEHOTITEM: {
        if ("layout/item_mini_game_hot_item_0".equals(tag)) {
          return new ItemMiniGameHotItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_game_hot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINIGAMEPLAYITEM: {
        if ("layout/item_mini_game_play_item_0".equals(tag)) {
          return new ItemMiniGamePlayItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_game_play_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINIGAMERECOMMEND: {
        if ("layout/item_mini_game_recommend_0".equals(tag)) {
          return new ItemMiniGameRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_game_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINIGAMETITLE: {
        if ("layout/item_mini_game_title_0".equals(tag)) {
          return new ItemMiniGameTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mini_game_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONESNYC: {
        if ("layout/item_phone_snyc_0".equals(tag)) {
          return new ItemPhoneSnycBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_snyc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBEGAME: {
        if ("layout/item_subscribe_game_0".equals(tag)) {
          return new ItemSubscribeGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_game is invalid. Received: " + tag);
      }
      // Id 86: 85/50 = 1. On a mismatch, the message gives both the layout name and the received
      // tag, so the view and layout in conflict can both be identified.
      case  LAYOUT_ITEMTIME: {
        if ("layout/item_time_0".equals(tag)) {
          return new ItemTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time is invalid. Received: " + tag);
      }
      case  LAYOUT_LOOKFORGAMEFRAGMENT2: {
        if ("layout/look_for_game_fragment2_0".equals(tag)) {
          return new LookForGameFragment2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for look_for_game_fragment2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LUCKDRAWFRAGMENT: {
        if ("layout/luck_draw_fragment_0".equals(tag)) {
          return new LuckDrawFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for luck_draw_fragment is invalid. Received: " + tag);
      }
      // Id 89: (89-1)/50 = 1.
      case  LAYOUT_MAINPAGEACTIVITY: {
        if ("layout/main_page_activity_0".equals(tag)) {
          return new MainPageActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_page_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEGAMEHOTLAYOUT: {
        if ("layout/mine_game_hot_layout_0".equals(tag)) {
          return new MineGameHotLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_game_hot_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MINESETTINGLAYOUT: {
        if ("layout/mine_setting_layout_0".equals(tag)) {
          return new MineSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIGAMEHOTITEM: {
        if ("layout/mini_game_hot_item_0".equals(tag)) {
          return new MiniGameHotItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_game_hot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIGAMEHOTTAGITEM: {
        if ("layout/mini_game_hot_tag_item_0".equals(tag)) {
          return new MiniGameHotTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_game_hot_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIGAMELATESTITEM: {
        if ("layout/mini_game_latest_item_0".equals(tag)) {
          return new MiniGameLatestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_game_latest_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIGAMEMOREITEM: {
        if ("layout/mini_game_more_item_0".equals(tag)) {
          return new MiniGameMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_game_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIGAMERECOMMENDITEM: {
        if ("layout/mini_game_recommend_item_0".equals(tag)) {
          return new MiniGameRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_game_recommend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MINIGAMETAGFRAGMENTLAYOUT: {
        if ("layout/mini_game_tag_fragment_layout_0".equals(tag)) {
          return new MiniGameTagFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_game_tag_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MODIFYNICKNAMELAYOUT: {
        if ("layout/modify_nick_name_layout_0".equals(tag)) {
          return new ModifyNickNameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modify_nick_name_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MSGLAYOUT: {
        if ("layout/msg_layout_0".equals(tag)) {
          return new MsgLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for msg_layout is invalid. Received: " + tag);
      }
      // Id 100, the last case here: (100-1)/50 = 1. Id 101 divides to 2 and goes to the third
      // helper.
      case  LAYOUT_MYFAVORITEAF: {
        if ("layout/my_favorite_af_0".equals(tag)) {
          return new MyFavoriteAfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_favorite_af is invalid. Received: " + tag);
      }
    }
    // Unreached while every id from 51 to 100 has a case above.
    return null;
  }

  /**
   * Handles local ids 101 to 131: the 31 layouts left after two full blocks of 50. The tag rule
   * and construction are the same as in the other helpers.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101: (101-1)/50 = 2.
      case  LAYOUT_MYFRAGMENTLAYOUT: {
        if ("layout/my_fragment_layout_0".equals(tag)) {
          return new MyFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFICIALFORUMS: {
        if ("layout/official_forums_0".equals(tag)) {
          return new OfficialForumsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for official_forums is invalid. Received: " + tag);
      }
      case  LAYOUT_OLDPWDMODIFYPWDLAYOUT: {
        if ("layout/old_pwd_modify_pwd_layout_0".equals(tag)) {
          return new OldPwdModifyPwdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for old_pwd_modify_pwd_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PASSWORDCHANGESUCCESSFRAGMENT: {
        if ("layout/password_change_success_fragment_0".equals(tag)) {
          return new PasswordChangeSuccessFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_change_success_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLANPAGEFRAGMENT: {
        if ("layout/plan_page_fragment_0".equals(tag)) {
          return new PlanPageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plan_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PLATELAYOUT: {
        if ("layout/plate_layout_0".equals(tag)) {
          return new PlateLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for plate_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POINTSETTINGFRAGMENT: {
        if ("layout/point_setting_fragment_0".equals(tag)) {
          return new PointSettingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for point_setting_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTDETAILFRAGMENT: {
        if ("layout/post_detail_fragment_0".equals(tag)) {
          return new PostDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTDRAFTSLAYOUT: {
        if ("layout/post_drafts_layout_0".equals(tag)) {
          return new PostDraftsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_drafts_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTMESSAGEITEMLAYOUT: {
        if ("layout/post_message_item_layout_0".equals(tag)) {
          return new PostMessageItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_message_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTMESSAGELAYOUT: {
        if ("layout/post_message_layout_0".equals(tag)) {
          return new PostMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTSEARCHLAYOUT: {
        if ("layout/post_search_layout_0".equals(tag)) {
          return new PostSearchLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_search_layout is invalid. Received: " + tag);
      }
      // Id 113. As everywhere, a matching tag yields a new binding instance and the switch is left
      // immediately.
      case  LAYOUT_QQWXLOGINLAYOUT: {
        if ("layout/qq_wx_login_layout_0".equals(tag)) {
          return new QqWxLoginLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for qq_wx_login_layout is invalid. Received: " + tag);
      }
      // Ids 114 to 117 are four distinct layouts. A view inflated from recycler_layout2 but passed
      // with the resource id of recycler_layout reaches this case, fails the match and throws.
      case  LAYOUT_RECYCLERLAYOUT: {
        if ("layout/recycler_layout_0".equals(tag)) {
          return new RecyclerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERLAYOUT2: {
        if ("layout/recycler_layout2_0".equals(tag)) {
          return new RecyclerLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_layout2 is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERLAYOUT3: {
        if ("layout/recycler_layout3_0".equals(tag)) {
          return new RecyclerLayout3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_layout3 is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERNEWLAYOUT2: {
        if ("layout/recycler_new_layout2_0".equals(tag)) {
          return new RecyclerNewLayout2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_new_layout2 is invalid. Received: " + tag);
      }
      case  LAYOUT_REPLACEBINDPHONELAYOUT: {
        if ("layout/replace_bind_phone_layout_0".equals(tag)) {
          return new ReplaceBindPhoneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for replace_bind_phone_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REPLYPOSTFRAGMENT: {
        if ("layout/reply_post_fragment_0".equals(tag)) {
          return new ReplyPostFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reply_post_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTAPPLAYOUT: {
        if ("layout/select_app_layout_0".equals(tag)) {
          return new SelectAppLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_app_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTEMULATORITEMLAYOUT: {
        if ("layout/select_emulator_item_layout_0".equals(tag)) {
          return new SelectEmulatorItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_emulator_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SENDPOSTFRAGMENT: {
        if ("layout/send_post_fragment_0".equals(tag)) {
          return new SendPostFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_post_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SMALLBELLFRAGMENT: {
        if ("layout/small_bell_fragment_0".equals(tag)) {
          return new SmallBellFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for small_bell_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPECIALSUBJECTACTIVITY: {
        if ("layout/special_subject_activity_0".equals(tag)) {
          return new SpecialSubjectActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for special_subject_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TABVIREPAGERLAYOUT: {
        if ("layout/tab_virepager_layout_0".equals(tag)) {
          return new TabVirepagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_virepager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UPDATEMORELAYOUT: {
        if ("layout/update_more_layout_0".equals(tag)) {
          return new UpdateMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for update_more_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERHELPLAYOUT: {
        if ("layout/user_help_layout_0".equals(tag)) {
          return new UserHelpLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_help_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VERIFYREALNAMELAYOUT: {
        if ("layout/verify_real_name_layout_0".equals(tag)) {
          return new VerifyRealNameLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for verify_real_name_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBGAMEITEMLAYOUT: {
        if ("layout/web_game_item_layout_0".equals(tag)) {
          return new WebGameItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_game_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBLAYOUT: {
        if ("layout/web_layout_0".equals(tag)) {
          return new WebLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_layout is invalid. Received: " + tag);
      }
      // Id 131, the highest: (131-1)/50 = 2. A layout numbered 151 or more would need a fourth
      // helper and a fourth case in getDataBinder's switch.
      case  LAYOUT_XIAOBIANMORELAYOUT: {
        if ("layout/xiaobian_more_layout_0".equals(tag)) {
          return new XiaobianMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xiaobian_more_layout is invalid. Received: " + tag);
      }
    }
    // Unreached while every id from 101 to 131 has a case above.
    return null;
  }

  /**
   * Overload for a binding built from several root views. A null or empty array returns null. For
   * a listed layout it only checks that the first view carries a tag, and then it still returns
   * null. Every path through this method therefore returns null or throws the missing-tag
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come before views[0] is read, so a null or empty array cannot
    // cause an exception here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached for unlisted layouts, because the local id 0 skips the block above.
    return null;
  }

  /**
   * Inverse lookup from a tag string to a layout resource id. A null or unknown tag gives 0.
   * Example: "layout/web_layout_0" returns R.layout.web_layout, which getDataBinder would then map
   * to local id 130.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here also means a null tag never triggers initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access runs InnerLayoutIdLookup's static block, so the 131-entry map is built on
    // the first non-null call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0
    // explicitly before the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids 0 to 4 resolve. Any other
   * id, such as 5 or -1, returns null, because SparseArray.get yields null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes the InnerBrLookup holder class and fills its five entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding six new mapper instances, one per listed package. Nothing is
   * cached, so each call produces distinct objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 equals the number of adds below, so the backing array is never grown.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The list order is the insertion order, from the androidx base adapters mapper through to the
    // gamemodel mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.ld.architecture.DataBinderMapperImpl());
    result.add(new com.ld.cloud.DataBinderMapperImpl());
    result.add(new com.ld.gamemodel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM builds its table only when convertBrIdToString first reads sKeys, and
   * runs the static block once before any read. Nothing writes to the table afterwards.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 matches the five puts. Keys are 0 to 4 and sorted, so lookups
     * binary-search a five-element key array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all". Ids 1 to 4 map to the names click, m, model and state in alphabetical
      // order.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "m");
      sKeys.put(3, "model");
      sKeys.put(4, "state");
    }
  }

  /**
   * Holder for the tag-to-resource-id map that getLayoutId reads. Because it is a separate nested
   * class, the map and its 131 string keys are created only on the first lookup, not together with
   * the outer class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 131 rounds up to a 256-bucket table. At the default load factor of
     * 0.75 the resize threshold is 192, so the 131 puts never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(131);

    static {
      // Keys are the exact strings the three helpers compare tags against, one per layout. The
      // values use the fully qualified R class, which is the same class the outer table uses,
      // since this file is in the com.ld.phonestore package.
      sKeys.put("layout/about_we_layout_0", com.ld.phonestore.R.layout.about_we_layout);
      sKeys.put("layout/activity_account_login_0", com.ld.phonestore.R.layout.activity_account_login);
      sKeys.put("layout/activity_phone_login_0", com.ld.phonestore.R.layout.activity_phone_login);
      sKeys.put("layout/activity_splash_0", com.ld.phonestore.R.layout.activity_splash);
      sKeys.put("layout/activity_wechat_mini_game_more_0", com.ld.phonestore.R.layout.activity_wechat_mini_game_more);
      sKeys.put("layout/agreement_layout_0", com.ld.phonestore.R.layout.agreement_layout);
      sKeys.put("layout/article_details_header_item_layout_0", com.ld.phonestore.R.layout.article_details_header_item_layout);
      sKeys.put("layout/article_details_layout_0", com.ld.phonestore.R.layout.article_details_layout);
      sKeys.put("layout/auto_click_layout_0", com.ld.phonestore.R.layout.auto_click_layout);
      sKeys.put("layout/auto_click_method_list_item_layout_0", com.ld.phonestore.R.layout.auto_click_method_list_item_layout);
      sKeys.put("layout/auto_click_plan_fragment_0", com.ld.phonestore.R.layout.auto_click_plan_fragment);
      sKeys.put("layout/auto_click_point_item_layout_0", com.ld.phonestore.R.layout.auto_click_point_item_layout);
      sKeys.put("layout/base_title_0", com.ld.phonestore.R.layout.base_title);
      sKeys.put("layout/bind_phone_number_layout_0", com.ld.phonestore.R.layout.bind_phone_number_layout);
      sKeys.put("layout/category_game_fragment_0", com.ld.phonestore.R.layout.category_game_fragment);
      sKeys.put("layout/category_game_item_0", com.ld.phonestore.R.layout.category_game_item);
      sKeys.put("layout/category_game_item2_0", com.ld.phonestore.R.layout.category_game_item2);
      sKeys.put("layout/category_item_0", com.ld.phonestore.R.layout.category_item);
      sKeys.put("layout/category_item2_0", com.ld.phonestore.R.layout.category_item2);
      sKeys.put("layout/category_page_fragment_0", com.ld.phonestore.R.layout.category_page_fragment);
      sKeys.put("layout/category_page_fragment2_0", com.ld.phonestore.R.layout.category_page_fragment2);
      sKeys.put("layout/check_all_commend_fragment_0", com.ld.phonestore.R.layout.check_all_commend_fragment);
      sKeys.put("layout/classify_more_0", com.ld.phonestore.R.layout.classify_more);
      sKeys.put("layout/college_activity_fragment_0", com.ld.phonestore.R.layout.college_activity_fragment);
      sKeys.put("layout/commend_header_view2_0", com.ld.phonestore.R.layout.commend_header_view2);
      sKeys.put("layout/commend_item2_0", com.ld.phonestore.R.layout.commend_item2);
      sKeys.put("layout/community_banner_0", com.ld.phonestore.R.layout.community_banner);
      sKeys.put("layout/community_page_fragment_0", com.ld.phonestore.R.layout.community_page_fragment);
      sKeys.put("layout/community_plate_layout_0", com.ld.phonestore.R.layout.community_plate_layout);
      sKeys.put("layout/coupon_can_use_0", com.ld.phonestore.R.layout.coupon_can_use);
      sKeys.put("layout/coupon_details_0", com.ld.phonestore.R.layout.coupon_details);
      sKeys.put("layout/coupon_of_mine_layout_0", com.ld.phonestore.R.layout.coupon_of_mine_layout);
      sKeys.put("layout/custom_web_activity_0", com.ld.phonestore.R.layout.custom_web_activity);
      sKeys.put("layout/dialog_limited_activity_0", com.ld.phonestore.R.layout.dialog_limited_activity);
      sKeys.put("layout/discuss_game_list_item_0", com.ld.phonestore.R.layout.discuss_game_list_item);
      sKeys.put("layout/discuss_reply_itme_0", com.ld.phonestore.R.layout.discuss_reply_itme);
      sKeys.put("layout/empty_default_layout_0", com.ld.phonestore.R.layout.empty_default_layout);
      sKeys.put("layout/frag_moth_card_0", com.ld.phonestore.R.layout.frag_moth_card);
      sKeys.put("layout/fragment_account_manager_layout_0", com.ld.phonestore.R.layout.fragment_account_manager_layout);
      sKeys.put("layout/fragment_emulator_select_layout_0", com.ld.phonestore.R.layout.fragment_emulator_select_layout);
      sKeys.put("layout/fragment_emulator_sync_layout_0", com.ld.phonestore.R.layout.fragment_emulator_sync_layout);
      sKeys.put("layout/fragment_emulator_sync_record_item_layout_0", com.ld.phonestore.R.layout.fragment_emulator_sync_record_item_layout);
      sKeys.put("layout/fragment_emulator_sync_record_layout_0", com.ld.phonestore.R.layout.fragment_emulator_sync_record_layout);
      sKeys.put("layout/fragment_find_layout_0", com.ld.phonestore.R.layout.fragment_find_layout);
      sKeys.put("layout/fragment_ldbit_layout_0", com.ld.phonestore.R.layout.fragment_ldbit_layout);
      sKeys.put("layout/fragment_legend_info_layout_0", com.ld.phonestore.R.layout.fragment_legend_info_layout);
      sKeys.put("layout/fragment_legend_ingo_page_layout_0", com.ld.phonestore.R.layout.fragment_legend_ingo_page_layout);
      sKeys.put("layout/fragment_legend_layout_0", com.ld.phonestore.R.layout.fragment_legend_layout);
      sKeys.put("layout/fragment_legend_scrollerview_layout_0", com.ld.phonestore.R.layout.fragment_legend_scrollerview_layout);
      // Tag for local id 50 and the last layout of block 0. The map itself has no blocks;
      // getLayoutId does a single hash lookup for any key.
      sKeys.put("layout/fragment_mine_game_0", com.ld.phonestore.R.layout.fragment_mine_game);
      sKeys.put("layout/fragment_mini_game_container_0", com.ld.phonestore.R.layout.fragment_mini_game_container);
      sKeys.put("layout/fragment_phone_sync_0", com.ld.phonestore.R.layout.fragment_phone_sync);
      sKeys.put("layout/fragment_retrieve_password_0", com.ld.phonestore.R.layout.fragment_retrieve_password);
      sKeys.put("layout/fragment_sync_0", com.ld.phonestore.R.layout.fragment_sync);
      sKeys.put("layout/fragment_university_layout_0", com.ld.phonestore.R.layout.fragment_university_layout);
      sKeys.put("layout/fragment_wechat_mg_item_0", com.ld.phonestore.R.layout.fragment_wechat_mg_item);
      sKeys.put("layout/fragment_wechat_mini_game_0", com.ld.phonestore.R.layout.fragment_wechat_mini_game);
      sKeys.put("layout/game_all_commend_fragment_0", com.ld.phonestore.R.layout.game_all_commend_fragment);
      sKeys.put("layout/game_commend_0", com.ld.phonestore.R.layout.game_commend);
      sKeys.put("layout/game_commend_item2_0", com.ld.phonestore.R.layout.game_commend_item2);
      sKeys.put("layout/game_commend_item3_0", com.ld.phonestore.R.layout.game_commend_item3);
      sKeys.put("layout/gift_layout_0", com.ld.phonestore.R.layout.gift_layout);
      sKeys.put("layout/hide_debug_0", com.ld.phonestore.R.layout.hide_debug);
      sKeys.put("layout/homes_page_fragment_0", com.ld.phonestore.R.layout.homes_page_fragment);
      sKeys.put("layout/homes_web_game_page_fragment_0", com.ld.phonestore.R.layout.homes_web_game_page_fragment);
      sKeys.put("layout/hot_post_recommend_0", com.ld.phonestore.R.layout.hot_post_recommend);
      sKeys.put("layout/item_app_0", com.ld.phonestore.R.layout.item_app);
      sKeys.put("layout/item_app_group_0", com.ld.phonestore.R.layout.item_app_group);
      sKeys.put("layout/item_bespeak_push_0", com.ld.phonestore.R.layout.item_bespeak_push);
      sKeys.put("layout/item_check_layout_0", com.ld.phonestore.R.layout.item_check_layout);
      sKeys.put("layout/item_coupon_0", com.ld.phonestore.R.layout.item_coupon);
      sKeys.put("layout/item_coupon_title_0", com.ld.phonestore.R.layout.item_coupon_title);
      sKeys.put("layout/item_header_tv_0", com.ld.phonestore.R.layout.item_header_tv);
      sKeys.put("layout/item_legend_game_0", com.ld.phonestore.R.layout.item_legend_game);
      sKeys.put("layout/item_legend_info_0", com.ld.phonestore.R.layout.item_legend_info);
      sKeys.put("layout/item_mini_game_category_0", com.ld.phonestore.R.layout.item_mini_game_category);
      sKeys.put("layout/item_mini_game_header_0", com.ld.phonestore.R.layout.item_mini_game_header);
      sKeys.put("layout/item_mini_game_hot_0", com.ld.phonestore.R.layout.item_mini_game_hot);
      sKeys.put("layout/item_mini_game_hot_header_item_0", com.ld.phonestore.R.layout.item_mini_game_hot_header_item);
      sKeys.put("layout/item_mini_game_hot_item_0", com.ld.phonestore.R.layout.item_mini_game_hot_item);
      sKeys.put("layout/item_mini_game_play_item_0", com.ld.phonestore.R.layout.item_mini_game_play_item);
      sKeys.put("layout/item_mini_game_recommend_0", com.ld.phonestore.R.layout.item_mini_game_recommend);
      sKeys.put("layout/item_mini_game_title_0", com.ld.phonestore.R.layout.item_mini_game_title);
      sKeys.put("layout/item_phone_snyc_0", com.ld.phonestore.R.layout.item_phone_snyc);
      sKeys.put("layout/item_subscribe_game_0", com.ld.phonestore.R.layout.item_subscribe_game);
      sKeys.put("layout/item_time_0", com.ld.phonestore.R.layout.item_time);
      sKeys.put("layout/look_for_game_fragment2_0", com.ld.phonestore.R.layout.look_for_game_fragment2);
      sKeys.put("layout/luck_draw_fragment_0", com.ld.phonestore.R.layout.luck_draw_fragment);
      sKeys.put("layout/main_page_activity_0", com.ld.phonestore.R.layout.main_page_activity);
      sKeys.put("layout/mine_game_hot_layout_0", com.ld.phonestore.R.layout.mine_game_hot_layout);
      sKeys.put("layout/mine_setting_layout_0", com.ld.phonestore.R.layout.mine_setting_layout);
      sKeys.put("layout/mini_game_hot_item_0", com.ld.phonestore.R.layout.mini_game_hot_item);
      sKeys.put("layout/mini_game_hot_tag_item_0", com.ld.phonestore.R.layout.mini_game_hot_tag_item);
      sKeys.put("layout/mini_game_latest_item_0", com.ld.phonestore.R.layout.mini_game_latest_item);
      sKeys.put("layout/mini_game_more_item_0", com.ld.phonestore.R.layout.mini_game_more_item);
      sKeys.put("layout/mini_game_recommend_item_0", com.ld.phonestore.R.layout.mini_game_recommend_item);
      sKeys.put("layout/mini_game_tag_fragment_layout_0", com.ld.phonestore.R.layout.mini_game_tag_fragment_layout);
      sKeys.put("layout/modify_nick_name_layout_0", com.ld.phonestore.R.layout.modify_nick_name_layout);
      sKeys.put("layout/msg_layout_0", com.ld.phonestore.R.layout.msg_layout);
      sKeys.put("layout/my_favorite_af_0", com.ld.phonestore.R.layout.my_favorite_af);
      // Tag for local id 101. The order of these puts has no effect on HashMap lookups and only
      // mirrors the constant order.
      sKeys.put("layout/my_fragment_layout_0", com.ld.phonestore.R.layout.my_fragment_layout);
      sKeys.put("layout/official_forums_0", com.ld.phonestore.R.layout.official_forums);
      sKeys.put("layout/old_pwd_modify_pwd_layout_0", com.ld.phonestore.R.layout.old_pwd_modify_pwd_layout);
      sKeys.put("layout/password_change_success_fragment_0", com.ld.phonestore.R.layout.password_change_success_fragment);
      sKeys.put("layout/plan_page_fragment_0", com.ld.phonestore.R.layout.plan_page_fragment);
      sKeys.put("layout/plate_layout_0", com.ld.phonestore.R.layout.plate_layout);
      sKeys.put("layout/point_setting_fragment_0", com.ld.phonestore.R.layout.point_setting_fragment);
      sKeys.put("layout/post_detail_fragment_0", com.ld.phonestore.R.layout.post_detail_fragment);
      sKeys.put("layout/post_drafts_layout_0", com.ld.phonestore.R.layout.post_drafts_layout);
      sKeys.put("layout/post_message_item_layout_0", com.ld.phonestore.R.layout.post_message_item_layout);
      sKeys.put("layout/post_message_layout_0", com.ld.phonestore.R.layout.post_message_layout);
      sKeys.put("layout/post_search_layout_0", com.ld.phonestore.R.layout.post_search_layout);
      sKeys.put("layout/qq_wx_login_layout_0", com.ld.phonestore.R.layout.qq_wx_login_layout);
      sKeys.put("layout/recycler_layout_0", com.ld.phonestore.R.layout.recycler_layout);
      sKeys.put("layout/recycler_layout2_0", com.ld.phonestore.R.layout.recycler_layout2);
      sKeys.put("layout/recycler_layout3_0", com.ld.phonestore.R.layout.recycler_layout3);
      sKeys.put("layout/recycler_new_layout2_0", com.ld.phonestore.R.layout.recycler_new_layout2);
      sKeys.put("layout/replace_bind_phone_layout_0", com.ld.phonestore.R.layout.replace_bind_phone_layout);
      sKeys.put("layout/reply_post_fragment_0", com.ld.phonestore.R.layout.reply_post_fragment);
      sKeys.put("layout/select_app_layout_0", com.ld.phonestore.R.layout.select_app_layout);
      sKeys.put("layout/select_emulator_item_layout_0", com.ld.phonestore.R.layout.select_emulator_item_layout);
      sKeys.put("layout/send_post_fragment_0", com.ld.phonestore.R.layout.send_post_fragment);
      sKeys.put("layout/small_bell_fragment_0", com.ld.phonestore.R.layout.small_bell_fragment);
      sKeys.put("layout/special_subject_activity_0", com.ld.phonestore.R.layout.special_subject_activity);
      sKeys.put("layout/tab_virepager_layout_0", com.ld.phonestore.R.layout.tab_virepager_layout);
      sKeys.put("layout/update_more_layout_0", com.ld.phonestore.R.layout.update_more_layout);
      sKeys.put("layout/user_help_layout_0", com.ld.phonestore.R.layout.user_help_layout);
      sKeys.put("layout/verify_real_name_layout_0", com.ld.phonestore.R.layout.verify_real_name_layout);
      sKeys.put("layout/web_game_item_layout_0", com.ld.phonestore.R.layout.web_game_item_layout);
      sKeys.put("layout/web_layout_0", com.ld.phonestore.R.layout.web_layout);
      // Entry 131, so this map holds exactly as many keys as INTERNAL_LAYOUT_ID_LOOKUP holds
      // layout ids, one per layout.
      sKeys.put("layout/xiaobian_more_layout_0", com.ld.phonestore.R.layout.xiaobian_more_layout);
    }
  }
}
