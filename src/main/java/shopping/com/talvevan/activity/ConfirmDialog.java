package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.task.ReceiveOrderTask;

/**
 * Asks before ShoppingQrshNewActivity changes an order. Confirm sends ReceiveOrder.Req for the
 * order: type 1 the seller cancels a paid order (refunded to the buyer), type 2 the seller cancels
 * an unpaid order, type 3 the buyer confirms receipt. Cancel only closes the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	final ShoppingQrshNewActivity activity;

	private Button confirmButton;
	private Button cancelButton;
	private TextView titleView;
	private TextView messageView;
	private int type;

	String title = "";
	String message = "";
	String confirmText = "";
	String orderId = "";

	public ConfirmDialog(ShoppingQrshNewActivity activity, int type, Context context, int theme,
			String title, String message, String confirmText, String orderId) {
		super(context, theme);
		this.activity = activity;
		this.type = type;
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
		if (!CommonUtils.allowClick()) {
			return;
		}
		if (v == confirmButton) {
			dismiss();
			// The task's orderStatus picks the list it opens on success: "01" the bought orders,
			// "02"/"03" the sold orders.
			switch (type) {
			case 1:
				// 待发货-取消订单,退款
				new ReceiveOrderTask(orderId, "90", "02").execute();
				break;
			case 2:
				// 待付款-取消订单
				new ReceiveOrderTask(orderId, "90", "03").execute();
				break;
			case 3:
				// 待收货-确认收货
				new ReceiveOrderTask(orderId, "40", "01").execute();
				break;
			}
		} else if (v == cancelButton) {
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_confirm);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(title);
		messageView = (TextView) findViewById(R.id.messageText);
		messageView.setText(message);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		confirmButton.setText(confirmText);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setText("返回");
		cancelButton.setOnClickListener(this);
		cancelButton.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dismiss();
		}
		return false;
	}
}
