package com.talvevan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the four views of one consumption row so a reused row skips the lookups.
 */
class ConsumeHolder {
    final ConsumeAdapter owner;
    ImageView iconView;
    TextView typeView;
    TextView timeView;
    TextView amountView;

    ConsumeHolder(ConsumeAdapter owner) {
        this.owner = owner;
    }
}
