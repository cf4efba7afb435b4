/*
 * Lists bound bank cards held as FeedbackBean for the user to pick from. Each row shows a bank
 * icon and name, a masked card number and a card-type name. A row has two tap targets: the row
 * itself, whose SelectClickListener may hand the card back to the calling screen through the held
 * intent, and an action view, whose ActionClickListener starts unbinding that card. records and
 * intent are package-private so those listeners can read them. Rows are reused through a
 * SelectRecordHolder kept in the view's tag.
 */
package com.talvevan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import activity.talvevan.com.talvevan.R;

import com.talvevan.core.CommonUtils;
import com.talvevan.model.FeedbackBean;

import java.util.List;

public class SelectRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must hold FeedbackBean objects, which getView and both listeners cast; a null list gives
     * zero rows.
     */
    List records;
    /**
     * Never read here; SelectClickListener returns it as the result data when a card is picked.
     */
    Intent intent;

    public SelectRecordAdapter(Context context, List records, Intent intent) {
        this.context = context;
        this.records = records;
        this.intent = intent;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectRecordHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bind_cards_list, null);
            holder = new SelectRecordHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.cards_name_tv);
            holder.numberView = (TextView) convertView.findViewById(R.id.cards_number_tv);
            holder.amountView = (TextView) convertView.findViewById(R.id.cards_deposit_tv);
            holder.actionView = (TextView) convertView.findViewById(R.id.cards_num_display);
            holder.iconView = (ImageView) convertView.findViewById(R.id.cards_icon_iv);
            holder.rowView = (LinearLayout) convertView.findViewById(R.id.cards_row);

            convertView.setTag(holder);
        } else {
            holder = (SelectRecordHolder) convertView.getTag();
        }

        // The icon's background is chosen from the bank name.
        CommonUtils.setBankBackground((((FeedbackBean) records.get(position)).getBankName()), holder.iconView);

        holder.numberView.setText(CommonUtils.maskMiddle((((FeedbackBean) records.get(position)).getCardNo()), 6, 4));

        holder.nameView.setText(((FeedbackBean) records.get(position)).getBankName());

        // The card-type name is shown after a "-" prefix.
        holder.amountView.setText("-" + CommonUtils.getCardTypeName(((FeedbackBean) records.get(position)).getCardType()));


        // Both listeners are rebuilt on every bind so they carry the row's current position; the
        // action view gets its own listener, separate from the row's.
        holder.rowView.setOnClickListener(new SelectClickListener(this, position));

        holder.actionView.setOnClickListener(new ActionClickListener(this, position));


        return convertView;
    }

}
