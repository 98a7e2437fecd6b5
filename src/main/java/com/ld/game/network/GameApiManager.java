/*
 * Singleton gateway that turns each screen's data request into a call on one of two
 * Retrofit-backed services and reports the result to a ResultDataCallback. Most methods fill in
 * fixed arguments and hand the returned LiveData to onRequest. onRequest observes it once, runs
 * checkTokenExpiredFix, then callbackData, then detaches. callbackData gives the caller either the
 * whole ApiResponse or its unwrapped value, and null on a cast or other exception. getLabelData
 * instead signs a raw request and returns the body text. Every public method routes a Throwable to
 * MethodExceptionHandler, so a failure while building a call produces no callback.
 */
package com.ld.game.network;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ld.game.entry.ArticleNewDataBean;
import com.ld.game.entry.BigEventBean;
import com.ld.game.entry.CardBean;
import com.ld.game.entry.CategoryGameBean;
import com.ld.game.entry.CouponBean;
import com.ld.game.entry.ForumBean;
import com.ld.game.entry.GameBenefitBean;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.entry.GameListBean;
import com.ld.game.entry.HotDataBean;
import com.ld.game.entry.NewDiscussBean;
import com.ld.game.entry.RecentUpdateBean;
import com.ld.game.entry.RecommendDataBean;
import com.ld.game.entry.SearchInfo;
import com.ld.game.network.services.GameModelApiService;
import com.ld.game.network.services.MainGameApiService;
import com.ld.game.utils.MD5Util;
import com.ld.game.utils.StringUtils;
import com.ld.phonestore.network.ApiResponseResolver;
import com.ld.phonestore.network.api.IdChangeCallback;
import com.ld.phonestore.network.api.ResultDataCallback;
import com.ld.phonestore.network.entry.ApiResponse;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.network.retrofit.GameNetApi;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameApiManager {
    /**
     * Service used by byPackageGetStoreData, getSearchDefaultTitle, getLabelData and the two
     * big-event methods.
     */
    private GameModelApiService mStoreNetApi;
    /**
     * Service used by every other request method.
     */
    private MainGameApiService mNetNewApi;
    /**
     * Volatile so that a thread passing the unsynchronized first check sees the instance fully
     * built.
     */
    private static volatile GameApiManager instance;

    /**
     * The outer null check skips locking after creation. The inner check stops two threads that
     * both saw null from each building an instance.
     */
    public static GameApiManager getInstance() {
        if (instance == null) {
            synchronized (GameApiManager.class) {
                if (instance == null) {
                    instance = new GameApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so new GameApiManager() makes a separate manager with its own
     * service references; only getInstance shares one.
     */
    public GameApiManager() {
        mStoreNetApi = GameNetApi.getInstance().getService(GameModelApiService.class);
        mNetNewApi = GameNetApi.getInstance().getService(MainGameApiService.class);
    }

    /**
     * 讨论列表
     */
    public void getDiscussData(LifecycleOwner owner, String content, String type, int pageNum,
                               int pageSize, String title, ResultDataCallback<NewDiscussBean.DataDTO> caller) {
        try {
            // Paging and filters pass through unchanged; the fourth argument is always true for
            // this request.
            onRequest(owner, mNetNewApi.getNewDiscussData(content,
                    pageNum, type, true,
                    pageSize, title), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 上新列表
     */
    public void getRecentUpdateData(LifecycleOwner owner,ResultDataCallback<List<RecentUpdateBean>> ResultDataCallback) {
        try {
            onRequest(owner, mNetNewApi.getRecentUpdateData(), ResultDataCallback, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 社区游戏详情
     *
     * @param owner
     * @param tt
     * @param id
     * @param caller
     */
    public void byNewGameIdGetData(LifecycleOwner owner, int tt, boolean idIsNumber,
                                   String id, ResultDataCallback<List<GameInfoBean>> caller) {
        try {
            // idIsNumber true sends "JY" as the second argument and false sends an empty string.
            // An id that StringUtils.isEmpty rejects is sent as "".
            onRequest(owner, mNetNewApi.byNewGameIdGetData(tt, idIsNumber ? "JY" : "",
                    StringUtils.isEmpty(id) ? "" : id), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 获取游戏攻略资讯
     *
     * @param owner
     * @param pageSize
     * @param packageName
     * @param type
     * @param caller
     */
    public void getNewArticleData(LifecycleOwner owner, String pageSize, String packageName,
                                  int type, int pageNum, String title, ResultDataCallback<ArticleNewDataBean.DataDTO> caller) {
        try {
            // The first argument is fixed at "zs". Note that pageSize travels as a String while
            // pageNum stays an int.
            onRequest(owner, mNetNewApi.getNewArticleList("zs", pageSize, packageName, type, pageNum, title), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 新版热门数据
     *
     * @param owner
     * @param pageSize
     * @param caller
     */
    public void getNewRecommendData(LifecycleOwner owner, String pageSize, String packageName, ResultDataCallback<List<RecommendDataBean.DataDTO>> caller) {
        try {
            onRequest(owner, mNetNewApi.getNewRecommendData(packageName, pageSize), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 新版首发优惠列表
     */
    public void getNewCouponData(LifecycleOwner owner, int pageSize, ResultDataCallback<List<CouponBean>> caller) {
        try {
            // Only pageSize varies; the second argument is the fixed "LDZS".
            onRequest(owner, mNetNewApi.getNewCouponData(pageSize, "LDZS"), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * 获取社区版块信息
     */
    public void getPlateInformationData(LifecycleOwner owner, String gameId, ResultDataCallback<List<ForumBean>> caller) {
        try {
            // gameId is the only caller-supplied value; "2" and "3" are fixed.
            onRequest(owner, mNetNewApi.getPlateInformationData(gameId, "2", "3"), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 热门评论（游戏社区评论热度值）
     */
    public void getCommendNumPoint(LifecycleOwner owner, String gameId, boolean no, ResultDataCallback<ApiResponse<Integer>> caller) {
        try {
            // true makes callbackData pass the whole ApiResponse<Integer>, which matches this
            // callback's declared type.
            onRequest(owner, mNetNewApi.getCommendNumberPoint(gameId, no), caller, true);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 全球玩家数和攻略数
     *
     * @param owner
     * @param packageName
     * @param caller
     */
    public void getGlobalData(LifecycleOwner owner, String packageName, ResultDataCallback<HotDataBean> caller) {
        try {
            onRequest(owner, mNetNewApi.getGlobalData("MY", packageName), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 获取分享链接
     */
    public void getShareUrl(LifecycleOwner owner,
                            String packageName, String shareType, ResultDataCallback<String> caller) {
        try {
            onRequest(owner, mNetNewApi.getShareUrl(packageName, shareType),
                    caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 获取福利
     *
     * @param owner
     * @param packageName
     * @param caller
     */
    public void getBenefitData(LifecycleOwner owner, String packageName, String type, ResultDataCallback<List<GameBenefitBean>> caller) {
        try {
            onRequest(owner, mNetNewApi.getBenefitData(packageName, type), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 根据游戏包名查询
     *
     * @param owner
     * @param gameIds
     * @param caller
     */
    public void byPackageGetStoreData(LifecycleOwner owner, String gameIds, ResultDataCallback<List<GameInfoBean>> caller) {
        try {
            // gameIds goes as one string next to the fixed "game_info_by_packagename" key.
            onRequest(owner, mStoreNetApi.byPackageGetStoreData("game_info_by_packagename",
                    gameIds), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 搜索默认title
     *
     * @param owner
     * @param caller
     */
    public void getSearchDefaultTitle(LifecycleOwner owner, ResultDataCallback<List<GameInfoBean>> caller) {
        try {
            onRequest(owner, mStoreNetApi.getSearchDefaultTitle("search_game_name"), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 搜索接口
     *
     * @param owner
     * @param title
     * @param searchType
     * @param caller
     */
    public void searchGameNew(LifecycleOwner owner, String title, int pageNum, int pageSize, String searchType, ResultDataCallback<SearchInfo> caller) {
        try {
            onRequest(owner, mNetNewApi.searchGameNew(title, pageNum, pageSize, searchType), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 新版轮播图
     */
    public void getCardData(LifecycleOwner owner, String packageName, String pageSize, ResultDataCallback<List<CardBean>> caller) {
        try {
            onRequest(owner, mNetNewApi.getCardData("LDZS", packageName, pageSize), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 新版游戏大行周榜总榜
     */
    public void getCategoryGameData(LifecycleOwner owner, int pageSize, int typeId
            , int catId, ResultDataCallback<CategoryGameBean> caller) {
        try {
            // The service takes typeId before pageSize, the reverse of this method's parameter
            // order. The last argument is fixed at 0.
            onRequest(owner, mNetNewApi.getCategoryGameData("list", typeId,
                    pageSize, catId, 0), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }


    /**
     * Fetches a first page of up to 300 entries as raw text. idChangeCallback receives the body
     * string, or "" on a non-200 code, a null body, a body read error or a network failure.
     */
    public void getLabelData(int id, String tag_id, IdChangeCallback idChangeCallback) {
        try {
            // The minute-resolution stamp feeds both the signature and the request, so both use
            // this one value.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            String format = simpleDateFormat.format(new Date());
            String page = "0";
            String str = "300";
            // request signature: page + page size + id + time + salt
            String sign = page + str + id + format + "YOUR_SIGN_SALT";
            // Example: id 57 gives "0" + "300" + "57" + the 12-digit stamp + the salt, hashed by
            // MD5Util. page and str are parsed back to ints, so the numbers sent match the signed
            // text.
            String md5Sign = MD5Util.getMD5Str(sign);
            Call<ResponseBody> call;
            // An empty tag_id selects the channel endpoint with two empty string arguments.
            // Otherwise the type-list endpoint is called with tag_id.
            if (StringUtils.isEmpty(tag_id)) {
                call = mStoreNetApi.getChannelData(md5Sign, Integer.parseInt(page), Integer.parseInt(str)
                        , id, "", "", format);
            } else {

                call = mStoreNetApi.getTypeList(md5Sign, Integer.parseInt(page), Integer.parseInt(str)
                        , id, tag_id, format);
            }
            call.enqueue(new Callback<ResponseBody>() {
                public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                    try {
                        // Only HTTP 200 with a non-null body is read. Everything else falls to the
                        // empty-string answer.
                        if (response.code() == 200 && response.body() != null) {
                            try {
                                idChangeCallback.callback(response.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A read error still answers the caller, with "" as on the other
                                // failure paths.
                                idChangeCallback.callback("");
                            }
                        } else {
                            idChangeCallback.callback("");
                        }
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }

                public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                    try {
                        // A network failure also answers with "", so callers can treat empty text
                        // as no data.
                        idChangeCallback.callback("");
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 大型活动列表
     *
     * @param map
     * @param caller
     */
    public void getBigEventData(Map<String, Object> map, ResultDataCallback<List<BigEventBean>> caller) {
        try {
            // With no owner, onRequest uses observeForever and depends on removing the observer
            // after the first value.
            onRequest(null, mStoreNetApi.getBigEventData(map), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 预约大型活动
     */
    public void bespeakBigEventData(Map<String, Object> map, ResultDataCallback<ApiResponse<Object>> caller) {
        try {
            // true passes the response object itself rather than its unwrapped value, matching
            // ApiResponse<Object> in the callback type.
            onRequest(null, mStoreNetApi.bespeakBigEventData(map), caller, true);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 资源列表
     *
     * @param owner
     * @param menuId
     * @param pageNo
     * @param cache
     * @param caller
     */
    public void byMenuIdGetGameNewList(LifecycleOwner owner, String menuId, int pageNo, int cache,
                                       ResultDataCallback<GameListBean> caller) {
        try {
            onRequest(owner, mNetNewApi.byMenuIdGetGameNewList(menuId, pageNo, cache), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * 更多游戏
     *
     * @param owner
     * @param gameId
     * @param sort
     * @param pageNum
     * @param pageSize
     * @param gameType
     * @param caller
     */
    public void getMoreGame(LifecycleOwner owner, String gameId, int sort,
                            int pageNum, int pageSize, int gameType, ResultDataCallback<RecommendDataBean.DataDTO> caller) {
        try {
            // The caller's game id, sort and paging values are wrapped in fixed source keys and
            // false.
            onRequest(owner, mNetNewApi.getMoreGame("LD_ZS", gameId,
                    false, sort, pageNum, pageSize, "LD_ZS_INDEX"), caller, false);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Raw types let one observer serve every response type; the cast inside assumes each LiveData
     * emits ApiResponse values. With an owner, LiveData delivers only while the owner is at least
     * started and drops the observer on destroy. Without one, observeForever keeps it attached
     * until removeObserver.
     */
    private void onRequest(LifecycleOwner owner, final LiveData data, final ResultDataCallback
            callback, boolean isResultApiResponse) {
        try {
            Observer observer = new Observer() {
                @Override
                public void onChanged(Object o) {
                    try {
                        ApiResponse response = (ApiResponse) o;
                        //判断token是否过期
                        checkTokenExpiredFix(response);
                        // Token checking runs before the caller sees the data, so whenBizFailure
                        // acts on the response first.
                        callbackData(response, callback, isResultApiResponse);
                        // Removing inside onChanged means later emissions of the same LiveData do
                        // not reach this caller, so each request answers once.
                        data.removeObserver(this);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            };
            if (owner == null) {
                data.observeForever(observer);
            } else {
                data.observe(owner, observer);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    //判断token是否过期
    private void checkTokenExpiredFix(ApiResponse data) {
        try {
            // Business failures are handed to ApiResponseResolver.whenBizFailure. The function
            // given here returns null and does nothing itself.
            ApiResponseResolver.INSTANCE.whenBizFailure(data, new Function1<ApiResponse.BizError, Unit>() {
                @Override
                public Unit invoke(ApiResponse.BizError bizError) {
                    return null;
                }
            });
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Unwrapping goes through ApiResponseResolver.getOrNull. A ClassCastException turns into a
     * null callback; for example, getShareUrl's String callback receiving a value of another type
     * gets null instead. Any other Exception is printed and also answered with null.
     */
    private void callbackData(ApiResponse result, ResultDataCallback callback, boolean isResultApiResponse) {
        try {
            try {
                if (isResultApiResponse) {
                    callback.callback(result);
                } else {
                    try {
                        callback.callback(ApiResponseResolver.INSTANCE.getOrNull(result));
                    } catch (ClassCastException e) {
                        callback.callback(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.callback(null);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

}
