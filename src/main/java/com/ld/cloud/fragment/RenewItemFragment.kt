/*
 * Builds a renewal page from a RenewListBean passed in the fragment arguments. The page has a
 * four-column grid of Android versions, a device list for the chosen version, a select-all check
 * box, a selected-count label and a renew button. Selection lives in the isSelect flags on the
 * bean's own version and device objects, so the grid, DevicesAdapter, the count label and the
 * renew button all read and write the same objects. Tapping a version loads that version's devices
 * into the adapter and updates the empty view and selection display. A "RENEW_FINISH" message on
 * LiveDataBus closes the host activity.
 */
package com.ld.cloud.fragment

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.ld.cloud.R
import com.ld.cloud.activity.CloudPurchasePayActivity
import com.ld.cloud.activity.CloudRenewActivity
import com.ld.cloud.adapter.DevicesAdapter
import com.ld.cloud.databinding.CloudAndroidVersonBgBinding
import com.ld.cloud.databinding.ItemPageRenewBinding
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.widget.SpaceItemDecoration
import com.ld.commonlib.base.LdBaseFragment
import com.ruffian.library.widget.RTextView
import common.base.LiveDataBus

/**
 * Reads everything it needs from arguments, so it should be created through newInstance with a
 * filled Bundle.
 */
class RenewItemFragment :LdBaseFragment<ItemPageRenewBinding>(){

