package com.ld.phonestore.network.entry;

import java.util.List;

/** One page of forum posts. */
public class PostListBean {
    public int total;
    public int current;
    public List<PostDetailContentBean> records;
}
