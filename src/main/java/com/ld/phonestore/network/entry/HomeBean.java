package com.ld.phonestore.network.entry;

import java.util.List;

/** Game type list of the old home page. */
public class HomeBean {
    public List<TypeBean> list;

    public static class TypeBean {
        public int id;
        public String name;
        public String icon;
    }
}
