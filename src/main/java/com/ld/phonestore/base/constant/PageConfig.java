package com.ld.phonestore.base.constant;

/**
 * 页面编码
 */
public class PageConfig {
    //设置页面
    public static final int SETTING_PAGE = 1000;
    //关于我们
    public static final int ABOUT_WE_PAGE = 1100;
    //用户帮助页面
    public static final int USER_HELP_PAGE = 1200;
    //我的评论页面
    public static final int MY_COMMENT_PAGE = 1300;
    //我的奖品页面
    public static final int MY_PRIZE_PAGE = 1400;
    //下载管理器页面
    public static final int DOWNLOAD_MANAGER_PAGE = 1600;
    //网页页面
    public static final int WEB_PAGE = 1800;
    //文章详情页面
    public static final int ARTICLE_DETAILS_PAGE = 1700;
    //礼包页面
    public static final int GIFT_MORE_PAGE = 1900;
    //优惠神券页面
    public static final int COUPON_MORE_PAGE = 2000;
    //分类更多
    public static final int CLASSIFY_MORE_PAGE = 2100;
    //我的收藏页面
    public static final int MY_FAVORITE = 2200;
    //精选视频详情页面
    public static final int FAVORITE_VIDEO_DETAIL_PAGE = 2400;
    //极速抽奖
    public static final int INTENT_LUCK_DRAW_PAGE = 2500;
    //最新消息
    public static final int SMALL_BELL_PAGE = 2710;
    //小编更多
    public static final int XIAOBIAN_MORE_PAGE = 2900;
    //更新更多
    public static final int UPDATA_MORE_PAGE = 3000;
    //社区板块页面
    public static final int COMMUNITY_PLATE_PAGE = 3200;
    //回复帖子页面
    public static final int REPLY_POST_PAGE = 3400;
    //发送帖子页面
    public static final int SEND_POST_PAGE = 3500;
    //社区消息页面
    public static final int COMMUNITY_MESSAGE_PAGE = 3600;
    //更多帖子推荐页面
    public static final int POST_ALL_COMMEND_PAGE = 3700;
    //社区草稿箱页面
    public static final int POST_DRAFTS_PAGE = 3800;
    //首页游戏更多页面
    public static final int HOME_PAGE_GAME_MORE = 4000;
    //首页帖子搜索
    public static final int POST_SEARCH_PAGE = 4100;
    //全部推荐
    public static final int GAME_ALL_COMMEND = 4200;
    //领取计划列表
    public static final int PLAN_PAGE_FRAGMENT = 4300;
    //专题
    public static final int SUBJECT = 4500;
    //宿主调试页面
    public static final int HOST_DEBUG_PAGE = 99999;
    //客服相关
    public static final int CUSTOMER = 4400;
    //搜索游戏界面
    public static final int SEARCH_GAME = 4600;
    //传奇更多界面
    public static final int LEGEND_INFO = 4700;
    //跳转月卡
    public static final int JUMP_MONTH_CARD = 3900;
    //社区
    public static final int COMMUNITY = 5200;
    //自动点击页面
    public static final int AUTO_CLICK = 5400;
    //最优惠券
    public static final int COUPON_DETAILS = 5300;
    //同步模拟器
    public static final int EMULATOR_SYNC_SELECT = 5000;
    //模拟器绑定
    public static final int EMULATOR_SELECT_APP = 5100;
}
