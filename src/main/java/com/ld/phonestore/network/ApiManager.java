package com.ld.phonestore.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ld.game.entry.AppAdBean;
import com.ld.game.entry.ArticleNewDataBean;
import com.ld.game.entry.CategoryGameBean;
import com.ld.game.entry.CouponBody;
import com.ld.game.entry.CouponBody2;
import com.ld.game.entry.MyCouponBean;
import com.ld.game.entry.DownloadReportBody;
import com.ld.game.entry.GameCategoryBean;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.entry.GameListBean;
import com.ld.game.entry.HotDataBean;
import com.ld.game.entry.MiniGameCategoryRequest;
import com.ld.game.entry.MiniGameInfo;
import com.ld.game.entry.NewDiscussBean;
import com.ld.game.entry.PointsCollectionBody;
import com.ld.game.entry.QqMiniGamePlayLogDTO;
import com.ld.game.entry.RecommendDataBean;
import com.ld.game.entry.WebGameInfo;
import com.ld.phonestore.base.download.CheckInfo;
import com.ld.phonestore.base.download.SaveUpLoadPkgResModel;
import com.ld.phonestore.login.LoginManager;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ADBean2;
import com.ld.phonestore.network.entry.ActivityNewBean;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.entry.AppBean;
import com.ld.phonestore.network.entry.AppUpdateBean2;
import com.ld.phonestore.network.entry.ArticleNewBean;
import com.ld.phonestore.network.entry.CheckAppInfoBody;
import com.ld.phonestore.network.entry.CollegeActivityOssBody;
import com.ld.phonestore.network.entry.CreateSyncRecordDTO;
import com.ld.phonestore.network.entry.EmulatorInfoList;
import com.ld.phonestore.network.entry.FindInfoBean;
import com.ld.phonestore.network.entry.LikeBean;
import com.ld.phonestore.network.entry.PostCommendBean;
import com.ld.phonestore.network.entry.PostDetailContentBean;
import com.ld.phonestore.network.entry.PostListBean;
import com.ld.phonestore.network.entry.RedPointBean;
import com.ld.phonestore.network.entry.ReplyMeBean;
import com.ld.phonestore.network.entry.LegendGame;
import com.ld.phonestore.network.entry.LegendInfoBean;
import com.ld.phonestore.network.entry.LimitedActivityBean;
import com.ld.phonestore.network.entry.LimitedActivityBody;
import com.ld.phonestore.network.entry.MnqSyncAndRecord;
import com.ld.phonestore.network.entry.NewMyCommentBean;
import com.ld.phonestore.network.entry.OssBody;
import com.ld.phonestore.network.entry.OssCloudBody;
import com.ld.phonestore.network.entry.PlateBean;
import com.ld.phonestore.network.entry.PrizeDataBean;
import com.ld.phonestore.network.entry.PublishCMBean;
import com.ld.phonestore.network.entry.PushCommentBean;
import com.ld.phonestore.network.entry.PushLikeBean;
import com.ld.phonestore.network.entry.QuerySyncRecordStatusReq;
import com.ld.phonestore.network.entry.SaveUpLoadPkgBody;
import com.ld.phonestore.network.entry.StsBean;
import com.ld.phonestore.network.entry.StsCloudBean;
import com.ld.phonestore.network.entry.SubjectDetailBean;
import com.ld.phonestore.network.entry.SubscribeBean;
import com.ld.phonestore.network.entry.SubscribeBody;
import com.ld.phonestore.network.entry.SyncAppReq;
import com.ld.phonestore.network.entry.SyncBean;
import com.ld.phonestore.network.entry.SyncCallBackReq;
import com.ld.phonestore.network.entry.UpdateSyncRecordReq;
import com.ld.phonestore.network.entry.WebGameRequest;
import com.ld.phonestore.network.entry.WechatBody;
import com.ld.phonestore.network.entry.WechatGameInfo;
import com.ld.phonestore.network.hosts.NetApi;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.network.services.DefaultApiService;
import com.ld.phonestore.network.services.GameApiService;
import com.ld.phonestore.network.services.GameNewService;
import com.ld.phonestore.network.services.LdqService;
import com.ld.phonestore.network.services.NewDefault2ApiService;
import com.ld.phonestore.network.services.NewDefaultApiService;
import com.ld.phonestore.ui.model.EmulatorSyncInfo;
import com.ld.phonestore.ui.model.UpLoadAppInfoModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback facade over the app's Retrofit services. Every method sends one request and hands the
 * answer to its {@link ResultDataCallback} on the main thread: either the whole
 * {@link ApiResponse}, or (for data callbacks) the data of a success and null for any failure.
 * When an owner is given and it is destroyed before the answer arrives, the callback is skipped.
 */
