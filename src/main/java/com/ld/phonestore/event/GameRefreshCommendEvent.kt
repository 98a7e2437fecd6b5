package com.ld.phonestore.event

/** EventBus: the game's comments changed, so the game detail page reloads them. */
class GameRefreshCommendEvent
