package com.talvevan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a card row's views so findViewById runs only once per inflated row.
 */
class SelectRecordHolder {
    final SelectRecordAdapter owner;
    TextView nameView;
    TextView numberView;
    TextView amountView;
    TextView actionView;
    ImageView iconView;
    LinearLayout rowView;

    SelectRecordHolder(SelectRecordAdapter owner) {
        this.owner = owner;
    }
}
