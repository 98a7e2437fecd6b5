/*
 * Keeps two lookup tables built from label data: platform id to display name, and category id to
 * label bean. It turns comma-separated id strings into label text or label views. initData fills
 * both maps from files in the external cache dir and then asks GameApiManager for fresh data. Each
 * result handler replaces its map, writes network results back to the file and posts to
 * mFinishChannel. Label methods return null or empty text, or do nothing, while their map is still
 * null, so callers can observe mFinishChannel and render again. Label output skips unknown ids and
 * entries with status 2, and shows at most three.
 */
package com.ld.game.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ld.game.bean.ChannelBean;
import com.ld.game.bean.TypeBean;
import com.ld.game.constant.PageConfig;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.network.GameApiManager;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.api.IdChangeCallback;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class LdChangeUtils {
    //  标签是否获取完毕
    public static MutableLiveData<Boolean> mFinishChannel = new MutableLiveData<>();

    /**
     * Maps app_type to desc. It stays null until the first successful parse and is then replaced
     * wholesale on each later parse.
     */
    public static Map<Integer, String> channelMap;
    /**
     * Keyed by menuid. Beans with status 2 stay in the map, but every reader here skips them.
     */
    public static Map<Integer, TypeBean.ResultBean> typeMap;
    /**
     * File names resolved under the external cache dir by readCache and saveData.
     */
    public static final String CHANNEL = "channel_cache";
    public static final String TYPE = "type_cache";

    /**
     * 获取可用平台的中文名
     *
     * @param appPlatformInfos 带过来的包含可用平台信息列表
     */
    public static List<String> getChannelList(List<GameInfoBean.AppPlatformInfosBean> appPlatformInfos) {
        // Returns null rather than an empty list when there is no input or the channel map is not
        // loaded yet.
        if (appPlatformInfos == null || appPlatformInfos.size() == 0 || channelMap == null) return null;
        List<String> appChannels = new ArrayList<>();
        for (int i = 0; i < appPlatformInfos.size(); i++) {
            // Platform 0 is skipped. Any other id missing from channelMap adds a null element,
            // since Map.get returns null.
            if (appPlatformInfos.get(i).platform != 0) {
                appChannels.add(channelMap.get(appPlatformInfos.get(i).platform));
            }
        }
        return appChannels;
    }

    /**
     * 获取标签文字
     *
     * @param types     传过来的逗号拼接的标签id
     * @param separator 文字之间分隔符 为null 不用
     */
    public static String getLabelData(String types, String separator) {
        // Shows at most three labels by default.
        return getLabelData(types, separator, 3);
    }

    /**
     * 获取标签文字
     *
     * @param types     传过来的逗号拼接的标签id
     * @param separator 文字之间分隔符 为null 不用
     * @param count     几项
     */
    public static String getLabelData(String types, String separator, int count) {
        // Returns an empty string when category data is not loaded or the id string is empty.
        if (typeMap == null || StringUtils.isEmpty(types)) return "";
        String[] split = types.split(",");
        StringBuilder labelData = new StringBuilder();
        int showCount = 0;
        for (String type : split) {
            // Skips empty pieces such as those from ",," or a trailing comma.
            if (StringUtils.isEmpty(type)) {
                continue;
            }
            // A non-numeric piece throws NumberFormatException, which is not caught here and
            // reaches the caller.
            int typeId = Integer.parseInt(type);
            TypeBean.ResultBean resultBean = typeMap.get(typeId);
            if (resultBean == null || resultBean.status == 2) {
                continue;
            }
            String label = typeMap.get(typeId).menuname;
            // Example: types "1,2,3,4" with all four ids valid, separator "/" and count 3 builds
            // "A/B/C/". When the fourth valid id arrives, the else branch trims this to "A/B/C".
            if (showCount < count) {
                labelData.append(label);
                showCount++;
                if (separator != null) {
                    labelData.append(separator);
                }
            } else {
                // The early return only happens when a valid id beyond count appears. Otherwise
                // the loop ends and the trim below does the same job. An empty separator always
                // matches endsWith and deletes nothing.
                if (separator != null && labelData.toString().endsWith(separator)) {
                    labelData = labelData.delete(labelData.length() - separator.length(), labelData.length());
                }
                return labelData.toString();
            }
        }
        if (separator != null && labelData.toString().endsWith(separator)) {
            labelData = labelData.delete(labelData.length() - separator.length(), labelData.length());
        }
        return labelData.toString();
    }

    public static void initData() {
        try {
            // Only channelMap is checked. If it is still null, every call reads both files again
            // and sends both requests again, even when typeMap is loaded.
            if (channelMap != null) {
                return;
            }
            // The files are read synchronously first, so labels can show before the network
            // answers. cache=true stops the same text from being written back.
            String channelCache = readCache(CHANNEL);
            String typeCache = readCache(TYPE);
            resultChannelData(channelCache, true);
            resultTypeData(typeCache, true);

            //获取游戏平台标签
            GameApiManager.getInstance().getLabelData(2, "", new IdChangeCallback() {
                @Override
                public void callback(String channel) {
                    try {
                        // cache=false lets a successful parse overwrite the cache file. The catch
                        // keeps a failing response from escaping the callback.
                        resultChannelData(channel, false);
                    } catch (Throwable e) {
                        MethodExceptionHandler.handleException(e);
                    }
                }
            });

            //获取游戏分类标签
            GameApiManager.getInstance().getLabelData(998, "type_list", new IdChangeCallback() {
                @Override
                public void callback(String result) {
                    try {
                        resultTypeData(result, false);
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
     * Reads the whole file into one string. readLine drops line breaks, which is harmless for
     * JSON. Returns null when the file does not exist or reading fails, and the result handlers
     * treat null as empty input.
     */
    private static String readCache(String file) {
        StringBuilder result = new StringBuilder();
        // Resolves to the same file that saveData writes with new File(dir, name).
        File dir = new File(ApplicationUtils.getApplication().getExternalCacheDir() + "/" + file);
        if (dir.exists()) {
            try {
                InputStream is = new FileInputStream(dir);
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String s = "";
                while ((s = br.readLine()) != null) {
                    result.append(s);
                }
                is.close();
                return result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    private static void resultChannelData(String result, boolean cache) {
        try {
            // Empty or blank input leaves the current map untouched and posts nothing.
            if (StringUtils.isEmpty(result) || StringUtils.isBlank(result)) {
                return;
            }
            try {
                ChannelBean o = new Gson().fromJson(result, new TypeToken<ChannelBean>() {
                }.getType());
                // A null parse or a missing result list keeps the old map and posts nothing.
                if (o == null || o.result == null) {
                    return;
                }
                List<ChannelBean.ResultBean> result1 = o.result;
                // The new map replaces the old one. Ids absent from the new response disappear,
                // and if app_type is repeated the last desc wins.
                channelMap = new HashMap<>();
                for (ChannelBean.ResultBean resultBean : result1) {
                    channelMap.put(resultBean.app_type, resultBean.desc);
                }
                // Only network data is written to the cache file. Data just read from the file is
                // not rewritten.
                if (!cache) {
                    saveData(CHANNEL, result);
                }
                mFinishChannel.postValue(true);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mFinishChannel.postValue(true);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void resultTypeData(String result, boolean cache) {
        try {
            if (StringUtils.isEmpty(result) || StringUtils.isBlank(result)) {
                return;
            }
            try {
                TypeBean o = new Gson().fromJson(result, new TypeToken<TypeBean>() {
                }.getType());
                if (o.result == null) {
                    return;
                }
                List<TypeBean.ResultBean> result1 = o.result;
                typeMap = new HashMap<>();
                for (TypeBean.ResultBean resultBean : result1) {
                    // If menuid is repeated, the last bean wins.
                    typeMap.put(resultBean.menuid, resultBean);
                }
                if (!cache) {
                    saveData(TYPE, result);
                }
                mFinishChannel.postValue(true);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Unlike the channel handler, a syntax error here posts false.
                mFinishChannel.postValue(false);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * FileOutputStream truncates, so the file is fully replaced. The url parameter is a plain file
     * name under the external cache dir. Returns true on success. On any exception it closes the
     * stream if it was opened and returns false.
     */
    public static boolean saveData(String url, String result) {
        FileOutputStream outStream = null;
        try {
            File file = new File(ApplicationUtils.getApplication().getExternalCacheDir(), url);
            if (!file.exists()) {
                file.createNewFile();
            }
            outStream = new FileOutputStream(file);
            outStream.write(result.getBytes());
            outStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * These overloads differ only in which flags they forward. All of them use text size 12, no
     * split tag and no extra margin. They do nothing until typeMap is loaded.
     */
    public static void setClassifyLabel(String from, String typeIds, LinearLayout typeLinear, Context context, boolean isNew) {
        try {
            if (typeMap != null) {
                setLabelData(from, typeIds, typeLinear, context, typeMap, isNew, false, false, 12, "", false);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void setClassifyLabel(String from, String typeIds, LinearLayout typeLinear, Context context, boolean isNew, boolean isNavigation) {
        try {
            if (typeMap != null) {
                setLabelData(from, typeIds, typeLinear, context, typeMap, isNew, isNavigation, false, 12, "", false);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    public static void setClassifyLabel(String from, String typeIds, LinearLayout typeLinear, Context context, boolean isNew, boolean isNavigation, boolean isGame) {
        try {
            if (typeMap != null) {
                setLabelData(from, typeIds, typeLinear, context, typeMap, isNew, isNavigation, false, 12, "", isGame);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Builds text instead of views. Returns "" when typeMap is null, and the delegate also returns
     * "" unless isNew is true.
     */
    public static String setClassifyLabel(String from, String typeIds, Context context, boolean isNew, boolean isNavigation) {
        if (typeMap != null) {
            return setLabelData(from, typeIds, context, typeMap, isNew, isNavigation, false, 12, "");
        } else {
            return "";
        }
    }


    private static void setLabelData(String from, String typeIds, LinearLayout typeLinear, Context context, Map<Integer, TypeBean.ResultBean> typeMap, boolean isNew, boolean isNavigation, boolean isMargin, int textSize, String splitTag, boolean isGame) {
        try {
            // When isNew is false and the layout already has children, it is left as it is, so
            // rebinding does not duplicate labels. isNew forces a rebuild.
            if (typeLinear.getChildCount() > 0 && !isNew) {
                return;
            }
            typeLinear.removeAllViews();
            // A null typeIds or a non-numeric id ends in the catch blocks below. Labels already
            // added stay in the layout.
            String[] split = typeIds.split(",");
            int count = 3;

            int showCount = 0;
            for (String type : split) {
                if (StringUtils.isEmpty(type)) {
                    continue;
                }
                int typeId = Integer.parseInt(type);
                TypeBean.ResultBean resultBean = typeMap.get(typeId);
                if (resultBean == null || resultBean.status == 2) {
                    continue;
                }
                String labelStr = typeMap.get(typeId).menuname;

                // Caps the output at three labels. The method returns once a fourth valid id is
                // reached.
                if (showCount >= count) return;
                // With isNew the views are added synchronously. Otherwise each label is inflated
                // in a Runnable posted to the layout and added on a later pass, in posting order.
                if (isNew) {
                    View inflate;
                    if (isGame) {
                        inflate = LayoutInflater.from(context).inflate(R.layout.game_label_tv_layout, null);
                    } else {
                        inflate = LayoutInflater.from(context).inflate(R.layout.label_tv_layout, null);
                    }
                    TextView labelTv = inflate.findViewById(R.id.classify_more_label_tv);
                    labelTv.setTextSize(textSize);
                    labelTv.setText(labelStr);
                    // The cast needs the label TextView's params to be FrameLayout.LayoutParams.
                    // Any other type throws ClassCastException, which lands in the outer catch.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labelTv.getLayoutParams();
                    if (isMargin) {
                        // setMargins takes pixels, so these values do not scale with screen
                        // density.
                        params.setMargins(10, 5, 10, 5);
                    } else {
                        // With a split tag, a separator view goes before every label except the
                        // first. Example: ids "1,2,3" with tag "|" give A | B | C. The separator
                        // shares the same params instance as the label.
                        if (splitTag != null && !splitTag.equals("")) {
                            params.setMargins(0, 0, 5, 0);
                            if (showCount != 0 && showCount < split.length) {
                                View inflateSplit = LayoutInflater.from(context).inflate(R.layout.label_tv_layout, null);
                                inflateSplit.setLayoutParams(params);
                                TextView labelTvSplit = inflateSplit.findViewById(R.id.classify_more_label_tv);
                                labelTvSplit.setTextSize(textSize);
                                labelTvSplit.setText(splitTag + "");
                                typeLinear.addView(inflateSplit);
                            }
                        } else if (!isGame) {
                            params.setMargins(0, 0, 20, 0);
                        }
                    }
                    labelTv.setLayoutParams(params);
                    if (isNavigation) {
                        setOnClickListener(context, from, labelTv, typeId, labelStr);
                    }
                    typeLinear.addView(inflate);
                } else {
                    // The posted path ignores textSize, isMargin, splitTag and isGame. It always
                    // uses label_tv_layout with a 20px right margin.
                    typeLinear.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                View inflate = LayoutInflater.from(context).inflate(R.layout.label_tv_layout, null);
                                TextView labelTv = inflate.findViewById(R.id.classify_more_label_tv);

                                labelTv.setText(labelStr);
                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labelTv.getLayoutParams();
                                params.setMargins(0, 0, 20, 0);
                                labelTv.setLayoutParams(params);
                                if (isNavigation) {
                                    setOnClickListener(context, from, labelTv, typeId, labelStr);
                                }
                                typeLinear.addView(inflate);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
                }
                // The count grows when a label is queued, so the cap of three also covers posted
                // labels that are not added yet.
                showCount++;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    /**
     * Joins up to three valid labels with "·". Ids that are unknown or have status 2 do not count
     * toward the cap.
     */
    private static String setLabelData(String from, String typeIds, Context context, Map<Integer, TypeBean.ResultBean> typeMap, boolean isNew, boolean isNavigation, boolean isMargin, int textSize, String splitTag) {
        if (!isNew) {
            return "";
        }
        try {
            StringBuilder labelData = new StringBuilder();
            String[] split = typeIds.split(",");
            int count = 3;

            int showCount = 0;
            for (String type : split) {
                if (StringUtils.isEmpty(type)) {
                    continue;
                }
                int typeId = Integer.parseInt(type);
                TypeBean.ResultBean resultBean = typeMap.get(typeId);
                if (resultBean == null || resultBean.status == 2) {
                    continue;
                }
                String labelStr = typeMap.get(typeId).menuname;

                if (showCount >= count) {
                    break;
                }
                labelData.append(labelStr);
                labelData.append("·");
                showCount++;
            }
            // Drops the final "·": "A·B·" becomes "A·B", and an empty builder gives "".
            return labelData.substring(0, labelData.length() >= 1 ? labelData.length() - 1 : 0);
        } catch (Exception e) {
            // A non-numeric id lands here, and the method then returns "" even if earlier labels
            // were found.
            e.printStackTrace();
        }
        return "";

    }

    /**
     * The only public overload that exposes margin, text size and split tag. It always passes
     * isGame as false.
     */
    public static void setClassifyLabel(String from, String typeIds, LinearLayout typeLinear, Context context, boolean isNew, boolean isNavigation, boolean isMargin, int textSize, String splitTag) {
        try {
            if (typeMap != null) {
                setLabelData(from, typeIds, typeLinear, context, typeMap, isNew, isNavigation, isMargin, textSize, splitTag, false);
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    private static void setOnClickListener(Context context, String from, TextView labelTv, int type, String labelStr) {
        try {
            labelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the category page, passing the clicked id and its label text as
                        // the common_id and common_title extras.
                        ApplicationUtils.getGameModelInterface().fragmentContainerActivityJumpPage(context, PageConfig.CLASSIFY_MORE_PAGE, new Pair<>("common_id", type), new Pair<>("common_title", labelStr));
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
     * Writes up to three labels, each followed by three spaces, trailing spaces kept. It clears
     * the text when typeMap is null.
     */
    public static void setType(String typeIds, TextView tv) {
        try {
            if (typeMap == null) {
                tv.setText("");
                return;
            }
            String[] split = typeIds.split(",");
            StringBuilder labelBuilder = new StringBuilder();
            int count = 3;
            int showCount = 0;
            for (String type : split) {
                if (StringUtils.isEmpty(type)) {
                    continue;
                }
                // Unlike the other label methods, a bad id is caught here and skipped, and the
                // remaining ids are still shown.
                try {
                    int typeId = Integer.parseInt(type);
                    TypeBean.ResultBean resultBean = typeMap.get(typeId);
                    if (resultBean == null || resultBean.status == 2) {
                        continue;
                    }
                    String labelStr = typeMap.get(typeId).menuname;
                    labelBuilder.append(labelStr);
                    labelBuilder.append("   ");
                    showCount++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also stops once the text reaches 12 characters, spaces included. Example:
                // "Action" makes 9 characters and "RPG" brings it to 15, so only two labels show.
                // Skipped ids leave the loop before this check.
                if (showCount >= count || labelBuilder.length() >= 12) {
                    tv.setText(labelBuilder.toString());
                    return;
                }
            }
            tv.setText(labelBuilder.toString());
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
