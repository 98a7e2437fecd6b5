package com.ld.phonestore.common.base.event

/** EventBus: a comment or reply was sent, so comment lists reload. */
class CommentSendEvent
