package com.talvevan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the label, value, icon and arrow views of one certification menu row.
 */
class MenuHolder {
    final CertMenuAdapter owner;
    TextView labelView;
    TextView valueView;
    ImageView iconView;
    ImageView arrowView;

    MenuHolder(CertMenuAdapter owner) {
        this.owner = owner;
    }
}
