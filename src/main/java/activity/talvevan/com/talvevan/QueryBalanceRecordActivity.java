/*
 * Fills one detail screen from the record held in ResponseCache.balanceRecord. onCreate inflates
 * the layout, registers this activity in AppState and calls loadOrderDetail. That method picks one
 * of two layouts by orderTag, then runs cascading if/else chains that map the record's type and
 * status codes to titles, labels, status texts, colours and icon visibility; a later chain may
 * overwrite text an earlier one set. The view fields and nextIntent are filled by loadOrderDetail
 * and later read by onClick and onKeyDown, so loadOrderDetail has to run before any click or key
 * is handled.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.text.DecimalFormat;

/**
 * Detail screen for ResponseCache.balanceRecord, which must be set before this activity starts. The
 * "Tag" intent extra chooses between the balance-flow layout and the order layout, and is passed
 * back when returning to OrderListActivity.
 */
public class QueryBalanceRecordActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Views bound in loadOrderDetail; they stay null until that method runs, and onClick compares
     * the clicked view against some of them by identity.
     */
    private TextView timeTitle, descTitle, typeTitle, statusTitle, amountTitle, amountText, typeLabel, timeValue,
            remarkText, statusShort, flowText, orderNoText, accountText, summaryText, statusText, feeText,
            infoText, extraText;
    /**
     * Most status branches show one of these two icons and hide the other; the balance-layout
     * branch for type 12 with a status outside 01–04 touches neither, so the layout's own
     * visibility then stands.
     */
    private ImageView successIcon, pendingIcon;
    /**
     * Header back area; clicking it returns to OrderListActivity carrying the current Tag.
     */
    private RelativeLayout backLayout;
    private Button refundButton, detailButton;

    /**
     * Filled only with a withdrawal failure reason in the order layout.
     */
    private TextView reasonText;
    private LinearLayout reasonLayout;

    /**
     * refundLayout is made visible only for type 06, together with the fee amount.
     */
    private LinearLayout buttonLayout, refundLayout;

    /**
     * Created in loadOrderDetail and reused by onClick and onKeyDown, which only add the target
     * class and, for the back layout, the Tag extra.
     */
    private Intent nextIntent;

    // "01" shows the balance-flow layout, anything else the order layout
    String orderTag;

    /**
     * Binds the views and fills them from ResponseCache.balanceRecord. Type and status codes pick the
     * title, labels, colours and icons. All amounts and fees are read as cents and shown with two
     * decimals plus "元".
     */
    public void loadOrderDetail()
    {
        // A fresh Intent on each load; the navigation handlers assume this object already exists,
        // so they must not run before this line.
        nextIntent = new Intent();
        TextView headText = (TextView) findViewById(R.id.head_text_view);
        // This generic title is always replaced, because the type chain below ends in a plain else
        // branch.
        headText.setText("订单详情");

        Intent intent = getIntent();
        // orderTag must be non-null: equals is called on it to choose the layout, and it is
        // written back into the Tag extra when leaving through the back layout.
        orderTag = intent.getStringExtra("Tag");

        // Header title by type code: for example "08" joins "02", "03" and "12" in the refund
        // group, "10" joins the transfer group, and a code with no branch such as "11" gets the
        // generic transaction title. The record and its type must be non-null, since getType() is
        // dereferenced directly in every condition.
        if(ResponseCache.balanceRecord.getType().equals("01"))
        {
            headText.setText("充值详情");
        }
        else if(ResponseCache.balanceRecord.getType().equals("02") || ResponseCache.balanceRecord.getType().equals("03") || ResponseCache.balanceRecord.getType().equals("08") || ResponseCache.balanceRecord.getType().equals("12"))
        {
            headText.setText("退款详情");
        }
        else if(ResponseCache.balanceRecord.getType().equals("04") || ResponseCache.balanceRecord.getType().equals("05") || ResponseCache.balanceRecord.getType().equals("10"))
        {
            headText.setText("转账详情");
        }
        else if(ResponseCache.balanceRecord.getType().equals("06"))
        {
            headText.setText("付款详情");
        }
        else if(ResponseCache.balanceRecord.getType().equals("07"))
        {
            headText.setText("支付详情");
        }
        else if(ResponseCache.balanceRecord.getType().equals("09"))
        {
            headText.setText("抽奖详情");
        }
        else if(ResponseCache.balanceRecord.getType().equals("13"))
        {
            headText.setText("分润详情");
        }
        else
        {
            headText.setText("交易详情");
        }

        // These lookups work only because onCreate calls setContentView before loadOrderDetail;
        // without the inflated layout findViewById returns null and the later setText calls throw.
        typeTitle = (TextView) findViewById(R.id.balance_detail_type_title_text_view);
        amountTitle = (TextView) findViewById(R.id.balance_detail_amount_title_text_view);
        statusTitle = (TextView) findViewById(R.id.balance_detail_status_title_text_view);
        descTitle = (TextView) findViewById(R.id.balance_detail_desc_title_text_view);
        timeTitle = (TextView) findViewById(R.id.balance_detail_time_title_text_view);
        flowText = (TextView) findViewById(R.id.balance_detail_flow_text_view);
        timeValue = (TextView) findViewById(R.id.balance_detail_time_text_view);
        remarkText = (TextView) findViewById(R.id.balance_detail_remark_text_view);
        backLayout = (RelativeLayout) findViewById(R.id.head_back_layout);
        backLayout.setOnClickListener(this);

        reasonText = (TextView) findViewById(R.id.balance_detail_reason_text_view);
        reasonLayout = (LinearLayout) findViewById(R.id.balance_detail_reason_layout);
        // Hidden up front so that it appears only when the order layout's type 06, status 04
        // branch finds a non-empty fail reason.
        reasonLayout.setVisibility(View.GONE);

        pendingIcon = (ImageView) findViewById(R.id.balance_detail_pending_icon);
        successIcon = (ImageView) findViewById(R.id.balance_detail_success_icon);
        statusShort = (TextView) findViewById(R.id.balance_detail_status_short_text_view);
        typeLabel = (TextView) findViewById(R.id.balance_detail_type_text_view);
        amountText = (TextView) findViewById(R.id.balance_detail_amount_text_view);
        statusText = (TextView) findViewById(R.id.balance_detail_status_text_view);
        buttonLayout = (LinearLayout) findViewById(R.id.balance_detail_button_layout);
        infoText = (TextView) findViewById(R.id.balance_detail_info_text_view);
        summaryText = (TextView) findViewById(R.id.balance_detail_summary_text_view);
        accountText = (TextView) findViewById(R.id.balance_detail_account_text_view);
        orderNoText = (TextView) findViewById(R.id.balance_detail_order_no_text_view);
        refundButton = (Button) findViewById(R.id.balance_detail_refund_button);
        extraText = (TextView) findViewById(R.id.balance_detail_extra_text_view);
        detailButton = (Button) findViewById(R.id.balance_detail_detail_button);
        // Both buttons are set GONE in each layout branch below, so while a record is shown they
        // cannot be clicked.
        refundButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        feeText = (TextView) findViewById(R.id.balance_detail_fee_text_view);
        refundLayout = (LinearLayout) findViewById(R.id.balance_detail_refund_layout);

        // Balance-flow layout: it writes the type text into summaryText and hides remarkText,
        // whereas the order layout writes into remarkText.
        if(orderTag.equals("01"))
        {
            buttonLayout.setVisibility(View.GONE);
            refundButton.setVisibility(View.GONE);
            detailButton.setVisibility(View.GONE);
            extraText.setVisibility(View.GONE);
            remarkText.setVisibility(View.GONE);
            // The pattern forces at least one integer digit and exactly two decimals, so 5 cents
            // formats as "0.05" and 12345 cents as "123.45".
            DecimalFormat df = new DecimalFormat("######0.00");
            // The fee is parsed for every type, so getFee() must hold a numeric string even when
            // the fee row stays hidden; otherwise Double.valueOf throws NumberFormatException.
            double xFee = Double.valueOf(ResponseCache.balanceRecord.getFee());

            // amounts are stored in cents
            if(ResponseCache.balanceRecord.getType().equals("06"))
            {
                feeText.setVisibility(View.VISIBLE);
                refundLayout.setVisibility(View.VISIBLE);
                // Example: a fee of "200" gives 200 / 100 = 2.0, shown as "2.00元".
                feeText.setText(df.format(xFee / 100) + "元");
            }

            // Only withdrawals (type 06) get their own amount title; every other type, including
            // refunds and transfers, shows the top-up title.
            if(ResponseCache.balanceRecord.getType().equals("06"))
            {
                amountTitle.setText("提现金额");
            }
            else
            {
                amountTitle.setText("充值金额");
            }
            // getAmount() must parse as a number; the Double is unboxed for the comparison with
            // zero.
            Double xDouble = Double.valueOf(ResponseCache.balanceRecord.getAmount());
            // The zero case writes the same text the formatter would produce, so both branches
            // look alike apart from which line sets it.
            if(xDouble == 0)
            {
                amountText.setText("0.00元");
                amountText.setTextColor(Color.RED);
            }
            else
            {
                // Example: an amount of "12345" becomes 123.45 and is shown as "123.45元", in red
                // like the zero case.
                amountText.setText(df.format(xDouble / 100) + "元");
                amountText.setTextColor(Color.RED);
            }

            // The raw description is appended after the type text; types 11 to 13 read
            // getDescription() again, which gives the same value.
            String xString = ResponseCache.balanceRecord.getDescription();

            if(ResponseCache.balanceRecord.getType().equals("01"))
            {
                // Math.max keeps the start index at zero, so a description shorter than four
                // characters, such as "12", yields the whole string instead of throwing.
                String value = xString.substring(Math.max(0, xString.length() - 4), xString.length());
                summaryText.setText("账户充值" + "   " + xString);
                typeLabel.setText("账户充值");
            }
            else if(ResponseCache.balanceRecord.getType().equals("02"))
            {
                summaryText.setText("点卡充值退款" + "   " + xString);
                typeLabel.setText("点卡充值退款");
            }
            else if(ResponseCache.balanceRecord.getType().equals("03"))
            {
                summaryText.setText("手机充值退款" + "   " + xString);
                typeLabel.setText("手机充值退款");
            }
            else if(ResponseCache.balanceRecord.getType().equals("04"))
            {
                summaryText.setText("账户转入   " + xString);
                typeLabel.setText("账户转入");
            }
            else if(ResponseCache.balanceRecord.getType().equals("05"))
            {
                summaryText.setText("账户转出   " + xString);
                typeLabel.setText("账户转出");
            }
            else if(ResponseCache.balanceRecord.getType().equals("06"))
            {
                // last four digits of the bank card
                String value = xString.substring(xString.length() - 4, xString.length());
                // Unlike type 01, this substring has no clamp, so a withdrawal description needs
                // at least four characters; for example "62220000001234" yields "(尾号1234)".
                summaryText.setText("提现到银行卡" + "   " + "(尾号" + value + ")");
                typeLabel.setText("提现到银行卡");
            }
            else if(ResponseCache.balanceRecord.getType().equals("07"))
            {
                summaryText.setText("账户支付" + "   " + xString);
                typeLabel.setText("账户支付");
            }
            else if(ResponseCache.balanceRecord.getType().equals("08"))
            {
                summaryText.setText("退款到账户   " + xString);
                typeLabel.setText("退款到账户");
            }
            else if(ResponseCache.balanceRecord.getType().equals("09"))
            {
                summaryText.setText("活动抽奖" + "   " + xString);
                typeLabel.setText("活动抽奖");
            }
            else if(ResponseCache.balanceRecord.getType().equals("10"))
            {
                summaryText.setText("商城购物到账   " + xString);
                typeLabel.setText("商城购物到账");
            }
            else if(ResponseCache.balanceRecord.getType().equals("11"))
            {
                summaryText.setText("微信红包   " + ResponseCache.balanceRecord.getDescription());
                typeLabel.setText("微信红包");
            }
            else if(ResponseCache.balanceRecord.getType().equals("12"))
            {
                summaryText.setText("商城购物退款" + "   " + ResponseCache.balanceRecord.getDescription());
                typeLabel.setText("商城购物退款");
            }
            else if(ResponseCache.balanceRecord.getType().equals("13"))
            {
                summaryText.setText("推荐分润" + "   " + ResponseCache.balanceRecord.getDescription());
                typeLabel.setText("推荐分润");
            }

            // Account and order number are shown as returned, with no formatting.
            accountText.setText(ResponseCache.balanceRecord.getAccount());
            flowText.setText("余额流水");
            orderNoText.setText(ResponseCache.balanceRecord.getOrderNo());

            // Order matters in this chain: type 06 with status 01 is caught before the generic
            // status 01 branch, and the type-specific 03/04 pairs for types 01, 04, 02 and 03 come
            // before the generic 03 and 04 fallbacks, which would otherwise take them.
            if(ResponseCache.balanceRecord.getStatus().equals("01") && ResponseCache.balanceRecord.getType().equals("06"))
            {
                // Type 06 with status 01 is the only status 01 case that shows the success icon
                // and grey text.
                statusText.setText("受理中");
                statusText.setTextColor(Color.GRAY);
                statusShort.setText("受理中");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("01"))
            {
                statusText.setText("未操作");
                statusText.setTextColor(0xFF999999);
                statusShort.setText("未操作");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("02"))
            {
                statusText.setText("处理中");
                statusText.setTextColor(0xFF999999);
                statusShort.setText("处理中");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getType().equals("01") && ResponseCache.balanceRecord.getStatus().equals("03"))
            {
                statusText.setText("充值成功");
                statusText.setTextColor(0xFF049733);
                statusShort.setText("充值成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getType().equals("01") && ResponseCache.balanceRecord.getStatus().equals("04"))
            {
                statusText.setText("充值失败");
                statusText.setTextColor(Color.RED);
                statusShort.setText("充值失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getType().equals("04") && ResponseCache.balanceRecord.getStatus().equals("03"))
            {
                statusText.setText("转帐成功");
                statusText.setTextColor(0xFF049733);
                statusShort.setText("转帐成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getType().equals("04") && ResponseCache.balanceRecord.getStatus().equals("04"))
            {
                statusText.setText("转帐失败");
                statusText.setTextColor(Color.RED);
                statusShort.setText("转帐失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03") && ResponseCache.balanceRecord.getType().equals("02"))
            {
                statusText.setText("退款成功");
                statusText.setTextColor(0xFF049733);
                statusShort.setText("退款成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04") && ResponseCache.balanceRecord.getType().equals("02"))
            {
                statusText.setText("退款失败");
                statusText.setTextColor(Color.RED);
                statusShort.setText("退款失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03") && ResponseCache.balanceRecord.getType().equals("03"))
            {
                statusText.setText("退款成功");
                statusText.setTextColor(0xFF049733);
                statusShort.setText("退款成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04") && ResponseCache.balanceRecord.getType().equals("03"))
            {
                statusText.setText("退款失败");
                statusText.setTextColor(Color.RED);
                statusShort.setText("退款失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03"))
            {
                statusText.setText("交易成功");
                statusText.setTextColor(0xFF049733);
                statusShort.setText("成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04"))
            {
                statusText.setText("交易失败");
                statusText.setTextColor(Color.RED);
                statusShort.setText("失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getType().equals("12"))
            {
                statusText.setText("退款成功");
                statusText.setTextColor(0xFF049733);
            }

            // Second pass, run after colours and icons are set: it replaces only the two status
            // texts for types 09, 10, 12 and 13. Example: type 10 with status 03 first gets the
            // generic success text and icon, and then both texts become "到账成功".
            if(ResponseCache.balanceRecord.getStatus().equals("04") && ResponseCache.balanceRecord.getType().equals("09"))
            {
                statusShort.setText("抽奖失败");
                statusText.setText("抽奖失败");
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03") && ResponseCache.balanceRecord.getType().equals("09"))
            {
                statusShort.setText("抽奖成功");
                statusText.setText("抽奖成功");
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04") && ResponseCache.balanceRecord.getType().equals("10"))
            {
                statusShort.setText("到账失败");
                statusText.setText("到账失败");
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03") && ResponseCache.balanceRecord.getType().equals("10"))
            {
                statusShort.setText("到账成功");
                statusText.setText("到账成功");
            }
            else if(ResponseCache.balanceRecord.getType().equals("12"))
            {
                statusShort.setText("到账成功");
                statusText.setText("到账成功");
            }
            else if(ResponseCache.balanceRecord.getType().equals("13"))
            {
                statusShort.setText("分润成功");
                statusText.setText("分润成功");
            }

        }
        else
        {
            // Order layout: refundLayout is hidden here and reopened further down only for
            // withdrawals, while remarkText stays visible and carries the type text.
            buttonLayout.setVisibility(View.GONE);
            refundButton.setVisibility(View.GONE);
            detailButton.setVisibility(View.GONE);
            extraText.setVisibility(View.GONE);
            refundLayout.setVisibility(View.GONE);
            DecimalFormat df = new DecimalFormat("######0.00");
            // As in the balance layout, the fee must parse for every type even though only type 06
            // displays it.
            double xAmount = Double.valueOf(ResponseCache.balanceRecord.getFee());

            typeTitle.setText("业务类型");
            orderNoText.setText(ResponseCache.balanceRecord.getOrderNo());

            if(ResponseCache.balanceRecord.getType().equals("06"))
            {
                amountTitle.setText("提现金额");
                // Re-shows the layout hidden a few lines above, so only withdrawals show their
                // fee.
                refundLayout.setVisibility(View.VISIBLE);
                feeText.setText(df.format(xAmount / 100) + "元");
            }
            else if(ResponseCache.balanceRecord.getType().equals("05"))
            {
                amountTitle.setText("转账金额");
            }
            else
            {
                amountTitle.setText("支付金额");
            }
            accountText.setText(ResponseCache.balanceRecord.getAccount());
            accountText.setTextColor(0xFF333333);
            statusTitle.setText("当前状态");
            // The amount must be numeric; zero is shown as "0.00元" without going through the
            // formatter.
            Double xDouble = Double.valueOf(ResponseCache.balanceRecord.getAmount());
            if(xDouble == 0)
            {
                amountText.setText("0.00元");
            }
            else
            {
                amountText.setText(df.format(xDouble / 100) + "元");
            }
            // Set once after the branch, so both the zero and non-zero cases are shown in red.
            amountText.setTextColor(Color.RED);
            descTitle.setText("订单描述");

            String xString = ResponseCache.balanceRecord.getDescription();

            // Types with no branch here, such as 09, 10, 13 or unknown codes, leave remarkText and
            // typeLabel with whatever the layout provides.
            if(ResponseCache.balanceRecord.getType().equals("01"))
            {
                remarkText.setText("账户充值" + "   " + xString);
                typeLabel.setText("账户充值" + "   ");
            }
            else if(ResponseCache.balanceRecord.getType().equals("02"))
            {
                remarkText.setText("点卡充值取消" + "   " + xString);
                typeLabel.setText("点卡充值取消" + "   ");
            }
            else if(ResponseCache.balanceRecord.getType().equals("03"))
            {
                remarkText.setText("手机充值取消" + "  " + xString);
                typeLabel.setText("手机充值取消" + "   ");
            }
            else if(ResponseCache.balanceRecord.getType().equals("04"))
            {
                remarkText.setText("账户转入" + "  " + xString);
                typeLabel.setText("账户转入" + "   ");
            }
            else if(ResponseCache.balanceRecord.getType().equals("05"))
            {
                remarkText.setText("账户转出" + "  " + xString);
                typeLabel.setText("账户转出" + "   ");
            }
            else if(ResponseCache.balanceRecord.getType().equals("06"))
            {
                // last four digits of the bank card; the description must be at least 4 characters long
                String value = xString.substring(xString.length() - 4, xString.length());
                // Example: a description ending in "5678" is shown as the withdrawal text followed
                // by "(尾号5678)".
                remarkText.setText("提现到银行卡" + "  " + "(尾号" + value + ")");
                typeLabel.setText("提现到银行卡" + "   ");
            }
            else if(ResponseCache.balanceRecord.getType().equals("07"))
            {
                remarkText.setText("账户支付" + "  " + xString);
                typeLabel.setText("账户支付" + " ");
            }
            else if(ResponseCache.balanceRecord.getType().equals("08"))
            {
                remarkText.setText("退款到账户" + "  " + xString);
                typeLabel.setText("退款到账户" + " ");
            }
            else if(ResponseCache.balanceRecord.getType().equals("11"))
            {
                remarkText.setText("微信红包" + "  " + ResponseCache.balanceRecord.getDescription());
                typeLabel.setText("微信红包");
            }
            else if(ResponseCache.balanceRecord.getType().equals("12"))
            {
                remarkText.setText("商城购物退款" + "  " + ResponseCache.balanceRecord.getDescription());
                typeLabel.setText("商城购物退款");
            }
            // Set after the description chain; it does not depend on the type.
            timeTitle.setText("订单时间");

            // This chain sets only the long status text and its colour; the chain that follows
            // sets the short text and the icons. A new type or status has to be added to both
            // chains to stay consistent.
            if(ResponseCache.balanceRecord.getStatus().equals("01") && ResponseCache.balanceRecord.getType().equals("06"))
            {
                statusText.setText("受理中");
                statusText.setTextColor(Color.GRAY);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("01"))
            {
                statusText.setText("未操作");
                statusText.setTextColor(0xFF999999);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("02"))
            {
                // Status 02 gets a different label here than in the balance layout, which uses
                // "处理中".
                statusText.setText("入帐中");
                statusText.setTextColor(0xFF999999);
            }
            else if(ResponseCache.balanceRecord.getType().equals("05") && ResponseCache.balanceRecord.getStatus().equals("03"))
            {
                statusText.setText("转账成功");
                statusText.setTextColor(0xFF049733);
            }
            else if(ResponseCache.balanceRecord.getType().equals("05") && ResponseCache.balanceRecord.getStatus().equals("04"))
            {
                statusText.setText("转账失败");
                statusText.setTextColor(Color.RED);
            }
            else if(ResponseCache.balanceRecord.getType().equals("06") && ResponseCache.balanceRecord.getStatus().equals("03"))
            {
                statusText.setText("提现成功");
                statusText.setTextColor(0xFF049733);
            }
            else if(ResponseCache.balanceRecord.getType().equals("06") && ResponseCache.balanceRecord.getStatus().equals("04"))
            {
                statusText.setText("提现失败");
                statusText.setTextColor(Color.RED);
                // "".equals(null) is false, so a null reason passes the first test and is then
                // stopped by the null check; the reason row appears only for a non-null, non-empty
                // value.
                if(!"".equals(ResponseCache.balanceRecord.getFailReason()) && ResponseCache.balanceRecord.getFailReason() != null)
                {
                    reasonText.setText(ResponseCache.balanceRecord.getFailReason());
                    reasonLayout.setVisibility(View.VISIBLE);
                }
            }
            else if(ResponseCache.balanceRecord.getType().equals("07") && ResponseCache.balanceRecord.getStatus().equals("03"))
            {
                statusText.setText("支付成功");
                statusText.setTextColor(0xFF049733);
            }
            else if(ResponseCache.balanceRecord.getType().equals("07") && ResponseCache.balanceRecord.getStatus().equals("04"))
            {
                statusText.setText("支付失败");
                statusText.setTextColor(Color.RED);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03"))
            {
                statusText.setText("交易成功");
                statusText.setTextColor(0xFF049733);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04"))
            {
                statusText.setText("交易失败");
                statusText.setTextColor(Color.RED);
            }
            else if(ResponseCache.balanceRecord.getType().equals("12"))
            {
                statusText.setText("商城退款成功");
                statusText.setTextColor(0xFF049733);
            }

            // Same ordering rule as above: the type 06 with status 01 case and the type-specific
            // 03/04 pairs must stay ahead of the generic status branches.
            if(ResponseCache.balanceRecord.getStatus().equals("01") && ResponseCache.balanceRecord.getType().equals("06"))
            {
                statusShort.setText("受理中");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("01"))
            {
                statusShort.setText("未操作");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("02"))
            {
                statusShort.setText("入帐中");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03") && ResponseCache.balanceRecord.getType().equals("05"))
            {
                statusShort.setText("转账成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04") && ResponseCache.balanceRecord.getType().equals("05"))
            {
                statusShort.setText("转账失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03") && ResponseCache.balanceRecord.getType().equals("06"))
            {
                statusShort.setText("提现成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04") && ResponseCache.balanceRecord.getType().equals("06"))
            {
                statusShort.setText("提现失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
                // For type 06 with status 04 this repeats the reason check from the long-text
                // chain, so the same reason text is set twice.
                if(!"".equals(ResponseCache.balanceRecord.getFailReason()) && ResponseCache.balanceRecord.getFailReason() != null)
                {
                    reasonText.setText(ResponseCache.balanceRecord.getFailReason());
                    reasonLayout.setVisibility(View.VISIBLE);
                }
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03") && ResponseCache.balanceRecord.getType().equals("07"))
            {
                statusShort.setText("支付成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04") && ResponseCache.balanceRecord.getType().equals("07"))
            {
                statusShort.setText("支付失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("04"))
            {
                statusShort.setText("支付失败");
                successIcon.setVisibility(View.GONE);
                pendingIcon.setVisibility(View.VISIBLE);
            }
            else if(ResponseCache.balanceRecord.getStatus().equals("03"))
            {
                statusShort.setText("成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }
            else if(ResponseCache.balanceRecord.getType().equals("12"))
            {
                statusShort.setText("商城退款成功");
                successIcon.setVisibility(View.VISIBLE);
                pendingIcon.setVisibility(View.GONE);
            }

            // Both layouts end with the same flow label.
            flowText.setText("余额流水");
        }
    }

    /**
     * Defers entirely to the framework; the back key itself is intercepted first in onKeyDown.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Dispatches by identity against the views bound in loadOrderDetail, so it depends on that
     * method having run.
     */
    @Override
    public void onClick(View clickView)
    {
        // A click is handled only when CommonUtils.allowClick() returns true; otherwise it is
        // dropped silently.
        if(CommonUtils.allowClick())
        {
            if(clickView == backLayout)
            {
                // Passes the Tag received on entry back to OrderListActivity, so that screen gets
                // the same tag value again.
                nextIntent.putExtra("Tag", orderTag);
                nextIntent.setClass(AppState.appContext, OrderListActivity.class);
                CommonUtils.startActivitySlide(nextIntent);
            }
            else if(clickView == refundButton)
            {

            }
            else if(clickView == detailButton)
            {

            }
        }
    }

    /**
     * Sets up the screen, registers this activity as the app-wide current context, then fills it
     * from the cached record.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before loadOrderDetail, which looks up every view with
        // findViewById.
        this.setContentView(R.layout.activity_query_balance_record);

        // The navigation handlers build their intents with AppState.appContext, so it is pointed
        // at this activity before any click can reach them.
        AppState.appContext = this;
        AppState.currentActivity = this;
        // A non-null bundle means the activity was recreated; in that case it logs a debug line
        // and calls CommonUtils.touchUserPrefs() before loading.
        if(savedInstanceState != null)
        {
            CommonUtils.logDebug("savedInstanceState != null");
            CommonUtils.touchUserPrefs();
        }

        loadOrderDetail();
    }

    /**
     * Intercepts the hardware back key to start OrderListActivity with the shared nextIntent.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A repeat count of zero limits the navigation to the initial key press, so a held key's
        // auto-repeats do not start the list screen again and again.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            nextIntent.setClass(AppState.appContext, OrderListActivity.class);
            CommonUtils.startActivitySlide(nextIntent);
        }
        // Returning false reports the key event as not consumed, both for the back key and for
        // every other key.
        return false;
    }

    /**
     * Resets the shared AppState references on each resume, so they point back to this activity
     * after another screen has replaced them.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        AppState.appContext = this;
        AppState.currentActivity = this;
    }
}
