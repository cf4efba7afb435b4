/*
 * Lists consumption records held as PageInfoBean. Each row shows a fixed type label, a timestamp
 * expanded from compact date and time strings, and a negative amount in yuan converted from cents.
 * Rows are reused through a ConsumeHolder kept in the view's tag. Its icon view is looked up but
 * never set.
 */
package com.talvevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import activity.talvevan.com.talvevan.R;

import com.talvevan.model.PageInfoBean;

import java.util.List;

public class ConsumeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must hold PageInfoBean objects, because getView casts every entry; a null list gives zero
     * rows.
     */
    private List items;

    public ConsumeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumeHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_consume_list, null);
            holder = new ConsumeHolder(this);

            holder.iconView = (ImageView) convertView.findViewById(R.id.consume_list_icon);
            holder.typeView = (TextView) convertView.findViewById(R.id.consume_list_type);
            holder.timeView = (TextView) convertView.findViewById(R.id.consume_list_time);
            holder.amountView = (TextView) convertView.findViewById(R.id.consume_list_amount);

            convertView.setTag(holder);
        } else {
            holder = (ConsumeHolder) convertView.getTag();
        }

        holder.typeView.setText("刷卡消费");
        // Prefixes "20" to a two-digit year and splits the rest, so "240315" becomes "2024-03-15".
        // The date must be at least four characters long or substring throws.
        String date = "20" + ((PageInfoBean) items.get(position)).getDate().substring(0, 2) + "-"
                + ((PageInfoBean) items.get(position)).getDate().substring(2, 4) + "-"
                + ((PageInfoBean) items.get(position)).getDate().substring(4, ((PageInfoBean) items.get(position)).getDate().length());
        // Inserts colons after the second and fourth characters, so "093012" becomes "09:30:12".
        String time = ((PageInfoBean) items.get(position)).getTime().substring(0, 2) + ":" +
                ((PageInfoBean) items.get(position)).getTime().substring(2, 4) + ":" +
                ((PageInfoBean) items.get(position)).getTime().substring(4, ((PageInfoBean) items.get(position)).getTime().length());
        holder.timeView.setText(date + " " + time);

        // Leading zeros are stripped, so "000000012345" becomes "12345" and is shown as
        // "-123.45元". An all-zero amount becomes "", which is then read as "0".
        String amounts = ((PageInfoBean) items.get(position)).getAmount().replaceAll("^(0+)", "");
        if (amounts.length() == 0) {
            amounts = "0";
        }

        // Divides cents by 100 and prints the double as is, so "150" shows as "-1.5元", not
        // "-1.50元". Non-numeric text throws NumberFormatException.
        holder.amountView.setText("-" + Double.valueOf(amounts) / 100 + "元");

        return convertView;
    }
}