public class ApiManager {
    private static volatile ApiManager sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ApiManager getInstance() {
        if (sInstance == null) {
            synchronized (ApiManager.class) {
                if (sInstance == null) {
                    sInstance = new ApiManager();
                }
            }
        }
        return sInstance;
    }

    private ApiManager() {
    }

    // ------------------------------------------------------------------ plumbing

    private static LdqService ldq() {
        return NetApi.getInstance().getService(LdqService.class);
    }

    private static DefaultApiService defaultApi() {
        return NetApi.getInstance().getService(DefaultApiService.class);
    }

    private static NewDefaultApiService newApi() {
        return NetApi.getInstance().getService(NewDefaultApiService.class);
    }

    private static GameApiService gameApi() {
        return NetApi.getInstance().getService(GameApiService.class);
    }

    private static GameNewService gameNewApi() {
        return NetApi.getInstance().getService(GameNewService.class);
    }

    private static NewDefault2ApiService coupon2Api() {
        return NetApi.getInstance().getService(NewDefault2ApiService.class);
    }

    private static Map<String, String> headers() {
        return Collections.emptyMap();
    }

    private static String uid() {
        String uid = LoginManager.getInstance().getUserId();
        return uid == null ? "" : uid;
    }

    private static String token() {
        String token = LoginManager.getInstance().getToken();
        return token == null ? "" : token;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private static boolean isGone(@Nullable LifecycleOwner owner) {
        return owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /** Observes the request once and hands the whole response to the callback. */
    private <T> void response(@Nullable LifecycleOwner owner, LiveData<ApiResponse<T>> live,
                              @Nullable ResultDataCallback<ApiResponse<T>> callback) {
        runOnMain(() -> {
            try {
                live.observeForever(new Observer<ApiResponse<T>>() {
                    @Override
                    public void onChanged(ApiResponse<T> value) {
                        live.removeObserver(this);
                        if (callback == null || isGone(owner)) return;
                        try {
                            callback.callback(value);
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            } catch (Throwable e) {
                MethodExceptionHandler.handleException(e);
            }
        });
    }

    /** Observes the request once and hands the data of a success, or null, to the callback. */
    private <T> void data(@Nullable LifecycleOwner owner, LiveData<ApiResponse<T>> live,
                          @Nullable ResultDataCallback<? super T> callback) {
        response(owner, live, value -> {
            if (callback == null) return;
            callback.callback(value instanceof ApiResponse.Success ? ((ApiResponse.Success<T>) value).getData() : null);
        });
    }

    /** Sends a request whose answer nobody waits for. */
    private <T> void fire(LiveData<ApiResponse<T>> live) {
        response(null, live, null);
    }

    // ------------------------------------------------------------------ ads, updates, reports

    public void getAllAD(ResultDataCallback<ADBean2> callback) {
        data(null, ldq().getAllAD(), callback);
    }

    public void getAdList(ResultDataCallback<List<AppAdBean>> callback) {
        data(null, newApi().getAppAdList(), callback);
    }

    public void getAppUpdateData2(@Nullable LifecycleOwner owner, ResultDataCallback<AppUpdateBean2> callback) {
        data(owner, ldq().getAppUpdateData2(headers()), callback);
    }

    public void downloadReport(@Nullable LifecycleOwner owner, DownloadReportBody body, ResultDataCallback<Integer> callback) {
        data(owner, ldq().downloadReport(headers(), body), callback);
    }

    public void getLimitedActivity(boolean isClose, ResultDataCallback<LimitedActivityBean> callback) {
        LimitedActivityBody body = new LimitedActivityBody();
        body.isClose = isClose;
        body.userId = uid();
        data(null, ldq().getLimitedActivity(body), callback);
    }

    public void getShareUrl(@Nullable LifecycleOwner owner, String url, String from, ResultDataCallback<String> callback) {
        data(owner, newApi().getShareUrl(url, from), value -> {
            // Without a server link the original one is shared.
            if (callback != null) callback.callback(value == null || value.isEmpty() ? url : value);
        });
    }

    public void picUploadReport(String url) {
        fire(newApi().picUploadReport(url));
    }

    public void signTaskReported(@Nullable LifecycleOwner owner, String taskType) {
        response(owner, newApi().signTaskReported(taskType), null);
    }

    public void pointsCollection(PointsCollectionBody body) {
        fire(ldq().pointsCollection(headers(), body));
    }

    /** Basic campus certification with an invite code; true when it passed. */
    public void basicCertification(@Nullable LifecycleOwner owner, String code, ResultDataCallback<Boolean> callback) {
        data(owner, ldq().basicCertification(uid(), token(), code, headers()), value -> {
            if (callback != null) callback.callback(value == null ? null : Boolean.TRUE);
        });
    }

    public void getSchoolName(@Nullable LifecycleOwner owner, String code, ResultDataCallback<String> callback) {
        data(owner, ldq().getSchoolName(uid(), token(), code, headers()), callback);
    }

    public void getCertificationInfo(ResultDataCallback<Boolean> callback) {
        data(null, ldq().getCertificationInfo(headers()), callback);
    }

    // ------------------------------------------------------------------ games

    public void byMenuIdGetStoreData(@Nullable LifecycleOwner owner, int typeId, int pageNum, int pageSize,
                                     ResultDataCallback<List<GameInfoBean>> callback) {
        data(owner, gameApi().byMenuIdGetData("menu_game_list", typeId, pageNum, pageSize), callback);
    }

    public void byPackageGetStoreData(@Nullable LifecycleOwner owner, String packageName,
                                      ResultDataCallback<List<GameInfoBean>> callback) {
        data(owner, gameApi().byPackageGetStoreData("package_game", packageName), callback);
    }

    public void searchGame(@Nullable LifecycleOwner owner, String name, String verName,
                           ResultDataCallback<List<GameInfoBean>> callback) {
        data(owner, defaultApi().getSearchData(verName == null ? "" : verName, name, uid()), callback);
    }

    public void getGameCategoryData(@Nullable LifecycleOwner owner, ResultDataCallback<? super List<GameCategoryBean>> callback) {
        data(owner, newApi().getGameCategories(), callback);
    }

    public void getCategoryGameData(@Nullable LifecycleOwner owner, int menuId, int from, int to,
                                    ResultDataCallback<? super CategoryGameBean> callback) {
        data(owner, newApi().getCategoryGames(menuId, from, to), callback);
    }

    public void getHomePageMore(@Nullable LifecycleOwner owner, String attr, int id, int from, int to,
                                ResultDataCallback<RecommendDataBean.DataDTO> callback) {
        data(owner, newApi().getModuleMore(attr, id, from, to), callback);
    }

    public void byMenuIdGetGameNewList(@Nullable LifecycleOwner owner, String menuId, int from, int to,
                                       ResultDataCallback<GameListBean> callback) {
        data(owner, defaultApi().byMenuIdGetGameList(menuId, from, to), callback);
    }

    public void getXiaoBianSubjectList(@Nullable LifecycleOwner owner, String id, int page, int size, String type,
                                       ResultDataCallback<List<RecommendDataBean.DataDTO>> callback) {
        data(owner, newApi().getSubjectList(id, type, page, size), callback);
    }

    public void getSubjectDetailList(@Nullable LifecycleOwner owner, String aboutId, int id, int from, int to,
                                     ResultDataCallback<List<SubjectDetailBean.DataDTO>> callback) {
        data(owner, newApi().getSubjectDetail(aboutId, id, from, to), callback);
    }

    public void subscribeGame(SubscribeBody body, ResultDataCallback<ApiResponse<SubscribeBean>> callback) {
        response(null, gameNewApi().subscribeGame("YOUR_APP_ID", body), callback);
    }

    /** Reserved games that launched, for the reservation hint. */
    public void getSubscribeGame(@Nullable LifecycleOwner owner, ResultDataCallback<List<SubscribeBean>> callback) {
        data(owner, gameNewApi().getSubscribeGame("YOUR_APP_ID", 1), callback);
    }

    public void getLegendData(@Nullable LifecycleOwner owner, String page, ResultDataCallback<List<RecommendDataBean.DataDTO>> callback) {
        data(owner, newApi().getLegendPage(page), callback);
    }

    public void getLegendGame(@Nullable LifecycleOwner owner, String dateTime, ResultDataCallback<List<LegendGame>> callback) {
        data(owner, gameNewApi().getLegendOpenGame(dateTime), callback);
    }

    public void getLegendInfo(@Nullable LifecycleOwner owner, String fid, int from, int to, boolean old,
                              ResultDataCallback<List<LegendInfoBean>> callback) {
        data(owner, newApi().getLegendInfo(fid, from, to, old), callback);
    }

    public void getMyCoupon(@Nullable LifecycleOwner owner, CouponBody2 body, ResultDataCallback<? super MyCouponBean> callback) {
        data(owner, coupon2Api().getMyCouponData(body), callback);
    }

    public void getMyExpiredCoupon(@Nullable LifecycleOwner owner, CouponBody2 body, ResultDataCallback<? super MyCouponBean> callback) {
        data(owner, coupon2Api().getMyCouponData2(body), callback);
    }

    public void receiveCoupon(@Nullable LifecycleOwner owner, CouponBody body, ResultDataCallback<ApiResponse<MyCouponBean>> callback) {
        response(owner, coupon2Api().getCoupon(body), callback);
    }

    // ------------------------------------------------------------------ mini games

    public void getMiniGameInfoList(@Nullable LifecycleOwner owner, ResultDataCallback<MiniGameInfo> callback) {
        data(owner, ldq().getMiniGameIndex(headers(), token(), uid()), callback);
    }

    public void getRecentPlayGameList(@Nullable LifecycleOwner owner,
                                      ResultDataCallback<List<MiniGameInfo.RecentPlayGameListDTO>> callback) {
        data(owner, (LiveData) ldq().getRecentPlayGameList(headers(), token(), uid()), (ResultDataCallback) callback);
    }

    public void getMiniGameByTag(@Nullable LifecycleOwner owner, MiniGameCategoryRequest request,
                                 ResultDataCallback<MiniGameInfo.MiniGameCategoryInfo> callback) {
        String[] orderField = request.getOrderField() == null ? new String[0] : request.getOrderField();
        boolean asc = request.getAsc() != null && request.getAsc();
        data(owner, ldq().getMiniGameByTag(headers(), request.getTag(), asc, request.getCurrent(), orderField, request.getSize()), callback);
    }

    public void getPlayLogReport(@Nullable LifecycleOwner owner, String appId, ResultDataCallback<ApiResponse<Object>> callback) {
        QqMiniGamePlayLogDTO body = new QqMiniGamePlayLogDTO();
        body.setAppId(appId);
        response(owner, ldq().reportPlayLog(headers(), token(), uid(), body), callback);
    }

    public void getWebGameInfoList(@Nullable LifecycleOwner owner, WebGameRequest request,
                                   ResultDataCallback<List<WebGameInfo>> callback) {
        data(owner, newApi().getWebGameList(request), callback);
    }

    public void reportPlayMiniGame(String game) {
        WechatBody body = new WechatBody();
        body.appId = game;
        body.userId = uid();
        fire(ldq().reportPlayMiniGame(body));
    }

    public void getWechatHomePage(@Nullable LifecycleOwner owner, ResultDataCallback<WechatGameInfo> callback) {
        data(owner, ldq().getWechatMiniGame(), callback);
    }

    public void getPlayMiniGame(@Nullable LifecycleOwner owner, ResultDataCallback<List<WechatGameInfo.HotGamesDTO>> callback) {
        data(owner, (LiveData) ldq().getPlayMiniGame(), (ResultDataCallback) callback);
    }

    public void getCateGoryGame(@Nullable LifecycleOwner owner, String appType, int current, int size,
                                ResultDataCallback<List<WechatGameInfo.HotGamesDTO>> callback) {
        data(owner, (LiveData) ldq().getCategoryMiniGame(appType, current, size), (ResultDataCallback) callback);
    }

    // ------------------------------------------------------------------ articles and comments

    public void getNewArticleDetailsData(@Nullable LifecycleOwner owner, String articleId,
                                         ResultDataCallback<ArticleNewBean.DataDTO> callback) {
        data(owner, newApi().getArticleDetail(articleId), callback);
    }

    public void getNewArticleData(@Nullable LifecycleOwner owner, int page, int size,
                                  ResultDataCallback<ArticleNewDataBean.DataDTO> callback) {
        data(owner, newApi().getArticleList("ARTICLE", null, size, page), callback);
    }

    public void getNewActivityData(@Nullable LifecycleOwner owner, ResultDataCallback<List<ActivityNewBean.DataDTO>> callback) {
        data(owner, newApi().getActivityList(), callback);
    }

    public void getNewMyCollectData(@Nullable LifecycleOwner owner, String actionType, String userId, int size, int current,
                                    ResultDataCallback<ArticleNewDataBean.DataDTO> callback) {
        data(owner, newApi().getMyActionArticles(actionType, userId, size, current), callback);
    }

    public void getDiscussData(@Nullable LifecycleOwner owner, @Nullable String type, String relateId, int current, int size,
                               ResultDataCallback<NewDiscussBean.DataDTO> callback) {
        data(owner, newApi().getCommentList(type, relateId, current, size), callback);
    }

    public void commentNewArticle(@Nullable LifecycleOwner owner, String type, PushCommentBean body,
                                  ResultDataCallback<ApiResponse<PublishCMBean.DataDTO>> callback) {
        response(owner, newApi().publishComment(type, body), callback);
    }

    public void delCommentData(@Nullable LifecycleOwner owner, String type, String commentId,
                               ResultDataCallback<ApiResponse<String>> callback) {
        response(owner, newApi().deleteComment(type, commentId), callback);
    }

    public void delComment(@Nullable LifecycleOwner owner, String uid, String token, int commentId,
                           ResultDataCallback<ApiResponse<Object>> callback) {
        response(owner, defaultApi().delComment(uid, token, commentId), callback);
    }

    public void newThumbup(@Nullable LifecycleOwner owner, PushLikeBean body, ResultDataCallback<ApiResponse<String>> callback) {
        response(owner, newApi().like(body), callback);
    }

    /** The replies of game comment commentId, page current of size, newest first when desc. */
    public void getGameCommendSubData(@Nullable LifecycleOwner owner, String commentId, int size, int current, boolean desc,
                                      ResultDataCallback<? super com.ld.game.entry.GameCommendSubBean> callback) {
        data(owner, newApi().getGameCommentReplies(commentId, current, size, desc), callback);
    }

    public void getThumbGameCommendResult(@Nullable LifecycleOwner owner, Object relateId, int status,
                                          ResultDataCallback<ApiResponse<String>> callback) {
        response(owner, newApi().likeGameComment(String.valueOf(relateId), status), callback);
    }

    public void getNewMyCommentList(@Nullable LifecycleOwner owner, ResultDataCallback<NewMyCommentBean> callback) {
        data(owner, newApi().getMyComments(uid()), callback);
    }

    public void getCommendNumPoint(@Nullable LifecycleOwner owner, String uid, boolean delete,
                                   ResultDataCallback<ApiResponse<Integer>> callback) {
        response(owner, newApi().commentRedPoint(uid, delete), callback);
    }

    /** Counters of the mine page (unread comments, prizes) of user uid. */
    public void getGlobalData(@Nullable LifecycleOwner owner, String uid, ResultDataCallback<HotDataBean> callback) {
        data(owner, defaultApi().getGlobalData("mine", uid), callback);
    }

    public void getMyPrizeData(@Nullable LifecycleOwner owner, String uid, String token, int current,
                               ResultDataCallback<PrizeDataBean> callback) {
        data(owner, defaultApi().getMyPrizeData(uid, token, 10, current), callback);
    }

    public void getGiftClickData(@Nullable LifecycleOwner owner, String uid, ResultDataCallback<ApiResponse<Object>> callback) {
        response(owner, defaultApi().getGFData(uid), callback);
    }

    // ------------------------------------------------------------------ forum

    public void getPlateFrData(@Nullable LifecycleOwner owner, int versionCode, int type, ResultDataCallback<List<PlateBean>> callback) {
        data(owner, newApi().getPlateList(versionCode, type), callback);
    }

    public void postArticle(int mainPlateId, int plateId, String userId, String title, String content, String games,
                            ResultDataCallback<ApiResponse<String>> callback) {
        response(null, newApi().publishPost(mainPlateId, plateId, userId, title, content, games), callback);
    }

    public void postModifyArticle(int articleId, int plateId, String userId, String title, String content, String games,
                                  ResultDataCallback<ApiResponse<String>> callback) {
        response(null, newApi().modifyPost(articleId, plateId, userId, title, content, games), callback);
    }

    public void delPostResult(@Nullable LifecycleOwner owner, int postId, ResultDataCallback<ApiResponse<String>> callback) {
        response(owner, newApi().deletePost(postId), callback);
    }

    public void getGoodResult(@Nullable LifecycleOwner owner, int give, int postId, ResultDataCallback<ApiResponse<String>> callback) {
        response(owner, newApi().likePost(postId, give), callback);
    }

    public void getCommendGoodResult(@Nullable LifecycleOwner owner, int commentId, int status,
                                     ResultDataCallback<ApiResponse<String>> callback) {
        response(owner, newApi().likePostComment(commentId, status), callback);
    }

    public void reportPost(@Nullable LifecycleOwner owner, String content, int postId, ResultDataCallback<? super ApiResponse<String>> callback) {
        response(owner, newApi().reportPost(postId, content), callback == null ? null : callback::callback);
    }

    /** A comment on post postId (all callers pass the post there); sourceId = the top comment of the thread, 0 for the post itself. */
    public void commentFPosts(String content, int postId, int replyCommentId, String replyUid, int sourceId,
                              ResultDataCallback<ApiResponse<String>> callback) {
        response(null, newApi().commentPost(content, postId, replyCommentId, replyUid, sourceId), callback);
    }

    public void getCommunityHomeData(@Nullable LifecycleOwner owner, ResultDataCallback<List<RecommendDataBean.DataDTO>> callback) {
        data(owner, newApi().getCommunityHome(), callback);
    }

    public void getNoticeMessage(@Nullable LifecycleOwner owner, ResultDataCallback<RedPointBean> callback) {
        data(owner, newApi().getRedPoint(uid()), callback);
    }

    public void getFindInfo(@Nullable LifecycleOwner owner, ResultDataCallback<FindInfoBean> callback) {
        data(owner, ldq().getFindInfo(headers()), callback);
    }

    public void getPlateInfo(@Nullable LifecycleOwner owner, int plateId, int type, ResultDataCallback<List<PlateBean>> callback) {
        data(owner, newApi().getSubPlates(plateId, type), callback);
    }

    public void getPlateHotPost(@Nullable LifecycleOwner owner, int plateId, ResultDataCallback<List<PlateBean>> callback) {
        data(owner, newApi().getHotPlates(plateId), callback);
    }

    public void canSendPost(@Nullable LifecycleOwner owner, int plateId, ResultDataCallback<ApiResponse<Boolean>> callback) {
        response(owner, newApi().canSendPost(plateId, uid()), callback);
    }

    public void getPostData(@Nullable LifecycleOwner owner, int postId, ResultDataCallback<PostDetailContentBean> callback) {
        data(owner, newApi().getPost(postId, uid()), callback);
    }

    public void getPlatePostList(@Nullable LifecycleOwner owner, int plateId, int fid, int order, int size, int current,
                                 ResultDataCallback<PostListBean> callback) {
        data(owner, newApi().getPostList(plateId, fid, order, size, current), callback);
    }

    public void getPlateTopPostList(@Nullable LifecycleOwner owner, int plateId, int fid, int order,
                                    ResultDataCallback<List<PostDetailContentBean>> callback) {
        data(owner, newApi().getTopPosts(plateId, fid, order), callback);
    }

    public void searchPostList(@Nullable LifecycleOwner owner, String keyword, int fid, int size, int current,
                               ResultDataCallback<ApiResponse<PostListBean>> callback) {
        response(owner, newApi().searchPosts(keyword, fid, size, current), callback);
    }

    public void getPostCommendList(@Nullable LifecycleOwner owner, int postId, int sort, int size, int current,
                                   ResultDataCallback<PostCommendBean> callback) {
        data(owner, newApi().getPostComments(postId, sort, size, current), callback);
    }

    public void getPostCommentDetail(@Nullable LifecycleOwner owner, int postId, int commentId, boolean desc, int size, int current,
                                     ResultDataCallback<PostCommendBean> callback) {
        data(owner, newApi().getCommentReplies(postId, commentId, desc, size, current), callback);
    }

    public void getPostComment(@Nullable LifecycleOwner owner, int commentId, ResultDataCallback<PostCommendBean.Commend> callback) {
        data(owner, newApi().getComment(commentId), callback);
    }

    public void getReplyMeData(@Nullable LifecycleOwner owner, int size, int current, ResultDataCallback<ReplyMeBean> callback) {
        data(owner, newApi().getReplyMe(uid(), size, current), callback);
    }

    public void getLikeData(@Nullable LifecycleOwner owner, int size, int current, ResultDataCallback<LikeBean> callback) {
        data(owner, newApi().getLikes(uid(), size, current), callback);
    }

    public void readMessage(@Nullable LifecycleOwner owner, int id, int type, ResultDataCallback<ApiResponse<?>> callback) {
        response(owner, (LiveData) newApi().readMessage(id, type), (ResultDataCallback) callback);
    }

    // ------------------------------------------------------------------ emulator sync and uploads

    public void getSyncMsg(@Nullable LifecycleOwner owner, ResultDataCallback<SyncBean> callback) {
        ldq().getSyncMsg(headers()).enqueue(new Callback<ApiResponse<SyncBean>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<SyncBean>> call, @NonNull Response<ApiResponse<SyncBean>> response) {
                ApiResponse<SyncBean> body = response.body();
                deliver(body instanceof ApiResponse.Success ? ((ApiResponse.Success<SyncBean>) body).getData() : null);
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<SyncBean>> call, @NonNull Throwable t) {
                deliver(null);
            }

            private void deliver(SyncBean bean) {
                runOnMain(() -> {
                    if (callback == null || isGone(owner)) return;
                    try {
                        callback.callback(bean);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                });
            }
        });
    }

    public void getUpLoadPackageEnable(@Nullable LifecycleOwner owner, ResultDataCallback<Boolean> callback) {
        data(owner, ldq().getUpLoadPackageEnable(headers()), callback);
    }

    public void getAlreadyUploadApp(@Nullable LifecycleOwner owner, ResultDataCallback<List<AppBean>> callback) {
        data(owner, ldq().getAlreadyUploadApp(headers()), callback);
    }

    public void getUpLoadAppInfoList(@Nullable LifecycleOwner owner, ResultDataCallback<List<UpLoadAppInfoModel>> callback) {
        data(owner, ldq().getUpLoadAppInfoList(uid(), token(), headers()), callback);
    }

    public void getCheckPackageMsg(@Nullable LifecycleOwner owner, CheckAppInfoBody[] body, ResultDataCallback<List<CheckInfo>> callback) {
        data(owner, ldq().getCheckPackageMsg(uid(), token(), headers(), body), callback);
    }

    public void saveUpLoadPackageInfo(@Nullable LifecycleOwner owner, SaveUpLoadPkgBody[] body,
                                      ResultDataCallback<List<SaveUpLoadPkgResModel>> callback) {
        data(owner, ldq().saveUpLoadPackageInfo(uid(), token(), headers(), body), callback);
    }

    public void getEmulatorInfoList(@Nullable LifecycleOwner owner, ResultDataCallback<EmulatorInfoList> callback) {
        data(owner, ldq().getEmulatorInfoList(uid(), token(), headers()), list -> {
            if (callback != null) callback.callback(list == null ? null : new EmulatorInfoList(list));
        });
    }

    public void getEmulatorSyncInfo(@Nullable LifecycleOwner owner, int uploadId, ResultDataCallback<EmulatorSyncInfo> callback) {
        data(owner, ldq().getEmulatorSyncInfo(uid(), token(), headers(), new QuerySyncRecordStatusReq(uploadId)), callback);
    }

    public void getMnqAndSyncRecords(@Nullable LifecycleOwner owner, int uploadId, ResultDataCallback<List<MnqSyncAndRecord>> callback) {
        data(owner, ldq().getMnqAndSyncRecords(uid(), token(), headers(), new QuerySyncRecordStatusReq(uploadId)), callback);
    }

    public void delUpLoadApkInfo(@Nullable LifecycleOwner owner, int uploadId, ResultDataCallback<ApiResponse<Boolean>> callback) {
        response(owner, ldq().delUpLoadApkInfo(uid(), token(), uploadId, headers()), callback);
    }

    public void updateApkInfo(@Nullable LifecycleOwner owner, String deviceId, String mnqId, int syncId,
                              ResultDataCallback<ApiResponse<Object>> callback) {
        response(owner, ldq().updateApkInfo(uid(), token(), headers(), new UpdateSyncRecordReq(deviceId, mnqId, syncId)), callback);
    }

    public void syncApp(@Nullable LifecycleOwner owner, String deviceId, String mnqId, int uploadId, int versionType,
                        ResultDataCallback<ApiResponse<Object>> callback) {
        response(owner, ldq().syncApp(uid(), token(), new SyncAppReq(deviceId, mnqId, versionType, uploadId)), callback);
    }

    public void syncAppArray(@Nullable LifecycleOwner owner, CreateSyncRecordDTO body, ResultDataCallback<ApiResponse<Object>> callback) {
        response(owner, ldq().syncAppArray(uid(), token(), headers(), body), callback);
    }

    public void syncCallBack(@Nullable LifecycleOwner owner, String errMsg, String uid, int status, int syncId,
                             ResultDataCallback<ApiResponse<Object>> callback) {
        response(owner, ldq().syncCallBack(uid, token(), headers(), new SyncCallBackReq(errMsg, status, syncId)), callback);
    }

    public void getSts(@Nullable LifecycleOwner owner, OssBody body, ResultDataCallback<StsBean> callback) {
        data(owner, ldq().getSts(headers(), body), callback);
    }

    public void getCollegeActivitySts(@Nullable LifecycleOwner owner, CollegeActivityOssBody body, ResultDataCallback<StsBean> callback) {
        data(owner, ldq().getCollegeSts(headers(), body), callback);
    }

    public void getCloudSts(@Nullable LifecycleOwner owner, OssCloudBody body, ResultDataCallback<StsCloudBean> callback) {
        data(owner, ldq().getCloudSts(headers(), body), callback);
    }
}
