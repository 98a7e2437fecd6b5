package com.ld.phonestore.common.base.event

/** EventBus: post fid was published or edited, so lists and the open post reload. */
class PostSendEvent(val fid: Int)
