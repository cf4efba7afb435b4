/*
 * A tap on a transaction row sets AppState.grade to "xiaofei" and then runs an OrderInfoTask for
 * the order id of the ContactBean at the stored position, read from the adapter's list at click
 * time.
 */
package com.talvevan.adapter;

import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.model.ContactBean;
import com.talvevan.task.OrderInfoTask;

class TransactionClickListener implements View.OnClickListener {
    final TransactionAdapter adapter;
    final int position;

    TransactionClickListener(TransactionAdapter transactionAdapter, int i) {
        adapter = transactionAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        AppState.grade = "xiaofei";
        (new OrderInfoTask(((ContactBean) adapter.items.get(position)).getOrderId())).execute(new Integer[0]);
    }
}
