package com.ld.phonestore.viewmodel

import androidx.lifecycle.ViewModel
import com.brinonex.ld.net.ext.responseOrNull
import com.ld.game.entry.PageBean
import com.ld.phonestore.network.manager.ApiManager
import kotlinx.coroutines.flow.Flow

/**
 * The find-game pages' data: the modules of one page layout.
 */
class FindGameVIewModel : ViewModel() {

    /**
     * The modules of the page named by params ("pageId", "uid", "version", ...) from
     * common/app-view/get-page-module. Entries without a value are left out of the request. The
     * flow gives the page, or null when the server sent no data, and fails on an error answer.
     */
    fun getPageModule(params: Map<String, Any?>): Flow<PageBean?> {
        val body = LinkedHashMap<String, Any>()
        params.forEach { (key, value) -> if (value != null) body[key] = value }
        return ApiManager.ldqApi.getPageModule(body).responseOrNull()
    }
}
