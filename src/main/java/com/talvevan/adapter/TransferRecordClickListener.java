package com.talvevan.adapter;

import activity.talvevan.com.talvevan.TransferOrderActivity;

import android.content.Intent;
import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ProductDetailBean;
import com.talvevan.model.ResponseCache;

class TransferRecordClickListener implements View.OnClickListener {
	final TransferRecordAdapter adapter;
	final int position;

	TransferRecordClickListener(TransferRecordAdapter transactionAdapter, int i) {
		adapter = transactionAdapter;
		position = i;
	}

	/**
	 * The selected record reaches the next screen through the static ResponseCache.signatureInfo, not an
	 * Intent extra. It is set together with grade "zhuanzhang" before TransferOrderActivity starts
	 * from the current activity.
	 */
	public void onClick(View view) {
		Intent intent = new Intent();
		ResponseCache.signatureInfo = (ProductDetailBean) adapter.items.get(position);
		AppState.grade = "zhuanzhang";
		intent.setClass(AppState.currentActivity,
				TransferOrderActivity.class);
		CommonUtils.startActivityAnimated(intent);
		return;
	}
}
