package com.ld.game.bean;

import java.util.List;

/** Game type (menu) dictionary: menu id to its name; status 2 means hidden. */
public class TypeBean {
    public List<ResultBean> result;

    public static class ResultBean {
        public int menuid;
        public String menuname;
        public int app_type;
        public String desc;
        public int status;
    }
}
