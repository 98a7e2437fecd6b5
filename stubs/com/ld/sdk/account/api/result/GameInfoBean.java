// Stand-in for the LD account SDK (com.ld.sdk.account, not served): data bean of the sign-in stand-in AccountApiImpl.
package com.ld.sdk.account.api.result;

import java.util.ArrayList;
import java.util.List;

public class GameInfoBean {
    public int gameid;
    public String gamename;
    public String game_slt_url;
    public List<PackageInfosBean> packageInfos = new ArrayList<>();

    public static class PackageInfosBean {
        public int id;
        public int gameid;
        public String game_name;
        public String package_name;
        public String package_content;
        public String package_desc;
        public String package_function;
        public String package_slt_url;
        public int platform;
    }
}
