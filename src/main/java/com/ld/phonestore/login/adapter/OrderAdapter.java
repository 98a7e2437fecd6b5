/*
 * Binds DetailsInfo records into account_order_item rows of the order and 雷币 history list.
 * chargetype and desc decide the amount's sign, color and format. Type 7 ledger entries keep their
 * own sign and hide the payment source. Descriptions containing 雷币充值 show a red plus. All others
 * show a minus with the amount divided by 100. A switch then maps chargetype to the payment-source
 * label.
 */
package com.ld.phonestore.login.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.phonestore.R;
import com.ld.phonestore.network.method.MethodExceptionHandler;
import com.ld.sdk.account.entry.info.DetailsInfo;

import org.jetbrains.annotations.NotNull;

/**
 * 我的订单适配器
 */
public class OrderAdapter extends BaseQuickAdapter {
    /**
     * Codes compared with DetailsInfo.chargetype. The switch below gives codes 1 to 6 a source
     * label and leaves 0 and 7 blank.
     */
    private static final int NoPay = 0;
    private static final int WeChatPay = 1;
    private static final int AlipayPay = 2;
    private static final int WeChatScanPay = 3;
    private static final int AlipayScanPay = 4;
    private static final int LDCoinPay = 5;
    private static final int CASH_COUPON = 6;
    public static final int LDBIT_DETAILS = 7;

    public OrderAdapter() {
        super(R.layout.account_order_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, Object obj) {
        try {
            this.convert(baseViewHolder,(DetailsInfo) obj);
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }

    protected void convert(@NotNull BaseViewHolder baseViewHolder, DetailsInfo orderBean1) {
        try {
            TextView paySource = (TextView) baseViewHolder.getView(R.id.pay_source);
            // Reset to VISIBLE on every bind, because a recycled row may have been hidden by an
            // earlier type 7 entry.
            paySource.setVisibility(View.VISIBLE);
            TextView amountTv=(TextView) baseViewHolder.getView(R.id.amountView);
            if (orderBean1.chargetype == LDBIT_DETAILS) {
                paySource.setVisibility(View.GONE);
                // Type 7 amounts are shown as stored, with a plus added only when there is no
                // minus. For example, -50 stays -50 in #333333, while 50 becomes +50 in red
                // #F95557.
                baseViewHolder.setText(R.id.amountView, orderBean1.amount.contains("-") ? orderBean1.amount : "+" + orderBean1.amount);
                if(orderBean1.amount.contains("-"))
                    amountTv.setTextColor(Color.parseColor("#333333"));
                else
                    amountTv.setTextColor(Color.parseColor("#F95557"));
            }
            else if(orderBean1.desc.contains("雷币充值")){
                // Any description containing 雷币充值 counts as a top-up. Its amount is shown after a
                // plus with no unit conversion.
                baseViewHolder.setText(R.id.amountView, "+" + orderBean1.amount);
                amountTv.setTextColor(Color.parseColor("#F95557"));
            }
            else {
                // Other orders read amount as hundredths, so 1234 becomes -12.34. A non-numeric
                // amount makes Float.valueOf throw, and the catch reports it with the row only
                // partly bound.
                baseViewHolder.setText(R.id.amountView, "-" + String.format("%.2f", Float.valueOf(orderBean1.amount) * 0.01f));
                amountTv.setTextColor(Color.parseColor("#333333"));
            }
            baseViewHolder.setText(R.id.nameView, orderBean1.desc);
            String sourceStr = "";
            // Codes 0 and 7, and any value not listed, leave the payment source blank.
            switch (orderBean1.chargetype) {
                case NoPay:
                    break;
                case WeChatPay:
                    sourceStr = "微信支付";
                    break;
                case AlipayPay:
                    sourceStr = "支付宝支付";
                    break;
                case WeChatScanPay:
                    sourceStr = "微信扫码支付";
                    break;
                case AlipayScanPay:
                    sourceStr = "支付宝扫码支付";
                    break;
                case LDCoinPay:
                    sourceStr = "雷币支付";
                    break;
                case CASH_COUPON:
                    sourceStr = "现金券抵扣";
                    break;
                case LDBIT_DETAILS:
                    break;
            }
            paySource.setText(sourceStr);
            baseViewHolder.setText(R.id.timeView, orderBean1.createtime);
        }catch (Throwable tr){
            MethodExceptionHandler.handleException(tr);
        }
    }
}
