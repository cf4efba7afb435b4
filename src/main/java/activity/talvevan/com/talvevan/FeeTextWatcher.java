/*
 * Recomputes the fee shown by CashActivity whenever the amount text changes, and keeps that text a
 * plain decimal with at most two fractional digits. onTextChanged rewrites amountEdit when the
 * input has too many decimals, is a lone dot, or has a leading zero. afterTextChanged then reads
 * activity.amountInput and picks a rate from AppState.previousActivityName and
 * activity.channelType. It writes activity.fee and fills the two labels, feeSameDayText and
 * feeNextDayText, through CommonUtils.setTextWithSmallNote.
 */
package activity.talvevan.com.talvevan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.text.DecimalFormat;

class FeeTextWatcher implements TextWatcher
{
    /**
     * Owner of fee, of the two labels and of amountInput, which afterTextChanged reads.
     */
    final CashActivity activity;
    /**
     * Field that onTextChanged rewrites; afterTextChanged never reads it and uses
     * activity.amountInput instead.
     */
    final EditText amountEdit;

    FeeTextWatcher(CashActivity cashActivity, EditText editText)
    {
        activity = cashActivity;
        amountEdit = editText;
    }

    public void afterTextChanged(Editable editable)
    {
        // Empty input takes the final else branch, which sets fee to 0 and resets both labels to
        // fixed text.
        if(!"".equals(activity.amountInput.getText().toString()) && activity.amountInput.getText().toString() != null)
        {
            // When previousActivityName is "20", fee is 0 whatever the amount, and neither rate is
            // read.
            if(AppState.previousActivityName.equals("20"))
            {
                CommonUtils.setTextWithSmallNote(activity.feeSameDayText, "\u5F53\u65E5\u5230\u5E10", "\u672C\u6708\u9996\u6B21\u63D0\u73B0\u514D\u624B\u7EED\u8D39");
                CommonUtils.setTextWithSmallNote(activity.feeNextDayText, "\u9694\u65E5\u5230\u5E10", "\u672C\u6708\u9996\u6B21\u63D0\u73B0\u514D\u624B\u7EED\u8D39");
                activity.fee = 0.0D;
            } else
            if(activity.channelType.equals("10"))
            {
                double amount = Double.parseDouble(activity.amountInput.getText().toString());
                double rate = Double.parseDouble(com.talvevan.model.ResponseCache.transactionLog.getSameDayRate());
                DecimalFormat feeFormat = new DecimalFormat("######0.00");
                // The fee is a percentage of the amount: 200 at rate 0.6 gives 200 × 0.6 / 100 =
                // 1.2, shown as 1.20 by the ######0.00 pattern.
                activity.fee = (amount * rate) / 100D;
                // Fees at or below 0.5 are raised to 0.5, and the label shows fixed text instead
                // of a formatted value: 50 at rate 0.6 gives 0.3, so 0.5 is stored.
                if(activity.fee <= 0.5D)
                {
                    activity.fee = 0.5D;
                    CommonUtils.setTextWithSmallNote(activity.feeSameDayText, "\u5F53\u65E5\u5230\u5E10", "\u624B\u7EED\u8D39 0.50 \u5143");
                    CommonUtils.setTextWithSmallNote(activity.feeNextDayText, "\u9694\u65E5\u5230\u5E10", "\u624B\u7EED\u8D39 0.00 \u5143");
                } else
                {
                    activity.fee = (amount * rate) / 100D;
                    CommonUtils.setTextWithSmallNote(activity.feeSameDayText, "\u5F53\u65E5\u5230\u5E10", (new StringBuilder("\u624B\u7EED\u8D39 ")).append(feeFormat.format(activity.fee)).append(" \u5143").toString());
                    CommonUtils.setTextWithSmallNote(activity.feeNextDayText, "\u9694\u65E5\u5230\u5E10", "\u624B\u7EED\u8D39 0.00 \u5143");
                }
            } else
            if(activity.channelType.equals("20"))
            {
                // Mirror of the "10" branch that uses the next-day rate and writes the formatted
                // fee to the next-day label; for any other channelType neither branch runs and fee
                // keeps its previous value.
                double amount = Double.parseDouble(activity.amountInput.getText().toString());
                double rate = Double.parseDouble(com.talvevan.model.ResponseCache.transactionLog.getNextDayRate());
                DecimalFormat feeFormat = new DecimalFormat("######0.00");
                activity.fee = (amount * rate) / 100D;
                if(activity.fee <= 0.5D)
                {
                    activity.fee = 0.5D;
                    CommonUtils.setTextWithSmallNote(activity.feeNextDayText, "\u9694\u65E5\u5230\u5E10", "\u624B\u7EED\u8D39 0.50 \u5143");
                    CommonUtils.setTextWithSmallNote(activity.feeSameDayText, "\u5F53\u65E5\u5230\u5E10", "\u624B\u7EED\u8D39 0.00 \u5143");
                } else
                {
                    activity.fee = (amount * rate) / 100D;
                    CommonUtils.setTextWithSmallNote(activity.feeNextDayText, "\u9694\u65E5\u5230\u5E10", (new StringBuilder("\u624B\u7EED\u8D39 ")).append(feeFormat.format(activity.fee)).append(" \u5143").toString());
                    CommonUtils.setTextWithSmallNote(activity.feeSameDayText, "\u5F53\u65E5\u5230\u5E10", "\u624B\u7EED\u8D39 0.00 \u5143");
                }
            }
        } else
        {
            CommonUtils.setTextWithSmallNote(activity.feeSameDayText, "\u5F53\u65E5\u5230\u5E10", "\u624B\u7EED\u8D39 0.00 \u5143");
            CommonUtils.setTextWithSmallNote(activity.feeNextDayText, "\u9694\u65E5\u5230\u5E10", "\u624B\u7EED\u8D39 0.00 \u5143");
            activity.fee = 0.0D;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        // Cuts the text to two decimals: "12.345" has three digits after the dot at index 2, so
        // subSequence(0, 5) leaves "12.34" and the cursor moves to its end. The reassigned
        // charSequence is what the later checks see.
        if(charSequence.toString().contains(".") && (charSequence.length() - 1) - charSequence.toString().indexOf(".") > 2)
        {
            charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
            amountEdit.setText(charSequence);
            amountEdit.setSelection(charSequence.length());
        }
        // A lone "." becomes "0.", with the cursor placed after the dot.
        if(charSequence.toString().trim().substring(0).equals("."))
        {
            charSequence = (new StringBuilder("0")).append(charSequence).toString();
            amountEdit.setText(charSequence);
            amountEdit.setSelection(2);
        }
        // A leading zero followed by anything but a dot, such as "05", is cut back to "0".
        if(charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals("."))
        {
            amountEdit.setText(charSequence.subSequence(0, 1));
            amountEdit.setSelection(1);
        }
    }
}
