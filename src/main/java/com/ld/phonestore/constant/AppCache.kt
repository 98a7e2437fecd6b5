/*
 * Keeps forum drafts as one JSON list stored through SPUtils under store "drafs" and key
 * "drafs_bbs". Each write method reads the whole list through getDraftList, changes it in memory
 * and writes all of it back. The saved order is therefore the time-sorted order of the last read.
 * Errors in the write methods go to MethodExceptionHandler instead of the caller.
 */
package com.ld.phonestore.constant

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ld.commonlib.utils.SPUtils
import com.ld.phonestore.network.entry.DraftBean
import com.ld.phonestore.network.method.MethodExceptionHandler

/*缓存类*/
object AppCache {

    /*获取草稿箱*/
    fun getDraftList(context: Context):MutableList<DraftBean>?{
        val drafsJson = SPUtils.get(context, "drafs", "drafs_bbs", "") as String
        // An empty string, which is also the default when nothing is stored, gives null rather
        // than an empty list.
        return if (drafsJson.isNotEmpty()) {
            val listResult = Gson().fromJson<ArrayList<DraftBean>>(
                drafsJson, object : TypeToken<ArrayList<DraftBean>>() {}.type
            )
            // Sorting ascending by draftTime puts the oldest draft at index 0, and that is the
            // index deleteDraftByPosition uses.
            listResult?.sortedBy { it.draftTime?.toLong() }?.toMutableList()
        } else null
    }

    /*删除草稿*/
    fun deleteDraftByPosition(context: Context, position:Int){
        try {
            val listResult = getDraftList(context)
            if (listResult?.isNotEmpty() == true) {
                // An index outside the list throws, and the catch below handles it, so nothing is
                // written.
                listResult.removeAt(position)
                SPUtils.put(context, "drafs", "drafs_bbs", Gson().toJson(listResult))
            }
        }catch (e : Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /*删除草稿通过id*/
    fun deleteDraftById(context: Context, draftId:String?){
        try {
            draftId?:return
            val listResult = getDraftList(context)
            if (listResult?.isNotEmpty() == true) {
                SPUtils.put(
                    context,
                    "drafs",
                    "drafs_bbs",
                    Gson().toJson(listResult.filter { it.draftId != draftId })
                )
            }
        }catch (e : Throwable){
            MethodExceptionHandler.handleException(e)
        }
    }

    /*保存草稿*/
    fun saveDraft(context: Context, data: DraftBean) {
        try {
            var listResult = getDraftList(context)
            if (listResult?.isNotEmpty() == true) {
                var isUpdate = false
                for (item in listResult) {
                    // Only the first draft with a matching id is updated in place; a new draft is
                    // appended and is placed by time on the next read.
                    if (item.draftId == data.draftId) {
                        item.subPlate = data.subPlate
                        item.title = data.title
                        item.content = data.content
                        item.draftTime = data.draftTime
                        isUpdate = true
                        break
                    }
                }
                if (!isUpdate) {
                    listResult.add(data)
                }
                SPUtils.put(context, "drafs", "drafs_bbs", Gson().toJson(listResult))
            } else {
                // This branch runs when nothing is stored or the list is empty, and starts a
                // one-item list.
                listResult = ArrayList()
                listResult.add(data)
                SPUtils.put(context, "drafs", "drafs_bbs", Gson().toJson(listResult))
            }
        } catch (throwable: Throwable) {
            MethodExceptionHandler.handleException(throwable)
        }
    }
}
