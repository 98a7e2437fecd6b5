package com.ld.phonestore.domain.request

/**
 * The game pages of this module (comments, all comments) share the game module's requester, which
 * handles every GameIntent.
 */
typealias GameRequester = com.ld.game.request.GameModuleRequester
