package com.ld.phonestore.common.base.event

/** EventBus: a like or favourite changed elsewhere ("Updata"), so article lists refresh. */
class Touch_Like_Event(val msg: String)
