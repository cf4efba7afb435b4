/*
 * Builds a seven-row certification menu. Each row shows a label from the constructor array, an
 * icon chosen by position and a value text. Only row 0 gets a value: a status text mapped from
 * AppState.cityName, which is re-read on every bind. Every row's arrow gets a MenuClickListener,
 * and inflated rows are reused through a MenuHolder kept in the view's tag.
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

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class CertMenuAdapter extends BaseAdapter {
    private Context context;
    /**
     * Row icons are indexed by position, as is the seven-entry values array below, so labels may
     * have at most seven entries.
     */
    private int[] icons = {R.drawable.ic_cert_phone_border,
            R.drawable.ic_cert_id_card_border,
            R.drawable.ic_cert_address_border,
            R.drawable.ic_cert_trade_border,
            R.drawable.ic_cert_debit_card_border,
            R.drawable.ic_cert_scan_border,
            R.drawable.ic_cert_recom_border};
    /**
     * Kept between getView calls and starts as "". If cityName matches none of the five codes, the
     * text from the previous bind stays.
     */
    private String status = "";

    /**
     * Replaced by the constructor's array; a null array gives zero rows.
     */
    String[] labels = new String[7];

    public CertMenuAdapter(Context context, String[] labels) {
        this.labels = labels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns 0 for every position, not the row's label.
        return 0;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_menu_menu, null);
            holder = new MenuHolder(this);

            holder.labelView = (TextView) convertView.findViewById(R.id.menu_row_label);
            holder.valueView = (TextView) convertView.findViewById(R.id.menu_row_value);
            holder.iconView = (ImageView) convertView.findViewById(R.id.menu_row_icon);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.menu_row_arrow);

            convertView.setTag(holder);
        } else {
            holder = (MenuHolder) convertView.getTag();
        }


        CommonUtils.logDebug("======ss======" + AppState.cityName);
        // Maps the five codes "0", "1", "2", "-1" and "-2" to their status labels. Any other code
        // leaves status unchanged.
        if (AppState.cityName.equals("0")) {
            status = "未认证";
        } else if (AppState.cityName.equals("1")) {
            status = "审核中";
        } else if (AppState.cityName.equals("2")) {
            status = "已认证";
        } else if (AppState.cityName.equals("-1")) {
            status = "冻结";
        } else if (AppState.cityName.equals("-2")) {
            status = "未通过";
        }
        // Runs parallel to labels and icons; only index 0 carries text.
        String[] values = {status, "", "", "",
                "", "", ""};


        holder.labelView.setText(labels[position]);
        holder.valueView.setText(values[position]);
        holder.iconView.setImageResource(icons[position]);

        // A new listener is built on each bind. MenuClickListener reads neither the row nor the
        // view.
        holder.arrowView.setOnClickListener(new MenuClickListener(this));

        return convertView;
    }

}
