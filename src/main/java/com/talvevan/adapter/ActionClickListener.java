package com.talvevan.adapter;

import android.view.View;

import com.talvevan.core.CommonUtils;
import com.talvevan.model.FeedbackBean;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.UnbindCardTask;

/**
 * Starts unbinding the tapped card for the current user. Nothing happens when
 * CommonUtils.allowClick() returns false. ResponseCache.transactionLog must be set before any tap.
 */
class ActionClickListener implements View.OnClickListener {
    final SelectRecordAdapter owner;
    final int position;

    ActionClickListener(SelectRecordAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.allowClick()) {

            UnbindCardTask unbindCardTask = new UnbindCardTask(ResponseCache.transactionLog.getUserId(),
                    ((FeedbackBean) owner.records.get(position)).getCardNo());
            unbindCardTask.execute();
        }
    }
}
