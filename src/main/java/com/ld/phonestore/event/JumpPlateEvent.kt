package com.ld.phonestore.event

/** EventBus: the game detail page switches to its forum tab. */
class JumpPlateEvent
