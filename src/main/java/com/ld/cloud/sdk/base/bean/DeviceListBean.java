package com.ld.cloud.sdk.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One device package on the purchase page (a tab): its title, the title gradient colours
 * ("start,end") and, per Android version, the price list.
 */
public class DeviceListBean implements Serializable {

    public String packageName;//套餐名
    public String colour;//标题渐变色 "#xxxxxx,#xxxxxx"
    public List<AndroidVersionListDTO> androidVersionList;

    public static class AndroidVersionListDTO implements Serializable {
        public String androidName;
        public int deviceType;
        public boolean isSelect = false;//版本单选
        public List<PriceListDTO> priceList;

        public static class PriceListDTO implements Serializable {
            public int id;
            public int category;
            public String cornerMarker;//角标
            public String bitMarker;//雷币角标
            public long price;//分
            public long originalPrice;//分
            public long bitPrice;//雷币
            public long bitOriginal;//雷币
            public String name;
            public String description;
            public String bitIcon;
            public String bitContent;
            public int deviceType;
            public boolean isSelect = false;
        }
    }
}
