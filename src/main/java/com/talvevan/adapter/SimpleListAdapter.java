package com.talvevan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import activity.talvevan.com.talvevan.R;

import com.talvevan.model.TerminalInfo;

import java.util.List;

/**
 * Lists TerminalInfo items in a three-text row: terminal id as the title, batch number as the
 * subtitle and merchant id as the value. A null list gives zero rows. Rows are reused through a
 * SimpleListHolder kept in the view's tag, so views are looked up only when a row is first
 * inflated.
 */
public class SimpleListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must hold TerminalInfo objects, because getView casts each entry.
     */
    private List items;

    public SimpleListAdapter(Context context, List items) {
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
        SimpleListHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_simplelist, null);
            holder = new SimpleListHolder(this);

            holder.titleView = (TextView) convertView.findViewById(R.id.simplelist_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.simplelist_subtitle);
            holder.valueView = (TextView) convertView.findViewById(R.id.simplelist_value);

            convertView.setTag(holder);
        } else {
            holder = (SimpleListHolder) convertView.getTag();
        }

        // Reads the item once for each of the three fields; each field's text is set on every bind
        // so a reused row shows nothing from its old item.
        holder.titleView.setText(((TerminalInfo) items.get(position)).getTerminalId());
        holder.subtitleView.setText(((TerminalInfo) items.get(position)).getBatchNo());
        holder.valueView.setText(((TerminalInfo) items.get(position)).getMerchantId());

        return convertView;
    }
}
