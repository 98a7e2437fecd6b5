/*
 * Describes an available app update with a download URL, a standby URL, an MD5 value, a size and a
 * version. It also holds a list of module updates that reuse the same fields.
 */
package com.ld.phonestore.network.entry;

import java.util.List;

public class AppUpdateBean2 {

    public int appType;
    public String downloadUrl;
    public long fileSize;
    public int installLimitCount;
    public String md5;
    public int mnqSilentUpdate;
    public String standbyUrl;
    public String updateContent;
    public int updateMode;
    public int versionCode;
    public String versionName;

    public List<ModuleUpdateListDTO> moduleUpdateList;

    public static class ModuleUpdateListDTO {

        public int appType;
        public String downloadUrl;
        /**
         * Held as an int, unlike the long top-level fileSize, so its range stops at
         * Integer.MAX_VALUE (2147483647).
         */
        public int fileSize;
        public int installLimitCount;
        public String md5;
        public int mnqSilentUpdate;
        public String standbyUrl;
        public String updateContent;
        public int updateMode;
        public int versionCode;
        public String versionName;
        public List<?> moduleUpdateList;
    }
}
