/*
 * A card entry for a recycler adapter tree: a BaseNode leaf with no children that reports a view
 * type through getItemType and a fixed recommendation type of 1. getItemType folds any linkType
 * outside the five known constants into DEFAULT by overwriting the field, which also changes what
 * equals compares from then on.
 */
package com.ld.game.entry;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.ld.game.model.IRecommendInfo;

import java.util.Arrays;
import java.util.List;

public class CardBean extends BaseNode implements MultiItemEntity, IRecommendInfo {
    public String type;
    public String url;
    public int linkType;
    public int relateId;
    public String link;

    public String icon;
    public String title;
    public String label;
    public String note;
    public String category;
    public String name;
    public int id;
    public int auth;

    public String targetUrl;
    public int views;

    public String ctime;
    public int sort;

    public String page;

    public String descs;
    public String img;
    public String cdnl;
    public String remark;
    public int status;
    public int indexId;

    public int targetType;
    public String urls;
    public GameInfoBean gameInfo;
    public String video;
    public String startTime;
    public String reserTime;
    public String videoUrl;
    public static final int DEFAULT = -1;
    public static final int WEB = 1;
    public static final int WINDOW_WEB = 2;
    public static final int GAME = 3;
    public static final int ARTICLE = 4;
    public static final int DOWNLOAD_WELFARE = 6;

    /**
     * The link types that get their own view type; 0 and 5 are not among them.
     */
    private List<Integer> ViewtypeDatas = Arrays.asList(WEB, WINDOW_WEB, GAME, ARTICLE, DOWNLOAD_WELFARE);

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equal when id, linkType and status all match; other fields such as title or url are
        // ignored.
        return obj instanceof CardBean && ((((CardBean) obj).id == this.id && ((CardBean) obj).linkType == this.linkType && ((CardBean) obj).status == this.status));

    }

    @Override
    public int getRecommItemType() {
        return 1;
    }

    @Override
    public int getItemType() {
        // Example: linkType 5 is not in the list, so the field becomes -1 and -1 is returned, and
        // later calls also see -1; linkType 3 is returned unchanged.
        if (!ViewtypeDatas.contains(linkType)) {
            linkType = DEFAULT;
        }
        return linkType;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // null marks this card as a leaf with no child nodes.
        return null;
    }
}
