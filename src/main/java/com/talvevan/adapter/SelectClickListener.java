package com.talvevan.adapter;

import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.FeedbackBean;
import com.talvevan.model.ResponseCache;

/**
 * On row tap, acts only while AppState.currentActivityName is "CashActivity". A card with type
 * "01" is stored in ResponseCache.cardSession, and the current activity finishes with result code
 * 1000 and the adapter's intent. Any other card type shows an alert and leaves the activity open.
 */
class SelectClickListener implements View.OnClickListener {
    final SelectRecordAdapter owner;
    final int position;

    SelectClickListener(SelectRecordAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppState.currentActivityName.equals("CashActivity")) {
            if (((FeedbackBean) owner.records.get(position)).getCardType().equals("01")) {

                // 设置返回的绑定卡
                ResponseCache.cardSession = (FeedbackBean) owner.records.get(position);

                AppState.currentActivity.setResult(1000, owner.intent);
                AppState.currentActivity.finish();
            } else {
                CommonUtils.showAlertDialog(1, "温馨提示", "不能提现至贷记卡", "确定");
            }
        }
    }
}
