package com.ld.game.bean;

import java.util.List;

/** Platform (channel) label dictionary: app_type id to its label. */
public class ChannelBean {
    public List<ResultBean> result;

    public static class ResultBean {
        public int app_type;
        public String desc;
        public int status;
    }
}
