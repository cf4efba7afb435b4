/*
 * Collects a courier company and a tracking number for one order and submits them through
 * DeliveryUploadTask. The company comes from a single-choice dialog over the companies array,
 * which opens from any of three views in the company row, and the tracking number is typed in.
 * Submit checks both inputs in turn before starting the task. The header back button and the
 * device back key both hand the received intent, retargeted at ShoppingMcActivity, to
 * CommonUtils.startActivitySlide.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import shopping.com.talvevan.image.MemoryCache;
import shopping.com.talvevan.task.DeliveryUploadTask;

public class ShoppingQrfhActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView titleView;
	private EditText trackingEdit;
	private EditText remarkEdit;
	TextView companyView;
	private Button submitButton;
	private ImageView companyArrow;
	// 类容器，用于接收经Intent传递的数据
	private Intent intent;
	/**
	 * Replaced in initViews by the "ProductOrderId" extra, which is null if the launching intent
	 * does not carry it.
	 */
	private String orderId = "";
	private LinearLayout companyLayout;
	private String[] companies = new String[]{
			"EMS",
			"申通快递",
			"顺丰速运",
			"圆通速递",
			"韵达速递",
			"中通快递",
			"天天快递",
			"百世汇通",
			"全峰快递",
			"德邦",
			"中铁物流",
			"包裹信件"
	};
	
	
	/**
	 * 展示快递公司选择对话框
	 */
	private void showCompanyDialog() {
		// 创建构造器
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("快递公司");
		// 设置图标
		builder.setIcon(android.R.drawable.ic_dialog_info);

		// 设置快递公司只能选择其中一项
		builder.setSingleChoiceItems(
				// 指定数据源
				companies,
				// 默认选中第一项
				0,
				// 选择监听器
				new ExpressCompanyListener(this));

		// 展示对话框
		builder.show();
	};

	public void initViews() {
		// 初始化类容器
		intent = new Intent();
		// The received intent replaces the fresh one and stays in the field, so later navigation
		// reuses it with its extras, ProductOrderId included.
		intent = this.getIntent();
		orderId = intent.getStringExtra("ProductOrderId");
				
		backLayout = (RelativeLayout) findViewById(R.id.head_back);
		backLayout.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText("发货物流信息");
		companyView = (TextView) findViewById(R.id.tracking_company_text);
		companyView.setOnClickListener(this);
		
		trackingEdit = (EditText) findViewById(R.id.tracking_edittext);
		remarkEdit = (EditText) findViewById(R.id.tracking_remark_edittext);
		submitButton = (Button) findViewById(R.id.tracking_submit_button);
		submitButton.setOnClickListener(this);
		companyArrow = (ImageView) findViewById(R.id.tracking_company_arrow);
		companyArrow.setOnClickListener(this);
		companyLayout = (LinearLayout) findViewById(R.id.tracking_company_layout);
		// The row, its text and its arrow all open the company dialog, so a tap anywhere on the
		// row works.
		companyLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (CommonUtils.allowClick()) {
			if (view == backLayout) {
				intent.setClass(AppState.appContext, ShoppingMcActivity.class);
				CommonUtils.startActivitySlide(intent);				
			} else if (view == submitButton) {
				// The company is checked before the tracking number, so only the first missing
				// input is reported. Text made only of spaces counts as missing, but the task
				// receives the untrimmed text, so a number typed as " 123 " is sent with its
				// spaces.
				if("".equals(companyView.getText().toString().trim()) || 
						companyView.getText().toString() == null){
					CommonUtils.showAlertDialog(1, "提示", "请选择快递公司", "确定");
				} else if("".equals(trackingEdit.getText().toString().trim()) || 
						trackingEdit.getText().toString() == null){
					CommonUtils.showAlertDialog(1, "提示", "请输入快递单号", "确定");
				} else {
					new DeliveryUploadTask(orderId, 
							companyView.getText().toString(), 
							trackingEdit.getText().toString()).execute();		
				}
			} else if (view == companyLayout
					|| view == companyView
					|| view == companyArrow) {
				showCompanyDialog();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化画面、变量等
		setContentView(R.layout.shopping_qrfh);
		AppState.appContext = this;
		AppState.currentActivity = this;
		// 初始化界面控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		MemoryCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 检测到手机返回键被按下时，跳转至ShoppingMcActivity
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			intent.setClass(AppState.appContext, ShoppingMcActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		// Returns false for every key, back included, so the event is reported as not consumed.
		return false;
	}
}
