/*
 * Binds a list of ContactBean records to transaction_row views. Each row gets a title chosen by
 * business-type code, the description, an amount divided by 100 to two decimals, and a status
 * label and colour chosen by status code. A TransactionViewHolder caches the row's child views on
 * the row's tag, so recycled rows skip the lookups. Every bind attaches a fresh
 * TransactionClickListener holding the row position. When tapped, it reads the record back through
 * the package-visible items field.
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

import com.talvevan.model.ContactBean;

import java.text.DecimalFormat;
import java.util.List;

public class TransactionAdapter extends BaseAdapter {
    /**
     * Package-visible so TransactionClickListener can fetch the tapped record. Every element is
     * cast to ContactBean, so an element of another type throws ClassCastException when it is
     * bound.
     */
    List items;
    private Context context;
    private String type;

    public TransactionAdapter(Context context, List items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested from the adapter.
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TransactionViewHolder holder = null;
        // Only a fresh row is inflated and searched for its views. The holder is stored as its
        // tag, so the reuse branch below reads it back without calling findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.transaction_row, null);
            holder = new TransactionViewHolder(this);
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
            holder = (TransactionViewHolder) convertView.getTag();
        }
        // Codes 01 to 04 each pick a fixed title. Any other code writes an empty title, so a
        // recycled row never keeps the previous record's title.
        if (((ContactBean) items.get(position)).getBusinessType().equals("01")) {
            holder.title.setText("账户充值");
        } else if (((ContactBean) items.get(position)).getBusinessType().equals("02")) {
            holder.title.setText("点卡充值");
        } else if (((ContactBean) items.get(position)).getBusinessType().equals("03")) {
            holder.title.setText("手机充值");
        }else if (((ContactBean) items.get(position)).getBusinessType().equals("04")) {
            holder.title.setText("商城购物");
        } else {
            holder.title.setText("");
        }
        holder.description.setText(((ContactBean) items.get(position)).getDescription());
        if (items.get(position) != null) {
            // The pattern always gives two decimals and at least one integer digit. For example,
            // amount "1234" becomes 12.34 and "5" becomes 0.05.
            DecimalFormat df = new DecimalFormat("######0.00");
            // The amount string is parsed as a double, so a non-numeric string throws
            // NumberFormatException out of getView.
            double money = Double.valueOf(((ContactBean) items.get(position)).getAmount());
            if (money == 0) {
                holder.amount.setText("" + "0.00");
            } else {
                holder.amount.setText(df.format(money / 100));
            }
        }
        if (((ContactBean) items.get(position)).getStatus().equals("01")) {
            holder.status.setText("未支付");
            holder.status.setTextColor(Color.RED);
        } else if (((ContactBean) items.get(position)).getStatus().equals("02")) {
            holder.status.setText("业务处理中...");
            holder.status.setTextColor(Color.argb(255, 51, 51, 51));
        } else if (((ContactBean) items.get(position)).getStatus().equals("03")) {
            holder.status.setText("交易成功");
            holder.status.setTextColor(Color.argb(255, 4, 151, 51));
        } else if (((ContactBean) items.get(position)).getStatus().equals("04")) {
            holder.status.setText("交易失败");
            holder.status.setTextColor(Color.RED);
        } else if (((ContactBean) items.get(position)).getStatus().equals("05")) {
            holder.status.setText("交易异常");
            holder.status.setTextColor(Color.RED);
        } else if (((ContactBean) items.get(position)).getStatus().equals("06")) {
            holder.status.setText("退款中");
            holder.status.setTextColor(Color.GRAY);
        } else if (((ContactBean) items.get(position)).getStatus().equals("07")) {
            holder.status.setText("已退款");
            holder.status.setTextColor(Color.argb(255, 51, 51, 51));
        }else if (((ContactBean) items.get(position)).getStatus().equals("08")) {
            holder.status.setText("退款到原卡");
            holder.status.setTextColor(Color.argb(255, 51, 51, 51));
        }else if (((ContactBean) items.get(position)).getStatus().equals("11")) {
            holder.status.setText("支付处理中");
            holder.status.setTextColor(Color.GRAY);
        }else if (((ContactBean) items.get(position)).getStatus().equals("12")) {
            holder.status.setText("业务受理中...");
            holder.status.setTextColor(Color.argb(255, 51, 51, 51));
        }else if (((ContactBean) items.get(position)).getStatus().equals("13")) {
            holder.status.setText("支付失败");
            holder.status.setTextColor(Color.argb(255, 51, 51, 51));
        } else {
            holder.status.setText("");
        }
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a tap resolves to the record now shown.
        holder.container.setOnClickListener(new TransactionClickListener(this, position));
        return convertView;
    }
}
