/*
 * Shows balance records held as EmvTags. Each row gets an amount line from the transaction type
 * name and a cents value, a date line, a destination line and a coloured status picked from the
 * trade type and result code. The mode decides the amount's sign and how the destination line
 * reads. Tapping a row passes the same mode and the record's order number to ItemClickListener. A
 * RecordHolder caches the views and also the status view's default colours, which every bind
 * restores first.
 */
package com.talvevan.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import activity.talvevan.com.talvevan.R;

import com.talvevan.core.CommonUtils;
import com.talvevan.model.EmvTags;

import java.text.DecimalFormat;
import java.util.List;

public class RecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must hold EmvTags; it is package-private so ItemClickListener can read the tapped record.
     */
    List records;
    /**
     * Only "01" and "02" are handled. Any other value sets neither the amount nor the destination
     * text, so a reused row keeps its old text there.
     */
    String mode;

    public RecordAdapter(Context context, List records, String mode) {
        this.context = context;
        this.records = records;
        this.mode = mode;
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
        RecordHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_balance_record_list, null);
            holder = new RecordHolder(this);

            holder.clickArea = (LinearLayout) convertView.findViewById(R.id.balance_record_row);
            holder.amountView = (TextView) convertView.findViewById(R.id.edit_text_cash_wallet_amount);
            holder.detailView = (TextView) convertView.findViewById(R.id.balance_record_detail);
            holder.dateView = (TextView) convertView.findViewById(R.id.edit_text_cash_wallet_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.edit_text_cash_wallet_status);
            // Saves the layout's original colours in the tag once, so each bind can reset them
            // before choosing a colour. Without this, a reused row would keep the previous
            // record's colour.
            holder.statusView.setTag(holder.statusView.getTextColors());

            convertView.setTag(holder);
        } else {
            holder = (RecordHolder) convertView.getTag();
        }

        String tradeType = ((EmvTags) records.get(position)).getTxnType();

        String transactionName = CommonUtils.getTransactionTypeName(tradeType);

        // The country-code field is parsed as cents: "1050" gives 10.5, which is later shown as
        // "10.50". A non-numeric value throws.
        double valuePrepay = Double.valueOf(((EmvTags) records.get(position)).getCountryCode()) / 100;

        String tradeDate = ((EmvTags) records.get(position)).getTxnDate();
        String tradeTime = ((EmvTags) records.get(position)).getTxnTime();

        // 取交易状态
        String statusMsg = CommonUtils.getStatusName(((EmvTags) records.get(position)).getUnpredictable(), mode);
        // The same result code given to getStatusName; the branches below may replace that text.
        String resCode = ((EmvTags) records.get(position)).getUnpredictable();

        // Each trade type maps resCode "01" to "04" to a label and a colour: grey for "01" and
        // "02", green for "03", red for "04". Any other resCode, or an unlisted trade type, keeps
        // the getStatusName text and shows the layout's default colour, restored below.
        holder.statusView.setTextColor((ColorStateList) holder.statusView.getTag());
        if (tradeType.equals("01") || tradeType.equals("03")) {
            // Types "01" and "03" share one label set.
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "处理中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "退款成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "退款失败";
            }

        } else if (tradeType.equals("02")) {
            // Type "02" differs from "01" and "03" only in its label for "02".
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "退款成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "退款失败";
            }


        } else if (tradeType.equals("04")) {
            // Types "04" and "05" use the same labels, but their success and failure texts use
            // different characters.
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "转帐成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "转帐失败";
            }
        } else if (tradeType.equals("05")) {
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "转账成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "转账失败";
            }
        } else if (tradeType.equals("06")) {
            // Only type "06" uses a different label for "01".
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "受理中";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "提现成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "提现失败";
            }
        } else if (tradeType.equals("07")) {
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "支付成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "支付失败";
            }
        } else if (tradeType.equals("08")) {
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "退款成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "退款失败";
            }

        } else if (tradeType.equals("09")) {
            // Type "09" ignores resCode: every record shows green with one fixed label.
            holder.statusView.setTextColor(0xff049733);
            statusMsg = "抽奖成功";
        } else if (tradeType.equals("10")) {
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "到账成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "到账失败";
            }
        } else if (tradeType.equals("11")) {
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "领取成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "领取失败";
            }
        } else if (tradeType.equals("12")) {
            if (resCode.equals("01")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "未操作";
            } else if (resCode.equals("02")) {
                holder.statusView.setTextColor(0xff888888);
                statusMsg = "入账中";
            } else if (resCode.equals("03")) {
                holder.statusView.setTextColor(0xff049733);
                statusMsg = "领取成功";
            } else if (resCode.equals("04")) {
                holder.statusView.setTextColor(0xffff0000);
                statusMsg = "领取失败";
            }
        } else if (tradeType.equals("13")) {
            // Like "09", type "13" ignores resCode and always shows green with one fixed label.
            holder.statusView.setTextColor(0xff049733);
            statusMsg = "分润成功";
        }
        // 格式化金额
        DecimalFormat df = new DecimalFormat("######0.00");

        // The "######0.00" format gives exactly two decimals and at least one integer digit, so
        // 10.5 becomes "10.50" and 0.05 becomes "0.05". Mode "01" prefixes "+" and mode "02"
        // prefixes "-".
        if (mode.equals("01")) {
            holder.amountView.setText(transactionName + " + " + df.format(valuePrepay));

        } else if (mode.equals("02")) {
            holder.amountView.setText(transactionName + " - " + df.format(valuePrepay));
        }

        // Types "11" and "12" replace the text set above with a fixed name and "+", whatever the
        // mode. This must come after the mode branch so it wins.
        if (tradeType.equals("11")) {
            holder.amountView.setText("微信红包" + " + " + df.format(valuePrepay));
        } else if (tradeType.equals("12")) {
            holder.amountView.setText("商城退款" + " + " + df.format(valuePrepay));
        }

        // The record's date string is shown unformatted.
        holder.detailView.setText(tradeDate);

        // Mode "01" always shows one fixed destination text. Mode "02" shows the record's time
        // field, prefixed by "至" except for type "07".
        if (mode.equals("01")) {
            holder.dateView.setText("至当前账户");
        } else if (mode.equals("02")) {
            if (!tradeType.equals("07")) {
                // 超过11位时中间部分打码显示
                if (((EmvTags) records.get(position)).getTxnTime().length() <= 11) {
                    holder.dateView.setText("至" + tradeTime);
                } else {
                    holder.dateView.setText("至" + CommonUtils.maskMiddle(((EmvTags) records.get(position)).getTxnTime(), 6, 4));
                }

            } else {
                // Same eleven-character threshold as the branch above, but with no prefix.
                if (((EmvTags) records.get(position)).getTxnTime().length() <= 11) {
                    holder.dateView.setText("" + tradeTime);
                } else {
                    holder.dateView.setText("" + CommonUtils.maskMiddle(((EmvTags) records.get(position)).getTxnTime(), 6, 4));
                }

            }

        }

        // Set after all branches so the mapped label, or the getStatusName fallback, is what
        // shows.
        holder.statusView.setText(statusMsg);

        // Rebuilt on every bind so a reused row points at its current position, not the one it was
        // first made for.
        holder.clickArea.setOnClickListener(new ItemClickListener(this, position));

        return convertView;
    }

}
