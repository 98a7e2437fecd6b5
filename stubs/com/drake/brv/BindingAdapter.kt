// Stand-in for BRV (com.drake.brv, liangjingkanji/BRV): BindingAdapter, the RecyclerView adapter that maps model
// classes to item layouts (addType), binds each item through a data-binding variable (BRV.modelId) and onBind,
// and keeps headers, footers, checked positions and expandable groups (ItemExpand). Only the members the app calls.
package com.drake.brv

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemHover
import com.drake.brv.item.ItemPosition
import com.drake.brv.utils.BRV
import java.lang.reflect.Modifier

@SuppressLint("NotifyDataSetChanged")
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to. */
    var rv: RecyclerView? = null

    /** The data-binding variable id the model is set to on each bind. */
    var modelId: Int = BRV.modelId

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onPayload: (BindingViewHolder.(model: Any) -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, Pair<(BindingViewHolder.(Int) -> Unit)?, Boolean>>()
    private val longClickListeners = LinkedHashMap<Int, (BindingViewHolder.(Int) -> Unit)?>()

    /** Model class -> layout, for concrete classes. */
    val typePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()

    /** Model interface -> layout, matched by isAssignableFrom. */
    val interfacePool = LinkedHashMap<Class<*>, Any.(Int) -> Int>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    // <editor-fold desc="types and callbacks">
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        val type: Any.(Int) -> Int = { layout }
        if (Modifier.isInterface(M::class.java.modifiers)) interfacePool[M::class.java] = type
        else typePool[M::class.java] = type
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        val type = block as Any.(Int) -> Int
        if (Modifier.isInterface(M::class.java.modifiers)) interfacePool[M::class.java] = type
        else typePool[M::class.java] = type
    }

    /** Registers a layout for models implementing (or extending) any of the given types. */
    fun addInterfaceType(vararg model: Class<*>, block: Any.(Int) -> Int) {
        for (m in model) interfacePool[m] = block
    }

    /** Registers a layout for models implementing this interface (what addType does for an interface). */
    fun Class<*>.addInterfaceType(block: Any.(Int) -> Int) {
        interfacePool[this] = block
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) {
        onCreate = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onPayload(block: BindingViewHolder.(model: Any) -> Unit) {
        onPayload = block
    }

    /** Click on the views with these ids inside an item, throttled by [BRV.clickThrottle]. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = Pair(block, true)
    }

    /** Click without the throttle. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = Pair(block, false)
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) {
        onChecked = block
    }
    // </editor-fold>

    // <editor-fold desc="adapter">
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        holder.viewBinding = try {
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        } catch (e: Throwable) {
            null // not a data-binding layout: getBinding() binds it by reflection
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val block = onPayload
        if (block != null && payloads.isNotEmpty()) block.invoke(holder, payloads[0])
        else super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = headerCount + modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        val modelClass = model.javaClass
        typePool[modelClass]?.let { return it.invoke(model, position) }
        for ((key, value) in interfacePool) {
            if (key.isAssignableFrom(modelClass)) return value.invoke(model, position)
        }
        throw IllegalStateException("please add item model type : addType<${modelClass.name}>(R.layout.item)")
    }
    // </editor-fold>

    // <editor-fold desc="headers">
    var headers: List<Any?> = mutableListOf()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    val headerCount: Int get() = headers.size

    fun addHeader(model: Any?, index: Int = -1, animation: Boolean = false) {
        val list = headers as MutableList
        if (index == -1) {
            list.add(model)
            if (animation) notifyItemInserted(headerCount - 1)
        } else if (index <= headerCount) {
            list.add(index, model)
            if (animation) notifyItemInserted(index)
        }
        if (!animation) notifyDataSetChanged()
    }

    fun removeHeader(model: Any?, animation: Boolean = false) {
        val index = headers.indexOf(model)
        if (index == -1) return
        (headers as MutableList).removeAt(index)
        if (animation) notifyItemRemoved(index) else notifyDataSetChanged()
    }

    fun clearHeader(animation: Boolean = false) {
        if (headers.isEmpty()) return
        val count = headerCount
        (headers as MutableList).clear()
        if (animation) notifyItemRangeRemoved(0, count) else notifyDataSetChanged()
    }
    // </editor-fold>

    // <editor-fold desc="footers">
    var footers: List<Any?> = mutableListOf()
        set(value) {
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    val footerCount: Int get() = footers.size

    fun addFooter(model: Any?, index: Int = -1, animation: Boolean = false) {
        val list = footers as MutableList
        if (index == -1) {
            list.add(model)
            if (animation) notifyItemInserted(itemCount - 1)
        } else if (index <= footerCount) {
            list.add(index, model)
            if (animation) notifyItemInserted(headerCount + modelCount + index)
        }
        if (!animation) notifyDataSetChanged()
    }

    fun removeFooter(model: Any?, animation: Boolean = false) {
        val index = footers.indexOf(model)
        if (index == -1) return
        (footers as MutableList).removeAt(index)
        if (animation) notifyItemRemoved(headerCount + modelCount + index) else notifyDataSetChanged()
    }

    fun clearFooter(animation: Boolean = false) {
        if (footers.isEmpty()) return
        val count = footerCount
        (footers as MutableList).clear()
        if (animation) notifyItemRangeRemoved(headerCount + modelCount, count) else notifyDataSetChanged()
    }
    // </editor-fold>

    // <editor-fold desc="models">
    /** The list behind [models], flattened (expanded groups followed by their sublists). */
    var _data: MutableList<Any?>? = null

    /**
     * The item models (without headers and footers). Setting them replaces the list and clears checked positions;
     * a mutable list is kept as it is, so the caller's later edits followed by a notify call show.
     */
    var models: List<Any?>?
        get() = _data
        @JvmName("setModelList")
        set(value) {
            _data = if (value == null) null else flat(if (value is ArrayList<*>) value as ArrayList<Any?> else ArrayList(value))
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    /** The setter of [models] under its Java name (the app calls it so from Kotlin too). */
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** The models as a mutable list, for direct edits followed by notify calls. */
    @Suppress("UNCHECKED_CAST")
    var mutable: ArrayList<Any?>
        get() = (_data as? ArrayList<Any?>) ?: ArrayList<Any?>(_data ?: emptyList()).also { _data = it }
        set(value) {
            models = value
        }

    val modelCount: Int get() = _data?.size ?: 0

    /**
     * Adds models at [index] (-1 = after the last model). With [animation] only the inserted range is notified.
     */
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val added = flat(ArrayList(models))
        val data = _data
        if (data == null) {
            _data = added
            notifyDataSetChanged()
            return
        }
        val insertAt = if (index == -1 || index > data.size) data.size else index
        data.addAll(insertAt, added)
        if (animation) {
            notifyItemRangeInserted(headerCount + insertAt, added.size)
            rv?.post { rv?.invalidateItemDecorations() }
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the models and notifies only what DiffUtil finds changed (items compared by equals).
     */
    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
        val oldModels = _data ?: emptyList<Any?>()
        val newList: MutableList<Any?> = if (newModels == null) ArrayList() else flat(ArrayList(newModels))
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldModels.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldModels[oldItemPosition] == newList[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldModels[oldItemPosition] == newList[newItemPosition]
        }, detectMoves)
        _data = newList
        checkedPosition.clear()
        if (headerCount == 0) diff.dispatchUpdatesTo(this) else notifyDataSetChanged()
        commitCallback?.run()
    }

    /** The model at an adapter position: a header, a model or a footer. */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M {
        return when {
            position < headerCount -> headers[position] as M
            position < headerCount + modelCount -> _data!![position - headerCount] as M
            else -> footers[position - headerCount - modelCount] as M
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModelOrNull(position: Int): M? {
        return try {
            if (position < 0 || position >= itemCount) null else getModel<Any?>(position) as? M
        } catch (e: ClassCastException) {
            null
        }
    }

    fun isHeader(position: Int) = position in 0 until headerCount
    fun isFooter(position: Int) = position >= headerCount + modelCount && position < itemCount
    fun isModel(position: Int) = !isHeader(position) && !isFooter(position)

    /** Whether the item at [position] sticks to the top (model implements ItemHover with itemHover true). */
    fun isHover(position: Int): Boolean {
        val model = getModelOrNull<Any>(position)
        return model is ItemHover && model.itemHover
    }

    /**
     * Expands the models of expanded groups into the list (sublists follow their group) and numbers the groups.
     */
    private fun flat(list: MutableList<Any?>): MutableList<Any?> {
        if (list.isEmpty()) return list
        val source = ArrayList(list)
        list.clear()
        source.forEachIndexed { index, item ->
            list.add(item)
            if (item is ItemExpand) {
                item.itemGroupPosition = index
                val sublist = item.itemSublist
                if (item.itemExpand && !sublist.isNullOrEmpty()) list.addAll(flat(ArrayList(sublist)))
            }
        }
        return list
    }
    // </editor-fold>

    // <editor-fold desc="checked">
    /** Adapter positions currently checked, in the order they were checked. */
    val checkedPosition = ArrayList<Int>()

    /** Only one item checked at a time. */
    var singleMode = false
        set(value) {
            field = value
            val size = checkedPosition.size
            if (value && size > 1) for (i in 0 until size - 1) setChecked(checkedPosition[0], false)
        }

    val checkedCount: Int get() = checkedPosition.size

    fun isCheckedAll(): Boolean = checkedPosition.size == modelCount

    @Suppress("UNCHECKED_CAST")
    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel<Any?>(it) as M }

    /** Checks or unchecks the item at an adapter position and calls onChecked. */
    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked) return
        if (onChecked == null) return
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        if (singleMode && checked && checkedPosition.size > 1) setChecked(checkedPosition[0], false)
        onChecked?.invoke(position, checked, isCheckedAll())
    }

    fun checkedSwitch(position: Int) {
        setChecked(position, !checkedPosition.contains(position))
    }

    /** Checks (or unchecks) every model; checking all is refused in single mode. */
    fun checkedAll(checked: Boolean = true) {
        if (checked) {
            if (singleMode) return
            for (i in headerCount until headerCount + modelCount) if (!checkedPosition.contains(i)) setChecked(i, true)
        } else {
            for (i in headerCount until headerCount + modelCount) if (checkedPosition.contains(i)) setChecked(i, false)
        }
    }
    // </editor-fold>

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** The item's binding: the data binding made on create, or the view binding made by getBinding(). */
        var viewBinding: ViewBinding? = null

        /** The model bound to this holder. */
        var _data: Any? = null

        /** The model bound to this holder, as the click and bind blocks read it. */
        val model: Any? @JvmName("getBoundModel") get() = _data

        /** Position among the models (the adapter position less the headers). */
        val modelPosition: Int get() = layoutPosition - headerCount

        private var lastClick = Long.MIN_VALUE / 2

        init {
            for ((id, pair) in clickListeners) {
                val view = itemView.findViewById<View>(id) ?: continue
                view.setOnClickListener {
                    val block = pair.first ?: return@setOnClickListener
                    if (pair.second) {
                        val now = android.os.SystemClock.elapsedRealtime()
                        if (now - lastClick < BRV.clickThrottle) return@setOnClickListener
                        lastClick = now
                    }
                    block.invoke(this, id)
                }
            }
            for ((id, block) in longClickListeners) {
                val view = itemView.findViewById<View>(id) ?: continue
                view.setOnLongClickListener {
                    block?.invoke(this, id)
                    true
                }
            }
        }

        internal fun bind(model: Any?) {
            _data = model
            if (model is ItemPosition) model.itemPosition = modelPosition
            onBind?.invoke(this)
            val binding = viewBinding
            if (modelId != -1 && binding is ViewDataBinding) {
                binding.setVariable(modelId, model)
                binding.executePendingBindings()
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

        /** The item's binding; a layout without data binding is bound with the binding class's static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            val binding = viewBinding
            if (binding is B) return binding
            val method = B::class.java.getMethod("bind", View::class.java)
            return (method.invoke(null, itemView) as B).also { viewBinding = it }
        }

        inline fun <reified B : ViewBinding> getBindingOrNull(): B? = try {
            getBinding<B>()
        } catch (e: Throwable) {
            null
        }

        /** Expands this group (model implements ItemExpand); returns how many children were inserted. */
        fun expand(scrollTop: Boolean = false): Int {
            val group = _data as? ItemExpand ?: return 0
            if (group.itemExpand) return 0
            val position = layoutPosition
            group.itemExpand = true
            val sublist = group.itemSublist
            if (sublist.isNullOrEmpty()) {
                notifyItemChanged(position)
                return 0
            }
            val children = flat(ArrayList(sublist))
            val data = _data
            mutable.addAll(position + 1 - headerCount, children)
            notifyItemChanged(position, data)
            notifyItemRangeInserted(position + 1, children.size)
            if (scrollTop) rv?.scrollToPosition(position)
            return children.size
        }

        /** Collapses this group; returns how many children were removed. */
        fun collapse(): Int {
            val group = _data as? ItemExpand ?: return 0
            if (!group.itemExpand) return 0
            val position = layoutPosition
            val sublist = group.itemSublist
            if (sublist.isNullOrEmpty()) {
                group.itemExpand = false
                notifyItemChanged(position)
                return 0
            }
            val count = flat(ArrayList(sublist)).size
            group.itemExpand = false
            val from = position + 1 - headerCount
            mutable.subList(from, minOf(from + count, mutable.size)).clear()
            notifyItemChanged(position, group)
            notifyItemRangeRemoved(position + 1, count)
            return count
        }

        fun expandOrCollapse(scrollTop: Boolean = false): Int {
            val group = _data as? ItemExpand ?: return 0
            return if (group.itemExpand) collapse() else expand(scrollTop)
        }
    }
}
