package com.talvevan.adapter;

import android.view.View;

import com.talvevan.task.QueryBalanceRecordTask;
import com.talvevan.model.EmvTags;

/**
 * On tap, runs a QueryBalanceRecordTask with the adapter's mode and the order number of the
 * EmvTags record at the position captured when the row was bound.
 */
class ItemClickListener implements View.OnClickListener {
    final RecordAdapter adapter;
    final int position;

    ItemClickListener(RecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new QueryBalanceRecordTask(adapter.mode, ((EmvTags) adapter.records.get(position)).getOrderNo()).execute();

    }
}
