/*
 * Shows an order's goods and amounts when message 0 delivers an OrderDetail. If createTime is "30"
 * and the current activity name is ShoppingMdActivity, the order total goes in expressView and the
 * confirm button is restyled. Otherwise the total goes on the button, which stops taking clicks,
 * and expressView gets a total-amount label. remarkView then shows the cart total and the goods
 * adapter is rebuilt. Other message codes are ignored.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.order.OrderListAdapter;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.OrderDetail;

class TotalPriceHandler extends Handler {

    final ShoppingQrshActivity activity;

    TotalPriceHandler(ShoppingQrshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.orderData = (OrderDetail) message.obj;
                if (activity.orderData.getCreateTime().equals("30")
                        && AppState.currentActivityName
                        .equals("ShoppingMdActivity")) {
                    activity.confirmButton.setVisibility(View.VISIBLE);
                    activity.expressView.setText("￥: "
                            + CommonUtils.formatCentsToYuan(activity.orderData.getTotalAmount()));
                    activity.confirmButton
                            .setBackgroundDrawable(activity.getResources()
                                    .getDrawable(
                                            R.drawable.upomp_bypay_bg_upomp_normal));
                } else {
                    activity.confirmButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.setText("￥: "
                            + CommonUtils.formatCentsToYuan(activity.orderData.getTotalAmount()));
                    // In this branch the button only displays the amount and takes no clicks.
                    activity.confirmButton.setClickable(false);
                    activity.expressView.setText("总金额");
                    activity.expressView.setTextColor(activity.getResources()
                            .getColor(R.color.upomp_bypay_grey_dk));
                    activity.confirmButton.setTextColor(activity.getResources()
                            .getColor(R.color.upomp_bypay_white));
                }
                // In both branches remarkView shows the cart's total from ResponseCache, not this
                // order's total.
                activity.remarkView.setText("￥: "
                        + CommonUtils.formatCentsToYuan(ResponseCache.cartInfo.getTotalAmount()));

                // A new adapter is built over the order's goods list on each message.
                activity.items = activity.orderData.getGoodsList();
                activity.adapter = new OrderListAdapter(AppState.appContext,
                        activity.items, "01");
                activity.adapter.notifyDataSetChanged();
                activity.goodsList.setAdapter(activity.adapter);

                break;
        }
    }
}
