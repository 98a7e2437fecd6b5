package com.ld.phonestore.network.entry;

import java.util.List;

/** One page of the user's lottery prizes. */
public class PrizeDataBean {
    public int total;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public int id;
        public String activityName;
        public String prize;
        public String ctime;
        public String endTime;
        /** True once the prize was claimed (its details can be viewed); false while it still waits. */
        public boolean status;
        /** The prize kind as the prize dialog reads it ("LB" gift pack, ...). */
        public String type;
        public String picture;
        public String address;
        /** The prize value as the dialog shows it (code, amount...). */
        public String property1;
        public String qq;
        /** The activity's API name for the claim page; null when the prize has none. */
        public String activity_type;
    }
}
