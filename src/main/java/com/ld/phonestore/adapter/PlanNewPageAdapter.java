/*
 * Drives a multi-type list in which type 0 rows show a banner, type 1 rows show a titled vertical
 * list of up to three gift games with a show-more link, and type -1 rows use an empty layout. For
 * type 1, the first block binds the header and stores the inner RecyclerView in the recyclerView
 * field, and the switch then sets that same field's adapter, so the two steps must stay in this
 * order. Clicks open the classify-more page with the row's id and title, or a game's details page.
 * Each step reports Throwables to MethodExceptionHandler instead of throwing.
 */
package com.ld.phonestore.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.game.entry.RecommendDataBean;
import com.ld.phonestore.R;
import com.ld.phonestore.activity.FragmentContainerActivity;
import com.ld.phonestore.base.constant.PageConfig;
import com.ld.phonestore.game.activity.GameDetailsActivity;
import com.ld.phonestore.network.entry.ActivityNewBean;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.phonestore.widget.banner.BannerView;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class PlanNewPageAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Shared between the two stages of one convert call for a type 1 row; it holds the hot list of
     * the row bound last.
     */
    private RecyclerView recyclerView;

    public PlanNewPageAdapter(List data) {
        super(data);
        // Type 0 is the banner row, 1 the game list row and -1 the empty placeholder; convert
        // branches on these same numbers.
        addItemType(0, R.layout.top_new_banner_item);
        addItemType(1, R.layout.plan_rc_list);
        addItemType(-1, R.layout.empty_default_layout);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Object o) {
        try {
            convert(helper, (ActivityNewBean.DataDTO) o);
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected void convert(@NotNull BaseViewHolder helper, ActivityNewBean.DataDTO item) {
        try {
            if (helper.getItemViewType() == 1) {
                recyclerView = helper.getView(R.id.hot_rc_id);
                RecyclerView recyclerView2 = helper.getView(R.id.bottom_rc_id);
                // This adapter never fills the bottom list and always hides it.
                recyclerView2.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
                // Prefixing "" makes a null listdesc show as "null" rather than fail.
                helper.setText(R.id.item_name, "" + item.listdesc);
                recyclerView.setLayoutManager(linearLayoutManager);
                helper.setVisible(R.id.show_more, true);
                helper.getView(R.id.show_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // aboutid is parsed as an int for common_id; a non-numeric id throws
                            // NumberFormatException, which is caught below, and no page opens.
                            Pair[] pairs = new Pair[]{new Pair("common_id", Integer.parseInt(item.aboutid)), new Pair("common_title", item.listdesc)};
                            FragmentContainerActivity.jumpPage(getContext(), PageConfig.CLASSIFY_MORE_PAGE, pairs);
                        } catch (Throwable e) {
                            MethodExceptionHandler.handleException(e);
                        }
                    }
                });
            }
            switch (helper.getItemViewType()) {
                case 0:
                    if (item != null) {
                        // The banner is initialized only when the list has at least one entry; a
                        // null or empty list leaves the banner view as inflated.
                        if (item.bannerlist != null && item.bannerlist.size() > 0) {
                            BannerView banner = helper.getView(R.id.banner_view);
                            banner.initBanner(getContext(), item.bannerlist, 1);
                        }
                    }
                    break;
                case 1:
                    // Size 1 is passed through to each game's gift adapter, and the game adapter
                    // itself shows at most three games.
                    RecyclerGiftGameAdapter recyclerExpectGameAdapter = new RecyclerGiftGameAdapter(item.games, 1);
                    recyclerExpectGameAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            try {
                                // position indexes the inner adapter's data, which is this row's
                                // games list.
                                RecommendDataBean.DataDTO.GamesDTO gamesBean = (RecommendDataBean.DataDTO.GamesDTO) recyclerExpectGameAdapter.getData().get(position);
                                GameDetailsActivity.jumpDetailsActivity(getContext(), gamesBean.id);
                            } catch (Throwable e) {
                                MethodExceptionHandler.handleException(e);
                            }
                        }
                    });
                    // Relies on recyclerView having been set by the type 1 block above during this
                    // same call.
                    recyclerView.setAdapter(recyclerExpectGameAdapter);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            MethodExceptionHandler.handleException(e);
        }
    }
}
