/*
 * Binds game rows for categorized game lists, with one row style per kind of list. The untyped
 * convert casts each item and passes it to the typed convert. That method fills the parts every
 * style shares (title, labels, icon, download button), then dispatches on type to one init method
 * that shows, hides and fills the style-specific views. type is only set in the constructor, so
 * every row of one adapter takes the same branch. Views a branch never touches keep their layout
 * defaults. Errors are caught at each level and sent to MethodExceptionHandler.
 */
package com.ld.game.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.commonlib.utils.GlideUtils;
import com.ld.game.entry.GameInfoBean;
import com.ld.game.utils.LdChangeUtils;
import com.ld.game.utils.StringUtils;
import com.ld.game.widget.BlueDownloadButton;
import com.ld.gamemodel.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClassifyNewMoreAdapter extends BaseQuickAdapter {

    // default

    // recommend, 1
    // expect     2
    // hotGame    3
    // firstTest  4
    // legendTest 5
    private int type;

    /**
     * Style values for type. Recommend is 1 and has no constant, and the legend-test style reuses
     * the hot-game binding.
     */
    public static final int EXPECT_NEW_GAME_STYLE = 2;
    public static final int HOT_GAME_STYLE = 3;
    public static final int FIRST_TEST_STYLE = 4;
    public static final int LEGEND_TEST_STYLE = 5;

    /**
     * Handed to each row's download button together with that row's game data.
     */
    private final LifecycleOwner lifecycleOwner;

    /**
     * Typed lists use game_list_item. The other constructor uses new_game_list_item and leaves
     * type at 0, which selects defaultInit.
     */
    public ClassifyNewMoreAdapter(LifecycleOwner lifecycleOwner, int type) {
        super(R.layout.game_list_item);
        this.type = type;
        this.lifecycleOwner = lifecycleOwner;
    }

    public ClassifyNewMoreAdapter(LifecycleOwner lifecycleOwner) {
        super(R.layout.new_game_list_item);
        this.lifecycleOwner = lifecycleOwner;
    }

    @SuppressLint("SetTextI18n")
    private void initFirstTest(BaseViewHolder helper, GameInfoBean game) {
        try {
            View sortText = helper.getView(R.id.sort_text);
            sortText.setVisibility(View.VISIBLE);

            LinearLayout package_all = helper.getView(R.id.gift_all);
            package_all.setVisibility(View.GONE);
            View view2 = helper.getView(R.id.view2);
            view2.setVisibility(View.VISIBLE);
            TextView topType = helper.getView(R.id.top_type);
            // A non-empty reserve time is shown in blue with the divider view2. Otherwise the text
            // is cleared and the divider hidden, so a recycled row never keeps an old time.
            if (game.reser_time != null && game.reser_time.length() > 0) {
                topType.setTextColor(Color.parseColor("#01B7F0"));
                topType.setText(game.reser_time);
            } else {
                topType.setText("");
                view2.setVisibility(View.GONE);
            }
            LinearLayout size = helper.getView(R.id.size_ll);
            size.setVisibility(View.VISIBLE);
            helper.setText(R.id.game_size, StringUtils.sizeConvert(game.game_size));
            // The rank is the item's index in the data plus one, so the first row reads "1".
            helper.setText(R.id.sort_text, getItemPosition(game) + 1 + "");
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    private void initExpectGame(BaseViewHolder helper, GameInfoBean game) {
        try {
            View sortText = helper.getView(R.id.sort_text);
            sortText.setVisibility(View.VISIBLE);

            LinearLayout package_all = helper.getView(R.id.gift_all);
            package_all.setVisibility(View.GONE);

            // top_type is cleared first, so a row with no reserve time shows nothing there even
            // when its view is recycled.
            helper.setText(R.id.top_type, "");
            // A nonzero count puts the formatted count and a "reserved" suffix in order_num, and
            // the time then follows a " | " separator in top_type.
            if (game.reser_num != 0) {
                helper.setText(R.id.order_num, StringUtils.getDataSize(game.reser_num) + "预约");
                if (game.reser_time != null && game.reser_time.length() > 0) {
                    helper.setText(R.id.top_type, " | " + game.reser_time);
                }
            } else {
                helper.setText(R.id.order_num, "");
                //预约人数为0的预期游戏，直接显示预约时间。 让预约时间顶替预约人数的位置
                if (game.reser_time != null && game.reser_time.length() > 0) {
                    helper.setText(R.id.top_type, game.reser_time);
                }
            }
            helper.setText(R.id.sort_text, getItemPosition(game) + 1 + "");
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    /**
     * Recommend rows show rank, download count and size, and always hide the gift and coupon
     * blocks.
     */
    private void initRecommGame(BaseViewHolder helper, GameInfoBean game) {
        try {
            View sortText = helper.getView(R.id.sort_text);
            sortText.setVisibility(View.VISIBLE);
            LinearLayout downloadLlll = helper.getView(R.id.download_ll);
            downloadLlll.setVisibility(View.VISIBLE);
            LinearLayout size = helper.getView(R.id.size_ll);
            size.setVisibility(View.VISIBLE);

            LinearLayout package_all = helper.getView(R.id.gift_all);
            package_all.setVisibility(View.GONE);

            LinearLayout couponLl = helper.getView(R.id.coupon_ll);
            couponLl.setVisibility(View.GONE);

            helper.setText(R.id.sort_text, getItemPosition(game) + 1 + "");
            helper.setText(R.id.download_num, StringUtils.getDataSize(game.game_download_num));
            helper.setText(R.id.game_size, StringUtils.sizeConvert(game.game_size));
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    /**
     * Hot and legend-test rows show rank, download count and size like recommend rows. Unlike
     * recommend rows, they show the gift and coupon blocks when those lists are non-empty.
     */
    private void initHotGame(BaseViewHolder helper, GameInfoBean game) {
        try {
            View sortText = helper.getView(R.id.sort_text);
            sortText.setVisibility(View.VISIBLE);
            LinearLayout downloadLlll = helper.getView(R.id.download_ll);
            downloadLlll.setVisibility(View.VISIBLE);
            LinearLayout size = helper.getView(R.id.size_ll);
            size.setVisibility(View.VISIBLE);

            helper.setText(R.id.download_num, StringUtils.getDataSize(game.game_download_num));
            helper.setText(R.id.game_size, StringUtils.sizeConvert(game.game_size));

            helper.setText(R.id.sort_text, getItemPosition(game) + 1 + "");

            LinearLayout package_all = helper.getView(R.id.gift_all);
            // The gift block shows the list size as a bare number (three packages give "3"); a
            // null or empty list hides the block.
            if (game.packageInfos != null && game.packageInfos.size() > 0) {
                package_all.setVisibility(View.VISIBLE);
                helper.setText(R.id.gift_num, game.packageInfos.size() + "");
            } else {
                package_all.setVisibility(View.GONE);
            }

            LinearLayout couponLl = helper.getView(R.id.coupon_ll);
            if (game.couponConfigs != null && game.couponConfigs.size() > 0) {
                couponLl.setVisibility(View.VISIBLE);
                helper.setText(R.id.coupon_num, game.couponConfigs.size() + "");
            } else {
                couponLl.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    /**
     * 默认初始化
     */
    private void defaultInit(BaseViewHolder helper, GameInfoBean game) {
        try {
            LinearLayout package_all = helper.getView(R.id.gift_all);

            // The default style puts the separator after the time ("time | "), the reverse of the
            // expect style.
            if (game.reser_time != null && game.reser_time.length() > 0) {
                helper.setText(R.id.top_type, game.reser_time + " | ");

            } else {
                helper.setText(R.id.top_type, "");
            }

            // The gift count carries a "gift packs" suffix, so two packages give "2个礼包"; a null or
            // empty list hides the block.
            if (game.packageInfos != null && game.packageInfos.size() > 0) {
                package_all.setVisibility(View.VISIBLE);
                helper.setText(R.id.gift_num, game.packageInfos.size() + "个礼包");
            } else {
                package_all.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            // Any item that is not a GameInfoBean fails this cast, and the catch below handles it.
            convert(helper, (GameInfoBean) o);
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }

    protected void convert(@NotNull BaseViewHolder helper, GameInfoBean game) {
        try {
            helper.setText(R.id.title_text_id, game.gamename);

            //标签修改
            LinearLayout mTagsContainerLl = helper.getView(R.id.label_layout);
            LdChangeUtils.setClassifyLabel("", game.app_type_list, mTagsContainerLl, getContext(), true, true, false, 11, "·");

            GlideUtils.displayGameImage(game.game_slt_url, (ImageView) helper.getView(R.id.icon_img));


            BlueDownloadButton downloadBtn = helper.getView(R.id.download_button);
            // Each bind passes the current row's game fields and the adapter's lifecycle owner to
            // the button, so recycled buttons switch to the new game.
            downloadBtn.setDownloadData(lifecycleOwner, game.id, game.game_size, game.status, game.version_code, game.app_type_list, game.app_download_url, game.gamename, game.game_slt_url, game.app_package_name, "");

            TextView textView = helper.getView(R.id.label_tv);
            // label_tv is hidden for every style before the style-specific branch runs.
            textView.setVisibility(View.GONE);

            // 按分类初始化
            switch (type) {
                // Case 2 equals EXPECT_NEW_GAME_STYLE and case 1 is recommend. Hot and legend-test
                // rows share initHotGame, and 0 or any other value goes to defaultInit.
                case 2:
                    initExpectGame(helper, game);
                    break;
                case HOT_GAME_STYLE:
                case LEGEND_TEST_STYLE:
                    initHotGame(helper, game);
                    break;
                case FIRST_TEST_STYLE:
                    initFirstTest(helper, game);
                    break;
                case 1:
                    initRecommGame(helper, game);
                    break;
                default:
                    defaultInit(helper, game);
                    break;
            }
        } catch (Throwable t) {
            MethodExceptionHandler.handleException(t);
        }
    }


}
