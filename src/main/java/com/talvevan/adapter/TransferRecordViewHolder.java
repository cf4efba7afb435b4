/*
 * Caches one transfer row's four text views and its clickable container, kept as the row view's
 * tag by TransferRecordAdapter.
 */
package com.talvevan.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class TransferRecordViewHolder {
	final TransferRecordAdapter adapter;
	TextView title;
	TextView description;
	TextView amount;
	TextView status;
	LinearLayout container;

	TransferRecordViewHolder(TransferRecordAdapter transactionAdapter) {
		adapter = transactionAdapter;
	}
}
