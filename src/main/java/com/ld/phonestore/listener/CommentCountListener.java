package com.ld.phonestore.listener;

/**
 * 修改评论数量接口
 */
public interface CommentCountListener {
    /**
     * 修改评论数量
     */
    abstract void  updateCommentCount( int i);
}
