package com.ld.phonestore.data.const_

/** Order of a post's comment list; value is what the server expects. */
enum class PostCommendListSort(val value: Int) {
    /** Oldest comment first. */
    PostingTime(0),

    /** Most recently replied first. */
    ReplyTime(1)
}
