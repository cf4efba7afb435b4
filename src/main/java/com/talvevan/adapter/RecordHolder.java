package com.talvevan.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one balance-record row's views. The statusView's tag holds its default ColorStateList,
 * which RecordAdapter restores on each bind.
 */
class RecordHolder {
    final RecordAdapter owner;
    LinearLayout clickArea;
    TextView amountView;
    TextView detailView;
    TextView dateView;
    TextView statusView;

    RecordHolder(RecordAdapter owner) {
        this.owner = owner;
    }
}
