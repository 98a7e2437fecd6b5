package com.ld.cloud.fragment

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brinonex.ld.net.ext.request
import com.ld.cloud.R
import com.ld.cloud.adapter.PriceAdapter2
import com.ld.cloud.databinding.CouldFragmentItemMenuBinding
import com.ld.cloud.dialog.CloudLbRechargeDialog
import com.ld.cloud.dialog.PayVerifyDialog
import com.ld.cloud.entity.RenewListBean
import com.ld.cloud.manager.LdCloudManager
import com.ld.cloud.sdk.base.util.ToastHelper
import com.ld.cloud.utils.NumberUtils
import com.ld.cloud.viewmodel.PurchasePayViewModel
import common.base.LiveDataBus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * One Android version of the renewal checkout: the renewal prices of its device type
 * (cph/pay/get-price-list-by-device-type) for the chosen devices, paid online (pay page in the
 * host's web page) or with LD coins. A paid renewal posts "RENEW_FINISH" so the selection screen
 * closes, marks the device list for refresh and closes this screen.
 */
class RenewPayFragment : Fragment() {

    private var binding: CouldFragmentItemMenuBinding? = null
    private val viewModel by lazy { PurchasePayViewModel() }
    private var version: RenewListBean.AndroidVersionListDTO? = null
    private val priceAdapter = PriceAdapter2()

    /** 1 online payment, 2 LD coins. */
    private var payStyle = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = CouldFragmentItemMenuBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        version = arguments?.getSerializable(KEY_VERSION) as? RenewListBean.AndroidVersionListDTO
        b.rvAndroid.visibility = View.GONE
        (b.counterView.parent as View).visibility = View.GONE // with its label 购买数量
        b.tvNum.text = deviceIds().size.toString()
        b.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        b.rv.adapter = priceAdapter
        priceAdapter.setOnItemClickListener { _, _, position ->
            priceAdapter.data.forEachIndexed { i, item -> item.isSelect = i == position }
            priceAdapter.notifyDataSetChanged()
            updateTotal()
        }
        b.llOnlinePay.setOnClickListener { selectPayStyle(1) }
        b.llLdPay.setOnClickListener { selectPayStyle(2) }
        b.tvBuy.setOnClickListener { renew() }
        selectPayStyle(1)
        b.loading.root.visibility = View.VISIBLE
        viewModel.renewDevicePacketList(params())
            .onEach { list ->
                list.forEachIndexed { i, item -> item.isSelect = i == 0 }
                priceAdapter.setList(list)
                binding?.loading?.root?.visibility = View.GONE
                updateTotal()
            }
            .catch { e ->
                binding?.loading?.root?.visibility = View.GONE
                toast(e.message)
            }
            .request(lifecycleScope)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun deviceIds(): List<Int> =
        version?.deviceList.orEmpty().filter { it.isSelect }.map { it.deviceId }

    private fun selectedPrice() = priceAdapter.data.firstOrNull { it.isSelect }

    private fun selectPayStyle(style: Int) {
        payStyle = style
        binding?.llOnlinePay?.isSelected = style == 1
        binding?.llLdPay?.isSelected = style == 2
        priceAdapter.changeStyle(style)
        updateTotal()
    }

    private fun updateTotal() {
        val b = binding ?: return
        val price = selectedPrice()
        val count = deviceIds().size
        b.tvMoney.text = when {
            price == null -> "0"
            payStyle == 1 -> NumberUtils.convertToYuan(price.price * count)
            else -> (price.bitPrice * count).toString()
        }
        b.tvCurrency.setText(if (payStyle == 1) R.string.cloud_pay_yuan else R.string.cloud_pay_coin)
        b.tvBuy.isEnabled = price != null && count > 0
    }

    private fun params(): MutableMap<String, Any> = linkedMapOf(
        "uid" to LdCloudManager.getUserId(),
        "token" to LdCloudManager.getToken(),
        "deviceType" to (version?.deviceType ?: 0),
        "deviceIds" to deviceIds(),
        "priceId" to (selectedPrice()?.id ?: 0)
    )

    private fun renew() {
        val price = selectedPrice() ?: return
        if (deviceIds().isEmpty()) return
        if (payStyle == 1) {
            viewModel.renewDevices(params())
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
            val cost = price.bitPrice * deviceIds().size
            viewModel.getLdBit(params())
                .onEach { balance ->
                    if (balance < cost) {
                        CloudLbRechargeDialog(requireContext()).builder().setOnClickListener { v ->
                            if (v.id == R.id.sure_btn) LdCloudManager.listener?.jumpToLBFragment(requireContext())
                        }
                    } else {
                        PayVerifyDialog(requireContext(), SpannableString(getString(R.string.cloud_pay_ld_bit_confirm, cost)))
                            .setOnClickListener { v -> if (v.id == R.id.sure_btn) renewWithLdBit() }
                            .builder()
                    }
                }
                .catch { e -> toast(e.message) }
                .request(lifecycleScope)
        }
    }

    private fun renewWithLdBit() {
        viewModel.renewByLdBit(params())
            .onEach { response ->
                if (response.isSuccess) {
                    toast(getString(R.string.cloud_pay_success))
                    LdCloudManager.restartLiveData.postValue(true)
                    LiveDataBus.get().with("RENEW_FINISH").postValue("RENEW_FINISH")
                    activity?.finish()
                } else {
                    toast(response.msg)
                }
            }
            .catch { e -> toast(e.message) }
            .request(lifecycleScope)
    }

    private fun toast(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastHelper.showShort(msg)
    }

    companion object {
        private const val KEY_PACKAGE = "package_name"
        private const val KEY_VERSION = "android_version"

        fun newInstance(packageName: String?, version: RenewListBean.AndroidVersionListDTO): RenewPayFragment =
            RenewPayFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PACKAGE, packageName)
                    putSerializable(KEY_VERSION, version)
                }
            }
    }
}
