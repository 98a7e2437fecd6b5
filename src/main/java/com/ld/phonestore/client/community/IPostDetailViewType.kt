/*
 * Holds the integer view-type keys that the post-detail list providers return from itemViewType,
 * so each key selects one row layout and the values must stay distinct.
 */
package com.ld.phonestore.client.community

interface IPostDetailViewType {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    companion object {
        const val COMMEND_EMPTY = 0 //默认状态 空白状态
        const val COMMEND_VIEW_TYPE = 1 //评论内容
        const val COMMEND_FOOTER_VIEW_TYPE = 2 //评论底部
        const val COMMEND_REPLY_VIEW_TYPE = 3 //评论列表
        const val COMMEND_TITLE_VIEW_TYPE = 4 //评论title
        const val COMMEND_EMPTY_LAYOUT = 5 //无评论
    }
}
