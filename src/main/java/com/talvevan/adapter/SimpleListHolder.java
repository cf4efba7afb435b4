package com.talvevan.adapter;

import android.widget.TextView;

/**
 * Caches the title, subtitle and value views of one simple list row.
 */
class SimpleListHolder {
    final SimpleListAdapter owner;
    TextView titleView;
    TextView subtitleView;
    TextView valueView;

    SimpleListHolder(SimpleListAdapter owner) {
        this.owner = owner;
    }
}
