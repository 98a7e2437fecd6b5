/*
 * Describes a page with its modules or sub-pages. Two families of rule types exist. The top-level
 * DataRuleDTO and the empty DisplayRuleDTO belong to PageBean itself. The Serializable ones nested
 * in PageListDTO also carry game menus and a showTitle value.
 */
package com.ld.game.entry;

import java.io.Serializable;
import java.util.List;

public class PageBean {

    public DataDTO data;
    public DataRuleDTO dataRule;
    public DisplayRuleDTO displayRule;
    public String icon;
    public int id;
    public String name;
    public String title;
    public int type;

    public static class DataDTO {

        public List<PageListDTO> moduleList;
        public List<PageListDTO> pageList;


        public static class PageListDTO implements Serializable {

            public DataRuleDTO dataRule;
            public DisplayRuleDTO displayRule;
            public String icon;
            public int id;
            public String name;
            public int type;
            /**
             * data reuses the nested DataRuleDTO type, the same type as dataRule, not
             * PageBean.DataDTO.
             */
            public DataRuleDTO data;
            public String title;


            public static class DataRuleDTO implements Serializable {

                public String data_rule;
                public List<GameMenusDTO> gameMenus;

                public static class GameMenusDTO implements Serializable {
                    public int id;
                    public int menuId;
                    public String name;
                    /**
                     * Starts false on every instance until set.
                     */
                    public boolean isSelect = false;
                    public String menuName;


                }
            }

            public static class DisplayRuleDTO implements Serializable {
                public int showTitle;
            }
        }
    }

    public static class DataRuleDTO {

        public String data_rule;

    }

    public static class DisplayRuleDTO {
    }
}
