/*
 * Caches the title, description, amount and status views plus the clickable container of one
 * transaction row, kept as that row's tag.
 */
package com.talvevan.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class TransactionViewHolder {
	final TransactionAdapter adapter;
    TextView title;
    TextView description;
    TextView amount;
    TextView status;
	LinearLayout container;
    TransactionViewHolder(TransactionAdapter transactionAdapter) {
    	adapter = transactionAdapter;
    }
}