    /**
     * All wiring happens only when arguments exist. The bus observer is registered even if no bean
     * is found.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        arguments?.apply {

            // Shows the empty view when the version at position has no devices, and the list
            // container otherwise. An out-of-range position throws, so both callers wrap it in
            // try/catch.
            fun checkIsEmpty(list: List<RenewListBean.AndroidVersionListDTO>, emptyView:LinearLayout, llContainer:LinearLayout, fragment: RenewItemFragment, bundle: Bundle, position:Int){
                /**当前没有可续费的设备*/
                if(list[position].deviceList.isNullOrEmpty()){
                    emptyView.visibility=View.VISIBLE
                    llContainer.visibility=View.INVISIBLE
                    // The buy listener is set only in the empty case and passes the Bundle's
                    // "position" int, which is 0 when absent.
                    fragment.mViewBind.tvBuy.setOnClickListener {
                        CloudPurchasePayActivity.startActivity(fragment.context,bundle.getInt("position"))
                    }
                }else{
                    emptyView.visibility=View.INVISIBLE
                    llContainer.visibility=View.VISIBLE
                }
            }

            /**计算选中个数*/
            fun checkState(devicesAdapter: DevicesAdapter, tvRenew:RTextView ){
                // Marks the renew button selected when at least one device in the adapter is
                // selected. For example, with 3 devices and 1 selected, the button becomes
                // selected.
                var count = devicesAdapter.data.mapNotNull { it as RenewListBean.AndroidVersionListDTO.DeviceListDTO }.filter {
                    it.isSelect
                }
                tvRenew.isSelected=count.isNotEmpty()
            }

            // The bean is read under KEY. A null bean leaves both views in their layout defaults.
            var bean = getSerializable(KEY) as RenewListBean?
            bean?.run {
                var emptyView = mViewBind.emptyView
                var llContainer = mViewBind.llContainer
                // A null or empty version list skips all setup and only shows the empty view.
                if(!androidVersionList.isNullOrEmpty()) {

                    /**续费按钮*/
                    var tvRenew = mViewBind.tvRenew
                    // Registers normal and selected looks on the button's helper, so later
                    // isSelected changes swap the drawable and text colour.
                    var inital = tvRenew.helper
                    inital.setBackgroundDrawableNormal(resources.getDrawable(R.drawable.button_renew_unselect,null))//未选中
                    inital.setTextColorNormal(Color.parseColor("#B3B3B3"))
                    inital.setBackgroundDrawableSelected(resources.getDrawable(R.drawable.button_gradient,null))//选中
                    inital.setTextColorSelected(Color.WHITE)


                    /**设备列表*/
                    mViewBind.rv.layoutManager = LinearLayoutManager(context)
                    var devicesAdapter = DevicesAdapter()
                    mViewBind.rv.adapter = devicesAdapter


                    /**选择全部 事件*/
                    mViewBind.imageCheck.setOnClickListener {
                        var count = devicesAdapter.data.mapNotNull { it as RenewListBean.AndroidVersionListDTO.DeviceListDTO }.filter {
                            it.isSelect
                        }
                        // With every device selected, the click clears all selections. Otherwise
                        // it selects all. For example, 2 of 3 selected becomes 3 of 3 with the
                        // label "(3)". An empty adapter counts as all selected and just clears the
                        // label.
                        var isAll:Boolean=count.size == devicesAdapter.data.size
                        if(isAll){//全选状态
                            devicesAdapter.data.forEach {
                                it as RenewListBean.AndroidVersionListDTO.DeviceListDTO
                                // isAll is true here, so this sets false.
                                it.isSelect=!isAll
                            }
                            mViewBind.tvNum.setText("")
                            mViewBind.imageCheck.setImageResource(R.drawable.check_box_uncheck)
                        }else{
                            devicesAdapter.data.forEach {
                                it as RenewListBean.AndroidVersionListDTO.DeviceListDTO
                                it.isSelect=true
                            }
                            mViewBind.tvNum.setText("("+devicesAdapter.data.size+")")
                            mViewBind.imageCheck.setImageResource(R.drawable.check_box_check)
                        }

                        // A full refresh is needed because every row's flag may have changed.
                        devicesAdapter.notifyDataSetChanged()
                        checkState(devicesAdapter,tvRenew)
                    }

                    //适配器点击
                    devicesAdapter.setOnItemClickListener { adapter, _, position ->
                        var it = devicesAdapter.data[position] as RenewListBean.AndroidVersionListDTO.DeviceListDTO
                        // Toggles the tapped device, then recomputes the check box, label and
                        // button from all rows.
                        it.isSelect=!it.isSelect
                        adapter.notifyDataSetChanged()

                        var count = devicesAdapter.data.mapNotNull { it as RenewListBean.AndroidVersionListDTO.DeviceListDTO }.filter {
                            it.isSelect
                        }
                        if(count.size == devicesAdapter.data.size){//全选状态
                            mViewBind.imageCheck.setImageResource(R.drawable.check_box_check)
                        }else{
                            mViewBind.imageCheck.setImageResource(R.drawable.check_box_uncheck)
                        }
                        // The label shows the count in brackets only when at least one device is
                        // selected.
                        if(count.size!=0){
                            mViewBind.tvNum.setText("("+count.size+")")
                        }else{
                            mViewBind.tvNum.setText("")
                        }
                        checkState(devicesAdapter,tvRenew)
                    }


                    /**android版本列表*/
                    var mCurtPosition = getInt("androidVersionPosition", 0)
                    this@run.androidVersionList.forEachIndexed { index, it ->
                        it.isSelect=index==mCurtPosition
                    }
                    mViewBind.rv0.addItemDecoration(SpaceItemDecoration(8f, 0f))
                    mViewBind.rv0.grid(4).setup {
                        addType<RenewListBean.AndroidVersionListDTO> { R.layout.cloud_android_verson_bg }
                        onBind {
                            var binding = getBinding<CloudAndroidVersonBgBinding>()
                            var it = getModel<RenewListBean.AndroidVersionListDTO>()

                            // A selected version draws its text filled and stroked at 0.5 with its
                            // own border and background colours. Others use a plain fill with a
                            // light border and a white background.
                            if(it.isSelect){
                                binding.tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE)
                                binding.tv.getPaint().setStrokeWidth(0.5F)
                                binding.tv.getHelper().setBorderColorNormal(Color.parseColor("#FFE11F"))
                                binding.tv.getHelper().setBackgroundColorNormal(Color.parseColor("#0DFFE11F"))//背景

                            }else{
                                binding.tv.getPaint().setStyle(Paint.Style.FILL)
                                binding.tv.getPaint().setStrokeWidth(0F)
                                binding.tv.getHelper().setBorderColorNormal(Color.parseColor("#4DB3B3B3"))//板边
                                binding.tv.getHelper().setBackgroundColorNormal(Color.WHITE)//背景
                            }

                            binding.tv.text = it.androidName
                            // A tap clears every version's flag and then re-selects only the
                            // tapped one, so at most one version stays selected.
                            itemView.setOnClickListener {
                                try {
                                    var list = mViewBind.rv0.bindingAdapter._data
                                    if(!list.isNullOrEmpty()){
                                        for (index in 0 until list.size) {
                                            var item = list[index] as RenewListBean.AndroidVersionListDTO
                                            item.isSelect=false
                                            // The flag was just cleared, so the second test is
                                            // always true and only the position match decides.
                                            if(modelPosition==index && !item.isSelect){
                                                item.isSelect=true
                                                this@setup.notifyDataSetChanged()
                                                // Swaps the device list to the tapped version.
                                                // Device flags live on the bean's objects, so
                                                // earlier selections in that version reappear.
                                                devicesAdapter.setNewInstance(this@run.androidVersionList[index].deviceList)
                                                checkIsEmpty(this@run.androidVersionList,emptyView,llContainer,this@RenewItemFragment,this@apply,index)
                                                var deviceList = this@run.androidVersionList[index].deviceList
                                                if(!deviceList.isNullOrEmpty()){
                                                    var count = deviceList.filter {
                                                        it.isSelect
                                                    }
                                                    if(count.size == deviceList.size){//全选状态
                                                        mViewBind.imageCheck.setImageResource(R.drawable.check_box_check)
                                                    }else{
                                                        mViewBind.imageCheck.setImageResource(R.drawable.check_box_uncheck)
                                                    }
                                                    // Here the label is written even when no device is
                                                    // selected, which shows "(0)".
                                                    mViewBind.tvNum.setText("("+count.size+")")
                                                    tvRenew.isSelected=count.isNotEmpty()
                                                }
                                            }
                                        }
                                    }
                                }catch (e: Exception){
                                    e.printStackTrace()
                                }
                            }
                        }
                    }.models=this@run.androidVersionList


                    /**续费 点击事件*/
                    tvRenew.setOnClickListener {
                        // The copy carries only the package name and the selected versions, each
                        // with its full device list. Only one version is flagged at a time, so the
                        // list holds one element at most. For example, with versions A and B and B
                        // selected, it holds [B].
                        var copy = RenewListBean()
                        copy.packageName = this@run.packageName
                        copy.androidVersionList = this@run.androidVersionList.filter { it.isSelect }
                        CloudRenewActivity.startActivity(context, copy)
                    }


                    // Loads the starting version's devices. An out-of-range androidVersionPosition
                    // is printed and skipped, which leaves the adapter empty.
                    try {
                        devicesAdapter.setNewInstance(this@run.androidVersionList[mCurtPosition].deviceList)
                        checkIsEmpty(this@run.androidVersionList,emptyView,llContainer,this@RenewItemFragment,this@apply,mCurtPosition)
                    }catch (e: java.lang.Exception){
                        e.printStackTrace()
                    }
                }else{
                    emptyView.visibility=View.VISIBLE
                    llContainer.visibility=View.INVISIBLE
                }
            }

            // The observer is bound to this fragment's lifecycle. A non-empty string first resets
            // the key to "", which this check ignores, and then finishes the host activity.
            LiveDataBus.get().with("RENEW_FINISH").observe(this@RenewItemFragment) {
                if(it is String&&it.isNotEmpty()){
                    LiveDataBus.get().with("RENEW_FINISH").postValue("")
                    requireActivity().finish()
                }
            }
        }


    }



    companion object{

        const val KEY = "RenewItemFragment"
        /**
         * The Bundle should carry the bean under KEY, and may carry "androidVersionPosition" and
         * "position".
         */
        fun newInstance(bundle: Bundle): Fragment {
            var item = RenewItemFragment()
            item.arguments = bundle
            return item
        }

    }

}
