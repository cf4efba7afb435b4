/*
 * Binds ProductDetailBean transfer records to the transaction_row layout that TransactionAdapter
 * also uses. Each row shows a fixed title, the amount divided by 100 to two decimals, the
 * description, and a label and colour for status codes 1, 2 and 3. Row views are inflated once and
 * reused through a TransferRecordViewHolder stored as the view's tag. Each bind gives the row's
 * container a TransferRecordClickListener holding its position, which reads the record back
 * through the package-visible items field.
 */
package com.talvevan.adapter;

import activity.talvevan.com.talvevan.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevan.model.ProductDetailBean;

import java.text.DecimalFormat;
import java.util.List;

public class TransferRecordAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-visible for TransferRecordClickListener. Elements are cast to ProductDetailBean when
	 * bound.
	 */
	List items;

	public TransferRecordAdapter(Context context, List items, String type) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		TransferRecordViewHolder holder = null;
		// Views are looked up only when a row is first inflated. Recycled rows get their holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transaction_row, null);
			holder = new TransferRecordViewHolder(this);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.listview);
			holder.title = (TextView) convertView
					.findViewById(R.id.transaction_title);
			holder.description = (TextView) convertView
					.findViewById(R.id.transaction_details);
			holder.amount = (TextView) convertView
					.findViewById(R.id.transaction_amount);
			holder.status = (TextView) convertView
					.findViewById(R.id.transaction_status);

			convertView.setTag(holder);
		} else {
			holder = (TransferRecordViewHolder) convertView.getTag();
		}
		holder.title.setText("转账还款");
		if (items != null) {
			// Same two-decimal pattern as the transaction list, e.g. amount "250" becomes 2.50.
			DecimalFormat df = new DecimalFormat("######0.00");
			double money = Double.valueOf(((ProductDetailBean) items
					.get(position)).getAmount());
			if (money == 0) {
				holder.amount.setText("" + "0.00元");
			} else {
				holder.amount.setText(df.format(money / 100));
			}
		}
		holder.description.setText(((ProductDetailBean) items.get(position))
				.getDescription());
		if (((ProductDetailBean) items.get(position)).getStatus().equals("1")) {// 1成功2失败3处理中
			holder.status.setText("转账成功");
			holder.status
					.setTextColor(-16476365);
		} else if (((ProductDetailBean) items.get(position)).getStatus().equals("2")) {
			holder.status.setText("转账失败");
			holder.status.setTextColor(Color.RED);
		} else if (((ProductDetailBean) items.get(position)).getStatus().equals("3")) {
			holder.status.setText("处理中");
			holder.status.setTextColor(Color.BLACK);
		} else {
			// Unknown codes clear the label, so a recycled row does not show the prior record's
			// status text.
			holder.status.setText("");
		}

		holder.container.setOnClickListener(new TransferRecordClickListener(
				this, position));

		return convertView;
	}

}
