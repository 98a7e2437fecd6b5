package com.ld.phonestore.network.entry;

/** Request of the limited-time gift: who asks and whether the pop-up was closed before. */
public class LimitedActivityBody {
    public String userId;
    public boolean isClose;
}
