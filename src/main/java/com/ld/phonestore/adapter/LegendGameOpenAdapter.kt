/*
 * Pages through groups of legend games. Each outer item is a full-size page that holds an inner
 * RecyclerView, and each page shows one inner list of LegendGame. onCreateViewHolder sets up the
 * inner list once with BRV, registering game rows and hour headers. onBindViewHolder then gives it
 * the models that map builds for that page. map also stores the row to scroll to in the shared
 * location field, so onBindViewHolder must read location right after calling map.
 */
package com.ld.phonestore.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.game.view.CusBaseViewHolder
import com.ld.phonestore.R
import com.ld.phonestore.network.entry.LegendGame
import com.ld.phonestore.network.method.MethodExceptionHandler
import com.ld.phonestore.ui.model.LegendGameModel
import com.ld.phonestore.ui.model.TimeModel
import java.text.SimpleDateFormat
import java.util.Date

class LegendGameOpenAdapter() : RecyclerView.Adapter<CusBaseViewHolder>() {

    constructor(viewLifecycleOwner: LifecycleOwner?) : this() {
        lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Given to every data-bound inner row in onBind so its binding can observe LiveData; if it is
     * null, rows get no owner.
     */
    var lifecycleOwner: LifecycleOwner? = null

    var dataList: List<List<LegendGame>>? = null
        set(value) {
            try {
                field = value
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }

    private var location = 0

    /**
     * Builds the models for one page: a [TimeModel] header before each new opening hour,
     * followed by the games. Records the position to scroll to for today's current hour.
     */
    @SuppressLint("SimpleDateFormat")
    private fun map(position: Int): MutableList<Any?> {
        location = 0
        val result: MutableList<Any?> = arrayListOf()
        val date = dataList?.get(position)
        date?.let {
            var timeIndex = 0
            var i = 0
            // The pattern "ddHH" yields day of month and hour, e.g. "0510" for the 5th at 10
            // o'clock. openTime is cut at chars 8–9 for its day and 11–12 for its hour, so both
            // sides compare as two-digit strings.
            val timeModel = SimpleDateFormat("ddHH").format(Date())
            val today = timeModel.substring(0, 2)
            val nowHour = timeModel.substring(2, timeModel.length)
            val openTimes = ArrayList<String>()
            it.forEach {
                val openTime=it.openTime.substring(11,13)
                val day=it.openTime.substring(8,10)
                // A header is added only for an hour not yet seen on this page, so a later game
                // with an already-seen hour gets no second header; i counts every row, headers
                // included.
                if(!openTimes.contains(openTime)){
                    result.add(TimeModel(openTime, timeIndex))
                    openTimes.add(openTime)
                    i++
                    timeIndex++
                }
                result.add(LegendGameModel(it))
                // Example: games at hours 09, 09, 10 on day 05, with now "0510", give rows [T09,
                // g, g, T10, g]. The first game matches at i = 1, so location = 1. Zero can mean
                // no match because row 0 is always a header.
                if (location == 0 && openTime <= nowHour&&today==day) {
                    location = i
                }
                i++
            }
        }
        return result
    }

    override fun getItemCount(): Int {
        // There is one page per inner list.
        return dataList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusBaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_legend_page_item, null, false)
        // The view is inflated without a parent, so the layout params are set here to make each
        // page fill the outer list.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val rv = itemView.findViewById<RecyclerView>(R.id.rv)
        rv.linear().setup {
            try {
                addType<LegendGameModel>(R.layout.item_legend_game)
                addType<TimeModel>(R.layout.item_time)
                onBind {
                    getBindingOrNull<ViewDataBinding>()?.lifecycleOwner = this@LegendGameOpenAdapter.lifecycleOwner
                }
                onClick(R.id.parent) {}
            } catch (e: Throwable) {
                MethodExceptionHandler.handleException(e)
            }
        }
        return CusBaseViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: CusBaseViewHolder, position: Int) {
        try {
            val rv = holder.getView<RecyclerView>(R.id.rv)
            val list = map(position)
            rv.bindingAdapter.models = list
            // tv_toast appears when the page has no models, which also happens when dataList is
            // null.
            holder.getView<TextView>(R.id.tv_toast).visibility = if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
            // The list scrolls only when map found a game for today at or before the current hour;
            // the value is cleared after use.
            if (location != 0) {
                rv.scrollToPosition(location)
                location = 0
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }
}
