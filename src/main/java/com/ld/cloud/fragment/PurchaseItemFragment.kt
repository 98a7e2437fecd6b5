package com.ld.cloud.fragment

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinonex.ld.net.ext.request
import com.ld.cloud.R
import com.ld.cloud.adapter.PriceAdapter
import com.ld.cloud.databinding.CouldFragmentItemMenuBinding
import com.ld.cloud.dialog.CloudLbRechargeDialog
import com.ld.cloud.dialog.PayVerifyDialog
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.bean.DeviceListBean
import com.ld.cloud.utils.NumberUtils
import com.ld.cloud.viewmodel.PurchasePayViewModel
import com.ld.cloud.widget.CounterView
import com.ld.phonestore.network.method.MethodExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * One device package of the purchase screen: pick the Android version, a price and how many
 * devices, then pay online (the order's pay page opens in the host's web page) or with LD coins
 * (balance checked first, a confirm dialog, then LdCloudManager.buySuccess).
 */
class PurchaseItemFragment : Fragment() {

    private var binding: CouldFragmentItemMenuBinding? = null
    private val viewModel by lazy { PurchasePayViewModel() }
    private var bean: DeviceListBean? = null
    private var versionIndex = 0
    private var count = 1

    /** 1 online payment, 2 LD coins. */
    private var payStyle = 1

    private val priceAdapter = PriceAdapter(mutableListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = CouldFragmentItemMenuBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            bean = arguments?.getSerializable(KEY_BEAN) as? DeviceListBean
            val b = binding ?: return
            b.loading.root.visibility = View.GONE
            b.rv.layoutManager = GridLayoutManager(requireContext(), 3)
            b.rv.adapter = priceAdapter
            priceAdapter.setOnItemClickListener { _, _, position ->
                priceAdapter.data.forEachIndexed { i, item -> item.isSelect = i == position }
                priceAdapter.notifyDataSetChanged()
                updateTotal()
            }
            b.rvAndroid.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            b.rvAndroid.adapter = VersionAdapter()
            b.counterView.setMax(MAX_COUNT)
            b.counterView.setNum(count)
            b.counterView.setOnNumCallbackListener(object : CounterView.NumCallbackListener {
                override fun callback(num: String?) {
                    count = num?.toIntOrNull()?.coerceAtLeast(1) ?: 1
                    updateTotal()
                }
            })
            b.llOnlinePay.setOnClickListener { selectPayStyle(1) }
            b.llLdPay.setOnClickListener { selectPayStyle(2) }
            b.tvBuy.setOnClickListener { buy() }
            selectPayStyle(1)
            showVersion(0)
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun showVersion(index: Int) {
        val versions = bean?.androidVersionList.orEmpty()
        versionIndex = index
        versions.forEachIndexed { i, v -> v.isSelect = i == index }
        binding?.rvAndroid?.adapter?.notifyDataSetChanged()
        val prices = versions.getOrNull(index)?.priceList.orEmpty()
        prices.forEachIndexed { i, p -> p.isSelect = i == 0 }
        priceAdapter.setList(prices)
        updateTotal()
    }

    private fun selectPayStyle(style: Int) {
        payStyle = style
        binding?.llOnlinePay?.isSelected = style == 1
        binding?.llLdPay?.isSelected = style == 2
        priceAdapter.changeStyle(style)
        updateTotal()
    }

    private fun selectedPrice() = priceAdapter.data.firstOrNull { it.isSelect }

    private fun updateTotal() {
        val b = binding ?: return
        val price = selectedPrice()
        b.tvNum.text = count.toString()
        b.tvMoney.text = when {
            price == null -> "0"
            payStyle == 1 -> NumberUtils.convertToYuan(price.price * count)
            else -> (price.bitPrice * count).toString()
        }
        b.tvCurrency.setText(if (payStyle == 1) R.string.cloud_pay_yuan else R.string.cloud_pay_coin)
        b.tvBuy.isEnabled = price != null
    }

    private fun baseParams(): MutableMap<String, Any> {
        val price = selectedPrice()
        return linkedMapOf(
            "uid" to LdCloudManager.getUserId(),
            "token" to LdCloudManager.getToken(),
            "priceId" to (price?.id ?: 0),
            "deviceType" to (bean?.androidVersionList?.getOrNull(versionIndex)?.deviceType ?: 0),
            "num" to count
        )
    }

    private fun buy() {
        try {
            if (!LdCloudManager.isLogin()) {
                LdCloudManager.listener?.jumpLogin()
                return
            }
            val price = selectedPrice() ?: return
            if (payStyle == 1) {
                viewModel.buyDevices(baseParams())
                    .onEach { response ->
                        val url = response.data?.payUrl
                        if (response.isSuccess && !url.isNullOrEmpty()) {
                            LdCloudManager.listener?.jumpWeb(requireContext(), url, getString(R.string.cloud_pay_title))
                        } else {
                            toast(response.msg)
                        }
                    }
                    .catch { e -> toast(e.message) }
                    .request(lifecycleScope)
            } else {
                val cost = price.bitPrice * count
                viewModel.getLdBit(baseParams())
                    .onEach { balance ->
                        if (balance < cost) {
                            CloudLbRechargeDialog(requireContext()).builder().setOnClickListener { v ->
                                if (v.id == R.id.sure_btn) LdCloudManager.listener?.jumpToLBFragment(requireContext())
                            }
                        } else {
                            PayVerifyDialog(requireContext(), SpannableString(getString(R.string.cloud_pay_ld_bit_confirm, cost)))
                                .setOnClickListener { v -> if (v.id == R.id.sure_btn) payWithLdBit() }
                                .builder()
                        }
                    }
                    .catch { e -> toast(e.message) }
                    .request(lifecycleScope)
            }
        } catch (e: Throwable) {
            MethodExceptionHandler.handleException(e)
        }
    }

    private fun payWithLdBit() {
        viewModel.buyByLdBit(baseParams())
            .onEach { response ->
                if (response.isSuccess) {
                    LdCloudManager.buySuccess.postValue(true)
                    toast(getString(R.string.cloud_pay_success))
                    activity?.finish()
                } else {
                    toast(response.msg)
                }
            }
            .catch { e -> toast(e.message) }
            .request(lifecycleScope)
    }

    private fun toast(msg: String?) {
        if (!msg.isNullOrEmpty()) com.ld.cloud.sdk.base.util.ToastHelper.showShort(msg)
    }

    /** The Android-version chips above the price list. */
    private inner class VersionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cloud_android_verson_bg, parent, false)
            ) {}

        override fun getItemCount(): Int = bean?.androidVersionList?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val version = bean?.androidVersionList?.getOrNull(position) ?: return
            holder.itemView.findViewById<TextView>(R.id.tv).text = version.androidName
            holder.itemView.isSelected = version.isSelect
            holder.itemView.setOnClickListener { showVersion(holder.bindingAdapterPosition) }
        }
    }

    companion object {
        private const val KEY_BEAN = "device_list_bean"
        private const val MAX_COUNT = 100

        fun newInstance(bean: DeviceListBean): PurchaseItemFragment =
            PurchaseItemFragment().apply {
                arguments = Bundle().apply { putSerializable(KEY_BEAN, bean) }
            }
    }
}
