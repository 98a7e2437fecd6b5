package com.ld.phonestore.common.base.event

/** EventBus: the comments of a detail page changed ("UpData"), so it reloads them. */
class GameDetailUpdataEvent(val msg: String)
